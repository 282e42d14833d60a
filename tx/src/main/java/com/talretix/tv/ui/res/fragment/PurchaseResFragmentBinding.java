/*
 * Connects a PurchaseResFragment to its layout. The constructor finds eleven views in source by id
 * and stores them in the target's fields. Clicks on the purchase, wechat and alipay buttons are
 * routed to target.onClick. unbind reverses this and runs only once: it clears target and throws
 * on a second call.
 */
package com.talretix.tv.ui.res.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class PurchaseResFragmentBinding<T extends PurchaseResFragment> implements Unbinder {
  protected T target;

  /**
   * The three click views are kept only so unbind can detach their listeners.
   */
  private View purchaseResButtonClick;

  private View wechatButtonClick;

  private View alipayButtonClick;

  public PurchaseResFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with the quoted description if the id is missing or the view is
    // not a TextView.
    target.tv_order_total = finder.findRequiredViewAsType(source, R.id.tv_order_total,
        "field 'tv_order_total'", TextView.class);
    target.tv_balance = finder.findRequiredViewAsType(source, R.id.tv_balance,
        "field 'tv_balance'", TextView.class);
    target.tv_balance_pay = finder.findRequiredViewAsType(source, R.id.tv_balance_pay,
        "field 'tv_balance_pay'", TextView.class);
    // Views with a click binding are fetched untyped first, so the same View can be cast for the
    // field and also given a listener.
    View view = finder.findRequiredView(source, R.id.btn_purchase_res, "field 'btn_purchase_res' and method 'onClick'");
    target.btn_purchase_res = finder.castView(view, R.id.btn_purchase_res, "field 'btn_purchase_res'", Button.class);
    purchaseResButtonClick = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // rapid double press reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three buttons call the same onClick and pass the clicked view as v.
        target.onClick(v);
      }
    });
    target.ll_balance = finder.findRequiredViewAsType(source, R.id.ll_balance,
        "field 'll_balance'", LinearLayout.class);
    target.ll_bottom_pay = finder.findRequiredViewAsType(source, R.id.ll_bottom_pay,
        "field 'll_bottom_pay'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'onClick'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'", Button.class);
    wechatButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'onClick'");
    target.alipay = finder.castView(view, R.id.alipay, "field 'alipay'", Button.class);
    alipayButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name and the layout id differ here: view_qrcode_wechat is bound to
    // R.id.qrcode_wechat.
    target.view_qrcode_wechat = finder.findRequiredViewAsType(source, R.id.qrcode_wechat,
        "field 'view_qrcode_wechat'", ImageView.class);
    target.view_qrcode_alipay = finder.findRequiredViewAsType(source, R.id.qrcode_alipay,
        "field 'view_qrcode_alipay'", ImageView.class);
    target.tv_suggestion = finder.findRequiredViewAsType(source, R.id.tv_suggestion,
        "field 'tv_suggestion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_order_total = null;
    target.tv_balance = null;
    target.tv_balance_pay = null;
    target.btn_purchase_res = null;
    target.ll_balance = null;
    target.ll_bottom_pay = null;
    target.wechat = null;
    target.alipay = null;
    target.view_qrcode_wechat = null;
    target.view_qrcode_alipay = null;
    target.tv_suggestion = null;

    // Listeners are removed so the retained button views no longer call back into the fragment.
    purchaseResButtonClick.setOnClickListener(null);
    purchaseResButtonClick = null;
    wechatButtonClick.setOnClickListener(null);
    wechatButtonClick = null;
    alipayButtonClick.setOnClickListener(null);
    alipayButtonClick = null;

    this.target = null;
  }
}
