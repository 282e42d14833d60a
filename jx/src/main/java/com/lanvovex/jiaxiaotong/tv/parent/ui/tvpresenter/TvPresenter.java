package com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter;

import com.open.androidtvwidget.leanback.mode.OpenPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a BaseTvFragment's list and how they are shown: setItems adds a page after the
 * items already there, clear empties the list. Subclasses create and bind the item views.
 */
public abstract class TvPresenter extends OpenPresenter {
    private final List<Object> items = new ArrayList<>();

    public List<?> getItems() {
        return items;
    }

    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void setItems(List<?> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
