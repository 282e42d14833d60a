package com.talretix.tv.ui.common.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started as the home screen closes: a window-less screen that takes the input focus from the
 * closing one (so the input method lets go of its views) and finishes at once.
 */
public class CleanLeakActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
