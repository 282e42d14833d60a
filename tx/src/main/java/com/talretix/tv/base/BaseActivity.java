/*
 * Base for activities that use one presenter. SimpleActivity.onCreate calls onViewsBound once the
 * layout is bound. Here onViewsBound runs the subclass's initViews and then attaches this activity
 * as the presenter's view, and onDestroy detaches it before the superclass tears the views down.
 * The presenter field is assigned from outside by BaseActivityMembersInjector, and buildComponent
 * builds the injector from the app-wide component plus an ActivityHolder from createModule.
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

public abstract class BaseActivity<T extends MvpPresenter> extends SimpleActivity implements MvpView {

    //创建 Dagger2 Component

    protected ActivityInjector buildComponent() {
        // Each call builds a new component from the app-wide component and the holder that
        // createModule returns, so overriding createModule changes what this activity's graph is
        // given.
        return ActivityComponentImpl.builder()
                .appComponent(App.getAppComponent())
                .activityHolder(createModule())
                .build();
    }

    protected ActivityHolder createModule() {
        return new ActivityHolder(this);
    }


    protected T presenter;
    protected EmptyLoadingView emptyView2;

    @Override
    protected void onViewsBound() {
        super.onViewsBound();
        // initViews runs before attachView so widgets are set up before the presenter can call
        // back into them.
        initViews();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }


    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Detaching comes before super.onDestroy, which in SimpleActivity releases and unbinds
            // the views.
            presenter.detachView();
        }

        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {
        // The snackbar anchors on the first child of the window content frame, which is the root
        // of the layout set in SimpleActivity.onCreate.
        SnackbarUtils.showSnackbar(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), message);
    }

    @Override
    public void hideLoading() {

    }

    protected abstract void initViews();

    public static EmptyLoadingView createEmptyView3(Context context, RelativeLayout rootRl) {
        // For example, createEmptyView3(ctx, root) is the same as createEmptyView2(ctx, root,
        // RelativeLayout.CENTER_IN_PARENT).
        return createEmptyView2(context, rootRl, RelativeLayout.CENTER_IN_PARENT);
    }

    public static EmptyLoadingView createEmptyView2(Context context, RelativeLayout rootRl, int garvity) {
        EmptyLoadingView emptyView;
        emptyView = new EmptyLoadingView(context);
        emptyView.setGravity(Gravity.CENTER);
        // It starts GONE, unlike SimpleActivity.createEmptyView, so the caller must make it
        // visible.
        emptyView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // garvity is a RelativeLayout rule verb such as CENTER_IN_PARENT, not a Gravity constant,
        // and addView adds the view as the last child.
        params.addRule(garvity);
        rootRl.addView(emptyView, params);
        return emptyView;
    }

}
