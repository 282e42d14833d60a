/*
 * Shows a dialog fragment listing the lessons of a LiveDetail passed in through fragment
 * arguments, optionally headed by one audition row, with two click handlers that forward to a
 * DoubleClickListener and then dismiss. newInstance packs the title and LiveDetail into arguments,
 * and onCreate unpacks them. onCreateView then inflates the layout, sets the heading, binds the
 * click handlers with ButterKnife and fills the list. setupRecyclerView builds displayList, which
 * the nested adapter keeps by reference, so rows added after the adapter is constructed appear
 * once it is notified. The adapter renders each row as one text line plus a bracketed status tag.
 */
package com.talretix.tv.ui.live.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.tv.R;
import com.talretix.tv.model.bean.ClassSchedule;
import com.talretix.tv.model.bean.LiveDetail;
import com.talretix.tv.ui.common.listener.DoubleClickListener;
import com.talretix.tv.util.ChineseNumberUtils;
import com.talretix.tv.util.DateDisplayUtils;

import java.util.ArrayList;

public class BuyListDialog extends com.github.lany192.blurdialog.BlurDialogFragment {

    private String title = "";
    private Activity activity;
    private LiveDetail liveDetail;
    private ArrayList<ClassSchedule> schedules;
    private DoubleClickListener clickListener;
    private ClassAdapter adapter;


    public BuyListDialog() {
        // Required empty public constructor
    }

    private android.os.Handler handler = new Handler();


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the Mdialog theme. This must happen in onCreate, before the dialog is created,
        // to take effect.
        setStyle(STYLE_NORMAL, R.style.Mdialog);

        if (getArguments() != null) {
            title = getArguments().getString("agr_title");
            liveDetail = getArguments().getParcelable("agr_classschedules");
            // schedules stays null when the list is null or empty, so only the audition row (if
            // any) is shown.
            if (liveDetail != null && liveDetail.getClassScheduleList() != null && !liveDetail.getClassScheduleList().isEmpty())
                schedules = (ArrayList<ClassSchedule>) liveDetail.getClassScheduleList();
        }


    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Requesting the feature has to come before the dialog's content is set, which is why it
        // runs first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_buy_course_list, container);
        TextView title_tx = (TextView) view.findViewById(R.id.title);
        title_tx.setText("课次确认" + title);


        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Binding here wires the @OnClick handlers below to views in this layout.
        ButterKnife.bind(this, view);

        setupRecyclerView(recyclerView);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return super.onCreateDialog(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any pending callbacks on the handler so none run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }


