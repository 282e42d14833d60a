/*
 * Opens a connection on whatever thread runs it and checks free space against the announced
 * length. It then copies the body to the file in 8192-byte chunks while reporting the percentage
 * done. The normal exits end in a listener call: onDone with a result code, or onCancel. cancel()
 * only sets a flag that the copy loop checks after each read, so it takes effect at the next
 * chunk.
 */
package com.lanvovex.marketresource.tv.parent.util.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads a URL into a file, telling the listener the percentage done and the end:
 * onDone(true, OK), or onDone(false, BAD_URL | FAILED | NO_SPACE); cancel() stops it with onCancel().
 */
public class DownloadTask implements Runnable {

    public static final int OK = 1;
    public static final int BAD_URL = 2;
    public static final int FAILED = 3;
    public static final int NO_SPACE = 4;

    private final DownLoadListener listener;
    private final String url;
    private final String path;
    /**
     * Written by cancel() from any thread and read by the copy loop; volatile makes the write
     * visible to the downloading thread.
     */
    private volatile boolean canceled;

    public DownloadTask(DownLoadListener listener, String url, String path) {
        this.listener = listener;
        this.url = url;
        this.path = path;
    }

    public void cancel() {
        canceled = true;
    }

    @Override
    public void run() {
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
        } catch (MalformedURLException e) {
            listener.onDone(false, BAD_URL);
            return;
        } catch (IOException e) {
            listener.onDone(false, FAILED);
            return;
        }
        File file = new File(path);
        try {
            InputStream in = connection.getInputStream();
            // This is -1 when the server sends no length, and then both the space check and the
            // percentages are skipped.
            long total = connection.getContentLength();
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
                // The space check runs only when the length is known and the file has a parent
                // folder.
                if (total > 0 && dir.getUsableSpace() < total) {
                    in.close();
                    listener.onDone(false, NO_SPACE);
                    return;
                }
            }
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            int percent = -1;
            try {
                while ((n = in.read(buffer)) != -1) {
                    // A cancel leaves the partial file in place, and the finally below still
                    // closes both streams.
                    if (canceled) {
                        listener.onCancel();
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // Progress is reported only when its whole-number value changes: with a total
                    // of 20000 bytes, chunks of 8192 report 40, 81, then 100.
                    if (total > 0 && done * 100 / total != percent) {
                        percent = (int) (done * 100 / total);
                        listener.onPercentUpdate(percent);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            listener.onDone(true, OK);
        } catch (IOException e) {
            listener.onDone(false, FAILED);
        } finally {
            connection.disconnect();
        }
    }
}
