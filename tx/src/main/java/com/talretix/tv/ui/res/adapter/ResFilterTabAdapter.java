/*
 * Supplies five filter tabs to a tab-title widget, each showing a fixed heading from titles over
 * the matching entry of filterNames. getView builds a tab the first time it is asked for one. It
 * gives the tab the id from tabIds at the same position, which is the id getTitleWidgetID reports.
 * When a convertView is passed in, getView returns it unchanged.
 */
package com.talretix.tv.ui.res.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.talretix.tv.R;
import com.open.androidtvwidget.adapter.BaseTabTitleAdapter;
import com.open.androidtvwidget.view.TextViewWithTTF;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class ResFilterTabAdapter extends BaseTabTitleAdapter {

	private List<String> titles = new ArrayList<>();
	private List<String> filterNames;
	/**
	 * Parallel to titles: position n uses the nth heading and the nth id, so both lists must have
	 * the same length.
	 */
	private List<Integer> tabIds= new ArrayList<Integer>(){
		{add(R.id.title_bar1);
			add(R.id.title_bar2);
			add(R.id.title_bar3);
			add(R.id.title_bar4);
			add(R.id.title_bar5);
		}
	};

	/**
	 * getView reads filterNames by position, so the list needs at least five entries, or get
	 * throws IndexOutOfBoundsException.
	 */
	public ResFilterTabAdapter(List<String> filterNames) {
		titles.add("学段");
		titles.add("年级");
		titles.add("学科");
		titles.add("价格");
		titles.add("排序");
		this.filterNames=filterNames;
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
	public View getView(int position, View convertView, ViewGroup parentViewGroup) {
		Context cxt = parentViewGroup.getContext();
		String tabTitle = titles.get(position);
		String filterName=filterNames.get(position);
		View result;
		if (convertView == null) {
			result=createTabView(parentViewGroup.getContext(),tabTitle,filterName, false);
			result.setId(tabIds.get(position));
		} else {
			// A reused view keeps the heading and filter name it was built with; neither is
			// refreshed here.
			result = convertView;
		}
		return result;
	}

	private View createTabView(Context cxt,String tabTitle,String filterName, boolean selected) {
		View result = View.inflate(cxt, R.layout.tab_view_indicator_item_res, null);
		TextViewWithTTF textView = (TextViewWithTTF) result.findViewById(R.id.tv_tab_indicator);
		AutofitTextView textView1=(AutofitTextView) result.findViewById(R.id.tv_filter);
		textView.setText(tabTitle);

		textView1.setText(filterName);
		Resources res = cxt.getResources();
		// Unselected tabs use the white_50 colour and normal weight; selected tabs turn white and
		// bold and request focus. getView always passes false.
		if (!selected) {
			textView.setTextColor(res.getColor(R.color.white_50));
			textView.setTypeface(null, Typeface.NORMAL);
			textView.setSelected(false);
		} else {
			textView.setTextColor(res.getColor(android.R.color.white));
			textView.setTypeface(null, Typeface.BOLD);
			textView.setSelected(true);
			textView.requestFocus();
		}
		return result;
	}


}
