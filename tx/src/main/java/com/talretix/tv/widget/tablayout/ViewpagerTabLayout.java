/*
 * Builds a horizontally scrolling row of tab views from an adapter and ties each tab's focus to a
 * ViewPager page. setAdapter inflates one view per count into an inner LinearLayout and lets the
 * adapter fill it. It then wraps the tab's focus listener, so gaining focus moves the pager to
 * that tab's index and every focus change reaches the outer listener. The pager and the listener
 * are read only when focus changes, so they may be set before or after setAdapter.
 */
package com.talretix.tv.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row of focusable tabs over a ViewPager: focusing a tab shows its page and tells the listener.
 */
public class ViewpagerTabLayout extends HorizontalScrollView {

    public interface OnTabFocusChangeListener {
        void onTabFocusChange(View view, int position, boolean hasFocus);
    }

    private final LinearLayout tabStrip;
    private ViewPager viewPager;
    private OnTabFocusChangeListener onTabFocusChangeListener;
    private int tabSideMargin;

    public ViewpagerTabLayout(Context context) {
        this(context, null);
    }

    public ViewpagerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        // The strip holds every tab; its wrap-content width lets it grow wider than the scroll
        // view, so the row can scroll.
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setupViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setTabSideMargin(int tabSideMargin) {
        // The field is read by setAdapter when it builds tabs, and the loop below applies it to
        // tabs that already exist.
        this.tabSideMargin = tabSideMargin;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((LinearLayout.LayoutParams) tabStrip.getChildAt(i).getLayoutParams()).setMargins(tabSideMargin, 0, tabSideMargin, 0);
        }
        // Changing LayoutParams in place does not by itself lay the views out again, so a new
        // layout is requested.
        tabStrip.requestLayout();
    }

    public void setOnTabFocusChangeListener(OnTabFocusChangeListener listener) {
        this.onTabFocusChangeListener = listener;
    }

    public void setAdapter(TabLayoutAdapter adapter) {
        // Old tabs are dropped, so calling setAdapter again rebuilds the row instead of adding to
        // it.
        tabStrip.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy per pass lets the focus listener remember its own index.
            final int position = i;
            View tab = inflater.inflate(adapter.getItemLayoutId(), tabStrip, false);
            tab.setFocusable(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(tabSideMargin, 0, tabSideMargin, 0);
            tabStrip.addView(tab, params);
            adapter.bindView(tab, position);
            // Any focus listener that bindView put on the tab is kept and called first, because
            // setting a new listener replaces it.
            final OnFocusChangeListener own = tab.getOnFocusChangeListener();
            tab.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (own != null) {
                        own.onFocusChange(v, hasFocus);
                    }
                    if (hasFocus && viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                    if (onTabFocusChangeListener != null) {
                        onTabFocusChangeListener.onTabFocusChange(v, position, hasFocus);
                    }
                }
            });
        }
    }
}
