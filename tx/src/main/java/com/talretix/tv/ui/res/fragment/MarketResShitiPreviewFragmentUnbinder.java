/*
 * Binds the preview fragment's text, LaTeX, tag and layout views to its fields, and routes clicks
 * on one button to onJieXiClick. The constructor sets every field before installing the listener.
 * unbind clears the fields, then removes the listener and drops the stored view. unbind nulls the
 * target at the end, so each binding can be used only once.
 */
package com.talretix.tv.ui.res.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import co.lujun.androidtagview.TagContainerLayout;

import com.talretix.tv.R;

import org.jlatexmath.LaTexTextView;

public class MarketResShitiPreviewFragmentUnbinder<T extends MarketResShitiPreviewFragment> implements Unbinder {
  protected T target;

  /**
   * The button view is held separately because unbind nulls target.button_jiexi before it removes
   * the click listener.
   */
  private View buttonJiexiView;

  public MarketResShitiPreviewFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.webview_content = finder.findRequiredViewAsType(source, R.id.webview_content, "field 'webview_content'", LinearLayout.class);
    // tv_question, tv_title and tv_answer must be LaTexTextView instances; tv_title reads id title
    // rather than an id matching its own name.
    target.tv_question = finder.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", LaTexTextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", LaTexTextView.class);
    target.tv_laiyuan = finder.findRequiredViewAsType(source, R.id.tv_laiyuan, "field 'tv_laiyuan'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_answer = finder.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", LaTexTextView.class);
    target.tv_label = finder.findRequiredViewAsType(source, R.id.label, "field 'tv_label'", TagContainerLayout.class);
    target.tv_tags = finder.findRequiredViewAsType(source, R.id.tags, "field 'tv_tags'", TagContainerLayout.class);
    target.tv_jiexi = finder.findRequiredViewAsType(source, R.id.jiexi, "field 'tv_jiexi'", TagContainerLayout.class);
    target.ll_answer = finder.findRequiredViewAsType(source, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.button_jiexi, "field 'button_jiexi' and method 'onJieXiClick'");
    target.button_jiexi = finder.castView(view, R.id.button_jiexi, "field 'button_jiexi'", Button.class);
    buttonJiexiView = view;
    // The debouncing listener ignores further clicks, on any debounced view, until a re-enable
    // task posted after the first click runs, so rapid presses call onJieXiClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJieXiClick(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview_content = null;
    target.tv_question = null;
    target.tv_title = null;
    target.tv_laiyuan = null;
    target.tv_time = null;
    target.tv_answer = null;
    target.tv_label = null;
    target.tv_tags = null;
    target.tv_jiexi = null;
    target.ll_answer = null;
    target.button_jiexi = null;

    // Removing the listener ends the button's reference to the anonymous listener, which captures
    // the fragment.
    buttonJiexiView.setOnClickListener(null);
    buttonJiexiView = null;

    this.target = null;
  }
}
