/*
 * Shows one course's details: teacher avatar and name, address, and a single line of date and
 * time. newInstance stores the MonthCourse as a parcelable under "agr_courseinfo", and onCreate
 * reads it back into course. initViews then fills the views from that course, building the time
 * line from the date, its weekday abbreviation, the start and end times and the hour count worked
 * out by CalendarUtils.
 */
package com.talretix.tv.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.base.BaseFragment2;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.model.bean.MonthCourse;
import com.talretix.tv.util.CalendarUtils;

public class CourseInfoFragment extends BaseFragment2 {

    @BindView(R.id.avatar)
    ImageView view_avatar;
    @BindView(R.id.address)
    TextView view_address;
    @BindView(R.id.time)
    TextView view_time;
    @BindView(R.id.teacher)
    TextView view_teacher;

    /**
     * Stays null when the fragment has no arguments. initViews dereferences it, so the fragment
     * has to be created through newInstance.
     */
    MonthCourse course;

    public static Fragment newInstance(MonthCourse course) {
        Fragment fragment = new CourseInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("agr_courseinfo", course);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            course = (MonthCourse) getArguments().get("agr_courseinfo");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_course_info;
    }

    @Override
    protected void initViews() {
        // Loads the teacher's image into the avatar view, with icon_avatar as its placeholder.
        GlideImageLoader.displayWithPlaceholder(view_avatar.getContext(), course.getLaoShiTouXiang(), view_avatar,
                R.drawable.icon_avatar);
        view_address.setText(course.getJgJixoXueDian());

        String date = course.getDate();
        String weekName = CalendarUtils.getWeekdayAbbrev(date);
        String startTime = course.getStartTimeStr();
        String endTime = course.getEndTimeStr();
        String time = startTime + "--" + endTime;
        String totalTime = CalendarUtils.hoursBetween(startTime, endTime) + "课时";

        final StringBuilder builder = new StringBuilder();
        // The parts are joined with single spaces in the form "date weekday start--end N课时", where
        // N is what hoursBetween returns for the two time strings.
        builder.append(date).append(" ").append(weekName).append(" ").append(time).append(" ").append(totalTime);
        view_time.setText(builder.toString());

        view_teacher.setText(course.getLaoShiXingMing());
    }
}
