/*
 * Hosts two LivingFragment pages in one frame and switches between them as TV focus moves over the
 * tab bar: focusing the first tab shows page 0, the second page 1, and each switch calls
 * search(null) on the page now in front. livingFragment and currentIndex track that page.
 * onKeyDown asks it whether progress is showing, and the search button opens LivingSearchActivlty
 * with its index. onCreate binds views before initData fills the fragment list, then registers
 * with EventBus and for a broadcast action; onDestroy removes both.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.LivingFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.LivingListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.tv.CustomLinearLayout;
import com.lanvovex.jiaxiaotong.tv.parent.util.FocusHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivingActivity extends BaseActivity implements LivingListener {

    /**
     * The page in front: set to page 0 by initData and replaced by switchTab. onKeyDown
     * dereferences it, so initData must have run before key events arrive.
     */
    LivingFragment livingFragment;

    @BindView(2131886426)
    CustomLinearLayout activity_living;
    @BindView(2131886428)
    LinearLayout ll_living;
    @BindView(2131886430)
    TextView tv_living;
    @BindView(2131886431)
    LinearLayout ll_going_to_living;
    @BindView(2131886433)
    TextView tv_going_to_living;
    @BindView(2131886434)
    LinearLayout ll_search;
    @BindView(2131886435)
    TextView tv_search;

    /**
     * Index last given to switchTab. The int default 0 matches page 0, which initData shows first.
     */
    private int currentIndex;
    /**
     * Built with the activity, registered in onCreate and unregistered in onDestroy, one of each.
     */
    private BroadcastReceiver buyClassReceiver = new LivingBuyReceiver(this);


    private int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Makes fragments[page] current. page must be 0 or 1, because any other value makes
     * fragments.get throw. The show/hide transaction runs only when the page is not already
     * visible, but search(null) runs on every call, so focusing the same tab again reloads it.
     * commitAllowingStateLoss keeps a focus change after state is saved from throwing.
     */
    final void switchTab(int page) {
        if (isFinishing())
            return;
        currentIndex = page;
        livingFragment = (LivingFragment) fragments.get(page);
        if (isFinishing())
            return;
        // Page 0 hides page 1 and any other page hides page 0. For example, page 1 shows
        // fragments[1] and hides fragments[0].
        if (page == 0) {
            if (!livingFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction()
                    .show(livingFragment)
                    .hide(fragments.get(1))
                    .commitAllowingStateLoss();
            }
        } else {
            if (!livingFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction()
                        .show(livingFragment)
                        .hide(fragments.get(0))
                        .commitAllowingStateLoss();
            }
        }
        livingFragment.search(null);
    }

    /**
     * After initData it holds exactly two entries, page 0 then page 1. The other methods index
     * into it directly.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void initData() {
        // Cleared first so that a second call cannot grow the list past two.
        fragments.clear();
        // Tags are the class name with 0 or 1 appended. They are used to find fragments the
        // FragmentManager restored after recreation, so those instances are reused and duplicates
        // are not stacked in the frame.
        String noId = LivingFragment.class.getName() + 0;
        String yesId = LivingFragment.class.getName() + 1;
        Fragment noFragment = getSupportFragmentManager().findFragmentByTag(noId);
        Fragment yesFragment = getSupportFragmentManager().findFragmentByTag(yesId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (noFragment != null) {
            fragments.add(noFragment);
        } else {
            fragments.add(LivingFragment.newInstance(0, null));
        }
        if (yesFragment != null) {
            fragments.add(yesFragment);
        } else {
            fragments.add(LivingFragment.newInstance(1, null));
        }
        // Only fragments not yet in the manager are added, under their tags; restored ones are
        // already present.
        if (!fragments.get(0).isAdded())
            transaction.add(R.id.fragment_frame, fragments.get(0), noId);
        if (!fragments.get(1).isAdded())
            transaction.add(R.id.fragment_frame, fragments.get(1), yesId);
        // Always starts on page 0 with page 1 hidden, whatever was in front before recreation.
        transaction
                .show(fragments.get(0))
                .hide(fragments.get(1))
                .commitAllowingStateLoss();
        livingFragment = (LivingFragment) fragments.get(0);

        // Reads the view again from the layout, which setContentView in onCreate has already set.
        activity_living = (CustomLinearLayout) this.findViewById(R.id.activity_living);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 5 reloads both pages, not only the current one.
        if (resultCode == 5) {
            ((LivingFragment) fragments.get(0)).search(null);
            ((LivingFragment)  fragments.get(1)).search(null);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living);
        // Binding must come before initData and before any focus callback, because the handlers
        // use the bound TextViews.
        ButterKnife.bind(this);
        initData();
        // Registered after initData, so an event cannot reach switchTab before the fragment list
        // is filled.
        EventBus.getDefault().register(this);
        IntentFilter buyClassFilter = new IntentFilter("broadcast_buy_class_succeed");
        this.registerReceiver(buyClassReceiver, buyClassFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // unregisterReceiver throws if the receiver is not registered; it is safe here only
        // because onCreate always registers it.
        this.unregisterReceiver(buyClassReceiver);
    }

    @Override
    protected void setupActivityComponent() {

    }

    /**
     * Gaining focus highlights the tab, shows its label and switches to page 0. Losing focus
     * removes the highlight and hides the label; INVISIBLE keeps the label's space in the layout.
     * Exceptions are caught and printed here, unlike in onGoingLivingFocus.
     */
    @OnFocusChange(R.id.ll_living)
    public void onLivingFocus(View view, boolean hasFocus) {
        if (isFinishing())
            return;
        try {
            if (hasFocus) {
                FocusHelper.highlight(view);
                tv_living.setVisibility(View.VISIBLE);
                switchTab(0);
            } else {
                FocusHelper.unhighlight(view);
                tv_living.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Same as onLivingFocus but for page 1, and without the try/catch, so an exception from
     * switchTab propagates.
     */
    @OnFocusChange(R.id.ll_going_to_living)
    public void onGoingLivingFocus(View view, boolean hasFocus) {
        if (isFinishing())
            return;
        if (hasFocus) {
            FocusHelper.highlight(view);
            tv_going_to_living.setVisibility(View.VISIBLE);
            switchTab(1);
        } else {
            FocusHelper.unhighlight(view);
            tv_going_to_living.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.ll_search)
    public void onSearchClick(View view) {
        if (isFinishing())
            return;
        // Any index other than 0 is sent as 1. The search screen reads it as the LivingSearchType
        // extra, with 0 as the default.
        int index = getCurrentIndex() == 0 ? 0 : 1;
        startActivity(new Intent(this, LivingSearchActivlty.class).putExtra("LivingSearchType", index));
    }

    /**
     * Only highlights the view and shows its label; unlike the tabs, it switches no page.
     */
    @OnFocusChange(R.id.ll_search)
    public void onSearchFocus(View view, boolean hasFocus) {
        if (isFinishing())
            return;
        if (hasFocus) {
            FocusHelper.highlight(view);
            tv_search.setVisibility(View.VISIBLE);
        } else {
            FocusHelper.unhighlight(view);
            tv_search.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the current fragment reports busy, d-pad keys are swallowed
        if (livingFragment.isProgressVisible() &&
                (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                        keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                        keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                        keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            return true;
        }
        // MENU moves focus to the search box but is still passed to super, so the key is not
        // consumed here.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            findViewById(R.id.ll_search).requestFocus();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread, so switchTab changes fragments on the UI thread. Every String
     * posted to the bus reaches this method, but only the exact text EventTeacheExitAudio returns
     * to page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTeacheExitAudio(String str) {
        if (str.equals("EventTeacheExitAudio")) {
            switchTab(0);
        }
    }

}
