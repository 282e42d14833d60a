package com.talretix.tv.ui.live.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talretix.tv.app.App;
import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.component2.ActivityComponentImpl;
import com.talretix.tv.component2.ActivityInjector;
import com.talretix.tv.di.module.ActivityHolder;
import com.talretix.tv.util.SnackbarUtils;
import com.talretix.tv.widget.metro.EmptyLoadingView;

/**
 * Base activity for screens with up to two presenters, layered on the Home-key tracking. After
 * views are bound, subclasses fill presenter and extraPresenter in injectComponent, and each
 * non-null presenter is attached to this view. Each is detached again in onDestroy. The class also
 * shows messages as snackbars and offers helpers that add a hidden, full-size EmptyLoadingView to
 * a RelativeLayout.
 */
public abstract class CompatHomeKeyActivity2p<T extends MvpPresenter,V extends MvpPresenter> extends CompatHomeKeyActivity implements MvpView {

    protected T presenter;

    protected V extraPresenter;

    protected EmptyLoadingView loadingView;

    /**
     * Combines the app-wide component with the module from createModule, which subclasses may
     * override to supply a different ActivityHolder.
     */
    protected ActivityInjector buildComponent() {
        return  ActivityComponentImpl.builder()
                .appComponent(App.getAppComponent())
                .activityModule(createModule())
                .build();
    }

    protected ActivityHolder createModule(){
        return new ActivityHolder(this);
    }

    @Override
    protected void onViewsBound() {
        super.onViewsBound();
        // Injection has to come first. Otherwise both presenter fields are still null at this
        // point and neither is attached.
        injectComponent();
        if (presenter!=null) {
            presenter.attachView(CompatHomeKeyActivity2p.this);
        }
        if (extraPresenter!=null){
            extraPresenter.attachView(CompatHomeKeyActivity2p.this);
        }
    }

    protected abstract void injectComponent();

    @Override
    protected void onDestroy() {
        // Presenters are detached before super.onDestroy, while the view they hold is still alive.
        if (presenter!=null) {
            presenter.detachView();
        }
        if (extraPresenter!=null){
            extraPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {
        // The snackbar is anchored on the first child of the content frame, which is the
        // activity's own root layout view.
        SnackbarUtils.showSnackbar(((ViewGroup)findViewById(android.R.id.content)).getChildAt(0), message);
    }

    @Override
    public void hideLoading() {

    }

    public static  EmptyLoadingView createLoadingView(Context context, RelativeLayout rootView){
       return createLoadingView(context, rootView,RelativeLayout.CENTER_IN_PARENT);
    }

    /**
     * rule is a RelativeLayout rule verb such as CENTER_IN_PARENT. The view starts GONE, so
     * callers must make it visible themselves.
     */
    public static  EmptyLoadingView createLoadingView(Context context, RelativeLayout rootView, int rule){
        EmptyLoadingView loadingView=new EmptyLoadingView(context);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(rule);
        rootView.addView(loadingView,layoutParams);
        return loadingView;
    }

}
