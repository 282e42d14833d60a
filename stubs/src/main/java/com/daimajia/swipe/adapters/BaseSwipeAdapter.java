/*
 * Stand-in for the daimajia BaseSwipeAdapter (no registry serves the library): a ListAdapter whose
 * rows hold a SwipeLayout. A subclass creates a row in generateView, fills it in fillValues and
 * names the row's SwipeLayout id in getSwipeLayoutResourceId. A row that is reused for another
 * position is closed first.
 */
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

public abstract class BaseSwipeAdapter extends BaseAdapter {
    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = generateView(position, parent);
        }
        View swipe = row.findViewById(getSwipeLayoutResourceId(position));
        if (swipe instanceof SwipeLayout && convertView != null) {
            ((SwipeLayout) swipe).close(false);
        }
        fillValues(position, row);
        return row;
    }
}
