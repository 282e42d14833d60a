/*
 * Binds the three views of a FilterMainLevel2 fragment from an inflated root and routes clicks on
 * the back layout to the fragment's onClick, while reset clears those fields again. Inject must
 * run before the fragment touches the fields.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class FilterMainLevel2$$ViewInjector<T extends FilterMainLevel2> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the id is absent, and the description names both the field and the method that
    // need this view.
    view = (View) finder.findRequiredView(source, R.id.rl_back_subject, "field 'rl_back_subject' and method 'onClick'");
    target.rl_back_subject = (RelativeLayout) finder.castView(view, R.id.rl_back_subject, "field 'rl_back_subject'");
    // Debounced, so a quick double press triggers onClick, which pops the fragment, just once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = (TextView) finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = (View) finder.findRequiredView(source, R.id.lv_sub, "field 'lv_sub'");
    target.lv_sub = (ListView) finder.castView(view, R.id.lv_sub, "field 'lv_sub'");
  }

  /**
   * Drops the view references so the fragment holds no views after its layout is gone.
   */
  @Override public void reset(T target) {
    target.rl_back_subject = null;
    target.tv_center = null;
    target.lv_sub = null;
  }
}
