/*
 * Feeds a RecyclerView month grid: the first seven positions are weekday header cells, and every
 * later position shows one CalendarDate. A date cell is styled by whether it is in the shown
 * month, whether it is today and whether it sits at a bottom corner, and it shows the count of its
 * scheduled lessons. Row height comes from the parent's height, split over six date rows below the
 * header. A click on a date cell reports its adapter position, which includes the seven header
 * slots, to an AdapterView.OnItemClickListener.
 */
package com.talretix.tv.ui.mine.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talretix.tv.R;
import com.talretix.tv.model.bean.SchedulesResponse;
import com.talretix.tv.model.bean.calendar.CalendarDate;
import com.talretix.tv.util.CalendarUtils;
import com.talretix.tv.widget.CalendarItem;

import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type values are static and mutable, yet getItemViewType and onCreateViewHolder
     * both compare against them, so the two must stay in step.
     */
    public static int typeIndicator = 0;
    public static int typeDay = 1;
    /**
     * Indexed directly by header position 0 to 6, so the week starts on Sunday.
     */
    String[] weekDayNames = {"SUN日", "MON一", "TUE二", "WED三", "THU四", "FRI五", "SAT六"};
    private List<CalendarDate> dates;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Computed once, from the first header holder created while the value is still 0. For example,
     * a 660 px list with a 60 px indicator gives (660 - 60) / 6 = 100 px per date row.
     */
    private int cellHeight;
    private RecyclerView recyclerView;
    /**
     * Overwritten on every date bind, so it holds the schedules of whichever cell was bound last,
     * not those of a particular day.
     */
    public SchedulesResponse.Schedules schedules;

    public CalendarAdapter(List<CalendarDate> dates) {
        this.dates = dates;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CalendarViewHolder viewHolder;
        // The parent is cast to RecyclerView and kept. This relies on the adapter only ever being
        // attached to a RecyclerView.
        this.recyclerView = (RecyclerView) parent;
        if (viewType == typeIndicator) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_indicator, parent, false);

            // Header holders get no click listener, so tapping a weekday name reports nothing.
            if (this.cellHeight == 0) {
                int indicatorHeight = (int) parent.getResources().getDimension(R.dimen.calendar_indicator_height);
                int recyclerHeight = parent.getHeight();
                int actualHeight = recyclerHeight - indicatorHeight;
                cellHeight = actualHeight / 6;
            }
            viewHolder = new CalendarViewHolder(view, null);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar, parent, false);
            viewHolder = new CalendarViewHolder(view, onItemClickListener);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The first seven cells are the weekday headers
        if (position >= 7)
            this.bindCell(holder, dates.get(position - 7), position);
        else
            this.bindCell(holder, null, position);
    }

    @Override
    public int getItemCount() {
        // Seven extra items are always counted for the header row, even when dates is null or
        // empty.
        return (dates == null ? 0 : dates.size()) + 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 6 are headers and all later positions are dates. This matches the
        // dates.get(position - 7) offset in onBindViewHolder.
        return position < 7 ? typeIndicator : typeDay;
    }

    /**
     * Serves both cell kinds; model is null for headers and is cast to CalendarDate for date
     * cells. The header background picks left, right or centre shapes so that positions 0 and 6
     * get the rounded top corners.
     */
    private <T> void bindCell(RecyclerView.ViewHolder rcHolder, T model, int position) {

        Resources res = rcHolder.itemView.getContext().getResources();

        if (this.getItemViewType(position) == CalendarAdapter.typeIndicator) {
            TextView dayNameTextView = (TextView) rcHolder.itemView.findViewById(R.id.day_of_week);
            dayNameTextView.setText(weekDayNames[position]);
            if (position == 0) {
                dayNameTextView.setBackgroundDrawable(res.getDrawable(R.drawable.rect_calendar_indicator_left));
            } else if (position == 6) {
                dayNameTextView.setBackgroundDrawable(res.getDrawable(R.drawable.rect_calendar_indicator_right));
            } else {
                dayNameTextView.setBackgroundDrawable(res.getDrawable(R.drawable.rect_calendar_indicator_center));
            }
        } else {
            // The adapter position, not the date index, is stored as the tag. A click listener
            // must therefore subtract 7 to index dates.
            rcHolder.itemView.setTag(position);
            CalendarDate date = (CalendarDate) model;
            CalendarItem calendarItem = (CalendarItem) rcHolder.itemView;

            if (date.isInThisMonth()) {
                calendarItem.dayText.setTextColor(res.getColor(R.color.text_color_this_month));
                calendarItem.setBackgroundDrawable(res.getDrawable(R.drawable.selector_calendar_this_month_center));
                // The centre background is set first and then replaced for corner cells, so only
                // the two bottom corner cells differ.
                if (isLeftEdge(position)) {
                    calendarItem.setBackgroundDrawable(res.getDrawable(R.drawable.selector_calendar_this_monthr_left));
                }
                if (isRightEdge(position)) {
                    calendarItem.setBackgroundDrawable(res.getDrawable(R.drawable.selector_calendar_this_month_right));
                }
            } else {
                calendarItem.dayText.setTextColor(res.getColor(R.color.text_color_other_month));
                calendarItem.setBackgroundDrawable(res.getDrawable(R.drawable.selector_calendar_other_month_center));
                if (isLeftEdge(position)) {
                    calendarItem.setBackgroundDrawable(res.getDrawable(R.drawable.selector_calendar_other_month_left));
                }
                if (isRightEdge(position)) {
                    calendarItem.setBackgroundDrawable(res.getDrawable(R.drawable.selector_calendar_other_month_right));
                }
            }
            // Today is matched field by field against CalendarUtils' current date. Only when that
            // day falls in the shown month does the cell become activated and take focus, so a
            // spill-over copy of today from a neighbouring month stays plain.
            if (date.getSolar().solarYear == CalendarUtils.currentYear() && date.getSolar().solarMonth == CalendarUtils.currentMonth() && date.getSolar().solarDay == CalendarUtils.currentDay()) {
                calendarItem.dayText.setText("今天");
                if (date.isInThisMonth()) {
                    calendarItem.setActivated(true);
                    calendarItem.requestFocus();
                }
            } else {
                calendarItem.dayText.setText("" + date.getSolar().solarDay);
                calendarItem.setActivated(false);
            }
            // When schedules is null, the label text is emptied but its visibility is left as the
            // recycled view had it.
            schedules = date.kebiao;
            if (schedules != null) {
                // A null list inside schedules counts as zero lessons, which hides the label.
                int scheduleCount = schedules.getList() == null ? 0 : schedules.getList().size();
                if (scheduleCount > 0) {
                    calendarItem.lunarDayText.setText(scheduleCount + "节课");
                    calendarItem.lunarDayText.setVisibility(View.VISIBLE);
                } else {
                    calendarItem.lunarDayText.setVisibility(View.GONE);
                }
            } else {
                calendarItem.lunarDayText.setText("");
            }

            // The computed row height is applied to every date cell, so six date rows fill the
            // space below the header.
            rcHolder.itemView.getLayoutParams().height = cellHeight;
        }

    }


    /**
     * Positions are always below getItemCount, so the offset is count minus position, and the last
     * seven positions form the bottom row. With 42 dates the count is 49, and positions 42 to 48
     * give offsets 7 down to 1.
     */
    public boolean isInLastRow(int position) {
        int offset = Math.abs(position - getItemCount());
        return offset <= 7 && offset >= 1;
    }

    /**
     * Offset 7 is the first cell of the bottom row; in the 49-item example that is position 42.
     */
    public boolean isLeftEdge(int position) {
        return isInLastRow(position) && Math.abs(position - getItemCount()) == 7;
    }

    /**
     * Offset 1 is the last item; in the 49-item example that is position 48.
     */
    public boolean isRightEdge(int position) {
        return isInLastRow(position) && Math.abs(position - getItemCount()) == 1;
    }


    /**
     * Receives the adapter's click listener at creation, so changing it later with
     * setOnItemClickListener only affects holders created afterwards.
     */
    static class CalendarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView dayOfWeekView;
        CalendarItem calendarItem;
        AdapterView.OnItemClickListener clickListener;

        public CalendarViewHolder(View itemView, AdapterView.OnItemClickListener onItemClickListener) {
            super(itemView);
            dayOfWeekView = (TextView) itemView.findViewById(R.id.day_of_week);
            calendarItem = (CalendarItem) itemView.findViewById(R.id.calendar_item);
            this.clickListener = onItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The tag set in bindCell becomes the position argument; the AdapterView argument
                // is null and the id is always 0.
                clickListener.onItemClick(null, v, (Integer) v.getTag(), 0);
            }
        }
    }


}
