/*
 * Screen for one channel's resources within a category. It shows the channel's name, image and a
 * styled description on the left, with a resource fragment on the right. onCreate reads both
 * entities from intent extras, fills the header, then either adds a hidden empty fragment and a
 * visible resource fragment, or, after recreation, finds them again by the tags saved in
 * onSaveInstanceState. Search button focus changes are forwarded to the resource fragment. An up
 * key moves focus to search only after a fragment has enabled that through setSearchFocused.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoLeiMuResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.enum_.SearchType;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.EmptyFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.EmptySupportFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.OnLeiMuChosenListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.PinDaoLeiMuFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.PinDaoLeiMuListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.PinDaoResourceFragment;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;
import com.lanvovex.jiaxiaotong.tv.parent.util.SpannableBuilder;

public class PinDaoResourcesLeanbackActivity extends BaseActivity
    implements
        OnLeiMuChosenListener,
        PinDaoLeiMuListener
{

    /**
     * These three tags are the fragments' class names; onSaveInstanceState stores two of them so a
     * restore can find the same fragments again.
     */
    private static final String    emptyFragmentTag        = EmptyFragment.class.getName();
    private static final String    resourceFragmentTag     = PinDaoResourceFragment.class.getName();
    private static final String    leiMuFragmentTag        = PinDaoLeiMuFragment.class.getName();
    private PinDaoResult.PinDaoEntity          pinDao;
    private PinDaoLeiMuResult.LeiMuListBean             leiMu;
    private EmptySupportFragment emptyFragment;
    private PinDaoResourceFragment resourceFragment;
    /**
     * Written only by setSearchFocused and read by focusSearch on an up key.
     */
    private boolean searchFocused;
    private boolean fragmentsShown;
    /**
     * Set in showFragments to record whether the activity started without a category.
     */
    private boolean leiMuMissing;
    /**
     * Assigned in onCreate before any fragment transaction runs.
     */
    private FragmentManager        fragmentManager;
    @BindView(R.id.left)
    ScrollView left;
    @BindView(R.id.search)
    Button     search;
    @BindView(R.id.iv_image)
    ImageView  iv_image;
    @BindView(R.id.name)
    TextView   name;
    @BindView(R.id.content)
    TextView   content;

    private void initFragments()
    {
        emptyFragment = EmptySupportFragment.newInstance();
        // The resource fragment receives both the channel and the category, and the category may
        // be null.
        resourceFragment = PinDaoResourceFragment
            .newInstance(pinDao, leiMu);
        showFragments(leiMu);
    }

    private void showFragments(PinDaoLeiMuResult.LeiMuListBean leiMu)
    {
        fragmentsShown = true;
        leiMuMissing = (leiMu == null);
        // Both fragments share the fragment_right container; hiding the empty one leaves only the
        // resource fragment visible. commit schedules the transaction rather than running it at
        // once.
        fragmentManager.beginTransaction()
            .add(R.id.fragment_right, emptyFragment,
                    emptyFragmentTag)
            .add(R.id.fragment_right, resourceFragment, resourceFragmentTag)
            .hide(emptyFragment)
            .show(resourceFragment)
            .commit();
    }

    private void showResourceFragment()
    {
        // No add here: after recreation both fragments are already attached, so only their
        // visibility is reset.
        fragmentManager.beginTransaction()
            .hide(emptyFragment)
            .show(resourceFragment)
            .commit();
    }

    private void focusSearch()
    {
        // Without an earlier setSearchFocused(true) the up key leaves focus where it is.
        if (searchFocused)
        {
            search.requestFocus();
        }
    }

    //******************以下几个回调在这里没有用到***************************
    @Override
    public void onLeiMuSelected(int position, PinDaoLeiMuResult.LeiMuListBean leimu)
    {
    }

    @Override
    public void onLeiMuListLoaded(PinDaoLeiMuResult result)
    {
    }

    @Override
    public void onLeiMuListUpdated(PinDaoLeiMuResult result)
    {
    }

    @Override
    public void setSearchFocused(boolean isLeiMuFragment)
    {
        searchFocused = isLeiMuFragment;
    }


    @Override
    protected void initView()
    {
        if (pinDao != null)
        {
            name.setText(pinDao.getMing_cheng());
            name.setText(pinDao.getMing_cheng());
            if(pinDao.getUrl()!=null)
            {
                ImageLoader.load(pinDao.getUrl(),iv_image,2130837732,100,100);
            }
        }


        // If this extra is absent, the concatenation below appends the text "null".
        String content1 = getIntent().getStringExtra("PinDao_Miaosu");

        String title = getResources().getString(2131427929);
        String totalMiaoSu = title + "：" + content1;
        int size = (int) getResources().getDimension(2131364045);
        int color = getResources().getColor(2131755343);
        // The span runs from 0 to title.length, so only the title gets the resource color and
        // size. The "：" separator and the description keep the default style.
        SpannableString MiaoSu = SpannableBuilder.create().text(totalMiaoSu)
                .start(0).end(title.length()).color(color).size(size).build();
        content.setText(MiaoSu);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is set and views bound before initView, which writes into the bound views.
        super.onCreate(savedInstanceState);
        setContentView(2130968629);
        ButterKnife.bind(this);
        //设置频道和类目信息
        pinDao = getIntent().getParcelableExtra("pindao_info");
        leiMu = getIntent().getParcelableExtra("leimu_info");
        // initView needs only pinDao and the bound views, so it can run before the fragment
        // manager is fetched.
        initView();
        search.setVisibility(View.VISIBLE);
        fragmentManager = this.getSupportFragmentManager();
        // A non-null state means the activity is being recreated, so the existing fragments are
        // looked up instead of added a second time.
        if (savedInstanceState != null)
        {
            final String resourceFragmentTags = savedInstanceState.getString("PINDAORESOURCEFRAGMENT_TAGS");
            final String emptyFragmentTags = savedInstanceState.getString("EMPTYFRAGMENT_TAGS");
            if (resourceFragmentTags != null)
            {
                // The lookup uses the saved tag, which equals resourceFragmentTag as written in
                // onSaveInstanceState.
                resourceFragment = (PinDaoResourceFragment) fragmentManager.findFragmentByTag(resourceFragmentTags);
            }
            if (emptyFragmentTags != null)
            {
                emptyFragment = (EmptySupportFragment) fragmentManager.findFragmentByTag(emptyFragmentTags);
            }
            showResourceFragment();
        } else
        {
            // Fresh start: both fragments are created and added.
            initFragments();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The up key is not consumed; after the optional focus move it still goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
        {
            focusSearch();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Only the constant tags are stored; the fragments themselves are kept by the fragment
        // manager.
        outState.putString("EMPTYFRAGMENT_TAGS", emptyFragmentTag);
        outState.putString("PINDAORESOURCEFRAGMENT_TAGS", resourceFragmentTag);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupActivityComponent()
    {
    }

    @OnClick
    void onSearchClick(View view)
    {
        // Search needs both ids, so the click does nothing when either extra was missing.
        if (pinDao == null || leiMu == null)
        {
            return;
        }
        final Intent searchActivity = new Intent(this,
                SearchLeanbackActivity.class).putExtra("search_type", SearchType.PINDAO_RESOURCE)
                 .putExtra("pindao_id", pinDao.getId()).putExtra("leimu_id",leiMu.getLeiMuId());
        startActivity(searchActivity);
    }

    @OnFocusChange
    void onSearchFocus(View v, boolean focused)
    {
        // Relies on onCreate having set resourceFragment, either by creating it or by finding it
        // by tag.
        resourceFragment.onFocusChanged(v, focused);
    }
}
