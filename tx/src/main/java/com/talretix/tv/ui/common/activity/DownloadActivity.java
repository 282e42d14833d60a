/*
 * Downloads one file named in the intent and then closes. initData asks for storage read and write
 * permissions. On grant it binds to the download service through the shared
 * DownloadServiceConnector and keeps the returned token for unbinding in onDestroy; on denial it
 * finishes with a toast. Once the service connects, the download of url into fileName starts.
 * downloadListener is attached only between onResume and onPause; it moves the bar and closes the
 * screen on completion or error.
 */
package com.talretix.tv.ui.common.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.base.SimpleActivity;
import com.talretix.tv.component.FileUtils;
import com.talretix.tv.component.OkhttpDownloadService;
import com.talretix.tv.model.download.DownloadErrorInfo;
import com.talretix.tv.util.ToastUtils;
import com.talretix.tv.util.okhttp.DownloadInfo;
import com.talretix.tv.util.okhttp.DownloadServiceConnector;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Downloads url into fileName through a bound download service, shows the progress, and posts a
 * DownloadErrorInfo event with the outcome: 0 on error, 1 on completion, 2 when leaving through
 * onBackPressedSupport.
 */
public class DownloadActivity extends SimpleActivity implements ServiceConnection {

    @BindView(R.id.view_progress)
    ProgressBar view_progress;


    /**
     * Target name and source address, read from the intent extras "filename" and "url" and used
     * only when the service connects.
     */
    String fileName;
    String url;

    private DownloadServiceConnector downloader;
    /**
     * Token returned by bind and passed back to unbind in onDestroy; it stays null if permission
     * was refused.
     */
    private DownloadServiceConnector.BindToken downloadToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected void initData() {
        downloader = DownloadServiceConnector.getInstance();
        com.permissions.rx.PermissionRequester rxPermissions = new com.permissions.rx.PermissionRequester(this);
        Observable<Boolean> observable = rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        observable.subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // 已经申请权限
                    downloadToken = downloader.bind(DownloadActivity.this, DownloadActivity.this);
                } else {
                    // 未获取权限
                    finish();
                    ToastUtils.show2("权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                }
            }
        });

        fileName = getIntent().getStringExtra("filename");
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void onResume() {
        super.onResume();
        downloader.addListener(downloadListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        downloader.removeListener(downloadListener);
    }

    @Override
    public void onBackPressedSupport() {
        // Sends the leave event before the default back handling closes the screen; the zero
        // transition arguments remove the exit animation.
        com.michaelflisar.rxbus2.RxBus.get().send(new DownloadErrorInfo(2, null, null));
        super.onBackPressedSupport();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        downloader.unbind(downloadToken);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The only place the transfer starts; it waits until the binding reports a live
        // connection.
        downloader.download(url, fileName);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.i("DownloadActivity", "onServiceDisconnected");
    }

    /**
     * Registered in onResume and removed in onPause, so progress, completion and error callbacks
     * reach this screen only while it is in the foreground.
     */
    OkhttpDownloadService.DownloadListener downloadListener = new OkhttpDownloadService.DownloadListener() {

        @Override
        public void onProgress(final float percent, DownloadInfo downloadInfo) {
            Log.i("DownloadActivity", "下载进度：" + percent);

            long downloadedLength = downloadInfo.getDownloadedLength();
            long totalLength = downloadInfo.getTotalLength();
            // The bar follows the byte counts rather than the percent argument, which is only
            // logged: 2,500,000 of 10,000,000 bytes with a max of 100 gives 0.25 and progress 25.
            double divide = downloadedLength * 1.0 / totalLength;
            int progress = (int) (divide * view_progress.getMax());
            view_progress.setProgress(progress);


        }

        @Override
        public void onComplete(DownloadInfo downloadInfo) {
            Log.i("DownloadActivity", "下载完成");
            com.michaelflisar.rxbus2.RxBus.get().send(new DownloadErrorInfo(1, null, downloadInfo));
            finish();
        }

        @Override
        public void onError2(DownloadInfo downloadInfo) {
            ToastUtils.show2("下载失败！");
            // Deletes whatever was written at the download's file path, so no partial file is
            // left, before the failure event is posted.
            FileUtils.deleteRecursively(new File(downloadInfo.getFilePath()));
            com.michaelflisar.rxbus2.RxBus.get().send(new DownloadErrorInfo(0, null, null));
            finish();
        }

    };

}
