/*
 * Stand-in for the Android LaTeX text view org.jlatexmath.LaTexTextView (no registry serves it).
 * setLatexText(text, listener) shows text as HTML (Html.fromHtml). Images are not fetched: each
 * shows as a grey placeholder box, and a click on it is reported to the listener
 * (OnImageClickListener) with its src and all srcs. The stand-in has no formula renderer, so LaTeX
 * stays as its source text.
 */
package org.jlatexmath;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.sufficientlysecure.htmltextview.OnImageClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class LaTexTextView extends TextView {

    public LaTexTextView(Context context) {
        super(context);
    }

    public LaTexTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LaTexTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLatexText(String text, final OnImageClickListener listener) {
        if (text == null) {
            setText("");
            return;
        }
        final int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        Spanned html = Html.fromHtml(text, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable placeholder = new ColorDrawable(0xFFBDBDBD);
                placeholder.setBounds(0, 0, size, size);
                return placeholder;
            }
        }, null);
        final SpannableStringBuilder content = new SpannableStringBuilder(html);
        ImageSpan[] images = content.getSpans(0, content.length(), ImageSpan.class);
        Arrays.sort(images, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan x, ImageSpan y) {
                return content.getSpanStart(x) - content.getSpanStart(y);
            }
        });
        final List<String> sources = new ArrayList<>();
        for (ImageSpan image : images) {
            sources.add(image.getSource());
        }
        if (listener != null) {
            for (ImageSpan image : images) {
                final String source = image.getSource();
                content.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        listener.onImageClick(widget, source, sources);
                    }
                }, content.getSpanStart(image), content.getSpanEnd(image), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (images.length > 0) {
                setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        setText(content);
    }
}
