/*
 * Downloads one url into a byte array on a background thread and reports either the bytes or the
 * exception to a listener on the main thread. doInBackground encodes the url through URLHelper,
 * reads the stream in 64-byte chunks, and wraps the bytes or the caught exception in an
 * AsyncTaskResult. onPostExecute unwraps that result and checks for an error before it looks at
 * the bytes.
 */
package com.lanvovex.marketresource.tv.parent.util.imagedownload;

import android.os.AsyncTask;

import com.lanvovex.marketresource.tv.parent.util.URLHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 下载图片
 */
public class ImageDownloader extends AsyncTask {

    public interface ImageDownloadListener {
        void onImageDownloadComplete(byte[] downloadedBitmap);

        void onImageDownloadFailed(Exception ex);
    }

    /**
     * May be null, in which case results are dropped.
     */
    private ImageDownloadListener mListener = null;

    public ImageDownloader(ImageDownloadListener listener) {

        mListener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {

        // Only the first parameter is used, and it must be a String url.
        String url = (String) params[0];
        url = URLHelper.encodedURL(url);
        AsyncTaskResult<byte[]> result = null;
        InputStream mIn = null;
        ByteArrayOutputStream baos = null;

        try {
            mIn = new URL(url).openStream();
            byte[] buffer = new byte[64];
            int offset = -1;
            baos = new ByteArrayOutputStream();
            while ((offset = mIn.read(buffer)) > 0) {
                // Checked between chunks so a cancelled task stops reading; the finally block
                // still closes both streams.
                if (this.isCancelled()) {
                    return null;
                }

                baos.write(buffer, 0, offset);
            }

            result = new AsyncTaskResult<byte[]>(baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is stored both as data and as the error; the listener only ever sees
            // it through the error path, because getError is checked first.
            result = new AsyncTaskResult<byte[]>(e);
            result.setError(e);
        } finally {
            if (mIn != null) {
                try {
                    mIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(Object objResult) {
        AsyncTaskResult<byte[]> result = (AsyncTaskResult<byte[]>) objResult;

        // A cancelled task reports nothing, and an exception thrown by the listener is printed
        // rather than passed on.
        if (!this.isCancelled()) {
            if (result != null && mListener != null) {
                try {

                    if (result.getError() != null) {
                        mListener.onImageDownloadFailed(result.getError());
                    } else if (result.getResult() != null) {
                        mListener.onImageDownloadComplete(result.getResult());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
