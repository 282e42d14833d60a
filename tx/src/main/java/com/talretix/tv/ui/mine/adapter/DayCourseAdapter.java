/*
 * Shows one row per MonthCourse for a day: teacher avatar, class and course title, section, grade,
 * subject, room, time range, course type and attachment count. The course's type number picks both
 * the type label and a colour, and that colour tints the type text and fills the row background.
 * Each row stores its position as a tag, and its holder passes that position to an
 * AdapterView.OnItemClickListener on click.
 */
package com.talretix.tv.ui.mine.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.tv.R;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.model.bean.MonthCourse;
import com.talretix.tv.widget.MarqueeTextView;

import java.util.List;

public class DayCourseAdapter extends RecyclerView.Adapter {

    private List<MonthCourse> courses;
    // Indexed by the course's type (getPinKeLeiXing)
    private String[] courseTypeNames = {"一对一", "小组课", "多科强化班", "影课", "托管"};
    /**
     * Parallel to courseTypeNames, and both hold five entries. A type value outside 0 to 4 makes
     * bindCourse throw ArrayIndexOutOfBoundsException.
     */
    private String[] courseTypeColors = {"#FFAD00", "#2A7DE7", "#FF4C4D", "#B740D8", "#FF7200"};

    /**
     * Read once, when each holder is created, so it must be set before the list creates its rows
     * to reach them.
     */
    AdapterView.OnItemClickListener itemClickListener;

    public DayCourseAdapter(List<MonthCourse> courses) {
        this.courses = courses;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public VH createItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so width and height from the item layout's root are
        // not applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_course, null);
        VH itemViewHolder = new VH(itemView, itemClickListener);

        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCourse((VH) holder, position);
    }

    public void bindCourse(VH itemViewHolder, int position) {
        MonthCourse course = courses.get(position);
        // The time range is written as start and end separated by two dashes.
        String duration = course.getStartTimeStr() + "--" + course.getEndTimeStr();
        // Color.parseColor turns the #RRGGBB entry into an opaque colour int used twice below.
        String typeName = courseTypeNames[course.getPinKeLeiXing()];
        int color = Color.parseColor(courseTypeColors[course.getPinKeLeiXing()]);

        GlideImageLoader.displayWithPlaceholder(itemViewHolder.view_avatar.getContext(), course.getLaoShiTouXiang(), itemViewHolder.view_avatar, R.drawable.icon_avatar);
        itemViewHolder.view_title.setText(course.getClassName()+"-"+course.getCourseName());
        itemViewHolder.view_studysection.setText(course.getSectionText());
        itemViewHolder.view_grade.setText(course.getGradeText());
        itemViewHolder.view_subject.setText(course.getSubText());
        itemViewHolder.view_address.setText(course.getJiaoShiMingCheng());
        itemViewHolder.view_time.setText(duration);
        itemViewHolder.view_type.setText(typeName);
        itemViewHolder.view_type.setTextColor(color);
        // INVISIBLE keeps the attachment badge's space when the count is 0, so rows stay aligned.
        // Its text is still set to the count either way.
        if (course.getZiYuanShu() == 0) {
            itemViewHolder.view_fujian.setVisibility(View.INVISIBLE);
        } else {
            itemViewHolder.view_fujian.setVisibility(View.VISIBLE);
        }
        itemViewHolder.view_fujian.setText(course.getZiYuanShu() + "");
        // The whole row takes the type colour, the same one given to the type label.
        itemViewHolder.itemView.setBackgroundColor(color);
        itemViewHolder.view_teacher.setText(course.getLaoShiXingMing());
        // The position tag is what VH.onClick reports, so it must be reset on every bind of a
        // recycled view.
        itemViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }

    static class VH extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.avatar)
        ImageView view_avatar;
        @BindView(R.id.type)
        TextView view_type;
        @BindView(R.id.title)
        MarqueeTextView view_title;
        @BindView(R.id.studysection)
        TextView view_studysection;
        @BindView(R.id.grade)
        TextView view_grade;
        @BindView(R.id.subject)
        TextView view_subject;
        @BindView(R.id.fujian)
        TextView view_fujian;
        @BindView(R.id.time)
        TextView view_time;
        @BindView(R.id.address)
        TextView view_address;
        @BindView(R.id.teacher)
        TextView view_teacher;

        /**
         * Taken from the adapter at construction. It is null when no listener had been set yet, in
         * which case clicks do nothing.
         */
        AdapterView.OnItemClickListener itemClickListener;

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // The tag is cast to Integer, so clicks only work on views that bindCourse has
                // tagged.
                itemClickListener.onItemClick(null, v, (Integer) v.getTag(), 0);
            }
        }

        VH(View itemView, AdapterView.OnItemClickListener itemClickListener) {
            super(itemView);
            this.itemClickListener = itemClickListener;
            itemView.setOnClickListener(this);
            // Binding happens after the click listener is set but within the constructor, so all
            // @BindView fields are filled before the first onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
