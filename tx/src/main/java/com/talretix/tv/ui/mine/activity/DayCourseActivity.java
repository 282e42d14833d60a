/*
 * Shows one day's lessons. The day's schedule comes from the "DAY_COURSE" extra and supplies the
 * title (date plus weekday) and a lesson count. Its MonthCourse list is split by start time into a
 * morning and an afternoon MetroRecyclerView. An empty section is hidden, and the empty view
 * reports when both are empty. After 500 ms the first morning item takes focus, or the first
 * afternoon item if there is no morning. Clicking an item opens DayCourseDetailActivity with that
 * course under "ARG_INFO".
 */
package com.talretix.tv.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.base.SimpleActivity;
import com.talretix.tv.model.bean.MonthCourse;
import com.talretix.tv.model.bean.SchedulesResponse;
import com.talretix.tv.ui.mine.adapter.DayCourseAdapter;
import com.talretix.tv.util.CalendarUtils;
import com.talretix.tv.widget.MetroRecyclerView;

import java.util.ArrayList;

public class DayCourseActivity extends SimpleActivity {
    @BindView(R.id.view_content)
    RelativeLayout view_content;
    @BindView(R.id.view_title)
    TextView view_title;
    @BindView(R.id.view_count)
    TextView view_count;
    @BindView(R.id.view_recyclerview1)
    MetroRecyclerView view_recyclerview1;
    @BindView(R.id.view_recyclerview2)
    MetroRecyclerView view_recyclerview2;
    @BindView(R.id.view_afternoon)
    LinearLayout view_afternoon;
    @BindView(R.id.view_moring)
    LinearLayout view_moring;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_day_course;
    }

    @Override
    protected void initData() {
        // Loading shows before any data is read and is replaced by showResult once both lists are
        // built.
        emptyView = createEmptyView(this, view_content);
        emptyView.showLoading(true);

        Intent intent= getIntent();
        final SchedulesResponse.Schedules schedules = intent.getParcelableExtra("DAY_COURSE");
        String week = CalendarUtils.getWeekdayAbbrev(schedules.getDate());
        view_title.setText(schedules.getDate()+" "+week+"课次");
        String count_text = "当日课次：";
        // A null list counts as 0, so the label still gets a number.
        count_text += schedules.getList()==null?0:schedules.getList().size();
        view_count.setText(count_text);
        final ArrayList<MonthCourse> morning_list = new ArrayList<>();
        final ArrayList<MonthCourse> after_list = new ArrayList<>();
        // Each item goes to exactly one list: a start of "12:00" or later puts it in after_list,
        // anything else in morning_list.
        if (schedules.getList()!=null && !schedules.getList().isEmpty()){
            for (MonthCourse item : schedules.getList()){
                if (isAfternoon(item.getStartTimeStr())){
                    after_list.add(item);
                }else{
                    morning_list.add(item);
                }
            }
        }

        // The afternoon focus effect stays off while the screen is built. It is switched on after
        // the delayed task has focused a morning item, or straight away when there is no morning
        // list.
        view_recyclerview2.setChildFocusEffect(false);

        showCourses(morning_list, view_recyclerview1);
        showCourses(after_list, view_recyclerview2);

        if (morning_list.isEmpty())view_moring.setVisibility(View.GONE);
        else view_moring.setVisibility(View.VISIBLE);

        if (after_list.isEmpty())view_afternoon.setVisibility(View.GONE);
        else view_afternoon.setVisibility(View.VISIBLE);

        if (morning_list.isEmpty() && after_list.isEmpty()){
            emptyView.showResult(false, false, "暂无相关课次~");
        }else {
            emptyView.showResult(true, false);
        }

        if (!morning_list.isEmpty()){
            // The 500 ms delay lets the adapter set in showCourses lay out its children before
            // getChildAt(0) is read.
            view_recyclerview1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view_recyclerview1!=null){
                        View view = view_recyclerview1.getChildAt(0);
                        view.requestFocus();
                        // A lone item is scaled to 1.1 over 200 ms.
                        if (morning_list.size()==1){
                            view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
                        }
                        view_recyclerview2.setChildFocusEffect(true);
                    }
                }
            }, 500);
        }else if (!after_list.isEmpty()){
            view_recyclerview2.setChildFocusEffect(true);
            view_recyclerview2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view_recyclerview2!=null){
                        View view = view_recyclerview2.getLayoutManager().findViewByPosition(0);
                        view.requestFocus();
                        if (after_list.size()==1){
                            view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
                        }
                    }
                }
            }, 500);
        }
    }

    /**
     * Compares strings, which follows clock order only for zero-padded 24-hour "HH:mm" values. For
     * example, "09:30" sorts before "12:00" and is morning, while "12:00" and "14:05" are
     * afternoon.
     */
    private boolean isAfternoon(String start_time){
        if(start_time.compareTo("12:00") >= 0) {//开始时间>=12点
            return true;
        }
        return false;
    }

    /**
     * Spacing and centring are applied even to an empty list, but a null or empty list then gets
     * no adapter. Position n in the click listener opens courses.get(n) from the same list the
     * adapter shows.
     */
    private void showCourses(final ArrayList<MonthCourse> courses, MetroRecyclerView recyclerView){
        recyclerView.setItemSpacing(0, 50);
        recyclerView.setSelectedItemAtCentered(true);
        recyclerView.setSelectedItemOffset(111, 111);
        if (courses ==null || courses.isEmpty())return;
        DayCourseAdapter adapter = new DayCourseAdapter(courses);
        adapter.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MonthCourse course = courses.get(position);
                Intent intent = new Intent(DayCourseActivity.this, DayCourseDetailActivity.class);
                intent.putExtra("ARG_INFO", course);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
