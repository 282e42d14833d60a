package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import android.app.Activity;
import android.content.Intent;

import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.TalretixShopActivity;

/**
 * Opens screens for the personal page: the orders live in the web shop.
 */
public class NavigationPresenter {

    private final Activity activity;

    public NavigationPresenter(Activity activity) {
        this.activity = activity;
    }

    public void openOrders() {
        activity.startActivity(new Intent(activity, TalretixShopActivity.class));
    }
}
