package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a text with one coloured stretch (start to end).
 */
public final class SpannableBuilder {

    private String text;
    private int start;
    private int end;
    private int color;

    private SpannableBuilder() {
    }

    public static SpannableBuilder create() {
        return new SpannableBuilder();
    }

    public SpannableBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public SpannableBuilder setStart(int start) {
        this.start = start;
        return this;
    }

    public SpannableBuilder setEnd(int end) {
        this.end = end;
        return this;
    }

    public SpannableBuilder setForegroundColor(int color) {
        this.color = color;
        return this;
    }

    public SpannableString build() {
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
