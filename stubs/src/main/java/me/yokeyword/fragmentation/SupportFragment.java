/*
 * Stand-in for the fragmentation library's SupportFragment (no registry serves it): a support
 * Fragment with a lazy start. onLazyInitView(savedInstanceState) runs once, the first time the
 * fragment's view exists and the fragment is visible to the user (not hidden, user-visible hint
 * set, and so its parents), e.g. when its ViewPager page is first shown. A view without background
 * gets the SupportActivity's getDefaultFragmentBackground() background.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

public class SupportFragment extends Fragment {
    private boolean lazyStarted;
    private Bundle savedState;

    /** Called once, when the fragment is first visible with its view. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view.getBackground() == null && getActivity() instanceof SupportActivity) {
            int background = ((SupportActivity) getActivity()).getDefaultFragmentBackground();
            if (background != 0) {
                view.setBackgroundResource(background);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
        startLazyIfVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        startLazyIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            startLazyIfVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            startLazyIfVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyStarted = false;
    }

    private boolean visibleToUser() {
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden() || !f.getUserVisibleHint()) {
                return false;
            }
        }
        return true;
    }

    private void startLazyIfVisible() {
        if (!lazyStarted && getView() != null && isAdded() && visibleToUser()) {
            lazyStarted = true;
            onLazyInitView(savedState);
        }
        if (lazyStarted && isAdded()) {
            // Children waiting for this fragment to become visible can start now.
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).startLazyIfVisible();
                }
            }
        }
    }
}
