/*
 * Connects the file-review screen's layout views to the matching package-visible fields of the
 * target activity and wires up three click handlers. inject finds and assigns eleven views. It
 * also attaches debouncing listeners that call open, get and close on the target. reset clears
 * those same eleven fields. The listeners are left on the views.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class Chat_ResourceFileReview$$ViewInjector<T extends Chat_ResourceFileReview> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; each view is looked up once, then cast to the declared
    // type of its field.
    View view;
    // findRequiredView throws if the id is missing from the source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_sender, "field 'tv_sender'");
    target.tv_sender = finder.castView(view, R.id.tv_sender, "field 'tv_sender'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_xueke, "field 'tv_xueke'");
    target.tv_xueke = finder.castView(view, R.id.tv_xueke, "field 'tv_xueke'");
    view = finder.findRequiredView(source, R.id.tv_nianji, "field 'tv_nianji'");
    target.tv_nianji = finder.castView(view, R.id.tv_nianji, "field 'tv_nianji'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tv_size'");
    target.tv_size = finder.castView(view, R.id.tv_size, "field 'tv_size'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.btn_open, "field 'btn_open' and method 'open'");
    target.btn_open = finder.castView(view, R.id.btn_open, "field 'btn_open'");
    // DebouncingOnClickListener ignores a second click that arrives before it re-enables itself,
    // so quick repeated taps call open once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.open();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get, "field 'btn_get' and method 'get'");
    target.btn_get = finder.castView(view, R.id.btn_get, "field 'btn_get'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.get();
      }
    });
    // rl_left is looked up only to attach the close handler; it has no field, which is why reset
    // does not clear it.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.close();
      }
    });
  }

  /**
   * Only fields are nulled here; the click listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.tv_center = null;
    target.tv_title = null;
    target.tv_sender = null;
    target.tv_time = null;
    target.tv_xueke = null;
    target.tv_nianji = null;
    target.tv_type = null;
    target.tv_size = null;
    target.tv_area = null;
    target.btn_open = null;
    target.btn_get = null;
  }
}
