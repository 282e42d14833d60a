/*
 * Simple request whose preparation step passes itself to the MRequestManager hook; unlike
 * MCacheRequest, it does not call the superclass prepareRequest.
 */
package com.lanvovex.marketresource.tv.parent.request;

import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

public class MSimpleRequest<T> extends SimpleRequest<T> {

    public MSimpleRequest(RequestHandler<T> handler) {
        super(handler);
    }

    @Override
    protected void prepareRequest() {
        MRequestManager.getInstance().prepareRequest(this);
    }
}
