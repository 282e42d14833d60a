/*
 * Shows a message tab whose area switches between a recent-chats child and a contacts child.
 * onCreateView gets its view from the base class using getFrameLayoutId, binds radioGroup and sets
 * a listener that hides both children and shows the checked one. onActivityCreated, which runs
 * after onCreateView, fills the manager and child fields that the listener and refresh read. It
 * reuses children found by tag or creates them, adds any not yet added, hides contacts, and hands
 * the recent-chats child to the hosting MainActivity.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.avtivity.MainActivity;

import in.srain.cube.util.CLog;

/**
 * Message tab with recent chats and contacts in fl_message_container. The work is done by the
 * anonymous listener set in onCreateView; this class's own onCheckedChanged is empty.
 */
public class TabMessageFragment extends LazyFragment implements RadioGroup.OnCheckedChangeListener {
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    View mView;
    @InjectView(R.id.radioGroup)
    RadioGroup radioGroup;
    FragmentMessage mRecentFragment;

    @Override
    protected void findViews() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getFrameLayoutId() {
        // Returned to the base class; onCreateView takes its view from super.onCreateView rather
        // than inflating a layout itself.
        return R.layout.fragment_tab_message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);
        // radioGroup is null until this injection binds it from mView, so it must come before the
        // listener is set.
        ButterKnife.inject(this, mView);
        // The manager and both children are only created in onActivityCreated. A check change
        // before then would use null fields.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mFragmentTransaction = mFragmentManager.beginTransaction();
                // Hiding both first means only the checked child is visible; an id other than the
                // two below leaves both hidden.
                mFragmentTransaction.hide(mRecentFragment).hide(mContactsFragment);
                switch (checkedId) {
                    case R.id.rb_recent:
                        mFragmentTransaction.show(mRecentFragment);
                        // Chat history is reloaded each time the recent tab is checked.
                        mRecentFragment.refreshHistroyChat();
                        break;
                    case R.id.rb_contacts:
                        mFragmentTransaction.show(mContactsFragment);
                        break;

                }
                mFragmentTransaction.commitAllowingStateLoss();
            }
        });
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        CLog.i(TAG, "onResume()");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    ContactsFragment mContactsFragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child manager scopes both children to this fragment, so they are hidden, shown and
        // removed along with it.
        mFragmentManager = getChildFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // Looking up by simple class name matches the tags used in the adds below, so children the
        // manager still holds are reused instead of duplicated.
        mRecentFragment = (FragmentMessage) mFragmentManager.findFragmentByTag(FragmentMessage.class.getSimpleName());
        if (mRecentFragment == null)
            mRecentFragment = new FragmentMessage();
        mContactsFragment = (ContactsFragment) mFragmentManager.findFragmentByTag(ContactsFragment.class.getSimpleName());
        if (mContactsFragment == null)
            mContactsFragment = new ContactsFragment();
        ((MainActivity) getParentFragment().getActivity()).setFragmentMessage(mRecentFragment);
        // A reused child is already added, and adding it again would fail, so only new children
        // are added.
        if (!mRecentFragment.isAdded()) {
            mFragmentTransaction.add(R.id.fl_message_container, mRecentFragment, mRecentFragment.getClass().getSimpleName());
            mFragmentTransaction.addToBackStack(null);
        }
        if (!mContactsFragment.isAdded()) {
            mFragmentTransaction.add(R.id.fl_message_container, mContactsFragment, mContactsFragment.getClass().getSimpleName());
            mFragmentTransaction.addToBackStack(null);
        }
        // Recent chats show first and contacts start hidden.
        mFragmentTransaction.hide(mContactsFragment);
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * NavMainFragment calls this each time its message tab is selected.
     */
    public void refresh() {
        // Does nothing until onActivityCreated has created mRecentFragment.
        if (mRecentFragment != null)
            mRecentFragment.refreshHistroyChat();
    }
}
