/*
 * Feeds an expandable list with stage names as groups and grade names as children. The two lists
 * are parallel: children.get(g) holds the grades under groups.get(g). Both lists must therefore
 * have the same length, with one child list for each group index.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.Context;

import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.expandablerecyclerview.ExpandableRecyclerView;

import java.util.List;

/**
 * The stages (groups) and their grades (children) of HeadersItemFragment.
 */
class HeaderItemAdapter extends ExpandableRecyclerView.ExpandableAdapter {
    final List<CheckableItem> groups;
    final List<List<CheckableItem>> children;

    HeaderItemAdapter(Context context, List<CheckableItem> groups, List<List<CheckableItem>> children) {
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildCount(int group) {
        // This throws IndexOutOfBoundsException if children has fewer lists than groups has
        // entries.
        return children.get(group).size();
    }

    @Override
    public String getGroupText(int group) {
        // The group label is the stage name held by the CheckableItem.
        return groups.get(group).getStage().getXueDuanLeiXingMingCheng();
    }

    @Override
    public String getChildText(int group, int child) {
        return children.get(group).get(child).getGrade().getNianJiLeiXingMingCheng();
    }
}
