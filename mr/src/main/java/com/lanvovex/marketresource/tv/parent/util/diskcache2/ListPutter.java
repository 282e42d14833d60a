/*
 * Adds a url to a list only when the url is non-empty, the list is non-empty, and the url is not
 * already present.
 */
package com.lanvovex.marketresource.tv.parent.util.diskcache2;

import android.text.TextUtils;

import com.lanvovex.marketresource.tv.parent.util.ListUtil;

import java.util.List;

public class ListPutter {

    public static  void put(String url, List<String> urls){

        if (!TextUtils.isEmpty(url) && !ListUtil.isEmpty(urls)) {
            if (!urls.contains(url))
                urls.add(url);
        }
    }
}
