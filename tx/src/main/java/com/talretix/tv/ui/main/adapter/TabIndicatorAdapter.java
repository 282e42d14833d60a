/*
 * Supplies the five tabs of the main title bar from three parallel lists indexed by position:
 * title text, icon selector drawable and view id. getView builds a tab from the tab layout only
 * when no view is passed in and gives it that position's id; a passed-in view is returned as is.
 */
package com.talretix.tv.ui.main.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talretix.tv.R;
import com.open.androidtvwidget.adapter.BaseTabTitleAdapter;
import com.open.androidtvwidget.view.TextViewWithTTF;

import java.util.ArrayList;
import java.util.List;

public class TabIndicatorAdapter extends BaseTabTitleAdapter {

    /**
     * Titles, icons and tabIds must keep the same length and order; getCount uses titles, so a
     * shorter list would throw in getView or getTitleWidgetID.
     */
    private List<String> titles = new ArrayList<>();

    private List<Integer> icons = new ArrayList<Integer>();

    private List<Integer> tabIds = new ArrayList<Integer>() {{
        add(R.id.title_bar1);
        add(R.id.title_bar2);
        add(R.id.title_bar3);
        add(R.id.title_bar4);
        add(R.id.title_bar5);
    }};

    public TabIndicatorAdapter() {
        titles.add("首页");
        titles.add("直播");
        titles.add("频道");
        titles.add("资源");
        titles.add("我的");

        icons.add(R.drawable.selector_menu_main);
        icons.add(R.drawable.selector_menu_live);
        icons.add(R.drawable.selector_menu_channel);
        icons.add(R.drawable.selector_menu_res);
        icons.add(R.drawable.selector_menu_me);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Integer getTitleWidgetID(int position) {
        return tabIds.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {
        Context context = viewgroup.getContext();
        String title = titles.get(position);
        Integer icon = icons.get(position);
        // A passed-in view keeps its old text and icon; only a null view is filled from this
        // position's data.
        if (view == null) {
            view = createTabView(viewgroup.getContext(), title, icon, false);
            view.setId(tabIds.get(position));
        }
        return view;
    }

    /***
     * 用来创建一个Tab-View
     * @param context
     * @return
     */
    private View createTabView(Context context, String text, int icon, boolean selector) {
        // getView always passes selector false, so each tab starts with white_50 text, normal
        // weight and unselected; the selected branch makes the text white, bold and focused.
        View tab = View.inflate(context, R.layout.tab_view_indicator_item, null); // 标题栏 选项卡的view
        TextViewWithTTF tv_icon = (TextViewWithTTF) tab.findViewById(R.id.tv_tab_indicator);
        ImageView image = (ImageView) tab.findViewById(R.id.image);
        // Wrap-content params replace whatever the layout declared for the text view.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_icon.setLayoutParams(param);
        tv_icon.setText(text);
        image.setBackgroundResource(icon);
        Resources res = context.getResources();
        if (selector) { // 判定是否是选中.
            tv_icon.setTextColor(res.getColor(android.R.color.white));
            tv_icon.setTypeface(null, Typeface.BOLD);
            tv_icon.setSelected(true);
            tv_icon.requestFocus();
        } else {
            tv_icon.setTextColor(res.getColor(R.color.white_50));
            tv_icon.setTypeface(null, Typeface.NORMAL);
            tv_icon.setSelected(false);
        }
        return tab;
    }
}
