/*
 * A frame layout holding one white text view in its top-start corner, whose text setTitle replaces
 * so the title shows over what the frame covers.
 */
package com.talretix.tv.widget.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The overlay of the test player: its title.
 */
public class TxVideoPlayerController extends FrameLayout {
    private final TextView titleView;

    public TxVideoPlayerController(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        // Wrap-content sizing keeps the title only as large as its text.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
