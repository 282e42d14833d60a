/*
 * Shows up to nine course resources of one month course as a grid of tiles, and clicking a tile
 * fires an ACTION_VIEW intent for that resource's detail URI. newInstance stores the list and the
 * MonthCourse in the arguments, and onCreate reads them back. initViews fills each tile from the
 * list entry at the same index and tags the tile with that entry. A click reads the tag: an entry
 * whose IsTuiSong is 1 opens its detail at once, and any other entry goes through
 * presenter.loadNewPush, whose answer arrives in onTuiSong. selectedRes and selectedResId carry
 * the clicked entry from onClick to onTuiSong.
 */
package com.talretix.tv.ui.mine.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.user.TuiSongContract;
import com.talretix.tv.model.bean.CourseRes;
import com.talretix.tv.model.bean.MonthCourse;
import com.talretix.tv.model.bean.MyResource;
import com.talretix.tv.model.bean.NewTuiSongResponse;
import com.talretix.tv.presenter.login.PushPresenter;
import com.talretix.tv.util.FileIconUtils;
import com.talretix.tv.util.ToastUtils;
import com.talretix.tv.widget.metro.MetroCursorView;
import com.talretix.tv.widget.metro.MetroGridLayout;

import java.util.ArrayList;

public class CourseResPagerFragment extends BaseFragment<PushPresenter> implements TuiSongContract.View2 {

    @BindView(R.id.mBoundary)
    MetroCursorView mMetrocursor;

    @BindView(R.id.metroLayout)
    MetroGridLayout mMetroLayout;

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

    /**
     * Holds the nine tiles in order, so list index i maps to tile i; it is filled in initViews and
     * holds only nulls before that.
     */
    FrameLayout[] frameSlots = new FrameLayout[9];

    /**
     * Argument keys shared by newInstance and onCreate, so both sides must use the same strings.
     */
    private static final String ARG_LIST = "agr_course_res";
    private static final String ARG_MONTHCOURSE = "agr_monthcourse";

    private ArrayList<CourseRes> courseResList;
    MonthCourse monthCourse;


    /**
     * Passes the data through the arguments bundle rather than a constructor, so the list and
     * MonthCourse are restored when the system recreates the fragment; both are stored as
     * Parcelables.
     */
    public static CourseResPagerFragment newInstance(ArrayList<CourseRes> dataList, MonthCourse monthCourse) {
        CourseResPagerFragment fragment = new CourseResPagerFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_LIST, dataList);
        args.putParcelable(ARG_MONTHCOURSE, monthCourse);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Gives D-pad focus feedback: the focused tile is marked selected and grows to 110% over 200
     * ms, and losing focus scales it back to 1. The isDetached check skips this once the fragment
     * has left its activity.
     */
    @OnFocusChange
    void onItemFocused(View view, boolean focused) {
        if (isDetached())
            return;
        if (focused) {
            view.setSelected(true);
            view.animate().setDuration(200).scaleY(1.1f).scaleX(1.1f);
        } else {
            view.setSelected(false);
            view.animate().setDuration(200).scaleY(1f).scaleX(1f);

        }
    }

