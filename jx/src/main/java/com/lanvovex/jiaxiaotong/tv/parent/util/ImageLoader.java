package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;

/**
 * Loads pictures into image views through Glide, showing the placeholder until (or instead of) the
 * picture.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(String url, ImageView view, int placeholder, int width, int height) {
        Glide.with(view.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).override(width, height))
                .into(view);
    }

    public static void load(Context context, String url, int placeholder, ImageView view) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(view);
    }

    public static void showPlaceholder(Context context, int placeholder, ImageView view) {
        view.setImageResource(placeholder);
    }

    /** Frees the pictures Glide keeps in memory (when a screen closes). */
    public static void release() {
        Glide.get(TalretixApplication.getInstance()).clearMemory();
    }

    public static void display(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).into(view);
    }
}
