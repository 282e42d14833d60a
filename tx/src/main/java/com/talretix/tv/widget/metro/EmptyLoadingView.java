/*
 * A centred column of a spinner and white text, laid over a screen. showLoading shows only the
 * spinner. showResult then hides the whole view when there is content, or replaces the spinner
 * with a message.
 */
package com.talretix.tv.widget.metro;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading and empty state laid over a screen's content: a spinner while loading; when the
 * result arrives it hides if there is content, else shows the empty text (or an error text).
 */
public class EmptyLoadingView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView textView;
    /**
     * This text is used by the two-argument showResult, and setEmptyText replaces it.
     */
    private String emptyText = "暂无数据";

    public EmptyLoadingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(20);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        // The text is set at once but stays hidden until showResult makes it visible.
        textView.setText(emptyText);
    }

    public void showLoading(boolean loading) {
        // Even when hiding, this makes the spinner visible and hides the text, so the view starts
        // in the loading state the next time it shows.
        setVisibility(loading ? VISIBLE : GONE);
        progressBar.setVisibility(VISIBLE);
        textView.setVisibility(GONE);
    }

    public void showResult(boolean hasContent, boolean error) {
        showResult(hasContent, error, emptyText);
    }

    public void showResult(boolean hasContent, boolean error, String text) {
        progressBar.setVisibility(GONE);
        if (hasContent) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // An error overrides any given text with the fixed failure message.
        textView.setText(error ? "加载失败" : text);
        textView.setVisibility(View.VISIBLE);
    }
}
