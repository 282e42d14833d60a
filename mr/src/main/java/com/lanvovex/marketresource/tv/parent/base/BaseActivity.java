/*
 * Base for MR activities. onCreate tints the status bar, then calls the four abstract hooks in a
 * fixed order, so a subclass can find its views in initView and use them in initUtils and Control.
 * It also offers toast, progress dialog and full-screen helpers.
 */
package com.lanvovex.marketresource.tv.parent.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;

/**
 * MR's activity base: onCreate lays out the screen (setContentView()), then calls initView(),
 * initUtils() and Control() in that order.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener,
		View.OnFocusChangeListener {

	/**
	 * getClass() returns the runtime class, so each subclass gets its own simple name here without
	 * overriding the field.
	 */
	protected String TAG = getClass().getSimpleName();
	private final DialogHelper progressHelper = new DialogHelper(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window.setStatusBarColor exists only from API 21, hence the version check. Subclasses
		// can turn the tint off through enableTranslucentStatus or change the colour through
		// statusBackgroundColor.
		if (enableTranslucentStatus() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(statusBackgroundColor());
		}
		// Must come before initView, which looks up views in the layout set here.
		setContentView();
		initView();
		initUtils();
		Control();
	}

	/** lays out the screen */
	public abstract void setContentView();

	public abstract void initView();

	public abstract void initUtils();

	public abstract void Control();

	protected boolean enableTranslucentStatus() {
		return true;
	}

	protected int statusBackgroundColor() {
		return Color.TRANSPARENT;
	}

	/** whether the status bar tint manager stays held by this activity */
	protected boolean holdReferenceOnfSystemBarTintManager() {
		return false;
	}

	/** hides (true) or shows again (false) the status bar */
	public void requestFullScreen(boolean fullScreen) {
		if (fullScreen) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	public String getStringById(int id) {
		return getString(id);
	}

	public void showToast(String message, int duration) {
		SuperToastManager.makeText(this, message, duration).show();
	}

	public void showProgressDialog(String message) {
		// The one helper is re-initialised with the new message on each call before it is shown.
		progressHelper.initProgressDialog(message, false);
		progressHelper.showProgress();
	}

	public void dismissProgressDialog() {
		progressHelper.dismissProgressDialog();
	}

	/**
	 * Empty defaults, so a subclass overrides only the listener it needs.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}
}
