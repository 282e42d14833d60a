/*
 * Shows the user's resources on a TV screen, with one tab per resource type. onCreate builds or
 * restores one hidden content fragment per type; initData creates the presenter and starts a load;
 * buildIndicator creates a radio button per type, and checking a button shows its fragment. Stage,
 * grade, subject and edition choices are passed on to every fragment, stored in fields, and sent
 * to presenter.load, while tag choices only go to the fragments. The presenter's unwatched counts
 * are appended in purple to the tab labels, and focusing a tab clicks it so D-pad moves switch the
 * content.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseDataResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BiaoQianEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.WeiChaKanZiYuanShuResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.XueKeEntity;
import com.lanvovex.jiaxiaotong.tv.parent.enum_.SearchType;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.BiaoQianDialog;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.BiaoQianDialogBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.Callback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.ShaiXuanDialog;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.ShaiXuanDialogBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.GradeFilterListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.HeadersItemFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.MyResourceContentFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.ResourceFragmentListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ErrorCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResourceView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.ResourcePresenter;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceTypeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:我的资源
 */
public class MyResourcesActivity extends BaseActivity implements
        View.OnFocusChangeListener, GradeFilterListener,
    ResourceFragmentListener, ResourceView {
    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind in onCreate, and
     * are null before that.
     */
    @BindView(R.id.header_container) FrameLayout header_container;
    /**
     * Holds one RadioButton per resource type, whose view id equals its position. showFragment,
     * showUnwatchedCounts and decrementCount all rely on child index matching fragment index.
     */
    @BindView(R.id.indicator) RadioGroup indicator;
    @BindView(R.id.content_container) RelativeLayout content_container;

    @BindView(R.id.customFrameLayout) LinearLayout customFrameLayout;
    /**
     * Each of these labels is visible only while its menu entry has focus (see onFocusChanged).
     */
    @BindView(R.id.tv_search) TextView tv_search;
    @BindView(R.id.tv_shaixuan) TextView tv_shaixuan;
    @BindView(R.id.tv_biaoqian) TextView tv_biaoqian;
    @BindView(R.id.tv_mulu) TextView tv_mulu;

    private HeadersItemFragment headersFragment;
    private ResourcePresenter presenter;

    /**
     * Index of the selected tab. It is saved in onSaveInstanceState and used after recreation to
     * check and show the same tab.
     */
    private int prevSelIndex = 0;

    private BiaoQianDialog biaoQianDialog;//标签

    private ShaiXuanDialog shaiXuanDialog;//筛选

    private boolean pendingFlag;

    private FragmentManager fragmentManager;

    /**
     * Loaded once in onCreate, and its order sets both the tab order and the fragment order. When
     * it is null, no tabs or fragments are built.
     */
    private List<BaseDataResult.ZiYuanLeiXingInfo.ZiYuanLeiXingEntity> resourceTypes;

    private Integer primaryLevel = null;//小学学段值

    private Integer lastValue = null;

    //当前选中的资源类型序号
    private int currentIndex;

    /**
     * Fragment now shown. It is null until the first showFragment call, and onKeyDown reads it.
     */
    private MyResourceContentFragment currentFragment;

    /**
     * These filter values are null until a selection sets them, and loadResources passes all five
     * unchanged to presenter.load.
     */
    Integer ziYuanValue;//资源类型值
    Integer xueDuanValue;//学段值
    Integer nianJiValue;//年级值
    Integer keMuValue;//学科值
    String banBenName;//版本名称

    /**
     * Content fragments in tab order: the fragment at index i belongs to the RadioButton with id
     * i.
     */
    private final List<MyResourceContentFragment> fragments = new ArrayList<MyResourceContentFragment>();

    /**
     * 保存各资源类型的名称
     */
    private final List<String> fragmentNames = new ArrayList<>();

    /**
     * Fragment-manager tags in creation order. They are saved across recreation so that onCreate
     * can look up the existing fragments instead of building new ones.
     */
    private ArrayList<String> fragmentTags = new ArrayList<>();

    /** 各类资源未查看数量的集合 **/
    List<Integer> counts = new ArrayList<>();

    /**
     * Last focused view, restored in onResume. It is set by onFocusChanged when an entry gains
     * focus, and by setFocusedView.
     */
    private View focusedView;

    //抽象方法

    @Override
    protected void setupActivityComponent() {
    }

    /**
     * Called from onCreate after the fragments exist. The presenter must be created before
     * loadResources uses it, and the first load runs with every filter field null.
     */
    @Override
    protected void initData() {
        primaryLevel = ResourceTypeUtils.getXueDuanValue("小学");
        presenter = new ResourcePresenter(this);
        loadResources();
    }

    /**
     * Removes the content fragments with commitAllowingStateLoss, so the removal does not fail if
     * state has already been saved.
     */
    @Override
    public void onBackPressed() {
        removeFragments();
        super.onBackPressed();
    }

    /**
     * The order of steps matters. Views are bound before buildIndicator uses indicator, and
     * fragments exist before showFragment. buildIndicator attaches its listener before checking
     * prevSelIndex, so the check already shows that fragment, and the later
     * showFragment(prevSelIndex) finds it current and commits nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_resource_activity);
        ButterKnife.bind(this);

        fragmentManager = getSupportFragmentManager();

        resourceTypes = ResourceTypeUtils.getZiYuanLeiXingList();

        if (savedInstanceState != null) {
            // After recreation the fragment manager has already re-added the fragments, so they
            // are found by their saved tags rather than created again.
            prevSelIndex = savedInstanceState.getInt("PREV_SELINDEX", prevSelIndex);
            fragmentTags = savedInstanceState.getStringArrayList("FRAGMENT_TAGS");
            if (!ListUtil.isEmpty(fragmentTags)) {
                for (int i = 0; i < fragmentTags.size(); i++) {
                    this.addFragment((MyResourceContentFragment) fragmentManager.findFragmentByTag(fragmentTags.get(i)));
                }
            }
            AppLogger.log(" (savedInstanceState != null) ");
        } else {
            AppLogger.log(" (savedInstanceState == null) ");
            setupFragments();
        }
        initData();
        buildIndicator();
        showFragment(prevSelIndex);

        //隐藏目录入口
        findViewById(2131886116).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Saves the selected tab and the tag list so onCreate can restore both.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("PREV_SELINDEX", prevSelIndex);
        outState.putStringArrayList("FRAGMENT_TAGS", fragmentTags);
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns the first run of digits in text as an int, or 0 when there is none. For example,
     * "Video12" gives 12 and "Video" gives 0. A digit run beyond int range makes Integer.valueOf
     * throw NumberFormatException.
     */
    private int parseFirstNumber(String text) {
        int result = 0;
        Pattern r = Pattern.compile("\\d+");
        Matcher m = r.matcher(text);
        if (m.find()) {
            result = Integer.valueOf(m.group(0));
        }
        return result;
    }

    /**
     * Refills counts in its fixed order and rewrites the labels of the first five tabs, so
     * indicator must hold at least five children. For example, a label "Video3" with a new count
     * of 5 has 3 parsed and removed, giving "Video", then becomes "Video5" with "5" in purple.
     * With a count of 0 the label becomes just "Video".
     */
    private void showUnwatchedCounts(WeiChaKanZiYuanShuResult data) {
        int xueXiDanWeiChaKanShu = data.getXueXiDanWeiChaKanShu();
        int jiaoAnWeiChaKanShu = data.getJiaoAnWeiChaKanShu();
        int shiPinWeiChaKanShu = data.getShiPinWeiChaKanShu();
        int shiJuanWeiChaKan = data.getShiJuanWeiChaKan();
        int keJianWeiChaKanShu = data.getKeJianWeiChaKanShu();
        counts.clear();
        counts.add(xueXiDanWeiChaKanShu);
        counts.add(jiaoAnWeiChaKanShu);
        counts.add(shiPinWeiChaKanShu);
        counts.add(shiJuanWeiChaKan);
        counts.add(keJianWeiChaKanShu);

        for (int i = 0; i < counts.size(); i++) {
            RadioButton childAt = (RadioButton) indicator.getChildAt(i);
            String text = childAt.getText().toString();
            int oldInt = parseFirstNumber(text);
            // A result of 0 means no number was found, or the number was 0, and then the text is
            // left as it is.
            if (oldInt != 0) {
                text = text.replace(String.valueOf(oldInt), "");
            }
            if (counts.get(i) > 0) {
                SpannableString spanText = new SpannableString(text + counts.get(i));
                // Colors only the appended count digits, from where they are found in the combined
                // string to its end.
                spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.purple)),
                                 (text + counts.get(i)).indexOf(String.valueOf(counts.get(i))),
                                 (text + counts.get(i)).length(),
                                 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                childAt.setText(spanText);
            } else {
                childAt.setText(text);
            }
        }
    }

    /**
     * 设置当前选中的资源类型序号
     */
    private void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    /**
     * Registered on each tab in buildIndicator. A tab that gains focus is clicked, which checks it
     * in the RadioGroup and so shows its fragment. Nothing happens while the activity is
     * finishing.
     */
    @Override public void onFocusChange(View v, boolean hasFocus) {
        if (!isFinishing()) {
            if (hasFocus && v != null) {
                v.performClick();
            }
        }
    }

    /**
     * Remembers the focused menu entry for onResume and toggles only the label of the entry whose
     * focus changed. Ids not listed in the switch are ignored.
     */
    @OnFocusChange void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            focusedView = view;
        }
        switch (view.getId()) {
            case 2131886216://搜索
                if (hasFocus) {
                    tv_search.setVisibility(View.VISIBLE);
                } else {
                    tv_search.setVisibility(View.INVISIBLE);
                }
                break;
            case 2131886115://筛选
                if (hasFocus) {
                    tv_shaixuan.setVisibility(View.VISIBLE);
                } else {
                    tv_shaixuan.setVisibility(View.INVISIBLE);
                }
                break;
            case 2131886227://标签
                if (hasFocus) {
                    tv_biaoqian.setVisibility(View.VISIBLE);
                } else {
                    tv_biaoqian.setVisibility(View.INVISIBLE);
                }
                break;
            case 2131886116://目录
                if (hasFocus) {
                    tv_mulu.setVisibility(View.VISIBLE);
                } else {
                    tv_mulu.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Dispatches on the view id to the four menu actions. These ids are the same ones the
     * ViewBinder binds.
     */
    @OnClick void onMenuClick(View v) {
        switch (v.getId()) {
            case 2131886216://搜索
                openSearch();
                break;
            case 2131886115://筛选
                showShaiXuanDialog();
                break;
            case 2131886227://标签
                showBiaoQianDialog();
                break;
            case 2131886116://目录
                openDirectory();
                break;
        }
    }

    private void openSearch() {
        Intent intent = new Intent(this, SearchLeanbackActivity.class);
        intent.putExtra("search_type", SearchType.MY_RESOURCE);
        startActivity(intent);
    }

    /**
     * 显示目录页面
     */
    private void openDirectory() {
        startActivity(new Intent(this, DirectoryActivity.class));
    }

    /**
     * 显示筛选dialog
     */
    private void showShaiXuanDialog() {
        // The dialog is built on first open and the same instance is reused afterwards.
        if (shaiXuanDialog == null) {
            shaiXuanDialog = new ShaiXuanDialogBuilder(this)
                .setType(ShaiXuanDialog.Type.MY_RESOURCE)
                    .setXueKeList(ResourceTypeUtils.getXueKeList())
                    .setBanBenList(ResourceTypeUtils.getBanBenList())
                    .setXueKeCallback(new Callback<List<XueKeEntity>>() {
                        @Override public void onComplete(List<XueKeEntity> result) {
                            // keMuValue is reset first, so an empty result or a nameless first
                            // entry clears the subject filter. Only the first selected subject
                            // becomes the filter value.
                            keMuValue  = null;
                            if (!ListUtil.isEmpty(result)) {
                                XueKeEntity xueKeEntity = result.get(0);
                                if (xueKeEntity != null && !TextUtils.isEmpty(xueKeEntity.getXueKeMingCheng())) {
                                    keMuValue =
                                        ResourceTypeUtils.getXueKeValue(xueKeEntity.getXueKeMingCheng());
                                }
                            }
                            for (MyResourceContentFragment fragment : getFragments()) {
                                fragment.onXueKeSelected(result);
                            }
                            loadResources();
                        }
                    })
                    .setBanBenCallback(new Callback<String>() {
                        @Override public void onComplete(String result) {
                            // An empty edition name is stored as null.
                            banBenName = TextUtils.isEmpty(result) ? null : result;
                            for (MyResourceContentFragment fragment : getFragments()) {
                                fragment.onBanBenSelected(result);
                            }
                            loadResources();
                        }
                    }).build();
        }
        shaiXuanDialog.show();
    }

    /**
     * 显示标签dialog
     */
    private void showBiaoQianDialog() {
        if (biaoQianDialog == null) {
            // Tag choices only go to the fragments: they change no field here and do not call
            // loadResources.
            biaoQianDialog = new BiaoQianDialogBuilder(this).forMyResource()
                    .setBiaoQianCallback(new Callback<BiaoQianEntity>() {
                        @Override public void onComplete(BiaoQianEntity biaoQianEntity) {
                            for (MyResourceContentFragment fragment : getFragments()) {
                                fragment.onBiaoQianSelected(biaoQianEntity);
                            }
                        }
                    })
                    .setBiaoQianKeyCallback(new Callback<String>() {
                        @Override public void onComplete(String biaoQianName) {
                            for (MyResourceContentFragment fragment : getFragments()) {
                                fragment.onBiaoQianKeySelected(biaoQianName);
                            }
                        }
                    })
                    .build();
        }
        biaoQianDialog.show();
    }

    /**
     * 加载筛选资源
     */
    final void loadResources() {
        // The five literal 1 arguments are the same on every call; only the user id and the five
        // filter fields vary.
        presenter.load(LoginUtil.getUserId(this), 1, 1, 1, 1, 1, ziYuanValue, xueDuanValue, nianJiValue, keMuValue, banBenName);
    }

    /**
     * 显示所有资源
     */
    private void buildIndicator() {
        // Creates one RadioButton per resource type, with id equal to its index, so the checked id
        // passed to onCheckedChanged is also the fragment index.
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        RadioGroup.LayoutParams createParams = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        createParams.bottomMargin = 10;

        int count = resourceTypes == null ? 0 : resourceTypes.size();
        // Clearing first keeps child positions aligned with resourceTypes if the method runs
        // again.
        indicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            final BaseDataResult.ZiYuanLeiXingInfo.ZiYuanLeiXingEntity type = resourceTypes.get(i);
            View rbtn = getLayoutInflater().inflate(R.layout.tab_rb_item, null);
            CharSequence text = type.getZiYuanLeiXingMingCheng();

            ((RadioButton) rbtn).setText(text);
            rbtn.setId(i);
            rbtn.setOnFocusChangeListener(this);
            indicator.addView(rbtn);
        }
        indicator.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup radioGroup, int i) {
                showFragment(i);
            }
        });
        // When prevSelIndex is past the last tab, nothing is checked or focused.
        if (indicator.getChildAt(prevSelIndex) != null) {
            indicator.check(indicator.getChildAt(prevSelIndex).getId());
            indicator.getChildAt(prevSelIndex).requestFocus();
        }
    }

    /**
     * Maps the resource type to its fixed tab 0 to 4, lowers that count by one, and rewrites the
     * label as the type name plus the new count in purple. When the count is no longer positive,
     * the label is the bare name. For example, 2 becomes 1 and shows name + "1", while 1 becomes 0
     * and shows only the name. Nothing changes while counts is empty.
     */
    public void decrementCount(int ziYuanLeiXing) {
        // The label is rebuilt from the type's name, not from the current tab text.
        String text = ResourceTypeUtils.getZiYuanLeiXingName(ziYuanLeiXing);
        RadioButton target;
        int oldDefaultIndex = 0;
        if (ResourceTypeUtils.isXueXiDan(ziYuanLeiXing)) {
            target = (RadioButton) indicator.getChildAt(0);
            oldDefaultIndex = 0;
        } else if (ResourceTypeUtils.isJiaoAn(ziYuanLeiXing)) {
            target = (RadioButton) indicator.getChildAt(1);
            oldDefaultIndex = 1;
        } else if (ResourceTypeUtils.isShiPin(ziYuanLeiXing)) {
            target = (RadioButton) indicator.getChildAt(2);
            oldDefaultIndex = 2;
        } else if (ResourceTypeUtils.isShiJuan(ziYuanLeiXing)) {
            target = (RadioButton) indicator.getChildAt(3);
            oldDefaultIndex = 3;
        } else if (ResourceTypeUtils.isKeJian(ziYuanLeiXing)) {
            target = (RadioButton) indicator.getChildAt(4);
            oldDefaultIndex = 4;
        } else {
            target = null;
        }

        if (!ListUtil.isEmpty(counts)) {
            counts.set(oldDefaultIndex, counts.get(oldDefaultIndex) - 1);
            if (counts.get(oldDefaultIndex) != null && counts.get(oldDefaultIndex) > 0) {
                SpannableString spanText = new SpannableString(text + counts.get(oldDefaultIndex));
                spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.purple)),
                                 (text + counts.get(oldDefaultIndex)).indexOf(counts.get(oldDefaultIndex) + ""),
                                 (text + counts.get(oldDefaultIndex)).length(),
                                 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                target.setText(spanText);
            } else {
                target.setText(text);
            }
        }
    }

    @Override public void setFocusedView(View v, int hasFocus, Object obj) {
        this.focusedView = v;
    }

    /**
     * The fragments are told first, then the grade is stored and the resources reload.
     */
    @Override public void onNianJiSelected(BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingEntity data) {
        for (MyResourceContentFragment fragment : getFragments()) {
            fragment.onGradeSelected(data);
        }
        nianJiValue = data.getNianJiLeiXingValue();
        loadResources();
    }

    /**
     * A new stage clears nianJiValue, so the load runs with the stage and no grade.
     */
    @Override public void onXueDuanSelected(BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingEntity data) {
        for (MyResourceContentFragment fragment : getFragments()) {
            fragment.onStageSelected(data);
        }
        xueDuanValue = data.getXueDuanLeiXingValue();
        nianJiValue = null;
        loadResources();
    }

    @Override public void onUnwatchedCounts(WeiChaKanZiYuanShuResult data) {
        showUnwatchedCounts(data);
    }

    @Override public void onIntentObject(MyResourceContentFragment.IntentObject data, boolean flag) {
        pendingFlag = flag;
    }

    /**
     * Used on the restore path; it adds only to fragments, not to fragmentNames or fragmentTags.
     */
    void addFragment(MyResourceContentFragment fragment) {
        fragments.add(fragment);
    }

    /**
     * Adds the fragment hidden to the content container, tagged with its class name plus the new
     * list size (the third fragment gets its class name followed by "3"). The tag is recorded for
     * onSaveInstanceState, and the transaction is committed only if the fragment was not already
     * added.
     */
    void addFragmentWithTag(MyResourceContentFragment fragment, String text, int count) {
        fragments.add(fragment);
        fragmentNames.add(text);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (!fragment.isAdded() && !fragment.isVisible() && !fragment.isRemoving()) {
            String tag = fragment.getClass().getName() + Integer.valueOf(
                    fragments.size());
            addFragmentTag(tag, count);

            // 控制所显示内容的fragment
            ft.add(2131886117, fragment, tag).hide(fragment).commit();
        }
    }

    /**
     * Appends the tag, so fragmentTags keeps the same order as fragments.
     */
    public void addFragmentTag(String resourceType, int view) {
        fragmentTags.add(resourceType);
    }

    @Override
    public void onProgressChanged(boolean visible) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onRefreshState(boolean isRefrsh) {

    }

    @Override
    public void onErrorMessage(Throwable e, String message) {

    }

    @Override
    public void onErrorWithInfo(Throwable e, String message, ErrorCallback callback) {

    }

    @Override
    public void onFinished() {

    }

    public MyResourceContentFragment getFragment(int index) {
        return fragments.get(index);
    }

    /**
     * Fresh-start path. It puts the header fragment in header_container, then creates one content
     * fragment per resource type with that type's value and index, each added hidden in type
     * order.
     */
    protected void setupFragments() {
        headersFragment = HeadersItemFragment.newInstance("我的资源");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.header_container, headersFragment, headersFragment.getClass().getSimpleName());
        ft.commit();
        clearFragments();
        int index = 0;
        if (resourceTypes != null) {
            for (BaseDataResult.ZiYuanLeiXingInfo.ZiYuanLeiXingEntity type : resourceTypes) {
                MyResourceContentFragment.IntentObject intent = new MyResourceContentFragment.IntentObject(
                        type.getZiYuanLeiXingValue(), null, null, index, "title");
                MyResourceContentFragment fragment = MyResourceContentFragment.newInstance(intent);
                addFragmentWithTag(fragment, type.getZiYuanLeiXingMingCheng(), index);//添加fragment
                index++;
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {

    }

    public List<MyResourceContentFragment> getFragments() {
        return fragments;
    }

    /**
     * Hides every fragment, then shows the one at index and records it as current. The transaction
     * is committed only when the selection changes, so calling again with the current index
     * commits nothing. index must be within fragments, and nothing happens while the list is
     * empty.
     */
    void showFragment(int index) {
        if (!ListUtil.isEmpty(fragments)) {
            prevSelIndex = index;
            FragmentTransaction ft = fragmentManager.beginTransaction();

            MyResourceContentFragment oldFragment = currentFragment;
            MyResourceContentFragment newFragment = getFragment(index);
            // 先全部隐藏
            for (MyResourceContentFragment fragment : fragments) {
                ft.hide(fragment);
            }
            //显示所选内容
            if (oldFragment != null) {
                if (newFragment != oldFragment) {
                    ft.hide(oldFragment).show(newFragment).commit();
                    currentFragment = newFragment;
                    setCurrentIndex(index);
                }
            } else {
                ft.show(newFragment).commit();
                currentFragment = newFragment;
                setCurrentIndex(index);
            }
        }
    }

    /**
     * Removes every listed fragment in a single transaction.
     */
    void removeFragments() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (MyResourceContentFragment fragment : fragments) {
            ft.remove(fragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Clears only the in-memory lists; fragmentTags and the fragment manager are left as they are.
     */
    public void clearFragments() {
        fragments.clear();
        fragmentNames.clear();
    }

    /**
     * Returns focus to the last focused view, for example after coming back from search.
     */
    @Override public void onResume() {
        super.onResume();
        if (focusedView != null) {
            focusedView.requestFocus();
        }
    }

    /**
     * While the current fragment shows progress, D-pad keys are consumed by returning true. MENU
     * moves focus to the search entry before the default handling, and all other keys go straight
     * to it. currentFragment must already be set, which showFragment does in onCreate when at
     * least one fragment exists.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        boolean result = false;
        if (currentFragment.isProgressVisible() && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                                          keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                                          keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                                          keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            result = flag;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            findViewById(2131886216).requestFocus();
            result= super.onKeyDown(keyCode, event);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
