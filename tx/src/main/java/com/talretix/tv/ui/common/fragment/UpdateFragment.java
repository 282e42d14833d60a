/*
 * Offers an app update in a blurred dialog. Once the user accepts, it downloads the package
 * through a bound download service, shows progress and hands the finished file to the installer.
 * The url comes from the arguments, and the file name is the url's base64 MD5 followed by
 * talretix.apk. onOk switches to the progress panel, registers the listener and binds the service,
 * and onServiceConnected then starts the download. Cancel, stop and back before completion also
 * finish the host activity. Dismissal removes the listener and onDestroy unbinds the service.
 */
package com.talretix.tv.ui.common.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.tv.R;
import com.talretix.tv.component.FileUtils;
import com.talretix.tv.component.OkhttpDownloadService;
import com.talretix.tv.util.ApkInstaller;
import com.talretix.tv.util.Md5Utils;
import com.talretix.tv.util.ToastUtils;
import com.talretix.tv.util.okhttp.DownloadInfo;
import com.talretix.tv.util.okhttp.DownloadServiceConnector;

import java.io.File;

public class UpdateFragment extends com.github.lany192.blurdialog.BlurDialogFragment implements ServiceConnection {

    /**
     * Kept from onAttach so the completion callback can pass it to the installer; cleared in
     * onDetach.
     */
    private Activity activity;
    private String url;
    @BindView(R.id.container)
    LinearLayout view_container;
    @BindView(R.id.content)
    RelativeLayout view_content;
    @BindView(R.id.content_newversion)
    LinearLayout view_content_newversion;
    @BindView(R.id.content_download)
    LinearLayout view_content_download;
    @BindView(R.id.progress)
    ProgressBar view_progress;
    /**
     * Suffix only; onCreate prefixes it with the url hash, so different urls get different file
     * names.
     */
    private String apkFileName = "talretix.apk";
    /**
     * Set only on completion; the back key finishes the activity only while this is false.
     */
    private boolean downloadFinished;
    /**
     * Assigned in onActivityCreated; onOk, onStop and onDismiss all use it.
     */
    private DownloadServiceConnector downloadManager;
    /**
     * Stays null until onOk binds the service; onDestroy unbinds only when a token exists.
     */
    private DownloadServiceConnector.BindToken downloadHandle;
    private OkhttpDownloadService.DownloadListener downloadListener = new OkhttpDownloadService.DownloadListener() {

        @Override
        public void onProgress(float progress, DownloadInfo info) {
            Log.i("UpdateFragment", "下载进度：" + progress);
            // Recomputed from byte counts rather than the progress argument and scaled to the
            // bar's max: 250 of 1000 bytes with max 100 gives 25. A total of 0 gives NaN or
            // infinity, which the cast turns into 0 or Integer.MAX_VALUE, and setProgress clamps
            // that to the bar's range.
            int value = (int) ((info.getDownloadedLength() * 1.0 / info.getTotalLength()) * view_progress.getMax());
            view_progress.setProgress(value);
        }

        @Override
        public void onComplete(DownloadInfo info) {
            Log.i("UpdateFragment", "下载完成");
            downloadFinished = true;
            // Sends the DownloadInfo over RxBus so any other subscriber learns of the finished
            // download.
            com.michaelflisar.rxbus2.RxBus.get().send(info);
            // Installs from the path the service reports, using the Activity saved in onAttach as
            // the Context.
            ApkInstaller.install(activity, info.getFilePath());
            dismiss();
        }

        @Override
        public void onError2(DownloadInfo info) {
            ToastUtils.show2("下载失败！");
            // The file at the reported path is deleted on failure, so no partial package stays
            // behind.
            FileUtils.deleteRecursively(new File(info.getFilePath()));
            dismiss();
        }
    };

    @OnClick
    void onOk(View view) {
        view_content_newversion.setVisibility(View.GONE);
        view_content_download.setVisibility(View.VISIBLE);
        // Registering the listener before binding means it is in place when onServiceConnected
        // starts the download.
        downloadManager.addListener(downloadListener);
        // This fragment is the ServiceConnection; the returned token is kept so onDestroy can
        // unbind.
        downloadHandle = downloadManager.bind(getActivity(), this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @OnClick
    void onCancel(View view) {
        dismiss();
        // Declining the update finishes the host activity as well as the dialog.
        getActivity().finish();
    }

    @OnClick
    void onStop(View view) {
        // Cancels the running download for this url before closing the dialog and the activity.
        downloadManager.cancel(url);
        dismiss();
        getActivity().finish();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Once the dialog is dismissed, progress and completion callbacks stop reaching it, even
        // though the service stays bound until onDestroy.
        downloadManager.removeListener(downloadListener);
        System.gc();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadHandle != null) {
            downloadManager.unbind(downloadHandle);
        }
    }

    public static UpdateFragment newInstance(String url) {
        UpdateFragment fragment = new UpdateFragment();
        Bundle args = new Bundle();
        args.putString("arg_url", url);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindKeyListener() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // While the download is unfinished, back closes the dialog and the activity and
                // consumes the key; after completion it returns false so the key is handled as
                // usual.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!downloadFinished) {
                        dismiss();
                        getActivity().finish();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(android.support.v4.app.DialogFragment.STYLE_NORMAL, R.style.Mdialog);
        if (getArguments() != null) {
            url = getArguments().getString("arg_url");
            // The MD5 of the url is prefixed to the suffix; without arguments url stays null and
            // the name stays talretix.apk.
            apkFileName = Md5Utils.base64Md5(url) + apkFileName;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_update, container);
        // Binding fills the panel and progress fields that onOk and the download listener use.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here, before any click can reach onOk, onStop or onDismiss.
        downloadManager = DownloadServiceConnector.getInstance();
        bindKeyListener();
    }

    @Override
    protected boolean isDimmingEnable() {
        return true;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected float getDownScaleFactor() {
        return 4f;
    }

    @Override
    protected int getBlurRadius() {
        return 20;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Runs once the bind from onOk connects, so the service is ready when the download is
        // requested.
        downloadManager.download(url, apkFileName);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
