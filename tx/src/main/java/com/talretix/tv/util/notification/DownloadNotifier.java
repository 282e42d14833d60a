/*
 * Drives one progress notification per download id through show, updateProgress and complete, or
 * removes it with cancel. All ids share the single builder, so each call re-posts whatever title,
 * text and icon the builder last held.
 */
package com.talretix.tv.util.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.talretix.tv.util.okhttp.DownloadInfo;

/**
 * The notification of a running download: shown with the file name, updated with the percentage,
 * and marked done at the end, or removed when the download fails.
 */
public class DownloadNotifier {
    private static final String CHANNEL_ID = "download";

    private final NotificationManager manager;
    private final NotificationCompat.Builder builder;

    public DownloadNotifier(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; on older versions the builder's channel id has no
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        // Only the first post of an id makes sound or vibration; later updates of it stay silent.
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setOnlyAlertOnce(true);
    }

    public void show(int id, DownloadInfo info) {
        builder.setContentTitle(info.getFileName()).setContentText("0%").setProgress(100, 0, false).setOngoing(true);
        manager.notify(id, builder.build());
    }

    public void updateProgress(int id, int percent) {
        builder.setContentText(percent + "%").setProgress(100, percent, false);
        manager.notify(id, builder.build());
    }

    public void complete(int id) {
        // A zero maximum removes the progress bar, and ending the ongoing state lets the user
        // dismiss the notification.
        builder.setContentText("下载完成").setProgress(0, 0, false).setOngoing(false)
                .setSmallIcon(android.R.drawable.stat_sys_download_done);
        manager.notify(id, builder.build());
    }

    public void cancel(int id) {
        manager.cancel(id);
    }
}
