/*
 * Looks up each view that the fragment's layout must contain by its resource id and assigns it to
 * the matching field of the given MyResourceIndexFragment, then returns the unbinder made for that
 * target. The fragment reads these fields in onActivityCreated, so this binding has to run against
 * the inflated layout before then.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.lujun.androidtagview.TagContainerLayout;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.ScaleLayout;

public class MyResourceIndexFragment$$ViewBinder<T extends MyResourceIndexFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created from the target before any lookup, and subclasses can override
    // createUnbinder to supply a different one.
    MyResourceIndexFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: findRequiredView fails binding with an error naming the field
    // when the id is absent from source, and castView converts the found View to the field's
    // declared type (ImageView, TextView, TagContainerLayout, ScaleLayout or ScrollView), again
    // naming the field if the type does not match.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tags_xueduans, "field 'tags_xueduans'");
    target.tags_xueduans = finder.castView(view, R.id.tags_xueduans, "field 'tags_xueduans'");
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tag_group'");
    target.tag_group = finder.castView(view, R.id.tag_group, "field 'tag_group'");
    view = finder.findRequiredView(source, R.id.tv_laiyuan, "field 'tv_laiyuan'");
    target.tv_laiyuan = finder.castView(view, R.id.tv_laiyuan, "field 'tv_laiyuan'");
    view = finder.findRequiredView(source, R.id.tv_shijian, "field 'tv_shijian'");
    target.tv_shijian = finder.castView(view, R.id.tv_shijian, "field 'tv_shijian'");
    view = finder.findRequiredView(source, R.id.tv_yuedu, "field 'tv_yuedu'");
    target.tv_yuedu = finder.castView(view, R.id.tv_yuedu, "field 'tv_yuedu'");
    view = finder.findRequiredView(source, R.id.tv_view_all, "field 'tv_view_all'");
    target.tv_view_all = finder.castView(view, R.id.tv_view_all, "field 'tv_view_all'");
    view = finder.findRequiredView(source, R.id.miaosu, "field 'miaosu'");
    target.miaosu = finder.castView(view, R.id.miaosu, "field 'miaosu'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
    target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
    view = finder.findRequiredView(source, R.id.tv_qrcode, "field 'tv_qrcode'");
    target.tv_qrcode = finder.castView(view, R.id.tv_qrcode, "field 'tv_qrcode'");
    view = finder.findRequiredView(source, R.id.qrcode, "field 'qrcode'");
    target.qrcode = finder.castView(view, R.id.qrcode, "field 'qrcode'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    return unbinder;
  }

  /**
   * Protected factory hook whose result bind returns unchanged.
   */
  protected MyResourceIndexFragmentUnbinder<T> createUnbinder(T target) {
    return new MyResourceIndexFragmentUnbinder<T>(target);
  }
}
