/*
 * Runs a two-tab navigation screen. A message tab and a my-resource tab both live in
 * fragment_container and are switched by hiding one and showing the other, not by replacing.
 * onCreate takes the child fragment manager that onCreateView needs to find or create both tabs.
 * After that, checked changes in the radio group pick the visible tab and update mCurrentFragment,
 * which receives the forwarded key presses. A ShowTabsEvent from EventBus slides the tab bar in or
 * out, and the showTabs flag keeps the latest request.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.BaseFragment;
import com.lanvovex.marketresource.tv.parent.event.ShowTabsEvent;

import de.greenrobot.event.EventBus;

public class NavMainFragment extends LazyFragment implements RadioGroup.OnCheckedChangeListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private View mView;
    private OnFragmentInteractionListener mListener;
    /**
     * Tab now showing; set in onCreateView and onCheckedChanged, and the target of onKeyDown.
     */
    private BaseFragment mCurrentFragment;


        @Override
        protected void initView() {
    }

    @Override
    protected void findViews() {
    }

    public static NavMainFragment newInstance(String param1, String param2) {
        NavMainFragment fragment = new NavMainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public NavMainFragment() {
        // Required empty public constructor
    }

    FragmentManager fragmentManager;
    /**
     * Reused field: each use begins a fresh transaction from fragmentManager and commits it before
     * the method returns.
     */
    FragmentTransaction fragmentTransaction;
    TabMessageFragment mMessageFragment;
    TabMyResourceFragment myResourceFragment;

    FrameLayout fragment_container;
    private RadioGroup radioGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Taken here so that it is ready before onCreateView looks the tabs up by tag.
        fragmentManager = getChildFragmentManager();
    }
    private LinearLayout ll_radioGroup;
    /**
     * Last requested bar state; the hide animation's end listener reads it to decide whether to
     * set the bar GONE.
     */
    private boolean showTabs = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_nav_main, container, false);
        fragment_container = (FrameLayout) mView.findViewById(R.id.fragment_container);
        ll_radioGroup = (LinearLayout) mView.findViewById(R.id.ll_radioGroup);
        radioGroup = (RadioGroup) mView.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this);
        // Tabs already held by the child manager are reused; new instances are created only when
        // none exist, so the isAdded() checks below add each tab once.
        myResourceFragment = (TabMyResourceFragment) fragmentManager.findFragmentByTag(TabMyResourceFragment.class.getSimpleName());
        if (myResourceFragment == null) {
            myResourceFragment = (TabMyResourceFragment) Fragment.instantiate(getActivity(), TabMyResourceFragment.class.getName());
        }
        mMessageFragment = (TabMessageFragment) fragmentManager.findFragmentByTag(TabMessageFragment.class.getSimpleName());
        if (mMessageFragment == null) {
            mMessageFragment = (TabMessageFragment) Fragment.instantiate(getActivity(), TabMessageFragment.class.getName());
        }
        // One transaction adds any tab not yet added, each with its own back-stack entry, then
        // hides both and shows the resource tab, so the screen opens on my resources whatever was
        // visible before.
        fragmentTransaction = fragmentManager.beginTransaction();

        if (!myResourceFragment.isAdded()) {
            fragmentTransaction.add(R.id.fragment_container, myResourceFragment, TabMyResourceFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack(null);
        }
        if (!mMessageFragment.isAdded()) {
            fragmentTransaction.add(R.id.fragment_container, mMessageFragment, TabMessageFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.hide(myResourceFragment).hide(mMessageFragment);
        fragmentTransaction.show(myResourceFragment);
        // commitAllowingStateLoss does not throw after the activity state is saved, but a commit
        // made then can be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        mCurrentFragment = myResourceFragment;
        return mView;
    }

    @Override
    protected int getFrameLayoutId() {
        // Returns 0 rather than a container id; the tabs use R.id.fragment_container directly.
        return 0;
    }

    public void onButtonPressed(Uri uri) {
        // Acts only when a listener is set; onDetach clears mListener.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registered here and unregistered in onDetach, so onEvent gets ShowTabsEvent only while
        // the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        EventBus.getDefault().unregister(this);
    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }


    /**
     * Showing slides ll_radioGroup from one navigation_radiogroup_height below up to 0 in 200 ms,
     * and hiding does the reverse. Showing sets visibility at once; hiding sets it GONE when the
     * animation ends.
     */
    public void onEvent(ShowTabsEvent event) {
        // Stored before either animation starts, so the end listener sees the newest request.
        // getDimension returns pixels: with a bar height of 60 px, showing runs translationY from
        // 60 to 0 and hiding from 0 to 60.
        showTabs = event.showTabs;
        if (event.showTabs) {
            AnimatorSet animators = new AnimatorSet();
            animators.playTogether(ObjectAnimator.ofFloat(ll_radioGroup, "translationY",getActivity().getResources().getDimension(R.dimen.navigation_radiogroup_height), 0));
            animators.setInterpolator(new AccelerateInterpolator());
            animators.setDuration(200).
                    start();
            // Made visible as the slide-in starts, so the bar can be seen from the first frame.
            ll_radioGroup.setVisibility(View.VISIBLE);
        } else {
            AnimatorSet animators = new AnimatorSet();
            animators.playTogether(ObjectAnimator.ofFloat(ll_radioGroup, "translationY",0, getActivity().getResources().getDimension(R.dimen.navigation_radiogroup_height)));
            animators.setInterpolator(new AccelerateInterpolator());
            animators.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // A show that came during the slide keeps the bar.
                    if (!showTabs) {
                        ll_radioGroup.setVisibility(View.GONE);
                    }
                }
            });
            animators.setDuration(200).
                    start();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragmentTransaction = fragmentManager.beginTransaction();
        // Both tabs are hidden first, so an id that matches neither case leaves nothing shown and
        // mCurrentFragment unchanged. For example, checking rb_index_message shows the message
        // tab, makes it current and calls its refresh each time it is chosen.
        fragmentTransaction.hide(myResourceFragment).hide(mMessageFragment);
        switch (checkedId) {
            case R.id.rb_index_message:
                fragmentTransaction.show(mMessageFragment);
                mCurrentFragment=mMessageFragment;
                mMessageFragment.refresh();
                break;
            case R.id.rb_index_myresource:
                fragmentTransaction.show(myResourceFragment);
                mCurrentFragment=myResourceFragment;
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Forwards to the tab set in onCreateView or onCheckedChanged. The tab's own return value
        // is not used, and the result always comes from super.
        mCurrentFragment.onKeyDown(keyCode,event);
        return super.onKeyDown(keyCode, event);
    }
}
