/*
 * Shows one lesson's details and lets the user enter its live room. The course arrives as the
 * "ARG_INFO" extra, and presenterA.loadLiveRoom fetches its room status. onLiveRoomInfo stores
 * that status in liveRoomInfo and shows or hides the go button. Pressing go checks for an SD card,
 * asks for storage, audio and camera permissions, then builds a room bean and starts
 * LiveRoomActivity2 or explains why it cannot. Three pager pages show info, resources and replay,
 * and focusing a tab switches the page. A DownloadListener event on the RxBus reloads the room
 * status until onDestroy releases the subscription.
 */
package com.talretix.tv.ui.mine.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretix.tv.R;
import com.talretix.tv.base.BaseActivity2P;
import com.talretix.tv.live.LiveRoomContract;
import com.talretix.tv.user.RoomInfoContract;
import com.talretix.tv.model.bean.JiaZhangKeBiaoListBean;
import com.talretix.tv.model.bean.LiveDetail;
import com.talretix.tv.model.bean.LiveRoomInfo;
import com.talretix.tv.model.bean.MonthCourse;
import com.talretix.tv.model.download.DownloadListener;
import com.talretix.tv.data.live.LiveDetailPresenter;
import com.talretix.tv.presenter.login.LiveRoomPresenter;
import com.talretix.tv.ui.common.adapter.ResPagerAdapter;
import com.talretix.tv.ui.common.fragment.ConfirmDialog;
import com.talretix.tv.ui.live.activity.LiveRoomActivity2;
import com.talretix.tv.ui.mine.fragment.CourseInfoFragment;
import com.talretix.tv.ui.mine.fragment.CourseReplayFragment;
import com.talretix.tv.ui.mine.fragment.CourseResFragment;
import com.talretix.tv.util.SdCardUtil;
import com.talretix.tv.util.ToastUtils;
import com.talretix.tv.widget.tablayout.TabLayoutAdapter;
import com.talretix.tv.widget.tablayout.ViewpagerTabLayout;

import io.reactivex.functions.Consumer;

import java.util.List;

