/*
 * Binds MarketResDetailActivity's layout views into its fields and sends clicks on two
 * RelativeLayout rows to the activity's onClick. The constructor looks up each view by id in
 * source through finder and throws at once if a required view is absent or has the wrong type. It
 * keeps the two clickable rows in fields of its own, because unbind must detach their listeners
 * after the target's fields are cleared. unbind nulls every bound field on the target, removes
 * both click listeners and clears target, so a binder can be unbound only once.
 */
package com.talretix.tv.ui.res.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.tablayout.ViewpagerTabLayout;

/**
 * T may be MarketResDetailActivity or a subclass. The binder writes the target's view fields
 * directly, so those fields must not be private.
 */
public class MarketResDetailBinder<T extends MarketResDetailActivity> implements Unbinder {
  /**
   * This is the activity whose fields are filled. It becomes null at the end of unbind, and that
   * null is how a second unbind is detected.
   */
  protected T target;

  /**
   * This is the same view as target.rl_get_market_res. It is held here so unbind can still remove
   * its listener after that target field has been nulled.
   */
  private View getMarketResView;

  /**
   * This is the same view as target.rl_preview_market_res, kept for the same reason as
   * getMarketResView.
   */
  private View previewMarketResView;

  /**
   * source is what finder searches for the ids, such as the activity or its root view. Every
   * lookup is required, so a layout missing any of these ids makes the constructor throw before
   * the activity gets a partly bound set of fields.
   */
  public MarketResDetailBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the error raised when the id is missing or the view
    // is not an ImageView.
    target.view_image = finder.findRequiredViewAsType(source, R.id.image, "field 'view_image'", ImageView.class);
    target.view_title = finder.findRequiredViewAsType(source, R.id.title, "field 'view_title'", TextView.class);
    target.view_studysection = finder.findRequiredViewAsType(source, R.id.studysection, "field 'view_studysection'", TextView.class);
    target.view_grade = finder.findRequiredViewAsType(source, R.id.grade, "field 'view_grade'", TextView.class);
    target.view_subject = finder.findRequiredViewAsType(source, R.id.subject, "field 'view_subject'", TextView.class);
    target.view_restype = finder.findRequiredViewAsType(source, R.id.restype, "field 'view_restype'", TextView.class);
    target.view_price = finder.findRequiredViewAsType(source, R.id.price, "field 'view_price'", TextView.class);
    target.view_buy = finder.findRequiredViewAsType(source, R.id.buy, "field 'view_buy'", TextView.class);
    target.view_preview = finder.findRequiredViewAsType(source, R.id.preview, "field 'view_preview'", TextView.class);
    target.view_qrcode = finder.findRequiredViewAsType(source, R.id.qrcode, "field 'view_qrcode'", ImageView.class);
    target.view_tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'view_tab'", ViewpagerTabLayout.class);
    target.view_viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'view_viewpager'", ViewPager.class);
    // This view is both a field and a click source, so it is found once as a plain View and then
    // cast, instead of being looked up twice.
    view = finder.findRequiredView(source, R.id.rl_get_market_res, "field 'rl_get_market_res' and method 'onClick'");
    target.rl_get_market_res = finder.castView(view, R.id.rl_get_market_res, "field 'rl_get_market_res'", RelativeLayout.class);
    getMarketResView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous accepted
    // click's re-enable task has run, so a burst of presses gives one call. The clicked view is
    // passed on, so onClick can tell this row from the preview row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View view) {
        target.onClick(view);
      }
    });
    target.tv_zan_num = finder.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tv_zan_num'", TextView.class);
    target.tv_comment_num = finder.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.tv_download_num = finder.findRequiredViewAsType(source, R.id.tv_download_num, "field 'tv_download_num'", TextView.class);
    target.icon_res_type = finder.findRequiredViewAsType(source, R.id.icon_res_type, "field 'icon_res_type'", ImageView.class);
    target.iv_get_market_res = finder.findRequiredViewAsType(source, R.id.iv_get_market_res, "field 'iv_get_market_res'", ImageView.class);
    // This is the second clickable row, wired the same way, and its clicks go to the same
    // target.onClick.
    view = finder.findRequiredView(source, R.id.rl_preview_market_res, "field 'rl_preview_market_res' and method 'onClick'");
    target.rl_preview_market_res = finder.castView(view, R.id.rl_preview_market_res, "field 'rl_preview_market_res'", RelativeLayout.class);
    previewMarketResView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View view) {
        target.onClick(view);
      }
    });
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling the fields lets the activity stop holding views from a layout it no longer uses.
    target.view_image = null;
    target.view_title = null;
    target.view_studysection = null;
    target.view_grade = null;
    target.view_subject = null;
    target.view_restype = null;
    target.view_price = null;
    target.view_buy = null;
    target.view_preview = null;
    target.view_qrcode = null;
    target.view_tab = null;
    target.view_viewpager = null;
    target.rl_get_market_res = null;
    target.tv_zan_num = null;
    target.tv_comment_num = null;
    target.tv_download_num = null;
    target.icon_res_type = null;
    target.iv_get_market_res = null;
    target.rl_preview_market_res = null;
    target.content = null;

    // Listeners are removed through the binder's own references because the target fields were
    // nulled above. Each anonymous listener captured target, so detaching it ends the path from
    // the view back to the activity.
    getMarketResView.setOnClickListener(null);
    getMarketResView = null;

    previewMarketResView.setOnClickListener(null);
    previewMarketResView = null;

    // target is cleared last, which marks the binder as spent for the null check at the top.
    this.target = null;
  }
}
