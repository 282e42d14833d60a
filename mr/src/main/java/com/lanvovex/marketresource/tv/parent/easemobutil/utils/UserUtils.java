/*
 * Fills an ImageView with a user's avatar, loading it through Picasso or showing the application's
 * placeholder.
 */
package com.lanvovex.marketresource.tv.parent.easemobutil.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.util.URLHelper;
import com.squareup.picasso.Picasso;

public class UserUtils {

	/** shows a user's avatar from its URL, or the avatar placeholder */
	public static void setUserAvatar(Context context, String avatarUrl, ImageView imageView) {
		int placeHolder = MyApplication.getInstance().getAvatarPlaceHolder();
		// A null or empty URL shows the placeholder at once without starting Picasso. Otherwise
		// the placeholder shows until the encoded URL has loaded.
		if (TextUtils.isEmpty(avatarUrl)) {
			imageView.setImageResource(placeHolder);
		} else {
			Picasso.with(context).load(URLHelper.encodedURL(avatarUrl)).placeholder(placeHolder).into(imageView);
		}
	}
}
