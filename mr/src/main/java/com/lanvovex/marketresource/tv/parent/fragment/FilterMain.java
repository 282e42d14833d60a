/*
 * Hosts the filter screen as a stack of child fragments in one container. On view creation it adds
 * a FilterMainLevel1 built from the FilterInfo argument. Later screens are pushed on top through
 * swichToFragment, and each push adds a back-stack entry named after the pushed class.
 * mCurrentFragment holds the child last switched to. Children hand control back through
 * onPopBackStack: leaving a FilterMainLevel2 pops it and refocuses the FilterMainLevel1, while
 * leaving the FilterMainLevel1 pops this whole fragment from its own manager.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.BaseFragment;
import com.lanvovex.marketresource.tv.parent.entity.FilterInfo;
import com.lanvovex.marketresource.tv.parent.interface_.OnFragmentPopBackStackCallback;
import com.umeng.analytics.MobclickAgent;

public class FilterMain extends LazyFragment implements OnFragmentPopBackStackCallback {

	/**
	 * Key under which newInstance stores the FilterInfo and onCreate reads it back.
	 */
	private static final String ARG_PARAM1 = "param1";
	private FilterInfo filterInfo;
	/**
	 * Child last switched to; swichToFragment compares against it to skip repeat switches, and
	 * FilterMainLevel1 passes it back as the fragment to hide.
	 */
	BaseFragment mCurrentFragment;
	/**
	 * Root child; onPopBackStack marks it as the top visible fragment after every pop.
	 */
	FilterMainLevel1 mFilterFragment;
	private View mView;
	FragmentTransaction fragmentTransaction;
	/**
	 * Child fragment manager, assigned in onCreateView, so swichToFragment works only after the
	 * view has been created.
	 */
	FragmentManager fragmentManager;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, filterInfo keeps whatever setFilterInfo stored, or null.
		if (getArguments() != null) {
			filterInfo = (FilterInfo) getArguments().getSerializable(ARG_PARAM1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_select_filter_main,
				container, false);
		// Registering a listener makes the container clickable; the handler itself does nothing.
		mView.findViewById(R.id.fragment_selecte_filter_container)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});

		fragmentManager = getChildFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction
				.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_right);
		mFilterFragment = FilterMainLevel1.newInstance(filterInfo);
		// Gives the child a reference to this host, so its clicks can call swichToFragment.
		mFilterFragment.setParent(this);
		// The instance was just created, so it is not yet added here; the tag lets onPopBackStack
		// find it again with findFragmentByTag.
		if (!mFilterFragment.isAdded()) {
			fragmentTransaction.add(R.id.fragment_selecte_filter_container,
					mFilterFragment, FilterMainLevel1.class.getSimpleName());
			fragmentTransaction.addToBackStack(FilterMainLevel1.class
					.getSimpleName());
		}
		mCurrentFragment = mFilterFragment;
		fragmentTransaction.show(mFilterFragment);
		fragmentTransaction.commitAllowingStateLoss();
		setTopVisiableFragment(mCurrentFragment);
		return mView;
	}
	
	

	@Override
	public void onResume() {
		super.onResume();
		// Umeng page timing keyed by class name, paired with onPageEnd in onPause.
		MobclickAgent.onPageStart(this.getClass().getName()); 
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	public static FilterMain newInstance(FilterInfo filterInfo) {
		FilterMain fragment = new FilterMain();
		Bundle args = new Bundle();
		args.putSerializable(ARG_PARAM1, filterInfo);
		fragment.setArguments(args);
		return fragment;
	}

	public void setFilterInfo(FilterInfo filterInfo) {
		this.filterInfo = filterInfo;
	}

	@Override
	protected void findViews() {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected int getFrameLayoutId() {
		return 0;
	}

	/**
	 * Pops this fragment from the manager that holds it, not from the child manager, then tells
	 * the navigation drawer parent.
	 */
	public void finish() {
		getFragmentManager().popBackStack();
		getNavigationDrawerFragmentParent().popBackStackCall();
	}

	// 参数2 传递一个全新的fragment,在当前fragment上面显示新的fragment,否则什么也不做
	public void swichToFragment(BaseFragment from, BaseFragment to) {
		// Nothing happens if the target is already current. FilterMainLevel1 always passes a
		// freshly created FilterMainLevel2, so the check passes and the add branch runs.
		if (mCurrentFragment != to) {
			mCurrentFragment = to;
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_right);
			if (!to.isAdded()) {
				// The back-stack entry means a later popBackStack reverses both the hide and the
				// add, removing `to` and showing `from` again.
				transaction.addToBackStack(to.getClass().getSimpleName());
				transaction.hide(from)
						.add(R.id.fragment_selecte_filter_container, to)
						.commitAllowingStateLoss();
			} else {
				// An already added child is only swapped in by visibility, and no back-stack entry
				// is recorded.
				transaction.hide(from).show(to).commitAllowingStateLoss();
			}
			setTopVisiableFragment(mCurrentFragment);
		}
	}

	public BaseFragment getCurrentFragment() {
		return mCurrentFragment;
	}

	@Override
	public void onPopBackStack(LazyFragment pop) {
		// Reverses the last child transaction that was pushed onto the back stack.
		getChildFragmentManager().popBackStack();
		setTopVisiableFragment(mFilterFragment);
		// The type of the child that asked decides the outcome: a FilterMainLevel2 returns to
		// level 1, and a FilterMainLevel1 closes the whole filter screen.
		if (pop instanceof FilterMainLevel2) {
			FilterMainLevel1 filterFragment = (FilterMainLevel1) fragmentManager
					.findFragmentByTag(FilterMainLevel1.class.getSimpleName());
			filterFragment.requestFocus();
		} else if (pop instanceof FilterMainLevel1) {
			finish();
		}
	}
}
