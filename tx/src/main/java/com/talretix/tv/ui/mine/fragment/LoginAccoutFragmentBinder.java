/*
 * Wires a LoginAccoutFragment to its login form. The account and password EditTexts report focus
 * changes to onItemFocused and edits to onAccountTextChanged and onPwdTextChanged. The login
 * Button calls doLogin, and the CheckBox forwards its state to onCheckedChanged. Each bound view
 * and both text watchers are kept in private fields so unbind can detach exactly what the
 * constructor attached; a second unbind throws.
 */
package com.talretix.tv.ui.mine.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class LoginAccoutFragmentBinder<T extends LoginAccoutFragment> implements Unbinder {
  protected T target;

  private View viewAccount;

  /**
   * Kept because addTextChangedListener appends rather than replaces, so unbind must pass this
   * same instance to removeTextChangedListener; adding another watcher would not displace it.
   */
  private TextWatcher viewAccountTextWatcher;

  private View viewPwd;

  private TextWatcher viewPwdTextWatcher;

  private View viewLogin;

  private View viewCheckbox;

  public LoginAccoutFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.account, "field 'view_account', method 'onItemFocused', and method 'onAccountTextChanged'");
    target.view_account = finder.castView(view, R.id.account, "field 'view_account'", EditText.class);
    viewAccount = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
    // Only onTextChanged is forwarded, with the text, start index, replaced length and inserted
    // length; typing one character at the end of "ab" gives ("abc", 2, 0, 1).
    viewAccountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAccountTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewAccountTextWatcher);
    view = finder.findRequiredView(source, R.id.pwd, "field 'view_pwd', method 'onItemFocused', and method 'onPwdTextChanged'");
    target.view_pwd = finder.castView(view, R.id.pwd, "field 'view_pwd'", EditText.class);
    viewPwd = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onItemFocused(p0, p1);
      }
    });
    viewPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPwdTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPwdTextWatcher);
    // The click handler ignores the view and calls doLogin with no arguments; the debouncing
    // listener keeps a fast double press from calling doLogin twice.
    view = finder.findRequiredView(source, R.id.login, "field 'view_login' and method 'doLogin'");
    target.view_login = finder.castView(view, R.id.login, "field 'view_login'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
    // Only checked-state changes are bound for the checkbox and it gets no click listener, so
    // unbind resets just the checked-change listener.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'view_checkbox' and method 'onCheckedChanged'");
    target.view_checkbox = finder.castView(view, R.id.checkbox, "field 'view_checkbox'", CheckBox.class);
    viewCheckbox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_account = null;
    target.view_pwd = null;
    target.view_login = null;
    target.view_checkbox = null;

    // Focus listeners are replaced by null, but each text watcher must be removed by its saved
    // instance. Skipping either would leave callbacks into the fragment, which the anonymous
    // classes hold through target.
    viewAccount.setOnFocusChangeListener(null);
    ((TextView) viewAccount).removeTextChangedListener(viewAccountTextWatcher);
    viewAccountTextWatcher = null;
    viewAccount = null;
    viewPwd.setOnFocusChangeListener(null);
    ((TextView) viewPwd).removeTextChangedListener(viewPwdTextWatcher);
    viewPwdTextWatcher = null;
    viewPwd = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    ((CompoundButton) viewCheckbox).setOnCheckedChangeListener(null);
    viewCheckbox = null;

    this.target = null;
  }
}
