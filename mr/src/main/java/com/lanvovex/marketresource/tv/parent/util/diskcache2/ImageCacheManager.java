/*
 * Wraps one shared Volley ImageLoader, backed by a single in-memory ImageCacheUtil, so views can
 * load network images with optional placeholder and error bitmaps. Each loadImage overload ignores
 * an empty url, builds an ImageListener that swaps bitmaps on the ImageView, and hands it to the
 * loader. Resource ids are first turned into bitmaps by getBitmapFromRes, which stores them in the
 * same cache. The clear methods act on that shared cache, so a bitmap recycled there must not be
 * drawn by any view afterwards, because Android throws when drawing a recycled bitmap.
 */
package com.lanvovex.marketresource.tv.parent.util.diskcache2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.util.TextUtil;
import com.lanvovex.marketresource.tv.parent.view.ScaleImageView;

import java.util.List;

public class ImageCacheManager {


    private static String TAG = ImageCacheManager.class.getSimpleName();

    /**
     * 图片缓存
     */
    private static ImageLoader.ImageCache mImageCache = new ImageCacheUtil();

    /**
     * Built once when the class is initialized, from the request queue field as it stands at that
     * moment, so that queue has to exist before this class is first used; every load goes through
     * this one loader and cache.
     */
    public static ImageLoader mImageLoader = new ImageLoader(VolleyRequestQueueManager.mRequestQueue, mImageCache);

