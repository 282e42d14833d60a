/*
 * Runs the TV home screen: a tab strip whose tabs drive a ViewPager of five fragments, with a
 * clock and a Wi-Fi icon in the header. initData requests permissions, starts the clock, wires the
 * tabs and the pager, and subscribes to DownloadCallback events on RxBus. Tab selects and clicks
 * go through updateTabStyles and switchPage, and the pager's page listener calls updateTabStyles
 * back, so the highlighted tab follows the page whichever side moves. onResume starts a 10-second
 * clock timer and the Wi-Fi receiver and onPause stops both, while a D-pad down press from a
 * tagged view sends focus to the matching tab.
 */
package com.talretix.tv.ui.main.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.SimpleActivity;
import com.talretix.tv.model.download.DownloadCallback;
import com.talretix.tv.model.download.DownloadTask;
import com.talretix.tv.reveiver.WifiBroadcastReceiver;
import com.talretix.tv.ui.channel.fragment.ChannelMainFragment;
import com.talretix.tv.ui.common.activity.CleanLeakActivity;
import com.talretix.tv.ui.common.adapter.ResPagerAdapter;
import com.talretix.tv.ui.common.fragment.RemindDialog;
import com.talretix.tv.ui.live.fragment.LivesFragment;
import com.talretix.tv.ui.main.adapter.TabIndicatorAdapter;
import com.talretix.tv.ui.main.fragment.MainFragment;
import com.talretix.tv.ui.mine.fragment.BlurLoginFragment;
import com.talretix.tv.ui.mine.fragment.PersonalFragment;
import com.talretix.tv.ui.res.fragment.MarketResMainFragment;
import com.talretix.tv.util.SdCardUtil;
import com.talretix.tv.util.TimerUtil;
import com.talretix.tv.util.ToastUtils;
import com.talretix.tv.widget.CustomFrameLayout;
import com.talretix.tv.widget.tablayout.ViewpagerTabLayout;
import com.open.androidtvwidget.view.OpenTabHost;
import com.open.androidtvwidget.view.TextViewWithTTF;
import com.permissions.rx.PermissionRequester;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends SimpleActivity implements MarketResMainFragment.OnResSelectedListener, OpenTabHost.OnTabClickListener, OpenTabHost.OnTabFocusChangeListener, OpenTabHost.OnTabSelectListener {

    @VisibleForTesting
    private void readDisplayDensity () {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = displayMetrics.density;
    }

    /**
     * Filled by MainActivityUnbinder from these layout ids and set to null on unbind; initTabs
     * also reassigns view_tab with findViewById on the same id.
     */
    @BindView(R.id.tab)
    OpenTabHost view_tab;

    @BindView(R.id.viewpager)
    ViewPager view_viewpager;

    @BindView(R.id.tab_res)
    ViewpagerTabLayout view_tab_res;

    @BindView(R.id.tv_time)
    TextView view_time;

    @BindView(R.id.wifi)
    ImageView view_wifi;

    @BindView(R.id.customframelayout)
    CustomFrameLayout view_customframelayout;


    /**
     * Its getCount decides which tab is last in switchPage, and that last tab is gated on a cached
     * user.
     */
    private TabIndicatorAdapter tabAdapter;
    /**
     * Pager pages in tab order; index 0 must stay a MainFragment because the DownloadCallback
     * handler casts it.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Created in initData and handed to TimerUtil on each onResume, so it must exist before the
     * first resume.
     */
    private TimerUtil.TimerCallback timeListener;

    private ResPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }



    /**
     * Swaps the header icon between the connected and closed drawables; the unknown state leaves
     * whatever icon is showing. It is registered only between onResume and onPause.
     */
    WifiBroadcastReceiver wifiReceiver = new WifiBroadcastReceiver() {

        @Override
        protected void onWifiDisconnected() {
            view_wifi.setImageResource(R.drawable.ic_wifi_close);
        }

        @Override
        protected void onWifiConnected(String ssid) {
            view_wifi.setImageResource(R.drawable.ic_wifi);
        }

        @Override
        protected void onWifiUnknown() {

        }
    };

    /**
     * updateTime sets the clock at once instead of waiting for the first 10-second tick, and
     * initTabs runs before initViewPager so the page listener has tab views to restyle.
     */
    @Override
    protected void initData() {
        requestPermissions();
        readDisplayDensity();

        timeListener = new TimeTickListener(this);
        updateTime();
        initTabs();
        initViewPager();
        subscribeLoginEvent();
    }

    /**
     * When no SD card is mounted a RemindDialog is shown first, but the permission request still
     * runs; a false result only raises a warning toast, so the screen carries on without the
     * permissions.
     */
    private void requestPermissions(){
        if(!SdCardUtil.isSdCardMounted()){
            RemindDialog remindDialog = RemindDialog.newInstance("");
            remindDialog.show(getSupportFragmentManager(), RemindDialog.class.getSimpleName());
        }
        if(this != null){
            new PermissionRequester(this)
                    .request(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.INTERNET,
                            Manifest.permission.BROADCAST_STICKY,
                            Manifest.permission.WAKE_LOCK,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA
                    )
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            onPermissionResult(aBoolean);

                        }

                        public void onPermissionResult(Boolean aBoolean) throws Exception {
                            if (!aBoolean) {
                                ToastUtils.show2("权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                            }
                        }

                    });
        }

    }


    /**
     * Marks the app logged in for this activity's lifetime; onDestroy marks it logged out again.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().markLoggedIn();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 10000L ms means updateTime runs every 10 seconds, so after a minute rolls over the shown
        // time can lag by up to 10 seconds.
        TimerUtil.interval(10000L, timeListener);
        registerWifiReceiver();
    }

    /**
     * Each step undoes one from onResume; unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered, so the two calls must stay paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        TimerUtil.cancel();
        unregisterWifiReceiver();
    }

    /**
     * Opens CleanLeakActivity before the super call handles the back press for this activity.
     */
    @Override
    public void onBackPressedSupport() {
        startActivity(new Intent(this,CleanLeakActivity.class));
        super.onBackPressedSupport();
    }

    /**
     * Disposes this activity's RxBus subscriptions and marks the user logged out before
     * System.exit(0) ends the process.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
        App.getInstance().markLoggedOut();
        System.exit(0);
    }

    /**
     * Follows the device's 12- or 24-hour setting, giving for example "14:05" or "2:05 PM".
     */
    private void updateTime() {
        CharSequence time = DateFormat.getTimeFormat(this).format(System.currentTimeMillis());
        view_time.setText(time);
    }

    /**
     * The activity itself receives select, click and focus callbacks, so tab handling lives in
     * onTabSelect, onTabClicked and onTabFocusChanged.
     */
    private void initTabs() {
        view_tab = (OpenTabHost) findViewById(R.id.tab);
        tabAdapter = new TabIndicatorAdapter();
        view_tab.setOnTabSelectListener(this);
        view_tab.setOnTabClickListener(this);
        view_tab.setOnTabFocusChangeListener(this);
        view_tab.setAdapter(tabAdapter);
    }

    private void initViewPager() {

        // Insertion order fixes the page indexes: 0 main, 1 lives, 2 channels, 3 market resources,
        // 4 personal; onPageSelected and itemPostionToTabPosition depend on these numbers.
        fragments = new ArrayList<>();
        fragments.add(new MainFragment());
        fragments.add(new LivesFragment());
        fragments.add(new ChannelMainFragment());
        fragments.add(new MarketResMainFragment());
        fragments.add(new PersonalFragment());

        // The resource sub-tab strip starts unfocusable so D-pad focus cannot land on it while
        // hidden; only page 3 turns it on.
        view_tab_res.setFocusable(false);

        setScrollSpeed(view_viewpager);

        pagerAdapter = new ResPagerAdapter(getSupportFragmentManager(), fragments);
        view_viewpager.setAdapter(pagerAdapter);
        // A limit of 5 pages on each side keeps all five fragments alive, so switching tabs does
        // not recreate a page.
        view_viewpager.setOffscreenPageLimit(5);
        view_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                updateTabStyles(view_tab, position);
                com.open.androidtvwidget.utils.OPENLOG.D("onPageSelected position:" + position);

                // Page 3 holds MarketResMainFragment, whose sub-tabs sit in view_tab_res, the
                // strip handed out by getTabLayout.
                if (position == 3) {
                    view_tab_res.setVisibility(View.VISIBLE);
                    view_tab_res.setFocusable(true);
                } else {
                    view_tab_res.setVisibility(View.GONE);
                    view_tab_res.setFocusable(false);
                }

                // On the lives and personal pages a DownloadTask event goes out on RxBus 1000 ms
                // later, posted through the pager's message queue; pages 0, 2 and 3 send nothing.
                if (position == 4 || position == 1) {
                    view_viewpager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            com.michaelflisar.rxbus2.RxBus.get().send(new DownloadTask());
                        }
                    }, 1000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Listens for both Wi-Fi state and network state changes so wifiReceiver sees connects and
     * disconnects.
     */
    private void registerWifiReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(wifiReceiver, intentFilter);
    }

    private void unregisterWifiReceiver() {
        unregisterReceiver(wifiReceiver);
    }

    /**
     * withBound(this) ties the subscription to this activity so unregisterRxBus can dispose it.
     * Each DownloadCallback jumps to page 0 without animation, restyles the tabs to match and asks
     * the MainFragment to schedule its scroll.
     */
    private void subscribeLoginEvent() {
        com.michaelflisar.rxbus2.RxBusBuilder.create(DownloadCallback.class)
                .withBound(this)
                .subscribe(new Consumer<DownloadCallback>() {
                    @Override
                    public void accept(DownloadCallback callback) throws Exception {
                        onLoginEvent(callback);
                    }

                    public void onLoginEvent(DownloadCallback callback) {
                        com.open.androidtvwidget.utils.OPENLOG.D("Receive Login Succeed Event !");
                        view_viewpager.setCurrentItem(0);
                        updateTabStyles(view_tab, 0);

                        if(fragments!=null)
                        {
                            ((MainFragment)fragments.get(0)).scheduleScroll();
                        }
                    }
                });
    }

    private void unregisterRxBus() {
        com.michaelflisar.rxbus2.rx.RxDisposableManager.unsubscribe(this);
    }

    /**
     * Called by MarketResMainFragment through OnResSelectedListener to reach the sub-tab strip
     * this activity owns.
     */
    @Override
    public ViewpagerTabLayout getTabLayout() {
        return view_tab_res;
    }

    /**
     * Styling comes before switchPage, so the tab is highlighted even when switchPage opens the
     * login dialog and leaves the pager where it is.
     */
    @Override
    public void onTabSelect(OpenTabHost tabHost, View itemView, int position) {
        updateTabStyles(view_tab, position);
        switchPage(position);
    }

    @Override
    public void onTabClicked(OpenTabHost tabHost, View itemView, int position) {
        updateTabStyles(view_tab, position);
        switchPage(position);
    }

    /**
     * Grows the focused tab to 110% and returns it to 100% when focus leaves, both animated on the
     * view.
     */
    @Override
    public void onTabFocusChanged(View tabView, int position, boolean isFocused) {
        if (isFocused) {
            tabView.animate().scaleY(1.1f).scaleX(1.1f).start();
        } else {
            tabView.animate().scaleY(1f).scaleX(1f).start();
        }
    }

    /**
     * The last tab, at getCount() - 1, needs a cached user: with five tabs, position 4 and no user
     * shows BlurLoginFragment and the pager stays put, while position 2 smooth-scrolls to page 2.
     */
    private void switchPage(int position) {
        if (position == tabAdapter.getCount() - 1 && App.getCachedUser() == null) {
            BlurLoginFragment loginFragment = new BlurLoginFragment();
            loginFragment.show(getSupportFragmentManager(), BlurLoginFragment.class.getSimpleName());
        } else {
            if (view_viewpager != null) {
                view_viewpager.setCurrentItem(position, true);
            }
        }
    }

    /**
     * Walks every indicator: the selected one gets white bold text and selected state on itself
     * and its image, the rest get white_50 normal text and no selection. An indicator without a
     * tv_tab_indicator text view is skipped; one that has it is expected to have R.id.image as
     * well.
     */
    public void updateTabStyles(OpenTabHost view_tab, int selectedPosition) {
        List<View> allTitleView = view_tab.getAllTitleView();
        for (int i = 0; i < allTitleView.size(); i++) {
            View tabIndicator = view_tab.getTitleViewIndexAt(i);
            ImageView imageView = (ImageView)tabIndicator.findViewById(R.id.image);
            TextViewWithTTF textView = (TextViewWithTTF) tabIndicator.findViewById(R.id.tv_tab_indicator);
            if(textView == null){
                continue;
            }
            Resources resources = textView.getResources();
            if(resources == null){
                continue;
            }
            if (i == selectedPosition) {
                textView.setTextColor(resources.getColor(android.R.color.white));
                textView.setTypeface(null, Typeface.BOLD);
                tabIndicator.setSelected(true);
                imageView.setSelected(true);
            } else {
                textView.setTextColor(resources.getColor(R.color.white_50));
                textView.setTypeface(null, Typeface.NORMAL);
                imageView.setSelected(false);
                tabIndicator.setSelected(false);

            }
        }
    }

    /**
     * Only D-pad down presses are handled here; right and up presses, key releases and all other
     * keys go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {

        //To handle the key event when the tab item without current focus
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    View currentFocusView = getCurrentFocus();
                    if (currentFocusView == null) {
                        return super.dispatchKeyEvent(event);
                    }
                    // Views tagged with tag_view_postion carry an item position; untagged views
                    // get default handling.
                    Object object = currentFocusView.getTag(R.integer.tag_view_postion);
                    if (object != null) {
                        int pos = (int) object;
                        // Example: tag 3 becomes tab 2, while tag -1 stays -1 and breaks out to
                        // default dispatch.
                        pos = itemPostionToTabPosition(pos);
                        if (pos == -1) {
                            break;
                        }
                        view_tab.setCurrentTab(pos);
                        final View childTabViewAt = view_tab.getTabWidget().getChildTabViewAt(pos);
                        // Focus is requested in a post so it runs on a later pass of the message
                        // queue, after setCurrentTab; returning true consumes the key so the
                        // default focus search does not move focus again.
                        childTabViewAt.post(new Runnable() {
                            @Override
                            public void run() {
                                childTabViewAt.requestFocus();
                            }
                        });
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Shifts item positions 1 to 5 down by one to tabs 0 to 4 and keeps -1 as -1; any other value,
     * such as 0 or 7, yields tab 0.
     */
    private int itemPostionToTabPosition(int position) {
        int tabPostion = 0;
        switch (position) {
            case 1:
                tabPostion = 0;
                break;
            case 2:
                tabPostion = 1;
                break;
            case 3:
                tabPostion = 2;
                break;
            case 4:
                tabPostion = 3;
                break;
            case 5:
                tabPostion = 4;
                break;
        }
        if (position == -1) {
            tabPostion = -1;
        }
        return tabPostion;
    }

    /**
     * Holds the activity through a WeakReference so the timer cannot keep a destroyed activity
     * alive; a tick after the activity is collected does nothing.
     */
    static class TimeTickListener implements TimerUtil.TimerCallback {

        WeakReference<MainActivity> activityRef;

        TimeTickListener(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long interval) {
            MainActivity activity = activityRef.get();
            if (activity != null) {
                activity.updateTime();
            }
        }
    }


}
