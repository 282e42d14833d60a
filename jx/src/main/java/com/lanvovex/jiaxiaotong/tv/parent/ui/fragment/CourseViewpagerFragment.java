package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.WoDeKeBiaoDianShiBanDayResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.CourseDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One half of a day's timetable (morning or afternoon): its lessons as focusable rows with time,
 * course, class and teacher, each opening its detail, or a note that there are none.
 */
public class CourseViewpagerFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_LIST = "args_list";

    private LinearLayout list;

    /** A half without lessons yet, for the day and organisation given. */
    public static CourseViewpagerFragment newInstance(String date, String type) {
        return new CourseViewpagerFragment();
    }

    public static CourseViewpagerFragment newInstanceWithList(ArrayList<WoDeKeBiaoDianShiBanDayResult.WoDeKeBiaoListBean> lessons) {
        CourseViewpagerFragment fragment = new CourseViewpagerFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_LIST, lessons);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        ArrayList<WoDeKeBiaoDianShiBanDayResult.WoDeKeBiaoListBean> lessons = getArguments() == null ? null
                : (ArrayList<WoDeKeBiaoDianShiBanDayResult.WoDeKeBiaoListBean>) getArguments().getSerializable(ARG_LIST);
        if (lessons == null || lessons.isEmpty()) {
            TextView none = new TextView(getActivity());
            none.setText("暂无课程");
            list.addView(none);
        } else {
            for (WoDeKeBiaoDianShiBanDayResult.WoDeKeBiaoListBean lesson : lessons) {
                Button row = new Button(getActivity());
                row.setText(lesson.getQiShiShiJian() + "-" + lesson.getJieZhiShiJian() + " " + lesson.getKeChengMingCheng()
                        + " " + lesson.getBanJiMingCheng() + " " + lesson.getLaoShiXingMing());
                row.setTag(lesson);
                row.setOnClickListener(this);
                list.addView(row);
            }
        }
        return list;
    }

    /** A lesson opens its detail. */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(getActivity(), CourseDetailActivity.class).putExtra("AGR_COURSE", (Serializable) v.getTag()));
    }

    /** Moves the focus to the first lesson; false when there is none. */
    public boolean focusFirstLesson() {
        return list != null && list.getChildAt(0) instanceof Button && list.getChildAt(0).requestFocus();
    }
}
