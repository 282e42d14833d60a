package com.lanvovex.jiaxiaotong.tv.parent.data;

import rx.Subscription;

/**
 * A request for a page of T in flight.
 */
public class SubscriptionHolder<T> {

    private final Subscription subscription;

    public SubscriptionHolder(Subscription subscription) {
        this.subscription = subscription;
    }

    public Subscription getSubscription() {
        return subscription;
    }
}
