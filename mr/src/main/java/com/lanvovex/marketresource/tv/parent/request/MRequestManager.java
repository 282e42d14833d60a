/*
 * Lazily created singleton that the request subclasses call while preparing; prepareRequest has an
 * empty body, so the call changes nothing.
 */
package com.lanvovex.marketresource.tv.parent.request;

import in.srain.cube.request.RequestBase;

public class MRequestManager {

    private static MRequestManager sInstance;

    public static MRequestManager getInstance() {
        if (sInstance == null) {
            sInstance = new MRequestManager();
        }
        return sInstance;
    }

    public void prepareRequest(final RequestBase request) {
    }
}
