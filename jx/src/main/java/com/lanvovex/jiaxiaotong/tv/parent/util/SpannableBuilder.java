/*
 * Collects one text, a start/end range, a colour and an optional pixel size through chained
 * setters that each return the same builder, then build() turns them into a SpannableString.
 * Several setter names write the same field, so the last call wins: whichever of text, append or
 * setText runs last sets the text, and the colour, size and range work the same way. build() must
 * come after the text and range are set, since it places its spans at start..end of that text.
 */
package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a text with one coloured stretch (start to end), optionally sized too (textSize, in pixels).
 * text/start/end/textColor are the key pads' names of the setters; style() and span() only mark
 * where the stretch's settings begin.
 */
public final class SpannableBuilder {

    private String text;
    private int start;
    private int end;
    private int color;
    /**
     * Zero by default, which build() reads as no size span.
     */
    private int size;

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

    public SpannableBuilder text(String text) {
        return setText(text);
    }

    public SpannableBuilder start(int start) {
        return setStart(start);
    }

    public SpannableBuilder end(int end) {
        return setEnd(end);
    }

    public SpannableBuilder style() {
        return this;
    }

    public SpannableBuilder span() {
        return this;
    }

    public SpannableBuilder textSize(int size) {
        this.size = size;
        return this;
    }

    public SpannableBuilder textColor(int color) {
        return setForegroundColor(color);
    }

    public SpannableBuilder color(int color) {
        return setForegroundColor(color);
    }

    public SpannableBuilder size(int size) {
        return textSize(size);
    }

    /**
     * Replaces the text, as setText does; it does not add to it.
     */
    public SpannableBuilder append(String text) {
        return setText(text);
    }

    public SpannableBuilder setSpanStart(int start) {
        return setStart(start);
    }

    public SpannableBuilder setSpanEnd(int end) {
        return setEnd(end);
    }

    public SpannableBuilder applySpan() {
        return this;
    }

    public SpannableBuilder setTextSize(int size) {
        return textSize(size);
    }

    public SpannableBuilder setTextColor(int color) {
        return setForegroundColor(color);
    }

    public SpannableString build() {
        SpannableString s = new SpannableString(text);
        // The colour span is always added. With the colour never set it is 0, which is fully
        // transparent. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of
        // the span, e.g. start 2 and end 5 on "abcdefg" colour "cde".
        s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (size > 0) s.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
