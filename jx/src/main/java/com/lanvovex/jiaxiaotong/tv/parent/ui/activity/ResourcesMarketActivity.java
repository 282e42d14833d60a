/*
 * Resource-market screen for a TV. A row of radio tabs, one per resource type, selects which of
 * the stacked ResourceMarketContentFragments in content_frame is visible. onCreate loads the
 * types, then either builds the fragments fresh or collects the restored ones by their saved tags,
 * and then calls initData, setupIndicator and showFragment in that order. Focusing a tab clicks
 * it, and checking a tab shows its fragment. The filter and sort dialogs and the grade and stage
 * callbacks pass each choice to every content fragment, not just the visible one. The selected
 * index and the fragment tags are kept in the saved-state Bundle across recreation.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import logging.util.AppLogger;

import com.j256.ormlite.field.DataPersisterManager;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseDataResult.ZiYuanLeiXingInfo.ZiYuanLeiXingEntity;
import com.lanvovex.jiaxiaotong.tv.parent.enum_.SearchType;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.XueKeEntity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.Callback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.PaiXuDialog;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.PaiXuDialogBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.ShaiXuanDialog;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.ShaiXuanDialogBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.GradeFilterListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.HeadersItemFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.ResourceMarketContentFragment;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceTypeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 资源市场
 */

public class ResourcesMarketActivity extends BaseActivity implements View.OnFocusChangeListener, GradeFilterListener {

    /**
     * Set in onCreate before any transaction, so the fragment helpers below must not run earlier.
     */
    private FragmentManager fragmentManager;

    @BindView(R.id.header_container)
    protected FrameLayout header_container;

    @BindView(R.id.indicator)
    protected RadioGroup indicator;

    private HeadersItemFragment headersFragment;  //标签列表

    @BindView(R.id.content_container)
    RelativeLayout content_container;

    @BindView(R.id.customFrameLayout)
    LinearLayout customFrameLayout;

    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;

    @BindView(R.id.btn_refuse)
    TextView tv_paixu;

    /**
     * Tab to select at startup. It is 0 on first launch and, after recreation, the selectedIndex
     * saved under PREV_SELINDEX.
     */
    private int prevSelectedIndex = 0;
    /**
     * Written when a menu button gains focus and by onViewSelected.
     */
    private View focusedView;

    /**
     * Both dialogs are built on first use and then reused; onDestroy dismisses them if they are
     * still showing.
     */
    private ShaiXuanDialog shaiXuanDialog;
    private PaiXuDialog paiXuDialog;

    //region Controll

    private void setSelectedIndex(int index) {
        // onSaveInstanceState saves this value, so it is updated only when showFragment actually
        // switches fragments.
        this.selectedIndex = index;
    }



    private void openSearch() {
        // The search screen is opened with the resource-market type under the search_type extra.
        startActivity(new Intent(this, SearchLeanbackActivity.class).putExtra("search_type", SearchType.RESOURCE_MARKET));
    }

    private void showShaiXuanDialog() {
        // The first call builds the dialog, and every later call only shows the same instance
        // again.
        if (shaiXuanDialog == null) {
            shaiXuanDialog = new ShaiXuanDialogBuilder(this)
                    .setType(ShaiXuanDialog.Type.MARKET_RESOURCE)
                    .setXueKeList(ResourceTypeUtils.getXueKeList())
                    .setXueKeCallback(new Callback<List<XueKeEntity>>() {
                        @Override
                        public void onComplete(List<XueKeEntity> subjects) {
                            // An empty selection passes null. Otherwise only the first chosen
                            // subject counts, mapped from its name to its value, and any others
                            // are ignored.
                            Integer xueKe = subjects.isEmpty() ? null : ResourceTypeUtils.getXueKeValue(subjects.get(0).getXueKeMingCheng());
                            // Hidden fragments get the filter too, so switching tabs afterwards
                            // shows the same subject filter.
                            for (ResourceMarketContentFragment fragment : getFragments()) fragment.filterBySubject(xueKe);
                        }
                    })
                    .build();
        }
        shaiXuanDialog.show();
    }

