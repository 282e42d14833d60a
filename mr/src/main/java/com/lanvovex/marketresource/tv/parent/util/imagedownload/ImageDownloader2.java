/*
 * Fetches an image on a background thread into a file in dir named by the decimal hash code of the
 * URL. It writes first to a ".part" file and renames that only once the whole body has arrived, so
 * the final name never holds a half-written image. onPostExecute runs on the main thread and sends
 * message 0 to the handler only on success; a failure sends nothing.
 */
package com.lanvovex.marketresource.tv.parent.util.imagedownload;

import android.os.AsyncTask;
import android.os.Handler;

import com.lanvovex.marketresource.tv.parent.util.URLHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads an image into dir, named by the hash code of its URL (as HtmlTextUtil looks it up),
 * then sends an empty message to the handler.
 */
public class ImageDownloader2 extends AsyncTask<Void, Void, Boolean> {

    private final Handler handler;
    private final String dir;
    private final String url;

    public ImageDownloader2(Handler handler, String dir, String url) {
        this.handler = handler;
        this.dir = dir;
        this.url = url;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, String.valueOf(url.hashCode()));
        File part = new File(folder, file.getName() + ".part");
        try {
            // The URL goes through URLHelper.encodedURL before it is opened, while the file name
            // uses the hash of the raw URL.
            InputStream in = new URL(URLHelper.encodedURL(url)).openStream();
            OutputStream out;
            try {
                out = new FileOutputStream(part);
            } catch (IOException e) {
                in.close();
                throw e;
            }
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return part.renameTo(file);
        } catch (IOException e) {
            // Any I/O error removes the partial file.
            part.delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        if (saved) {
            handler.sendEmptyMessage(0);
        }
    }
}