public class DayCourseDetailActivity extends BaseActivity2P<LiveRoomPresenter, LiveDetailPresenter> implements LiveRoomContract.View2, RoomInfoContract.View2, ViewpagerTabLayout.OnTabFocusChangeListener {
    @BindView(R.id.view_image)
    ImageView view_image;
    @BindView(R.id.view_title)
    TextView view_title;
    @BindView(R.id.view_studysection)
    TextView view_studysection;
    @BindView(R.id.view_grade)
    TextView view_grade;
    @BindView(R.id.view_subject)
    TextView view_subject;
    @BindView(R.id.view_go)
    Button view_go;
    @BindView(R.id.view_tab)
    ViewpagerTabLayout view_tab;
    @BindView(R.id.view_viewpager)
    ViewPager view_viewpager;
    private ResPagerAdapter pagerAdapter;
    /**
     * Read from the intent in initData and shared by the header, the three page fragments and the
     * go handler.
     */
    private MonthCourse course;
    /**
     * Set only by a successful onLiveRoomInfo. It stays null until then, and the go handler does
     * nothing while it is null.
     */
    private LiveRoomInfo liveRoomInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daycourse_detail;
    }

    @Override
    protected void initData() {
        // Subscribes first, so reload events are handled from the start of the screen's life.
        subscribeRxBus();
        course = getIntent().getParcelableExtra("ARG_INFO");
        if (course!=null)presenterA.loadLiveRoom(course.getErpDaKeBiaoKeCiUuid(), String.valueOf(course.getLanvovexUserId()));
        bindCourseInfo();
        setupViewPager2();
        // The tab layout is set up after the pager, because it attaches to view_viewpager and its
        // TabAdapter counts pages through pagerAdapter.
        setupTabLayout();
    }

    @OnClick(R.id.view_go)
    public void onGoClick(View view) {
        // Without an SD card the handler stops before any permission request.
        if (!SdCardUtil.isSdCardMounted()) {
            ToastUtils.show2("未安装SD卡，无法进入直播间");
            return;
        }
        // The subscriber receives one Boolean for the whole permission set, and the room is only
        // entered when it is true.
        new com.permissions.rx.PermissionRequester(this).request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.BROADCAST_STICKY", "android.permission.WAKE_LOCK",
                "android.permission.RECORD_AUDIO", "android.permission.CAMERA").subscribe(new Consumer() {
            @Override
            public void accept(Object obj) throws Exception {
                onPermissionResult((Boolean) obj);
            }

            public void onPermissionResult(Boolean aBoolean) throws Exception {

                if (aBoolean) {
                    // Nothing happens if the room status has not loaded yet.
                    if (course != null&&liveRoomInfo!=null) {

                        JiaZhangKeBiaoListBean room_info = new JiaZhangKeBiaoListBean();
                        room_info.setBanJiMingCheng(course.getClassName());
                        room_info.setErpDaKeBiaoKeCiUuid(course.getErpDaKeBiaoKeCiUuid());
                        room_info.setIsHaveQuanXian(1);
                        room_info.setLaoShiLanvoVexId(liveRoomInfo.getLaoShiLanvovexId());
                        room_info.setLaoShiXingMing(course.getLaoShiXingMing());
                        room_info.setKeChengMingCheng(course.getCourseName());
                        // Status 1 enters the room: platform 0 uses startLiveWithoutLimit and any
                        // other platform uses startLive. Status 2 shows a dialog asking to retry
                        // later, 3 shows a dialog that the course has ended, and any other value
                        // shows a toast that the teacher is not live.
                        if (liveRoomInfo.getZhiBoZhuangTai() == 1) {
                            if (liveRoomInfo.getZhiBoPingTai() == 0) {
                                LiveRoomActivity2.startLiveWithoutLimit(DayCourseDetailActivity.this, room_info, liveRoomInfo, null);
                            } else {
                                LiveRoomActivity2.startLive(DayCourseDetailActivity.this, room_info, liveRoomInfo, null);
                            }
                        } else if (liveRoomInfo.getZhiBoZhuangTai() == 2) {
                            ConfirmDialog.newInstance("老师切换平台中,请稍后重试").show(getSupportFragmentManager(), ConfirmDialog.class.getSimpleName());
                        } else if (liveRoomInfo.getZhiBoZhuangTai() == 3) {
                            ConfirmDialog.newInstance("该课程已结束").show(getSupportFragmentManager(), ConfirmDialog.class.getSimpleName());
                        }else{
                            ToastUtils.show2("老师未直播");
                        }
                    }
                } else {
                    ToastUtils.show2("权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                }
            }
        });
    }

    private void bindCourseInfo(){
        view_title.setText(course.getClassName()+"-"+course.getCourseName());
        view_studysection.setText(course.getSectionText());
        view_grade.setText(course.getGradeText());
        view_subject.setText(course.getSubText());
    }

    private void setupViewPager2(){
        pagerAdapter = new ResPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(CourseInfoFragment.newInstance(course), R.drawable.market_res_detail_select, "课程信息");
        pagerAdapter.addFragment(CourseResFragment.newInstance(course), R.drawable.keci_res_select, "课次资源");
        pagerAdapter.addFragment(CourseReplayFragment.newInstance(course), R.drawable.keci_playback_select, "课次回放");
        view_viewpager.setAdapter(pagerAdapter);
        // With three pages a limit of 3 keeps every fragment alive, so switching tabs does not
        // recreate them.
        view_viewpager.setOffscreenPageLimit(3);
        view_viewpager.setCurrentItem(0);
        view_viewpager.addOnPageChangeListener(pageChangeListener);
    }

    private void setupTabLayout(){
        TabAdapter adapter = new TabAdapter();
        view_tab.setupViewPager(view_viewpager);
        view_tab.setAdapter(adapter);
        view_tab.setTabSideMargin(0);
        view_tab.setOnTabFocusChangeListener(this);
    }

    private class TabAdapter extends TabLayoutAdapter {
        @Override
        public int getItemLayoutId() {
            return R.layout.item_tab_course;
        }

        @Override
        public int getCount() {
            return pagerAdapter.getCount();
        }

        @Override
        public void bindView(View view, final int position) {
            LinearLayout itemview = (LinearLayout) view.findViewById(R.id.itemview);
            TextView title = (TextView) view.findViewById(R.id.txt_title);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            title.setText(pagerAdapter.getPageTitle(position));
            imageView.setImageResource(pagerAdapter.getPageIcon(position));
            // Focusing a tab item selects its page in the pager. Errors from the switch are only
            // printed.
            itemview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    try {
                        view_viewpager.setCurrentItem(position);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Only logs page and scroll changes and affects no state.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            com.open.androidtvwidget.utils.OPENLOG.D("onPageSelected position:" + position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            com.open.androidtvwidget.utils.OPENLOG.D("onPageScrolled position:" + position + " positionOffset:" + positionOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    com.open.androidtvwidget.utils.OPENLOG.D("SCROLL_STATE_IDLE");
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    com.open.androidtvwidget.utils.OPENLOG.D("SCROLL_STATE_DRAGGING");
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    com.open.androidtvwidget.utils.OPENLOG.D("SCROLL_STATE_SETTLING");
                    break;
            }
        }
    };

    @Override
    public void onTabFocusChange(View view, int position, boolean hasFocus) {
        // Skips updates while the activity is finishing or when no tab view is given. The selected
        // state of the title and icon follows focus.
        if (isFinishing()||view==null)return;
        TextView title = (TextView) view.findViewById(R.id.txt_title);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        try {
            if (hasFocus) {
                title.setSelected(true);
                imageView.setSelected(true);
            } else if (!isFinishing()) {
                title.setSelected(false);
                imageView.setSelected(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        // Injects this activity's dependencies through the component that buildComponent returns.
        buildComponent().inject(this);
    }

    @Override
    public void onLiveRoomInfo(int type, String message, LiveRoomInfo info) {
        // Only code 1 replaces liveRoomInfo. Status 1 shows the go button, statuses 0, 2 and 3
        // remove it with GONE, and any other status leaves it as it was. A different code hides it
        // with INVISIBLE, which keeps its space in the layout.
        if (info.getCode() == 1) {
            liveRoomInfo = info;
            if (info.getZhiBoZhuangTai() == 1) {
                view_go.setVisibility(View.VISIBLE);
            } else if (info.getZhiBoZhuangTai() == 2) {
                view_go.setVisibility(View.GONE);//"老师切换平台中,请稍后重试"
            } else if (info.getZhiBoZhuangTai() == 3) {
                view_go.setVisibility(View.GONE);//"该课程已结束"
            } else if (info.getZhiBoZhuangTai() == 0) {
                view_go.setVisibility(View.GONE);
            }
        }else{
            view_go.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLiveDetails(int type, String message, List<LiveDetail> info) {

    }

    private void subscribeRxBus() {
        // Bound to this activity so that unsubscribeRxBus can release it by the same key. Each
        // DownloadListener event repeats the room-status request made in initData.
        com.michaelflisar.rxbus2.RxBusBuilder.create(DownloadListener.class).withBound(this).subscribe(new Consumer() {
            @Override
            public void accept(Object obj) throws Exception {
                onRxEvent((DownloadListener) obj);
            }

            public void onRxEvent(DownloadListener event) {
                if(course!=null){
                    presenterA.loadLiveRoom(course.getErpDaKeBiaoKeCiUuid(), String.valueOf(course.getLanvovexUserId()));
                }
            }
        });

    }

    private void unsubscribeRxBus() {
        com.michaelflisar.rxbus2.rx.RxDisposableManager.unsubscribe(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the bus subscription before the base class tears down, so no reload reaches a
        // destroyed screen.
        unsubscribeRxBus();
        super.onDestroy();
    }
}
