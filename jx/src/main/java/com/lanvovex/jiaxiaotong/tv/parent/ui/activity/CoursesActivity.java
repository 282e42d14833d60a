/*
 * Shows one day's lessons, split into a morning and an afternoon CourseViewpagerFragment in two
 * containers. onCreate fills the date header from the intent. When an "AGR_KEBIAO" month entry
 * came with the intent, it asks BalancePresenter for that day's schedule through
 * DayScheduleCallback; otherwise it calls showDaySchedule with nulls. showDaySchedule puts
 * list-backed fragments in place, shows the lesson count, hides the progress bar and posts
 * CourseFocusRunnable after two seconds. showFragments instead fills both containers with
 * date-and-type-based fragments and resets the count to 0.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.WoDeKeBiaoDianShiBanDayResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.WoDeKeBiaoDianShiBanMonthResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.CourseFragmentCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.CourseViewpagerFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.BalancePresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.tv.CustomLinearLayout;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.time.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 课表:课表与课程列表
 */
public class CoursesActivity extends BaseActivity implements CourseFragmentCallback {
    private TextView dateView, periodView, lessonCountView;
    private BalancePresenter presenter;

    private WoDeKeBiaoDianShiBanMonthResult.WoDeKeBiaoListBean monthSchedule;
    private CustomLinearLayout rootLayout;
    private ProgressBar progressBar;

    /**
     * Both containers get fragments built from the same date and type. The "am" and "pm" tags let
     * them be looked up later, and each replace drops whatever fragment was in that container.
     */
    final void showFragments(String date, String type) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // am
        transaction.replace(R.id.am_fragment, CourseViewpagerFragment.newInstance(date, type), "am");
        // pm
        transaction.replace(R.id.pm_fragment, CourseViewpagerFragment.newInstance(date, type), "pm");

        transaction.commit();

        lessonCountView.setText("当日课次：0");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_courses);

        rootLayout = (CustomLinearLayout) findViewById(R.id.root_box);
        monthSchedule = (WoDeKeBiaoDianShiBanMonthResult.WoDeKeBiaoListBean) getIntent().getSerializableExtra("AGR_KEBIAO");

        dateView = (TextView) findViewById(R.id.date);
        periodView = (TextView) findViewById(R.id.period);
        lessonCountView = (TextView) findViewById(R.id.lesson_count);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        String userId = LoginUtil.getUserId(this);
        String date = getIntent().getStringExtra("AGR_TIME");
        String type = getIntent().getStringExtra("AGR_JIGOU_ID");
        String deptId = getIntent().getStringExtra("AGR_JIAOXUEDIAN_ID");
        // The role id is turned into a string for the request below.
        String juesId = "" + LoginUtil.getRoleId(this);
        dateView.setText(date);
        periodView.setText(DateUtil.formatDate(date) + " 课次");
        // Without a month entry no request is made, and both containers get fragments built from
        // null lists with a count of 0.
        if (monthSchedule == null) {
            showDaySchedule(null, null, null);
        } else {
            presenter = new BalancePresenter();
            // The arguments go in the order the presenter expects: the deptId extra comes before
            // the type extra ("AGR_JIGOU_ID").
            presenter.loadDaySchedule(new DayScheduleCallback(this), userId, date, deptId, type, "" + juesId);
        }
        rootLayout.setOnFocusSearchListener(new CoursesFocusSearchListener(this));
    }

    final void showDaySchedule(List<WoDeKeBiaoDianShiBanDayResult.WoDeKeBiaoListBean> data,
                               ArrayList<WoDeKeBiaoDianShiBanDayResult.WoDeKeBiaoListBean> amList,
                               ArrayList<WoDeKeBiaoDianShiBanDayResult.WoDeKeBiaoListBean> pmList) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // am
        CourseViewpagerFragment amFragment = CourseViewpagerFragment.newInstanceWithList(amList);
        transaction.replace(R.id.am_fragment, amFragment, "am");
        // pm
        CourseViewpagerFragment pmFragment = CourseViewpagerFragment.newInstanceWithList(pmList);
        transaction.replace(R.id.pm_fragment, pmFragment, "pm");

        transaction.commit();

        // A null list counts as 0 lessons, e.g. the path that skips the request shows "当日课次：0".
        int count = data == null ? 0 : data.size();
        lessonCountView.setText("当日课次：" + count);

        // 延迟设置焦点
        rootLayout.postDelayed(new CourseFocusRunnable(this, amList, amFragment, pmList, pmFragment), 2000L);
        progressBar.setVisibility(View.GONE);
    }
}
