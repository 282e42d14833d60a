/*
 * Base for fragments that use two presenters, built on BaseFragment2. onViewCreated runs
 * initViews3, then attaches presenterA and presenterB before calling super. onDestroyView detaches
 * both before the superclass destroys the view. The presenters are assigned by
 * BaseFragment2PMembersInjector, and buildComponent wires the FragmentInjector from the app-wide
 * component and a FragmentHolder.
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

public abstract class BaseFragment2P<T extends MvpPresenter,V extends MvpPresenter> extends BaseFragment2 implements MvpView {

    //创建 Dagger2 Component
    protected FragmentInjector buildComponent() {
        // Each call builds a new component from the app-wide component and this fragment's holder.
        return FragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentHolder(createModule())
                .build();
    }


    protected FragmentHolder createModule() {
        return new FragmentHolder(this);
    }

    protected T presenterA;
    protected V presenterB;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initViews3();
        // These calls have no null checks, so both presenters must be injected before the view is
        // created.
        presenterA.attachView(this);
        presenterB.attachView(this);
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        // Unlike the attach, detach tolerates unset presenters.
        if (presenterA != null)
            presenterA.detachView();
        if (presenterB != null)
            presenterB.detachView();
        super.onDestroyView();
    }

    @Override
    public void showMessage(String message) {
        // Anchors the snackbar on the host activity's layout root, so the fragment must be
        // attached.
        SnackbarUtils.showSnackbar(((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0), message);
    }

    @Override
    public void hideLoading() {

    }

    protected abstract void initViews3();

}
