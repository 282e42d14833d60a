/*
 * Splash screen that starts BaseDataService and then moves on to MainActivity. When base data is
 * already stored in preferences it waits 3 seconds, starts AutoLoginService if the conditions
 * hold, and opens MainActivity; otherwise it shows a loading view and waits for a
 * "BaseDataService" broadcast, then waits another 3 seconds. onDestroy unregisters the receiver
 * and drops pending delayed runs so none opens MainActivity after destruction.
 */
package com.talretix.tv.ui.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.SimpleActivity;
import com.talretix.tv.service.AutoLoginService;
import com.talretix.tv.service.BaseDataService;

public class SplashActivty extends SimpleActivity {


    /**
     * Shared by both startup paths and created in initData; onDestroy uses it without a null
     * check.
     */
    private Handler handler;
    
    @BindView(R.id.content)
    RelativeLayout content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }
    /**
     * Non-null only on the path without stored base data, which is why onDestroy checks it.
     */
    private BaseDataReceiver receiver;

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initData() {

        Intent service = new Intent(this, BaseDataService.class);
        startService(service);

        handler = new Handler();
        // Only null versus non-null is tested, so an empty stored string still counts as data and
        // takes the 3-second path.
        SharedPreferences preferences = getSharedPreferences("my_sp", Context.MODE_PRIVATE);
        String baseData = preferences.getString("base_data", null);
        if(baseData != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Auto-login starts only when the stored username and password are both
                    // non-empty and the user has not logged out (exit mark).
                    if(!TextUtils.isEmpty(App.getPreferences().getRememberedAccount())&&!TextUtils.isEmpty(App.getPreferences().getRememberedPwd())&&!App.getPreferences().isExitLoginMark())	{
                        Intent mainServer=new Intent(SplashActivty.this,AutoLoginService.class);
                        startService(mainServer);}
                    openMainActivity();
                }
            },3000);
        } else {
            // emptyView covers content with a loading state until the receiver switches it to its
            // result state.
            emptyView=createEmptyView(this,content);
            emptyView.showLoading(true);
            receiver=new BaseDataReceiver();
            IntentFilter filter=new IntentFilter("BaseDataService");
            registerReceiver(receiver, filter);
        }
    }

    private class BaseDataReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter admits only this action, so the check passes for every broadcast the
            // receiver gets.
            if(action.equals("BaseDataService")) {
                emptyView.showResult(true, false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openMainActivity();
                    }
                },3000);
            }
        }
    }

    /**
     * 打开主Activity
     */
    public void openMainActivity() {
        // finish removes the splash from the back stack, so backing out of MainActivity does not
        // return here.
        Intent intent = new Intent();
        intent.setClass(SplashActivty.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
