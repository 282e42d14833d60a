/*
 * Fragment showing a lesson plan (教案) resource: after injection it asks the presenter for the
 * detail of the resource id passed in its arguments. The presenter answers in onJiaoanDetail,
 * which stores the response and passes it to the host activity. The open button then opens the
 * first file in that response, either from the local cache or by starting DownloadActivity and
 * waiting for a download-finished event on the RxBus. The host activity must implement
 * BaseResultCallback, or attaching fails.
 */
package com.talretix.tv.ui.myres.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.contract.JiaoanDetailContract;
import com.talretix.tv.model.bean.MyResDetailJiaoanResponse;
import com.talretix.tv.model.download.DownloadErrorInfo;
import com.talretix.tv.di.JiaoanPresenter;
import com.talretix.tv.ui.common.activity.DownloadActivity;
import com.talretix.tv.ui.common.activity.H5DocActivity;
import com.talretix.tv.ui.myres.callback.BaseResultCallback;
import com.talretix.tv.util.FileOpener;
import com.talretix.tv.util.SdCardUtil;
import com.talretix.tv.util.ToastUtils;
import com.talretix.tv.util.okhttp.DownloadInfo;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;

public class ResJiaoanFragment extends BaseFragment<JiaoanPresenter> implements JiaoanDetailContract.View2 {
    private static final String ARG_RES_ID = "ARG_RES_ID";

    /**
     * Set only in onCreate from the arguments; null if the fragment was made without newInstance.
     */
    private String resId;

    /**
     * 回调接口
     */
    private BaseResultCallback host;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_myres_jiaoan;
    }

    @Override
    protected void initViews2() {
        buildComponent()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // Needs a cached user; the request uses that user's id together with resId.
        String userId = App.getCachedUser().getYongHuId();
        presenter.loadLessonPlanDetail(userId, resId);
    }

    /**
     * Puts the id into the arguments so it is read again in onCreate, also when the fragment is
     * recreated.
     */
    public static ResJiaoanFragment newInstance(String resId) {
        ResJiaoanFragment fragment = new ResJiaoanFragment();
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

    @Override
    @SuppressLint("SetTextI18n")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast at attach time, so host is set before the fragment is used.
        if (activity instanceof BaseResultCallback) {
            host = (BaseResultCallback) activity;
        } else {
            throw new IllegalStateException(activity.getClass().getName() + " 必须实现 "
                    + BaseResultCallback.class.getName());
        }
    }

    @OnClick(R.id.btn_open)
    void onOpenClick(View view) {
        // Uses the stored response; before the presenter answers it is null and the open does
        // nothing.
        openResource(response);
    }

    /* 教案资源 后台返回的资源详情数据 */
    MyResDetailJiaoanResponse response;
    /**
     * Makes sure the download listener is added to the bus at most once per fragment instance.
     */
    private boolean downloadSubscribed;

    @Override
    public void onJiaoanDetail(int status, String message, MyResDetailJiaoanResponse response2) {
        // response is set before host is called, so a NullPointerException from the host call,
        // printed and swallowed here, still leaves the response stored.
        try {
            response = response2;
            host.onResult(response);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void openResource(MyResDetailJiaoanResponse response2) {
        // Checks run in order: SD card mounted, response present, activity alive, file list not
        // empty; any that fails ends the open quietly, and only the SD card check shows a toast.
        if (!SdCardUtil.isSdCardMounted()) {
            ToastUtils.show2("未安装SD卡，无法下载");
            return;
        }

        if (response == null) {
            return;
        }

        // Activity.isDestroyed exists only from API 17, so older systems check isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return;
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
        }

        if (response2.getList().isEmpty()) {
            return;
        }

        // Only the first list entry is used; an empty list does nothing. The name is id plus
        // extension, e.g. id 123 and extension pdf give "123.pdf".
        String filename = response2.getList().get(0).getWoDeZiYuanId() + "." + response2.getList().get(0).getTuoZhanMing();

        // sd卡缓存
        File localFile = new File(App.getCacheDirectory(), filename);

        // h5 标识
        boolean isH5Doc = response2.getList().get(0).isH5Doc();
        // A cached file with the same id and extension opens at once, with no download.
        if (localFile.exists()) {
            openFile(localFile, isH5Doc);
        } else {
            // 下载
            String url = response2.getList().get(0).getContentUrl();
            // The callback is attached with this fragment before DownloadActivity starts with the
            // same filename and url. Only the first press attaches one, so the file opens once.
            if (!downloadSubscribed) {
                downloadSubscribed = true;
                // The callback holds the fragment only weakly, so a pending subscription does not
                // keep it alive on its own.
                com.michaelflisar.rxbus2.RxBusBuilder.create(DownloadErrorInfo.class)
                        .withBound(this)
                        .subscribe(new DownloadCallback<DownloadErrorInfo>(this, isH5Doc, url));
            }
            // DownloadActivity is started on every press where the file is not cached, even when a
            // listener is already added.
            startActivity(new Intent(activity, DownloadActivity.class)
                    .putExtra("filename", filename)
                    .putExtra("url", url));
        }
    }

    private void openFile(File file, boolean isH5Doc) {
        // H5 documents open in H5DocActivity by absolute path; other files go to FileOpener.
        if (isH5Doc) {
            startActivity(new Intent(activity, H5DocActivity.class)
                    .putExtra("H5_FILE_PATH", file.getAbsolutePath()));
        } else {
            FileOpener.openFile(activity, file);
        }
    }

    /**
     * Raw Consumer; accept casts each event to DownloadErrorInfo, so only such events may reach
     * it.
     */
    private static class DownloadCallback<T extends DownloadErrorInfo> implements Consumer {
        private String url;
        private boolean isH5;
        private WeakReference<ResJiaoanFragment> fragmentRef;

        DownloadCallback(ResJiaoanFragment fragment, boolean isH5, String url) {
            fragmentRef = new WeakReference<>(fragment);
            this.isH5 = isH5;
            this.url = url;
        }

        @Override
        public void accept(Object o) throws Exception {
            onDownloadEvent((DownloadErrorInfo) o);
        }

        public void onDownloadEvent(DownloadErrorInfo downloadErrorInfo) throws Exception {
            DownloadInfo downloadInfo = downloadErrorInfo.downloadInfo;
            ResJiaoanFragment frag = fragmentRef.get();
            // code 1: download finished
            if (downloadErrorInfo.code == 1 && frag != null) {
                com.open.androidtvwidget.utils.OPENLOG.D("下载完成!");
                Log.i("ResJiaoanFragment", "下载完成,\nurl1=" + url +
                        ",\nurl2=" + downloadInfo.getUrl() + ",\nsavepath=" + downloadInfo.getFilePath());
                // Events for other downloads are skipped: the file opens only when the finished
                // url equals the one this callback was made for.
                if (url.equals(downloadInfo.getUrl())) {
                    frag.openFile(new File(downloadInfo.getFilePath()), isH5);
                }
            }
        }
    }
}
