/*
 * Builds each row once as a HorizontalScrollView holding a horizontal LinearLayout: the content
 * view, made as wide as the list, then the action view to its right. Subclasses fill both through
 * setContentView and setActionView, which also get the scroll view. The holder is stored as the
 * scroll view's tag and recycled rows are scrolled back to the start, so a reused row never opens
 * on another row's action view.
 */
package com.lanvovex.marketresource.tv.parent.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A list adapter whose rows slide sideways: each row is its content view, as wide as the list,
 * followed by its action view, shown when the row is swiped (SwipeOnTouchListener).
 */
public abstract class SwipeLayoutAdapter<T> extends ArrayAdapter<T> {

	private final Activity context;
	private final int contentViewResourceId;
	private final int actionViewResourceId;

	public SwipeLayoutAdapter(Activity context, int contentViewResourceId, int actionViewResourceId, List<T> objects) {
		super(context, 0, objects);
		this.context = context;
		this.contentViewResourceId = contentViewResourceId;
		this.actionViewResourceId = actionViewResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SwipeViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			holder = new SwipeViewHolder();
			// The scroll bar is hidden; the view only serves to slide the row sideways.
			holder.hSView = new HorizontalScrollView(context);
			holder.hSView.setHorizontalScrollBarEnabled(false);
			// LinearLayout's default orientation is horizontal, so the action view sits to the
			// right of the content.
			holder.viewContainer = new LinearLayout(context);
			View content = inflater.inflate(contentViewResourceId, holder.viewContainer, false);
			// The content takes the list's current width, so it fills the visible row and the
			// action view stays off-screen until the row is scrolled.
			content.getLayoutParams().width = parent.getWidth();
			holder.viewContainer.addView(content);
			// Child 0 is the content and child 1 the action; getView reads them back by these
			// indexes.
			holder.viewContainer.addView(inflater.inflate(actionViewResourceId, holder.viewContainer, false));
			holder.hSView.addView(holder.viewContainer);
			holder.hSView.setTag(holder);
			holder.hSView.setOnTouchListener(new SwipeOnTouchListener());
			convertView = holder.hSView;
		} else {
			holder = (SwipeViewHolder) convertView.getTag();
		}
		// Resets the slide of a recycled row before it is bound to a new position.
		holder.hSView.scrollTo(0, 0);
		setContentView(holder.viewContainer.getChildAt(0), position, holder.hSView);
		setActionView(holder.viewContainer.getChildAt(1), position, holder.hSView);
		return convertView;
	}

	public abstract void setContentView(View contentView, int position, HorizontalScrollView parent);

	public abstract void setActionView(View actionView, int position, HorizontalScrollView parent);
}
