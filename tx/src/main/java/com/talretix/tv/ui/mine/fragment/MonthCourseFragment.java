/*
 * Shows one month as a 7-column calendar grid and attaches each day's course schedule to its cell.
 * The fragment arguments give the year, month and week start, and the host MonthCourseActivity
 * gives the org and school, which loadData reads. loadData builds the day cells, sets up the
 * adapter and asks the presenter for schedules from the first cell to the last. onSchedules then
 * stores each matching schedule in its cell's kebiao and redraws the grid. Clicking a cell opens
 * DayCourseActivity for that day with its kebiao, and a global focus listener keeps the focused
 * CalendarItem in focusedView.
 */
package com.talretix.tv.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.presenter.login.SchedulesPresenter;
import com.talretix.tv.model.bean.SchedulesResponse;
import com.talretix.tv.model.bean.calendar.CalendarDate;
import com.talretix.tv.model.bean.calendar.Solar;
import com.talretix.tv.ui.mine.activity.DayCourseActivity;
import com.talretix.tv.ui.mine.activity.MonthCourseActivity;
import com.talretix.tv.ui.mine.adapter.CalendarAdapter;
import com.talretix.tv.user.SchedulesContract;
import com.talretix.tv.util.calendar.CalendarDateBuilder;
import com.talretix.tv.widget.CalendarItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Must be attached to a MonthCourseActivity, since onAttach casts to it. onSchedules uses
 * calendarDates, adapter and loadingView without null checks, so loadData must have run first.
 */
