/*
 * Stand-in for the androidtvwidget library's tab adapter base BaseTabTitleAdapter (no registry
 * serves the library). OpenTabHost asks it for the tab count, each tab's title view and that
 * view's id (getTitleWidgetID(position)), and rebuilds its tabs on notifyDataSetChanged().
 */
package com.open.androidtvwidget.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseTabTitleAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    /** The view id of the tab title at this position. */
    public abstract Integer getTitleWidgetID(int position);

    public abstract View getView(int position, View convertView, ViewGroup parent);

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
