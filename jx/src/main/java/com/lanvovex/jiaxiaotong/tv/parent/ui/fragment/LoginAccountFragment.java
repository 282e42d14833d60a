/*
 * Shows a username and password form inside the host login activity, sends the entered credentials
 * and the stored location to a LoginPresenter, and handles its results through the LoginView
 * callbacks. On success it records the sign-in and applies the remember-password choice. When that
 * choice is on, it stores an encoded password in UserDataStore and an encrypted copy in the
 * Android AccountManager. It then posts a "LoginSucceed" event and finishes the activity, first
 * starting MainActivity unless finishImmediately is set. The lifecycle sets up state in order:
 * onAttach stores the listener, onCreate the AccountManager and flag, onCreateView the bound
 * views, and onActivityCreated the presenter, data store and prefilled fields.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseFragment;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.store.UserDataStore;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.LoginActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.MainActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ErrorCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.LoginView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.LoginPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.util.CryptoUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.EncodeUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class LoginAccountFragment extends BaseFragment implements LoginView {
    
    @BindView(R.id.ed_login_name)
    EditText ed_login_name;
    @BindView(R.id.ed_login_pwd)
    EditText ed_login_pwd;
    @BindView(R.id.cb_remember_pass)
    CheckBox cb_remember_pass;
    
    /**
     * This is read from the arguments in onCreate and stays false when none were given;
     * onLoginSucceed uses it to choose between starting MainActivity and calling back into
     * LoginActivity.
     */
    private boolean finishImmediately;
    /**
     * This is the host activity, which is also cast to Context, Activity and LoginActivity, so the
     * host has to be a LoginActivity that implements this interface.
     */
    private OnAccountFragmentListener listener;
    private AccountManager accountManager;
    
    // 经纬度
    private double longitude;
    /**
     * Both coordinates stay 0.0 until setLocation is called, and login sends whatever values are
     * current at click time.
     */
    private double latitude;
    private LoginPresenter presenter;
    /**
     * These hold the values last typed or prefilled; onLoginResult reuses them, so they must match
     * what was submitted.
     */
    String loginName;
    String loginPassword;
    
    UserDataStore userDataStore;
    
    public static LoginAccountFragment newInstance(boolean finishImmediately) {
        LoginAccountFragment fragment = new LoginAccountFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_finish_immediately", finishImmediately);
        fragment.setArguments(args);
        return fragment;
    }
    
    @OnClick(R.id.btn_login)
    public void onLoginClick(View view) {
        login();
    }
    
    @OnClick(R.id.switch_login)
    public void onSwitchClick(View view) {
        listener.onSwitchLoginType(0);
    }
    
    /**
     * Values are read when the button is clicked and passed on unchecked, so empty strings reach
     * the presenter as they are.
     */
    private void login() {
        loginName = ed_login_name.getText().toString();
        loginPassword = ed_login_pwd.getText().toString();
        presenter.login(loginName, loginPassword, latitude, longitude);
    }
    
    /**
     * Encrypts the password and finds out whether an account of the fixed type with this name
     * already exists. It then either adds the account or updates its password and avatar, and
     * finally sets an OK result carrying the account name and type on the host activity. Any
     * exception is printed and swallowed, and in that case no result is set.
     */
    private void saveAccount(String userID, String pwd, String touXiang, String name, String loginType) {
        
        try {
            
            String password = pwd;
            boolean isNewAccount = true;
            String encyptPassword = CryptoUtil.encrypt(TalretixApplication.instance, password);
            
            //存储最新登录的账号信息
            
            Account[] accounts = accountManager.getAccountsByType("com.lanvovex.marketresource.tv.parent");
            
            for (Account eachAccount : accounts) {
                // The match uses exact, case-sensitive equality of the account name.
                if (eachAccount.name.equals(name)) {
                    isNewAccount = false;
                    break;
                }
            }
            
            // The same Account object serves both branches, because an Account is identified by
            // its name and type, so it also points to an existing entry.
            Account account = new Account(name, "com.lanvovex.marketresource.tv.parent");
            
            if (isNewAccount) {
                // Creating
                Bundle extras = new Bundle();
                extras.putString(AccountManager.KEY_PASSWORD, encyptPassword);
                extras.putString("avatar", touXiang);
                
                // The encrypted password is stored both as the account password and in the user
                // data under KEY_PASSWORD; the update branch keeps these two in step.
                accountManager.addAccountExplicitly(account, encyptPassword, extras);
                //setSyncAutomatically sets if the account should be synced in the background.
                ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true);
            } else {//存在重复账号，更新对应的password
                accountManager.setPassword(account, encyptPassword);
                accountManager.setUserData(account, AccountManager.KEY_PASSWORD, encyptPassword);
                accountManager.setUserData(account, "avatar", touXiang);
                
            }
            Intent intent = new Intent();
            intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, name);
            intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.lanvovex.marketresource.tv.parent");
            ((LoginActivity) listener).setResultBundle(intent.getExtras());
            ((LoginActivity) listener).setResult(Activity.RESULT_OK, intent);
            
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        
        
    }
    
    
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
    
    /**
     * The account form has no QR view, so a QR code from the presenter is ignored here.
     */
    @Override
    public void showQrCode(Bitmap bitmap) {
        // do nothing
    }
    
    @Override
    public void onLoginResult(LoginResult res) {
        if (res.isSucceed()) {
            MobclickAgent.onProfileSignIn(LoginUtil.getUserId((Context) listener));//记录统计用户账户登录情况
            // A successful result is expected to carry at least one user; only the first one is
            // used, for its id and avatar.
            LoginResult.User user = res.getList().get(0);
            // The checkbox state becomes the stored remember flag, and an unchecked box clears any
            // saved password.
            boolean isAuto = cb_remember_pass.isChecked();
            userDataStore.setRememberPassword(isAuto);
            if (!isAuto) {
                userDataStore.setSavedPassword(null);
            } else {
                if (res.isSucceed()) {
                    // The data store gets an EncodeUtil-encoded password, while saveAccount stores
                    // a separate CryptoUtil-encrypted copy in AccountManager.
                    userDataStore.setSavedPassword(EncodeUtil.encode(loginPassword));
                    saveAccount(user.getYongHuId(), loginPassword, user.getTouXiang(), loginName, "succees");
                    
                }
            }
            // This runs on every successful login, whatever the remember choice.
            onLoginSucceed();
        } else {
            Toast.makeText((Context) listener, res.getMessage(), Toast.LENGTH_LONG).show();
            
        }
    }
    
    @Override
    public void showMessage(String message) {
        Toast.makeText((Context) listener, message, Toast.LENGTH_LONG).show();
    }
    
    /**
     * The activity is finished in both branches; with finishImmediately set,
     * LoginActivity.getValidationError runs instead of starting MainActivity.
     */
    private void onLoginSucceed() {
        EventBus.getDefault().post("LoginSucceed");
        Toast.makeText((Context) listener, "登录成功", Toast.LENGTH_LONG).show();
        if (!finishImmediately) {
            startActivity(new Intent((Context) listener, MainActivity.class));
        } else {
            ((LoginActivity) listener).getValidationError();
        }
        ((Activity) listener).finish();
    }
    
    @Override
    public void onLoginError(Throwable error) {
        Toast.makeText((Context) listener, "登录失败", Toast.LENGTH_LONG).show();
    }
    
    /**
     * These LoginView callbacks do nothing, so users see errors only through failed results,
     * showMessage and onLoginError.
     */
    @Override
    public void onErrorDetail(Throwable throwable, String message) {
    }
    
    @Override
    public void onErrorCode(Throwable throwable, String message, ErrorCallback callback) {
    }
    
    /**
     * The loading state is shown by the host activity, not by this fragment.
     */
    @Override
    public void showLoading(boolean b) {
        ((LoginActivity) listener).loading(b);
    }
    
    
    @Override
    public void showExpired(String message) {
    }
    
    @Override
    public void onFailure(Throwable error) {
    }
    
    @Override
    public void onRetry() {
    }
    
    @Override
    public void hideExpired() {
    }
    
    @Override
    public void onComplete() {
    }
    
    /**
     * The presenter and data store are created here, so a click handled before this point would
     * find the presenter null. Prefilling needs the views bound in onCreateView and the
     * AccountManager from onCreate.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        presenter = new LoginPresenter(this);
        userDataStore = TalretixApplication.get((Context) listener).getDataSource();
        
        if (LoginUtil.getCurrentUser() == null) {
            Account[] accountlist = accountManager.getAccountsByType("com.lanvovex.marketresource.tv.parent");
            if (accountlist.length != 0) {
                // Each stored account overwrites the fields in turn, so the last one wins. With
                // accounts A and B, the form ends up showing B. If decryption fails for one
                // account, the fields keep the previous account's values.
                for (Account account : accountlist) {
                    try {
                        loginName = account.name;
                        loginPassword = accountManager.getPassword(account);
                        loginPassword = CryptoUtil.decrypt(TalretixApplication.instance, loginPassword);
                        
                        ed_login_name.setText(loginName);
                        ed_login_pwd.setText(loginPassword);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            
        } else {
            
            // When a user is already current, the form is filled from LoginUtil's remembered name
            // and password, and only if remembering is enabled.
            if (LoginUtil.isRememberPassword((Context) listener)) {
                loginName = LoginUtil.getLoginName((Context) listener);
                loginPassword = LoginUtil.getPassword((Context) listener, true);
                ed_login_name.setText(loginName);
                ed_login_pwd.setText(loginPassword);
            }
        }
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnAccountFragmentListener) {
            listener = (OnAccountFragmentListener) activity;
        } else {
            // Failing at attach time makes a wrong host show up at once, before any cast of
            // listener later on.
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so getActivity already returns the host here.
        accountManager = AccountManager.get(getActivity());
        if (getArguments() != null && getArguments().containsKey("arg_finish_immediately")) {
            finishImmediately = getArguments().getBoolean("arg_finish_immediately");
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_account, container, false);
        // This fills the @BindView fields and wires the @OnClick methods on the inflated view.
        ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        // The reference to the activity is dropped on detach; the callbacks that cast listener are
        // meant to run only while the fragment is attached.
        listener = null;
    }
}
