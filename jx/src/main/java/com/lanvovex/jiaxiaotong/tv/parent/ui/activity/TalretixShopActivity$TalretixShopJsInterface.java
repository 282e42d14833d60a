/*
 * Bridge object that a WebView page in TalretixShopActivity calls into to activate a purchased
 * product, show a toast or close the screen. activate checks the product type, shows the host's
 * loading state and sends the parameters through the data manager. The request runs on the IO
 * scheduler and its result reaches a ShopActivateSubscriber on the main thread. handlePayResult
 * either shows the server's error message, or returns the web view to the previous URL in the
 * host's history and shows a success dialog for the product type.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.TalretixShopResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.AlertDialogBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.ConfirmDialog;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class TalretixShopActivity$TalretixShopJsInterface {
    /**
     * The host supplies the loading state, the web view and the urlHistory list used after a
     * successful activation.
     */
    final TalretixShopActivity host;

    /**
     * Used for toasts and dialogs, and cast to Activity in backToApp.
     */
    Context context;

    public TalretixShopActivity$TalretixShopJsInterface(TalretixShopActivity host, Context context) {
        this.host = host;
        this.context = context;
    }

    @JavascriptInterface
    public void activate(String cardId, int productType, String productNumber,
                         String registerPhone, String lanvovexUserId, String lanvovexUserName,
                         String activatePersonName, String lanvovexBuyerName,
                         String orderMoney, int source) {
        // Only types 38, 39 and 40 are accepted, the three that handlePayResult has success
        // messages for; any other value shows a toast and sends nothing.
        if (productType != 38 && productType != 39 && productType != 40) {
            Toast.makeText(context, "激活类型不对", Toast.LENGTH_LONG).show();
            return;
        }

        host.loading(true);
        // The page's arguments go into the map under keys equal to their parameter names;
        // productType and source are boxed as Integer.
        HashMap<String, Object> map = new HashMap<>();
        map.put("cardId", cardId);
        map.put("productType", productType);
        map.put("productNumber", productNumber);
        map.put("registerPhone", registerPhone);
        map.put("lanvovexUserId", lanvovexUserId);
        map.put("lanvovexUserName", lanvovexUserName);
        map.put("activatePersonName", activatePersonName);
        map.put("lanvovexBuyerName", lanvovexBuyerName);
        map.put("orderMoney", orderMoney);
        map.put("source", source);
        Log.e("TalretixShopJsInterface", map.toString());
        // subscribeOn runs the request on the IO scheduler and observeOn delivers results on the
        // main thread, where the dialogs and web view can be touched.
        TalretixApplication.getInstance().getDataManager().activateProduct(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ShopActivateSubscriber(this, productType));
    }

    final void handlePayResult(int productType, TalretixShopResult result) {
        // Comparing from the literal means a null code is handled like any other non-"1" code: the
        // server message in a single-button alert.
        if (!"1".equals(result.getCode())) {
            new AlertDialogBuilder(context).setMessage(result.getMessage()).singleButton().create().show();
        } else {
            // Loads the last URL in the history and then removes it; the history must be
            // non-empty, or size() - 1 is -1 and get throws.
            host.webView.loadUrl(host.urlHistory.get(host.urlHistory.size() - 1));
            host.urlHistory.remove(host.urlHistory.size() - 1);
            if (productType == 38) {
                new ConfirmDialog(context)
                        .setMessage("恭喜，您已成功购买ERP精品课套票")
                        .setOnConfirmListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            } else if (productType == 39) {
                // E.g. a channel name of "Math" and a term of "1 year" produce
                // "恭喜，您已成为Math频道会员，会员期限1 year，…".
                final String hint = "恭喜，您已成为" + result.getPinDaoMingCheng() + "频道会员，会员期限" + result.getHuiYuanQiXian() + "，您可用影课TV/HD查看频道资源内容。";
                new ConfirmDialog(context)
                        .setMessage(hint)
                        .setOnConfirmListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            } else if (productType == 40) {
                // E.g. an order of 50 and an available balance of 120 produce
                // "…充值50元至示例钱包，当前示例钱包余额为：120元".
                final String hint = "恭喜，您已成功充值" + result.getOrderMoney() + "元至示例钱包，当前示例钱包余额为："
                        + result.getKeYongJinE() + "元";
                new ConfirmDialog(context)
                        .setMessage(hint)
                        .setConfirmText("确定")
                        .setOnConfirmListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        }
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes the screen holding the page; context must be an Activity, or the cast throws.
     */
    @JavascriptInterface
    public void backToApp() {
        ((Activity) context).finish();
    }
}
