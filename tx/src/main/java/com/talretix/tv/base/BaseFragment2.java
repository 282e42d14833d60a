/*
 * Base fragment for screens built on the Fragmentation SupportFragment. On attach it caches the
 * host Activity and Context, inflates the layout id a subclass returns, binds ButterKnife views
 * once the view exists, and leaves subclass setup to initViews() when the library fires
 * onLazyInitView. Resume and pause report the page to MobclickAgent under the class's simple name,
 * and view teardown releases the root view and unbinds. Static helpers add a hidden
 * EmptyLoadingView to a RelativeLayout, and a reflective helper swaps a ViewPager's scroller to
 * change its paging speed.
 */
package com.talretix.tv.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talretix.tv.util.DurationScroller;
import com.talretix.tv.util.ToastUtils;
import com.talretix.tv.util.ViewUtil;
import com.talretix.tv.widget.metro.EmptyLoadingView;
import com.umeng.analytics.MobclickAgent;

import me.yokeyword.fragmentation.SupportFragment;

import java.lang.reflect.Field;

public abstract class BaseFragment2 extends SupportFragment {
    protected Activity activity;
    protected Context context;
    /**
     * Set to true only in onLazyInitView, just before initViews(), so subclasses can tell whether
     * lazy setup has run.
     */
    protected boolean initialized = false;
    protected View rootView;
    protected EmptyLoadingView loadingView;
    /**
     * Created in onViewCreated and used in onDestroyView without a null check, so the teardown
     * relies on onViewCreated having run first.
     */
    private Unbinder unbinder;
    private String logTag;
    private String pageName;
    @Override
    public void onAttach(Context context) {
        // The cast requires the host context to be an Activity; any other Context throws
        // ClassCastException here.
        this.activity = (Activity) context;
        this.context =  context;
        super.onAttach(context);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The analytics page name and the log tag are both the subclass's simple name, so a
        // subclass named HomeFragment reports and logs as HomeFragment.
        pageName = getClass().getSimpleName();
        logTag = getClass().getSimpleName();
        Log.e(logTag, "onCreate,tag =" + getTag());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id comes from the subclass, and the view is also kept in rootView so
        // onDestroyView can release it.
        rootView = inflater.inflate(getLayoutResId(), null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same pageName, so every resumed page gets a
        // matching end event.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onDestroyView() {
        // The root view is released and the ButterKnife bindings are undone before the superclass
        // tears down the view.
        ViewUtil.release(rootView);
        unbinder.unbind();
        super.onDestroyView();

        Log.e(logTag, "onDestroyView,tag =" + getTag());
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(logTag, "onDestroy,tag =" + getTag());
    }

    /**
     * 标记已初始化并初始化视图
     * @param savedInstanceState
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The flag is set before initViews(), so any code that initViews() triggers already sees
        // the fragment as initialized.
        initialized = true;
        initViews();
    }

    protected abstract int getLayoutResId();

    /**
     * 初始化参数
     */
    protected abstract void initViews();


    /**
     * 设置滑动的速度
     *
     * @param viewpager
     * @param duration
     */
    private void setScrollerDuration(ViewPager viewpager, int duration) {
        try {
            // Reflection on ViewPager's private mScroller field. If the field cannot be found or
            // set, the exception message is shown as a toast and the pager keeps the scroller it
            // already has.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            DurationScroller mScroller = new DurationScroller(viewpager.getContext(), new DecelerateInterpolator());
            mScroller.setScrollDuration(duration);
            scroller.set(viewpager, mScroller);
        } catch (Exception e) {
            ToastUtils.show2(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 设置幻灯片的滚动速度
     *
     */
    protected void setPagerScrollSpeed(ViewPager viewpager) {
        // A fixed duration of 500 is passed to DurationScroller.setScrollDuration for this pager.
        setScrollerDuration(viewpager, 500);
        Log.d(getClass().getSimpleName(), "设置" + viewpager.getId() + "的滑动速度500");
    }

    public static EmptyLoadingView addLoadingView(Context context, RelativeLayout rl_root) {
        return addLoadingViewWithRule(context, rl_root, RelativeLayout.CENTER_IN_PARENT);
    }

    /**
     * The third argument goes straight to addRule, so it must be a RelativeLayout rule verb such
     * as CENTER_IN_PARENT. The view fills its parent and starts GONE, so callers must make it
     * visible themselves.
     */
    public static EmptyLoadingView addLoadingViewWithRule(Context context, RelativeLayout rl_root, int cenetr_in_parent) {
        EmptyLoadingView emptyLoadingView = new EmptyLoadingView(context);
        emptyLoadingView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingParams.addRule(cenetr_in_parent);
        rl_root.addView(emptyLoadingView, loadingParams);
        emptyLoadingView.setVisibility(View.GONE);
        return emptyLoadingView;
    }
}
