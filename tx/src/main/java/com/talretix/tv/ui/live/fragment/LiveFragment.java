/*
 * Shows up to six live-course tiles taken from the arg_lives argument. onCreate reads the list,
 * and onViewCreated gathers the six bound layouts into itemViews in order and fills them. Clicks
 * and focus on the same six ids are handled by slot position. Each tile's schedule text comes from
 * buildTimeText, which sorts a course's times by start and picks a summary from its live and
 * schedule type. A focused tile grows by 10% and marks its inner main frame selected.
 */
package com.talretix.tv.ui.live.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.talretix.tv.R;
import com.talretix.tv.base.BaseFragment2;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.model.bean.Live;
import com.talretix.tv.model.bean.LiveTime;
import com.talretix.tv.ui.live.activity.LiveDetailActivity;
import com.talretix.tv.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 *
 * 直播Fragment
 */
public class LiveFragment extends BaseFragment2{

    /**
     * Set only from arguments in onCreate; entry i of this list fills itemViews[i] and is opened
     * by a click on slot i.
     */
    ArrayList<Live> lives;
    @BindView(R.id.one)
    LinearLayout view_one;
    @BindView(R.id.two)
    LinearLayout view_two;
    @BindView(R.id.three)
    LinearLayout view_three;
    @BindView(R.id.four)
    LinearLayout view_four;
    @BindView(R.id.five)
    LinearLayout view_five;
    @BindView(R.id.six)
    LinearLayout view_six;

