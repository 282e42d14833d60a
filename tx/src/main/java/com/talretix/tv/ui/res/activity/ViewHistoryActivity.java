/*
 * Shows the current user's browsing history from the local ResourceDao as pages of nine resources
 * in a ViewPager, with a page label and total count below. initData reads the history once, using
 * a null user id when no user is cached, and builds one fragment per page. The clear button asks
 * for confirmation first. On the primary choice it deletes the user's rows and swaps in an empty
 * adapter, leaving the empty message and hiding the bottom controls.
 */
package com.talretix.tv.ui.res.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.SimpleActivity;
import com.talretix.tv.model.bean.Resource;
import com.talretix.tv.model.db.dao.ResourceDao;
import com.talretix.tv.ui.common.adapter.ResPagerAdapter;
import com.talretix.tv.ui.common.fragment.ConfirmDialog;
import com.talretix.tv.ui.common.fragment.UpdateFragment;
import com.talretix.tv.ui.common.listener.DoubleClickListener;
import com.talretix.tv.ui.res.fragment.ResPagerFragment;
import com.open.androidtvwidget.utils.OPENLOG;

import java.util.ArrayList;
import java.util.List;

public class ViewHistoryActivity extends SimpleActivity {

    @BindView(R.id.content)
    RelativeLayout view_content;
    @BindView(R.id.currentPage)
    TextView view_currentpage;
    @BindView(R.id.totalRedord)
    TextView view_totalredord;
    @BindView(R.id.viewpager)
    ViewPager view_viewpager;
    @BindView(R.id.clear)
    Button view_clear;
    @BindView(R.id.bottom)
    RelativeLayout view_bottom;

    private ResourceDao browseHistoryDao;
    private List<Resource> results;
    private ArrayList<Fragment> fragments;
    private ResPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_history;
    }

    @OnClick(R.id.clear)
    public void onClearClick(View view) {
        // The dialog is shown under the UpdateFragment class name as its tag. Only its primary
        // button acts on the history; onSecondaryClick leaves everything unchanged.
        ConfirmDialog dialog = ConfirmDialog.newInstance("清除浏览记录？");
        dialog.show(getSupportFragmentManager(), UpdateFragment.class.getSimpleName());
        dialog.setListener(new DoubleClickListener() {
            @Override
            public void onPrimaryClick(View view) {

                emptyView.showLoading(true);
                try {
                    String userId;
                    // No cached user means a null id, the same value initData used to read the
                    // history, so the rows deleted match the ones shown.
                    if (App.getCachedUser() == null) {
                        userId = null;
                    } else {
                        userId = App.getCachedUser().getYongHuId();
                    }
                    // A failed delete is logged and the history stays shown.
                    browseHistoryDao.deleteByUserId(userId);
                } catch (Exception e) {
                    e.printStackTrace();
                    emptyView.showResult(true, false);
                    return;
                }
                // A new adapter over the cleared list replaces the old one, so the pager rebuilds
                // from no pages instead of keeping stale ones.
                fragments.clear();
                pagerAdapter = new ResPagerAdapter(getSupportFragmentManager(), fragments);
                view_viewpager.setAdapter(pagerAdapter);
                emptyView.showResult(false, false);
                emptyView.setEmptyText("您的浏览记录空空如也~");
                view_bottom.setVisibility(View.GONE);
                view_clear.setVisibility(View.GONE);
            }

            @Override
            public void onSecondaryClick(View view) {
            }
        });
    }


    @Override
    protected void initData() {
        // The loading view stays until the history has been read and the pages below are built.
        emptyView = createEmptyView(this, view_content);
        emptyView.showLoading(true);
        browseHistoryDao = new ResourceDao(App.getInstance());
        String userId;
        if (App.getCachedUser() == null) {
            userId = null;
        } else {
            userId = App.getCachedUser().getYongHuId();
        }
        // The query is made directly in this method, so the pages below are built from the full
        // list at once.
        results = browseHistoryDao.queryByUserId(userId);
        FragmentManager fm = getSupportFragmentManager();
        if (results != null && !results.isEmpty()) {
            fragments = new ArrayList<>();
            pagerAdapter = new ResPagerAdapter(getSupportFragmentManager(), fragments);
            view_viewpager.setAdapter(pagerAdapter);
            // The total comes from the list size itself, with no cap; for example, 14 rows give
            // two pages of 9 and 5 and a count of 14.
            view_currentpage.setText("第   1   页");
            view_totalredord.setText("共" + results.size() + "个结果");
            ArrayList<Resource> tempResult = null;
            // Always 0 here, since the fragment list was just created, so page i gets tag position
            // i.
            int position = fragments.size();
            for (int i = 0; i < results.size(); i++) {
                if (i % 9 == 0) {
                    tempResult = new ArrayList<>();
                }
                if (tempResult != null) {
                    tempResult.add(results.get(i));
                }
                if (i % 9 == 8 || i == results.size() - 1) {
                    int viewId = view_viewpager.getId();
                    long itemId = position++;
                    String tag = buildFragmentTag(viewId, itemId);
                    // A fragment the FragmentManager still holds under this page's tag is reused
                    // and given the new items, rather than being created a second time.
                    Fragment fragment = fm.findFragmentByTag(tag);
                    if (fragment == null) {
                        fragment = ResPagerFragment.newInstance(tempResult);
                    } else {
                        ((ResPagerFragment) fragment).updateResources(tempResult);
                    }
                    fragments.add(fragment);
                }
            }
            pagerAdapter.notifyDataSetChanged();
        }
        // With no history, the bottom bar and clear button are made INVISIBLE, keeping their
        // space, while a completed clear uses GONE.
        boolean flag = results != null && !results.isEmpty();
        emptyView.showResult(flag, false);
        emptyView.setEmptyText("您的浏览记录空空如也~");
        view_bottom.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        view_clear.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        // The page listener is added after the pages exist; it only keeps the page label in step
        // with scrolling.
        view_viewpager.addOnPageChangeListener(pageChangeListener);
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            OPENLOG.D("onPageScrolled position:" + position + " positionOffset:" + positionOffset);
            // position is the page at the left edge while scrolling, shown 1-based.
            view_currentpage.setText("第   " + (position + 1) + "   页");
        }

        @Override
        public void onPageSelected(int position) {
            OPENLOG.D("onPageSelected position:" + position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    OPENLOG.D("SCROLL_STATE_IDLE");
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    OPENLOG.D("SCROLL_STATE_DRAGGING");
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    OPENLOG.D("SCROLL_STATE_SETTLING");
                    break;
            }
        }
    };

    /**
     * This Id shall be used as tag for Viewpager fragments
     *
     * @param viewId
     * @param id
     * @return String
     */
    private static String buildFragmentTag(int viewId, long id) {
        // Matches the tag form FragmentPagerAdapter gives its fragments, page position last, so
        // initData can find an existing page fragment.
        return "android:switcher:" + viewId + ":" + id;
    }
}
