/*
 * Base for activities that use two presenters, built on the same lifecycle as BaseActivity. After
 * SimpleActivity binds the layout, onViewsBound runs initViews and then attaches presenterA and
 * presenterB in that order. onDestroy detaches them in the same order before the superclass tears
 * down. Both fields are assigned by BaseActivity2PMembersInjector, and either may be null, in
 * which case it is skipped. Static helpers add a hidden, full-size EmptyLoadingView to a
 * RelativeLayout.
 */
package com.talretix.tv.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talretix.tv.app.App;
import com.talretix.tv.component2.ActivityInjector;
import com.talretix.tv.component2.ActivityComponentImpl;
import com.talretix.tv.di.module.ActivityHolder;
import com.talretix.tv.util.SnackbarUtils;
import com.talretix.tv.widget.metro.EmptyLoadingView;

/**
 * describe: Base of Activity can contains two presenter.
 **/
public abstract class BaseActivity2P<T extends MvpPresenter,V extends MvpPresenter> extends SimpleActivity implements MvpView {

    //创建 Dagger2 Component
    protected ActivityInjector buildComponent() {
        // Builds a fresh component from the app-wide component and the ActivityHolder from
        // createModule, so subclasses can override createModule to change what the graph receives.
        return ActivityComponentImpl.builder()
                .appComponent(App.getAppComponent())
                .activityHolder(createModule())
                .build();
    }

    protected ActivityHolder createModule() {
        return new ActivityHolder(this);
    }



    protected T presenterA;
    protected V presenterB;
    protected EmptyLoadingView emptyView3;

    @Override
    protected void onViewsBound() {
        super.onViewsBound();
        // Views are initialised before either presenter is attached, so callbacks from attachView
        // find bound widgets.
        initViews();
        if (presenterA != null) {
            presenterA.attachView(this);
        }
        // Each presenter is checked on its own, so an activity can use only presenterA and leave
        // presenterB unset.
        if (presenterB != null) {
            presenterB.attachView(this);
        }
    }


    @Override
    protected void onDestroy() {
        // Both presenters are detached before super.onDestroy, which releases and unbinds the
        // views in SimpleActivity.
        if (presenterA != null) {
            presenterA.detachView();
        }
        if (presenterB != null) {
            presenterB.detachView();
        }

        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {
        // Anchors on the root of the inflated layout, the first child of android.R.id.content.
        SnackbarUtils.showSnackbar(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), message);
    }

    @Override
    public void hideLoading() {

    }

    protected abstract void initViews();

    public static EmptyLoadingView createEmptyView5(Context context, RelativeLayout rootRl) {
        // This is the two-argument form of createEmptyView4, centred in the parent.
        return createEmptyView4(context, rootRl, RelativeLayout.CENTER_IN_PARENT);
    }

    public static EmptyLoadingView createEmptyView4(Context context, RelativeLayout rootRl, int garvity) {
        EmptyLoadingView emptyView;
        emptyView = new EmptyLoadingView(context);
        emptyView.setGravity(Gravity.CENTER);
        // Created GONE, so the caller shows it when there is nothing to display.
        emptyView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // garvity is a RelativeLayout rule verb such as CENTER_IN_PARENT, and the full-size view
        // is added last among rootRl's children.
        params.addRule(garvity);
        rootRl.addView(emptyView, params);
        return emptyView;
    }

}
