/*
 * Channel resource page that shows the channel's name, description and image from the intent, and
 * hosts a resource fragment and a hidden empty fragment in one container. onCreate binds views,
 * reads the channel and fills the header. It then either adds both fragments or, after a restore,
 * finds the existing ones by the tags saved in onSaveInstanceState. The fragment reports through
 * setSearchFocusable whether the search button may take focus, and the up key uses that flag.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoLeiMuResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.enum_.SearchType;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.EmptyFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.EmptySupportFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.PinDaoLeiMuListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.PinDaoResourceFragment;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;

/**
 * 频道资源页
 */

public class PinDaoResourcesLeanbackActivity_BAK extends BaseActivity implements PinDaoLeiMuListener{
    @BindView(R.id.iv_image) ImageView iv_image;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.content) TextView content;
    @BindView(R.id.search) Button search;
    @BindView(R.id.left) ScrollView left;

    private PinDaoResult.PinDaoEntity pinDao;
    /**
     * Set only by the fragment through setSearchFocusable, and false until then, so the up key
     * does not move focus.
     */
    private boolean searchFocusable;

    private FragmentManager fragmentManager;
    private static final String EMPTY_FRAGMENT_TAG = EmptyFragment.class.getName();
    private static final String RESOURCE_FRAGMENT_TAG = PinDaoResourceFragment.class.getName();
    private EmptySupportFragment emptyFragment;
    private PinDaoResourceFragment resourceFragment;

    /**
     * Runs only on a fresh start. Both fragments go into the same container in one transaction,
     * with the empty one hidden so the resource list is what shows.
     */
    private void addFragments() {
        emptyFragment = EmptySupportFragment.newInstance();
        resourceFragment = PinDaoResourceFragment.newInstance(pinDao);

        fragmentManager.beginTransaction()
                .add(R.id.fragment_container, emptyFragment, EMPTY_FRAGMENT_TAG)
                .add(R.id.fragment_container, resourceFragment, RESOURCE_FRAGMENT_TAG)
                .hide(emptyFragment)
                .show(resourceFragment)
                .commit();
    }

    private void showResourceFragment() {
        fragmentManager.beginTransaction()
                .hide(emptyFragment)
                .show(resourceFragment)
                .commit();
    }

    @Override
    public void setSearchFocusable(boolean searchFocusable) {
        this.searchFocusable = searchFocusable;
    }

    @Override
    public void onLeiMuLoaded(PinDaoLeiMuResult list) {
        // 获取结果后无需进行任何操作
    }

    private void requestSearchFocus() {
        if (searchFocusable) {
            search.requestFocus();
        }
    }

    /**
     * Does nothing when the intent carried no channel. The image is loaded only when a URL is
     * present, and the description comes from a separate intent extra, not from the channel.
     */
    @Override
    protected void initView() {
        if (pinDao != null) {
            name.setText(pinDao.getMing_cheng());
            content.setText(getIntent().getStringExtra("PinDao_Miaosu"));
            if (pinDao.getUrl() != null) {
                ImageLoader.load(pinDao.getUrl(), iv_image, 2130837732, 100, 100);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130968629);
        ButterKnife.bind(this);
        // 参数传递：pinDao
        pinDao = getIntent().getParcelableExtra("pindao_info");
        initView();
        // 获取fragmentManager
        fragmentManager = getSupportFragmentManager();
        // Fragments kept by the fragment manager survive the restore, so they are found by tag
        // rather than added again, which would stack duplicates in the container.
        if (savedInstanceState != null) {
            String resourceTag = savedInstanceState.getString("PINDAORESOURCEFRAGMENT_TAGS");
            String emptyTag = savedInstanceState.getString("EMPTYFRAGMENT_TAGS");
            if (resourceTag != null) {
                // 从缓存中加载已加载的fragment
                resourceFragment = (PinDaoResourceFragment) fragmentManager.findFragmentByTag(resourceTag);
            }
            if (emptyTag != null) {
                // 从缓存中加载已加载的fragment
                emptyFragment = (EmptySupportFragment) fragmentManager.findFragmentByTag(emptyTag);
            }
            showResourceFragment();
        } else {
            addFragments();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The up key moves focus to search when allowed, but the event still goes on to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            requestSearchFocus();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the search page in channel-resource mode, passing this channel's id.
     */
    @OnClick(R.id.search) void onSearchClick(View v) {
        startActivity(new Intent(this, SearchLeanbackActivity.class).putExtra("search_type", SearchType.PINDAO_RESOURCE).
                putExtra("pindao_id", pinDao.getId()));
    }

    @Override
    protected void setupActivityComponent() {

    }

    // 存储Fragment的标签，恢复时使用
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The tags are the fixed class-name constants, so a restore finds the same fragments that
        // addFragments added.
        outState.putString("EMPTYFRAGMENT_TAGS", EMPTY_FRAGMENT_TAG);
        outState.putString("PINDAORESOURCEFRAGMENT_TAGS", RESOURCE_FRAGMENT_TAG);
        super.onSaveInstanceState(outState);
    }
}
