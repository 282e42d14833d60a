/*
 * Runs the personal page of the TV app. onCreate wires focus and click handling on five items,
 * shows the installed version and an update dot taken from the launching intent, starts a version
 * check, and sends a first balance query. Results return through the PersonalView callbacks:
 * showVersionCheckResult opens one of two dialogs, and showBalance writes the formatted amount.
 * loadPayInfo and loadCouponInfo store a user type, show the progress bar and query again with a
 * different callback. The token and date set in onCreate go with every query, so these methods
 * depend on onCreate having run first.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.entertainment.helper.ChatRoomMemberCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.base.UserTypes;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.CheckVersionResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.YuEResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.AlertDialogBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.UpdateCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ErrorCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.LoadingView2;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.PersonalView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.BalancePresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.CommentPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.NavigationPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.util.AppInfoUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.FocusHelper;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.PriceFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PersonalPageActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener
        , UpdateCallback, PersonalView, LoadingView2 {

    private TextView balanceText;
    TextView rechargeText;
    private TextView versionText;
    private TextView couponText;
    private CommentPresenter versionPresenter;
    private BalancePresenter balancePresenter;
    private NavigationPresenter navigationPresenter;
    private boolean updateAvailable = false;
    private boolean loggingOut = false;
    ProgressBar loadingBar;
    /**
     * Download address from the latest check result; set only when that result says an update is
     * needed.
     */
    String latestAppUrl;
    String token;
    /**
     * Current date in yyyy-MM-dd form, using the device's default time zone; it is sent with every
     * balance query.
     */
    String today;
    String studentId;
    String schoolId;
    /**
     * Sent to the presenter as a decimal string, so type 2 goes out as "2".
     */
    int userType;

    /**
     * Clears the stored account and the chat room member cache before logging out of the NIM
     * AuthService; onClick finishes the screen straight after this returns.
     */
    private void logout2(){
        Log.e("PersonalPageActivity","正在退出....");
        Log.e("PersonalPageActivity","清空账号密码.");
        LoginUtil.clearAccount();
        Log.e("PersonalPageActivity","清空聊天室成员资料缓存.");
        ChatRoomMemberCache.getInstance().clear();
        NIMClient.getService(AuthService.class).logout();
        Log.e("PersonalPageActivity","退出网易.");
    }

    @Override
    public void showVersionCheckResult(CheckVersionResult result) {
        // needUpdate picks the dialog: the update offer, whose confirm listener receives this
        // activity as its UpdateCallback, or a plain notice that the app is already current.
        if(result.needUpdate()){
            latestAppUrl = result.getZuiXinAppDiZhi();
            updateAvailable = true;
            new AlertDialogBuilder(this)
                    .setTitle("版本更新")
                    .setMessage("检测到影课TV有新的版本\n              是否立即更新？")
                    .setConfirmListener(new UpdateClickListener(this))
                    .create()
                    .show();
        }else {
            new AlertDialogBuilder(this)
                    .setMessage("已经是最新版本了")
                    .create()
                    .show();
        }

    }

    @Override
    public void showBalance(YuEResult result) {
        // The yuan sign is prefixed to whatever PriceFormatter returns for the KeYongJinE value.
        String balance = "￥" + PriceFormatter.format(result.getKeYongJinE());
        balanceText.setText(balance);
    }

    @Override
    public void onRequestError(Throwable error) {

    }

    @Override
    public void onRequestFailed(Throwable error, String response) {

    }

    @Override
    public void onRequestFailedWithCode(Throwable error, String response, ErrorCallback errorCallback) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void loadPayInfo() {
        // The type is saved before querying, so later LoginUtil.getUserType reads, such as the one
        // in onCreate, return it.
        LoginUtil.saveUserType(this, UserTypes.PAY_TYPE);
        userType = UserTypes.PAY_TYPE;
        loadingBar.setVisibility(View.VISIBLE);
        // The result goes to BalanceCallback rather than UserInfoCallback, which handles the query
        // made in onCreate.
        balancePresenter.queryBalance(new BalanceCallback(this), token, today, studentId, schoolId, userType + "");
    }

    /** The role dialog's parent choice: the wallet balance. */
    @Override
    public void onUpdate() {
        loadPayInfo();
    }

    /** The role dialog's other choice: the coupons. */
    @Override
    public void onCancel() {
        loadCouponInfo();
    }

    @Override
    public void onPayError(Throwable error) {

    }

    @Override
    public void loadCouponInfo() {
        LoginUtil.saveUserType(this, UserTypes.COUPON_TYPE);
        userType = UserTypes.COUPON_TYPE;
        loadingBar.setVisibility(View.VISIBLE);
        // The coupon label is reset to its resource string before the query is sent.
        couponText.setText(getResources().getString(R.string.coupon));
        balancePresenter.queryBalance(new CouponCallback(this), token, today, studentId, schoolId, userType + "");
    }

    @Override
    public void onCouponError(Throwable error) {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onClick(View v) {
        // Only four ids are handled; R.id.personal is also routed here but matches no case, so
        // clicking it does nothing.
        switch (v.getId()){
            case R.id.my_order:
                navigationPresenter.openOrders();
                break;
            case R.id.my_timetable:
                startActivity(new Intent(this, TimetableActivity.class));
                break;
            case  R.id.my_recharge:
                startActivity(new Intent(PersonalPageActivity.this, TalretixShopActivity.class));
                break;
            // The session is cleared first, then the screen closes.
            case R.id.logout:
                logout2();
                finish();
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            FocusHelper.onFocusGained(v);
        }else {
            FocusHelper.onFocusLost(v);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);

        findViewById(R.id.personal).setOnFocusChangeListener(this);
        findViewById(R.id.my_timetable).setOnFocusChangeListener(this);
        findViewById(R.id.my_recharge).setOnFocusChangeListener(this);
        findViewById(R.id.my_order).setOnFocusChangeListener(this);
        findViewById(R.id.logout).setOnFocusChangeListener(this);

        findViewById(R.id.personal).setOnClickListener(this);
        findViewById(R.id.my_timetable).setOnClickListener(this);
        findViewById(R.id.my_recharge).setOnClickListener(this);
        findViewById(R.id.my_order).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);

        balanceText = (TextView) findViewById(R.id.balance);
        rechargeText = (TextView) findViewById(R.id.my_recharge_text);
        versionText = (TextView) findViewById(R.id.version);
        couponText = (TextView) findViewById(R.id.coupon);
        loadingBar = (ProgressBar) findViewById(R.id.pb_login);
        View dot = findViewById (R.id.dot);
        // When the array is present, its element at index 1 follows the "V" prefix; when it is
        // null, the label keeps its layout text.
        Object[] versionInfo = AppInfoUtil.getVersionInfo(this);
        if(versionInfo != null){
            String currentVersion = "当前版本号V" + versionInfo[1];
            versionText.setText(currentVersion);
        }

        // The extra defaults to false, so a launch without it hides the dot; INVISIBLE keeps the
        // dot's space in the layout.
        if(getIntent().getBooleanExtra("arg_need_update" ,false))
            dot.setVisibility(View.VISIBLE);
        else {
            dot.setVisibility(View.INVISIBLE);
        }
        versionPresenter = new CommentPresenter(this);
        balancePresenter = new BalancePresenter();
        navigationPresenter = new NavigationPresenter(this);
        versionPresenter.checkVersion();
        token = LoginUtil.getToken(this);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        today = sdf.format(new Date());
        LoginResult.User user = LoginUtil.getUser(this);
        // The stored type is the default. A user whose LeiXing is 2 or lower overrides it, so 1
        // gives 1. A higher value, such as 5, falls back to the stored type.
        userType = LoginUtil.getUserType(this);
        if(user != null){
            int type = user.getLeiXing();
            if(type <= 2)
                userType = type;
            else
                userType = LoginUtil.getUserType(this);
        }
        // This first query uses the type chosen above, and UserInfoCallback receives its result.
        balancePresenter.queryBalance(new UserInfoCallback(this), token, today, studentId, schoolId, userType + "");


     }
}
