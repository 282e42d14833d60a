package com.lanvovex.jiaxiaotong.tv.parent.data;

import rx.Subscription;

/**
 * A request in flight; cancelling it drops its answer.
 */
public class RequestSubscription {

    private final Subscription subscription;

    public RequestSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void cancel() {
        subscription.unsubscribe();
    }
}
