/*
 * Butter Knife injector that binds TabMessageFragment's radioGroup field to the view with id
 * radioGroup, and clears it again on reset.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class TabMessageFragment$$ViewInjector<T extends com.lanvovex.marketresource.tv.parent.fragment.TabMessageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and its message names the field.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
  }

  @Override public void reset(T target) {
    target.radioGroup = null;
  }
}
