/*
 * Runs a full-screen TV home screen with three focusable menu tiles, the current user's avatar and
 * nickname, and two video tiles whose URLs are fetched from the gateway when the screen is
 * created. The two static handler classes hold only a weak reference to the activity and write
 * their results into its loading, succeed and URL fields. onMenuClick reads those fields to choose
 * between a toast, an external video player and the in-app player. onFocusChange frames and
 * enlarges whichever tile has focus, and onDestroy recycles the decoded bitmaps and drops pending
 * handler work.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.IntentHelper;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.util.URLHelper;
import com.lanvovex.marketresource.tv.parent.util.ViewUtils;
import com.lanvovex.marketresource.tv.parent.util.diskcache2.ImageCacheManager;
import com.lanvovex.marketresource.tv.parent.view.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;

import org.apache.http.Header;
import org.json.JSONObject;

public class Activity_Index2 extends Activity implements
        View.OnFocusChangeListener {

    LinearLayout ll_menu_1, ll_menu_2, ll_menu_3;
    RelativeLayout rl_root;
    TextView tv_name;
    RoundedImageView iv_avatar;

    ImageView iv_menu_1, iv_menu_2, iv_menu_3;
    Bitmap mBgBitmap, mMenu1, mMenu2, mMenu3;

    Handler mHandler;

    DialogHelper progress;
    /**
     * Both loading flags start true, so taps on tiles 2 and 3 are ignored until a response
     * callback, whether success or failure, sets the matching flag to false.
     */
    boolean mSheQuKeTangUrlLoding = true, mKaoLaGongKaiKeUrlLoding = true;
    String mSheQuKeTangUrl, mKaoLaGongKaiKeUrl;
    /**
     * Meaningful only after the matching loading flag is false; true only when the server answered
     * with code "1".
     */
    boolean mSheQuKeTangUrlSucceed, mKaoLaGongKaiKeUrlSucceed;
    /**
     * Handler instances are created lazily and reused by later fetches; a successful response
     * clears the field again.
     */
    SheQuKeTangUrlJsonHttpResponseHandler mSheQuKeTangUrlJsonHttpResponseHandler;
    KaoLaGongKaiKeUrlJsonHttpResponseHandler mKaoLaGongKaiKeUrlJsonHttpResponseHandler;
    /**
     * One frame drawable, loaded on the first focus gain and then shared by all three tiles.
     */
    Drawable background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android throws once the
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_index2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        iv_menu_1 = (ImageView) findViewById(R.id.iv_menu_1);
        iv_menu_2 = (ImageView) findViewById(R.id.iv_menu_2);
        iv_menu_3 = (ImageView) findViewById(R.id.iv_menu_3);


        iv_avatar = (RoundedImageView) findViewById(R.id.iv_avatar);
        tv_name = (TextView) findViewById(R.id.tv_name);

        ll_menu_1 = (LinearLayout) findViewById(R.id.ll_menu_1);
        ll_menu_2 = (LinearLayout) findViewById(R.id.ll_menu_2);
        ll_menu_3 = (LinearLayout) findViewById(R.id.ll_menu_3);

        ll_menu_1.setOnFocusChangeListener(this);
        ll_menu_2.setOnFocusChangeListener(this);
        ll_menu_3.setOnFocusChangeListener(this);

        // The decoded bitmaps are kept in fields so that onDestroy can recycle them explicitly.
        mMenu1 = getBitmapFromRes(R.drawable.jiaxiaotong);
        mMenu2 = getBitmapFromRes(R.drawable.shequketang);
        mMenu3 = getBitmapFromRes(R.drawable.kaolagongkaike);
        mBgBitmap = getBitmapFromRes(R.drawable.login_bg);

        iv_menu_1.setImageBitmap(mMenu1);
        iv_menu_2.setImageBitmap(mMenu2);
        iv_menu_3.setImageBitmap(mMenu3);
        rl_root.setBackgroundDrawable(new BitmapDrawable(mBgBitmap));


        // The user's avatar path is URL-encoded first; the same placeholder drawable fills both
        // drawable arguments, and the image is sized to the square constant.
        ImageCacheManager.loadImage(URLHelper.encodedURL(MyApplication.getInstance().getCurrentUser().getTouXiang()), iv_avatar, R.drawable.icon_people2, R.drawable.icon_people2, Constants.PICASS_SQUARE_IMAGE_SIZE, Constants.PICASS_SQUARE_IMAGE_SIZE);
        tv_name.setText(MyApplication.getInstance().getCurrentUser().getNiCheng());

        progress = new DialogHelper(this);
        progress.initProgressDialog("", false);


        mHandler = new Handler();


        // Both requests run at the same time and finish asynchronously, so the user may tap a
        // video tile before its URL has arrived.
        huoQuSheQuKeTangUrl();
        huoQuKaoLaGongKaiKeUrl();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Focus goes back to the first tile each time the screen resumes, so D-pad navigation
        // always starts there.
        ll_menu_1.requestFocus();
    }

    /**
     * Decodes through the application's Resources at full size, with no BitmapFactory options.
     */
    private static Bitmap getBitmapFromRes(int resId) {
        Resources res = MyApplication.getInstance().getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
        return bitmap;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each bitmap is recycled only when it is non-null and not yet recycled, then nulled, so
        // the checks stay harmless if onDestroy runs again.
        if (mBgBitmap != null && !mBgBitmap.isRecycled()) {
            mBgBitmap.recycle();
            mBgBitmap = null;
        }
        if (mMenu1 != null && !mMenu1.isRecycled()) {
            mMenu1.recycle();
            mMenu1 = null;
        }
        if (mMenu2 != null && !mMenu2.isRecycled()) {
            mMenu2.recycle();
            mMenu2 = null;
        }
        if (mMenu3 != null && !mMenu3.isRecycled()) {
            mMenu3.recycle();
            mMenu3 = null;
        }
        if (progress.isShowing()) {
            progress.dismiss();
        }
        // Passing null removes every pending callback, including the delayed Runnable posted from
        // onMenuClick, so it cannot start an activity after this one is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        // Clearing the avatar cache is wrapped in a try block, so a failure here only prints a
        // stack trace and the drawables below still get unbound.
        try {
            ImageCacheManager
                    .clearCaches(MyApplication.getInstance().getCurrentUser()
                            .getTouXiang());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewUtils.unbindDrawables(rl_root);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The frame is loaded only once and then reused on every later focus gain.
            if (background == null) {
                //背景
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    background = getResources().getDrawable(R.drawable.icon_xuanzhongkuang, null);
                } else {
                    background = getResources().getDrawable(R.drawable.icon_xuanzhongkuang);
                }
            }
            // setBackground exists only from API 16, so older versions fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                v.setBackground(background);
            } else {
                v.setBackgroundDrawable(background);
            }
            // Over 100 ms the tile grows from 1.0 to 1.03 on both axes, making it 3% larger, and
            // the else branch runs the reverse.
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.03f);
            PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.03f);
            ObjectAnimator.ofPropertyValuesHolder(v, pvhY, pvhZ).setDuration(100).start();
        } else {
            // Resource id 0 removes the focus frame.
            v.setBackgroundResource(0);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1.03f, 1.0f);
            PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1.03f, 1.0f);
            ObjectAnimator.ofPropertyValuesHolder(v, pvhY, pvhZ).setDuration(100).start();
        }
    }

    public void onMenuClick(View view) {
        // Dispatches on the id of the clicked tile; ids that match no tile fall to default and are
        // ignored.
        switch (view.getId()) {
            case R.id.ll_menu_1:
                // Tile 1 opens MainActivity and finishes this screen.
                Intent intent = new Intent(Activity_Index2.this,
                        MainActivity.class);
                startActivity(intent);
                finish();
                progress.showProgress();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Activity_Index2.this, MainActivity.class);
                        startActivity(intent);
                        progress.dismiss();
                        finish();

                    }
                }, 1000);

                break;
            case R.id.ll_menu_2:
                // While the URL is still loading the tap does nothing at all; once loading is
                // done, a failed fetch shows a toast.
                if (!mSheQuKeTangUrlLoding) {
                    if (!mSheQuKeTangUrlSucceed) {
                        SuperToastManager.makeText(this, "获取视频失败");
                    } else {
                        if (!IntentHelper.isIntentAvailable(this,
                                "android.intent.action.VIEW", "video/*")) {
                            startActivity(new Intent(Activity_Index2.this,
                                    Activity_ShowVideo2.class).putExtra(
                                    "VideoUrl", mSheQuKeTangUrl));
                        } else {
                            // Parsing and launching are wrapped in a try block, so a bad URL or a
                            // failed launch only prints a stack trace.
                            try {
                                Uri uri = Uri.parse(mSheQuKeTangUrl);
                                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                                intent2.setDataAndType(uri, "video/*");
                                startActivity(intent2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                    }
                }

                break;
            case R.id.ll_menu_3:
                // Same decision path as tile 2, using the second fetched URL and its flags.
                if (!mKaoLaGongKaiKeUrlLoding) {
                    if (!mKaoLaGongKaiKeUrlSucceed) {
                        SuperToastManager.makeText(this, "获取视频失败");
                    } else {
                        if (!IntentHelper.isIntentAvailable(this,
                                "android.intent.action.VIEW", "video/*")) {
                            startActivity(new Intent(Activity_Index2.this,
                                    Activity_ShowVideo2.class).putExtra(
                                    "VideoUrl", mKaoLaGongKaiKeUrl));
                        } else {
                            try {
                                Uri uri = Uri.parse(mKaoLaGongKaiKeUrl);
                                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                                intent2.setDataAndType(uri, "video/*");
                                startActivity(intent2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, System.exit(0) ends the whole process, not just this
        // activity.
        System.exit(0);
    }

    /**
     * Reuses the existing handler when there is one and posts with no request parameters.
     */
    private void huoQuSheQuKeTangUrl() {
        if (mSheQuKeTangUrlJsonHttpResponseHandler == null) {
            mSheQuKeTangUrlJsonHttpResponseHandler =
                    new SheQuKeTangUrlJsonHttpResponseHandler(this);
        }
        // The endpoint is the gateway base string with the method name appended.
        MyApplication.ahc.post(
                UrlConfig.MARKET_GATEWAY + "huoQuSheQuKeTangUrl",
                null, mSheQuKeTangUrlJsonHttpResponseHandler);

    }

    private void huoQuKaoLaGongKaiKeUrl() {
        if (mKaoLaGongKaiKeUrlJsonHttpResponseHandler == null) {
            mKaoLaGongKaiKeUrlJsonHttpResponseHandler =
                    new KaoLaGongKaiKeUrlJsonHttpResponseHandler(this);
        }
        MyApplication.ahc.post(
                UrlConfig.MARKET_GATEWAY + "huoQuKaoLaGongKaiKeUrl",
                null, mKaoLaGongKaiKeUrlJsonHttpResponseHandler);

    }


    /**
     * Being static, the handler holds no implicit reference to the activity, and the WeakReference
     * lets the activity be collected while a request is in flight; every callback does nothing
     * once get() returns null.
     */
    private static final class SheQuKeTangUrlJsonHttpResponseHandler extends
            JsonHttpResponseHandler {
        WeakReference<Activity_Index2> context;

        public SheQuKeTangUrlJsonHttpResponseHandler(
                Activity_Index2 context) {
            this.context = new WeakReference<Activity_Index2>(context);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

            super.onSuccess(statusCode, headers, response);
            if (this.context.get() != null) {
                this.context.get().mSheQuKeTangUrlLoding = false;
                // optString returns an empty string for a missing key, so equals never sees null;
                // only "1" counts as success.
                if (response.optString("code").equals("1"))
                {
                    this.context.get().mSheQuKeTangUrl = response.optString("sheQuKeTangUrl");
                    this.context.get().mSheQuKeTangUrlSucceed = true;
                    // Clearing the activity's field means any later fetch creates a fresh handler.
                    this.context.get().mSheQuKeTangUrlJsonHttpResponseHandler = null;
                } else {
                    this.context.get().mSheQuKeTangUrlSucceed = false;
                }
            }
        }

        /**
         * The JSONObject and String failure overloads are overridden; each marks the fetch as
         * done and failed.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers,
                              Throwable throwable, JSONObject errorResponse) {

            super.onFailure(statusCode, headers, throwable, errorResponse);
            if (this.context.get() != null) {
                this.context.get().mSheQuKeTangUrlLoding = false;
                this.context.get().mSheQuKeTangUrlSucceed = false;
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String responseString, Throwable throwable) {

            super.onFailure(statusCode, headers, responseString, throwable);
            if (this.context.get() != null) {
                this.context.get().mSheQuKeTangUrlLoding = false;
                this.context.get().mSheQuKeTangUrlSucceed = false;
            }
        }
    }


    /**
     * Mirrors the handler above for the second video URL, with the same weak reference and code
     * "1" rule.
     */
    private static final class KaoLaGongKaiKeUrlJsonHttpResponseHandler extends
            JsonHttpResponseHandler {
        WeakReference<Activity_Index2> context;

        public KaoLaGongKaiKeUrlJsonHttpResponseHandler(
                Activity_Index2 context) {
            this.context = new WeakReference<Activity_Index2>(context);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

            super.onSuccess(statusCode, headers, response);
            if (this.context.get() != null) {
                this.context.get().mKaoLaGongKaiKeUrlLoding = false;
                // Only code "1" stores the URL from the "kaoLaGongKaiKeUrl" key and marks success;
                // any other code marks failure.
                if (response.optString("code").equals("1"))
                {
                    this.context.get().mKaoLaGongKaiKeUrl = response.optString("kaoLaGongKaiKeUrl");
                    this.context.get().mKaoLaGongKaiKeUrlSucceed = true;
                    this.context.get().mKaoLaGongKaiKeUrlJsonHttpResponseHandler = null;
                } else {
                    this.context.get().mKaoLaGongKaiKeUrlSucceed = false;
                }
            }
        }

        /**
         * As in the first handler, both overridden failure overloads end loading and mark the
         * fetch failed.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers,
                              Throwable throwable, JSONObject errorResponse) {

            super.onFailure(statusCode, headers, throwable, errorResponse);
            if (this.context.get() != null) {
                this.context.get().mKaoLaGongKaiKeUrlLoding = false;
                this.context.get().mKaoLaGongKaiKeUrlSucceed = false;
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String responseString, Throwable throwable) {

            super.onFailure(statusCode, headers, responseString, throwable);
            if (this.context.get() != null) {
                this.context.get().mKaoLaGongKaiKeUrlLoding = false;
                this.context.get().mKaoLaGongKaiKeUrlSucceed = false;
            }
        }
    }

}
