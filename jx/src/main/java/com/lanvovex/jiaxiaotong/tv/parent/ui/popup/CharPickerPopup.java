/*
 * Builds a focusable popup holding one row of text keys, placed over the anchor key. setChars must
 * run before show, because it fills the row and sizes the popup to keyWidth times the number of
 * characters. show then focuses the first key so a remote can move along the row. Clicking a key
 * passes its character to the callback, if one is set, and dismisses the popup.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A key pad key's characters in a row over the key: the one clicked goes to the callback and the
 * popup closes.
 */
public class CharPickerPopup extends PopupWindow {

    /** Hears the character picked. */
    public interface Callback {
        void onCharPicked(String c);
    }

    private final Activity activity;
    private final int keyWidth;
    private final int keyHeight;
    private final LinearLayout row;
    private Callback callback;

    public CharPickerPopup(Activity activity, int keyWidth, int keyHeight) {
        super(activity);
        this.activity = activity;
        this.keyWidth = keyWidth;
        this.keyHeight = keyHeight;
        row = new LinearLayout(activity);
        row.setBackgroundColor(Color.parseColor("#37474F"));
        setContentView(row);
        // Focusable so the keys inside can take remote focus and the popup gets key events.
        setFocusable(true);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Same as setCallback.
     */
    public void setOnCharSelectedListener(Callback callback) {
        setCallback(callback);
    }

    public void setChars(String[] chars) {
        // Old keys are removed first, so each call replaces the row instead of adding to it.
        row.removeAllViews();
        for (final String c : chars) {
            TextView key = new TextView(activity);
            key.setText(c);
            key.setTextColor(Color.WHITE);
            key.setTextSize(24);
            key.setGravity(Gravity.CENTER);
            key.setFocusable(true);
            key.setBackgroundResource(com.lanvovex.jiaxiaotong.tv.parent.R.drawable.bg_focus_button);
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.onCharPicked(c);
                    dismiss();
                }
            });
            row.addView(key, new LinearLayout.LayoutParams(keyWidth, keyHeight));
        }
        // E.g. three characters with keyWidth 60 give a popup 180 wide and keyHeight tall; an
        // empty array gives width 0.
        setWidth(keyWidth * chars.length);
        setHeight(keyHeight);
    }

    /**
     * Same as setChars.
     */
    public void setItems(String[] items) {
        setChars(items);
    }

    /**
     * Same as show.
     */
    public void showAt(View anchor) {
        show(anchor);
    }

    /** Over the key, its first character focused. */
    public void show(View anchor) {
        // The negative y offset of the anchor's height lifts the popup from below the anchor so it
        // covers it.
        showAsDropDown(anchor, 0, -anchor.getHeight());
        if (row.getChildCount() > 0) row.getChildAt(0).requestFocus();
    }
}
