/*
 * Shows one lesson from the "AGR_COURSE" extra: a title, stage, grade, subject, a coloured type
 * label and three tabs over CoursePagerAdapter. Each onResume loads the lesson's session info on
 * an io thread, delivers it on the main thread to CourseDetailSubscriber, and onPause cancels that
 * load. The join button resolves the teacher's name and numeric id, then asks the presenter to
 * check the class through LiveClassCallback. The pager, TabLayout and tab views are made
 * non-focusable, and DetailFocusSearchListener steers D-pad focus on the root layout.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.WoDeKeBiaoDianShiBanDayResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.CoursePagerAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.LivingPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.LivingPresenterImpl;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.tv.CustomLinearLayout;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import java.lang.reflect.Field;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 课程详情
 * <ul>
 * <li>TabLayout设置指示器间的间距</li>
 * </ul>
 */
public class CourseDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView classTitleView;
    private TextView xueDuanView;
    private TextView nianJiView;
    private TextView xueKeView;
    private TextView typeLabelView;
    private TabLayout tabLayout;
    Button joinButton;
    ViewPager viewPager;
    /**
     * Every later step reads this item, so a missing "AGR_COURSE" extra ends in a
     * NullPointerException.
     */
    WoDeKeBiaoDianShiBanDayResult.WoDeKeBiaoListBean courseItem;
    private CoursePagerAdapter pagerAdapter;
    private LivingPresenter presenter;
    String userId;
    String liveAppId;
    String liveChannelName;
    String teacherId;
    String teacherName;
    String erpUuid;
    ProgressBar progressBar;
    private CustomLinearLayout rootLayout;
    /**
     * This field is non-null only between onResume and onPause.
     */
    private Subscription lessonSubscription;

    /**
     * This method needs at least three tabs, which exist only after setupWithViewPager. getTabAt
     * returns null for a missing index and setCustomView would then throw.
     */
    private void setupTabs() {
        tabLayout.getTabAt(0).setCustomView(createTabView(0));
        tabLayout.getTabAt(1).setCustomView(createTabView(1));
        tabLayout.getTabAt(2).setCustomView(createTabView(2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detial);

        presenter = new LivingPresenterImpl();

        courseItem = (WoDeKeBiaoDianShiBanDayResult.WoDeKeBiaoListBean) getIntent().getSerializableExtra("AGR_COURSE");
        tabLayout = (TabLayout) findViewById(R.id.tab_layout1);
        xueDuanView = (TextView) findViewById(R.id.xuduan_tv);
        nianJiView = (TextView) findViewById(R.id.nianji_tv);
        xueKeView = (TextView) findViewById(R.id.xueke_tv);
        typeLabelView = (TextView) findViewById(R.id.type_label);
        classTitleView = (TextView) findViewById(R.id.calss_title);
        joinButton = (Button) findViewById(R.id.ok_btn);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        rootLayout = (CustomLinearLayout) findViewById(R.id.root_box);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // 设置焦点
        viewPager.setDescendantFocusability(ViewPager.FOCUS_AFTER_DESCENDANTS);
        viewPager.setClickable(false);
        viewPager.setFocusable(false);
        viewPager.setFocusableInTouchMode(false);
        viewPager.setWillNotDraw(false);
        // A limit of 3 on each side keeps all three tab pages alive while switching.
        viewPager.setOffscreenPageLimit(3);
        findViewById(R.id.ok_btn).setOnClickListener(this);

        // 设置tabLayout
        tabLayout = (TabLayout) findViewById(R.id.tab_layout1);
        pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager(), courseItem);
        viewPager.setAdapter(pagerAdapter);
        // Creates the tabs from the adapter's pages. setTabIndicatorMargins and setupTabs below
        // both depend on those tabs existing.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setFocusable(false);
        tabLayout.setFocusableInTouchMode(false);
        setTabIndicatorMargins(this, tabLayout, 10, 10);
        setupTabs();

        // 绑定数据
        String banJiMingCheng = courseItem.getBanJiMingCheng();
        String kcName = courseItem.getKeChengMingCheng();
        // The title becomes "班级名称-课程名称".
        String formatType = banJiMingCheng + "-" + kcName;
        classTitleView.setText(formatType);
        xueDuanView.setText(courseItem.getXueDuanName());
        nianJiView.setText(courseItem.getNianJiName());
        xueKeView.setText(courseItem.getXueKeName());
        // 业务类型
        String type = courseItem.getYeWuLeiXingV2() == 0 ? "一对一" :
                      (courseItem.getYeWuLeiXingV2() == 1 ? "小组课" : "多科强化班");
        typeLabelView.setText(type);
        // 0表示一对一1表示小组课2表示多科强化班
        int color = courseItem.getYeWuLeiXingV2() == 0 ? Color.parseColor("#FE9900") :
                    (courseItem.getYeWuLeiXingV2() == 1 ? Color.parseColor("#0190C8") :
                     Color.parseColor("#C60365"));
        typeLabelView.setBackgroundColor(color);

        if (courseItem.getShiFouShangKe() == 1 && courseItem.getIsTingKeYongHu() == 1) {

        }
        rootLayout.setOnFocusSearchListener(new DetailFocusSearchListener(this));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the lesson info is fetched again each time the screen returns
        // to the front.
        lessonSubscription = TalretixApplication.getInstance().getDataManagerBase()
                .loadKeCiInfo(null, courseItem.getErpDaKeBiaoKeCiUuid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CourseDetailSubscriber(this));
    }

    @Override
    public void onPause() {
        // Unsubscribing here stops CourseDetailSubscriber from getting results after the activity
        // leaves the foreground. Setting the field to null keeps a later pause from cancelling it
        // twice.
        if (lessonSubscription != null) {
            lessonSubscription.unsubscribe();
            lessonSubscription = null;
        }
        super.onPause();
    }

    /**
     * Sets the left and right margin of every tab by reaching TabLayout's private strip of tab views
     * (slidingTabIndicator in design 28) through reflection. startMargin and endMargin are in dp.
     */
    public void setTabIndicatorMargins(Context ctx, TabLayout tabLayout, int startMargin,
                                       int endMargin) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField looks only at the runtime class itself, so a TabLayout subclass
            // would not find slidingTabIndicator. tabStrip then stays null and the next line throws.
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // If the field lookup failed, tabStrip is null and this call throws.
        tabStrip.setAccessible(true);
        LinearLayout layout = null;
        try {
            layout = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Turns dp into pixels and truncates: at density 1.5, 10 dp gives 15 px; at density 1.33
        // it gives 13 px.
        int dp1 = (int) (getDisplayMetrics(ctx).density * startMargin);
        int dp2 = (int) (getDisplayMetrics(ctx).density * endMargin);

        for (int i = 0; i < layout.getChildCount(); i++) {
            View tabView = layout.getChildAt(i);
            tabView.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 makes every tab share the strip's width equally, whatever
            // the tabs' own measured sizes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = dp1;
            params.rightMargin = dp2;
            tabView.setLayoutParams(params);
            tabView.invalidate();
            // tab焦点
            tabView.setFocusable(false);
            tabView.setFocusableInTouchMode(false);
        }
    }

    /**
     * ctx must be an Activity, because the cast below throws ClassCastException for any other
     * Context.
     */
    public DisplayMetrics getDisplayMetrics(Context ctx) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public View createTabView(int position) {
        // tab 选中和未选中的字体颜色
        tabLayout.setTabTextColors(Color.WHITE, Color.GREEN);
        // Inflating with a null parent means the layout params set on the item's root in XML are
        // not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.item_tablayout, null);
        TextView textView = (TextView) view.findViewById(R.id.tab_name);
        textView.setText(pagerAdapter.getPageTitle(position));
        // Each text view's listener gets its tab index, so focus changes can be tied to the
        // matching tab.
        textView.setOnFocusChangeListener(new TabFocusChangeListener(this, position));
        return view;
    }

    @Override
    public void onClick(View v) {
        userId = LoginUtil.getUserId(this);
        String classRoom = courseItem.getBanJiMingCheng() + "-" + courseItem.getKeChengMingCheng();

        liveAppId = courseItem.getLiveAppId();
        liveChannelName = courseItem.getLiveChannelName();
        teacherName = courseItem.getZhiBoLaoShiXingMing();
        // Falls back to the real name when the live-teacher name is null.
        if (teacherName == null) {
            teacherName = courseItem.getZhenShiXingMing();
        }

        // The resolved name is written back into courseItem, which is the same object the pager
        // adapter was given.
        courseItem.setLaoShiXingMing(teacherName);

        erpUuid = courseItem.getErpDaKeBiaoKeCiUuid();
        teacherId = courseItem.getLaoShiLanvovexId();
        Integer teacherIdValue;
        try {
            // Integer.valueOf throws NumberFormatException for both null and non-numeric text.
            // Either way the raw value is shown and the click is dropped.
            teacherIdValue = Integer.valueOf(teacherId);
        } catch (NumberFormatException e) {
            ToastUtil.show(CourseDetailActivity.this, "laoShiLanvovexId=" + teacherId);
            return;
        }
        courseItem.setLaoShiLanvoVexId(teacherIdValue);
        Log.e("laoShiLanvoVexId", teacherId);

        // Reached only when both names were null. By this point courseItem already holds the
        // parsed teacher id.
        if (teacherName == null) {

            ToastUtil.show(CourseDetailActivity.this, "laoShiXingMing=" + null);
            return;
        }
        presenter.checkTeachingClass(userId, erpUuid, teacherIdValue, 1, new LiveClassCallback(this));

    }


}
