package com.lanvovex.marketresource.tv.parent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvovex.marketresource.tv.parent.base.BaseFragment;

/**
 * The empty right pane of the main page, shown while no resource or page is open.
 */
public class MainPageEmptyFragment extends BaseFragment {

	public static MainPageEmptyFragment newInstance() {
		return new MainPageEmptyFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext());
	}
}
