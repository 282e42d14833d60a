/*
 * Base for fragments that use one presenter, built on BaseFragment2. onViewCreated runs initViews2
 * and attaches this fragment as the presenter's view before calling super, and onDestroyView
 * detaches it. The attachment therefore follows the view's lifetime, which can be shorter than the
 * fragment's. buildComponent wires a FragmentInjector from the app-wide component and a
 * FragmentHolder for this fragment.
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

public abstract class BaseFragment<T extends MvpPresenter> extends BaseFragment2 implements MvpView {


    //创建 Dagger2 Component
    protected FragmentInjector buildComponent() {
        // Each call builds a new component from the app-wide component and the holder returned by
        // createModule.
        return FragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentHolder(createModule())
                .build();
    }

    protected FragmentHolder createModule() {
        return new FragmentHolder(this);
    }

    protected T presenter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views are set up before attach, so presenter callbacks find them ready.
        initViews2();
        // Fragments without a presenter (nothing injected) skip the attach, as onDestroyView does.
        if (presenter != null)
            presenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        // Detaching before super.onDestroyView keeps the presenter from touching views that are
        // being torn down.
        if (presenter != null)
            presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showMessage(String message) {
        // Uses the host activity's content root; getActivity() returns null once the fragment is
        // detached, so this is only valid while attached.
        SnackbarUtils.showSnackbar(((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0), message);
    }

    @Override
    public void hideLoading() {

    }

    protected abstract void initViews2();

}
