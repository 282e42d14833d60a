/*
 * Shows the lesson name, the teacher and the single and package prices before a purchase, with the
 * single option selected at first. Confirming opens LiveBuyActivity with the same order bean and
 * the current classType. A receiver for the purchase-success broadcast is registered in onCreate
 * and removed in onDestroy, and the handler's pending work is cleared there as well.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;

public class LiveBuyNoticeActitivy extends BaseActivity {

    /**
     * Receives the "broadcast_buy_class_succeed" broadcast that LiveBuyActivity sends after a
     * purchase.
     */
    private BroadcastReceiver buySuccessReceiver = new BuySuccessReceiver(this);
    private View.OnClickListener optionClickListener = new OptionClickListener(this);
    private RelativeLayout singleOption, packageOption;
    LivingResult.JiaZhangKeBiaoListBean orderBean;

    Handler handler;
    /**
     * Stays 0 unless the option listener changes it, and 0 makes the buy screen use the single
     * price.
     */
    int classType;
    /**
     * Tracks the highlighted option; it starts as the single option.
     */
    View selectedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_notice);

        orderBean = (LivingResult.JiaZhangKeBiaoListBean) getIntent()
                .getSerializableExtra("agrs_live_order");
        TextView classNameTv = (TextView) findViewById(R.id.textView);
        TextView teachNameTv = (TextView) findViewById(R.id.tv_teacher_name);
        TextView singlePriceTv = (TextView) findViewById(R.id.tv_price_single);
        TextView packagePriceTv = (TextView) findViewById(R.id.tv_price_package);
        singleOption = (RelativeLayout) findViewById(R.id.rl_single_option);
        packageOption = (RelativeLayout) findViewById(R.id.rl_package_option);
        classNameTv.setText(orderBean.getBanJiMingCheng() + "-"
                + orderBean.getKeChengMingCheng());
        teachNameTv.setText("老师：" + orderBean.getLaoShiXingMing());

        singlePriceTv.setText("￥" + orderBean.getKeChengShouJia());
        packagePriceTv.setText("￥"
                + orderBean.getTaoPiaoJiaGe() + "【" + orderBean.getTaoPiaoKeCiShu()
                + "次课程】");
        // Hides the package option when it has no price or costs the same as one lesson. For
        // example, a single price of 50 and a package price of 50 leave only the single option.
        if (orderBean.getTaoPiaoJiaGe() == 0L
                || orderBean.getKeChengShouJia() == orderBean.getTaoPiaoJiaGe()) {
            // 不显示套票选项
            packageOption.setVisibility(View.GONE);
        }
        singleOption.setOnClickListener(optionClickListener);
        packageOption.setOnClickListener(optionClickListener);

        selectedView = singleOption;
        singleOption.setSelected(true);
        singleOption.findViewById(R.id.cb_single)
                .setBackgroundResource(R.drawable.ic_select);

        IntentFilter filter = new IntentFilter("broadcast_buy_class_succeed");
        // Must be paired with the unregisterReceiver call in onDestroy.
        registerReceiver(buySuccessReceiver, filter);

        handler = new Handler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(buySuccessReceiver);
        // A null token removes every pending callback and message, so none of them runs after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
    }


    public void onNegativeClick(View view) {
        finish();
    }

    /**
     * The buy screen reads these two extras under the same keys: "agrs_live_order" and
     * "Type_Class".
     */
    public void onPositiveClick(View view) {
        // 跳转支付页面
        Intent in = new Intent(LiveBuyNoticeActitivy.this, LiveBuyActivity.class);
        in.putExtra("agrs_live_order", orderBean);
        in.putExtra("Type_Class", classType);
        startActivity(in);
    }
}
