/*
 * Reads the detail object from the dialog's arguments and the period from the selected option's
 * tag, closes the dialog, then sends a buy request for that period for the logged-in user. The
 * host listener hears onLoadStart first. It then hears either onBuyResult, with the parsed
 * BaseResult after its message is toasted, or onLoadError.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoHuiYuanXiangQingResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.BalancePresenter;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

/**
 * Buy on BuyHuiYuanDialog: buys the chosen period of the channel's membership from the user's
 * balance (the server decides); the host hears the answer, the user sees its message.
 */
class BuyConfirmListener implements View.OnClickListener {
    private final BuyHuiYuanDialog dialog;

    BuyConfirmListener(BuyHuiYuanDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The activity and listener are captured before dismiss, so the asynchronous callbacks
        // still hold them after the dialog has gone.
        final Activity activity = dialog.getActivity();
        final OnFragmentInteractionListener listener = dialog.listener;
        PinDaoHuiYuanXiangQingResult detail = (PinDaoHuiYuanXiangQingResult) dialog.getArguments().getSerializable("args_xiangqing");
        // With no detail in the arguments, nothing is sent and the dialog stays open.
        if (detail == null) return;
        // The selected view's tag must be an Integer, or this cast and unboxing throw.
        int period = (Integer) dialog.selectedView.getTag();
        dialog.dismiss();
        listener.onLoadStart();
        BalancePresenter.deliver(TalretixApplication.getInstance().getDataManager()
                        .buyPinDaoHuiYuan(LoginUtil.getUserId(activity), detail.getPinDaoId(), period),
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject res) {
                        // The JSON answer is mapped onto BaseResult with fastjson, and its message
                        // is toasted whether the purchase succeeded or not.
                        BaseResult result = res.toJavaObject(BaseResult.class);
                        ToastUtil.show(activity, result.getMessage());
                        listener.onBuyResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onLoadError(e);
                    }
                });
    }
}
