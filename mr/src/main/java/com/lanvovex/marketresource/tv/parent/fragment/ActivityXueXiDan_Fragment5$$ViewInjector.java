/*
 * Binds the fragment's WebView, progress bar and full-screen container from the inflated layout,
 * routes container clicks to onClick, and clears the three fields in reset.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class ActivityXueXiDan_Fragment5$$ViewInjector<T extends ActivityXueXiDan_Fragment5> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
	  View view;
	  // findRequiredView fails with the given description when the id is absent from the layout,
	  // so a layout missing any of these views cannot be bound.
	  view = finder.findRequiredView(source, R.id.wv_Show_Document, "field 'wv_Show_Document'");
	  target.wv_Show_Document = finder.castView(view, R.id.wv_Show_Document, "field 'wv_Show_Document'");
	  view = finder.findRequiredView(source, R.id.progressBar2, "field 'progressBar2'");
	  target.progressBar2 = finder.castView(view, R.id.progressBar2, "field 'progressBar2'");
	  view = finder.findRequiredView(source, R.id.customViewContainer, "field 'customViewContainer' and method 'onClick'");
	  target.customViewContainer = finder.castView(view, R.id.customViewContainer, "field 'customViewContainer'");
	      // Clicks arriving right after a handled one are dropped by the debouncing listener; the
	      // View argument is discarded because onClick takes none.
	      view.setOnClickListener(
	        new DebouncingOnClickListener() {
	          @Override public void doClick(
	            android.view.View p0
	          ) {
	            target.onClick();
	          }
	        });
	}
	/**
	 * Nulling the fields keeps the fragment from holding views of a destroyed layout.
	 */
	@Override public void reset(T target) {
	  target.wv_Show_Document = null;
	  target.progressBar2 = null;
	  target.customViewContainer = null;
	}
}
