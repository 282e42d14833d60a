/*
 * Draws one month as rows of seven buttons and marks the days that have lessons once the month's
 * schedule arrives. refresh rebuilds the grid from the month field, sends the title to a
 * CalendarPageListener host and requests the schedule. onResult then fills lessonDays and relabels
 * the matching buttons. Each day button carries a CalendarDate tag, which the focus and click
 * handlers read through key. showMonth, backToToday and setSchool change state and call refresh,
 * which draws nothing until onCreateView has created the grid.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.CalendarDate;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.JiaoShiJiGouLieBiaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.JiaoXueDianLieBiaoResult;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.WoDeKeBiaoDianShiBanMonthResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.CoursesActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.BalancePresenter;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The timetable's calendar: one month as rows of day buttons, Sunday first, a day with lessons marked
 * with their number. Moving the remote onto a day tells the host (DateSelectListener); a new month
 * tells it the title (CalendarPageListener); OK on a day opens its lessons (CoursesActivity).
 */
public class CalendarViewPagerFragment extends Fragment implements View.OnFocusChangeListener, View.OnClickListener,
        ResultCallback<WoDeKeBiaoDianShiBanMonthResult> {

    private static final String ARG_MONTH_MODE = "month_mode";

    /**
     * Held on the 1st of the shown month (onCreateView and backToToday set it), so DAY_OF_WEEK
     * gives the weekday the month starts on.
     */
    private final Calendar month = Calendar.getInstance();
    private LinearLayout grid;
    /**
     * Sent with a clicked day; stays null until setSchool, and a null org or school then passes a
     * null id.
     */
    private JiaoShiJiGouLieBiaoResult.JiGouListBean org;
    private JiaoXueDianLieBiaoResult.JiaoXueDianListBean school;
    /** The shown month's days with lessons, by "yyyy-MM-dd". */
    private final Map<String, WoDeKeBiaoDianShiBanMonthResult.WoDeKeBiaoListBean> lessonDays = new HashMap<>();

    public static CalendarViewPagerFragment newInstance(boolean monthMode) {
        CalendarViewPagerFragment fragment = new CalendarViewPagerFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_MONTH_MODE, monthMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        grid = new LinearLayout(getActivity());
        grid.setOrientation(LinearLayout.VERTICAL);
        // The calendar was created on today's date; moving to the 1st is needed before the first
        // draw.
        month.set(Calendar.DAY_OF_MONTH, 1);
        refresh();
        return grid;
    }

    /** Shows the month delta months away from the one shown. */
    public void showMonth(int delta) {
        // Calendar.add carries into the year; for example, January with delta -1 shows December of
        // the year before.
        month.add(Calendar.MONTH, delta);
        refresh();
    }

    public void backToToday() {
        month.setTimeInMillis(System.currentTimeMillis());
        month.set(Calendar.DAY_OF_MONTH, 1);
        refresh();
    }

    public void setSchool(JiaoShiJiGouLieBiaoResult.JiGouListBean org, JiaoXueDianLieBiaoResult.JiaoXueDianListBean school) {
        this.org = org;
        this.school = school;
        refresh();
    }

    /** Redraws the month shown. */
    public void refresh() {
        if (grid == null) {
            return;
        }
        grid.removeAllViews();
        int year = month.get(Calendar.YEAR);
        int monthOfYear = month.get(Calendar.MONTH) + 1;
        // Hidden cells before the 1st: SUNDAY is 1, so a month starting on Wednesday (4) gets 3.
        int blanks = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        // whole weeks: the cells before the 1st and after the last day are kept, unseen
        for (int cell = 0; cell < (blanks + days + 6) / 7 * 7; cell++) {
            // A new row every seventh cell; with 3 blanks and 31 days the loop runs (3+31+6)/7*7 =
            // 35 cells, five rows, the last ending in one hidden cell.
            if (cell % 7 == 0) {
                row = new LinearLayout(getActivity());
                grid.addView(row);
            }
            Button day = new Button(getActivity());
            // Zero width with weight 1 gives all seven buttons of a row equal widths.
            day.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (cell < blanks || cell >= blanks + days) {
                // INVISIBLE rather than GONE keeps the blank's width, so days stay under their
                // weekday. Blanks get no tag and no listeners.
                day.setVisibility(View.INVISIBLE);
            } else {
                int dayOfMonth = cell - blanks + 1;
                day.setText(String.valueOf(dayOfMonth));
                // onResult, onClick and onFocusChange read this tag to know the day.
                day.setTag(new CalendarDate(year, monthOfYear, dayOfMonth));
                day.setOnFocusChangeListener(this);
                day.setOnClickListener(this);
            }
            row.addView(day);
        }
        if (getActivity() instanceof CalendarPageListener) {
            ((CalendarPageListener) getActivity()).updateTitle(year, monthOfYear, "1", null);
        }
        // Marks from the previous month are dropped before the new month's request.
        lessonDays.clear();
        // The month goes out as year and two-digit month, so month 3 is sent as 03.
        new BalancePresenter().loadMonthSchedule(this, LoginUtil.getUserId(getActivity()),
                String.format(Locale.CHINA, "%d-%02d", year, monthOfYear));
    }

    @Override
    public void onResult(WoDeKeBiaoDianShiBanMonthResult result) {
        // A failed answer or one without a list leaves the plain day numbers.
        if (grid == null || !result.isSucceed() || result.getWoDeKeBiaoList() == null) {
            return;
        }
        for (WoDeKeBiaoDianShiBanMonthResult.WoDeKeBiaoListBean day : result.getWoDeKeBiaoList()) {
            // Keyed by getRiQi, which must match key's yyyy-MM-dd form for a day to be found.
            lessonDays.put(day.getRiQi(), day);
        }
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                Button day = (Button) row.getChildAt(c);
                // Hidden cells have no tag and are skipped.
                WoDeKeBiaoDianShiBanMonthResult.WoDeKeBiaoListBean lessons = day.getTag() == null ? null : lessonDays.get(key((CalendarDate) day.getTag()));
                if (lessons != null) {
                    // For example, day 5 with three lessons reads "5 (3节)".
                    day.setText(((CalendarDate) day.getTag()).getSolar().solarDay + " (" + lessons.getKeCiZongShu() + "节)");
                }
            }
        }
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void onClick(View v) {
        // Clicks come only from day buttons, which have a tag; the same key looks up the day's
        // lessons, null when it has none.
        String day = key((CalendarDate) v.getTag());
        startActivity(new Intent(getActivity(), CoursesActivity.class)
                .putExtra("AGR_TIME", day)
                .putExtra("AGR_JIGOU_ID", org == null ? null : org.getCompanyId())
                .putExtra("AGR_JIAOXUEDIAN_ID", school == null ? null : school.getSchoolIdWd())
                .putExtra("AGR_KEBIAO", lessonDays.get(day)));
    }

    /**
     * Zero-pads month and day to match the lessonDays keys; month 3 day 7 ends in "-03-07".
     */
    private static String key(CalendarDate date) {
        CalendarDate.Solar d = date.getSolar();
        return String.format(Locale.CHINA, "%d-%02d-%02d", d.solarYear, d.solarMonth, d.solarDay);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is reported, so moving across the days reports each day once as it is
        // reached.
        if (hasFocus && getActivity() instanceof DateSelectListener) {
            ((DateSelectListener) getActivity()).onDateChanged((CalendarDate) v.getTag());
        }
    }
}
