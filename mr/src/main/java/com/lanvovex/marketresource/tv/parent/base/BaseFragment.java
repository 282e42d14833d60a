/*
 * Base fragment that logs its lifecycle steps under the concrete subclass's simple name and
 * reports each resume and pause to Umeng's MobclickAgent as a page start and end. It enlarges a
 * view by 5% when the view gains focus and shrinks it back when focus leaves, for any view that
 * registers this fragment as its focus listener. It also holds two references set by outside code:
 * a parent NavigationDrawerFragment and a top visible fragment. The remaining hooks are empty or
 * return false, for subclasses to override.
 */
package com.lanvovex.marketresource.tv.parent.base;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovex.marketresource.tv.parent.fragment.NavigationDrawerFragment;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.util.CLog;

/**
 * 基础的Fragment
 * 
 */
public class BaseFragment extends Fragment implements View.OnFocusChangeListener {
	protected String TAG = BaseFragment.class.getSimpleName();
	NavigationDrawerFragment navigationDrawerFragment;
	BaseFragment topVisiableFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Replaces the field's default so each subclass logs under its own name rather than
		// BaseFragment.
		TAG = getClass().getSimpleName();
		CLog.i(TAG, "onCreate");
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		CLog.i(TAG, "onCreateView");

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		CLog.i(TAG, "onResume");
		// The page key is the fully qualified class name, the same key onPause passes to
		// onPageEnd, so each start is matched by an end.
		MobclickAgent.onPageStart(this.getClass().getName()); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		CLog.i(TAG, "onPause");
		MobclickAgent.onPageEnd(this.getClass().getName()); // 保证 onPageEnd
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CLog.i(TAG, "onDestroy");
	}

	public void clearMemery() {
	}

	public void onAdded() {
	}

	public void onRemoved() {
	}

	public void onReplaced() {
	}

	public void onHided() {
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Returns false, meaning the key was not handled, unless a subclass overrides it.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/** 按下back键 */
	public void onBackPressed() {

	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Gaining focus animates both scales from 1 to 1.05 over 100 ms, and losing focus animates
		// from 1.05 back to 1, so a focused 200-pixel-wide view shows as 210 pixels wide.
		float value = 1.05f;
		if (hasFocus) {
			PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1, value);
			PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1, value);
			ObjectAnimator.ofPropertyValuesHolder(view, pvhY, pvhZ).setDuration(100).start();
		} else {
			PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", value, 1f);
			PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", value, 1f);
			ObjectAnimator.ofPropertyValuesHolder(view, pvhY, pvhZ).setDuration(100).start();

		}
	}

	public BaseFragment getTopVisiableFragment() {
		return topVisiableFragment;
	}

	public void setTopVisiableFragment(BaseFragment topVisiableFragment) {
		this.topVisiableFragment = topVisiableFragment;
	}

	public void requestFocus() {

	}

	public void setNavigationDrawerFragmentParent(NavigationDrawerFragment navigationDrawerFragment) {
		this.navigationDrawerFragment = navigationDrawerFragment;
	}

	public NavigationDrawerFragment getNavigationDrawerFragmentParent() {
		return this.navigationDrawerFragment;
	}
}
