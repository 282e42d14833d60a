/*
 * Binds the resource-detail fragment's views through the butterknife library. inject looks up each
 * listed id in the source, casts the view into the matching field of the target and attaches two
 * click handlers. reset nulls the same fields again. findRequiredView fails when an id is absent,
 * so the layout given to inject must contain every id used here.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class ActivityShiJuan_Fragment4$$ViewInjector<T extends com.lanvovex.marketresource.tv.parent.fragment.ActivityShiJuan_Fragment4> implements ButterKnife.Injector<T> {
  /**
   * A single local view variable is reused for every lookup. The description string passed to the
   * finder names the field or method, so a missing id can be reported against it. Each listener is
   * attached to the view fetched just before it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_Show_Document, "field 'wv_Show_Document'");
    target.wv_Show_Document = finder.castView(view, R.id.wv_Show_Document, "field 'wv_Show_Document'");
    view = finder.findRequiredView(source, R.id.progressBar2, "field 'progressBar2'");
    target.progressBar2 = finder.castView(view, R.id.progressBar2, "field 'progressBar2'");
    view = finder.findRequiredView(source, R.id.ll_jiaoan, "field 'll_jiaoan'");
    target.ll_jiaoan = finder.castView(view, R.id.ll_jiaoan, "field 'll_jiaoan'");
    view = finder.findRequiredView(source, R.id.rl_title_image, "field 'rl_title_image'");
    target.rl_title_image = finder.castView(view, R.id.rl_title_image, "field 'rl_title_image'");
    // iv_jiaoan is both a field and a click source, so the view found here is cast into the field
    // and also gets the listener below.
    view = finder.findRequiredView(source, R.id.iv_jiaoan, "field 'iv_jiaoan' and method 'openJiaoAn'");
    target.iv_jiaoan = finder.castView(view, R.id.iv_jiaoan, "field 'iv_jiaoan'");
    // DebouncingOnClickListener suppresses clicks that arrive too quickly after one another, so a
    // burst of taps runs openJiaoAn once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openJiaoAn();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_xueduan, "field 'tv_xueduan'");
    target.tv_xueduan = finder.castView(view, R.id.tv_xueduan, "field 'tv_xueduan'");
    view = finder.findRequiredView(source, R.id.tv_nianduan, "field 'tv_nianduan'");
    target.tv_nianduan = finder.castView(view, R.id.tv_nianduan, "field 'tv_nianduan'");
    view = finder.findRequiredView(source, R.id.tv_xueke, "field 'tv_xueke'");
    target.tv_xueke = finder.castView(view, R.id.tv_xueke, "field 'tv_xueke'");
    view = finder.findRequiredView(source, R.id.tv_leixing, "field 'tv_leixing'");
    target.tv_leixing = finder.castView(view, R.id.tv_leixing, "field 'tv_leixing'");
    view = finder.findRequiredView(source, R.id.tv_laiyuan, "field 'tv_laiyuan'");
    target.tv_laiyuan = finder.castView(view, R.id.tv_laiyuan, "field 'tv_laiyuan'");
    view = finder.findRequiredView(source, R.id.tv_liulanshu, "field 'tv_liulanshu'");
    target.tv_liulanshu = finder.castView(view, R.id.tv_liulanshu, "field 'tv_liulanshu'");
    view = finder.findRequiredView(source, R.id.tv_neirong, "field 'tv_neirong'");
    target.tv_neirong = finder.castView(view, R.id.tv_neirong, "field 'tv_neirong'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tag_group'");
    target.tag_group = finder.castView(view, R.id.tag_group, "field 'tag_group'");
    // ll_browse has no field, only a click handler, which is why reset never touches it.
    view = finder.findRequiredView(source, R.id.ll_browse, "method 'openBrowser'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openBrowser();
        }
      });
  }

  /**
   * Clears the sixteen fields set in inject, so the target keeps no view references. The click
   * listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.wv_Show_Document = null;
    target.progressBar2 = null;
    target.ll_jiaoan = null;
    target.rl_title_image = null;
    target.iv_jiaoan = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_xueduan = null;
    target.tv_nianduan = null;
    target.tv_xueke = null;
    target.tv_leixing = null;
    target.tv_laiyuan = null;
    target.tv_liulanshu = null;
    target.tv_neirong = null;
    target.iv_image = null;
    target.tag_group = null;
  }
}
