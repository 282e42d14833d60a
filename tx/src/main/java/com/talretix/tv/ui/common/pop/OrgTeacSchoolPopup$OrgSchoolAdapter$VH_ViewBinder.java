/*
 * Binds a school-list row holder's avatar and title views by passing the holder, finder and source
 * to ViewHolderUnbinder, which looks up both views.
 */
package com.talretix.tv.ui.common.pop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrgTeacSchoolPopup$OrgSchoolAdapter$VH_ViewBinder implements ViewBinder<OrgTeacSchoolPopup.OrgSchoolAdapter.VH> {
  @Override
  public Unbinder bind(Finder finder, OrgTeacSchoolPopup.OrgSchoolAdapter.VH target, Object source) {
    
    return new ViewHolderUnbinder<>(target, finder, source);
  }
}
