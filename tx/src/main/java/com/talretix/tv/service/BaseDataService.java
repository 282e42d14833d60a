/*
 * Started-only service that asks DataPresenter to load data. When onSettingResult arrives, it
 * broadcasts an intent with action "BaseDataService" and stops itself. The broadcast goes out
 * whatever the code, so receivers learn that loading ended, not whether it succeeded.
 */
package com.talretix.tv.service;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.talretix.tv.base.BaseService;
import com.talretix.tv.common.SettingContract;
import com.talretix.tv.presenter.DataPresenter;

public class BaseDataService extends BaseService<DataPresenter> implements SettingContract.View2 {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void initData() {
        buildComponent().inject(this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter.loadData();
    }

    @Override
    public void onSettingResult(int code, String message, String data) {
        //发送广播
        Intent intent = new Intent("BaseDataService");
        sendBroadcast(intent);
        // Stopping right after the broadcast ends the service once a single load has been
        // reported.
        stopSelf();
    }
}
