/*
 * Base for activities that use three presenters, following BaseActivity's pattern. After
 * SimpleActivity binds the layout, onViewsBound runs initViews and then attaches presenterA,
 * presenterB and presenterC in that order. onDestroy detaches them in the same order before the
 * superclass releases the views. The fields are assigned by BaseActivity3PMembersInjector, and
 * each null presenter is skipped both on attach and on detach. Static helpers add a hidden,
 * full-size EmptyLoadingView to a RelativeLayout.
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
 * describe: Base of Activity can contains three presenter.
 **/
public abstract class BaseActivity3P<T extends MvpPresenter, V extends MvpPresenter, X extends MvpPresenter>
        extends SimpleActivity
        implements MvpView {

    //创建 Dagger2 Component
    protected ActivityInjector buildComponent() {
        // Each call assembles a new component from the app-wide component and the ActivityHolder
        // that createModule returns.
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
    protected X presenterC;

    /**
     * A per-activity slot for an empty or loading view, separate from the emptyView inherited from
     * SimpleActivity.
     */
    protected EmptyLoadingView emptyView4;

    @Override
    protected void onViewsBound() {
        super.onViewsBound();
        // initViews comes first, so every presenter attaches to a view whose widgets are already
        // set up.
        initViews();
        if (presenterA != null) {
            presenterA.attachView(this);
        }
        if (presenterB != null) {
            presenterB.attachView(this);
        }
        // The null checks let a subclass leave any of the three presenters unset.
        if (presenterC != null) {
            presenterC.attachView(this);
        }
    }


    @Override
    protected void onDestroy() {
        // All three are detached before super.onDestroy releases and unbinds the view tree.
        if (presenterA != null) {
            presenterA.detachView();
        }
        if (presenterB != null) {
            presenterB.detachView();
        }
        if (presenterC != null) {
            presenterC.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {
        // Shows the snackbar on the root view of the layout that SimpleActivity.onCreate inflated.
        SnackbarUtils.showSnackbar(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), message);
    }

    @Override
    public void hideLoading() {

    }

    protected abstract void initViews();

    public static EmptyLoadingView createEmptyView7(Context context, RelativeLayout rootRl) {
        // Same as createEmptyView6 with RelativeLayout.CENTER_IN_PARENT.
        return createEmptyView6(context, rootRl, RelativeLayout.CENTER_IN_PARENT);
    }

    public static EmptyLoadingView createEmptyView6(Context context, RelativeLayout rootRl, int garvity) {
        EmptyLoadingView emptyView;
        emptyView = new EmptyLoadingView(context);
        emptyView.setGravity(Gravity.CENTER);
        // Starts GONE, so the caller decides when it appears.
        emptyView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The rule is a RelativeLayout verb such as CENTER_IN_PARENT, applied to a view that fills
        // rootRl.
        params.addRule(garvity);
        rootRl.addView(emptyView, params);
        return emptyView;
    }

}
