/*
 * Fluent helper that colours one range of a string: setContent creates the spannable,
 * setStartIndex and setEndIndex pick the range, and setColor applies it, so setColor must follow
 * setContent.
 */
package com.talretix.tv.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class SpannableBuilder {

    SpannableString spannable;
    String content;
    int startIndex;
    int endIndex;

    private SpannableBuilder() {
    }

    public static SpannableBuilder create() {
        return new SpannableBuilder();
    }

    public SpannableString getSpannable() {
        return spannable;
    }

    public SpannableBuilder setContent(String content) {
        // Empty or null content is ignored, and any earlier content and spannable are kept.
        if (TextUtils.isEmpty(content))
            return this;
        this.content = content;
        spannable = new SpannableString(content);
        return this;
    }

    public SpannableBuilder setStartIndex(int startIndex) {
        this.startIndex = startIndex;
        return this;
    }

    public SpannableBuilder setEndIndex(int endIndex) {
        this.endIndex = endIndex;
        return this;
    }

    public SpannableBuilder setColor(int color) {
        if (TextUtils.isEmpty(content)) {
            throw new RuntimeException("please call setContent first");
        }
        // The range is half-open and endIndex may equal the length: for "abc", 0 to 3 colours all
        // three letters, while 3 to 3 or an end of 4 throws.
        if (startIndex >= endIndex || startIndex < 0 || endIndex >= content.length() + 1) {
            throw new RuntimeException(
                    "startIndex >= endIndex || startIndex < 0 || endIndex >= mContent.length()");
        }
        spannable.setSpan(new ForegroundColorSpan(color), startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

}
