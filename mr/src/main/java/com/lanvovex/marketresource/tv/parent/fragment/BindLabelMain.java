/*
 * Hosts a small stack of child fragments for labelling one resource. On view creation it adds a
 * BindLabelMainLevel1 built from resourceId, pushes it on the child back stack and records it as
 * the current child. swichToFragment() hides the current child and adds a fresh
 * BindLabelMainLevel2 above it. Children call back through onPopBackStack, which pops the child
 * stack and makes the first-level fragment current again. finish() removes this host from its own
 * manager and then notifies the navigation drawer parent.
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
import com.lanvovex.marketresource.tv.parent.interface_.OnFragmentPopBackStackCallback;
import com.umeng.analytics.MobclickAgent;

public class BindLabelMain extends LazyFragment implements OnFragmentPopBackStackCallback {

	private static final String ARG_PARAM1 = "param1";
	
	/**
	 * Set from the arguments in onCreate. A value passed to setResourceId only reaches the
	 * first-level child if it is set before onCreateView, because that child is built from this
	 * field there.
	 */
	private String resourceId;
	private View mView;  //父视图
    BindLabelMainLevel1 mLabellingFragment; //初始的fragment
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	/**
	 * The child on top. swichToFragment compares against it to skip switching to the same
	 * fragment, and hides it when a new one is shown.
	 */
	BaseFragment mCurrentFragment;//当前显示的fragment
	
	public BindLabelMain() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Resource id.
	 * @return A new instance of fragment BindLabelMain.
	 */
	public static BindLabelMain newInstance(String param1) {
		// The resource id is stored in the arguments bundle under ARG_PARAM1, so onCreate reads it
		// back even when the framework recreates the fragment.
		BindLabelMain fragment = new BindLabelMain();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			resourceId = getArguments().getString(ARG_PARAM1);
		}
	}
	public void setResourceId(String resourceId){
		this.resourceId = resourceId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_lable_main, container, false);


		// The child manager keeps this stack apart from the host's manager, so popBackStack in
		// onPopBackStack only removes children.
		fragmentManager = getChildFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);

        //以下为添加视图到frame视图中
        mLabellingFragment = BindLabelMainLevel1.newInstance(resourceId);
        mLabellingFragment.setParent(this);
        if (!mLabellingFragment.isAdded()) {
            // The fragment and its back-stack entry are both tagged with the class simple name.
            // onPopBackStack later finds the first-level fragment through that tag.
            fragmentTransaction.add(R.id.fragment_lable_container,
                    mLabellingFragment,BindLabelMainLevel1.class.getSimpleName());
            fragmentTransaction.addToBackStack(BindLabelMainLevel1.class.getSimpleName());
        }
        mCurrentFragment = mLabellingFragment;
        fragmentTransaction.show(mLabellingFragment);
        // commitAllowingStateLoss lets this commit run even after state has been saved; the
        // transaction is then lost if state is restored.
        fragmentTransaction.commitAllowingStateLoss();
        setTopVisiableFragment(mCurrentFragment);
		
		return mView;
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
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName()); //统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	public void swichToFragment(){
		// A new instance is built on every call, so it is never added yet and swichToFragment
		// always takes the add-and-push branch for it.
		BindLabelMainLevel2 mAddLabelFragment = BindLabelMainLevel2.newInstance(null,null);
		mAddLabelFragment.setParent(this);
		swichToFragment(mCurrentFragment,mAddLabelFragment);
	}

	private void swichToFragment(BaseFragment from,BaseFragment to) {
		if (mCurrentFragment != to) {
			mCurrentFragment = to;
			
			FragmentTransaction transaction = fragmentManager
					.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
			// A fragment that is not yet added gets a back-stack entry, and 'from' is hidden
			// rather than removed. An already added fragment is only shown, with no new entry.
			if (!to.isAdded()) { // 先判断是否被add过
				transaction.addToBackStack(to.getClass().getSimpleName());
				transaction.hide(from).add(R.id.fragment_lable_container, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
			} else {
				transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
			}
			setTopVisiableFragment(mCurrentFragment);
		}
	}

	/**
	 * Whichever child was popped, Level1 becomes current again. If a BindLabelMainLevel2 was
	 * popped, Level1 is found by its tag and regains focus. If a FilterMainLevel1 was popped, the
	 * whole host closes.
	 */
	@Override
	public void onPopBackStack(LazyFragment pop) {
		getChildFragmentManager().popBackStack();  //将栈顶的fragment弹出
		mCurrentFragment = mLabellingFragment;
		setTopVisiableFragment(mLabellingFragment);
		if (pop instanceof BindLabelMainLevel2){    //判断弹出fragment是否为addlabel
			//获取选择标签的fragment
			BindLabelMainLevel1 filterFragment = (BindLabelMainLevel1)fragmentManager.findFragmentByTag(BindLabelMainLevel1.class.getSimpleName());
			filterFragment.requestFocus();//获取焦点
		}else if (pop instanceof FilterMainLevel1){
			finish();
		}
	}
	//关闭整个fragment并通知父级
	public void finish(){
		// The host's own entry is popped first, and only then is the drawer parent told through
		// popBackStackCall.
		getFragmentManager().popBackStack();
		getNavigationDrawerFragmentParent().popBackStackCall();
	}

}
