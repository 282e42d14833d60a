/*
 * Stand-in for the androidtvwidget library's OpenTabHost (no registry serves the library): a row
 * of focusable tab titles built from an adapter (BaseTabTitleAdapter). Moving the D-pad focus
 * onto a tab selects it (OnTabSelectListener, also when it is the current tab), a click reports
 * OnTabClickListener, and every focus change of a title reports OnTabFocusChangeListener.
 */
package com.open.androidtvwidget.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.open.androidtvwidget.adapter.BaseTabTitleAdapter;

import java.util.ArrayList;
import java.util.List;

public class OpenTabHost extends FrameLayout {

    public interface OnTabSelectListener {
        void onTabSelect(OpenTabHost tabHost, View titleView, int position);
    }

    public interface OnTabClickListener {
        void onTabClicked(OpenTabHost tabHost, View titleView, int position);
    }

    public interface OnTabFocusChangeListener {
        void onTabFocusChanged(View titleView, int position, boolean hasFocus);
    }

    /** The row that holds the tab titles. */
    public static class TabRow extends LinearLayout {
        public TabRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        public View getChildTabViewAt(int index) {
            return getChildAt(index);
        }
    }

    private final TabRow row;
    private final List<View> titles = new ArrayList<>();
    private BaseTabTitleAdapter adapter;
    private int currentTab;
    private int space;
    private OnTabSelectListener selectListener;
    private OnTabClickListener clickListener;
    private OnTabFocusChangeListener focusListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }
    };

    private final OnClickListener titleClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = titles.indexOf(v);
            if (position < 0) {
                return;
            }
            selectTab(position, false);
            if (clickListener != null) {
                clickListener.onTabClicked(OpenTabHost.this, v, position);
            }
        }
    };

    private final OnFocusChangeListener titleFocus = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            int position = titles.indexOf(v);
            if (position < 0) {
                return;
            }
            if (focusListener != null) {
                focusListener.onTabFocusChanged(v, position, hasFocus);
            }
            if (hasFocus) {
                selectTab(position, true);
            }
        }
    };

    public OpenTabHost(Context context) {
        this(context, null);
    }

    public OpenTabHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpenTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        row = new TabRow(context);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseTabTitleAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        currentTab = 0;
        buildTabs();
    }

    private void buildTabs() {
        boolean hadFocus = row.hasFocus();
        titles.clear();
        row.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = adapter.getView(i, null, row);
            if (title.getId() == View.NO_ID) {
                Integer id = adapter.getTitleWidgetID(i);
                if (id != null) {
                    title.setId(id);
                }
            }
            title.setFocusable(true);
            title.setClickable(true);
            title.setOnClickListener(titleClick);
            title.setOnFocusChangeListener(titleFocus);
            titles.add(title);
            row.addView(title, titleParams(i));
        }
        if (currentTab >= count) {
            currentTab = 0;
        }
        updateSelected();
        if (hadFocus && currentTab < titles.size()) {
            titles.get(currentTab).requestFocus();
        }
    }

    private LinearLayout.LayoutParams titleParams(int index) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = index > 0 ? space : 0;
        return lp;
    }

    private void selectTab(int position, boolean notifySelect) {
        currentTab = position;
        updateSelected();
        if (notifySelect && selectListener != null) {
            selectListener.onTabSelect(this, titles.get(position), position);
        }
    }

    private void updateSelected() {
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setSelected(i == currentTab);
        }
    }

    /** Selects the tab at index and reports it to the OnTabSelectListener when it changed. */
    public void setCurrentTab(int index) {
        if (index >= 0 && index < titles.size() && index != currentTab) {
            selectTab(index, true);
        }
    }

    /** Space in pixels between two tab titles. */
    public void setSpace(int space) {
        this.space = space;
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setLayoutParams(titleParams(i));
        }
    }

    public View getTitleViewIndexAt(int index) {
        return index >= 0 && index < titles.size() ? titles.get(index) : null;
    }

    public List<View> getAllTitleView() {
        return new ArrayList<>(titles);
    }

    public TabRow getTabWidget() {
        return row;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        selectListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        clickListener = listener;
    }

    public void setOnTabFocusChangeListener(OnTabFocusChangeListener listener) {
        focusListener = listener;
    }
}
