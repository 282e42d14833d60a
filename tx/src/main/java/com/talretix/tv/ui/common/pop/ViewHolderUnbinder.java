/*
 * Fills a VH's avatar and title fields by looking up the required views by id in source, and
 * clears them on unbind. A second unbind throws IllegalStateException, because target is set to
 * null after the first.
 */
package com.talretix.tv.ui.common.pop;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class ViewHolderUnbinder<T extends OrgTeacSchoolPopup.OrgSchoolAdapter.VH> implements Unbinder {
  protected T target;

  public ViewHolderUnbinder(T target, Finder finder, Object source) {
    
    this.target = target;

    target.avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.avatar = null;
    target.title = null;

    this.target = null;
  }
}
