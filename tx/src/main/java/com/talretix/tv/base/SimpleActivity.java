/*
 * Root of the activity hierarchy. onCreate sets up crash reporting, inflates getLayoutId, binds
 * views with ButterKnife, calls onViewsBound, registers with App and finally runs initData, so
 * subclasses load data after views are bound and presenters attached. onResume and onPause report
 * page start and end to analytics under the class's simple name. onDestroy releases the view tree,
 * unregisters from App and unbinds. It also offers a reflective ViewPager speed tweak and a helper
 * that adds a full-size EmptyLoadingView to a RelativeLayout.
 */
package com.talretix.tv.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.util.DurationScroller;
import com.talretix.tv.util.ViewUtil;
import com.talretix.tv.widget.metro.EmptyLoadingView;
import com.umeng.analytics.MobclickAgent;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Field;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class SimpleActivity extends SupportActivity {

    protected EmptyLoadingView emptyView;
    protected Activity activity;

    private String simpleName;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached so that onResume and onPause report the same page name.
        simpleName = getClass().getSimpleName();
        Fabric.with(this, new Crashlytics());
        // setContentView must come before bind, because ButterKnife looks views up in the inflated
        // layout.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        activity = this;
        // This is the hook where the BaseActivity variants run initViews and attach presenters, so
        // it must come after binding.
        onViewsBound();
        App.getInstance().addActivity(this);
        // initData is called last, after views are bound and presenters attached.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd in onPause are paired under the same name for each visible
        // period.
        MobclickAgent.onPageStart(simpleName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(simpleName);
        MobclickAgent.onPause(this);
    }

    /**
     * 获取布局文件
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();


    protected void onViewsBound() {

    }

    @Override
    protected void onDestroy() {
        // The views are released while they still exist, before unbind clears the bound fields and
        // before super.onDestroy.
        ViewUtil.release(findViewById(android.R.id.content));
        App.getInstance().removeActivity(this);
        unbinder.unbind();
        super.onDestroy();
    }

    @Override

    public int getDefaultFragmentBackground() {
        // Default background for fragments started by this activity.
        return R.drawable.shape_transparent;
    }

    //给ViewPager设置mScroller从而改变滑动速度
    private void setScrollerDuration(ViewPager viewPager, int duration) {
        Field field;
        try {
            // mScroller is a private ViewPager field; if it cannot be found or set, the exception
            // is printed and the pager keeps its own scroller.
            field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            DurationScroller scroller = new DurationScroller(viewPager.getContext(), new DecelerateInterpolator());
            scroller.setScrollDuration(duration);
            field.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置ViewPager的scrollerDuration
     */
    protected void setScrollSpeed(ViewPager viewPager) {
        // Every pager passed here gets a fixed 600 ms scroll duration.
        setScrollerDuration(viewPager, 600);
        Log.d(this.getClass().getSimpleName(), "设置" + viewPager.getId() + "的滑动速度" + 600);
    }


    public static EmptyLoadingView createEmptyView(Context context, RelativeLayout rootRl) {
        // Centred variant: the same as passing RelativeLayout.CENTER_IN_PARENT.
        return createEmptyView(context, rootRl, RelativeLayout.CENTER_IN_PARENT);
    }

    public static EmptyLoadingView createEmptyView(Context context, RelativeLayout rootRl, int garvity) {
        EmptyLoadingView emptyView;
        emptyView = new EmptyLoadingView(context);
        // Unlike createEmptyView2, createEmptyView4 and createEmptyView6, this helper leaves the
        // view visible.
        emptyView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The full-size view is added as rootRl's last child, with garvity used as a
        // RelativeLayout rule.
        params.addRule(garvity);
        rootRl.addView(emptyView, params);
        return emptyView;
    }
}
