package com.lanvovex.marketresource.tv.parent.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

	/** hides the soft keyboard of the activity's focused view */
	public static void closeKeybord(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			manager(activity).hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public static void closeKeybord(EditText editText, Context context) {
		manager(context).hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/** shows the soft keyboard if hidden, hides it if shown */
	public static void toggleKeyBoard(Activity activity) {
		manager(activity).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private static InputMethodManager manager(Context context) {
		return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
