/*
 * Renders HTML text into a TextView, loading inline images from files in a local images directory,
 * each named by the hash code of its image source. When a file is missing, the image getter
 * returns a placeholder and starts an ImageDownloader2 with that directory and source. It also
 * gives the downloader a TagHandler, which on any message parses the whole content again with the
 * same getter and sets it on the view. That second pass reads whichever files exist by then.
 */
package com.lanvovex.marketresource.tv.parent.util.imagedownload;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.util.DisplayUtil;

import java.io.File;
import java.util.HashMap;

public class HtmlTextUtil {

    static Point screenInof = DisplayUtil.getScreenMetrics(MyApplication.getInstance());

    /**
     * Bundles what a re-render needs: the target view, the original HTML and the getter.
     */
    static class MessageObject {
        TextView textView;
        String content;
        Html.ImageGetter imgGetter;

        public MessageObject(TextView textView, String content, Html.ImageGetter imgGetter) {
            this.textView = textView;
            this.content = content;
            this.imgGetter = imgGetter;
        }

    }

    /**
     * A Handler built without a Looper argument binds to the Looper of the thread that creates it,
     * here the thread running Html.fromHtml, so handleMessage updates the view on that thread.
     */
    static class TagHandler extends Handler {
        MessageObject object;

        public TagHandler(MessageObject object) {
            this.object = object;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message contents are ignored; every message triggers a full re-parse, which
            // calls the getter again for every image.
            object.textView.setText(Html.fromHtml(object.content, object.imgGetter, null));
        }

    }

    /**
     * Directory for cached images; the files inside are named only by a source's hash code.
     */
    final static String storedPath = Constants.filePath + File.separator + "images" + File.separator;

    /**
     * Public entry point; it always asks the private overload to download missing images.
     */
    public static void fromHtml(final TextView textView,final String content, final Context context, final HashMap<String, Drawable> mImageCache) {

        fromHtml(textView, content, true, context, mImageCache);
    }

    /**
     * 功能: 从公告网页格式加载图片
     *
     * @param textView
     * @param source
     * @param downloadImages
     */
    private static void fromHtml(final TextView textView, final String source, final boolean downloadImages, final Context context, final HashMap<String, Drawable> mImageCache) {
        // Null content leaves the TextView untouched.
        if (source != null) {
            final Html.ImageGetter imgGetter = new Html.ImageGetter() {
                public Drawable getDrawable(String id) {

                    Log.e("Image Path", id);

                    Drawable drawable = null;

                    // Example: a source whose String.hashCode() is -123 maps to storedPath
                    // followed by -123; two sources with equal hash codes share one file.
                    String fileString = storedPath + String.valueOf(id.hashCode());

                    File imgFile = new File(fileString);

                    if (imgFile.exists()) {// 图片已存在
                        Log.i("DEBUG", fileString + "  eixts");
                        drawable = Drawable.createFromPath(fileString);
                        // A file that exists but cannot be decoded falls back to the placeholder.
                        // Decoded images get their intrinsic size as bounds, because a drawable
                        // with empty bounds draws nothing.
                        if (drawable == null) {
                            drawable = getDefaultDrawable(context);
                        }else {
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        }

                    } else {

                        Log.i("DEBUG", fileString + " Do not eixts");
                        // Each missing image gets its own handler and download; passing this
                        // getter lets the re-render find the downloaded files.
                        TagHandler handler = new TagHandler(new MessageObject(textView, source, this));
                        ImageDownloader2 downloader2 = new ImageDownloader2(handler, storedPath, id);
                        downloader2.execute();
                        drawable = getDefaultDrawable(context);
                    }
                    return drawable;
                }
            };
            Spanned spanned = Html.fromHtml(source, imgGetter, null);
            textView.setText(spanned);
        }
    }

    @NonNull
    private static Drawable getDefaultDrawable(Context context) {

            Drawable placeHolder = null;

        // Context.getDrawable exists from API 21 on, and older releases use the Resources lookup;
        // both branches set the bounds to the intrinsic size.
        if (Build.VERSION.SDK_INT > 21){
            placeHolder = context.getDrawable(R.drawable.default_image);
            int width = placeHolder.getIntrinsicWidth();
            int height = placeHolder.getIntrinsicHeight();
            placeHolder.setBounds(0, 0, width, height);
        }else {
            placeHolder = context.getResources().getDrawable(R.drawable.default_image);
            int width = placeHolder.getIntrinsicWidth();
            int height = placeHolder.getIntrinsicHeight();
            placeHolder.setBounds(0, 0, width, height);
        }

        return placeHolder;
    }

}
