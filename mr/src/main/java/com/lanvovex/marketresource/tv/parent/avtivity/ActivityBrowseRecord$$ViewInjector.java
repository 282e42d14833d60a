/*
 * Looks up four views of an ActivityBrowseRecord by id and stores each one, cast to its field's
 * type, in the matching field. It also routes clicks on the rl_back view to back(), and reset()
 * clears the same four fields.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.view.pulltorefresh.PullToRefreshListView;

public class ActivityBrowseRecord$$ViewInjector<T extends ActivityBrowseRecord> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that failure message.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'back'");
    target.rl_back = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rl_back'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = (Button) finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.btn_center, "field 'btn_center'");
    target.btn_center = (TextView) finder.castView(view, R.id.btn_center, "field 'btn_center'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = (PullToRefreshListView) finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  /**
   * Nulling the fields releases the target's references to views that belong to a layout no longer
   * in use.
   */
  @Override public void reset(T target) {
    target.rl_back = null;
    target.btn_right = null;
    target.btn_center = null;
    target.lv_list = null;
  }
}
