/*
 * Lets activities start OkhttpDownloadService, bind to it and control it through one shared
 * object. bind() starts the service, binds with a wrapper connection and returns a token that
 * unbind() needs. When the service connects, the wrapper stores it and registers one broadcast
 * listener that forwards each progress, completion and error callback to every listener added
 * here. download() and cancel() go straight to the bound service and work only after a connection
 * has arrived.
 */
package com.talretix.tv.util.okhttp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.talretix.tv.component.OkhttpDownloadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadServiceConnector {
    private static DownloadServiceConnector instance;
    private static int connectionCount = 0;//成功连接到service 的累计次数
    /**
     * Every callback forwarded by broadcastListener reaches each entry in the order added. A
     * listener added twice is called twice, and remove drops one occurrence.
     */
    private List<OkhttpDownloadService.DownloadListener> listeners = new ArrayList<>();
    private OkhttpDownloadService service = null;
    /**
     * Keyed by the ContextWrapper made in bind(). ContextWrapper compares by identity, so each
     * bind gets its own entry that only its token can find.
     */
    private HashMap<Context, ServiceConnectionWrapper> connections = new HashMap<>();

    public static DownloadServiceConnector getInstance() {
        if (instance == null) {
            synchronized (javax.inject.Provider.class) {
                if (instance == null) {
                    instance = new DownloadServiceConnector();
                }
            }
        }
        return instance;
    }

    private OkhttpDownloadService.DownloadListener broadcastListener = new OkhttpDownloadService.DownloadListener() {
        @Override
        public void onProgress(float percent, DownloadInfo info) {
            for (OkhttpDownloadService.DownloadListener listener : listeners) {
                listener.onProgress(percent, info);
            }
        }

        @Override
        public void onComplete(DownloadInfo info) {
            for (OkhttpDownloadService.DownloadListener listener: listeners) {
                listener.onComplete(info);
            }
        }

        @Override
        public void onError2(DownloadInfo info) {
            for (OkhttpDownloadService.DownloadListener listener : listeners) {
                listener.onError2(info);
            }
        }
    };

    public BindToken bind(Activity activity, ServiceConnection callback) {
        // An activity embedded in a parent binds through that parent instead.
        if (activity.getParent() != null) {
            activity = activity.getParent();
        }

        ContextWrapper cw = new ContextWrapper(activity);
        // Starting the service first matters because bindService is called with flags 0, which
        // does not create the service.
        cw.startService(new Intent(cw, OkhttpDownloadService.class));
        ServiceConnectionWrapper connection = new ServiceConnectionWrapper(callback);
        if (cw.bindService(
                new Intent().setClass(cw, OkhttpDownloadService.class), connection, 0)) {
            connections.put(cw, connection);
            return new BindToken(cw);
        }
        Log.e("DownloadServiceUtils", "Failed to bind to service");
        // A failed bind returns null; unbind() accepts that null and only logs it.
        return null;
    }

    public void unbind(BindToken token) {
        if (token == null) {
            Log.e("DownloadServiceUtils", "Trying to unbind with null token");
            return;
        }
        ContextWrapper contextWrapper = token.context;
        ServiceConnectionWrapper connection = connections.remove(contextWrapper);
        if (connection == null) {
            Log.e("DownloadServiceUtils", "Trying to unbind for unknown Context");
            return;
        }
        contextWrapper.unbindService(connection);
        // The broadcast listener is detached on every unbind. The service reference is cleared
        // only when no binding remains, and download() and cancel() then throw until the next
        // connection.
        if (service != null) {
            service.removeListener(broadcastListener);
        }
        if (connections.isEmpty()) {
            service = null;
        }
    }

    /**
     * 添加监听器
     */
    public void addListener(OkhttpDownloadService.DownloadListener listener) {
        listeners.add(listener);
    }

    /**
     * 移除监听器
     */
    public void removeListener(OkhttpDownloadService.DownloadListener listener) {
        listeners.remove(listener);
    }

    public static class BindToken {
        ContextWrapper context;

        BindToken(ContextWrapper context) {
            this.context = context;
        }
    }

    private class ServiceConnectionWrapper implements ServiceConnection {
        ServiceConnection delegate;

        ServiceConnectionWrapper(ServiceConnection connection) {
            this.delegate = connection;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder must be the service's DownloadBinder, or this cast throws
            // ClassCastException.
            OkhttpDownloadService.DownloadBinder downloadBinder = (OkhttpDownloadService.DownloadBinder) binder;
            service = downloadBinder.getService();
            // This is the only place the broadcast listener is attached, and it is attached again
            // on each connection.
            service.addListener(broadcastListener);
            if (delegate != null) {
                delegate.onServiceConnected(name, binder);
            }
            connectionCount++;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (delegate != null) {
                delegate.onServiceDisconnected(name);
            }
        }
    }

    public void download(String url, String path) {
        // service is set only in onServiceConnected, which arrives asynchronously after bind(), so
        // a call made straight after binding throws.
        if (service == null) {
            throw new IllegalStateException("未绑定服务:OkhttpDownloadService");
        }
        service.startDownload(url, path);
    }

    public void cancel(String url) {
        if (service == null) {
            throw new IllegalStateException("未绑定服务:OkhttpDownloadService");
        }
        service.cancelDownload(url);
    }
}
