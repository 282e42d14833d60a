/*
 * Base for fragments that use four presenters, built on BaseFragment2. onViewCreated runs
 * initViews4, attaches presenterA through presenterD in order, then calls super. onDestroyView
 * detaches them in the same order before the superclass destroys the view. buildComponent wires a
 * FragmentInjector from the app-wide component and a FragmentHolder for this fragment, which the
 * subclass uses to fill the four fields.
 */
package com.talretix.tv.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.talretix.tv.app.App;
import com.talretix.tv.component2.FragmentComponent;
import com.talretix.tv.component2.FragmentInjector;
import com.talretix.tv.di.module.FragmentHolder;
import com.talretix.tv.util.SnackbarUtils;

public abstract class BaseFragment4P<T extends MvpPresenter, V extends MvpPresenter, X extends MvpPresenter, Z extends MvpPresenter>
        extends BaseFragment2 implements MvpView {

    //创建 Dagger2 Component
    protected FragmentInjector buildComponent() {
        // Each call creates a new component; createModule supplies this fragment's FragmentHolder.
        return FragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentHolder(createModule())
                .build();
    }

    protected FragmentHolder createModule() {
        return new FragmentHolder(this);
    }

    /**
     * All four fields are dereferenced unconditionally in onViewCreated, so each must be set by
     * injection before the view is created.
     */
    protected T presenterA;
    protected V presenterB;
    protected X presenterC;
    protected Z presenterD;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initViews4();
        // Attachment happens after initViews4, so every presenter sees a fully set-up view.
        presenterA.attachView(this);
        presenterB.attachView(this);
        presenterC.attachView(this);
        presenterD.attachView(this);
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        // Detach checks for null, so teardown still works if a presenter was never assigned.
        if (presenterA != null)
            presenterA.detachView();
        if (presenterB != null)
            presenterB.detachView();
        if (presenterC != null)
            presenterC.detachView();
        if (presenterD != null)
            presenterD.detachView();
        super.onDestroyView();
    }

    @Override
    public void showMessage(String message) {
        // Requires an attached host activity, whose layout root anchors the snackbar.
        SnackbarUtils.showSnackbar(((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0), message);
    }

    @Override
    public void hideLoading() {

    }

    protected abstract void initViews4();

}
