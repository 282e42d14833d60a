/*
 * Lists class sessions as cards labelled trial, playback, live or a date and time range, and opens
 * the matching player or the live callback when a card is tapped. Each label is derived on every
 * bind from the session's status fields. Each row view holds a single click listener in its tag,
 * which is pointed at the current label and position whenever the row is bound again.
 * insertSchedule puts a trial session at index 0, which shifts lesson numbering by one, while
 * liveIndex and limitTrial feed the click handling and the player start.
 */
package com.talretix.tv.ui.live.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.tv.R;
import com.talretix.tv.model.bean.ClassSchedule;
import com.talretix.tv.model.bean.Recording;
import com.talretix.tv.ui.common.ijplayer.NiceVideoPlayerActivity;
import com.talretix.tv.ui.common.ijplayer.NiceVideoPlayerActivityCommon;
import com.talretix.tv.util.ChineseNumberUtils;
import com.talretix.tv.util.DateUtils;
import com.talretix.tv.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list itself rather than a copy, so insertSchedule also changes the list
     * the caller passed in.
     */
    List<ClassSchedule> schedules;

    Activity activity;
    LiveClickListener listener;
    boolean limitTrial;

    private int itemWidth;
    private int itemHeight;
    private boolean hasTrialItem;

    /**
     * -1 means no live index has been set. Otherwise, a tap on a date-labelled card past this
     * index shows the not-started toast.
     */
    int liveIndex = -1;

    public interface LiveClickListener {
        public void onLiveClick();
    }

    public ScheduleAdapter(Activity a, ArrayList<ClassSchedule> data) {

        schedules = data;
        activity = a;

    }

    public void setListener(LiveClickListener listener) {
        this.listener = listener;
    }


    static class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView imageView;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.state)
        TextView state;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Height follows the parent's current height and width uses a 20:12 ratio, e.g. 300 high gives
     * 500 wide. A parent not yet laid out gives 0, and bindItemView then keeps the inflated
     * params.
     */
    public VH createItemHolder(ViewGroup parent, int viewType) {

        itemHeight = parent.getHeight();
        itemWidth = itemHeight * 20 / 12;

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, null, false);

        return new VH(view);
    }

    public void bindItemView(final VH holder,
                             final int position) {

        if (itemWidth != 0) {
            holder.itemView.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
        }

        final ClassSchedule schedule = schedules.get(position);

        // Only the card at slot 0 counts as trial, and only after insertSchedule has set
        // hasTrialItem.
        boolean trial = hasTrialItem && position == 0;

        // playback: not a fake live, and either a video record or recordings of a lesson that is not live
        boolean playback = schedule.getIsFalseLive() != 1
                && (!TextUtils.isEmpty(schedule.getVideoRecord())
                || schedule.getRecordingList() != null && schedule.getRecordingList().size() > 0 && schedule.getZhiBoZhuangTai() != 1);


        // A status of 1 means the session is live.
        boolean live = schedule.getZhiBoZhuangTai() == 1;

        // Default label, kept when no trial, playback or live case applies.
        String label = schedule.getMonthDay() + " " + schedule.getStartTime() + "--" + schedule.getEndTime();

        // Trial wins over playback and playback over live. For example, a live session with a
        // video record and a fake-live value other than 1 is shown as playback, while a fake-live
        // session with status 1 is shown as live.
        if (trial) {
            label = "试听课";
        } else if (playback) {
            label = "课程回放";
        } else if(live){
            label = "正在直播";
        }
        holder.state.setText(label);

        // With a trial card, position 1 becomes lesson 1; without one, position 0 does, so the
        // lesson numbers never count the trial.
        if(hasTrialItem){
            if(position == 0){
                holder.title.setText(schedule.getCourseName());
            }else{
                String prefix = "第" + ChineseNumberUtils.toChineseNumber(position) + "节";
                holder.title.setText(prefix + " "+schedule.getCourseName());
            }
        }else if(!hasTrialItem){
            String prefix = "第" + ChineseNumberUtils.toChineseNumber(position+1) + "节";
            holder.title.setText(prefix + " "+schedule.getCourseName());
        }

        // A null tag means this view has no listener yet. Recycled views keep theirs and only get
        // new field values.
        if (holder.itemView.getTag() == null) {

            // label and position below are the listener's own fields, updated on rebind
            final ItemClickListener clickListener = new ItemClickListener() {
                @Override
                public void onClick(View v) {

                    // Branches compare the label strings, so a tap follows whatever label the row
                    // got at its last bind.
                    if (label.equals("试听课")) {
                        String url = schedules.get(position).getAuditionClassVideo();
                        String title = holder.title.getText().toString();
                        NiceVideoPlayerActivityCommon.start(activity,url,title);
                        return;
                    } else if (label.equals("课程回放")) {
                        // Uses the video record first and falls back to the first recording's URL.
                        // If both are empty, the empty URL goes to the player along with
                        // limitTrial and the hint text.
                        String url = schedules.get(position).getVideoRecord();
                        if (TextUtils.isEmpty(url)) {
                            List<Recording> recordingList = schedules.get(position).getRecordingList();
                            if (recordingList != null && recordingList.size() > 0) {
                                String luBoUrl = recordingList.get(0).getLuBoUrl();
                                if (!TextUtils.isEmpty(luBoUrl)) {
                                    url = luBoUrl;
                                }
                            }
                        }
                        String title = holder.title.getText().toString();
                        NiceVideoPlayerActivity.start(activity,url,title, limitTrial, "您可免费试看5分钟");
                        return;
                    }else if (label.equals("正在直播")){

                        // A real live session goes to the listener. A fake live one plays its
                        // recorded URL like playback. With no listener set, a tap on a live card
                        // does nothing.
                        if (listener != null && schedules.get(position).getIsFalseLive()!=1){
                            listener.onLiveClick();


                        }else if(listener != null && schedules.get(position).getIsFalseLive() ==1){
                            String liveUrl = schedules.get(position).getVideoRecord();
                            if (TextUtils.isEmpty(liveUrl)) {
                                List<Recording> recordingList = schedules.get(position).getRecordingList();
                                if (recordingList != null && recordingList.size() > 0 && !TextUtils.isEmpty(recordingList.get(0).getLuBoUrl())) {
                                    liveUrl = recordingList.get(0).getLuBoUrl();
                                }
                            }
                            String title = holder.title.getText().toString();
                            NiceVideoPlayerActivity.start(activity,liveUrl,title, limitTrial, "您可免费试看5分钟");
                        }
                    }else {

                        Date date = null;

                        if (schedules.get(position).getStartTimeStr() != null) {
                            date = DateUtils.parseDate(schedules.get(position).getStartTimeStr(), "yyyy-MM-dd HH:mm:ss");
                        }

                        // A date-labelled card past the live index, or one whose parsed start time
                        // is still ahead, shows the same not-started toast. In any other case the
                        // tap does nothing.
                        if (liveIndex != -1 && position > liveIndex) {
                            ToastUtils.show2("上课时间未到，敬请期待！");
                        } else if (date != null && DateUtils.isAfterNow(date)) {
                            ToastUtils.show2("上课时间未到，敬请期待！");
                        }

                    }

                }
            };

            // Fields are filled before the listener is attached, so the first tap already sees the
            // current label and position.
            clickListener.label = label;
            clickListener.position = position;

            holder.itemView.setOnClickListener(clickListener);
            holder.itemView.setTag(clickListener);

        }else{
            ItemClickListener tag = (ItemClickListener) holder.itemView.getTag();
            tag.label = label;
            tag.position = position;
        }

    }

    /**
     * Each call adds another card at the front, but only index 0 is treated as trial. The index
     * passed in is compared with adapter positions, which include the trial card.
     */
    public void insertSchedule(ClassSchedule schedule, int index, boolean limitTrial) {
        this.liveIndex = index;
        this.limitTrial = limitTrial;
        hasTrialItem = true;
        schedules.add(0, schedule);
        notifyDataSetChanged();
    }

    /**
     * A full refresh makes every row rebind, so labels and listener fields pick up the new values.
     */
    public void updateLiveState(int index, boolean limitTrial){
        this.liveIndex = index;
        this.limitTrial = limitTrial;
        notifyDataSetChanged();
    }


    /**
     * Inner and abstract: each instance supplies onClick, and the two fields are read inside it,
     * which lets one listener per row be reused across binds.
     */
    abstract class ItemClickListener implements View.OnClickListener{

        String label;
        int position;

    }

    public void setLimitTrial(boolean limitTrial){
        this.limitTrial = limitTrial;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return schedules == null ? 0 : schedules.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((VH)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

}