    /**
     * 清除当前集合里面所有图的内存缓存
     *
     * @param urls
     */
    public static void clearCaches(List<String> urls) {
        // A null or empty list does nothing.
        if (urls == null || urls.size() == 0) return;
        for (String url : urls) {
            // Only bitmaps still held in memory are touched; urls that miss the cache are skipped.
            Bitmap bitmap = ((ImageCacheUtil) mImageCache).getBitmapFromMemCache(url);
            // Recycling leaves the entry in the cache, so any view still showing this bitmap must
            // be given another one before it redraws.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public static void clearMemoryCache() {
        ((ImageCacheUtil) mImageCache).clearMemoryCache();
    }

    public static void clearClearCache() {
        ((ImageCacheUtil) mImageCache).clearClearCache();
    }

    /**
     * 某个只加载一次，然后不需要再加载的图，瞬时清除内存
     *
     * @param url
     */
    public static void clearCaches(String url) {
        // The same recycle step as the list version, for a single url; an empty url is ignored.
        if (!TextUtil.isEmpty(url)) {
            Bitmap bitmap = ((ImageCacheUtil) mImageCache).getBitmapFromMemCache(url);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 对Volley提供的ImageListener类的实现，用于加载网络图片
     *
     * @param imageView
     * @param defaultImageId
     * @param errorImageId
     * @return
     */
    private static ImageLoader.ImageListener getImageListener(final ImageView imageView, final Bitmap defaultImageId, final Bitmap errorImageId) {

        // Volley first calls onResponse with a null bitmap when the image is not cached, so the
        // default bitmap shows until a second call brings the real one; a null default or error
        // bitmap leaves the view as it was.
        return new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorImageId != null) {
                    imageView.setImageBitmap(errorImageId);
                }
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    imageView.setImageBitmap(response.getBitmap());
                } else if (defaultImageId != null) {
                    imageView.setImageBitmap(defaultImageId);
                }
            }
        };
    }

    /**
     * Like the plain listener, but it also sizes a ScaleImageView to maxWidth before the bitmap is
     * set.
     */
    private static ImageLoader.ImageListener getImageListener(final ImageView imageView, final Bitmap defaultImageId, final Bitmap errorImageId, final int maxWidth) {

        return new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorImageId != null) {
                    imageView.setImageBitmap(errorImageId);
                }
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

                if (response.getBitmap() != null) {

                    Bitmap bitmap = response.getBitmap();

                    if (imageView instanceof ScaleImageView) {

                        // Keeps the aspect ratio at the given width with integer division: a
                        // 400x300 bitmap with maxWidth 800 gives 300*800/400 = 600.
                        int realHeight = (bitmap.getHeight() * maxWidth) / bitmap.getWidth();

                        ScaleImageView scaleImageView = (ScaleImageView) imageView;
                        scaleImageView.setImageWidth(maxWidth);
                        scaleImageView.setImageHeight(realHeight);
                    }

                    imageView.setImageBitmap(bitmap);
                } else if (defaultImageId != null) {
                    imageView.setImageBitmap(defaultImageId);
                }
            }
        };
    }

    /**
     * Forwards each callback to the caller's listener before the view is updated, so imageListener
     * must not be null.
     */
    private static ImageLoader.ImageListener getImageListener(final ImageView imageView, final Bitmap defaultImageId, final Bitmap errorImageId, final ImageLoader.ImageListener imageListener) {

        return new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                imageListener.onErrorResponse(error);

                if (errorImageId != null) {
                    imageView.setImageBitmap(errorImageId);
                }
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                imageListener.onResponse(response, isImmediate);
                if (response.getBitmap() != null) {
                    imageView.setImageBitmap(response.getBitmap());
                } else if (defaultImageId != null) {
                    imageView.setImageBitmap(defaultImageId);
                }
            }
        };
    }

    /**
     * Passing 0 for both limits tells Volley to decode the image at full size, without scaling.
     */
    public static void loadImage(final String url, final ImageView imageView, final Bitmap defaultImageId, final Bitmap errorImageId) {


        if (TextUtil.isEmpty(url))
            return;

        if (mImageCache == null) {
            mImageCache = new ImageCacheUtil();
        }

        // Exceptions from the loader, such as Volley's check that get runs on the main thread, are
        // only printed, and the view keeps whatever it showed before.
        try {
            mImageLoader.get(url, getImageListener(imageView, defaultImageId, errorImageId), 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource-id form: both ids are decoded through getBitmapFromRes before the request is made.
     */
    public static void loadImage(final String url, final ImageView imageView, final int defaultImageId, final int errorImageId) {

        if (TextUtil.isEmpty(url))
            return;

        if (mImageCache == null) {
            mImageCache = new ImageCacheUtil();
        }

        try {
            mImageLoader.get(url, getImageListener(imageView, getBitmapFromRes(defaultImageId), getBitmapFromRes(errorImageId)), 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also reports to the caller's listener; it uses the two-argument get, which in Volley means
     * no size limits.
     */
    public static void loadImage(final String url, final ImageView imageView, final int defaultImageId, final int errorImageId, final ImageLoader.ImageListener imageListener) {

        if (TextUtil.isEmpty(url))
            return;

        if (mImageCache == null) {
            mImageCache = new ImageCacheUtil();
        }

        try {
            mImageLoader.get(url, getImageListener(imageView, getBitmapFromRes(defaultImageId), getBitmapFromRes(errorImageId), imageListener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The limits go to Volley for decoding, and maxWidth also goes to the listener for
     * ScaleImageView sizing.
     */
    public static void loadImage(final String url, final ImageView imageView, final Bitmap defaultImageId, final Bitmap errorImageId, final int maxWidth, final int maxHeight) {


        if (TextUtil.isEmpty(url))
            return;

        if (mImageCache == null) {
            mImageCache = new ImageCacheUtil();
        }

        try {
            mImageLoader.get(url, getImageListener(imageView, defaultImageId, errorImageId, maxWidth), maxWidth, maxHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource-id form of the size-limited load.
     */
    public static void loadImage(final String url, final ImageView imageView, final int defaultImageId, final int errorImageId, final int maxWidth, final int maxHeight) {


        if (TextUtil.isEmpty(url))
            return;

        if (mImageCache == null) {
            mImageCache = new ImageCacheUtil();
        }

        try {
            mImageLoader.get(url, getImageListener(imageView, getBitmapFromRes(defaultImageId), getBitmapFromRes(errorImageId), maxWidth), maxWidth, maxHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 获取本地res资源
     *
     * @param resId
     * @return
     */
    public static Bitmap getBitmapFromRes(int resId){

        // Reads the application's resources through the application instance, so it needs no
        // caller context.
        Resources resources = MyApplication.getInstance().getResources();

        // A zero id looks up the name of default_image instead, so the name lookup is never given
        // id 0.
        String resName = resources.getResourceName(resId != 0 ? resId : R.drawable.default_image);

        // The key is the full resource name followed by the numeric id.
        String key = resName + String.valueOf(resId);

        Bitmap bitmap = ((ImageCacheUtil) mImageCache).getBitmapFromMemCache(key);
        // Decodes only on a cache miss and stores the result, so later loads with the same
        // placeholder reuse one bitmap.
        if (bitmap == null){
            bitmap = BitmapFactory.decodeResource(resources, resId);
            ((ImageCacheUtil) mImageCache).addBitmapToMemoryCache(key, bitmap);
        }

        return bitmap;
    }
}
