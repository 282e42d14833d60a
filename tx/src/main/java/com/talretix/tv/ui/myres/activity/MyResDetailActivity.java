/*
 * Shows the detail page for one of the user's resources. It is driven by the "resId" and "resType"
 * query parameters of the intent's data URI and by an optional MyResource parcelable stored under
 * "extra". getLayoutId and initData both turn resType into a type name through App.getResTypeName:
 * the name "试卷" selects the sliding layout, and the name (or the number 3) selects which detail
 * fragment is added under the tag "MyResDetailFragment". initData fills the header from the extra
 * at once, and onResult, the BaseResultCallback method, later replaces those fields from whichever
 * of four detail responses arrives. For a "试卷" response, and only while isTestPaper is set,
 * loadQrCode encodes a URL off the main thread and shows it in view_qrcode; disposable keeps that
 * work so onDestroy can dispose it.
 */
package com.talretix.tv.ui.myres.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnFocusChange;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.SimpleActivity;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.model.bean.BaseResult;
import com.talretix.tv.model.bean.MyResDetailJiaoan;
import com.talretix.tv.model.bean.MyResDetailJiaoanResponse;
import com.talretix.tv.model.bean.MyResDetailShijuan;
import com.talretix.tv.model.bean.MyResDetailShijuanResponse;
import com.talretix.tv.model.bean.MyResDetailShiping;
import com.talretix.tv.model.bean.MyResDetailShipingResponse;
import com.talretix.tv.model.bean.MyResDetailXuexidan;
import com.talretix.tv.model.bean.MyResDetailXuexidanResponse;
import com.talretix.tv.model.bean.MyResource;
import com.talretix.tv.ui.myres.callback.BaseResultCallback;
import com.talretix.tv.ui.myres.fragment.ResJiaoanFragment;
import com.talretix.tv.ui.myres.fragment.ResShijuanFragment;
import com.talretix.tv.ui.myres.fragment.ResShipingFragment;
import com.talretix.tv.ui.myres.fragment.ResShitiFragment;
import com.talretix.tv.ui.myres.fragment.ResXuexidanFragment;
import com.talretix.tv.util.CalendarUtils;
import com.talretix.tv.widget.FlowLayout2;
import com.talretix.tv.widget.PageEnabledSlidingPaneLayout;
import com.zxing.encoding.EncodingHandler;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class MyResDetailActivity extends SimpleActivity implements BaseResultCallback {
    @BindView(R.id.view_rootview)
    PercentRelativeLayout view_rootview;
    @BindView(R.id.view_left)
    ScrollView view_left;
    @BindView(R.id.view_container)
    FrameLayout view_container;
    @BindView(R.id.view_image)
    ImageView view_image;
    @BindView(R.id.view_source)
    TextView view_source;
    @BindView(R.id.view_title)
    TextView view_title;
    @BindView(R.id.view_time)
    TextView view_time;
    @BindView(R.id.view_tag)
    FlowLayout2 view_tag;
    @BindView(R.id.view_qrcode)
    ImageView view_qrcode;
    @BindView(R.id.view_textview)
    TextView view_textview;
    @BindView(R.id.view_content)
    TextView view_content;
    /**
     * Subscription of the QR encoding started by loadQrCode. It stays null until a "试卷" response
     * arrives with isTestPaper set, and it is disposed in onDestroy.
     */
    Disposable disposable;
    /**
     * Set in initData when the resource type name is "试卷". onResult builds the QR code only while
     * this is true.
     */
    boolean isTestPaper;

    /**
     * Ties the side pane to focus on the left scroll view: gaining focus opens it and losing focus
     * closes it. slidingPane is null when the inflated layout has no R.id.slide view, and then
     * focus changes do nothing.
     */
    @OnFocusChange(R.id.view_left)
    public void onLeftFouces(View view, boolean hasFocus) {
        if (slidingPane != null) {
            if (hasFocus) {
                slidingPane.openPane();
            } else {
                slidingPane.closePane();
            }
        }
    }

    /**
     * Looked up in initData by R.id.slide. findViewById yields null for a layout without that id,
     * so every use is null-checked.
     */
    PageEnabledSlidingPaneLayout slidingPane;

    /**
     * Chooses the layout from the resType query parameter alone. The parameter must be a decimal
     * integer, because Integer.valueOf throws NumberFormatException when it is missing or not a
     * number. Only the type name "试卷" gets activity_myres_detail_slide; every other name, unknown
     * ones included, gets activity_myres_detail.
     */
    @Override
    protected int getLayoutId() {
        Uri uri = getIntent().getData();
        String uriResType = uri.getQueryParameter("resType");
        String resType = App.getResTypeName(Integer.valueOf(uriResType));
        if ("试卷".equals(resType)) {
            return R.layout.activity_myres_detail_slide;
        } else {
            return R.layout.activity_myres_detail;
        }
    }

    /**
     * Picks and attaches the detail fragment, fills the header from the extra and opens the pane.
     * It returns early when no fragment matches the type, which leaves the loading view up and the
     * header empty.
     */
    @Override
    protected void initData() {
        slidingPane = (PageEnabledSlidingPaneLayout) findViewById(R.id.slide);
        // The loading state stays until onResult is called with a result.
        emptyView = createEmptyView(MyResDetailActivity.this, view_rootview);
        emptyView.showLoading(true);
        Uri uri = getIntent().getData();
        String resId = uri.getQueryParameter("resId");
        String uriResType = uri.getQueryParameter("resType");
        // May be null, in which case showResourceInfo leaves the header untouched.
        MyResource resource = (MyResource) getIntent().getParcelableExtra("extra");

        // Same parsing rule as getLayoutId: a missing or non-numeric resType throws here.
        Integer resType = Integer.valueOf(uriResType);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // When a fragment with this tag already exists in the manager, it is attached again
        // instead of a second one being added. The type-to-fragment choice below therefore runs
        // only for a new fragment.
        Fragment fragment = fragmentManager.findFragmentByTag("MyResDetailFragment");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            // Type 3 hides the image and the left pane and falls back to ResShitiFragment. The
            // name checks below still replace that fragment when the name of type 3 is one of the
            // listed names, and the left pane then stays hidden.
            if (resType == 3) {
                view_image.setVisibility(View.GONE);
                if (view_left != null) {
                    view_left.setVisibility(View.GONE);
                }
                fragment = ResShitiFragment.newInstance(resId);
            }

            String resTypeName = App.getResTypeName(resType);
            // "教案" and "课件" share ResJiaoanFragment. Of the new-fragment cases, only "视频" makes
            // view_image visible.
            if ("教案".equals(resTypeName) || "课件".equals(resTypeName)) {
                view_image.setVisibility(View.GONE);
                fragment = ResJiaoanFragment.newInstance(resId);
            } else if ("视频".equals(resTypeName)) {
                view_image.setVisibility(View.VISIBLE);
                fragment = ResShipingFragment.newInstance(resId);
            } else if ("学习单".equals(resTypeName)) {
                view_image.setVisibility(View.GONE);
                fragment = ResXuexidanFragment.newInstance(resId);
            } else if ("试卷".equals(resTypeName)) {
                view_image.setVisibility(View.GONE);
                fragment = ResShijuanFragment.newInstance(resId);
                // Set here for a new fragment. On the attach path it is set from the type name, so
                // onResult still shows the QR code.
                isTestPaper = true;
            }
            // A type that is neither 3 nor a listed name gets no fragment. Returning here skips
            // the commit, the header fill and opening the pane.
            if (fragment == null) return;
            fragmentTransaction.add(R.id.container, fragment, "MyResDetailFragment");
        } else {
            fragmentTransaction.attach(fragment);
            isTestPaper = "试卷".equals(App.getResTypeName(resType));
        }
        // commit schedules the transaction, so the fragment may not yet be attached when the
        // header is filled below.
        fragmentTransaction.commit();

        // Fills the header from the extra as a first view. onResult overwrites it for the four
        // known response types.
        showResourceInfo(resource);

        // Starts with the pane open on the sliding layout; focus on the left scroll view later
        // opens or closes it.
        if (slidingPane != null) {
            slidingPane.openPane();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending QR bitmap from reaching the views of a destroyed activity.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Writes the image, title, an empty source label, the creation time, four tags and the
     * description from the list item. The tags are stage, grade, subject and then type, and they
     * are appended without clearing, so this method relies on running once per layout. Any
     * exception is printed and swallowed, so fields set before the failing step keep their new
     * values.
     */
    @SuppressLint("SetTextI18n")
    private void showResourceInfo(MyResource resource) {
        if (resource != null) {
            try {
                // A null or empty picture URL leaves view_image with its layout content.
                if (!TextUtils.isEmpty(resource.getZiYuanTuPianUrl())) {
                    GlideImageLoader.display(MyResDetailActivity.this, resource.getZiYuanTuPianUrl(), view_image);
                }
                view_title.setText(resource.getZiYuanBiaoTi());
                String conent = "来源：";
                view_source.setText(conent);
                // CalendarUtils.reformatDate renders the creation time in the "yyyy-MM-dd HH:mm"
                // pattern after the time label.
                String date = "时间：" + CalendarUtils.reformatDate(resource.getChuangJianShiJian(), "yyyy-MM-dd HH:mm");
                view_time.setText(date);
                TextView view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout.item_view_tag, view_tag
                        , false);
                view.setText(App.getStageName(resource.getXueDuan()));
                view_tag.addView(view);
                view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout.item_view_tag, view_tag
                        , false);
                view.setText(App.getGradeName(resource.getNianJi()));
                view_tag.addView(view);
                view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout.item_view_tag, view_tag
                        , false);
                view.setText(App.getSubjectName(resource.getXueKe()));
                view_tag.addView(view);
                // The type tag comes from the URI parameter, not from the resource, so it matches
                // the fragment choice made in initData.
                String uriResType = getIntent().getData().getQueryParameter("resType");
                String resTypeName = App.getResTypeName(Integer.valueOf(uriResType));
                view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout.item_view_tag, view_tag
                        , false);
                view.setText(resTypeName);
                view_tag.addView(view);
                // A null description becomes an empty string; any other description loses its
                // leading and trailing whitespace.
                view_content.setText(resource.getMiaoShu() != null ? resource.getMiaoShu().trim() : "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Encodes the string as a QR bitmap on an io scheduler thread, then switches to the main
     * thread to show it. The R.id.textview label becomes visible together with the code, and both
     * appear only once a bitmap arrives.
     */
    private void loadQrCode(String qrcode) {
        // Replaces any earlier subscription held in disposable, so onDestroy disposes only the
        // most recent one.
        disposable = Flowable.just(qrcode).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return toQrBitmap((String) o);
            }

            public Bitmap toQrBitmap(String o) throws Exception {
                return EncodingHandler.createQRCode(o, 200, EncodingHandler.DEFAULT_HINTS);
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                showQrCode((Bitmap) o);
            }

            public void showQrCode(Bitmap o) throws Exception {
                view_qrcode.setVisibility(View.VISIBLE);
                findViewById(R.id.textview).setVisibility(View.VISIBLE);
                view_qrcode.setImageBitmap(o);
            }
        }).subscribe();
    }

    /**
     * Receives a detail response, checks its concrete type and, for code 1, rewrites the header
     * from the first list element. All four branches repeat the same steps, so a change to how the
     * header is filled must be made in each of them.
     */
    @Override
    public void onResult(BaseResult result) {
        // emptyView is updated before the code check, so this happens for every result, failed
        // ones included.
        emptyView.showResult(true, false);
        // Any other code leaves the header as showResourceInfo filled it from the extra.
        if (result.getCode() == 1) {
            String text;
            if (result instanceof MyResDetailJiaoanResponse) {
                // Assumes a non-empty list; only the first element is shown.
                MyResDetailJiaoan jiaoan = ((MyResDetailJiaoanResponse) result).getList().get(0);
                if (!TextUtils.isEmpty(jiaoan.getZiYuanTuPian())) {
                    GlideImageLoader.display(MyResDetailActivity.this, jiaoan.getZiYuanTuPian(), view_image);
                }
                // The source value is appended to "来源：" only when it is non-empty; otherwise the
                // bare label is shown.
                text = !TextUtils.isEmpty(jiaoan.getZiYuanLaiYuan()) ? "来源：" + jiaoan.getZiYuanLaiYuan() : "来源：";
                view_source.setText(text);
                view_title.setText(jiaoan.getBiaoTi());
                text = "时间：" + CalendarUtils.reformatDate(jiaoan.getChuangJianShiJian(), "yyyy-MM-dd HH:mm");
                view_time.setText(text);
                // Clears the tags added by showResourceInfo, so this call replaces them instead of
                // adding a second set.
                view_tag.removeAllViews();
                TextView view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout.item_view_tag, view_tag
                        , false);
                view.setText(App.getStageName(jiaoan.getXueDuan()));
                view_tag.addView(view);
                view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout.item_view_tag, view_tag
                        , false);
                view.setText(App.getGradeName(jiaoan.getNianJi()));
                view_tag.addView(view);
                view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout
                        .item_view_tag, view_tag, false);
                view.setText(App.getSubjectName(jiaoan.getXueKe()));
                view_tag.addView(view);
                view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout
                        .item_view_tag, view_tag, false);
                // This branch reads getZiYuanLeiXing for its type tag, whereas the other three
                // read getLeiXing.
                view.setText(App.getResTypeName(jiaoan.getZiYuanLeiXing()));
                view_tag.addView(view);
                // Unlike showResourceInfo, the description is set as it is, with no trim or null
                // check.
                view_content.setText(jiaoan.getMiaoShu());
            } else if (result instanceof MyResDetailXuexidanResponse) {
                MyResDetailXuexidan danyuan = ((MyResDetailXuexidanResponse) result).getList().get(0);
                if (!TextUtils.isEmpty(danyuan.getZiYuanTuPian())) {
                    GlideImageLoader.display(MyResDetailActivity.this, danyuan.getZiYuanTuPian(), view_image);
                }
                text = !TextUtils.isEmpty(danyuan.getZiYuanLaiYuan()) ? "来源：" + danyuan.getZiYuanLaiYuan() : "来源：";
                view_source.setText(text);
                view_title.setText(danyuan.getBiaoTi());
                text = "时间：" + CalendarUtils.reformatDate(danyuan.getChuangJianShiJian(), "yyyy-MM-dd HH:mm");
                view_time.setText(text);
                view_tag.removeAllViews();
                TextView view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout.item_view_tag, view_tag
                        , false);
                view.setText(App.getStageName(danyuan.getXueDuan()));
                view_tag.addView(view);
                view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout.item_view_tag, view_tag
                        , false);
                view.setText(App.getGradeName(danyuan.getNianJi()));
                view_tag.addView(view);
                view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout
                        .item_view_tag, view_tag, false);
                view.setText(App.getSubjectName(danyuan.getXueKe()));
                view_tag.addView(view);
                view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout
                        .item_view_tag, view_tag, false);
                view.setText(App.getResTypeName(danyuan.getLeiXing()));
                view_tag.addView(view);
                view_content.setText(danyuan.getMiaoShu());
            } else if (result instanceof MyResDetailShijuanResponse) {
                MyResDetailShijuan shijuan = ((MyResDetailShijuanResponse) result).getList().get(0);
                if (!TextUtils.isEmpty(shijuan.getZiYuanTuPian())) {
                    GlideImageLoader.display(MyResDetailActivity.this, shijuan.getZiYuanTuPian(), view_image);
                }
                text = !TextUtils.isEmpty(shijuan.getZiYuanLaiYuan()) ? "来源：" + shijuan.getZiYuanLaiYuan() : "来源：";
                view_source.setText(text);
                view_title.setText(shijuan.getBiaoTi());
                text = "时间：" + CalendarUtils.reformatDate(shijuan.getChuangJianShiJian(), "yyyy-MM-dd HH:mm");
                view_time.setText(text);
                view_tag.removeAllViews();
                TextView view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout.item_view_tag, view_tag
                        , false);
                view.setText(App.getStageName(shijuan.getXueDuan()));
                view_tag.addView(view);
                view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout.item_view_tag, view_tag
                        , false);
                view.setText(App.getGradeName(shijuan.getNianJi()));
                view_tag.addView(view);
                view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout
                        .item_view_tag, view_tag, false);
                view.setText(App.getSubjectName(shijuan.getXueKe()));
                view_tag.addView(view);
                view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout
                        .item_view_tag, view_tag, false);
                view.setText(App.getResTypeName(shijuan.getLeiXing()));
                view_tag.addView(view);
                view_content.setText(shijuan.getMiaoShu());
                // publicType is 0 when the source is "原创" or "推送" and 1 for any other value, null
                // included. For example, source "推送" gives 0.
                int publicType = !("原创".equals(shijuan.getZiYuanLaiYuan()) || "推送".equals(shijuan
                        .getZiYuanLaiYuan())) ? 1 : 0;
                // isTestPaper from initData gates the QR code, so a 试卷 response opened under
                // another type name shows none.
                if (isTestPaper) {
                    // The query string is plain concatenation. For example, base "U", id 12,
                    // publicType 1 and user 7 give "U?id=12&publicType=1&userId=7".
                    // App.getCachedUser() must return a user here.
                    String qrcode = ((MyResDetailShijuanResponse) result).getErWeiMaURL() + "?id=" + shijuan.getWoDeZiYuanId()
                            + "&publicType=" + publicType + "&userId=" + App.getCachedUser().getYongHuId();
                    loadQrCode(qrcode);
                }
            } else if (result instanceof MyResDetailShipingResponse) {
                // The video branch follows the same steps as the others and builds no QR code.
                MyResDetailShiping shiping = ((MyResDetailShipingResponse) result).getList().get(0);
                if (!TextUtils.isEmpty(shiping.getZiYuanTuPian())) {
                    GlideImageLoader.display(MyResDetailActivity.this, shiping.getZiYuanTuPian(), view_image);
                }
                text = !TextUtils.isEmpty(shiping.getZiYuanLaiYuan()) ? "来源：" + shiping.getZiYuanLaiYuan() : "来源：";
                view_source.setText(text);
                view_title.setText(shiping.getBiaoTi());
                text = "时间：" + CalendarUtils.reformatDate(shiping.getChuangJianShiJian(), "yyyy-MM-dd HH:mm");
                view_time.setText(text);
                view_tag.removeAllViews();
                TextView view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout.item_view_tag, view_tag
                        , false);
                view.setText(App.getStageName(shiping.getXueDuan()));
                view_tag.addView(view);
                view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout.item_view_tag, view_tag
                        , false);
                view.setText(App.getGradeName(shiping.getNianJi()));
                view_tag.addView(view);
                view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout
                        .item_view_tag, view_tag, false);
                view.setText(App.getSubjectName(shiping.getXueKe()));
                view_tag.addView(view);
                view = (TextView) LayoutInflater.from(MyResDetailActivity.this).inflate(R.layout
                        .item_view_tag, view_tag, false);
                view.setText(App.getResTypeName(shiping.getLeiXing()));
                view_tag.addView(view);
                view_content.setText(shiping.getMiaoShu());
            }
        }

    }
}
