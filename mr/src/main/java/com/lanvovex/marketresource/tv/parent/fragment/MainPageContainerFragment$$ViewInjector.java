/*
 * Binds MainPageContainerFragment's title-bar views to its fields and wires three of them to its
 * click methods. inject looks up each id with findRequiredView, which fails at injection time if
 * the layout lacks the id, then casts the view into the matching field. The back button, about-us
 * text and user icon also get DebouncingOnClickListener handlers, which drop rapid repeat clicks
 * before calling back(), aboutUs() or userInfo(view). reset nulls the same six fields so the
 * fragment no longer holds the views.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.view.roundedimageview.RoundedImageView;

public class MainPageContainerFragment$$ViewInjector<T extends com.lanvovex.marketresource.tv.parent.fragment.MainPageContainerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_titlebar, "field 'rl_titlebar'");
    target.rl_titlebar = finder.castView(view, R.id.rl_titlebar, "field 'rl_titlebar'");
    view = finder.findRequiredView(source, R.id.tv_back_mainpage, "field 'tv_back' and method 'back'");
    target.tv_back = finder.castView(view, R.id.tv_back_mainpage, "field 'tv_back'");
    // The local view still holds the back button here, so the listener lands on the view just
    // found. Each listener must follow its own findRequiredView.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_about_us, "field 'tv_about_us' and method 'aboutUs'");
    target.tv_about_us = finder.castView(view, R.id.tv_about_us, "field 'tv_about_us'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.aboutUs();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'userInfo'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Only this handler passes the clicked view on, matching userInfo(View). back() and
          // aboutUs() take no argument.
          target.userInfo(p0);
        }
      });
  }

  /**
   * Clears every field that inject set, and no others.
   */
  @Override public void reset(T target) {
    target.rl_titlebar = null;
    target.tv_back = null;
    target.tv_about_us = null;
    target.tv_center = null;
    target.tv_username = null;
    target.iv_icon = null;
  }
}
