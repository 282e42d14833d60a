/*
 * Runs file downloads through the DownloadManager singleton for bound clients and relays progress,
 * completion and failure to registered listeners on the main thread. A client binds, takes the
 * service from DownloadBinder, adds a DownloadListener and calls startDownload. The subscriber
 * built in downloadFile turns each DownloadInfo update into a message for progressHandler, which
 * walks the listener list. Binding also registers a broadcast receiver so a pause action can
 * cancel a task by URL. onDestroy unregisters that receiver and drops queued messages.
 */
package com.talretix.tv.component;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.talretix.tv.util.okhttp.DownloadInfo;
import com.talretix.tv.util.okhttp.DownloadManager;
import com.talretix.tv.util.okhttp.DownloadSubscriber;

import java.util.ArrayList;
import java.util.List;

public class OkhttpDownloadService extends Service {

    private static final String TAG = OkhttpDownloadService.class.getSimpleName();
    private DownloadBinder binder;
    /**
     * Holds only the URL from the latest startDownload call; cancelDownload uses its own argument
     * instead.
     */
    private String currentUrl;

    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e(TAG, "收到广播 ：" + action);
            // For a pause action, the DownloadInfo under this extra supplies the URL to cancel;
            // the other registered actions are only logged.
            DownloadInfo info = intent.getParcelableExtra("NOTIFICATION_EXRRA");
            if ("NOTIFICATION_ACTION_PAUSE".equals(action)) {
                DownloadManager.getInstance().cancel(info.getUrl());
            }
        }
    };

    /**
     * progressHandler reads this list on the main thread, and add/removeListener change it; the
     * handler skips null entries.
     */
    private List<DownloadListener> listeners = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownloadBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The receiver is registered on each bind and unregistered once, in onDestroy.
        registerActionReceiver();
        return binder;
    }

    public class DownloadBinder extends Binder {
        public OkhttpDownloadService getService(){
            return OkhttpDownloadService.this;
        }
    }

    public void startDownload(String url,String path) {
        currentUrl = url;
        Log.i(TAG, "开始新任务：" + currentUrl);
        downloadFile(url, path);
    }

    public void cancelDownload(String url) {
        DownloadManager.getInstance().cancel(url);
        // stopSelf ends the service only when no client is still bound.
        stopSelf();
    }

    private void downloadFile(String url, String path) {
        DownloadManager.getInstance().download(this, url, path, new DownloadSubscriber() {
            @Override
            public void onNext(Object o) {
                setInfo((DownloadInfo)o);
            }

            @Override
            public void setInfo(DownloadInfo info) {
                super.setInfo(info);
                // Gives a 0..100 percent for the log and the 100 check; for example, 512 of 2048
                // bytes gives 0.25 * 100 = 25.
                int progress = (int) (info.getDownloadedLength() * 1.0f / info.getTotalLength() * 100);
                String progressText = String.format("%d%%", progress);
                Log.i(TAG,"下载进度：progress=" + progressText + ", url=" + info.getUrl());
                // Below 100, a type 1 message carries the downloaded and total lengths as
                // arg1/arg2 and the info as obj. At 100, progress messages still queued are
                // removed and no new one is sent.
                if (progress != 100) {
                    progressHandler.sendMessage(progressHandler.obtainMessage(1, (int) info.getDownloadedLength(), (int) info.getTotalLength(), info));
                } else {
                    progressHandler.removeMessages(1);
                }
            }

            @Override
            public void onDownloadFinished(DownloadInfo info) {
                if (this.info != null) {
                    // Type 2 forwards the info passed to this callback, not the field that was
                    // checked.
                    progressHandler.sendMessage(progressHandler.obtainMessage(2, info));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                // Type 3 carries the subscriber's last stored info.
                progressHandler.sendMessage(progressHandler.obtainMessage(3,this.info));
            }
        });
    }

    /**
     * Created in a field initializer, so the no-arg Handler binds to the service's main thread.
     * Message types are 1 for progress, 2 for complete and 3 for error.
     */
    public Handler progressHandler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            for (DownloadListener listener : listeners){
                if (listener != null){
                    if (1==msg.what){
                        // Skips this listener when the downloaded length is negative or the total
                        // is zero. Otherwise the percent is a 0..1 fraction, for example 512/2048
                        // = 0.25, unlike the 0..100 value that is logged.
                        if (msg.arg1 < 0 || msg.arg2 <= 0)
                            continue;
                        listener.onProgress(msg.arg1 / (float) msg.arg2, (DownloadInfo) msg.obj);
                    }else if (2 == msg.what){
                        listener.onComplete((DownloadInfo)msg.obj);
                    }else if (3 == msg.what){
                        listener.onError2((DownloadInfo)msg.obj);
                    }
                }
            }
        }
    };

    public interface DownloadListener {
        void onProgress(float percent, DownloadInfo info);
        void onComplete(DownloadInfo info);
        void onError2(DownloadInfo info);
    }

    private void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        filter.addAction("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED");
        filter.addAction("NOTIFICATION_ACTION_PAUSE");
        filter.addAction("NOTIFICATION_ACTION_PAUSE");
        registerReceiver(actionReceiver, filter);
    }

    private void unregisterActionReceiver() {
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
            // Setting the field to null makes later calls do nothing, so the receiver is
            // unregistered at most once.
            actionReceiver = null;
        }
    }

    private void removeHandlerCallbacks() {
        if (progressHandler != null) {
            // A null token clears every pending message and callback, so no listener runs after
            // destruction.
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    public void addListener(DownloadListener listener) {
        // Duplicates are filtered by equals, so each listener is notified once per message.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterActionReceiver();
        removeHandlerCallbacks();
        Log.i(TAG, "下载任务服务销毁");
    }

}
