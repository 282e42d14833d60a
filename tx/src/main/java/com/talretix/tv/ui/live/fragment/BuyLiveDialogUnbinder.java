/*
 * Fills seven view fields of a BuyLiveDialog from source and routes clicks on the wechat, alipay,
 * ok and cancel views to the dialog's handlers. The four clickable views are kept so that unbind
 * can detach them later. Each field lookup also checks the view's type, so a layout with a
 * mismatched widget fails at construction rather than at first use. unbind nulls the dialog's view
 * fields, removes all four listeners and then drops target, so a second call throws
 * IllegalStateException.
 */
package com.talretix.tv.ui.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.spinner.Spinner;

public class BuyLiveDialogUnbinder<T extends BuyLiveDialog> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind reads it first to detect a repeated call.
   */
  protected T target;

  private View viewAlipay;

  private View viewWechat;

  private View viewOk;

  private View viewCancel;

  public BuyLiveDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the id to exist and casts the view to the named class; the quoted text
    // names the field in the error raised when either check fails.
    target.view_spinner_children = finder.findRequiredViewAsType(source, R.id.spinner_children, "field 'view_spinner_children'", Spinner.class);
    target.view_spinner_coupon = finder.findRequiredViewAsType(source, R.id.spinner_coupon, "field 'view_spinner_coupon'", Spinner.class);
    target.view_progress_layout = finder.findRequiredViewAsType(source, R.id.progress_layout, "field 'view_progress_layout'", LinearLayout.class);
    target.view_qrcode_wechat = finder.findRequiredViewAsType(source, R.id.qrcode_wechat, "field 'view_qrcode_wechat'", ImageView.class);
    target.view_qrcode_alipay = finder.findRequiredViewAsType(source, R.id.qrcode_alipay, "field 'view_qrcode_alipay'", ImageView.class);
    target.view_progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'view_progress'", ProgressBar.class);
    target.view_tv_suggestion = finder.findRequiredViewAsType(source, R.id.tv_suggestion, "field 'view_tv_suggestion'", TextView.class);
    View view;
    // The local view is reused for each clickable id, while the private fields keep the references
    // that unbind needs after the constructor returns.
    view = finder.findRequiredView(source, R.id.wechat, "method 'onWechatClick'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWechatClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay, "method 'onAlipayClick'");
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAlipayClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "method 'onPClick'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'onNClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the dialog's fields releases its references to the view tree, so any later read of
    // these fields on the dialog sees null.
    target.view_spinner_children = null;
    target.view_spinner_coupon = null;
    target.view_progress_layout = null;
    target.view_qrcode_wechat = null;
    target.view_qrcode_alipay = null;
    target.view_progress = null;
    target.view_tv_suggestion = null;

    // Each listener is removed before its reference is dropped, because the field is the only
    // handle this class keeps on that view.
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    // Cleared last, after the listeners are gone, so the null check at the top of unbind reports
    // any further call.
    this.target = null;
  }
}
