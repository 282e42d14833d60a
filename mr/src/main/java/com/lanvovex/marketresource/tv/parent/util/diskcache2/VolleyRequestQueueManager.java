package com.lanvovex.marketresource.tv.parent.util.diskcache2;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;

/**
 * The one Volley request queue of the program.
 */
public class VolleyRequestQueueManager {

    public static RequestQueue mRequestQueue = Volley.newRequestQueue(MyApplication.getInstance());
}
