/*
 * Cacheable request whose prepareRequest first passes itself to the shared MRequestManager hook
 * and then runs the base class's normal preparation.
 */
package com.lanvovex.marketresource.tv.parent.request;

import in.srain.cube.request.CacheAbleRequest;
import in.srain.cube.request.CacheAbleRequestHandler;

public class MCacheRequest<T> extends CacheAbleRequest<T> {

    public MCacheRequest() {
        super();
    }

    public MCacheRequest(CacheAbleRequestHandler<T> handler) {
        super(handler);
    }

    @Override
    public void prepareRequest() {
        MRequestManager.getInstance().prepareRequest(this);
        super.prepareRequest();
    }
}
