/*
 * Loads images into ImageViews through Glide. Each overload starts the request from a Context,
 * Fragment or Activity, loads a drawable resource id or a URL, and applies one shared static set
 * of request options: low priority, half-size decoding, the memory cache and full disk caching. It
 * then sets a placeholder, usually adds a crossfade, and binds the result to the given view. The
 * Activity overloads first return without loading if the host activity is already gone.
 */
package com.talretix.tv.component;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.talretix.tv.app.App;

/**
 * Only displayResource and display(Context, ...) honour no-image mode; every other overload always
 * loads.
 */
public class GlideImageLoader {
    /** Glide加载图片的参数 **/

    private static final RequestOptions options = RequestOptions
            .priorityOf(Priority.LOW) //优先级
            .sizeMultiplier(0.5f)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * 加载资源图片
     */
    public static void displayResource(Context context, @DrawableRes int resid, ImageView imageView) {
        // 无图模式下不加载
        if (!App.getAppComponent().getDataManager().isNoImageMode()){
            // The placeholder is the same resource id that is being loaded, so the view shows that
            // drawable at once and the crossfade then fades in the loaded copy.
            Glide.with(context)
                    .load(resid)
                    .apply(options
                            .placeholder(resid)
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * 加载网络图片
     */
    public static void display(Context context, String url, ImageView imageView) {
        // 无图模式下不加载
        if (!App.getAppComponent().getDataManager().isNoImageMode()) {
            // Unlike displayResource, which uses its own id as the placeholder, a URL has no
            // drawable to reuse, so 0 is passed here.
            Glide.with(context)
                    .load(url)
                    .apply(options.placeholder(0)
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * 设置加载的图片
     */
    public static void displayWithPlaceholder(Context context, String url, ImageView iv, int placeholder) {
        // The shared options set a sizeMultiplier of 0.5, so the decoded image targets half of the
        // view's size. For example, a 200x100 view receives an image decoded at about 100x50.
        Glide.with(context)
                .load(url)
                .apply(options.placeholder(placeholder)
                ).transition(DrawableTransitionOptions.withCrossFade())
                .into(iv);
    }

    /**
     * 设置加载的图片
     */
    public static void displayWithPlaceholderRaw(Context context, String url, ImageView iv, int placeholder) {
        // This builds the same chain as displayWithPlaceholder(Context, ...).
        Glide.with(context)
                .load(url)
                .apply(options.placeholder(placeholder)
                ).transition(DrawableTransitionOptions.withCrossFade())
                .into(iv);
    }

    /**
     * 设置加载的图片
     */
    public static void displayWithPlaceholder(Fragment fragment, String url, ImageView iv, int placeholder) {
        // Starting from the fragment ties the request to that fragment's lifecycle, so Glide
        // pauses or clears the load along with it.
        Glide.with(fragment)
                .load(url)
                .apply(options.placeholder(placeholder)
                ).transition(DrawableTransitionOptions.withCrossFade())
                .into(iv);
    }

    /**
     * 设置加载的图片
     */
    public static void displayWithPlaceholderRaw(Fragment fragment, String url, ImageView iv, int placeholder) {
        // This is the same as the Fragment displayWithPlaceholder, but the chain has no crossfade
        // step.
        Glide.with(fragment)
                .load(url)
                .apply(options.placeholder(placeholder)
                )
                .into(iv);
    }

    /**
     * This passes 0 where the placeholder variants pass the caller's id.
     */
    public static void display(Fragment fragment, String url, ImageView imageView) {
        // The request follows the fragment's lifecycle, like the other Fragment overloads.
        Glide.with(fragment)
                .load(url)
                .apply(options.placeholder(0))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Glide rejects a load started from a destroyed activity, so the host state is checked before
     * the request is built.
     */
    public static void display(Activity activity, String url, ImageView imageView) {
        // activity已销毁或正在结束时不加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Activity.isDestroyed only exists from API 17 (JELLY_BEAN_MR1).
            if (activity.isDestroyed()) return;
        } else {
            // On older versions isFinishing is the closest check; it turns true once finish has
            // been called, which is earlier than destruction.
            if (activity.isFinishing()) return;
        }

        // This follows the same chain as display(Context, ...), but the request is bound to the
        // activity's lifecycle.
        Glide.with(activity)
                .load(url)
                .apply(options.placeholder(0))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * This runs the same destroyed or finishing guard as display(Activity, ...), for the same
     * reason.
     */
    public static void displayWithPlaceholder(Activity activity, String url, ImageView imageView, @DrawableRes int placeholder) {
        // activity已销毁或正在结束时不加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) return;
        } else {
            if (activity.isFinishing()) return;
        }

        // Here the placeholder is the caller's id, where display(Activity, ...) passes 0.
        Glide.with(activity)
                .load(url)
                .apply(options.placeholder(placeholder))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

}
