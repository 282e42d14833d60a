/*
 * Lays out up to nine replay tiles in a grid and starts video playback when a tile is clicked.
 * newInstance stores the Replay list and the course, and onCreate reads them back. onViewCreated
 * gathers the nine FrameLayouts into frames, then shows the tiles each Replay needs, tags each
 * tile with its Replay under R.integer.channel_item, and loads its cover and title. A Replay with
 * a videoRecord fills the tile at its own list index, while a Replay with only a recording list
 * fills one tile per recording. onClick maps the tile to an index from 0 to 8, picks the URL and
 * launches NiceVideoPlayerActivity; focus changes scale the tiles.
 */
package com.talretix.tv.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.talretix.tv.R;
import com.talretix.tv.base.BaseFragment2;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.model.bean.MonthCourse;
import com.talretix.tv.model.bean.Recording;
import com.talretix.tv.model.bean.Replay;
import com.talretix.tv.ui.common.ijplayer.NiceVideoPlayerActivity;
import com.talretix.tv.widget.metro.MetroCursorView;
import com.talretix.tv.widget.metro.MetroGridLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseReplayPagerFragment extends BaseFragment2 {

    @BindView(R.id.one)
    FrameLayout one;
    @BindView(R.id.two)
    FrameLayout two;
    @BindView(R.id.three)
    FrameLayout three;
    @BindView(R.id.four)
    FrameLayout four;
    @BindView(R.id.five)
    FrameLayout five;
    @BindView(R.id.six)
    FrameLayout six;
    @BindView(R.id.seven)
    FrameLayout seven;
    @BindView(R.id.eight)
    FrameLayout eight;
    @BindView(R.id.nine)
    FrameLayout nine;
    
    @BindView(R.id.metro_cursor)
    MetroCursorView mMetrocursor;
    @BindView(R.id.metrogridlayout)
    MetroGridLayout mMetroLayout;

    /**
     * Indexes 0 to 8 follow tile order one to nine and are filled in onViewCreated; they are the
     * positions both loops use to place tiles.
     */
    FrameLayout[] frames = new FrameLayout[9];

    MonthCourse course;
    private ArrayList<Replay> replays;

    @OnClick({
            R.id.one, R.id.two, R.id.three,
            R.id.four, R.id.five, R.id.six,
            R.id.seven, R.id.eight, R.id.nine,})
    public void onClick(View view) {

        // The index serves twice: it picks the recording from a list Replay and gives the number
        // shown in brackets in the title.
        int indexz = 0;

        if (view.getId() == R.id.one) {
            indexz = 0;
        } else if (view.getId() == R.id.two) {
            indexz = 1;
        } else if (view.getId() == R.id.three) {
            indexz = 2;
        } else if (view.getId() == R.id.four) {
            indexz = 3;
        } else if (view.getId() == R.id.five) {
            indexz = 4;
        } else if (view.getId() == R.id.six) {
            indexz = 5;
        } else if (view.getId() == R.id.seven) {
            indexz = 6;
        } else if (view.getId() == R.id.eight) {
            indexz = 7;
        } else if (view.getId() == R.id.nine) {
            indexz = 8;
        }
        //每次进来准备播放的视频路径
        Replay replay = (Replay) view.getTag(R.integer.channel_item);
        String luboUrl = replay.getVideoRecord();
        List<Recording> recordingList = replay.getRecordingList();
        //作如下判断，视频录制url为空，则从录制列表里面取正确的录制视频路径
        if (TextUtils.isEmpty(luboUrl)) {
            // A list Replay tags only tiles 0 to size−1, so the index of a tagged tile falls
            // inside the list. If the chosen entry has no URL, luboUrl stays empty.
            if (recordingList != null && recordingList.size() > 0 && !TextUtils.isEmpty(recordingList.get(indexz).getLuBoUrl())) {
                luboUrl = recordingList.get(indexz).getLuBoUrl();
            }
        }


        // For class id "C1", course name "Math" and the third tile, the title is "C1-Math(3)".
        String accurRecordname = course.getClassId() + "-" + course.getCourseName() + "(" + (indexz + 1) + ")";
        // Buy type 1 starts playback with the flag set to true and no notice. Any other buy type
        // starts it with the flag set to false and the free-trial notice.
        if (replay.getBuyType() == 1) {
            NiceVideoPlayerActivity.start(activity, luboUrl, accurRecordname,true ,"");
        } else {
            NiceVideoPlayerActivity.start(activity, luboUrl, accurRecordname,false ,"您可免费试看5分钟");
        }
    }

    @OnFocusChange({R.id.one, R.id.two, R.id.three,
            R.id.four, R.id.five, R.id.six,
            R.id.seven, R.id.eight, R.id.nine,})
    void onItemFocused(View v, boolean hasFocused) {
        // Focus events that arrive after the fragment is detached are ignored.
        if (isDetached()) {
            return;
        }

        if (hasFocused) {
            v.setSelected(true);
            // The selected state follows focus: a focused tile grows to 110% over 200 ms and
            // shrinks back to 100% when it loses focus.
            v.animate().setDuration(200).scaleY(1.1f).scaleX(1.1f);
        } else {
            v.setSelected(false);
            v.animate().setDuration(200).scaleY(1.0f).scaleX(1.0f);
        }
    }

    public static CourseReplayPagerFragment newInstance(ArrayList<Replay> replays, MonthCourse course) {
        CourseReplayPagerFragment fragment = new CourseReplayPagerFragment();
        Bundle bundle = new Bundle();
        // The list goes under the same "agr_courseinfo" key the other fragments use for a single
        // course; here the course goes under "agr_courseinfo_extra".
        bundle.putParcelableArrayList("agr_courseinfo", replays);
        bundle.putParcelable("agr_courseinfo_extra", course);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            replays = getArguments().getParcelableArrayList("agr_courseinfo");
            course = (MonthCourse) getArguments().getParcelable("agr_courseinfo_extra");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_course_replay_pager;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        frames[0] = one;
        frames[1] = two;
        frames[2] = three;
        frames[3] = four;
        frames[4] = five;
        frames[5] = six;
        frames[6] = seven;
        frames[7] = eight;
        frames[8] = nine;

        // Each Replay in the list is checked in turn; CourseReplayFragment always passes a list
        // with exactly one Replay.
        for (int i = 0; i < replays.size(); i++) {
            Replay replay = replays.get(i);

            // A Replay with its own URL takes the tile at its own list index i.
            if (replay != null && !TextUtils.isEmpty(replay.getVideoRecord())) {
                final FrameLayout frame = frames[i];
                frames[i].setVisibility(View.VISIBLE);
                frames[i].setTag(R.integer.channel_item, replay);
                ImageView thumb = (ImageView) frame.findViewById(R.id.image);
                TextView title = (TextView) frame.findViewById(R.id.title);

                GlideImageLoader.displayWithPlaceholderRaw(CourseReplayPagerFragment.this, replay.getLuBoFengMianUrl(), thumb, R.drawable.icon_h_default);
                title.setText(replay.getFileName());
            } else if (replay != null && TextUtils.isEmpty(replay.getVideoRecord()) && replay.getRecordingList() != null && replay.getRecordingList().size() > 0) {


                // One tile per recording
                for (int k = 0; k < replay.getRecordingList().size(); k++) {
                    // A list of three recordings makes tiles one, two and three visible, all with
                    // the same cover and file name; onClick tells them apart by tile index.
                    final FrameLayout frame = frames[k];
                    frames[k].setVisibility(View.VISIBLE);
                    frames[k].setTag(R.integer.channel_item, replay);
                    ImageView thumb = (ImageView) frame.findViewById(R.id.image);
                    TextView title = (TextView) frame.findViewById(R.id.title);

                    GlideImageLoader.displayWithPlaceholderRaw(CourseReplayPagerFragment.this, replay.getLuBoFengMianUrl(), thumb, R.drawable.icon_h_default);
                    title.setText(replay.getFileName());
                }

            }
        }
    }
}
