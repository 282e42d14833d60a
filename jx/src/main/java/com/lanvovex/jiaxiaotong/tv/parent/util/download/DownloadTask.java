/*
 * Runs on whichever thread calls run(). It opens the URL, streams the body into a ".part" file in
 * the resource's cache folder, then renames that file to the final name, so the final name appears
 * only once the whole body is written. Progress, success and failure reach the listener through a
 * main-looper Handler. Each posted callback checks cancelled again, so after cancel() the listener
 * hears nothing more.
 */
package com.lanvovex.jiaxiaotong.tv.parent.util.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanvovex.jiaxiaotong.tv.parent.base.AppPaths;
import com.lanvovex.jiaxiaotong.tv.parent.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a resource's file into the cache folder (as &lt;resource id&gt;/&lt;file name&gt;), on the
 * thread that runs it, and tells the listener its progress and end on the main thread.
 */
public class DownloadTask implements Runnable {

    /** Hears a download. */
    public interface Listener {
        void onProgress(int percent);

        void onDownloaded(File file);

        void onFailed(Exception e);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private final String url;
    private final String resourceId;
    /**
     * Volatile, so a cancel() made on another thread is seen by the copy loop in run().
     */
    private volatile boolean cancelled;

    public DownloadTask(Context context, Listener listener, String url, String resourceId) {
        this.listener = listener;
        this.url = url;
        this.resourceId = resourceId;
    }

    /** The downloaded file of the resource, or null when it has none yet. */
    public static File findCachedFile(String resourceId, String extension, String title) {
        File[] files = new File(AppPaths.CACHE_DIR, resourceId).listFiles();
        return files == null || files.length == 0 ? null : files[0];
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        File dir = new File(AppPaths.CACHE_DIR, resourceId);
        // Everything from the first ? or # onwards is cut from the name, e.g. "a.pdf?x=1" becomes
        // "a.pdf".
        File file = new File(dir, FileUtil.getFileName(url).replaceAll("[?#].*", ""));
        File part = new File(dir, file.getName() + ".part");
        try {
            dir.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            // getContentLength is -1 when the server sends no length, and progress is then never
            // posted.
            long total = connection.getContentLength(), done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    // A cancel stops the copy between reads. The partial file is then deleted
                    // below and no callback is posted.
                    if (cancelled) break;
                    out.write(buffer, 0, n);
                    done += n;
                    // The percent is worked out in long arithmetic, e.g. 4096 of 16384 bytes gives
                    // 4096 × 100 / 16384 = 25.
                    if (total > 0) post((int) (done * 100 / total));
                }
            }
            if (cancelled) {
                part.delete();
                return;
            }
            if (!part.renameTo(file)) throw new IOException("cannot keep " + file);
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled) listener.onDownloaded(file);
                }
            });
        } catch (final IOException e) {
            // Any IOException, including a non-200 status and a failed rename, deletes the partial
            // file before onFailed is posted.
            part.delete();
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled) listener.onFailed(e);
                }
            });
        }
    }

    private void post(final int percent) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) listener.onProgress(percent);
            }
        });
    }
}
