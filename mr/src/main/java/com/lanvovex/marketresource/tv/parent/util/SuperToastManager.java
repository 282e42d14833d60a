/*
 * Builds SuperToast popups that all share one style: fade animation, black background, text size
 * 14, and the display time held in mDduration. Each overload creates a new toast from the given
 * Activity. It takes the text either from a String or from a string resource id, then returns the
 * toast without showing it, so the caller must show it.
 */
package com.lanvovex.marketresource.tv.parent.util;

import android.app.Activity;

import com.github.johnpersano.supertoasts.SuperToast;

public class SuperToastManager {
	/**
	 * Display time in milliseconds passed to setDuration for every toast built here. It is static
	 * and non-final, so changing it affects every later toast from all overloads.
	 */
	static int mDduration = 1000;

	/**
	 * 文字Toast，时长固定为 mDduration
	 * 
	 * @param activity
	 * @param msg 显示的文字
	 * @param duration 未使用
	 * @return
	 */
	public static SuperToast makeText(Activity activity, String msg,
			int duration) {
		SuperToast superActivityToast = new SuperToast(activity);
		// 动画效果
		superActivityToast.setAnimations(SuperToast.Animations.FADE);
		superActivityToast.setText(msg);
		// 时长
		superActivityToast.setDuration(mDduration);
		// 背景颜色
		superActivityToast.setBackground(SuperToast.Background.BLACK);
		// 文字大小
		superActivityToast.setTextSize(14);

		return superActivityToast;
	}

	/**
	 * Builds the same toast as the three-argument String overload, for callers that have no
	 * duration value.
	 */
	public static SuperToast makeText(Activity activity, String msg) {
		SuperToast superActivityToast = new SuperToast(activity);
		// 动画效果
		superActivityToast.setAnimations(SuperToast.Animations.FADE);
		superActivityToast.setText(msg);
		// 时长
		superActivityToast.setDuration(mDduration);
		// 背景颜色
		superActivityToast.setBackground(SuperToast.Background.BLACK);
		// 文字大小
		superActivityToast.setTextSize(14);

		return superActivityToast;
	}

	/**
	 * 字符串资源Toast，时长固定为 mDduration
	 * 
	 * @param activity
	 * @param messageId 字符串资源
	 * @param duration 未使用
	 * @return
	 */
	public static SuperToast makeText(Activity activity, int messageId,
			int duration) {
		SuperToast superActivityToast = new SuperToast(activity);
		// 动画效果
		superActivityToast.setAnimations(SuperToast.Animations.FADE);
		// The id is resolved through the Activity's Resources. An id with no string resource makes
		// getString throw Resources.NotFoundException before any toast is returned.
		superActivityToast.setText(activity.getResources().getString(messageId));
		// 时长
		superActivityToast.setDuration(mDduration);
		// 背景颜色
		superActivityToast.setBackground(SuperToast.Background.BLACK);
		// 文字大小
		superActivityToast.setTextSize(14);

		return superActivityToast;
	}

	/**
	 * Resource-id variant with a further int argument. Its text and style are set the same way as
	 * in the three-argument resource overload.
	 */
	public static SuperToast makeText(Activity activity, int messageId,
			int duration, int gravity) {
		SuperToast superActivityToast = new SuperToast(activity);
		// 动画效果
		superActivityToast.setAnimations(SuperToast.Animations.FADE);
		superActivityToast.setText(activity.getResources().getString(messageId));
		// 时长
		superActivityToast.setDuration(mDduration);
		// 背景颜色
		superActivityToast.setBackground(SuperToast.Background.BLACK);
		// 文字大小
		superActivityToast.setTextSize(14);

		return superActivityToast;
	}

	/**
	 * String variant with two extra ints. It builds the same toast as makeText(activity, msg).
	 */
	public static SuperToast makeText(Activity activity, String msg,
			int duration, int gravity) {
		SuperToast superActivityToast = new SuperToast(activity);
		// 动画效果
		superActivityToast.setAnimations(SuperToast.Animations.FADE);
		superActivityToast.setText(msg);
		// 时长
		superActivityToast.setDuration(mDduration);
		// 背景颜色
		superActivityToast.setBackground(SuperToast.Background.BLACK);
		// 文字大小
		superActivityToast.setTextSize(14);

		return superActivityToast;
	}
}
