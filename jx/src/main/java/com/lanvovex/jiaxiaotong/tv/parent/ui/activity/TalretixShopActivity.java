/*
 * Shows the shop web page in a WebView for the logged-in user and keeps its own list of visited
 * URLs to drive the back key. onCreate builds the WebView with JavaScript, storage and a script
 * bridge, then loads the entry page for the user's name. The WebView client shows loading while a
 * page loads and appends each finished URL unless it repeats the last one. onBackPressed pops that
 * list instead of using the WebView's own history, with special cases for the login pages and for
 * the order list after payment. onDestroy tears the WebView down.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.data.api.Urls;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LoginResult;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import java.util.ArrayList;

public class TalretixShopActivity extends BaseActivity {

    /**
     * Null until onCreate builds it for a logged-in user, and null again after onDestroy.
     */
    WebView webView;

    private RelativeLayout container;
    public String currentUrl;
    /**
     * Visited URLs in order, the last one being the current page; seeded with the entry URL in
     * onCreate and grown by onPageFinished.
     */
    ArrayList<String> urlHistory = new ArrayList<>();

    class TalretixChromeClient extends WebChromeClient {
        // JS alerts are confirmed without showing a dialog
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A blank or whitespace-only title is ignored, so the screen keeps its previous title.
            if (title != null && title.trim().length() > 0) {
                setTitle(title);
            }
        }
    }

    class TalretixWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Loading is switched on at every page start and off at finish or error.
            loading(true);
        }

        @Override
        public void onPageFinished(WebView wv, String url) {
            loading(false);
            // record each finished page, skipping a reload of the last one
            if (ListUtil.isEmpty(urlHistory)) {
                urlHistory.add(url);
            } else {
                String last = urlHistory.get(urlHistory.size() - 1);
                // Example: with history [A, B], a reload of B adds nothing, so back still goes to
                // A.
                if (!last.equals(url)) {
                    urlHistory.add(url);
                }
            }
            super.onPageFinished(webView, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A failed load shows a toast and clears the loading state.
            Toast.makeText(TalretixShopActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            loading(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a login the screen closes before any view is built, so webView stays null.
        if (!LoginUtil.isLoggedIn(this)) {
            finish();
            return;
        }

        LoginResult.User user = LoginUtil.getUser(this);
        // A login that yields no user also closes the screen.
        if (user == null) {
            finish();
        } else {
            // Resets this activity's component enabled state to the manifest default without
            // killing the app.
            getPackageManager().setComponentEnabledSetting(
                    getComponentName(), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
            setContentView(R.layout.activity_koclashop);
            container = (RelativeLayout) this.findViewById(R.id.webView);
            webView = new WebView(this);
            // The WebView is created in code and added to fill the container, which lets onDestroy
            // remove and destroy it.
            container.addView(webView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            WebSettings settings = webView.getSettings();
            settings.setAppCacheEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);

            settings.setJavaScriptEnabled(true);
            // Exposed to page scripts under the name koclashop; this activity is passed for both
            // of the bridge's constructor arguments.
            webView.addJavascriptInterface(new TalretixShopActivity$TalretixShopJsInterface(this, this), "koclashop");
            webView.setWebChromeClient(new TalretixChromeClient());
            webView.setWebViewClient(new TalretixWebViewClient());

            // The entry URL carries the user's name and loginType=1 as query parameters.
            currentUrl = Urls.SHOP_URL + "shopingLogin.jsp?userName=" + user.getUserName() + "&loginType=1";
            Log.e("TalretixShopActivity", currentUrl);
            // Seeding the history here means the first onPageFinished for this same URL adds
            // nothing.
            urlHistory.add(currentUrl);
            webView.loadUrl(currentUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // When the WebView itself cannot go back, the activity closes whatever urlHistory holds.
        if (webView.canGoBack()) {
            // A single entry is the entry page, so back leaves the shop.
            if (urlHistory.size() <= 1) {
                super.onBackPressed();
            } else {
                // 有历史记录存在
                String last = urlHistory.get(urlHistory.size() - 1);
                String lastSecond = urlHistory.get(urlHistory.size() - 2);
                // Pressing back on a login page exits the shop instead of returning to a page from
                // before login.
                if (last.contains(Urls.SHOP_URL + "shopingLogin.jsp?")
                        || last.contains(Urls.SHOP_URL + "home/mz_shop_home!loginUser.shtml?")) {
                    super.onBackPressed();
                } else if (last.contains(Urls.SHOP_URL + "home/mz_shopping_tv!orderList.shtml") && lastSecond.contains(Urls.SHOP_URL + "home/mz_shopping_tv!pay.shtml?")) {
                    String landUrl = urlHistory.get(0);
                    urlHistory.clear();
                    urlHistory.add(landUrl);
                    urlHistory.add(landUrl);
                }

                if (!ListUtil.isEmpty(urlHistory)) {
                    // Drops the current page, so the entry now last is where back goes. Example:
                    // [L, A, B] becomes [L, A] and A loads.
                    urlHistory.remove(urlHistory.get(urlHistory.size() - 1));
                }

                if (ListUtil.isEmpty(urlHistory)) {
                    super.onBackPressed();
                } else {
                    // Reloading that page passes through onPageFinished, which adds nothing
                    // because the URL equals the new last entry.
                    webView.loadUrl(urlHistory.get(urlHistory.size() - 1));
                }
            }
        } else {
            // 无历史记录
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Empties the page and detaches both clients before teardown, so no page callback
            // reaches this activity during destroy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulling the field makes the null check above skip this block on any later call.
            webView = null;
        }
        super.onDestroy();
    }

}
