/*
 * Keeps decoded bitmaps in memory for Volley's ImageLoader, keyed by request URL and weighed in
 * kilobytes, so the limit is an eighth of the heap. getBitmap and putBitmap pass straight through
 * to the two named helpers.
 */
package com.lanvovex.marketresource.tv.parent.util.diskcache2;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import java.util.Map;

/**
 * Volley's image memory cache: an LRU cache of bitmaps by URL, an eighth of the heap in size.
 */
public class ImageCacheUtil implements ImageLoader.ImageCache {

    private final LruCache<String, Bitmap> mMemoryCache;

    public ImageCacheUtil() {
        // Sizes are in KB on both sides: with a 256 MB heap, maxKb is 262144 and the cache holds
        // up to 32768 KB of bitmaps.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
        mMemoryCache = new LruCache<String, Bitmap>(maxKb / 8) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return getBitmapFromMemCache(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        addBitmapToMemoryCache(url, bitmap);
    }

    public Bitmap getBitmapFromMemCache(String url) {
        return mMemoryCache.get(url);
    }

    public void addBitmapToMemoryCache(String url, Bitmap bitmap) {
        // An existing entry for a URL is kept rather than replaced, and a null URL or bitmap is
        // ignored.
        if (url != null && bitmap != null && getBitmapFromMemCache(url) == null) {
            mMemoryCache.put(url, bitmap);
        }
    }

    /** forgets every bitmap */
    public void clearMemoryCache() {
        mMemoryCache.evictAll();
    }

    /** frees the pixels of every bitmap, then forgets them */
    public void clearClearCache() {
        // snapshot copies the entries, so the walk is unaffected by the cache's own changes while
        // bitmaps are recycled.
        for (Map.Entry<String, Bitmap> e : mMemoryCache.snapshot().entrySet()) {
            if (!e.getValue().isRecycled()) {
                e.getValue().recycle();
            }
        }
        mMemoryCache.evictAll();
    }
}