    /**
     * Index order matches the one to six ids, so list position, tile and click switch all agree.
     */
    private LinearLayout[] itemViews = new LinearLayout[6];//顺序itemViews
    private LayoutInflater inflater;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inflater = LayoutInflater.from(view.getContext());
        itemViews[0] = view_one;
        itemViews[1] = view_two;
        itemViews[2] = view_three;
        itemViews[3] = view_four;
        itemViews[4] = view_five;
        itemViews[5] = view_six;
        // Must follow the array fill above, because renderLives indexes itemViews by list
        // position.
        renderLives();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            lives= getArguments().getParcelableArrayList("arg_lives");
        }
    }
    /**
     * 焦点变化
     */
    @OnFocusChange({ R.id.one, R.id.two, R.id.three , R.id.four, R.id.five,R.id.six})
    void onItemFocused(View view,boolean hasFocus) {
        // Once the fragment is detached, focus changes leave the tile untouched.
        if (isDetached()) {
            return;
        }
        if (hasFocus) {
            FrameLayout main = view.findViewById(R.id.main);
            main.setSelected(true);
            // The tile itself scales to 1.1 over 200 ms while the inner frame shows its selected
            // state.
            view.animate().setDuration(200).scaleY(1.1f).scaleX(1.1f);
        } else {
            // Losing focus runs the reverse step; any exception here is printed and ignored so
            // that focus movement continues.
            try {
                FrameLayout main = view.findViewById(R.id.main);
                main.setSelected(false);
                view.animate().setDuration(200).scaleY(1f).scaleX(1f);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
    @OnClick({ R.id.one, R.id.two, R.id.three ,R.id.four, R.id.five,R.id.six})
    void onItemClick(View view) {
        // Each of the six ids maps to the slot it was filled into by renderLives; 0 remains only
        // for an id outside the six listed.
        int position = 0;
        switch (view.getId()) {
            case R.id.one:
                position = 0;
                break;
            case R.id.two:
                position = 1;
                break;
            case R.id.three:
                position = 2;
                break;
            case R.id.four:
                position = 3;
                break;
            case R.id.five:
                position = 4;
                break;
            case R.id.six:
                position = 5;
                break;
        }
        Live course = lives.get(position);
        if (course != null) {
            // Opens LiveDetailActivity with the course's class id and ERP class id; a null list
            // entry opens nothing.
            startActivity(new Intent(context, LiveDetailActivity.class)
                    .putExtra("agr_course_id", course.getClassId())
                    .putExtra("agr_erp_class_id", course.getErpClassId()));
        }
    }
    private void renderLives() {

        // One tinted drawable is built once and reused as the badge background for every tile
        // whose course has liveType 1.
        Drawable drawableTrapezoidal = getResources().getDrawable(R.drawable.ic_trapezoidal);//直播中图标 梯形
        // SRC_ATOP keeps the drawable's shape and paints the colour only over its opaque pixels.
        drawableTrapezoidal.setColorFilter(Color.parseColor("#5CC147"), PorterDuff.Mode.SRC_ATOP);//设置背景颜色
        // A tile is made visible only for a non-null entry; slots without an entry keep the
        // visibility the layout gives them.
        for (int i = 0; i < lives.size(); i++) {

            Live item = lives.get(i);
            if (item != null) {
                itemViews[i].setVisibility(View.VISIBLE);
                ImageView image = itemViews[i].findViewById(R.id.image);
                LinearLayout tvState = itemViews[i].findViewById(R.id.ll_state);
                // liveType 1 shows the badge, and any other value hides it with GONE so it takes
                // no space.
                if (item.getLiveType() == 1){
                    tvState.setBackgroundDrawable(drawableTrapezoidal);
                    tvState.setVisibility(View.VISIBLE);
                } else {
                    tvState.setVisibility(View.GONE);
                }


                TextView time = itemViews[i].findViewById(R.id.time);
                TextView count = itemViews[i].findViewById(R.id.count);
                TextView title = itemViews[i].findViewById(R.id.title);
                GlideImageLoader.displayWithPlaceholder(this, item.getPicture(), image, R.drawable.icon_h_default);
                // The title joins the class name and the market course name with a double dash.
                title.setText(item.getClassName()+"--"+item.getMarketCourseName());
                time.setText(buildTimeText(item));
                // Counts above 10000 show the capped label: 12500 gives the capped text, while
                // exactly 10000 prints 10000 followed by the buyer suffix.
                count.setText(item.getBaseBuyerNum()>10000?"1万+人购买":item.getBaseBuyerNum()+"人购买");
                // Slots 3 to 5 get the value 2 under the tag_view_postion key; the first three
                // slots are left untagged.
                if(i==3||i==4||i==5){
                    itemViews[i].setTag(R.integer.tag_view_postion, 2);
                }
            }
        }

    }
    /**
     * Builds a tile's schedule line from the course's time list. It returns an empty string when
     * the list is null or empty, or when liveType is not 1 and classScheduleType is neither 1 nor
     * 0.
     */
    private String buildTimeText(Live live) {
        String time = "";
        if (live.getTimeList() != null && !live.getTimeList().isEmpty()) {
            // Sorts the course's own list in place by its start-time strings. This compares text,
            // so it matches time order only while every string uses the same fixed-width pattern,
            // such as yyyy-MM-dd HH:mm:ss.
            Collections.sort(live.getTimeList(), new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    LiveTime p1 = (LiveTime) o1;
                    LiveTime p2 = (LiveTime) o2;
                    return p1.getStartTimeStr().compareTo(p2.getStartTimeStr());
                }
            });
            List<LiveTime> liveTimeList = live.getTimeList();//直播数据
            if (live.getLiveType() == 1) {//直播中
                // Starts from the first entry so the text still has a time when no entry has
                // zhiBoZhuangTai 1; in that case m stays 0.
                LiveTime liveTime = liveTimeList.get(0);//获取第一个数据，为变量定义类型
                long m = 0;
                for (int i = 0, size= liveTimeList.size(); i <size; i++) {
                    if (liveTimeList.get(i).getZhiBoZhuangTai()==1){//找到直播中那个数值
                        // Uses the duration of that entry as computed by DateUtils.minutesBetween,
                        // and stops at the first matching entry.
                        m = DateUtils.minutesBetween(liveTimeList.get(i).getStartTimeStr(), liveTimeList.get(i).getEndTimeStr(), "yyyy-MM-dd HH:mm:ss");//计算直播时间
                        liveTime = liveTimeList.get(i);
                        break;
                    }
                }
                // The text is the recent-course prefix, the word for today, the entry's time text,
                // a space, m and the minutes suffix.
                time = "最近课程：" + "今天"+ liveTime.getTime() + " " +m +"分钟";//获取时间并格式
            } else if (live.getClassScheduleType() == 1) {
                int basePosition = 0;
                Date nowDate = DateUtils.parseDate(DateUtils.currentDateTime(), "yyyy-MM-dd HH:mm:ss");//当前系统时间
                long m = 0;
                // Stops at the first entry whose end is not before now. With three entries where
                // only the first has ended, basePosition becomes 1; if all have ended, it ends on
                // the last entry and m stays 0.
                for (int position = 0, size= liveTimeList.size(); position <size; position++) {//班级所有排课
                    Date classEndDate = DateUtils.parseDate(liveTimeList.get(position).getEndTimeStr(), "yyyy-MM-dd HH:mm:ss");
                    if (classEndDate.before(nowDate)) {
                        //该课程已结束
                        basePosition = position;
                    } else {
                        //该课程未开始或未结束
                        basePosition = position;
                        m = DateUtils.minutesBetween(liveTimeList.get(position).getStartTimeStr(), liveTimeList.get(position).getEndTimeStr(), "yyyy-MM-dd HH:mm:ss");//计算直播时间
                        break;
                    }
                }
                // Shows the chosen entry's start date text and time text, followed by its length
                // in minutes.
                time = "最近课程："+ liveTimeList.get(basePosition).getStartTime() + " " + liveTimeList.get(basePosition).getTime() + " " +m +"分钟";//获取时间并格式
            } else if (live.getClassScheduleType() == 0) {
                // The text spans the first and last start dates of the sorted list and adds the
                // lesson count; for example, five entries give the date range followed by 5 and
                // the lesson suffix.
                LiveTime firstLiveTime = liveTimeList.get(0);//获取第一个数据，为变量定义类型
                LiveTime finalLiveTime = liveTimeList.get(liveTimeList.size() - 1);//获取最后一个数据，为变量定义类型
                String month = firstLiveTime.getStartTime() + "-" + finalLiveTime.getStartTime();//格式时间
                time = month + "  " + liveTimeList.size() + "节课";//获取时间并格式
            }
        }
        return time;
    }
}
