/*
 * QR code login hosted inside a parent fragment that implements LoadingView, using two presenters.
 * presenterA loads the QR code and runs third-party login, and presenterB runs account login.
 * initViews requests the code, onQrCode shows it, and onQrStatus shows status text below it. When
 * onQrUser receives the scanned user, a user name with a password starts account login; otherwise
 * a non-empty extra value starts third-party login. Account results arrive in onUserInfo and
 * third-party results in onQrLoginUser, and both post a DownloadCallback on RxBus on code 1 before
 * clearing the parent's loading state.
 */
package com.talretix.tv.ui.mine.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseFragment2P;
import com.talretix.tv.user.QrLoginContract;
import com.talretix.tv.user.UserContract;
import com.talretix.tv.model.bean.QrUser;
import com.talretix.tv.model.bean.User;
import com.talretix.tv.model.download.DownloadCallback;
import com.talretix.tv.presenter.login.LoginPresenter;
import com.talretix.tv.presenter.login.QrLoginPresenter;
import com.talretix.tv.ui.mine.loading.LoadingView;
import com.talretix.tv.util.AesUtils;
import com.talretix.tv.util.EncryptUtil;
import com.talretix.tv.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginQrFragment extends BaseFragment2P<QrLoginPresenter, LoginPresenter> implements UserContract.View2, QrLoginContract.View2 {

    @BindView(R.id.qrcode)
    ImageView view_qrcode;

    @BindView(R.id.expire)
    TextView view_expire;

    /**
     * Parent fragment set in onAttach; the cast there requires it to implement LoadingView.
     */
    LoadingView callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (LoadingView) getParentFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_qr_login;
    }

    @Override
    protected void initViews3() {
        buildComponent().inject(this);
    }

    @Override
    protected void initViews() {
        presenterA.loadQrCode();
        // The status text stays hidden until onQrStatus reports something.
        view_expire.setVisibility(View.GONE);
    }

    @Override
    public void onQrCode(int code, Bitmap bitmap) {
        view_qrcode.setImageBitmap(bitmap);
        // The white background is set together with the bitmap, so it appears only once a code has
        // loaded.
        view_qrcode.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onQrStatus(int code, String msg, Object obj) {
        view_expire.setVisibility(View.VISIBLE);
        view_expire.setText(msg);
    }

    @Override
    public void onQrUser(QrUser data) {
        String userName = data.getYongHuMing();//账号
        String mfwm = data.getMiMa();//密码
        String mid = data.getExtra();//第三方登录
        callback.showLoading();
        // Account login wins when both a user name and a password are present, even if extra is
        // set too; extra is then passed on to decide how the password is handled.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(mfwm)) {
            loginWithQrUser(data, userName, mfwm, mid);
        } else if (!TextUtils.isEmpty(mid)) {
            loginThirdParty(mid);
        }
    }

    @Override
    public void onQrLoginUser(int code, String msg, User user) {
        Log.d("LoginQrFragment", "第三方登录回调");
        if (code == 1) {
            com.michaelflisar.rxbus2.RxBus.get().send(new DownloadCallback());
            ToastUtils.show2(msg);
        } else {
            ToastUtils.show2(msg);
        }
        callback.showContent();
    }

    @Override
    public void onUserInfo(int code, String msg, User user) {
        Log.d("LoginQrFragment", "账号登录成功回调");
        if (code == 1) {
            com.michaelflisar.rxbus2.RxBus.get().send(new DownloadCallback());
            ToastUtils.show2("登录成功");
        } else {
            ToastUtils.show2(msg);
        }

        // On every account result, clears the loading state and passes code and msg to the parent.
        callback.showContent();
        callback.onResult(code, msg);
    }

    @Override
    public void hideLoading() {
        // On top of the base behaviour, reports a failed login to the parent with code -1.
        super.hideLoading();
        callback.showContent();
        callback.onResult(-1, "登录失败");
    }

    //第三方登录
    private void loginThirdParty(String mid) {
        // mid is Base64-encoded JSON. jingDu and weiDu are always sent as 0. The keys id,
        // diSanFangLeiXing, screen_name, gender and userImg are required. unionId and accessToken
        // are optional. A parse error or a missing key is reported as a failed login, and no request is sent.
        try {
            String _str = new String(Base64.decode(mid, Base64.DEFAULT));
            JSONObject json = new JSONObject(_str);
            json.put("jingDu", 0);
            json.put("weiDu", 0);

            // The cast throws if diSanFangLeiXing is not a JSON string, and the catch below
            // handles that.
            String diSanFangLeiXing = (String) json.get("diSanFangLeiXing");

            Map<String, Object> params = new HashMap<>();
            params.put("yingSheId", json.get("id"));
            params.put("diSanFangLeiXing", diSanFangLeiXing);
            params.put("leiXing", 1);
            params.put("niCheng", json.get("screen_name"));
            // xingBie is 1 only when gender is "M"; "F" or any other value gives 0.
            params.put("xingBie", json.get("gender").equals("M") ? 1 : 0);
            params.put("touXiang", json.get("userImg"));
            params.put("jingDu", json.get("jingDu"));
            params.put("weiDu", json.get("weiDu"));

            if (json.has("unionId")) {
                params.put("unionId", json.get("unionId"));
            }

            if (json.has("accessToken")) {
                params.put("accessToken", json.get("accessToken"));
            }

            presenterA.thirdPartyLogin(params);
        } catch (Exception e) {
            e.printStackTrace();
            callback.showContent();
            callback.onResult(-1, "登录失败");
        }
    }

    //账号登录
    private void loginWithQrUser(QrUser data, String userName, String mfwm, String mid) {
        String jingduString = String.valueOf(data.getJingDu());
        String weiduString = String.valueOf(data.getWeiDu());
        String mimaString = null;
        try {

            // With extra present, its decoded JSON decides how the password is handled. If
            // shouJiXiTong equals ios, ignoring case, the password goes through
            // EncryptUtil.encrypt; otherwise it is sent as received. For example,
            // {"shouJiXiTong":"iOS"} is encrypted and {"shouJiXiTong":"android"} is passed
            // unchanged. Without extra, the password is AES-decrypted with App.seedKey.
            if (!TextUtils.isEmpty(mid)) {
                String _str = new String(Base64.decode(mid, Base64.DEFAULT));
                JSONObject json2 = new JSONObject(_str);
                if (json2.has("shouJiXiTong")) {
                    Object sjxt = json2.opt("shouJiXiTong");
                    if (sjxt.toString().equalsIgnoreCase("ios")) {
                        // The null fallback applies only to an empty password, and onQrUser never
                        // calls this method with one.
                        mfwm = !TextUtils.isEmpty(mfwm) ? EncryptUtil.encrypt(mfwm) : mimaString;
                    }
                }
            } else {
                mfwm = !TextUtils.isEmpty(mfwm) ? AesUtils.decrypt(App.seedKey, mfwm) : mimaString;
            }

            presenterB.login(userName, mfwm);

        } catch (Exception e) {
            // A Base64, JSON or crypto error reports a failed login to the parent, and
            // presenterB.login is not called.
            e.printStackTrace();
            callback.showContent();
            callback.onResult(-1, "登录失败");
        }
    }

    /**
     * Hides the previous status text and requests a new code; the new bitmap arrives in onQrCode.
     */
    public void refreshQrCode() {
        view_expire.setVisibility(View.GONE);
        presenterA.loadQrCode();
    }
}
