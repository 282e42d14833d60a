/*
 * Renders a tree of MuLuInfo nodes as ListView rows, each with a name, an HTML note in a WebView,
 * and a nested attachment list backed by FujianAdapter. The base TreeListViewAdapter calls
 * getConvertView for each node; it numbers top-level names, loads the note, and builds a fresh
 * FujianAdapter from the node's attachments. After each note loads, MyWebViewClient injects a
 * script that sends image taps through the JavaScriptInterface bridge to Activity_ImageReview.
 * Attachment taps go to the shared OnFuJianActionListener, or, for type 2 play buttons, start
 * Activity_Fujian_Shiping; image attachments load through ImageCacheManager. Set the listener
 * before rows are bound, because each FujianAdapter copies it when it is created.
 */
package com.lanvovex.marketresource.tv.parent.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.avtivity.Activity_Fujian_Shiping;
import com.lanvovex.marketresource.tv.parent.avtivity.Activity_ImageReview;
import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.entity.FuJianInfo;
import com.lanvovex.marketresource.tv.parent.entity.MuLuInfo;
import com.lanvovex.marketresource.tv.parent.util.DisplayUtil;
import com.lanvovex.marketresource.tv.parent.util.FileUtil;
import com.lanvovex.marketresource.tv.parent.util.ListUtil;
import com.lanvovex.marketresource.tv.parent.util.RegularUtil;
import com.lanvovex.marketresource.tv.parent.util.URLHelper;
import com.lanvovex.marketresource.tv.parent.util.diskcache2.ImageCacheManager;
import com.lanvovex.marketresource.tv.parent.util.diskcache2.ListPutter;
import com.lanvovex.marketresource.tv.parent.util.treeadapter.Node;
import com.lanvovex.marketresource.tv.parent.util.treeadapter.TreeListViewAdapter;
import com.lanvovex.marketresource.tv.parent.view.ScaleImageView;
import com.lanvovex.marketresource.tv.parent.view.ScrollViewWithListView;

