/*
 * Takes the right compound drawable set in the layout as the clear button. It hides that drawable
 * while the field is empty and shows it again as soon as the text has characters. A touch released
 * over the drawable's area empties the text and calls the listener, and other touches go to
 * EditText as usual.
 */
package com.lanvovex.marketresource.tv.parent.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText whose right drawable, shown while it holds text, clears it and tells the listener.
 */
public class CleanableEditText extends EditText {

    public interface OnDeleteClickListener {
        void onDeleteClick();
    }

    private OnDeleteClickListener onDeleteClickListener;
    private Drawable clearDrawable;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Captured once here; each text change puts back this drawable or null, replacing any
        // right drawable set afterwards.
        clearDrawable = getCompoundDrawables()[2];
        // Hidden at the start, even when the layout gives initial text, until the first change,
        // because the watcher is added after the super constructor sets that text.
        showClear(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClear(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showClear(boolean show) {
        Drawable[] d = getCompoundDrawables();
        // The other three drawables stay as they are; only the right slot changes.
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable clear = getCompoundDrawables()[2];
        // The hit area is the drawable's width inside the right padding: for a 400 px wide field
        // with 20 px right padding and a 48 px icon, any x above 332 counts.
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            // setText("") fires the watcher, which hides the drawable again.
            setText("");
            if (onDeleteClickListener != null) {
                onDeleteClickListener.onDeleteClick();
            }
            // The event is consumed, so this release never reaches EditText's own touch handling.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
