/*
 * Shows a login QR code and reacts to the presenter's results. onActivityCreated builds a
 * LoginPresenter with this fragment as its view and asks for a code if none is shown. The
 * presenter then pushes the bitmap through showQrCode, toggles the expired label, and reports the
 * outcome through onLoginResult or onLoginError. On success the fragment posts an EventBus event,
 * starts MainActivity or asks LoginActivity for validation, and finishes the host. The host held
 * in listener is the context for toasts, navigation and loading, and is null outside the
 * attach-to-detach window.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseFragment;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.LoginActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.MainActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.QRCodeDialogActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ErrorCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.LoginView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.LoginPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.util.ActivityUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * QR-code login screen. The host must implement OnQRCodeFragmentListener and be a LoginActivity
 * for showLoading and onLoginSucceed.
 */
public class LoginQRCodeFragment extends BaseFragment implements LoginView {
    
    
    /**
     * Empty until showQrCode sets a bitmap, and refreshQrCode uses that emptiness to decide
     * whether to request a code.
     */
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    /**
     * Shown by showExpired and hidden again only by hideExpired.
     */
    @BindView(R.id.tv_qrcode_expired)
    TextView tv_qrcode_expired;
    
    /**
     * Stays false unless the arguments carry the flag, and decides where onLoginSucceed sends the
     * user.
     */
    private boolean finishImmediately;
    /**
     * Set in onAttach and cleared in onDetach. The result callbacks check it for null before
     * touching the host.
     */
    private OnQRCodeFragmentListener listener;
    
    // 经纬度
    private double longitude;
    private double latitude;
    /**
     * Null until onActivityCreated, so onKeyDown and refreshQrCode depend on that callback having
     * run.
     */
    private LoginPresenter presenter;
    
    /**
     * The flag goes into the arguments Bundle so it survives fragment re-creation.
     */
    public static LoginQRCodeFragment newInstance(boolean finishImmediately) {
        LoginQRCodeFragment fragment = new LoginQRCodeFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_finish_immediately", finishImmediately);
        fragment.setArguments(args);
        return fragment;
    }
    
    @OnClick(R.id.btn_qr_code_download)
    public void onQRDownLoadClick(View view) {
        // Uses the attached host as the Context, so this relies on listener being set.
        startActivity(new Intent((Context) listener, QRCodeDialogActivity.class));
    }
    
    @OnClick(R.id.switch_login)
    public void onSwitchClick(View view) {
        // Passes 1 as the login type to switch to. LoginAccountFragment passes 0.
        listener.onSwitchLoginType(1);
    }
    
    /**
     * A code is requested only while the image view holds no image. ActivityUtil.init runs either
     * way.
     */
    private void refreshQrCode() {
        // A code already on screen is not requested again. A freshly inflated view has no
        // drawable, so it triggers a load.
        if(iv_qrcode.getDrawable() == null){
            presenter.loadQrCode();
        }
        ActivityUtil.init((Activity) listener);
    }
    
    /**
     * The toast and the event come first. Then, for example, with finishImmediately false
     * MainActivity starts; with true LoginActivity.getValidationError runs instead. In both cases
     * the host finishes.
     */
    private void onLoginSucceed(){
        Toast.makeText((Context) listener, "登录成功", Toast.LENGTH_LONG).show();
        EventBus.getDefault().post("LoginSucceed");
        if(!finishImmediately){
            startActivity(new Intent((Context) listener, MainActivity.class));
        }else{
            ((LoginActivity)listener).getValidationError();
        }
        ((Activity)listener).finish();
    }
    
    /**
     * Parameter order is longitude, latitude, the reverse of LoginAccountFragment.setLocation, so
     * callers must match each fragment.
     */
    public void setLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
    
    /**
     * This is not a framework callback, so the host has to forward key events. MENU always
     * requests a new code, even when one is shown.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
    
        // Other key codes are ignored.
        if (KeyEvent.KEYCODE_MENU == keyCode) {
            presenter.loadQrCode();
        }
    }
    
    @Override
    public void showQrCode(Bitmap bitmap) {
        // Not guarded by a listener check, because it touches only the bound view.
        iv_qrcode.setImageBitmap(bitmap);
    }
    
    @Override
    public void onLoginResult(LoginResult res) {
        // A result that arrives after detach is dropped rather than cast from a null host.
        if (listener == null) return;
        // Unlike account login, nothing is stored locally on success.
        if (res.isSucceed()) {
            // Records the sign-in for analytics using the user id that LoginUtil reads through the
            // host context.
            MobclickAgent.onProfileSignIn(LoginUtil.getUserId((Context) listener));//记录统计用户账户登录情况
    
            onLoginSucceed();
        } else {
            Toast.makeText((Context) listener, res.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    public void showMessage(String message) {
        // Same detach guard as onLoginResult.
        if (listener == null) return;
        Toast.makeText((Context) listener, message, Toast.LENGTH_LONG).show();
    }
    
    @Override
    public void onLoginError(Throwable error) {
        // The error itself is not shown. Only a fixed failure message appears.
        if (listener == null) return;
        Toast.makeText((Context) listener, "登录失败", Toast.LENGTH_LONG).show();
    }
    
    @Override
    public void onErrorDetail(Throwable throwable, String message) {
    }
    
    @Override
    public void onErrorCode(Throwable throwable, String message, ErrorCallback callback) {
    }
    
    @Override
    public void showLoading(boolean b) {
        // The presenter may report loading after detach, when listener is already null.
        if(listener != null)
            ((LoginActivity)listener).loading(b);
    }
    
    /**
     * The expired label stays visible until hideExpired is called.
     */
    @Override
    public void showExpired(String message) {
        // 显示二维码已过期
        tv_qrcode_expired.setText(message);
        tv_qrcode_expired.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onFailure(Throwable error) {
    }
    
    @Override
    public void onRetry() {
    }
    
    @Override
    public void hideExpired() {
        // GONE rather than INVISIBLE, so the label takes no layout space.
        tv_qrcode_expired.setVisibility(View.GONE);
    }
    
    @Override
    public void onComplete() {
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new LoginPresenter(this);
        // The presenter must exist before refreshQrCode, which may call loadQrCode.
        refreshQrCode();
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to a host without the listener interface fails at once instead of at the first
        // click.
        if (activity instanceof OnQRCodeFragmentListener) {
            listener = (OnQRCodeFragmentListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the key the field keeps its default false.
        if (getArguments() != null && getArguments().containsKey("arg_finish_immediately")) {
            finishImmediately = getArguments().getBoolean("arg_finish_immediately");
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_qrcode, container, false);
        // Binding has to happen here, before onActivityCreated reads iv_qrcode in refreshQrCode.
        ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        // After this the guarded callbacks return early, and showExpired and hideExpired still
        // work on the views.
        listener = null;
    }
}
