/*
 * Full-screen image viewer fed by the "ImageUrl" list and "CurrentPosition" index extras, showing
 * one ViewPager page per URL with a "page/total" label. initView calls init() to bind views,
 * attach anonymous listeners and read the extras, then initViewPager() to set the adapter and jump
 * to the start index. currentPosition tracks the selected page and picks the URL the download
 * button saves on a new thread. The save is confirmed by a toast built from the shared filename
 * field. Tapping either the back button or the pager itself closes the screen, and there are no
 * previous/next buttons.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.app.Activity;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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

import java.util.ArrayList;
import java.util.List;

public class Activity_ImageReview_bak extends BaseActivity {

    private ViewPager image_pager;

    /**
     * URL list from the intent, shared with the adapter as its page source; null or empty ends the
     * activity in init().
     */
    private ArrayList<String> imgsUrl;

    /**
     * Current page index, seeded from the "CurrentPosition" extra (default 0) and updated on each
     * page selection; the download listener reads it.
     */
    private int currentPosition;

    private TextView page_number;
    private ImageButton btn_back, download;


    private PaletteColorType mPaletteColorType;


    private ImagePagerAdapter mAdapter;

    /**
     * Last download target, set just before each task starts and read by onDone to build the
     * message.
     */
    private String filename;

    /**
     * Key under which the HackyViewPager lock flag is saved.
     */
    private static final String ISLOCKED_ARG = "isLocked";
    /**
     * Callback that shows a toast only when the download was not canceled and returned RESULT_OK.
     */
    private DownLoadListener downLoadListener = new DownLoadListener() {
        @Override
        public void onDone(boolean canceled, int error) {
            if (canceled || error != DownloadTask.RESULT_OK) {
                return;
            }
            SuperToastManager.makeText(Activity_ImageReview_bak.this, "图片已存储在" + filename).show();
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
        // Fully transparent color supplied to the base class's status-background hook.
        return getResources().getColor(android.R.color.transparent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to precede any content being added, which the base onCreate may
        // do, hence its place before super.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // Same title removal when the activity is created with a PersistableBundle.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Wires views and anonymous listeners, then loads extras; initViewPager relies on it having
     * run.
     */
    private void init() {
        image_pager = (ViewPager) findViewById(R.id.image_pager);
        page_number = (TextView) findViewById(R.id.page_number);
        btn_back = (ImageButton) findViewById(R.id.btn_back);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        download = (ImageButton) findViewById(R.id.download);

        // Keeps the label and currentPosition in step: position 0 of 4 pages shows "1/4".
        image_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                page_number.setText((position + 1) + "/" + imgsUrl.size());
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // A click on the pager view itself also closes the activity.
        image_pager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No download starts for an empty URL at the current page.
                if (!TextUtil.isEmpty(imgsUrl.get(currentPosition))) {
                    // File goes to Constants.filePath plus the name guessFileName gives for the
                    // URL; the field is set first so the callback reports it.
                    filename = Constants.filePath + "/" + IntentHelper.guessFileName(imgsUrl.get(currentPosition));
                    // The download runs off the UI thread on its own thread.
                    new Thread(new DownloadTask(downLoadListener, imgsUrl.get(currentPosition), filename)).start();

                }

            }
        });

        // Null when the extra is missing; ListUtils.isEmpty below treats that like an empty list.
        imgsUrl = getIntent().getStringArrayListExtra("ImageUrl");
        currentPosition = getIntent().getIntExtra("CurrentPosition", 0);
        mPaletteColorType = PaletteColorType.LIGHT_VIBRANT;
        // Finishing here does not stop initView from calling initViewPager, which skips setup on
        // its own check.
        if (ListUtils.isEmpty(imgsUrl)) {
            finish();
        } else {
            // Always "1/N" at first, even for a nonzero start index, until a page-selected
            // callback replaces it.
            page_number.setText("1/" + imgsUrl.size());
            btn_back.requestFocus();

        }
    }


    @Override
    public void initView() {
        // init must come first, since initViewPager reads imgsUrl and currentPosition.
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


    /**
     * 初始化 阅读栏
     */
    private void initViewPager() {
        if (imgsUrl != null && imgsUrl.size() != 0) {
            mAdapter = new ImagePagerAdapter(imgsUrl, mPaletteColorType);
            image_pager.setAdapter(mAdapter);
            // Out-of-range start indexes are clamped to a valid page by ViewPager.
            image_pager.setCurrentItem(currentPosition);
        }
    }

    /**
     * Empty: every click in this screen goes to the anonymous listeners attached in init().
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Lock state is saved only when the pager exists and is a HackyViewPager.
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
     * Adapter for one image page per list entry; each page's view doubles as its key for
     * isViewFromObject and destroyItem.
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
            // No parent at inflation; addView below places it in the container.
            final View imageLayout = ((LayoutInflater) view.getContext().getSystemService(
                    Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fullscreen_image, null);

            final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.iv);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.progressBar);
            spinner.setVisibility(View.VISIBLE);


            // Pages with an empty URL request nothing and keep showing the spinner.
            if (!TextUtil.isEmpty(mImages.get(position))) {
                // The spinner goes once the image has arrived or failed.
                ImageCacheManager.loadImage(mImages.get(position), imageView, R.drawable.touming, R.drawable.default_image, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        // A pending Volley response may arrive without a bitmap, so a null bitmap
                        // leaves the spinner up.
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

            // Adds the page and returns the same view as its key.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public int getCount() {
            // Count follows the list passed in at construction.
            return mImages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check against the key returned by instantiateItem.
            return view == object;
        }
    }

}
