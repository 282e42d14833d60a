/*
 * Shows one resource in detail by hosting a child fragment chosen from the resource type passed to
 * newInstance. onCreate reads the type, id and flag from the arguments and registers with
 * EventBus. onCreateView wires the zoom buttons. onActivityCreated then calls showType, which puts
 * the matching child into fl_container and keeps it in mCurrentFragment. Zoom buttons and
 * BrisatoEvent key codes both reach that child through the null-guarded helpers, and the EventBus
 * registration ends in onDestroy.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.ZoomControls;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.avtivity.ActivityShiJuan_Fragment4_Native_UI;
import com.lanvovex.marketresource.tv.parent.avtivity.ActivityShiTi_Fragment3_Native_UI;
import com.lanvovex.marketresource.tv.parent.avtivity.ActivityXueXiDan_Fragment5_Native_UI;
import com.lanvovex.marketresource.tv.parent.base.BaseFragment;
import com.lanvovex.marketresource.tv.parent.event.BrisatoEvent;
import com.lanvovex.marketresource.tv.parent.util.DisplayUtil;
import com.lanvovex.marketresource.tv.parent.view.ScrollWebView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class MyResourceDetailFragment extends BaseFragment implements ScrollWebView.OnScrollChangeListener {
    /**
     * Argument keys for the bundle built in newInstance and read back in onCreate; ARG_PARAM2
     * carries ziyuanId even though its key is "url".
     */
    private static final String ARG_PARAM1 = "ziyuanLeixing";
    private static final String ARG_PARAM2 = "url";
    private static final String ARG_PARAM3 = "isLanvovex";
    static final int MOVESTEP = 20;
    public boolean error;
    FrameLayout fl_container;
    private View mView;
    /**
     * Resource type kept as an Integer; it is unboxed when onActivityCreated passes it to
     * showType, which takes an int.
     */
    private Integer ziyuanLeixing;
    private String ziyuanId;
    private boolean isLanvovex;
    private ScrollView scrollView;
    ZoomControls zoomcontrol;

    int mCurrent;

    float zoom = 1;
    /**
     * Child shown in fl_container; null until showType handles a type, and replaced on every
     * handled call.
     */
    private BaseResourceDetailFragment mCurrentFragment;

    /**
     * x轴移动距离
     */
    float moveDistanceX = 0;
    private int moveDistanceY = 0;
    boolean openDrawer = false;
    int screenWidth;

    /**
     * @param ziyuanLeixing
     * @return A new instance of fragment MyResourceDetailFragment.
     */
    public static MyResourceDetailFragment newInstance(Integer ziyuanLeixing, String ziyuanId, boolean isLanvovex) {
        MyResourceDetailFragment fragment = new MyResourceDetailFragment();
        Bundle args = new Bundle();
        // putInt unboxes ziyuanLeixing, so a null type throws NullPointerException here; creating
        // instances through this factory is what gives onCreate its arguments.
        args.putInt(ARG_PARAM1, ziyuanLeixing);
        args.putString(ARG_PARAM2, ziyuanId);
        args.putBoolean(ARG_PARAM3, isLanvovex);
        fragment.setArguments(args);
        return fragment;
    }

    public MyResourceDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three fields keep their defaults, which leaves ziyuanLeixing null
        // for the showType call in onActivityCreated.
        if (getArguments() != null) {
            ziyuanLeixing = getArguments().getInt(ARG_PARAM1);
            ziyuanId = getArguments().getString(ARG_PARAM2);
            isLanvovex = getArguments().getBoolean(ARG_PARAM3);
        }
        // Paired with unregister in onDestroy, so onEvent receives BrisatoEvent for the fragment's
        // whole life, including after its view is destroyed.
        EventBus.getDefault().register(this);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_myresource_detail, container, false);
        zoomcontrol = (ZoomControls) mView.findViewById(R.id.zoomcontrol);
        fl_container = (FrameLayout) mView.findViewById(R.id.fl_container);
        zoomcontrol.setIsZoomInEnabled(true);
        zoomcontrol.setIsZoomOutEnabled(true);
        screenWidth = DisplayUtil.getScreenMetrics(getActivity()).x;
        // Both buttons go through the null-guarded helpers below, so presses before showType has
        // set a child are ignored.
        zoomcontrol.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomOut();
            }
        });
        zoomcontrol.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomIn();
            }
        });
        return mView;
    }

    private void moveDown() {

    }

    private void moveUp() {

    }

    /**
     * mCurrentFragment is only set in showType, which runs from onActivityCreated. Before that, or
     * for an unhandled type, it is null and the zoom call does nothing.
     */
    private void zoomOut() {
        if (mCurrentFragment != null) {
            mCurrentFragment.zoomOut();
        }
    }

    private void zoomIn() {
        if (mCurrentFragment != null) {
            mCurrentFragment.zoomIn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page session that onResume started under the same class name, so each resumed
        // stretch counts as one page.
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // showType runs here because its transaction needs fl_container, which exists once
        // onCreateView has inflated the layout.
        showType(ziyuanLeixing);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void finish() {
        // Pops the top entry of this fragment's child back stack; the replace transactions in
        // showType do not add entries to that stack.
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void clearMemery() {
        mCurrentFragment.clearMemery();
    }


    private void showType(int leixing) {
        // mCurrent records the requested type even when no case matches. Each case builds the
        // child from ziyuanId, replaces whatever fl_container held and commits. For example, type
        // 3 puts an ActivityShiTi_Fragment3_Native_UI in the container, and only type 2 also
        // passes isLanvovex. A type such as 6 leaves the container and mCurrentFragment as they
        // were.
        mCurrent = leixing;
        switch (leixing) {

            case 1://教案
                mCurrentFragment = ActivityJiaoAn_Fragment1_New.newInstance(ziyuanId);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mCurrentFragment).commit();

                break;
            case 2://视频
                mCurrentFragment = ActivityShiPin_Fragment2_New.newInstance(ziyuanId, isLanvovex);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mCurrentFragment).commit();
                break;
            case 3://试题
                mCurrentFragment = ActivityShiTi_Fragment3_Native_UI.newInstance(ziyuanId);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mCurrentFragment).commit();
                break;
            case 4://试卷
                mCurrentFragment = ActivityShiJuan_Fragment4_Native_UI.newInstance(ziyuanId);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mCurrentFragment).commit();
                break;
            case 5:
                mCurrentFragment = ActivityXueXiDan_Fragment5_Native_UI.newInstance(ziyuanId);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mCurrentFragment).commit();
                break;
            case 7: //课件
                mCurrentFragment = ActivityKejian_Fragment1_New.newInstance(ziyuanId);
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_container, mCurrentFragment)
                        .commit();
                break;
        }
    }

    public boolean webViewCanGoBack() {
        // Always reports that there is no page to go back to; webViewGoBack does nothing.
        return false;
    }

    public void webViewGoBack() {
    }

    /**
     * EventBus finds this handler by its onEvent name and calls it for each posted BrisatoEvent.
     * KEYCODE_DEL zooms in and KEYCODE_SPACE zooms out through the null-guarded helpers, and any
     * other key is ignored.
     */
    public void onEvent(BrisatoEvent event) {
        int keycode = event.keycode;
        if (keycode == KeyEvent.KEYCODE_DEL) {
            zoomIn();
        }
        if (keycode == KeyEvent.KEYCODE_SPACE) {
            zoomOut();
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onPageEnd(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onPageTop(int l, int t, int oldl, int oldt) {

    }

    /**
     * Plain event carrying one string, stored in data.
     */
    public static class TestEvent {
        String data;

        public TestEvent(String str) {
            data = str;
        }
    }

}
