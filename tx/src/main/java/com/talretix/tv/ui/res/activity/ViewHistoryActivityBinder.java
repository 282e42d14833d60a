/*
 * Wires a ViewHistoryActivity's views and its clear-button click, and later undoes that wiring.
 * The constructor looks up each required view in source through the Finder and stores it in the
 * target's fields. unbind nulls those same fields, detaches the click listener and drops the
 * target, so it must run once, after construction.
 */
package com.talretix.tv.ui.res.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;

public class ViewHistoryActivityBinder<T extends ViewHistoryActivity> implements Unbinder {
    protected T target;
	private View clearButton;


	public ViewHistoryActivityBinder(T target, Finder finder, Object source) {
    this.target = target;
	
// findRequiredView throws when the id is absent and puts the description string in its message;
// the raw view is also kept in clearButton so unbind can detach its listener.
View view = finder.findRequiredView(source, R.id.clear, "field 'view_clear' and method 'onClearClick'");
target.view_clear = finder.castView(view, R.id.clear, "field 'view_clear'", Button.class);
clearButton = view;
// DebouncingOnClickListener drops further clicks until it re-enables itself in a posted callback,
// so a quick burst of taps reaches onClearClick once.
view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View clickedView) {
target.onClearClick(clickedView);
}
});

target.view_content = finder.findRequiredViewAsType(source, R.id.content, "field 'view_content'", RelativeLayout.class);

target.view_viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'view_viewpager'", ViewPager.class);

target.view_totalredord = finder.findRequiredViewAsType(source, R.id.totalRedord, "field 'view_totalredord'", TextView.class);

target.view_currentpage = finder.findRequiredViewAsType(source, R.id.currentPage, "field 'view_currentpage'", TextView.class);

target.view_bottom = finder.findRequiredViewAsType(source, R.id.bottom, "field 'view_bottom'", RelativeLayout.class);

  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

	target.view_clear = null;

	target.view_content = null;

	target.view_viewpager = null;

	target.view_totalredord = null;

	target.view_currentpage = null;

	target.view_bottom = null;

    	clearButton.setOnClickListener(null);
	clearButton = null;


    this.target = null;
  }
}
