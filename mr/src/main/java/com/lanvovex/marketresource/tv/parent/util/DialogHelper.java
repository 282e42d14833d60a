/*
 * Each DialogHelper wraps one Activity and keeps a single current ProgressDialog.
 * initProgressDialog and intiProgressHorizontal replace that dialog, and showProgress creates a
 * plain one when none exists. setProgress, isShowing and dismissProgressDialog act on whichever
 * dialog is current. Button dialogs are built in code by showButtons, which showComfirm and
 * myFloder reuse. myFloder passes the listener given earlier to setOnClickListener, so that call
 * must come first. qRCodeDownload only builds and positions its dialog, leaving show() to the
 * caller.
 */
package com.lanvovex.marketresource.tv.parent.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;

/**
 * MR's dialogs: a progress dialog (spinner or bar) held per helper, the two-button confirm dialog
 * (left button R.id.btn_1, right button R.id.btn_2), the folder menu and the app-download QR code.
 */
public class DialogHelper {

	/** gets the clicked button; the dialog is already dismissed */
	public interface OnClickListener {
		void onClick(View v);
	}

	private final Activity activity;
	private ProgressDialog progressDialog;
	private OnClickListener onClickListener;

	public DialogHelper(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void initProgressDialog(String message, boolean cancelable) {
		// This replaces any previous dialog without dismissing it, so call dismissProgressDialog
		// first if one may be showing.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelable);
	}

	public void intiProgressHorizontal(boolean cancelable) {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// A max of 100 makes setProgress take a percentage; for example, 45 fills the bar to 45 of
		// 100.
		progressDialog.setMax(100);
		progressDialog.setCancelable(cancelable);
	}

	public void showProgress() {
		if (progressDialog == null) {
			initProgressDialog("", true);
		}
		// isFinishing keeps the dialog from being shown over a closing activity, where show() can
		// fail with a BadTokenException.
		if (!activity.isFinishing() && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void setProgress(int progress) {
		if (progressDialog != null) {
			progressDialog.setProgress(progress);
		}
	}

	public boolean isShowing() {
		return progressDialog != null && progressDialog.isShowing();
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void dismiss() {
		dismissProgressDialog();
	}

	/** the folder menu of a resource: one button, R.id.btn_1 */
	public void myFloder() {
		// left is null here, so there is a single button. With no listener set, a click only
		// closes the dialog.
		showButtons(activity, null, "我的文件夹", null, "确定", onClickListener);
	}

	public static Dialog showComfirm(Activity activity, String title, String message, String left,
			String right, OnClickListener listener) {
		return showButtons(activity, title, message, left, right, listener);
	}

	private static Dialog showButtons(Activity activity, String title, String message, String left,
			String right, final OnClickListener listener) {
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(activity);
		text.setText(message);
		root.addView(text);
		LinearLayout buttons = new LinearLayout(activity);
		root.addView(buttons);
		final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(root).create();
		View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the listener runs, so the listener sees it closed
				// and may open another dialog.
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		};
		// With left null, only right is shown and it takes id btn_1. Otherwise left gets btn_1 and
		// right gets btn_2.
		String[] texts = left == null ? new String[] { right } : new String[] { left, right };
		int[] ids = { R.id.btn_1, R.id.btn_2 };
		for (int i = 0; i < texts.length; i++) {
			Button button = new Button(activity);
			button.setId(ids[i]);
			button.setText(texts[i]);
			button.setOnClickListener(click);
			buttons.addView(button);
		}
		dialog.show();
		// Focus goes to the first button so the remote's OK key acts on it at once. It is
		// requested after show() so that the buttons are already in the dialog's window.
		buttons.getChildAt(0).requestFocus();
		return dialog;
	}

	/** the QR code that downloads the phone app, shown at height y of the window; not yet shown */
	public static Dialog qRCodeDownload(Activity activity, int y) {
		Dialog dialog = new Dialog(activity);
		ImageView image = new ImageView(activity);
		image.setImageResource(R.drawable.qrcode_download);
		dialog.setContentView(image);
		// With gravity TOP, params.y is an offset in pixels down from the top of the window.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.gravity = Gravity.TOP;
		params.y = y;
		dialog.getWindow().setAttributes(params);
		return dialog;
	}
}
