/*
 * Shows a preview screen for a market resource identified by the launching Intent's URI query
 * parameters ziyuanid, totalPrice and resType. initData reads those parameters and picks one
 * preview fragment by resource type name. It adds that fragment under a fixed tag, or reattaches
 * an existing one. For "试卷" and "学习单" it also fills the left detail panel from the Parcelable
 * "extra" and opens the sliding pane. The two onResult callbacks from the implemented interfaces
 * end the loading state, and a BaseResult with code 1 of either detail response type refills the
 * panel.
 */
package com.talretix.tv.ui.res.activity;

import android.annotation.SuppressLint;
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
import com.talretix.tv.model.bean.MarketShitiBaseResponse;
import com.talretix.tv.model.bean.MyResDetailShijuan;
import com.talretix.tv.model.bean.MyResDetailShijuanResponse;
import com.talretix.tv.model.bean.MyResDetailXuexidan;
import com.talretix.tv.model.bean.MyResDetailXuexidanResponse;
import com.talretix.tv.model.bean.ResourceDetail;
import com.talretix.tv.ui.myres.callback.BaseResultCallback;
import com.talretix.tv.ui.res.callback.MarketShitiCallback;
import com.talretix.tv.ui.res.fragment.MarketResShijuanPreviewFragment;
import com.talretix.tv.ui.res.fragment.MarketResShitiPreviewFragment;
import com.talretix.tv.ui.res.fragment.MarketResXuexidanPreviewFragment;
import com.talretix.tv.ui.res.fragment.PreviewJiaoanFragment;
import com.talretix.tv.ui.res.fragment.PreviewShipingFragment;
import com.talretix.tv.util.CalendarUtils;
import com.talretix.tv.widget.FlowLayout2;
import com.talretix.tv.widget.PageEnabledSlidingPaneLayout;

public class MarketResPreviewTwoActivity extends SimpleActivity implements BaseResultCallback, MarketShitiCallback {

    @BindView(R.id.view_rootview)
    PercentRelativeLayout view_rootview;


    @BindView(R.id.view_left)
    ScrollView view_left;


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


    @BindView(R.id.view_content)
    TextView view_content;

    @BindView(R.id.view_container)
    FrameLayout view_container;

    /**
     * Assigned only for "试卷" and "学习单" in initData; for every other type it stays null, so each
     * use is null-checked.
     */
    PageEnabledSlidingPaneLayout slidingPane;


    /**
     * Kept as the raw query string; it is parsed to a float only when the type name is "视频".
     */
    private String totalPrice;
    private String resId;
    /**
     * Type name looked up from the resType query parameter in initData.
     */
    String resourceType;

