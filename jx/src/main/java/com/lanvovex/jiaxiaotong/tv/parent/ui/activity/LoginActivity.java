/*
 * Login screen that shows its login pages in a ViewPager, takes one location fix and hands it to
 * the pager adapter, and starts a base-data loading service. onCreate sets the layout, configures
 * the analytics agent, binds views and then runs initData, which needs the bound viewpager before
 * it can set the adapter. The adapter's items are used by index: item 0 is cast to
 * LoginQRCodeFragment to receive the menu key, and item 1's view supplies the password field. The
 * location client is stopped after its first fix or when the activity pauses.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.account.authenticator.AuthenticatorActivity;
import com.lanvovex.jiaxiaotong.tv.parent.service.LoadBaseDataService;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.LoginQRCodeFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.OnAccountFragmentListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.OnQRCodeFragmentListener;
import com.lanvovex.jiaxiaotong.tv.parent.util.ActivityUtil;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends AuthenticatorActivity implements BDLocationListener, OnAccountFragmentListener, OnQRCodeFragmentListener {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private LoginPagerAdapter pagerAdapter;
    private LocationClient locationClient;

    /**
     * Only configures the analytics agent and shows nothing: debug mode on, automatic
     * activity-duration tracking off, encryption on, a 1000 ms session continue interval and the
     * normal scenario type.
     */
    private void showProgress() {
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.enableEncrypt(true);
        //设置可持续化时间间隔
        MobclickAgent.setSessionContinueMillis(1000);
        MobclickAgent.setScenarioType(LoginActivity.this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void initData() {
        // Registering this activity as the listener routes each fix to onReceiveLocation below.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(this);
        locationClient.start();

        startService(new Intent(this, LoadBaseDataService.class));

        // Defaults to false when the extra is absent; the flag is handed to the adapter unchanged.
        final boolean isFromPushClicked = getIntent().getBooleanExtra("args_finish_login_immediately", false);

        pagerAdapter = new LoginPagerAdapter(getSupportFragmentManager(), isFromPushClicked);

        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new LoginPageChangeListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        showProgress();
        // Must run before initData, because initData dereferences viewpager, which is still null
        // until binding.
        ButterKnife.bind(this);
        initData();
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected EditText getPasswordField() {
        // Assumes item 1 is the account page and that its view has already been created, since
        // getView is dereferenced directly.
        Fragment accountFragment = pagerAdapter.getItem(1);
        return (EditText) accountFragment.getView().findViewById(R.id.ed_login_pwd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        // The menu key is always consumed here; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            ((LoginQRCodeFragment) pagerAdapter.getItem(0)).onKeyDown(keyCode, event);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    public void onSwitchLoginType(int item) {
        viewpager.setCurrentItem(item);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        double latitude = bdLocation.getLatitude();
        double longitude = bdLocation.getLongitude();
        if (pagerAdapter != null) {
            pagerAdapter.setLocation(latitude, longitude);

        }

        // Stopping after the first fix means the adapter gets a single location for each start,
        // and the stop happens even when the adapter is null.
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // initData is the only place that starts the client, so a resume after this pause gets no
        // further fixes.
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    public void getValidationError() {
        // Only sets result code 5; it does not finish the activity.
        setResult(5);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ActivityUtil.onScreenTouched(LoginActivity.this);
        return super.onTouchEvent(event);
    }
}
