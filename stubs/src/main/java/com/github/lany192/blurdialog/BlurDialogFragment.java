/*
 * Stand-in for the lany192 blur dialog base class BlurDialogFragment (no registry serves the
 * library): a support DialogFragment that, while it is shown, covers its activity with a blurred
 * picture of what was on screen. Subclasses tune it through the hooks:
 * getDownScaleFactor() = how much the picture is shrunk before blurring, getBlurRadius() = blur
 * radius in pixels of the shrunk picture, isDimmingEnable() = darken the blurred picture,
 * isActionBarBlurred() = blur the whole window (status and action bar included) rather than only
 * the content area.
 */
package com.github.lany192.blurdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BlurDialogFragment extends DialogFragment {
    private ImageView blurView;

    protected float getDownScaleFactor() {
        return 4f;
    }

    protected int getBlurRadius() {
        return 8;
    }

    protected boolean isDimmingEnable() {
        return false;
    }

    protected boolean isActionBarBlurred() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        showBlur();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        removeBlur();
    }

    @Override
    public void onDestroyView() {
        removeBlur();
        super.onDestroyView();
    }

    private void showBlur() {
        Activity activity = getActivity();
        if (activity == null || blurView != null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        View area = isActionBarBlurred() ? decor : decor.findViewById(android.R.id.content);
        if (!(area instanceof ViewGroup) || area.getWidth() == 0 || area.getHeight() == 0) {
            return;
        }
        float factor = Math.max(1f, getDownScaleFactor());
        int width = Math.max(1, (int) (area.getWidth() / factor));
        int height = Math.max(1, (int) (area.getHeight() / factor));
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.scale(width / (float) area.getWidth(), height / (float) area.getHeight());
        area.draw(canvas);
        blur(picture, getBlurRadius());
        blurView = new ImageView(activity);
        blurView.setScaleType(ImageView.ScaleType.FIT_XY);
        blurView.setImageBitmap(picture);
        if (isDimmingEnable()) {
            blurView.setColorFilter(0x66000000, PorterDuff.Mode.SRC_ATOP);
        }
        ((ViewGroup) area).addView(blurView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeBlur() {
        if (blurView != null) {
            if (blurView.getParent() instanceof ViewGroup) {
                ((ViewGroup) blurView.getParent()).removeView(blurView);
            }
            blurView = null;
        }
    }

    /** Box blur, one horizontal and one vertical pass, in place. */
    static void blur(Bitmap bitmap, int radius) {
        if (radius < 1) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        pass(pixels, tmp, w, h, radius, 1, w);
        pass(tmp, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Averages each line of length len (step between pixels) over a window of 2 * radius + 1. */
    private static void pass(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
