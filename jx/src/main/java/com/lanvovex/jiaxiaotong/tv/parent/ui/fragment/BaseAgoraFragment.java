/*
 * Base fragment for screens that use an RtcEngine. On attach it stores the host activity, which
 * must implement OnFragmentInteractionListener. On create it either calls onNoNetwork or runs the
 * permission chain, whose requestPermission starts the application's worker thread. The engine,
 * its config and its event handler are then read through that worker thread, which the application
 * holds. onDestroy lets the subclass release its resources before the application releases the
 * engine.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.netease.base.util.NetworkUtil;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseFragment;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.EngineConfig;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.MyEngineEventHandler;
import com.lanvovex.jiaxiaotong.tv.parent.openlive.model.WorkerThread;

import io.agora.rtc.RtcEngine;

public abstract class BaseAgoraFragment extends BaseFragment {

    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(BaseActivity.class);
    protected Activity activity;
    protected OnFragmentInteractionListener listener;

    /**
     * Because requestPermission returns true, && never short-circuits, so all three calls run and
     * each one calls startWorkerThread.
     */
    private boolean checkPermissions() {
        return requestPermission(Manifest.permission.RECORD_AUDIO, 2) && requestPermission(Manifest.permission.CAMERA, 3) && requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
    }

    /**
     * Hook that runs instead of the permission chain when no network is available; it is empty by
     * default, so the worker thread is not started in that case.
     */
    protected void onNoNetwork() {

    }

    protected abstract void initViews();

    // Starts the worker thread and always reports the permission as granted
    public boolean requestPermission(String permission, int requestCode) {
        ((TalretixApplication)activity.getApplication()).startWorkerThread();

        return true;
    }

    protected abstract void releaseResources();


    /**
     * Reads activity, so calling it before onAttach throws a NullPointerException.
     */
    public final WorkerThread getWorkerThread() {
        return ((TalretixApplication) activity.getApplication()).getWorkerThread();
    }

    /**
     * Returns null instead of throwing when the application has no worker thread, for example
     * after onNoNetwork, so callers must check the result.
     */
    public RtcEngine getRtcEngine2() {
        WorkerThread worker = getWorkerThread();
        Log.i("RtcEngine","worker=" + worker);
        RtcEngine result = null;
        if(worker == null) {

            Log.i("RtcEngine","worker == null");
        } else {
            result = worker.getRtcEngine();
        }

        return result;
    }

    public final EngineConfig getEngineConfig2() {
        return getWorkerThread() == null ? null : getWorkerThread().getEngineConfig();
    }

    public final MyEngineEventHandler getEventHandler() {
        return getWorkerThread() == null ? null : getWorkerThread().eventHandler();
    }

     @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored before the listener check because onCreate and getWorkerThread reach the
        // application through it.
        this.activity = activity;
        // 当前的activity 是否实现了OnFragmentInteractionListener 这个接口
        if (activity instanceof OnFragmentInteractionListener) {
            // 强转activity 为 OnFragmentInteractionListener
            this.listener = (OnFragmentInteractionListener) activity;
        } else {
            // 如果activity的没有实现OnFragmentInteractionListener 接口
            // 抛出RuntimeException 让程序员让activiy实现这个接口
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 判断网络是否可用
        if (!NetworkUtil.isNetAvailable(activity)) {
            onNoNetwork();
        } else {
            checkPermissions();
        }
    }

    /**
     * Subclass resources are released first; the application then releases the shared engine.
     */
    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
        TalretixApplication.getInstance().releaseRtcEngine();
    }
}