    /**
     * Gaining focus on the left panel opens the pane and losing focus closes it; when no pane was
     * found this does nothing.
     */
    @OnFocusChange(R.id.view_left)
    public void onLeftFouces(View v, boolean isFucos) {
        if (slidingPane != null) {
            if (isFucos) {
                slidingPane.openPane();
            } else {
                slidingPane.closePane();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_res_preview_detail;
    }

    @Override
    protected void initData() {
        // The loading view is created before anything else because both onResult callbacks call
        // showResult on emptyView and would fail if it were unset.
        emptyView = createEmptyView(this, view_rootview);
        emptyView.showLoading(true);

        // Assumes the Intent carries a URI whose resType is a decimal integer; a missing resType
        // makes Integer.valueOf throw NumberFormatException.
        Uri data = getIntent().getData();
        resId = data.getQueryParameter("ziyuanid");
        totalPrice = data.getQueryParameter("totalPrice");
        String resType = data.getQueryParameter("resType");
        ResourceDetail resourceDetail = getIntent().getParcelableExtra("extra");
        int rt = Integer.valueOf(resType);
        resourceType = App.getResTypeName(rt);
        if ("试卷".equals(resourceType) || "学习单".equals(resourceType)) {
            slidingPane = (PageEnabledSlidingPaneLayout) findViewById(R.id.slide);
        }

        Fragment fragment = null;
        FragmentManager fm = getSupportFragmentManager();
        // On recreation the fragment manager may still hold the tagged fragment, which is
        // reattached instead of adding a second preview fragment.
        Fragment f = fm.findFragmentByTag("MarketResPreviewDetailFragment");
        FragmentTransaction transaction = fm.beginTransaction();
        if (f == null) {
            // When rt is 3, the left panel is hidden and the shiti fragment chosen, but the name
            // chain below still runs and replaces that choice if the name for 3 matches one of the
            // four names.
            if (rt == 3) {
                if (view_left != null) {
                    view_left.setVisibility(View.GONE);
                }
                fragment = MarketResShitiPreviewFragment.newInstance(resId);
            }
            String name = App.getResTypeName(rt);
            if ("教案".equals(name) || "课件".equals(name)) {
                fragment = PreviewJiaoanFragment.newInstance(resId);
            } else if ("视频".equals(name)) {
                // Float.parseFloat throws on a null or non-numeric totalPrice; "12.5" becomes
                // 12.5f.
                fragment = PreviewShipingFragment.newInstance(resId, Float.parseFloat(totalPrice));
            } else if ("学习单".equals(name)) {
                fragment = MarketResXuexidanPreviewFragment.newInstance(resId);
            } else if ("试卷".equals(name)) {
                fragment = MarketResShijuanPreviewFragment.newInstance(resId);
            }
            transaction.add(R.id.container, fragment, "MarketResPreviewDetailFragment");
        } else {
            transaction.attach(f);
        }
        transaction.commit();
        // Only these two types show the passed-in detail in the left panel; showResourceDetail
        // itself ignores a null detail.
        if("学习单".equals(App.getResTypeName(rt))||"试卷".equals(App.getResTypeName(rt))){
        showResourceDetail(resourceDetail);
        }
        // Opening the pane at start makes the left detail panel visible when the screen appears.
        if (slidingPane != null) {
            slidingPane.openPane();
        }
    }

    /**
     * Any result clears the loading state, but the panel changes only for code 1. The first list
     * element supplies the data. An empty cover URL hides the image, and the source line keeps its
     * "来源：" prefix even when empty.
     */
    @Override
    public void onResult(BaseResult baseResult) {
        emptyView.showResult(true, false);
        if (baseResult.getCode() == 1) {
            if (baseResult instanceof MyResDetailXuexidanResponse) {
                MyResDetailXuexidan resourceDetail = ((MyResDetailXuexidanResponse) baseResult).getList().get(0);
                if (!TextUtils.isEmpty(resourceDetail.getFengMian())) {
                    GlideImageLoader.display(this, resourceDetail.getFengMian(), view_image);
                } else {
                    view_image.setVisibility(View.GONE);
                }
                String ziYuanLaiYuan = resourceDetail.getZiYuanLaiYuan();
                if (!TextUtils.isEmpty(ziYuanLaiYuan))
                    ziYuanLaiYuan = "来源：" + ziYuanLaiYuan;
                else
                    ziYuanLaiYuan = "来源：";
                view_source.setText(ziYuanLaiYuan);
                String title = resourceDetail.getBiaoTi();
                view_title.setText(title);
                String timeS = CalendarUtils.reformatDate(resourceDetail.getChuangJianShiJian(), "yyyy-MM-dd HH:mm");
                timeS = "时间：" + timeS;
                view_time.setText(timeS);

                // Tags are cleared first so a repeated result replaces the four tags instead of
                // appending another set.
                view_tag.removeAllViews();
                TextView phase = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
                phase.setText(App.getStageName(resourceDetail.getXueDuan()));
                view_tag.addView(phase);
                TextView grade = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
                grade.setText(App.getGradeName(resourceDetail.getNianJi()));
                view_tag.addView(grade);
                TextView subject = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
                subject.setText(App.getSubjectName(resourceDetail.getXueKe()));
                view_tag.addView(subject);
                TextView resourceType = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
                resourceType.setText(App.getResTypeName(resourceDetail.getLeiXing()));
                view_tag.addView(resourceType);
                String content = resourceDetail.getMiaoShu();
                view_content.setText(content);
            } else if (baseResult instanceof MyResDetailShijuanResponse) {
                MyResDetailShijuan resourceDetail = ((MyResDetailShijuanResponse) baseResult).getList().get(0);
                if (!TextUtils.isEmpty(resourceDetail.getZiYuanTuPian())) {
                    GlideImageLoader.display(this, resourceDetail.getZiYuanTuPian(), view_image);
                } else {
                    view_image.setVisibility(View.GONE);
                }
                String ziYuanLaiYuan = resourceDetail.getZiYuanLaiYuan();
                if (!TextUtils.isEmpty(ziYuanLaiYuan))
                    ziYuanLaiYuan = "来源：" + ziYuanLaiYuan;
                else
                    ziYuanLaiYuan = "来源：";
                view_source.setText(ziYuanLaiYuan);
                String title = resourceDetail.getZiYuanBiaoTi();
                view_title.setText(title);
                String timeS = CalendarUtils.reformatDate(resourceDetail.getChuangJianShiJian(), "yyyy-MM-dd HH:mm");
                timeS = "时间：" + timeS;
                view_time.setText(timeS);

                view_tag.removeAllViews();
                TextView phase = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
                phase.setText(App.getStageName(resourceDetail.getXueDuan()));
                view_tag.addView(phase);
                TextView grade = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
                grade.setText(App.getGradeName(resourceDetail.getNianJi()));
                view_tag.addView(grade);
                TextView subject = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
                subject.setText(App.getSubjectName(resourceDetail.getXueKe()));
                view_tag.addView(subject);
                TextView resourceType = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
                resourceType.setText(App.getResTypeName(resourceDetail.getLeiXing()));
                view_tag.addView(resourceType);
                String content = resourceDetail.getMiaoShu();
                view_content.setText(content);
            }
        }
    }

    @Override
    public void finish() {
        // Sets the fade transition before super.finish so it applies to this closing.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.finish();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Called after the super call so that a zero transition replaces any transition requested
        // while handling the back press, including the fade set in finish.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResult(MarketShitiBaseResponse marketShitiBaseResponse) {
        // A shiti result only ends the loading state; nothing in the response is shown here.
        emptyView.showResult(true, false);

    }

    /**
     * Unlike onResult, this does not clear existing tags, keeps the image visible when the URL is
     * empty, and always shows a bare source prefix. The type tag comes from the Intent's resType
     * rather than from the detail. Any exception is printed and leaves the panel partly filled.
     */
    @SuppressLint("SetTextI18n")
    private void showResourceDetail(ResourceDetail resourceDetail) {
        if (resourceDetail != null) {
            try {
                String url = resourceDetail.getZiYuanTuPian();
                if (!TextUtils.isEmpty(url))
                    GlideImageLoader.display(this, url, view_image);

                view_title.setText(resourceDetail.getZiYuanBiaoTi());
                view_source.setText("来源：");
                String timeS = CalendarUtils.reformatDate(resourceDetail.getChuangJianShiJian(), "yyyy-MM-dd HH:mm");
                timeS = "时间：" + timeS;
                view_time.setText(timeS);
                TextView phase = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
                phase.setText(App.getStageName(resourceDetail.getXueDuan()));
                view_tag.addView(phase);
                TextView grade = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
                grade.setText(App.getGradeName(resourceDetail.getNianJi()));
                view_tag.addView(grade);
                TextView subject = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
                subject.setText(App.getSubjectName(resourceDetail.getXueKe()));
                view_tag.addView(subject);
                // Re-reads resType from the Intent URI; initData already parsed the same value, so
                // this cannot fail here for a parseable resType.
                String resourceStyle = App.getResTypeName(Integer.valueOf(getIntent().getData().getQueryParameter("resType")));
                TextView resourceType = (TextView) LayoutInflater.from(this).inflate(R.layout.item_view_tag, view_tag, false);
                resourceType.setText(resourceStyle);
                view_tag.addView(resourceType);
                String miaoshu = resourceDetail.getZiYuanMiaoShu();
                // A null description shows as empty text, and surrounding whitespace is trimmed.
                view_content.setText(miaoshu != null ? miaoshu.trim() : "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
