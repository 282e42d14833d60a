/*
 * Tab-title adapter for a four-tab filter bar, with fixed titles for type, stage, grade and
 * subject. Each tab shows its title plus a caller-given subtitle from the same index, so the
 * subtitle list must have at least four entries. Each tab view gets a fixed widget id from a
 * matching list, and getTitleWidgetID returns that same id for a position so the base class can
 * find the view.
 */
package com.talretix.tv.ui.myres.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.talretix.tv.R;
import com.open.androidtvwidget.view.TextViewWithTTF;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class TabIndicatorAdapter extends com.open.androidtvwidget.adapter.BaseTabTitleAdapter {

    private List<String> titles = new ArrayList<>();
    /**
     * Widget ids line up with titles by index; both lists hold four entries, so positions 0 to 3
     * are valid.
     */
    private List<Integer> ids = new ArrayList<Integer>() {
        {
            add(R.id.title_bar1);
            add(R.id.title_bar2);
            add(R.id.title_bar3);
            add(R.id.title_bar4);
        }
    };
    /**
     * Read by position in getView; it is kept as given, so changes made to it later show only in
     * views built after the change.
     */
    private List<String> subtitles;

    public TabIndicatorAdapter(List<String> subtitles) {
        titles.add("类型");
        titles.add("学段");
        titles.add("年级");
        titles.add("学科");
        this.subtitles = subtitles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Integer getTitleWidgetID(int position) {
        return ids.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        String title = titles.get(position);
        // A subtitle list shorter than getCount makes this throw IndexOutOfBoundsException.
        String subtitle = subtitles.get(position);

        // A recycled view is returned as it is, with its earlier title, subtitle and id; only a
        // new view gets this position's text.
        if (convertView == null) {
            convertView = createTabView(parent.getContext(), title, subtitle, false);
            // Setting the id here lets the view be found by the same id that getTitleWidgetID
            // returns.
            convertView.setId(ids.get(position));
        }
        return convertView;
    }

    private View createTabView(Context context, String title, String subtitle, boolean selected) {
        View view = View.inflate(context, R.layout.tab_view_indicator_item_res, null);
        TextViewWithTTF textView = (TextViewWithTTF) view.findViewById(R.id.tv_tab_indicator);
        AutofitTextView filter = (AutofitTextView) view.findViewById(R.id.tv_filter);

        textView.setText(title);
        filter.setText(subtitle);

        Resources res = context.getResources();

        // getView always passes false, so new tabs start unselected: half-white, normal-weight
        // text.
        if (selected) {
            textView.setTextColor(res.getColor(android.R.color.white));
            textView.setTypeface(null, Typeface.BOLD);
            textView.setSelected(true);
            // In the selected style the title also takes focus, which moves the current focus to
            // this tab.
            textView.requestFocus();
        } else {
            textView.setTextColor(res.getColor(R.color.white_50));
            textView.setTypeface(null, Typeface.NORMAL);
            textView.setSelected(false);
        }
        return view;
    }
}
