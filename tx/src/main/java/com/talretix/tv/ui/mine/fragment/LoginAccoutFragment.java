/*
 * Account and password login form hosted inside a parent fragment that implements LoadingView. The
 * text listeners keep the login button enabled only while both fields are non-empty. initViews
 * pre-fills the fields from values remembered in App preferences, and the checkbox writes the
 * remember flag back. doLogin puts the parent into its loading state and calls presenter.login.
 * The result comes back through onUserInfo, and hideLoading reports a failure with code -1; both
 * paths end with callback.showContent and callback.onResult.
 */
package com.talretix.tv.ui.mine.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.user.UserContract;
import com.talretix.tv.model.bean.User;
import com.talretix.tv.model.download.DownloadCallback;
import com.talretix.tv.presenter.login.LoginPresenter;
import com.talretix.tv.ui.mine.loading.LoadingView;
import com.talretix.tv.util.ActivityUtil;
import com.talretix.tv.util.ToastUtils;

public class LoginAccoutFragment extends BaseFragment<LoginPresenter> implements UserContract.View2 {

    @BindView(R.id.account)
    EditText view_account;

    @BindView(R.id.pwd)
    EditText view_pwd;

    @BindView(R.id.use_account_remember_pwd)
    CheckBox view_checkbox;

    @BindView(R.id.login)
    Button view_login;

    /**
     * Recomputes the button state from both fields, not only the one that changed;
     * setFocusable(false) also keeps D-pad focus off the disabled button.
     */
    @OnTextChanged(R.id.account)
    void onAccountTextChanged(CharSequence text, int start, int before, int count) {
        boolean visible = !TextUtils.isEmpty(view_account.getText()) && !TextUtils.isEmpty(view_pwd.getText());

        view_login.setEnabled(visible);
        view_login.setFocusable(visible);

    }

    /**
     * Applies the same rule as the account field, so typing in either field can enable the button.
     */
    @OnTextChanged(R.id.pwd)
    void onPwdTextChanged(CharSequence text, int start, int before, int count) {
        boolean visible = !TextUtils.isEmpty(view_account.getText()) && !TextUtils.isEmpty(view_pwd.getText());

        view_login.setEnabled(visible);
        view_login.setFocusable(visible);
    }

    /**
     * Saves the flag as soon as it changes; calling setChecked with the state the box already has
     * does not fire this listener again.
     */
    @OnCheckedChanged(R.id.use_account_remember_pwd)
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        App.getPreferences().setRememberPwd(isChecked);
        view_checkbox.setChecked(isChecked);
    }

    @OnClick(R.id.login)
    public void doLogin() {
        String account = view_account.getText().toString();
        String pwd = view_pwd.getText().toString();

        // The account is checked first, so when both fields are empty only the account prompt
        // appears; in either case nothing is sent.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show2("请输入账号");
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show2("请输入密码");
            return;
        }

        // The parent's loading view stays up until onUserInfo or hideLoading calls showContent.
        ActivityUtil.hideKeyboard(view_account, activity);
        callback.showLoading();
        presenter.login(account, pwd);

    }

    @OnFocusChange
    void onItemFocused(View view, boolean focused) {
        if (isDetached())
            return;
        if (focused) {
            // When a non-empty field gains focus, the cursor moves to the end of its text so that
            // typing appends.
            if (view.getId() == R.id.account) {
                if (!TextUtils.isEmpty(view_account.getText().toString()))
                    view_account.setSelection(view_account.getText().toString().length());
            } else if (view.getId() == R.id.pwd) {
                if (!TextUtils.isEmpty(view_pwd.getText().toString()))
                    view_pwd.setSelection(view_pwd.getText().toString().length());
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_accout_login;
    }

    @Override
    protected void initViews() {
        // Restores the remember flag and any saved account and password; an empty saved value
        // leaves that field as the layout set it.
        view_checkbox.setChecked(App.getPreferences().isRememberPwd());
        String account = App.getPreferences().getRememberedAccount();
        String pwd = App.getPreferences().getRememberedPwd();
        if (!TextUtils.isEmpty(account)) {
            view_account.setText(account);
            view_account.setSelection(account.length());
        }
        if (!TextUtils.isEmpty(pwd))
            view_pwd.setText(pwd);
    }

    /**
     * Parent fragment set in onAttach; every result path reports to it.
     */
    LoadingView callback;

    @Override
    protected void initViews2() {
        buildComponent().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the parent fragment to implement LoadingView and throws
        // ClassCastException otherwise; with no parent fragment, callback is null.
        callback = (LoadingView) getParentFragment();
    }

    @Override
    public void onUserInfo(int code, String msg, User user) {

        // The parent receives the result first. A DownloadCallback event is posted on RxBus only
        // on code 1, and any other code shows msg as a toast.
        callback.showContent();
        callback.onResult(code, msg);

        if (code == 1) {
            com.michaelflisar.rxbus2.RxBus.get().send(new DownloadCallback());
        } else {
            ToastUtils.show2(msg);
        }

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        callback.showContent();
        callback.onResult(-1, "登录失败");
    }

}