public class MonthCourseFragment extends BaseFragment<SchedulesPresenter>
        implements SchedulesContract.View2 {

    /**
     * When true, the next onResume reruns loadData and then clears the flag. It starts false.
     */
    private boolean needsRefresh = false;

    @BindView(R.id.content)
    RelativeLayout view_content;
    @BindView(R.id.recyclerview)
    RecyclerView view_recyclerview;

    CalendarAdapter adapter;

    private boolean weekBeginWithSun;
    private boolean choiceModeSingle;
    private int year;
    private int month;
    private int position;

    /**
     * Day cells from CalendarDateBuilder. onSchedules fills each cell's kebiao and openDayCourse
     * passes it on. Every loadData replaces the list.
     */
    List<CalendarDate> calendarDates;

    String userName;
    String startDate;
    String endDate;
    String schoolId;
    String orgId;
    int queryType;
    String userId;

    View focusedView;
    private MonthCourseActivity monthActivity;

    /**
     * Packs the arguments into a Bundle under the same keys onCreate reads back. The framework
     * keeps this Bundle when it recreates the fragment, unlike values passed through a
     * constructor.
     */
    public static MonthCourseFragment newInstance(int year,
                                                  int month,
                                                  boolean choiceModeSingle,
                                                  boolean weekBeginWithSun,
                                                  int position,
                                                  String orgId,
                                                  String schoolId) {

        MonthCourseFragment fragment = new MonthCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        bundle.putBoolean("choice_mode_single", choiceModeSingle);
        bundle.putBoolean("week_beginwith_sun", weekBeginWithSun);
        bundle.putInt("position", position);
        bundle.putString("org_id", orgId);
        bundle.putString("school_id", schoolId);
        fragment.setArguments(bundle);

        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            year = getArguments().getInt("year");
            month = getArguments().getInt("month");
            position = getArguments().getInt("position");
            // Missing booleans default to false, missing ints to 0 and missing strings to null.
            choiceModeSingle = getArguments().getBoolean("choice_mode_single", false);
            weekBeginWithSun = getArguments().getBoolean("week_beginwith_sun", false);
            orgId = getArguments().getString("org_id");
            schoolId = getArguments().getString("school_id");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            loadData();
            needsRefresh = false;
        }
    }

    @Override
    protected void initViews2() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_course_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The overlay sits over view_content; loadData and onSchedules later switch it with
        // showLoading and showResult.
        loadingView = addLoadingView(context, view_content);
        loadingView.showLoading(true);
    }

    @Override
    public void onDestroy() {
        try {
            // Any exception from removing the listener is printed and swallowed, so
            // super.onDestroy() is still reached.
            view_recyclerview.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host activity throws ClassCastException here. loadData later reads getOrg()
        // and getTeachSchool() through this reference.
        monthActivity = (MonthCourseActivity) activity;
    }

    @Override
    protected void initViews() {
        loadData();
    }

    private void openDayCourse(int pos) {
        Solar solar = calendarDates.get(pos).getSolar();

        // The parts are joined without zero padding, so month 3 and day 5 come out as 3 and 5, not
        // 03 and 05. pos indexes calendarDates directly, so the adapter offset must already be
        // removed.
        String dayStr = solar.solarYear + "-" + solar.solarMonth + "-" + solar.solarDay;

        Intent intent = new Intent(context, DayCourseActivity.class);
        intent.putExtra("day", dayStr);
        intent.putExtra("jigouId", orgId);
        intent.putExtra("jiaoxuedianId", schoolId);
        // kebiao is whatever onSchedules matched for this cell, or null if no schedule matched.
        intent.putExtra("DAY_COURSE", calendarDates.get(pos).kebiao);
        startActivity(intent);
    }

    @Override
    public void onSchedules(int code, String msg, List<SchedulesResponse.Schedules> data) {

        if (code == 1) {
            if (data != null && !data.isEmpty()) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Calendar time = Calendar.getInstance();

                // For each cell, scans the schedules in order and keeps the first one whose date
                // matches. The break skips later schedules for the same day. The work grows as
                // cells times schedules.
                for (int i = 0; i < calendarDates.size(); i++) {
                    Solar solar = calendarDates.get(i).getSolar();
                    for (int j = 0; j < data.size(); j++) {
                        String date = data.get(j).getDate();

                        try {
                            // A date that fails to parse is printed and skipped, so that schedule
                            // matches no cell.
                            Date dt = formatter.parse(date);
                            time.setTime(dt);

                            // Calendar.MONTH counts from 0, so January parses as 0 and the +1
                            // makes it equal solarMonth 1.
                            final boolean sameYearMonthDay = (time.get(Calendar.YEAR) == solar.solarYear) &&
                                    (time.get(Calendar.MONTH) + 1 == solar.solarMonth) &&
                                    (time.get(Calendar.DAY_OF_MONTH) == solar.solarDay);

                            if (sameYearMonthDay) {
                                calendarDates.get(i).kebiao = data.get(j);
                                break;
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The grid is redrawn only when code is 1 and data has items. The overlay below is
                // dismissed in every case.
                adapter.notifyDataSetChanged();
            }
        }

        loadingView.showResult(true, false);
    }

    private void loadData() {

        // Each call builds new cells and a new adapter, so any kebiao set by an earlier
        // onSchedules is lost.
        calendarDates = CalendarDateBuilder.buildDates(year, month, weekBeginWithSun);
        adapter = new CalendarAdapter(calendarDates);
        view_recyclerview.setFocusable(false);

        // Seven columns, one per weekday, filled row by row.
        view_recyclerview.setLayoutManager(new GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false));
        // focusListener is added here and removed in onDestroy.
        view_recyclerview.getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter positions run 7 ahead of calendarDates. For example, clicking position
                // 10 opens calendarDates[3].
                int head = 7;
                openDayCourse(position - head);
            }
        });
        view_recyclerview.setAdapter(adapter);

        loadingView.showResult(true, false);

        // getCachedUser() and getCachedUser4() are dereferenced directly, so a user must be cached
        // before loading.
        userId = App.getCachedUser().getYongHuId();
        queryType = 3;
        userName = App.getCachedUser4().getLanvovexUserName();

        // The query covers the first through the last built cell, in the same unpadded format as
        // openDayCourse.
        CalendarDate startDay = calendarDates.get(0);
        CalendarDate endDay = calendarDates.get(calendarDates.size() - 1);

        startDate = startDay.getSolar().solarYear + "-" + startDay.getSolar().solarMonth + "-" + startDay.getSolar().solarDay;
        endDate = endDay.getSolar().solarYear + "-" + endDay.getSolar().solarMonth + "-" + endDay.getSolar().solarDay;

        // These overwrite the org_id and school_id arguments read in onCreate. If the activity has
        // no org or school, null is sent.
        orgId = monthActivity.getOrg() == null ? null : monthActivity.getOrg().getCompanyId();
        schoolId = monthActivity.getTeachSchool() == null ? null : monthActivity.getTeachSchool().getSchoolIdWd();

        // The overlay stays up until onSchedules calls showResult.
        loadingView.showLoading(true);
        // The presenter takes schoolId before orgId in this call.
        presenter.loadSchedules(userName, startDate, endDate, schoolId, orgId, queryType);
    }

    /**
     * Points focusedView at the focused CalendarItem. When focus moves to any other view, or to
     * null, it clears focusedView.
     */
    private final ViewTreeObserver.OnGlobalFocusChangeListener focusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            if (newFocus instanceof CalendarItem) {
                focusedView = newFocus;
            } else {
                focusedView = null;
            }
        }
    };

}
