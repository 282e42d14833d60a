/*
 * Downloads images on a thread pool into a disk cache keyed by the URL's MD5, then reports each
 * result back through a Handler to the caller's Callback. The constructor must run first: it
 * builds the memory cache, opens the disk cache and creates the pool, and download relies on the
 * last two. Each download posts one of three message codes to its own handler. The handler turns
 * them into onFinish(true), onFinish(false) or onError on the handler's thread.
 */
package com.lanvovex.marketresource.tv.parent.util.diskcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;

import com.lanvovex.marketresource.tv.parent.util.diskcache.executor.SpongeException;
import com.lanvovex.marketresource.tv.parent.util.diskcache.executor.SpongeThreadPoolExecutor;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageDownload {

	private static final int DISKMAXSIZE = 10 * 1024 * 1024;

	DiskLruCache mDiskLruCache;

	/**
	 * Static, so each new instance replaces the memory cache for all instances.
	 */
	private static LruCache<String, Bitmap> mLruCache;

	ThreadPoolExecutor tmpThreadPool;

	String tmpDir;

	HashMap tmpParmHMap;

	static final int FINISH_SUCCEED = 9526;
	static final int FINISH_FAILED = 9527;
	static final int ERROR = 9528;

	Handler mHandler;

	public ImageDownload(Context context, String tmpDir) {
		super();
		this.tmpDir = tmpDir;
		tmpParmHMap = new HashMap();
		// 初始化LruCache
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		mLruCache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Returns bitmap size in bytes so the units match maxSize. For example, a 100x100
				// ARGB_8888 bitmap has 400 row bytes, giving 40000.
				int bytesCount = value.getRowBytes() * value.getHeight();
				return bytesCount;
			}
		};

		// 初始化DiskLruCache
		try {
			// On IOException mDiskLruCache stays null. A later download then fails inside its task
			// and reports onError.
			mDiskLruCache = DiskLruCache.open(CacheUtils.getDiskLruCacheDir(context,
					"image"),
					CacheUtils.getAppVersionCode(context), 1, DISKMAXSIZE);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// 初始化线程池，以下载目录作为参数
		tmpParmHMap.put("directory", tmpDir);
		try {
			// Pool of 10 core threads, growing to at most 50, with idle extra threads kept for 60
			// seconds; the map passes the download directory to the executor. If this throws,
			// tmpThreadPool stays null and download returns without ever calling the callback.
			tmpThreadPool = SpongeThreadPoolExecutor
					.generateThreadPoolExecutor(10, 50, 60,
							TimeUnit.SECONDS, tmpParmHMap);
		} catch (SpongeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始下载图片并保存到DiskLruCache
	 * 
	 * @param imageUrl
	 * @param callback
	 */
	public void download(final String imageUrl, Callback callback) {
		// One handler per call ties each task's messages to that call's callback. The no-argument
		// Handler constructor uses the calling thread's Looper, so download must be called on a
		// thread that has one.
		final Handler handler = new DownloadHandler(callback);
		// Only the most recent call's handler is kept here.
		mHandler = handler;
		if (tmpThreadPool != null) {
			tmpThreadPool.execute(new Runnable() {

				@Override
				public void run() {
					DiskLruCache.Editor editor = null;
					try {
						// 从网络获取图片并写入DiskLruCache
						String key = CacheUtils.getStringByMD5(imageUrl);
						// edit() returns null while the key is already being edited. Then
						// FINISH_FAILED is sent.
						editor = mDiskLruCache.edit(key);
						if (editor != null) {
							// Index 0 is the only value slot, matching the value count of 1 given
							// to open.
							OutputStream outputStream = editor.newOutputStream(0);
							boolean isSuccessfull = CacheUtils.getBitmapFromNetWorkAndSaveToDiskLruCache(
									imageUrl, outputStream);
							if (isSuccessfull) {
								// Commit publishes the entry. The abort on failure discards the
								// partial write under this key.
								editor.commit();
								handler.sendEmptyMessage(FINISH_SUCCEED);
							} else {
								editor.abort();
								handler.sendEmptyMessage(FINISH_FAILED);
							}
							mDiskLruCache.flush();
						} else {
							handler.sendEmptyMessage(FINISH_FAILED);
						}
					} catch (Exception e) {
						e.printStackTrace();
						// If an edit was open when the exception hit, it is aborted. Errors from
						// the abort are ignored so that ERROR is still sent.
						if (editor != null) {
							try {
								editor.abort();
							} catch (Exception ignored) {
							}
						}
						// The exception travels in msg.obj and is cast back in handleMessage.
						handler.sendMessage(handler.obtainMessage(ERROR, e));
					}
				}
			});
		}
	}

	private static final class DownloadHandler extends Handler {

		Callback callback ;
		DownloadHandler(Callback callback) {
			super();
			this.callback = callback;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == FINISH_SUCCEED) {
				callback.onFinish(true);

			} else if (msg.what == FINISH_FAILED) {
				callback.onFinish(false);
			} else {
				// Any code other than the two finish codes is treated as an error whose obj holds
				// an Exception.
				callback.onError((Exception) msg.obj);
			}

		}

	}
	
	
	public interface Callback {
		void onFinish(boolean success);
		void onError(Exception error);
	}


}
