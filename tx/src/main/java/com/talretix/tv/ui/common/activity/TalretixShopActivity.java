/*
 * Shows the shop's web pages in a WebView for the cached user and lets page script call back into
 * the app. initData signs the user in by loading the shop login URL with the user name. The
 * WebViewClient records every followed link in urlHistory, and onBackPressedSupport steps back
 * through that list instead of the WebView's own history. Page script reaches native code through
 * a JavaScript interface: toasts, closing the screen, and activating a purchased card, where the
 * server's result picks a dialog by product type. onDestroy blanks the WebView, detaches it from
 * its parent and destroys it.
 */
package com.talretix.tv.ui.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.SimpleActivity;
import com.talretix.tv.model.bean.TalretixShopResult;
import com.talretix.tv.model.bean.User;
import com.talretix.tv.model.http.api.UrlConfig;
import com.talretix.tv.ui.common.dialog.ShopDialog;
import com.talretix.tv.ui.live.dialog.CommonDialog;
import com.talretix.tv.ui.mine.activity.MonthCourseActivity;
import com.talretix.tv.util.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class TalretixShopActivity extends SimpleActivity {

    private WebView webView;

    private RelativeLayout rootLayout;

    /**
     * Prefixes matched with contains() against history entries: back from either login page leaves
     * the screen, and an order list reached straight from a pay page resets the history.
     */
    static final String orderListUrl = UrlConfig.mzUrl + "home/mz_shopping_tv!orderList.shtml";
    static final String shopLoginUrl = UrlConfig.mzUrl + "shopingLogin.jsp?";
    static final String loginUserUrl = UrlConfig.mzUrl + "home/mz_shop_home!loginUser.shtml?";

    /**
     * The login URL built in initData, which is also the first history entry.
     */
    public String currentUrl;

    /**
     * Every URL shown in this screen, oldest first. Back drops the newest entry and loads the one
     * before it, and following the login-user link restarts the list at that page.
     */
    private ArrayList<String> urlHistory = new ArrayList<>();

    @Override
    public void onBackPressedSupport() {
        // Without WebView history the activity handles back itself, whatever urlHistory holds.
        if (webView.canGoBack()) {
            // One entry or none means the first page is showing, so back leaves the screen.
            if (urlHistory.size() <= 1) {
                super.onBackPressedSupport();
            } else {
                // preUrl2 is the page now shown; preUrl3 is the page before it.
                String preUrl2 = urlHistory.get(urlHistory.size() - 1);
                String preUrl3 = urlHistory.get(urlHistory.size() - 2);

                if (preUrl2.contains(shopLoginUrl)
                        || preUrl2.contains(loginUserUrl)) {
                    super.onBackPressedSupport();
                } else if (preUrl2.contains(orderListUrl)
                        && preUrl3.contains(UrlConfig.mzUrl + "home/mz_shopping_tv!pay.shtml?")) {
                    // The history becomes the first entry twice, so the pop below leaves only that
                    // entry and back skips the pay step. Example: [login, list, pay, orders]
                    // becomes [login, login], then [login], and the login page is loaded.
                    String url=urlHistory.get(0);
                    urlHistory.clear();
                    urlHistory.add(url);
                    urlHistory.add(url);
                }
                if (urlHistory != null && !urlHistory.isEmpty()) {
                    // Drops the page now shown, so the new last entry is the target. Example: [a,
                    // b, c] becomes [a, b] and b is loaded.
                    urlHistory.remove(urlHistory.size() - 1);
                }
                if (urlHistory != null && !urlHistory.isEmpty()) {
                    this.webView.loadUrl(urlHistory.get(urlHistory.size() - 1));
                } else {
                    super.onBackPressedSupport();
                }
            }
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blanking the page first stops whatever it is running before teardown.
            this.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

            webView.clearHistory();

            // Detaching both clients keeps page callbacks from reaching this activity while it is
            // torn down.
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);

            ((ViewGroup) webView.getParent()).removeView(webView);
            // The view is removed from its parent before destroy, because destroy expects a
            // WebView that is no longer attached.
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talretix_shop;
    }

    @Override
    protected void initData() {
        // With no signed-in user there is no name for the shop login, so the screen closes.
        if (App.getCachedUser() == null) {
            this.finish();
        }else {
            User user = App.getCachedUser();
            if (user != null) {
                getPackageManager().setComponentEnabledSetting(getComponentName(),PackageManager.COMPONENT_ENABLED_STATE_ENABLED,PackageManager.DONT_KILL_APP);
                setContentView(R.layout.activity_talretix_shop);
                rootLayout = (RelativeLayout) findViewById(R.id.rl_rootview);
                // Built in code and added to the root layout, which is the parent that onDestroy
                // removes it from.
                webView = new WebView(this);
                rootLayout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                //打开网页时不调用系统浏览器, 而是在本WebView中显示
                WebSettings settings = webView.getSettings();
                settings.setAppCacheEnabled(true);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setDomStorageEnabled(true);
                settings.setDatabaseEnabled(true);
                //和js交互
                settings.setJavaScriptEnabled(true);     //使能与JavaScript交互
                // Only the interface's @JavascriptInterface methods are reachable from page
                // script, through an object under this name.
                webView.addJavascriptInterface(new TalretixShopJsInterface(this), "koclashop");     //添加客户端支持
                webView.setWebChromeClient(new WebChromeClient() {
                });
                webView.setWebViewClient(new WebViewClient() {
                    // Each followed link is added to urlHistory and then loaded in this same
                    // WebView; returning true tells the WebView the app has handled it.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.e("TalretixShopActivity", url);
                        //当点击链接时,系统不会调用给系统浏览器处理,而是回调shouldOverrideUrlLoading()方法。

                        if(url.contains(loginUserUrl)){
                            // The login-user page becomes the bottom of the history, so back
                            // cannot return to pages before it.
                            urlHistory.clear();
                        }

                        urlHistory.add(url);
                        //通过WebView的loadUrl()方法实现
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        showLoading(false);

                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {

                        super.onPageStarted(view, url, favicon);
                        showLoading(true);
                    }
                });
                String userName = user.getUserName();
                // Example: user name abc gives the login prefix followed by
                // userName=abc&loginType=1.
                currentUrl = shopLoginUrl + "userName=" + userName + "&loginType=1";
                Log.e("TalretixShopActivity", currentUrl);
                // Seeded here as the bottom history entry, because this first load comes from the
                // app rather than from a followed link.
                urlHistory.add(currentUrl);
                webView.loadUrl(currentUrl);

            } else {
                this.finish();
            }
        }

    }

    private void showLoading(boolean show) {

    }

    /**
     * Holds the activity as its context. The WebView calls these methods on its own background
     * thread, not on the main thread.
     */
    private class TalretixShopJsInterface {

        private Context context;

        public TalretixShopJsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
        }

        /**
         * Lets page script close the shop screen; the context is the activity passed in initData.
         */
        @JavascriptInterface
        public void backToApp() {
            ((Activity) this.context).finish();
        }

        /**
         * Only product types 38, 39 and 40 are sent to the server; any other type just shows a
         * toast. Each argument goes into the request map under its own name.
         */
        @JavascriptInterface
        public void activate(String cardId, final int productType, String productNumber, String registerPhone, String lanvovexUserId, String lanvovexUserName, String activatePersonName,
                             String lanvovexBuyerName, String orderMoney, int source) {
            if (productType == 38 || productType == 39 || productType == 40) {
                showLoading(true);
                HashMap<String, Object> params = new HashMap<>();
                params.put("cardId", cardId);
                params.put("productType", productType);
                params.put("productNumber", productNumber);
                params.put("registerPhone", registerPhone);
                params.put("lanvovexUserId", lanvovexUserId);
                params.put("lanvovexUserName", lanvovexUserName);
                params.put("activatePersonName", activatePersonName);
                params.put("lanvovexBuyerName", lanvovexBuyerName);
                params.put("orderMoney", orderMoney);
                params.put("source", source);
                Log.e("TalretixShopJsInterface", params.toString());
                App.getRepository()
                        .activateCard(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new Subscriber<String>() {

                            @Override
                            public void onSubscribe(Subscription s) {
                                // Asks for every item at once; under Reactive Streams no onNext
                                // arrives until request is called.
                                s.request(Long.MAX_VALUE);
                            }

                            @Override
                            public void onNext(String s) {
                                handleResponse(s);
                            }

                            // On a request failure only a toast is shown, and the page and history
                            // stay unchanged.
                            @Override
                            public void onError(Throwable t) {
                                t.printStackTrace();
                                showLoading(false);
                                Toast.makeText(TalretixShopJsInterface.this.context, "激活失败", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onComplete() {

                            }

                            // A response that fastjson cannot map to TalretixShopResult, or any
                            // exception while handling it, ends with the exception message in a
                            // toast.
                            private void handleResponse(String response) {
                                showLoading(false);
                                try {
                                    TalretixShopResult result = JSON.parseObject(response, TalretixShopResult.class);
                                    handleActivateResult(productType, result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(TalretixShopJsInterface.this.context, e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            } else {
                Toast toast = Toast.makeText(this.context, "激活类型不对", Toast.LENGTH_LONG);
                toast.show();
            }
        }

        /**
         * Code "1" is success: the newest history entry is reloaded and then removed, and a dialog
         * for the product type follows. Any other code shows the server's message in a dialog with
         * only the positive button.
         */
        private void handleActivateResult(final int productType, TalretixShopResult result) {
            if ("1".equals(result.getCode())) {
                // Reads the last entry of urlHistory, so the list must not be empty here.
                webView.loadUrl(urlHistory.get(urlHistory.size() -1));
                urlHistory.remove(urlHistory.size() - 1);
                // On confirm, type 38 opens MonthCourseActivity, type 39 opens the bought channel
                // by its id, and type 40 only closes the dialog.
                if (productType == 38) {
                    new ShopDialog.Builder(this.context)
                            .setMessage("恭喜，您已成功购买ERP精品课套票")
                            .setListener(new ShopDialog.ShopDialogCallback() {
                                @Override
                                public void onConfirm() {
                                    startActivity(new Intent(TalretixShopJsInterface.this.context, MonthCourseActivity.class));
                                }
                            })
                            .create()
                            .show();
                } else if (productType == 39) {
                    String message = "恭喜，您已成为" + result.getPinDaoMingCheng() + "频道会员，会员期限"
                            + result.getHuiYuanQiXian() + "，您可用示例TV/HD查看频道资源内容。";

                    new ShopDialog.Builder(this.context)
                            .setMessage(message)
                            .setListener(new ShopDialog.ShopDialogCallback() {
                                @Override
                                public void onConfirm() {
                                    String pinDaoId = result.getPinDaoId();
                                    String url = "kocalcontent://channel/item?channelId=" + pinDaoId;
                                    Intent localIntent = new Intent(Intent.ACTION_VIEW);
                                    localIntent.setData(Uri.parse(url));
                                    // The channel URI is started as a view intent in a new task,
                                    // so whichever app handles that scheme opens it.
                                    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(localIntent);
                                }
                            })
                            .create()
                            .show();
                } else if (productType == 40) {
                    String message = "恭喜，您已成功充值" + result.getOrderMoney() + "元至示例钱包，当前示例钱包余额为："
                            + result.getKeYongJinE() + "元";

                    new ShopDialog.Builder(this.context)
                            .setMessage(message)
                            .setButtonText("确定")
                            .setListener(new ShopDialog.ShopDialogCallback() {
                                @Override
                                public void onConfirm() {
                                }
                            })
                            .create()
                            .show();
                }
            } else {
                // equals on the literal is null-safe, so a null code also ends up here.
                new CommonDialog.Builder(this.context)
                        .setMessage(result.getMessage())
                        .hideNegativeButton()
                        .create()
                        .show();
            }
        }
    }
}
