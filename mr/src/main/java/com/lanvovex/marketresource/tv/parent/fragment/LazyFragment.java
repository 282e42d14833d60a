/*
 * A base for fragments that name their layout through getFrameLayoutId. It also adds two helpers:
 * a string lookup by resource id, and a toast shown through SuperToastManager.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovex.marketresource.tv.parent.base.BaseFragment;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;

/**
 * MR's fragment base: onCreateView inflates getFrameLayoutId() (0: the subclass inflates its own
 * view and gets null here).
 */
public abstract class LazyFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getFrameLayoutId is called twice in this method, so it must return the same value each
		// time.
		if (getFrameLayoutId() == 0) {
			return null;
		}
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		return inflater.inflate(getFrameLayoutId(), container, false);
	}

	public String getStringById(int id) {
		return getString(id);
	}

	public void showToast(String message, int duration) {
		SuperToastManager.makeText(getActivity(), message, duration).show();
	}

	protected abstract int getFrameLayoutId();

	protected abstract void findViews();

	protected abstract void initView();
}
