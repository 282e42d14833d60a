package com.lanvovex.marketresource.tv.parent.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.BaseFragment;

/**
 * The side drawer of the main screen: NavMainFragment (my resources, messages) at the bottom, and
 * the pages opened over it (labels, filter, contacts, ...), which close themselves with
 * popBackStackCall().
 */
public class NavigationDrawerFragment extends BaseFragment {

	private final int containerId = R.id.fragment_frame_mr;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout frame = new FrameLayout(inflater.getContext());
		frame.setId(containerId);
		return frame;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getChildFragmentManager().findFragmentById(containerId) == null) {
			NavMainFragment root = NavMainFragment.newInstance(null, null);
			root.setNavigationDrawerFragmentParent(this);
			getChildFragmentManager().beginTransaction().add(containerId, root).commit();
		}
	}

	/** opens a page over the current one */
	public void show(BaseFragment page) {
		page.setNavigationDrawerFragmentParent(this);
		getChildFragmentManager().beginTransaction().add(containerId, page).addToBackStack(null)
				.commitAllowingStateLoss();
	}

	/** closes the top page */
	public void popBackStackCall() {
		getChildFragmentManager().popBackStack();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Fragment top = getChildFragmentManager().findFragmentById(containerId);
		return top instanceof BaseFragment && ((BaseFragment) top).onKeyDown(keyCode, event);
	}
}