    public void setClickListener(DoubleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The listener is optional; the dialog dismisses whether or not one is set.
     */
    @OnClick
    void onPClilc(View view) {
        if (clickListener != null)
            clickListener.onPrimaryClick(view);
        dismiss();
    }

    @OnClick
    void onNClilc(View view) {
        if (clickListener != null)
            clickListener.onSecondaryClick(view);
        dismiss();
    }

    public static BuyListDialog newInstance(String title, LiveDetail classSchedule) {
        BuyListDialog fragment = new BuyListDialog();
        Bundle args = new Bundle();
        args.putString("agr_title", title);
        // A null LiveDetail is simply not stored, so onCreate reads null and the list starts
        // empty.
        if (classSchedule != null)
            args.putParcelable("agr_classschedules", classSchedule);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the context as an Activity for building the layout manager. This assumes the host
        // context is an Activity.
        activity = (Activity) context;
    }


    /**
     * Backing list for the adapter; it holds the synthetic audition row at index 0 when one
     * exists, followed by the schedules.
     */
    private ArrayList<ClassSchedule> displayList;

    private void setupRecyclerView(RecyclerView recyclerView) {

        displayList = new ArrayList<>();
        adapter = new ClassAdapter(displayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // With an audition video, a synthetic first row carries that video and the audition title.
        // For example, with three schedules the list holds four rows: the audition row at index 0
        // and the schedules at indices 1 to 3.
        if (liveDetail != null && !TextUtils.isEmpty(liveDetail.getAuditionClassVideo())) {
            ClassSchedule schedule = new ClassSchedule();
            schedule.setAuditionClassVideo(liveDetail.getAuditionClassVideo());
            schedule.setCourseName(liveDetail.getAuditionClassTitle());
            displayList.add(schedule);
            if (schedules != null)
                displayList.addAll(schedules);
            // setLiveStatus also turns on audition mode and notifies the adapter, which is what
            // refreshes the rows added above.
            adapter.setLiveStatus(liveDetail.getIsHaveLive());
        } else {
            if (schedules != null)
                displayList.addAll(schedules);
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }


    static class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.VH> {

        ArrayList<ClassSchedule> schedules;
        /**
         * Stores the value passed to setLiveStatus; it stays -1 until that is called.
         */
        int liveStatus = -1;
        /**
         * True only after setLiveStatus. It tells the binder that row 0 is the audition row and
         * that numbering starts at position rather than position + 1.
         */
        boolean auditionEnabled;

        ClassAdapter(ArrayList<ClassSchedule> schedules) {
            this.schedules = schedules;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // 给ViewHolder设置布局文件
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_buy_coure_lits, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, final int position) {
            // 给ViewHolder设置元素
            ClassSchedule schedule = schedules.get(position);
            String className = schedule.getClassName();
            String dateDisplay = DateDisplayUtils.formatDateDisplay(schedule.getStartTimeStr(), true);
            String s = schedule.getStartTime();
            String e = schedule.getEndTime();
            String chineseWeekday = DateDisplayUtils.getChineseWeekday(schedule.getStartTimeStr());
            String classIMdx;

            // In audition mode row 0 shows only its course name. Later rows are numbered by their
            // raw position, so the row at index 1 becomes lesson 1.
            if (auditionEnabled) {
                // 0试听
                if (position == 0) {
                    holder.title.setText(schedule.getCourseName());
                } else {
                    classIMdx = "第" + ChineseNumberUtils.toChineseNumber(position) + "节";
                    String s1 = dateDisplay + " " + s + "-" + e + " " + chineseWeekday + " " + classIMdx + " " + className;
                    holder.title.setText(s1);
                }
            } else {
                if (!auditionEnabled) {
                    // Without an audition row, numbering is shifted by one, so the row at index 0
                    // becomes lesson 1.
                    classIMdx = "第" + ChineseNumberUtils.toChineseNumber(position + 1) + "节";
                    String s1 = dateDisplay + " " + s + "-" + e + " " + chineseWeekday + " " + classIMdx + " " + className;
                    holder.title.setText(s1);
                }
            }

            // The tag is chosen by priority: audition first, then replay, then live.
            boolean isAudition = position == 0 && auditionEnabled;
            // A replay needs getIsFalseLive() not equal to 1, plus either a video record or a
            // non-empty recording list while getZhiBoZhuangTai() is not 1. For example, with
            // IsFalseLive 0, an empty video record, two recordings and ZhiBoZhuangTai 1, isReview
            // is false and isLive is true. A non-empty video record with status 1 still counts as
            // a replay.
            boolean isReview = schedule.getIsFalseLive() != 1 && (!TextUtils.isEmpty(schedule.getVideoRecord()) || (schedule.getRecordingList() != null && schedule.getRecordingList().size() > 0 && schedule.getZhiBoZhuangTai() != 1));
            boolean isLive = schedule.getZhiBoZhuangTai() == 1;
            String state = "";
            if (isAudition) {
                state = "试听课";
            } else if (isReview) {
                state = "课程回放";
            } else if (isLive) {
                state = "正在直播";
            }
            // An empty state is written explicitly so a recycled holder does not keep a previous
            // row's tag. A non-empty state is wrapped in brackets.
            if (TextUtils.isEmpty(state)) {
                state = "";
            } else {
                state = "【" + state + "】";
            }

            holder.state.setText(state);
        }

        @Override
        public int getItemCount() {
            // Guards against a null list so the RecyclerView sees zero rows instead of failing.
            return schedules == null ? 0 : schedules.size();// 返回元素个数
        }


        /**
         * Besides storing the status, this is the only place that switches the adapter into
         * audition mode, and it rebinds all rows.
         */
        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
            auditionEnabled = true;
            notifyDataSetChanged();
        }


        static class VH extends RecyclerView.ViewHolder {
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.state)
            TextView state;


            public VH(View itemView) {
                super(itemView);
                // Fills the title and state fields from the row layout through their @BindView
                // annotations.
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
