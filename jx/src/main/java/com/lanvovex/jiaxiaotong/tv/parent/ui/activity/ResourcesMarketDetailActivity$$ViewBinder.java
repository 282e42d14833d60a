/*
 * Binds the resource detail activity's views and handlers. bind looks up each required view by its
 * resource id and casts it into the matching field of the target. For the four views that also
 * carry handlers, it records the view in the holder from createHolder and attaches click or focus
 * listeners that forward to the target's methods. The holder is returned as the Unbinder for this
 * binding.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ResourcesMarketDetailActivity$$ViewBinder<T extends ResourcesMarketDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The holder is made before any lookup, so each view that gets a listener can be recorded in
    // it as soon as it is bound.
    ResourceDetailBinding<T> unbinder = createHolder(target);
    // findRequiredView throws, naming the field from the description string, if the layout has no
    // view with that id. castView then casts to the field's declared type, so a layout that drops
    // or retypes a view fails here at bind time.
    target.image = finder.castView(finder.findRequiredView(source, 2131886125, "field 'image'"), 2131886125, "field 'image'");
    target.title = finder.castView(finder.findRequiredView(source, 2131886230, "field 'title'"), 2131886230, "field 'title'");
    target.tags = finder.castView(finder.findRequiredView(source, 2131886553, "field 'tags'"), 2131886553, "field 'tags'");
    target.tag_group = finder.castView(finder.findRequiredView(source, 2131886228, "field 'tag_group'"), 2131886228, "field 'tag_group'");
    target.jiage = finder.castView(finder.findRequiredView(source, 2131886583, "field 'jiage'"), 2131886583, "field 'jiage'");
    target.zan = finder.castView(finder.findRequiredView(source, 2131886250, "field 'zan'"), 2131886250, "field 'zan'");
    target.pinglun = finder.castView(finder.findRequiredView(source, 2131886189, "field 'pinglun'"), 2131886189, "field 'pinglun'");
    target.huoqu_count = finder.castView(finder.findRequiredView(source, 2131886124, "field 'huoqu_count'"), 2131886124, "field 'huoqu_count'");
    // One lookup serves both the field and the click handler: the same View is cast into the
    // field, stored in the holder and given the listener.
    View view = finder.findRequiredView(source, 2131886123, "field 'huoqu' and method 'onHuoQuClick'");
    target.huoqu = finder.castView(view, 2131886123, "field 'huoqu'");
    unbinder.huoquView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // onHuoQuClick takes a Button, so the clicked View is cast with castParam. The two zeros
          // name the first parameter of doClick and of the handler for its error message.
          target.onHuoQuClick(finder.<Button>castParam(p0, "doClick", 0, "onHuoQuClick", 0));
        }
      });
    target.viewpager = finder.castView(finder.findRequiredView(source, 2131886246, "field 'viewpager'"), 2131886246, "field 'viewpager'");
    // Both tab buttons get a click and a focus listener. In the activity, gaining focus performs a
    // click, so focus moves switch the page.
    view = finder.findRequiredView(source, 2131886202, "field 'rb_xiangqing', method 'onTabClick', and method 'onFocusChanged'");
    target.rb_xiangqing = finder.castView(view, 2131886202, "field 'rb_xiangqing'");
    unbinder.xiangqingView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTabClick(p0);
        }
      });
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View p0, boolean p1) {
          target.onFocusChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, 2131886459, "field 'rb_pinglun', method 'onTabClick', and method 'onFocusChanged'");
    target.rb_pinglun = finder.castView(view, 2131886459, "field 'rb_pinglun'");
    unbinder.pinglunView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTabClick(p0);
        }
      });
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View p0, boolean p1) {
          target.onFocusChanged(p0, p1);
        }
      });
    target.rg_group = finder.castView(finder.findRequiredView(source, 2131886458, "field 'rg_group'"), 2131886458, "field 'rg_group'");
    view = finder.findRequiredView(source, 2131886584, "field 'yulan' and method 'onYuLanClick'");
    target.yulan = finder.castView(view, 2131886584, "field 'yulan'");
    unbinder.yulanView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onYuLanClick(finder.<Button>castParam(p0, "doClick", 0, "onYuLanClick", 0));
        }
      });
    target.iv_qrcode = finder.castView(finder.findRequiredView(source, 2131886131, "field 'iv_qrcode'"), 2131886131, "field 'iv_qrcode'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can override it and return its own holder for the same target.
   */
  protected ResourceDetailBinding<T> createHolder(T target) {
    return new ResourceDetailBinding<>(target);
  }
}
