/*
 * Fills the lesson purchase screen once the wallet reply arrives. It hides the loading spinner,
 * records the usable amount on the activity, shows the single and package prices from orderBean,
 * hides the package row when it has no price, and pre-checks the choice that classType names.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.YuEResult;
import com.lanvovex.jiaxiaotong.tv.parent.util.PriceFormatter;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import rx.Subscriber;

/**
 * The wallet the lesson is paid from: shows the prices of both choices and the balance available.
 */
class PayStatusSubscriber extends Subscriber<YuEResult> {

    private final LiveBuyActivity activity;

    PayStatusSubscriber(LiveBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingProgress.setVisibility(View.GONE);
        ToastUtil.show(activity, "网络不可用");
    }

    @Override
    public void onNext(YuEResult result) {
        activity.loadingProgress.setVisibility(View.GONE);
        // An unsuccessful reply counts as a zero balance; a successful one with a non-numeric
        // amount makes parseFloat throw NumberFormatException.
        activity.availableAmount = result.isSucceed() ? Float.parseFloat(result.getKeYongJinE()) : 0f;
        activity.priceText.setText("￥" + activity.orderBean.getKeChengShouJia());
        activity.packagePriceText.setText("￥" + activity.orderBean.getTaoPiaoJiaGe());
        // A package price of exactly 0 hides the package row.
        if (activity.orderBean.getTaoPiaoJiaGe() == 0L) {
            activity.packageLayout.setVisibility(View.GONE);
        }
        (activity.classType == 0 ? activity.radioSingle
                : (android.widget.RadioButton) activity.packageLayout.findViewWithTag("choice")).setChecked(true);
        activity.titleText.setText("可用余额：￥" + PriceFormatter.format(activity.availableAmount));
    }
}
