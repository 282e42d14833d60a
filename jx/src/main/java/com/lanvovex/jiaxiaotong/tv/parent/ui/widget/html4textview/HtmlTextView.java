package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.html4textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for question texts given as HTML (filled by TextRenderUtil).
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
