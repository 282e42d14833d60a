package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import com.lanvovex.jiaxiaotong.tv.parent.util.FileUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import android.webkit.MimeTypeMap;

/**
 * Finds the extension of MyJiaoAnContentFragment's document when the server gave none: from the
 * type the server answers for its address, else from the address.
 */
class ExtensionFetchRunnable implements Runnable {

    private final MyJiaoAnContentFragment fragment;

    ExtensionFetchRunnable(MyJiaoAnContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String extension = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(fragment.docUrl).openConnection();
            connection.setRequestMethod("HEAD");
            String type = connection.getContentType();
            connection.disconnect();
            if (type != null) extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type.split(";")[0].trim());
        } catch (IOException e) {
            e.printStackTrace();
        }
        fragment.docType = extension != null ? extension : FileUtil.getExtension(fragment.docUrl);
    }
}
