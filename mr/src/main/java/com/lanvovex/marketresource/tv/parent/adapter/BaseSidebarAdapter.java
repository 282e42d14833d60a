package com.lanvovex.marketresource.tv.parent.adapter;

import android.widget.BaseAdapter;
import android.widget.Filterable;
import android.widget.SectionIndexer;

/**
 * A contact list adapter that the letter sidebar can index and the search box can filter.
 */
public abstract class BaseSidebarAdapter extends BaseAdapter implements SectionIndexer, Filterable {
}
