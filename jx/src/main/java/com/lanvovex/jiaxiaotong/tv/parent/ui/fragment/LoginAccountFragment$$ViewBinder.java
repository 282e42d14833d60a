/*
 * Binds the account-login form of a LoginAccountFragment to its views and wires two click
 * listeners. The name, password and remember-password fields are looked up by id and cast to their
 * field types. The two clickable views are stored on a holder, which is returned as the Unbinder.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LoginAccountFragment$$ViewBinder<T extends LoginAccountFragment>
  implements ViewBinder<T> {
  @Override
    public Unbinder bind(Finder finder, T target, Object source) {
    // The holder is created first so that each clickable view can be stored on it before it is
    // returned.
    LoginAccountViewHolder<T> viewHolder = createHolder(target);

    // findRequiredView uses the description string in its error when no view with that id exists,
    // so a missing view fails binding here rather than later.
    target.ed_login_name = finder.castView(
        (View) finder.findRequiredView(source, 2131886110, "field 'ed_login_name'"),
      2131886110, "field 'ed_login_name'");
    target.ed_login_pwd = finder.castView(
        (View) finder.findRequiredView(source, 2131886111, "field 'ed_login_pwd'"),
      2131886111, "field 'ed_login_pwd'");
    target.cb_remember_pass = finder.castView(
        (View) finder.findRequiredView(source, 2131886094, "field 'cb_remember_pass'"),
      2131886094, "field 'cb_remember_pass'");

    viewHolder.loginView =
        (View) finder.findRequiredView(source, 2131886088, "method 'onLoginClick'");
    viewHolder.loginView.setOnClickListener(
  new LoginAccountLoginClickListener(this,target));

    viewHolder.switchView =
        (View) finder.findRequiredView(source, 2131886468, "method 'onSwitchClick'");
    viewHolder.switchView.setOnClickListener(
  new LoginAccountSwitchClickListener(this,target));

    return viewHolder;
  }

  /**
   * This is protected so that a subclass binder can supply its own holder for the same target.
   */
  protected LoginAccountViewHolder<T> createHolder(T target) {
    return new LoginAccountViewHolder<>(target);
  }
}
