/*
 * Connects a ChannelResActivity's view fields to views found in a layout source, and later
 * disconnects them. The constructor looks up each required view through the Finder and stores it
 * on the target. The buy and search views also get debounced click listeners that call back into
 * the target, and the binder keeps those two views so unbind can remove the listeners. unbind must
 * follow construction and may run only once: it nulls every bound field, clears both listeners and
 * drops the target.
 */
package com.talretix.tv.ui.channel.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.PageEnabledSlidingPaneLayout;

public class ChannelResActivityUnbinder<T extends ChannelResActivity> implements Unbinder {

	protected T target;

	/**
	 * Kept only so unbind can detach the buy click listener; it is set in the constructor.
	 */
	private View buyClickView;

	private View searchClickView;

	public ChannelResActivityUnbinder(T target, Finder finder, Object source) {
		this.target = target;

		target.view_content = finder.findRequiredViewAsType(source, R.id.content, "field 'view_content'", RelativeLayout.class);
		target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.count = finder.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
		target.totalpage = finder.findRequiredViewAsType(source, R.id.totalpage, "field 'totalpage'", TextView.class);
		target.detail = finder.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
		target.deadtime = finder.findRequiredViewAsType(source, R.id.deadtime, "field 'deadtime'", TextView.class);
		target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);

		View view;
		// Looked up once as a plain View, so the same instance serves as both the typed field and
		// the click source.
		view = finder.findRequiredView(source, R.id.buy, "field 'buy' and method 'buyChannel'");
		target.buy = finder.castView(view, R.id.buy, "field 'buy'", TextView.class);
		buyClickView = view;
		// DebouncingOnClickListener drops rapid repeat clicks, so one press triggers buyChannel at
		// most once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.buyChannel();
			}
		});

		target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
		target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
		target.view_left = finder.findRequiredViewAsType(source, R.id.left, "field 'view_left'", ScrollView.class);
		target.view_slide = finder.findRequiredViewAsType(source, R.id.slide, "field 'view_slide'", PageEnabledSlidingPaneLayout.class);
		target.ll_member_deadline = finder.findRequiredViewAsType(source, R.id.ll_member_deadline, "field 'll_member_deadline'", LinearLayout.class);
		target.member_deadline = finder.findRequiredViewAsType(source, R.id.member_deadline, "field 'member_deadline'", TextView.class);

		view = finder.findRequiredView(source, R.id.iv_channel_search, "field 'iv_channel_search' and method 'onSearcheRes'");
		target.iv_channel_search = finder.castView(view, R.id.iv_channel_search, "field 'iv_channel_search'", Button.class);
		searchClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSearcheRes();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran, so a second call throws instead of passing
		// silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.view_content = null;
		target.title = null;
		target.count = null;
		target.totalpage = null;
		target.detail = null;
		target.deadtime = null;
		target.price = null;
		target.buy = null;
		target.image = null;
		target.viewpager = null;
		target.view_left = null;
		target.view_slide = null;
		target.ll_member_deadline = null;
		target.member_deadline = null;
		target.iv_channel_search = null;

		// Removing the listener breaks the reference from the view back to the anonymous listener,
		// and through it to the target.
		buyClickView.setOnClickListener(null);
		buyClickView = null;

		searchClickView.setOnClickListener(null);
		searchClickView = null;

		// Clearing target last marks the binder as unbound for the check above.
		this.target = null;
	}
}
