/*
 * Binds all twelve annotated fields of a ResourceHolder from its item view. bind gets the unbinder
 * from the overridable createUnbinder, then finds each view by id, casts it to the field's
 * declared type and stores it, and finally returns the unbinder. Every lookup is required, so the
 * layout must supply all twelve ids.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class ResourceHolder$$ViewBinder<T extends ResourceHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ResourceHolderUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.rl_xiazai_jiage, "field 'rl_xiazai_jiage'");
    target.rl_xiazai_jiage = finder.castView(view, R.id.rl_xiazai_jiage, "field 'rl_xiazai_jiage'");
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.huoqu, "field 'huoqu'");
    target.huoqu = finder.castView(view, R.id.huoqu, "field 'huoqu'");
    view = finder.findRequiredView(source, R.id.jiage, "field 'jiage'");
    target.jiage = finder.castView(view, R.id.jiage, "field 'jiage'");
    // content is a MarqueeView, so the cast succeeds only if the layout's item_title view is that
    // widget or a subclass of it; otherwise castView throws.
    view = finder.findRequiredView(source, R.id.item_title, "field 'content'");
    target.content = finder.castView(view, R.id.item_title, "field 'content'");
    view = finder.findRequiredView(source, R.id.menu_icon, "field 'image'");
    target.image = finder.castView(view, R.id.menu_icon, "field 'image'");
    view = finder.findRequiredView(source, R.id.item_view, "field 'item_view'");
    target.item_view = finder.castView(view, R.id.item_view, "field 'item_view'");
    // tv_unRead is declared as a plain View, so unlike the other fields it is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.tv_unRead, "field 'tv_unRead'");
    target.tv_unRead = view;
    view = finder.findRequiredView(source, R.id.grade, "field 'tv_nianji'");
    target.tv_nianji = finder.castView(view, R.id.grade, "field 'tv_nianji'");
    view = finder.findRequiredView(source, R.id.project, "field 'tv_xueke'");
    target.tv_xueke = finder.castView(view, R.id.project, "field 'tv_xueke'");
    view = finder.findRequiredView(source, R.id.tv_leixing, "field 'tv_leixing'");
    target.tv_leixing = finder.castView(view, R.id.tv_leixing, "field 'tv_leixing'");

    return unbinder;
  }

  protected ResourceHolderUnbinder<T> createUnbinder(T target) {
    return new ResourceHolderUnbinder<>(target);
  }
}
