/*
 * Full-screen image viewer whose pages come from intent extras: a URL list under "ImageUrl" and a
 * start index under "CurrentPosition", shown one page per URL in a ViewPager with a "page/total"
 * label. initView runs init() to bind views, set listeners and read the extras, then
 * initViewPager() to attach the adapter and jump to the start index. The page-change listener
 * keeps currentPosition in step with the shown page, and the download button uses it to pick the
 * URL it saves on a background thread. The result is reported through a toast that reads the
 * shared filename field. Back closes the screen, and previous/next move the pager one page.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.app.Activity;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.BaseActivity;
import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.util.IntentHelper;
import com.lanvovex.marketresource.tv.parent.util.ListUtils;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.util.TextUtil;
import com.lanvovex.marketresource.tv.parent.util.diskcache2.ImageCacheManager;
import com.lanvovex.marketresource.tv.parent.util.imagegallery.PaletteColorType;
import com.lanvovex.marketresource.tv.parent.view.imageshow.HackyViewPager;

import in.srain.cube.update.DownLoadListener;
import in.srain.cube.update.DownloadTask;
import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

public class Activity_ImageReview extends BaseActivity {

    private ViewPager image_pager;

    /**
     * URLs read from the "ImageUrl" extra, one pager page each; the adapter shares this list, so
     * its size is the page count.
     */
    private ArrayList<String> imgsUrl;

    /**
     * Index into imgsUrl of the page on screen: seeded from the "CurrentPosition" extra (default
     * 0), then rewritten by onPageSelected; the download button reads it.
     */
    private int currentPosition;

    private TextView page_number;
    private ImageButton btn_back, btn_next, btn_pre, download;


    private PaletteColorType mPaletteColorType;


    private ImagePagerAdapter mAdapter;

    /**
     * Path of the most recent download, written on each download click and read later by the
     * listener's onDone for the toast text.
     */
    private String filename;

    /**
     * Bundle key for the HackyViewPager lock state written in onSaveInstanceState.
     */
    private static final String ISLOCKED_ARG = "isLocked";
    /**
     * Only a download that finished uncanceled with RESULT_OK produces the toast; progress and
     * cancel callbacks do nothing.
     */
    private DownLoadListener downLoadListener = new DownLoadListener() {
        @Override
        public void onDone(boolean canceled, int error) {
            if (canceled || error != DownloadTask.RESULT_OK) {
                return;
            }
            SuperToastManager.makeText(Activity_ImageReview.this, "图片已存储在" + filename).show();
        }

        @Override
        public void onPercentUpdate(int percent) {

        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    protected int statusBackgroundColor() {
        // Gives the base class a fully transparent color for its status-background hook.
        return getResources().getColor(android.R.color.transparent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before content is added to the window, and the
        // base class may add content inside super.onCreate, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // Same title removal for launches that go through the PersistableBundle overload.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * One handler for the four buttons wired in init(); any other view id matches no case and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.download:
                // An empty URL on the current page is skipped, so no download starts and no toast
                // appears.
                if (!TextUtil.isEmpty(imgsUrl.get(currentPosition))) {
                    // Target is Constants.filePath, a slash, then the name guessFileName derives
                    // from the URL; it is stored before the task starts so onDone reports this
                    // same path.
                    filename = Constants.filePath + "/" + IntentHelper.guessFileName(imgsUrl.get(currentPosition));
                    // The transfer runs on a new thread so it stays off the UI thread.
                    new Thread(new DownloadTask(downLoadListener, imgsUrl.get(currentPosition), filename)).start();
                }
                break;
            case R.id.btn_next:
                // ViewPager clamps the requested index to 0..count-1, so next on the last page or
                // previous on the first leaves the page where it is.
                image_pager.setCurrentItem(image_pager.getCurrentItem() + 1);
                break;
            case R.id.btn_pre:
                image_pager.setCurrentItem(image_pager.getCurrentItem() - 1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must run before initViewPager, which depends on imgsUrl and currentPosition set here.
     */
    private void init() {
        image_pager = (ViewPager) findViewById(R.id.image_pager);
        page_number = (TextView) findViewById(R.id.page_number);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_pre = (ImageButton) findViewById(R.id.btn_pre);
        btn_next = (ImageButton) findViewById(R.id.btn_next);
        download = (ImageButton) findViewById(R.id.download);


        image_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Label is one-based: with 5 URLs, selecting position 2 shows "3/5".
                page_number.setText((position + 1) + "/" + imgsUrl.size());
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        btn_back.setOnClickListener(this);
        btn_pre.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        download.setOnClickListener(this);
        // getStringArrayListExtra yields null when the extra is absent; the null check below and
        // ListUtils.isEmpty both allow for that.
        imgsUrl = getIntent().getStringArrayListExtra("ImageUrl");
        if (imgsUrl != null) {
            for(String item:imgsUrl){
                CLog.i(TAG,item);
            }
        }
        currentPosition = getIntent().getIntExtra("CurrentPosition", 0);
        mPaletteColorType = PaletteColorType.LIGHT_VIBRANT;
        // With no URLs the activity finishes; initViewPager still runs after this but its own
        // null/empty check skips the adapter.
        if (ListUtils.isEmpty(imgsUrl)) {
            finish();
        } else {
            // Starts as "1/N" whatever the start index is; the next onPageSelected callback
            // overwrites it.
            page_number.setText("1/" + imgsUrl.size());
            // Initial focus on the back button gives key navigation a starting point.
            btn_back.requestFocus();

        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }


    /**
     * Order matters: init fills imgsUrl and currentPosition before initViewPager consumes them.
     */
    @Override
    public void initView() {
        init();
        initViewPager();
    }

    @Override
    public void initUtils() {

    }


    @Override
    public void Control() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_image_review);
    }


    private void initViewPager() {
        if (imgsUrl != null && imgsUrl.size() != 0) {
            mAdapter = new ImagePagerAdapter(imgsUrl, mPaletteColorType);
            image_pager.setAdapter(mAdapter);
            // An out-of-range start index is clamped by ViewPager to the first or last page.
            image_pager.setCurrentItem(currentPosition);
        }
    }


    /**
     * True only for a non-null pager of the HackyViewPager subclass, the one type whose lock state
     * can be read.
     */
    private boolean isViewPagerActive() {
        return (image_pager != null && image_pager instanceof HackyViewPager);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (isViewPagerActive()) {
            outState.putBoolean(ISLOCKED_ARG, ((HackyViewPager) image_pager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds one full-screen page per URL; the inflated page view is itself the key object that
     * isViewFromObject and destroyItem receive back.
     */
    class ImagePagerAdapter extends PagerAdapter {

        private List<String> mImages;

        private PaletteColorType mPaletteColorType;

        public ImagePagerAdapter(List<String> images, PaletteColorType paletteColorType) {
            this.mImages = images;
            this.mPaletteColorType = paletteColorType;
        }


        @Override
        public View instantiateItem(ViewGroup view, final int position) {
            // Inflated with no parent; the container's addView below attaches it.
            final View imageLayout = ((LayoutInflater) view.getContext().getSystemService(
                    Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fullscreen_image, null);

            final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.iv);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.progressBar);
            spinner.setVisibility(View.VISIBLE);


            // An empty URL starts no load, so that page's spinner stays visible.
            if (!TextUtil.isEmpty(mImages.get(position))) {
                // The spinner goes once the image has arrived or failed.
                ImageCacheManager.loadImage(mImages.get(position), imageView, R.drawable.touming, R.drawable.default_image, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        // Volley can call back first without a bitmap while the request is still
                        // pending, so the spinner is hidden only once a real bitmap is present.
                        if (response.getBitmap() != null) {
                            spinner.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        spinner.setVisibility(View.GONE);
                    }
                });
            }

            // The same view is added to the container and returned as the item key.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison pairs a child view with the key instantiateItem returned.
            return view == object;
        }
    }

}
