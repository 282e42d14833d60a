package com.zxing.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the QR helper com.zxing.encoding.EncodingHandler (a demo helper over ZXing, not
 * served by any registry): encodes text with ZXing core into a square black-on-white bitmap.
 */
public final class EncodingHandler {
    /** UTF-8 text, a one-module quiet zone. */
    public static final Map<EncodeHintType, Object> DEFAULT_HINTS = new EnumMap<>(EncodeHintType.class);

    static {
        DEFAULT_HINTS.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        DEFAULT_HINTS.put(EncodeHintType.MARGIN, 1);
    }

    private EncodingHandler() {
    }

    public static Bitmap createQRCode(String content, int size, Map<EncodeHintType, ?> hints) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