    @OnClick
    public void onClick(View view) {
        // The tag is set in initViews; tiles without a CourseRes have a null tag, so the
        // instanceof check makes clicks on them do nothing.
        Object bean = view.getTag(R.integer.channel_item);
        if (bean instanceof CourseRes) {
            CourseRes courseRes = (CourseRes) bean;
            // Stored before the request because onTuiSong only receives the response and rebuilds
            // the MyResource from the clicked entry.
            selectedRes = courseRes;
            selectedResId = courseRes.getWoDeZiYuanId();
            if(courseRes.getIsTuiSong()==1){//已推送的资源直接打开详情
                MyResource myResource = new MyResource();
                // An entry that was already pushed opens under its XueShengWoDeZiYuanId, not the
                // WoDeZiYuanId that is sent with a push request.
                myResource.setWoDeZiYuanId(courseRes.getXueShengWoDeZiYuanId());
                myResource.setBiaoTi(courseRes.getZiYuanBiaoTi());
                myResource.setLeiXing(courseRes.getZiYuanLeiXing());
                myResource.setXueKe(courseRes.getXueKe());
                myResource.setNianJi(courseRes.getNianJi());
                myResource.setZiYuanTuPian(courseRes.getZiYuanTuPian());

                String resId = myResource.getWoDeZiYuanId();
                String uriString = "kocalcontent://myRes/detail?resType=" + myResource.getLeiXing() + "&resId=" + resId;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(uriString));
                // The cast selects the Parcelable overload of putExtra, so the receiver reads the
                // extra under the key "extra" as a Parcelable.
                intent.putExtra("extra", (Parcelable) myResource);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }else{
                // Asks the presenter to push the resource for the cached user and the month
                // course's LanvovexUserId; the outcome arrives in onTuiSong. Both monthCourse and
                // the cached user are dereferenced here, so neither may be null.
                presenter.loadNewPush(courseRes.getWoDeZiYuanId(), App.getCachedUser().getYongHuId(), monthCourse.getLanvovexUserId());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            courseResList = getArguments().getParcelableArrayList(ARG_LIST);
            monthCourse = getArguments().getParcelable(ARG_MONTHCOURSE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_course_res_pager;
    }

    @Override
    protected void initViews() {
        // frameSlots is filled from the bound views first, because the loop below reads it by
        // index.
        frameSlots[0] = one;
        frameSlots[1] = two;
        frameSlots[2] = three;
        frameSlots[3] = four;
        frameSlots[4] = five;
        frameSlots[5] = six;
        frameSlots[6] = seven;
        frameSlots[7] = eight;
        frameSlots[8] = nine;
        // Entry i goes to tile i, so the list may hold at most nine entries or frameSlots[i] is
        // out of range. Tiles past the end of the list keep the visibility the layout gives them
        // and get no tag.
        for (int i = 0; i < courseResList.size(); i++) {
            CourseRes courseRes = courseResList.get(i);
            // Set before the null check, so a null entry leaves the tile's tag null and onClick
            // ignores that tile.
            frameSlots[i].setTag(R.integer.channel_item, courseRes);
            if (courseRes != null) {
                frameSlots[i].setVisibility(View.VISIBLE);
                frameSlots[i].setTag(R.integer.channel_item, courseRes);
                ImageView image = (ImageView) frameSlots[i].findViewById(R.id.image);
                TextView title = (TextView) frameSlots[i].findViewById(R.id.title);
                TextView studysection = (TextView) frameSlots[i].findViewById(R.id.studysection);
                TextView grade = (TextView) frameSlots[i].findViewById(R.id.grade);
                TextView subject = (TextView) frameSlots[i].findViewById(R.id.subject);
                // The icon is chosen by resource type, and App turns the grade and subject codes
                // into display names.
                image.setImageResource(FileIconUtils.getTypeIcon(courseRes.getZiYuanLeiXing()));
                title.setText(courseRes.getZiYuanBiaoTi());
                grade.setText(App.getGradeName(courseRes.getNianJi()));
                subject.setText(App.getSubjectName(courseRes.getXueKe()));
            }
        }
    }

    /**
     * Written by onClick just before loadNewPush and read by onTuiSong; they hold only the most
     * recent click.
     */
    CourseRes selectedRes;
    String selectedResId;

    @Override
    public void onTuiSong(int code, String msg, NewTuiSongResponse response) {
        if (code == 1) {
            MyResource myResource = new MyResource();
            myResource.setBiaoTi(selectedRes.getZiYuanBiaoTi());
            myResource.setLeiXing(selectedRes.getZiYuanLeiXing());
            myResource.setXueKe(selectedRes.getXueKe());
            myResource.setNianJi(selectedRes.getNianJi());
            myResource.setZiYuanTuPian(selectedRes.getZiYuanTuPian());
            // Code 1 prefers the id the response returns and falls back to selectedResId when that
            // id is null or empty. For example, a response id "s1" gives resId=s1, while an empty
            // one gives the clicked entry's WoDeZiYuanId.
            if (!TextUtils.isEmpty(response.getXueShengWoDeZiYuanId())) {
                myResource.setWoDeZiYuanId(response.getXueShengWoDeZiYuanId());
            } else {
                myResource.setWoDeZiYuanId(selectedResId);
            }
            String resId = myResource.getWoDeZiYuanId();
            String uriString = "kocalcontent://myRes/detail?resType=" + myResource.getLeiXing() + "&resId=" + resId;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uriString));
            intent.putExtra("extra", (Parcelable) myResource);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (code == -3) {
            MyResource myResource = new MyResource();
            myResource.setBiaoTi(selectedRes.getZiYuanBiaoTi());
            myResource.setLeiXing(selectedRes.getZiYuanLeiXing());
            myResource.setXueKe(selectedRes.getXueKe());
            myResource.setNianJi(selectedRes.getNianJi());
            myResource.setZiYuanTuPian(selectedRes.getZiYuanTuPian());
            // Code -3 always uses selectedResId and reads nothing from the response.
            myResource.setWoDeZiYuanId(selectedResId);

            String resId = myResource.getWoDeZiYuanId();
            String uriString = "kocalcontent://myRes/detail?resType=" + myResource.getLeiXing() + "&resId=" + resId;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uriString));
            intent.putExtra("extra", (Parcelable) myResource);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtils.show2(msg);
        }
    }

    @Override
    protected void initViews2() {
        buildComponent().inject(this);
    }

}
