/*
 * Hosts the preview page for one market resource, with the page chosen by resource type. initData
 * reads ziyuanid, totalPrice and resType from the launch URI that MarketResDetailActivity builds,
 * then puts one preview fragment into the container under a fixed tag. Both onResult callbacks,
 * from BaseResultCallback and MarketShitiCallback, do the same thing: they dismiss the loading
 * view shown at start.
 */
package com.talretix.tv.ui.res.activity;

import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.SimpleActivity;
import com.talretix.tv.model.bean.BaseResult;
import com.talretix.tv.model.bean.MarketShitiBaseResponse;
import com.talretix.tv.ui.myres.callback.BaseResultCallback;
import com.talretix.tv.ui.res.callback.MarketShitiCallback;
import com.talretix.tv.ui.res.fragment.MarketResShijuanPreviewFragment;
import com.talretix.tv.ui.res.fragment.MarketResXuexidanPreviewFragment;
import com.talretix.tv.ui.res.fragment.PreviewJiaoanFragment;
import com.talretix.tv.ui.res.fragment.PreviewShipingFragment;

public class MarketResPreviewActivity extends SimpleActivity
        implements BaseResultCallback, MarketShitiCallback {
    private String resId;
    /**
     * Kept as the raw query text; only the video preview parses it, so "12.5" becomes 12.5f.
     */
    private String totalPrice;
    @BindView(R.id.container)
    FrameLayout view_container;
    @BindView(R.id.view_rootview)
    PercentRelativeLayout view_rootview;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_res_preview_detail_slide;
    }

    @Override
    protected void initData() {
        emptyView = createEmptyView(this, view_rootview);
        emptyView.showLoading(true);

        resId = getIntent().getData().getQueryParameter("ziyuanid");
        totalPrice = getIntent().getData().getQueryParameter("totalPrice");
        // Integer.valueOf throws NumberFormatException when resType is missing or not a whole
        // number.
        Integer resType = Integer.valueOf(getIntent().getData().getQueryParameter("resType"));


        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment fragment = supportFragmentManager.findFragmentByTag("MarketResPreviewDetailFragment");

        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // When a fragment with this tag already exists it is re-attached, so a second preview is
        // not added to the container.
        if (fragment == null) {
            //首次进入本界面，创建一个Fragment添加到FragmentManager中管理，最终显示到FragmentContainer中

            String resTypeName = App.getResTypeName(resType);
            // Lesson plans and courseware share PreviewJiaoanFragment; only the video preview also
            // receives the price.
            if ("教案".equals(resTypeName) || "课件".equals(resTypeName)) {
                fragment = PreviewJiaoanFragment.newInstance(resId);
            } else if ("视频".equals(resTypeName)) {
                fragment = PreviewShipingFragment.newInstance(resId, Float.parseFloat(totalPrice));
            } else if ("学习单".equals(resTypeName)) {
                fragment = MarketResXuexidanPreviewFragment.newInstance(resId);
            } else if ("试卷".equals(resTypeName)) {
                fragment = MarketResShijuanPreviewFragment.newInstance(resId);
            }

            transaction.add(R.id.container, fragment, "MarketResPreviewDetailFragment");
        } else {
            transaction.attach(fragment);
        }
        transaction.commit();
    }



    @Override
    public void onResult(BaseResult baseResult) {
        emptyView.showResult(true,false);

    }


    @Override
    public void finish() {
        // Sets the fade transition before the activity finishes.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.finish();

    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // After the default back handling, replaces the pending transition with none.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResult(MarketShitiBaseResponse marketShitiBaseResponse) {
        emptyView.showResult(true,false);
    }
}