    private void showPaiXuDialog() {
        if (paiXuDialog == null) {
            paiXuDialog = new PaiXuDialogBuilder(this)
                    .setItems(ResourceTypeUtils.getPaiXuItems())
                    .setOnSelectListener(new Callback<Integer>() {
                        @Override
                        public void onComplete(Integer paiXu) {
                            // Like the subject filter, the chosen sort value goes to every content
                            // fragment, visible or not.
                            for (ResourceMarketContentFragment fragment : getFragments()) fragment.sortBy(paiXu);
                        }
                    })
                    .build();
        }
        paiXuDialog.show();
    }

    //设置资源类型标签
    private void setupIndicator() {
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
        );

        params.bottomMargin = 10;
        // A null type list gives zero tabs instead of an exception.
        int count = resourceTypes == null ? 0 : resourceTypes.size();
        // Removing the old buttons first means repeated calls do not duplicate the tabs.
        indicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            ZiYuanLeiXingEntity type = resourceTypes.get(i);
            View view = getLayoutInflater().inflate(R.layout.layout_menu_type, null);
            RadioButton rad_button = (RadioButton) view;
            rad_button.setText(type.getZiYuanLeiXingMingCheng());
            // The button id is its list index, so the checkedId passed to the listener is the
            // fragment position; the third type gets id 2 and shows fragments.get(2).
            rad_button.setId(i);
            // The activity's onFocusChange clicks a tab when it gains focus, so moving the D-pad
            // onto a tab selects it without pressing OK.
            rad_button.setOnFocusChangeListener(this);
            indicator.addView(rad_button);
        }

        //标签监听点击
        indicator.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This runs for user clicks and also for the check made just below.
                showFragment(checkedId);
            }
        });

        //选中 prevSelectedIndex 对应的标签
        if (indicator.getChildAt(prevSelectedIndex) != null) {
            // Checking the restored index fires the listener, which shows that fragment. If no tab
            // exists at that index, nothing is checked or focused.
            indicator.check(indicator.getChildAt(prevSelectedIndex).getId());
            indicator.getChildAt(prevSelectedIndex).requestFocus();
        }
    }

    /**
     * The index must lie within the fragments list, or ArrayList throws IndexOutOfBoundsException.
     */
    public ResourceMarketContentFragment getFragment(int index) {
        return fragments.get(index);
    }
    //endregion

    //region Data Initialize

    //初始化 标签列表和 资源内容列表
    protected void initFragments() {

        headersFragment = HeadersItemFragment.newInstance("市场资源");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The header fragment replaces whatever is in header_container and is tagged with its
        // class's simple name.
        transaction.replace(R.id.header_container, headersFragment, headersFragment.getClass().getSimpleName());
        transaction.commit();

        DataPersisterManager.clear();
        // Counts the types so each fragment is passed the position of its tab.
        int index = 0;

        if (resourceTypes != null) {
            for (ZiYuanLeiXingEntity model : resourceTypes) {
                // Each type gets a content fragment whose intent carries only the type value, with
                // the other two fields null.
                addFragmentWithTitle(
                        ResourceMarketContentFragment.newInstance(new ResourceMarketContentFragment.IntentObject(
                                        model.getZiYuanLeiXingValue(),
                                        null,
                                        null
                                )),
                        model.getZiYuanLeiXingMingCheng(),
                        index
                );
                index++;
            }
        }
    }

    /**
     * Kept in tab order; showFragment indexes it by the checked radio id.
     */
    private final List<ResourceMarketContentFragment> fragments = new ArrayList<>();

    public List<ResourceMarketContentFragment> getFragments() {
        return fragments;
    }





    private List<ZiYuanLeiXingEntity> resourceTypes;    //资源类型
    /**
     * Saved on state loss and read back in onCreate to find the restored fragments; the restored
     * list replaces this one.
     */
    private ArrayList<String> fragmentTags = new ArrayList<>();   //标签 和Fragment的绑定
    private int selectedIndex;
    /**
     * Filled only by addFragmentWithTitle, so it stays empty after recreation.
     */
    private final List<String> fragmentTitles = new ArrayList<>();

    /**
     * Null until the first showFragment. It is used to skip re-showing the same fragment and to
     * check the direction-key lock.
     */
    private ResourceMarketContentFragment currentFragment;

    //endregion

    @Override
    protected void setupActivityComponent() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_market_pro_list);
        // Binding must happen before setupIndicator uses indicator.
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        // Types are loaded in both branches because setupIndicator builds the tabs from them.
        resourceTypes = ResourceTypeUtils.getResourceTypes();

        // The FragmentManager recreates the fragments itself, so they are only looked up by saved
        // tag and listed in the same order, not added again.
        if (savedInstanceState != null) {
            prevSelectedIndex = savedInstanceState.getInt(PREV_SELINDEX, prevSelectedIndex);
            fragmentTags = savedInstanceState.getStringArrayList(FRAGMENT_TAGS);

            if (!ListUtil.isEmpty(fragmentTags)) {
                for (int i = 0; i < fragmentTags.size(); i++) {
                    addFragment((ResourceMarketContentFragment)fragmentManager.findFragmentByTag(fragmentTags.get(i)));
                }
            }
            AppLogger.log(" (savedInstanceState != null) ");
        } else {
            AppLogger.log(" (savedInstanceState == null) ");
            // On a fresh start each type's fragment is created, added and hidden.
            initFragments();
        }

        initData();
        setupIndicator();
        // If setupIndicator already showed this index, toFragment equals currentFragment and this
        // call commits nothing.
        showFragment(prevSelectedIndex);
    }

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate.
     */
    private static final String PREV_SELINDEX = "PREV_SELINDEX";
    private static final String FRAGMENT_TAGS = "FRAGMENT_TAGS";

    @Override
    public void onXueDuanSelected(XueDuanLeiXingEntity stage) {
        // Grade-filter callbacks apply to all content fragments, like the dialogs.
        applyStageFilter(stage);
    }

    @Override
    public void onNianJiSelected(NianJiLeiXingEntity grade) {
        applyGradeFilter(grade);
    }

    public void applyGradeFilter(NianJiLeiXingEntity grade) {
        for (ResourceMarketContentFragment fragment : getFragments()) {
            fragment.filterByGrade(grade);
        }
    }

    public void applyStageFilter(XueDuanLeiXingEntity stage) {
        for (ResourceMarketContentFragment fragment : getFragments()) {
            fragment.filterByStage(stage);
        }
    }

    //region Framgent Operate

    public void onFragmentIntentChanged(ResourceMarketContentFragment.IntentObject intentObject, boolean load) {

    }

    /**
     * Only lists the fragment, with no transaction; used for fragments the manager already
     * restored.
     */
    void addFragment(ResourceMarketContentFragment fragment) {
        fragments.add(fragment);
    }

    void addFragmentWithTitle(ResourceMarketContentFragment fragment, String title, int index) {
        fragments.add(fragment);
        fragmentTitles.add(title);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Guards against adding a fragment that is already attached.
        if (!fragment.isAdded() && !fragment.isVisible() && !fragment.isRemoving()) {
            // The tag is the class name plus the list size after adding, so the first fragment
            // ends in 1 and the third in 3.
            String tag = fragment.getClass().getName() + fragments.size();
            addFragmentTag(tag, index);

            // Each fragment is added hidden in its own commit, so only showFragment makes one
            // visible.
            transaction.add(R.id.content_frame, fragment, tag).hide(fragment).commit();
        }
    }

    public void addFragmentTag(String tag, int index) {
        // Tags are appended in call order, which keeps them aligned with the fragments list.
        fragmentTags.add(tag);
    }

    void removeAllFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (ResourceMarketContentFragment fragment : fragments) {
            transaction.remove(fragment);
        }
        // Allowing state loss lets this run after state has been saved without an
        // IllegalStateException. The fragments list itself is not cleared.
        transaction.commitAllowingStateLoss();
    }

    void showFragment(int position) {

        // With no fragments there is nothing to show, and position is not checked.
        if (!ListUtil.isEmpty(fragments)) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            ResourceMarketContentFragment fromFragment = currentFragment;
            ResourceMarketContentFragment toFragment = getFragment(position);

            // Hiding every fragment first leaves only the target visible after the commit.
            for (ResourceMarketContentFragment fragment : fragments) {
                transaction.hide(fragment);
            }

            if (fromFragment != null) {
                // When the target is already current, nothing is committed, so the staged hides
                // are discarded and the index stays the same.
                if (toFragment != fromFragment) {
                    transaction.hide(fromFragment).show(toFragment).commit();
                    currentFragment = toFragment;
                    setSelectedIndex(position);
                }
            } else {
                transaction.show(toFragment).commit();
                currentFragment = toFragment;
                setSelectedIndex(position);
            }
        }
    }


    //endregion

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each dialog is dismissed only while it is showing.
        if (shaiXuanDialog !=null && shaiXuanDialog.isShowing()){
            shaiXuanDialog.dismiss();
            shaiXuanDialog = null;
        }
        if (paiXuDialog != null && paiXuDialog.isShowing()) {
            paiXuDialog.dismiss();
            paiXuDialog = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the fragment actually shown, which returns as prevSelectedIndex.
        outState.putInt(PREV_SELINDEX, selectedIndex);
        outState.putStringArrayList(FRAGMENT_TAGS, fragmentTags);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // The content fragments are removed before the normal back handling finishes the activity.
        removeAllFragments();
        super.onBackPressed();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Clicks the tab that gained focus unless the activity is finishing, which turns D-pad
        // focus into selection.
        if (!isFinishing() && hasFocus && v != null) {
            v.performClick();
        }
    }

    @OnFocusChange({R.id.btn_shaixuan, R.id.btn_paixu,R.id.search})
    public void onFocusChanged(View v, boolean hasFocus) {
        // The focused view is only ever replaced on gain, so it keeps the last focused button
        // after focus leaves.
        if (hasFocus) {
            this.focusedView = v;
        }
        // Each menu button's text label is visible only while that button has focus.
        switch (v.getId()) {
            case R.id.btn_shaixuan:
                if (hasFocus) {
                    tv_shaixuan.setVisibility(View.VISIBLE);
                } else {
                    tv_shaixuan.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.btn_paixu:
                if (hasFocus) {
                    tv_paixu.setVisibility(View.VISIBLE);
                } else {
                    tv_paixu.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.search:
                if (hasFocus) {
                    tv_search.setVisibility(View.VISIBLE);
                } else {
                    tv_search.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_shaixuan, R.id.btn_paixu,R.id.search})
    public void onMenuClick(View v) {
        // Ids not listed fall through and are ignored.
        switch (v.getId()) {
            case R.id.btn_shaixuan:
                showShaiXuanDialog();
                break;
            case R.id.btn_paixu:
                showPaiXuDialog();
                break;
            case R.id.search:
                openSearch();
                break;
        }
    }

    public void onViewSelected(View view, int pos, Object item) {
        // Only records the view; nothing else reacts here.
        focusedView = view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 当前内容页锁定方向键时直接拦截
        if (currentFragment != null && currentFragment.isDirectionKeyLocked() && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            // Consuming the arrow keys keeps focus inside the current fragment while it has locked
            // them.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Menu moves focus to the search button, whose focus handler shows its label, and the
            // key still goes on to the superclass.
            findViewById(R.id.search).requestFocus();
        }
        return super.onKeyDown(keyCode, event);
    }

}
