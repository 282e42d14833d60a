package com.talretix.tv.component;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.e_2;
import com.bumptech.glide.load.engine.g;
import com.bumptech.glide.load.resource.b.b_2;
import com.bumptech.glide.request.d;
import com.talretix.tv.app.App;

/**
 * Only displayResource and display(Context, ...) honour no-image mode; every other overload always
 * loads.
 */
public class GlideImageLoader {
    /** Glide加载图片的参数 **/

    private static final d options = d
            .a(Priority.LOW) //优先级
            .a(0.5f)
            .f()
            .a(false)
            .b(g.a);

    /**
     * 加载资源图片
     */
    public static void displayResource(Context context, @DrawableRes int resid, ImageView imageView) {
        // 无图模式下不加载
        if (!App.getAppComponent().getDataManager().isNoImageMode()){
            e_2.b(context)
                    .a(resid)
                    .a(options
                            .a(resid)
                    )
                    .a(b_2.c())
                    .a(imageView);
        }
    }

    /**
     * 加载网络图片
     */
    public static void display(Context context, String url, ImageView imageView) {
        // 无图模式下不加载
        if (!App.getAppComponent().getDataManager().isNoImageMode()) {
            e_2.b(context)
                    .a(url)
                    .a(options.a(0)
                    )
                    .a(b_2.c())
                    .a(imageView);
        }
    }

    /**
     * 设置加载的图片
     */
    public static void displayWithPlaceholder(Context context, String url, ImageView iv, int placeholder) {
        e_2.b(context)
                .a(url)
                .a(options.a(placeholder)
                ).a(b_2.c())
                .a(iv);
    }

    /**
     * 设置加载的图片
     */
    public static void displayWithPlaceholderRaw(Context context, String url, ImageView iv, int placeholder) {
        // This builds the same chain as displayWithPlaceholder(Context, ...).
        e_2.b(context)
                .a(url)
                .a(options.a(placeholder)
                ).a(b_2.c())
                .a(iv);
    }

    /**
     * 设置加载的图片
     */
    public static void displayWithPlaceholder(Fragment fragment, String url, ImageView iv, int placeholder) {
        e_2.a(fragment)
                .a(url)
                .a(options.a(placeholder)
                ).a(b_2.c())
                .a(iv);
    }

    /**
     * 设置加载的图片
     */
    public static void displayWithPlaceholderRaw(Fragment fragment, String url, ImageView iv, int placeholder) {
        // This is the same as the Fragment displayWithPlaceholder, but the chain has no b_2.c()
        // step.
        e_2.a(fragment)
                .a(url)
                .a(options.a(placeholder)
                )
                .a(iv);
    }

    /**
     * This passes 0 where the placeholder variants pass the caller's id.
     */
    public static void display(Fragment fragment, String url, ImageView imageView) {
        e_2.a(fragment)
                .a(url)
                .a(options.a(0))
                .a(b_2.c())
                .a(imageView);
    }

    public static void display(Activity activity, String url, ImageView imageView) {
        // activity已销毁或正在结束时不加载
        if (Build.VERSION.SDK_INT >= 17) {
            if (activity.isDestroyed()) return;
        } else {
            if (activity.isFinishing()) return;
        }

        e_2.a(activity)
                .a(url)
                .a(options.a(0))
                .a(b_2.c())
                .a(imageView);
    }

    public static void displayWithPlaceholder(Activity activity, String url, ImageView imageView, @DrawableRes int placeholder) {
        // activity已销毁或正在结束时不加载
        if (Build.VERSION.SDK_INT >= 17) {
            if (activity.isDestroyed()) return;
        } else {
            if (activity.isFinishing()) return;
        }

        e_2.a(activity)
                .a(url)
                .a(options.a(placeholder))
                .a(b_2.c())
                .a(imageView);
    }

}
