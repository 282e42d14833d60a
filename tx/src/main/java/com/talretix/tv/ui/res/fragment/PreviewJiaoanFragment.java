/*
 * Opens a resource document: it asks the presenter for details, hands the response to the host
 * activity, then opens the first listed file. A copy already in the app cache directory opens
 * directly. Otherwise the fragment subscribes to download events and starts DownloadActivity, then
 * opens the saved file when a completion event for the same URL arrives. H5 documents go to
 * H5DocActivity, and other files go to FileOpener.
 */
package com.talretix.tv.ui.res.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.resource.callback.LessonPlanDetailContract;
import com.talretix.tv.model.bean.MyResDetailJiaoanResponse;
import com.talretix.tv.model.download.DownloadErrorInfo;
import com.talretix.tv.presenter2.MyResDetailJiaoanPresenter;
import com.talretix.tv.ui.common.activity.DownloadActivity;
import com.talretix.tv.ui.common.activity.H5DocActivity;
import com.talretix.tv.ui.myres.callback.BaseResultCallback;
import com.talretix.tv.util.FileOpener;
import com.talretix.tv.util.okhttp.DownloadInfo;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;

import io.reactivex.functions.Consumer;

import java.io.File;

public class PreviewJiaoanFragment extends BaseFragment<MyResDetailJiaoanPresenter> implements LessonPlanDetailContract.Callback {

    private static final String ARG_RES_ID = "ARG_RES_ID";

    private BaseResultCallback callback;

    private String resId;//资源ID

    /**
     * resId is kept in the arguments bundle so onCreate can read it back, including after the
     * fragment is recreated.
     */
    public static PreviewJiaoanFragment newInstance(String resId) {
        PreviewJiaoanFragment fragment = new PreviewJiaoanFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RES_ID, resId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resId = getArguments().getString(ARG_RES_ID);
        }
    }

    @SuppressLint("SetTextI18n")

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement BaseResultCallback; any other activity fails here rather than at
        // the first result.
        if (!(activity instanceof BaseResultCallback)) {
            throw new IllegalStateException(activity.getClass().getName() + " 必须实现 " + BaseResultCallback.class.getName());
        }
        callback = (BaseResultCallback) activity;
    }

    @Override
    public void onDestroy() {
        // Disposes the RxBus subscriptions bound to this fragment, including the download
        // listeners added in openJiaoan.
        RxDisposableManager.unsubscribe(this);
        super.onDestroy();
    }

    @Override
    protected void initViews2() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_preview_market_res_kejian_jiaoan;
    }

    @Override
    protected void initViews() {
        //返回资源详情
        presenter.loadJiaoanDetail(resId);
    }

    @Override
    public void onLessonPlanDetail(int code, String msg, MyResDetailJiaoanResponse response) {
        // The host is notified first, even for an empty list. A NullPointerException from a null
        // response or from inside openJiaoan is only printed, leaving the screen unchanged.
        try {
            callback.onResult(response);

            if (response.getList() == null || response.getList().isEmpty() || response.getList().get(0) == null) return;
            openJiaoan(response);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    private void openJiaoan(final MyResDetailJiaoanResponse response) {
        boolean isDestroyed;
        // isDestroyed needs API 17 (JELLY_BEAN_MR1); older devices use isFinishing instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isDestroyed = activity.isDestroyed();
        } else {
            isDestroyed = activity.isFinishing();
        }
        if (!isDestroyed) {
            // For example, item id 42 with extension pdf gives 42.pdf inside
            // App.getCacheDirectory(); the same name is passed to DownloadActivity.
            String fileName = response.getList().get(0).getShiChangZiYuanId() + "." + response.getList().get(0).getTuoZhanMing();
            File file = new File(App.getCacheDirectory(), fileName);
            final boolean isH5Doc = response.getList().get(0).isH5Doc();
            if (file.exists()) {
                openFile(file, isH5Doc);
            } else {
                // The subscription is made before DownloadActivity starts, so a listener already
                // exists when the download reports back. Each uncached open adds one more
                // subscriber, which stays alive until onDestroy.
                RxBusBuilder.create(DownloadErrorInfo.class).withBound(this).subscribe(new Consumer<DownloadErrorInfo>() {
                    @Override
                    public void accept(DownloadErrorInfo info) throws Exception {
                        onDownloadEvent(info);
                    }

                    public void onDownloadEvent(DownloadErrorInfo info) {
                        DownloadInfo downloadInfo = info.downloadInfo;
                        //1：下载完成
                        if (info.code == 1) {
                            com.open.androidtvwidget.utils.OPENLOG.D("下载完成!");
                            Log.i("学习单预览", "下载完成,\nurl1=" + response.getList().get(0).getUrl() + ",\nurl2=" + downloadInfo.getUrl() + ",\nsavepath=" + downloadInfo.getFilePath());
                            // A file opens only for code 1 with a URL equal to this item's content
                            // URL; other codes and other downloads are ignored. The path opened is
                            // the one the download reports, not the cache path computed above.
                            if (response.getList().get(0).getContentUrl().equals(downloadInfo.getUrl())) {
                                openFile(new File(downloadInfo.getFilePath()), isH5Doc);
                            }
                        }
                    }
                });
                // DownloadActivity receives the cache file name and the content URL as extras.
                final Intent intent = new Intent(activity, DownloadActivity.class)
                        .putExtra("filename", fileName)
                        .putExtra("url", response.getList().get(0).getContentUrl());
                startActivity(intent);
            }
        }
    }

    private void openFile(File file, boolean isH5Doc) {
        // isH5Doc, read from the first item, chooses between the in-app H5 viewer, which gets the
        // absolute path, and FileOpener.
        if (isH5Doc) {
            Intent intent = new Intent(activity, H5DocActivity.class).putExtra("H5_FILE_PATH", file.getAbsolutePath());
            startActivity(intent);
        } else {
            FileOpener.openFile(activity, file);
        }
    }
}
