/*
 * Binds DirectoryActivity's pager, path label and two radio tabs from the given source, and wires
 * both tabs so that clicks and focus changes call back into the activity. For each view, bind
 * looks it up by id, casts it and stores it in the target's field. For each tab, it also records
 * the view in the unbinder and attaches a click listener and a focus listener. The unbinder comes
 * from the protected createUnbinder factory, so a subclass can supply its own.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DirectoryActivity$$ViewBinder<T extends DirectoryActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    DirectoryActivityUnbinder<T> unbinder = createUnbinder(target);
    target.viewpager = finder.castView(finder.findRequiredView(source, 2131886246, "field 'viewpager'"), 2131886246, "field 'viewpager'");
    target.folder = finder.castView(finder.findRequiredView(source, 2131886116, "field 'folder'"), 2131886116, "field 'folder'");
    View view;
    // The one local view is reused for both tabs, and each tab is kept in the unbinder
    // (directoryView, resourceView) so its listeners can be released later.
    view = finder.findRequiredView(source, 2131886108, "field 'directory', method 'onSwitch', and method 'onFocusChanged'");
    target.directory = finder.castView(view, 2131886108, "field 'directory'");
    unbinder.directoryView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitch(p0);
      }
    });
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, 2131886207, "field 'resource', method 'onSwitch', and method 'onFocusChanged'");
    target.resource = finder.castView(view, 2131886207, "field 'resource'");
    unbinder.resourceView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitch(p0);
      }
    });
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    return unbinder;
  }

  protected DirectoryActivityUnbinder<T> createUnbinder(T target) {
    return new DirectoryActivityUnbinder<T>(target);
  }
}
