package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lanvovex.jiaxiaotong.tv.parent.R;

/**
 * Shows the QR code that downloads the phone app (which scans the TV's login code); back or a
 * touch outside closes it.
 */
public class QRCodeDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_dialog);
        setFinishOnTouchOutside(true);
    }
}