import in.srain.cube.util.CLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T> {

    /**
     * Copied into every FujianAdapter built in getConvertView, so replacing it later affects only
     * rows bound after the change.
     */
    private OnFuJianActionListener onFuJianActionListener;
    public OnFuJianActionListener getOnFuJianActionListener() {
        return onFuJianActionListener;
    }

    public void setOnFuJianActionListener(
            OnFuJianActionListener onFuJianActionListener) {
        this.onFuJianActionListener = onFuJianActionListener;
    }

    /**
     * All arguments go straight to TreeListViewAdapter, and the declared checked exceptions come
     * from that constructor.
     */
    public SimpleTreeAdapter(ListView mTree, Context context, List<T> datas,
                             int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel);

    }

    // 获取版本号
    private int getAppVersion(Context context) {
        // Stays 1 when the package lookup fails, so the caller always gets a usable number.
        int versionCode = 1;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    // 获取缓存目录
    private File getDiskCacheDir(Context context, String uniqueName) {
        // Resolves uniqueName under Constants.filePath rather than under a directory obtained from
        // the context.
        return new File(Constants.filePath, uniqueName);
    }

    /**
     * Each bound image attachment offers its encoded URL here through ListPutter.put. Because
     * getView runs again whenever a row is rebound on scroll, the same URL can be offered more
     * than once.
     */
    public List<String> urls =new ArrayList<>();
    @Override
    public View getConvertView(Node node, int position, View convertView,
                               ViewGroup parent) {
        ViewHolder viewHolder = null;
        // WebView settings, the JavaScript bridge and the client are set only when a row is
        // inflated, so recycled rows keep them and only content is rebound below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_tree_mulu, parent,
                    false);
            viewHolder = new ViewHolder();
            viewHolder.tv_mingCheng = (TextView) convertView
                    .findViewById(R.id.tv_mingCheng);
            viewHolder.tv_beizhu = (WebView) convertView
                    .findViewById(R.id.tv_beizhu);
            viewHolder.iv_icon = (ImageView) convertView
                    .findViewById(R.id.iv_icon);
            viewHolder.lv_fujian = (ScrollViewWithListView) convertView
                    .findViewById(R.id.lv_full_list);
            viewHolder.ll_divider = (LinearLayout) convertView
                    .findViewById(R.id.ll_divider);

            WebSettings webSettings = viewHolder.tv_beizhu.getSettings();
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            // JavaScript must be on for the image click script injected in onPageFinished to run.
            webSettings.setJavaScriptEnabled(true);
            JavaScriptInterface jsInterface = new JavaScriptInterface();
            // The name "androidlistner" must match window.androidlistner in the injected script,
            // or image taps reach nothing.
            viewHolder.tv_beizhu.addJavascriptInterface(jsInterface,
                    "androidlistner");
            viewHolder.tv_beizhu.setWebViewClient(new MyWebViewClient());
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String mingCheng = node.getName();

        CLog.i("ParentId", "_id=" + node.getId() + ",parentId="
                + node.getpId() + ",name=" + node.getName());

        // A parent id of 0 marks a top-level node. Its name gets a 1-based number, so
        // getChildPositionInParent() of 2 gives "3、" plus the name, and it shows the divider but
        // no icon. Both branches set both visibilities because rows are recycled between levels.
        if (node.getpId() == 0) {
            mingCheng = (((MuLuInfo) node.getExtra())
                    .getChildPositionInParent() + 1) + "、" + mingCheng;
            viewHolder.iv_icon.setVisibility(View.GONE);
            viewHolder.ll_divider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_icon.setVisibility(View.VISIBLE);
            viewHolder.ll_divider.setVisibility(View.GONE);
        }
        viewHolder.tv_mingCheng.setText(mingCheng);
        // The node's extra must be a MuLuInfo; any other type throws ClassCastException here and
        // at the top-level cast above.
        MuLuInfo muLuInfo = (MuLuInfo) node.getExtra();
        // A new FujianAdapter is made on every bind rather than refreshing the old one, so the
        // nested list always shows this node's attachments. Nodes without attachments hide the
        // list.
        if (!ListUtil.isEmpty(muLuInfo.getFuJian())) {
            viewHolder.lv_fujian.setVisibility(View.VISIBLE);
            viewHolder.fujianAdapter = new FujianAdapter(
                    mContext,onFuJianActionListener,muLuInfo.getFuJian());
            viewHolder.lv_fujian.setAdapter(viewHolder.fujianAdapter);
        } else {
            viewHolder.lv_fujian.setVisibility(View.GONE);
        }
        String juziStr = "<br>&nbsp;&nbsp;";
        // The second argument to generateBeiZhu drops by 40 per unit of parent id: 320 for parent
        // id 0 and 240 for parent id 2. Each carriage return becomes "</br><br>", and the text is
        // framed by a break with two non-breaking spaces before it and "</br>" after it.
        String beizhu = juziStr
                + RegularUtil.generateBeiZhu(muLuInfo.getBeiZhu(),
                320 - node.getpId() * 40)
                .replace("\r", "</br><br>") + "</br>";
        if (!TextUtils.isEmpty(beizhu)) {
            viewHolder.tv_beizhu.setVisibility(View.VISIBLE);
            // A null base URL loads the string as UTF-8 HTML. Finishing this load fires
            // onPageFinished, which attaches the image handlers.
            viewHolder.tv_beizhu.loadDataWithBaseURL(null, beizhu, "text/html",
                    "UTF-8", null);
        } else {
            viewHolder.tv_beizhu.setVisibility(View.GONE);
            viewHolder.tv_beizhu.loadDataWithBaseURL(null, beizhu, "text/html",
                    "UTF-8", null);
        }
        return convertView;
    }

    /**
     * Cached per inflated row through the view tag, so findViewById runs once per row.
     */
    private final class ViewHolder {
        TextView tv_mingCheng;
        WebView tv_beizhu;
        ImageView iv_icon;
        ScrollViewWithListView lv_fujian;
        FujianAdapter fujianAdapter;
        LinearLayout ll_divider;
    }

    /**
     * 附件适配器
     *
     */
    class FujianAdapter extends BaseAdapter {

        /**
         * Holds its own copy of the caller's list, so later changes to that list show only after
         * refresh.
         */
        private List<FuJianInfo> mDatas = new ArrayList<FuJianInfo>();
        private Context mContext;
        private OnFuJianActionListener onFuJianActionListener;
        final Point screenInof = DisplayUtil
                .getScreenMetrics(MyApplication.getInstance());
        /**
         * Pixel sizes from the image dimension resources, passed to ImageCacheManager as the
         * target size of each image.
         */
        int x;
        int y;
        public FujianAdapter(Context context,
                             OnFuJianActionListener onFuJianActionListener) {
            super();
            this.mContext = context;
            x = mContext.getResources().getDimensionPixelOffset(
                    R.dimen.xuexidan_image_width);

            y = mContext.getResources().getDimensionPixelOffset(
                    R.dimen.xuexidan_image_height);

            this.onFuJianActionListener = onFuJianActionListener;
        }

        /**
         * datas must not be null, since ArrayList.addAll throws NullPointerException on a null
         * collection.
         */
        public FujianAdapter(Context context,
                             OnFuJianActionListener onFuJianActionListener, List<FuJianInfo> datas) {
            super();
            this.mContext = context;
            x = mContext.getResources().getDimensionPixelOffset(
                    R.dimen.xuexidan_image_width);

            y = mContext.getResources().getDimensionPixelOffset(
                    R.dimen.xuexidan_image_height);
            this.onFuJianActionListener = onFuJianActionListener;
            this.mDatas.clear();
            this.mDatas.addAll(datas);
        }

        /**
         * Replaces the whole contents rather than merging, then tells the ListView to rebind.
         */
        public void refresh(List<FuJianInfo> datas) {
            this.mDatas.clear();
            this.mDatas.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public FuJianInfo getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an id changes when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FujianViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_tree_fujian, parent, false);
                viewHolder = new FujianViewHolder();
                viewHolder.tv_mingCheng = 
                        (TextView)convertView.findViewById(R.id.tv_mingCheng);
                viewHolder .ll_fujian = (LinearLayout)convertView. findViewById(R.id.ll_fujian);
                viewHolder.tv_fujian = 
                        (TextView)convertView.findViewById(R.id.tv_fujian);
                viewHolder.iv_icon = 
                        (ImageView)convertView.findViewById(R.id.iv_icon);
                viewHolder.iv_image = (ScaleImageView) convertView
                        .findViewById(R.id.iv_image);
                viewHolder.ib_play = (ImageButton) convertView
                        .findViewById(R.id.ib_play);
                viewHolder.ll_play = (LinearLayout) convertView
                        .findViewById(R.id.ll_play);
                // One click listener is made per inflated row, and its fuJianInfo field is swapped
                // on each bind, so a tap always acts on the attachment currently shown.
                viewHolder.onFujianClickListener = new OnFujianClickListener(
                        onFuJianActionListener);
                viewHolder.tv_fujian
                        .setOnClickListener(viewHolder.onFujianClickListener);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (FujianViewHolder) convertView.getTag();
            }
            final FuJianInfo fuJianInfo = getItem(position);

            // Attachment rows never show the name view; only tv_fujian carries the title.
            viewHolder.tv_mingCheng.setVisibility(View.GONE);
            viewHolder.tv_fujian.setText(fuJianInfo.getBiaoTi());
            viewHolder.onFujianClickListener.fuJianInfo = fuJianInfo;
            // Reset before the type switch, so a recycled row that showed a play button hides it
            // unless this item is type 2.
            viewHolder.ll_play.setVisibility(View.GONE);
            // getLeiXing selects the icon for values 1 to 6; 0 and any other value set no icon.
            if (fuJianInfo.getLeiXing() != 0) {
                if (fuJianInfo.getLeiXing() == 1) {
                    viewHolder.onFujianClickListener.fuJianInfo = fuJianInfo;
                    viewHolder.iv_icon
                            .setImageResource(R.drawable.icon_jiaoan_small);
                } else if (fuJianInfo.getLeiXing() == 2) {
                    viewHolder.onFujianClickListener.fuJianInfo = fuJianInfo;
                    viewHolder.iv_icon.setImageResource(R.drawable.icon_shipin_small);
                    viewHolder.ll_play.setVisibility(View.VISIBLE);
                    // The listener captures this item's fuJianInfo and opens the video screen with
                    // its getFuJianId under "xueXiDanMuLuFuJianId".
                    viewHolder.ib_play.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(new Intent(mContext,Activity_Fujian_Shiping.class)
                            .putExtra("xueXiDanMuLuFuJianId", fuJianInfo.getFuJianId()));
                            
                        }
                    });
                } else if (fuJianInfo.getLeiXing() == 3) {
                    viewHolder.iv_icon.setImageResource(R.drawable.icon_shiti_small);
                } else if (fuJianInfo.getLeiXing() == 4) {
                    viewHolder.iv_icon.setImageResource(R.drawable.icon_shijuan_small);
                } else if (fuJianInfo.getLeiXing() == 5) {
                    viewHolder.iv_icon.setImageResource(R.drawable.icon_xuexidan_small);
                } else if (fuJianInfo.getLeiXing() == 6) {
                    // Type 6 shows the text block with no icon; setImageResource(0) clears
                    // whatever a recycled row held.
                    viewHolder.ll_fujian.setVisibility(View.VISIBLE);
                    viewHolder.onFujianClickListener.fuJianInfo = fuJianInfo;
                    viewHolder.iv_icon.setImageResource(0);
                }
            }
                // Runs for every type. An image extension shows the image view and hides the text
                // block, overriding the visibility set for type 6; any other extension does the
                // reverse.
                if (FileUtil.isPostfixImage(fuJianInfo.getTuoZhanMing())) {
                    final FujianViewHolder finalViewHolder = viewHolder;
                    // The path is encoded the same way for the urls list, the image load and the
                    // click callback, so all three see one string.
                    ListPutter.put(URLHelper.encodedURL(
                            fuJianInfo.getZiYuanLuJing()), urls);
                    // default_image serves both while loading and on failure, and the image is
                    // scaled to the x by y target.
                    ImageCacheManager.loadImage(URLHelper.encodedURL(fuJianInfo.getZiYuanLuJing()),
                            finalViewHolder.iv_image, R.drawable.default_image, R.drawable.default_image, x, y);
                    // The tap hands the encoded URL to onImageView only when a listener is set;
                    // with none, the tap does nothing.
                    viewHolder.iv_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(onFuJianActionListener!=null){
                                onFuJianActionListener.onImageView(URLHelper.encodedURL(fuJianInfo.getZiYuanLuJing()));
                            }
                        }
                    });
                    viewHolder.iv_image.setVisibility(View.VISIBLE);
                    viewHolder.ll_fujian.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_image.setVisibility(View.GONE);
                    viewHolder.ll_fujian.setVisibility(View.VISIBLE);
                }

            return convertView;
        }

        /**
         * Needs a drawable with positive intrinsic width and height, since Bitmap.createBitmap
         * throws IllegalArgumentException otherwise. Non-opaque drawables get ARGB_8888 to keep
         * alpha, and opaque ones get the smaller RGB_565.
         */
        private Bitmap drawableToBitmap(Drawable drawable) {
            int width = drawable.getIntrinsicWidth(); // 取drawable的长宽
            int height = drawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, drawable
                    .getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565); // 取drawable的颜色格式
            Canvas canvas = new Canvas(bitmap); // 建立对应bitmap的画布
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas); // 把drawable内容画到画布中
            return bitmap;
        }

        /**
         * 附件ViewHolder
         *
         */
        private final class FujianViewHolder {
            TextView tv_mingCheng;
            TextView tv_fujian;
            LinearLayout ll_fujian;
            ScaleImageView iv_image;
            ImageView iv_icon;
            ImageButton ib_play;
            LinearLayout ll_play;
            OnFujianClickListener onFujianClickListener;
        }

        /**
         * 点击事件监听器
         *
         */
        private final class OnFujianClickListener implements
                View.OnClickListener {
            /**
             * Set on every bind by getView; it is null until the first bind, which onClick checks.
             */
            public FuJianInfo fuJianInfo;
            public OnFuJianActionListener onFuJianActionListener;

            public OnFujianClickListener(
                    OnFuJianActionListener onFuJianActionListener) {
                this.onFuJianActionListener = onFuJianActionListener;
            }

            @Override
            public void onClick(View v) {
                // Types 1 to 5 all call onBroswer with the path and a file name built as title,
                // dot, extension, so "Lesson" and "pdf" give "Lesson.pdf". Type 6 calls
                // onWaiBuLianJie with the external link, and type 0 or any other value does
                // nothing.
                if (fuJianInfo != null) {
                    if (fuJianInfo.getLeiXing() == 0) {
                    } else if (fuJianInfo.getLeiXing() == 1) {
                        if (onFuJianActionListener != null) {
                            onFuJianActionListener.onBroswer(
                                    fuJianInfo.getZiYuanLuJing(),
                                    fuJianInfo.getBiaoTi() + "."
                                            + fuJianInfo.getTuoZhanMing());
                        }
                    } else if (fuJianInfo.getLeiXing() == 2) {
                        if (onFuJianActionListener != null) {
                            onFuJianActionListener.onBroswer(
                                    fuJianInfo.getZiYuanLuJing(),
                                    fuJianInfo.getBiaoTi() + "."
                                            + fuJianInfo.getTuoZhanMing());
                        }
                    } else if (fuJianInfo.getLeiXing() == 3) {
                        if (onFuJianActionListener != null) {
                            onFuJianActionListener.onBroswer(
                                    fuJianInfo.getZiYuanLuJing(),
                                    fuJianInfo.getBiaoTi() + "."
                                            + fuJianInfo.getTuoZhanMing());
                        }
                    } else if (fuJianInfo.getLeiXing() == 4) {
                        if (onFuJianActionListener != null) {
                            onFuJianActionListener.onBroswer(
                                    fuJianInfo.getZiYuanLuJing(),
                                    fuJianInfo.getBiaoTi() + "."
                                            + fuJianInfo.getTuoZhanMing());
                        }
                    } else if (fuJianInfo.getLeiXing() == 5) {
                        if (onFuJianActionListener != null) {
                            onFuJianActionListener.onBroswer(
                                    fuJianInfo.getZiYuanLuJing(),
                                    fuJianInfo.getBiaoTi() + "."
                                            + fuJianInfo.getTuoZhanMing());
                        }
                    } else if (fuJianInfo.getLeiXing() == 6) {
                        if (onFuJianActionListener != null) {
                            onFuJianActionListener.onWaiBuLianJie(fuJianInfo.getWaiBuLianJieUrl());
                        }
                    }
                }
            }

        }

    }

    /**
     * Serves the note WebViews, and every page load it handles ends with the image script
     * injection.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                final String url) {
            // Returning false lets the WebView load a clicked link itself instead of handing it to
            // another app.
            return false;
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend,
                                       Message resend) {
            // Resends the form data at once without asking the user.
            resend.sendToTarget();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Must run after the page finishes so the img elements exist. The script joins every
            // img src into a comma-separated string and gives each image an onclick closure
            // holding its own src and index; the closure calls openImage through the bridge and
            // returns false to stop the default action.
            addImageClickListner(view);
        }

        // 注入js函数监听
        private void addImageClickListner(WebView view) {
            // 这里为图片增加onclick事件
            view.loadUrl("javascript:(function(){"
                    + "   var objs = document.getElementsByTagName(\"img\");   "
                    + "var imgurl='';    "
                    + "for(var i=0;i<objs.length;i++)   {       "
                    + "imgurl+=objs[i].src+',';       "
                    + "objs[i].onclick = function(url,position,allurls)                           {                                 return function()                                      {                                            window.androidlistner.openImage(url,position,imgurl);                                            return false;                                      };                               }(objs[i].src,i);    }})()");
        }
    }

    /**
     * Exposed to page scripts as androidlistner. Only methods marked with JavascriptInterface are
     * callable, and WebView runs them off the UI thread.
     */
    class JavaScriptInterface {
        // 由注入的js在点击图片时调用，打开图片预览
        @JavascriptInterface
        public void openImage(String img, int position, String allUlrs) {
            // Only the tapped image URL goes to the preview, as a one-element list under
            // "ImageUrl".
            ArrayList<String> imgsUrl = new ArrayList<String>();
            imgsUrl.add(img);
            Intent intent = new Intent();
            intent.putStringArrayListExtra(
                    "ImageUrl", imgsUrl);
            intent.setClass(mContext,
                    Activity_ImageReview.class);

            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an Activity
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }


    /**
     * Host callbacks: onImageView for image attachment taps, the two-argument onBroswer for types
     * 1 to 5, and onWaiBuLianJie for type 6.
     */
    public static interface OnFuJianActionListener {

        /**
         * 点击图片事件
         *
         * @param ziYuanLuJing
         */
        public void onImageView(String ziYuanLuJing);

        /**
         * 浏览文件事件
         *
         * @param ziYuanLuJing
         */
        public void onBroswer(String ziYuanLuJing);

        /**
         * 浏览文件事件
         *
         * @param ziYuanLuJing
         * @param fileName
         */
        public void onBroswer(String ziYuanLuJing, String fileName);

        /**
         * 外部链接
         *
         * @param waiBuLianJieUrl
         */
        public void onWaiBuLianJie(String waiBuLianJieUrl);
    }
}
