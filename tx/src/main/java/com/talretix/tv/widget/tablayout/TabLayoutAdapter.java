package com.talretix.tv.widget.tablayout;

import android.view.View;

/**
 * The tabs of a ViewpagerTabLayout: how many, the layout of one tab, and how a tab shows its page.
 */
public abstract class TabLayoutAdapter {

    public abstract int getItemLayoutId();

    public abstract int getCount();

    public abstract void bindView(View itemView, int position);
}
