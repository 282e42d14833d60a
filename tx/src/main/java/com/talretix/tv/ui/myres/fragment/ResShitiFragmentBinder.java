/*
 * Fills eleven view fields of the fragment from the source, among them LaTexTextView text views,
 * tag containers and linear layouts, and hooks the debounced click of button_jiexi to
 * onJieXiClick. unbind clears all eleven fields, removes that one listener and drops the target;
 * calling it twice throws.
 */
package com.talretix.tv.ui.myres.fragment;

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

public class ResShitiFragmentBinder<T extends ResShitiFragment> implements Unbinder {
  protected T target;

  private View jiexiView;

  public ResShitiFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // webview_content must be a LinearLayout; any other view type at this id makes the lookup
    // throw.
    target.webview_content = finder.findRequiredViewAsType(source, R.id.webview_content, "field 'webview_content'", LinearLayout.class);
    target.tv_question = finder.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", LaTexTextView.class);
    // Several fields take their ids from differently named resources, for example tv_title from
    // R.id.title, tv_label from R.id.label and tv_jiexi from R.id.jiexi, so the field name does
    // not locate the layout entry.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", LaTexTextView.class);
    target.tv_laiyuan = finder.findRequiredViewAsType(source, R.id.tv_laiyuan, "field 'tv_laiyuan'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_answer = finder.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", LaTexTextView.class);
    target.tv_label = finder.findRequiredViewAsType(source, R.id.label, "field 'tv_label'", TagContainerLayout.class);
    target.tv_tags = finder.findRequiredViewAsType(source, R.id.tags, "field 'tv_tags'", TagContainerLayout.class);
    target.tv_jiexi = finder.findRequiredViewAsType(source, R.id.jiexi, "field 'tv_jiexi'", TagContainerLayout.class);
    target.ll_answer = finder.findRequiredViewAsType(source, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
    // The button is found untyped first so the same View can be cast into button_jiexi and also
    // receive the click listener.
    view = finder.findRequiredView(source, R.id.button_jiexi, "field 'button_jiexi' and method 'onJieXiClick'");
    target.button_jiexi = finder.castView(view, R.id.button_jiexi, "field 'button_jiexi'", Button.class);
    // Retained because unbind nulls button_jiexi before it detaches the listener.
    jiexiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJieXiClick(v);
      }
    });
  }

  @Override
  public void unbind() {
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

    jiexiView.setOnClickListener(null);
    jiexiView = null;

    this.target = null;
  }
}
