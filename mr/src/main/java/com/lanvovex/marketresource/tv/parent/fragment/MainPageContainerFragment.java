/*
 * Runs the main page: a title bar with back, about-us and user-icon controls, a child-fragment
 * area in R.id.fragment_pager, and a popup showing the parent's profile with a logout entry.
 * onCreateView injects the views and commits an empty background child. onActivityCreated then
 * calls initView, which fills the title bar from the current user, builds the popup, and requests
 * profile data whose success callback fills the popup fields. EventBus events swap the child area
 * to a resource detail, close the page through a CommonEvent, or slide the title bar for full
 * screen. mCurrentFragment tracks the shown child for swichToFragment and the web-view back
 * methods.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.easemob.EMCallBack;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.avtivity.LoginActivity;
import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.easemobutil.DemoHXSDKHelper;
import com.lanvovex.marketresource.tv.parent.entity.BaseEntity;
import com.lanvovex.marketresource.tv.parent.entity.JiaZhangInfo;
import com.lanvovex.marketresource.tv.parent.entity.JiaZhangResult;
import com.lanvovex.marketresource.tv.parent.entity.MyResc;
import com.lanvovex.marketresource.tv.parent.event.CloseMainPageEvent;
import com.lanvovex.marketresource.tv.parent.event.CommonEvent;
import com.lanvovex.marketresource.tv.parent.event.FullScreenEvent;
import com.lanvovex.marketresource.tv.parent.model.PreparationModel2;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.Dictionary;
import com.lanvovex.marketresource.tv.parent.util.ListUtil;
import com.lanvovex.marketresource.tv.parent.util.Prefs;
import com.lanvovex.marketresource.tv.parent.util.URLHelper;
import com.lanvovex.marketresource.tv.parent.util.diskcache2.ImageCacheManager;
import com.lanvovex.marketresource.tv.parent.view.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

public class MainPageContainerFragment extends LazyFragment {
	
	/**
	 * Issues the profile request made in jiaZhangZiLiao.
	 */
	PreparationModel2 model = new PreparationModel2(1);
	
	@InjectView(R.id.rl_titlebar)
	RelativeLayout rl_titlebar;
	
	@InjectView(R.id.tv_back_mainpage)
	ImageButton tv_back;
	
	@InjectView(R.id.tv_about_us)
	TextView tv_about_us;
	
	
	@InjectView(R.id.tv_center)
	TextView tv_center;
	
	@InjectView(R.id.tv_username)
	TextView tv_username;
	
	@InjectView(R.id.iv_icon)
	RoundedImageView iv_icon;
	
	/**
	 * The fields from here to progressBar live in the popup layout, not the fragment layout. They
	 * stay null until initPopupWindow calls findViews(View).
	 */
	RoundedImageView iv_avatar;
	RelativeLayout rl_name;
	TextView tv_name;
	RelativeLayout rl_nicheng;
	TextView tv_nicheng;
	RelativeLayout rl_sex;
	TextView tv_sex;
	RelativeLayout rl_birthday;
	TextView tv_birthday;
	RelativeLayout ll_address;
	TextView tv_address;
	RelativeLayout rl_xueke;
	TextView tv_xueke;
	RelativeLayout rl_xueduan;
	TextView tv_xueduan;
	RelativeLayout rl_nianji;
	TextView tv_nianji;
	RelativeLayout rl_phone;
	TextView tv_phone;
	RelativeLayout rl_email;
	TextView tv_email;
	TextView tv_logout;
	ProgressBar progressBar;
	
	
	
	/**
	 * The child shown in R.id.fragment_pager. It starts as backgroundFragment and is replaced only
	 * through swichToFragment.
	 */
	Fragment mCurrentFragment;
	FragmentTransaction fragmentTransaction;
	/**
	 * Created once per instance, which is why onCreateView checks isAdded before adding it.
	 */
	MainPageEmptyFragment backgroundFragment = MainPageEmptyFragment.newInstance();
	LayoutInflater inflater;
	View popView;
	PopupWindow popupwindow;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Paired with unregister in onDestroy, so the onEvent methods below receive posts between
		// attach and destroy.
		EventBus.getDefault().register(this);
	}
	
	JiaZhangInfo userInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.fragment_main_container, null);
		// Must run before the focus-listener calls, which use the injected fields. Passing this
		// compiles only because the fragment is a View.OnFocusChangeListener.
		ButterKnife.inject(this,view);
		tv_back.setOnFocusChangeListener(this);
		iv_icon.setOnFocusChangeListener(this);
		tv_about_us.setOnFocusChangeListener(this);
		fragmentTransaction = getChildFragmentManager().beginTransaction();
		mCurrentFragment = backgroundFragment;
		// On first add, the background child is tagged with its simple class name and pushed on
		// the back stack. show and commit run either way.
		if(!backgroundFragment.isAdded()){
			fragmentTransaction.add(R.id.fragment_pager, backgroundFragment, backgroundFragment.getClass().getSimpleName());
			fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.show(mCurrentFragment);
		fragmentTransaction.commit();
		return view;
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView needs both the injected views and getActivity(), so it runs once both exist.
		initView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page start here pairs with page end in onPause, both keyed by the class name.
		MobclickAgent.onPageStart(getClass().getName());
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops event delivery before the popup is released.
		EventBus.getDefault().unregister(this);
		popupwindow.dismiss();
		popupwindow = null;
	}
	

	@OnClick(R.id.tv_back_mainpage)
	public void back(){
		close();
	}
	
	@OnClick(R.id.tv_about_us)
	public void aboutUs(){
		tv_center.setText(getResources().getString(R.string.more_resource));
		// A new AboutUsFragment is built on every click, so it always differs from
		// mCurrentFragment and always replaces it.
		swichToFragment(mCurrentFragment,Fragment.instantiate(getActivity(), AboutUsFragment.class.getName()));
	}
	
	public void close(){
		// Closes nothing itself. It posts a CommonEvent with openDrawerLayour set for another
		// subscriber to act on.
		CommonEvent event = new CommonEvent();
		event.openDrawerLayour = true;
		EventBus.getDefault().post(event);
	}
	
	@OnClick(R.id.iv_icon)
	public void userInfo(View v){
		// Toggles the popup: if it is showing, it is dismissed; otherwise it is shown and focus
		// moves to the logout entry.
		if(popupwindow!=null && popupwindow.isShowing()){
			popupwindow.dismiss();
			if (popupwindow.isShowing()) {
                popupwindow.dismiss();
            }
		}else{
			if (popupwindow.isShowing()) {
                popupwindow.dismiss();
            }
			popupwindow.setAnimationStyle(R.style.PopupAnimation);
			// TOP|RIGHT with a y offset of the title bar's height puts the popup's top edge at the
			// bar's bottom. For example, an 80 px bar gives y = 80.
			popupwindow.showAtLocation(rl_titlebar, Gravity.TOP|Gravity.RIGHT, 0, rl_titlebar.getHeight());
			tv_logout.requestFocus();
		}
	}

	/**
	 * Left empty; the popup views are looked up by the overload that takes a View.
	 */
	@Override
	protected void findViews() {
		
	}
	
	/*
	 * 获取我的资料自定义对话框布局控件
	 */
	private void findViews(View view) {
		iv_avatar = (RoundedImageView)view.findViewById(R.id.iv_avatar);
		rl_name = (RelativeLayout)view.findViewById(R.id.rl_name);
		tv_name = (TextView)view.findViewById(R.id.tv_name);
		rl_nicheng = (RelativeLayout)view.findViewById(R.id.rl_nicheng);
		tv_nicheng = (TextView)view.findViewById(R.id.tv_nicheng);
		rl_sex = (RelativeLayout)view.findViewById(R.id.rl_sex);
		tv_sex = (TextView)view.findViewById(R.id.tv_sex);
		rl_birthday = (RelativeLayout)view.findViewById(R.id.rl_birthday);
		tv_birthday = (TextView)view.findViewById(R.id.tv_birthday);
		ll_address = (RelativeLayout)view.findViewById(R.id.ll_address);
		tv_address = (TextView)view.findViewById(R.id.tv_address);
		rl_xueke = (RelativeLayout)view.findViewById(R.id.rl_xueke);
		tv_xueke = (TextView)view.findViewById(R.id.tv_xueke);
		rl_xueduan = (RelativeLayout)view.findViewById(R.id.rl_xueduan);
		tv_xueduan = (TextView)view.findViewById(R.id.tv_xueduan);
		rl_nianji = (RelativeLayout)view.findViewById(R.id.rl_nianji);
		tv_nianji = (TextView)view.findViewById(R.id.tv_nianji);
		rl_phone = (RelativeLayout)view.findViewById(R.id.rl_phone);
		tv_phone = (TextView)view.findViewById(R.id.tv_phone);
		rl_email = (RelativeLayout)view.findViewById(R.id.rl_email);
		tv_email = (TextView)view.findViewById(R.id.tv_email);
		tv_logout = (TextView)view.findViewById(R.id.tv_logout);
		tv_logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is showing when this is clicked, so userInfo(null) takes the dismiss
				// branch. This closes the popup before the confirm dialog opens.
				userInfo(null);
				showComfirm();
			}
		});
		progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
		
	}
	
	
	@Override
	protected void initView() {
		// The popup must be built before the request starts, because the success callback writes
		// into the popup's fields.
		initMyInfo();
		initPopupWindow();
		jiaZhangZiLiao();
	}
	
	
	private void initPopupWindow() {
		popView = View.inflate(getActivity(), R.layout.dialog_myinfo_popupwindow, null);
		// Fixed width from the userinfo_popup_width dimension, with height wrapping the content.
		popupwindow = new PopupWindow(popView,getActivity().getResources().getDimensionPixelOffset(R.dimen.userinfo_popup_width),ViewGroup.LayoutParams.WRAP_CONTENT);
		popupwindow.setFocusable(true);
		// A background drawable, together with outside-touchable, lets a touch outside the popup
		// dismiss it.
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		popupwindow.setOutsideTouchable(true);
		findViews(popView);
	}
	
	@Override
	protected int getFrameLayoutId() {
		return 0;
	}
	
	
	public void onEvent(MyResc event) {
		// The header shows the resource's title. The child area switches to a new detail fragment
		// built from the event's type, id and flag.
		tv_center.setText(event.getZiYuanBiaoTi());
		swichToFragment(mCurrentFragment, MyResourceDetailFragment.newInstance(event.getZiYuanLeiXing(), event.getWoDeZiYuanId(),event.isLanvovex()));
	}
	
	
	public void onEvent(CloseMainPageEvent event){
		// Events whose close flag is false are ignored.
		if(event.close){
			close();
		}
	}
	
	
	public void onEvent(FullScreenEvent event){
		if(event.fullScreen){
			// translationY is in pixels: entering full screen slides the bar from 0 to -300 over
			// 500 ms, and leaving slides it from -300 back to 0. Translation moves the drawing but
			// not the layout position.
			PropertyValuesHolder pVHY = PropertyValuesHolder.ofFloat("translationY",0, -300f);
	        ObjectAnimator rl_titlebar_reage_anim = ObjectAnimator.ofPropertyValuesHolder(rl_titlebar,pVHY);
	        rl_titlebar_reage_anim.setDuration(500);
	        rl_titlebar_reage_anim.start();
		}else{
			PropertyValuesHolder pVHY = PropertyValuesHolder.ofFloat("translationY", -300f, 0);
	        ObjectAnimator rl_titlebar_reage_anim = ObjectAnimator.ofPropertyValuesHolder(rl_titlebar,pVHY);
	        rl_titlebar_reage_anim.setDuration(500);
	        rl_titlebar_reage_anim.start();
		}
		getView().requestLayout();
	}
	
	
	private void swichToFragment(Fragment from,Fragment to){
		// Acts only when the target differs from the current child. mCurrentFragment is updated
		// before the isAdded check.
		if(mCurrentFragment != to){
			mCurrentFragment = to;
			fragmentTransaction = getChildFragmentManager().beginTransaction();
			if (!to.isAdded()) {
				// One transaction adds the new child and hides and removes the old one. Each
				// switch therefore discards the previous child, including backgroundFragment on
				// the first switch.
				fragmentTransaction.add(R.id.fragment_pager, to).hide(from).show(to).remove(from).commit();
				// A detail fragment being replaced is told to clear its memory.
				if(from instanceof MyResourceDetailFragment){
					((MyResourceDetailFragment)from).clearMemery();
				}
			}
		}
	}


	private class JiaZhangZiLiaoMCacheRequest extends MCacheRequest<BaseEntity<JiaZhangInfo>>{
		@Override
		public void onRequestSuccess(BaseEntity<JiaZhangInfo> data) {
			progressBar.setVisibility(View.GONE);
			// Only code "1" with a non-empty list is accepted; the first entry is stored in
			// userInfo and shown. Any other response leaves the popup text as it was, while the
			// spinner is hidden in every case.
			if(data.getCode().equals("1") && !ListUtil.isEmpty(data.getList())){
				userInfo = data.getList().get(0);
				freshUserInfo(userInfo);
			}
		}
		@Override
		public BaseEntity<JiaZhangInfo> processOriginDataFromServer(JsonData rawData) {
			// Parsed as JiaZhangResult. The assignment compiles only because that type is a
			// BaseEntity<JiaZhangInfo>.
			BaseEntity<JiaZhangInfo> e = JSON.parseObject(rawData.toString(), JiaZhangResult.class);
			return e;
		}
		@Override
		public void onRequestFail(FailData failData) {
			super.onRequestFail(failData);
			// The spinner is hidden after the base failure handling.
			progressBar.setVisibility(View.GONE);
		}
	}
	/**
	 * A single request object serves every jiaZhangZiLiao call.
	 */
	JiaZhangZiLiaoMCacheRequest jiaZhangZiLiaoMCacheRequest = new JiaZhangZiLiaoMCacheRequest();
	
	
	/*
	 * 加载家长资料信息
	 */
	private void initMyInfo() {
		// If getCurrentUser() returns null or the image call throws, the exception is printed and the
		// title bar keeps its layout defaults.
		try {
			tv_username.setText(MyApplication.getInstance().getCurrentUser().getNiCheng());
			ImageCacheManager.loadImage(
					URLHelper.encodedURL(MyApplication.getInstance().getCurrentUser().getTouXiang()),
					iv_icon, R.drawable.nav_me2, R.drawable.nav_me2, Constants.PICASS_SQUARE_IMAGE_SIZE, Constants.PICASS_SQUARE_IMAGE_SIZE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void jiaZhangZiLiao(){
		// With no logged-in user, no request is sent and the popup keeps its layout text.
		if(MyApplication.getInstance().getCurrentUser() != null){
			model .jiaZhangZiLiao(MyApplication.getInstance().getCurrentUser().getYongHuId(), this.jiaZhangZiLiaoMCacheRequest);
		}
	}
	
	
	private void freshUserInfo(JiaZhangInfo info){
		// Each nullable string field is shown as empty text when null.
		tv_name.setText(info.getXingMing()==null?"":info.getXingMing());
		tv_nicheng.setText(info.getNi_cheng()==null?"":info.getNi_cheng());
		tv_username.setText(info.getNi_cheng()==null?"":info.getNi_cheng());
		// The sex field is a boxed number: null gives empty text, 0 gives the first label, and any
		// other value gives the second.
		tv_sex.setText(info.getXingBie()==null?"":info.getXingBie()==0?"女":"男");
		tv_birthday.setText(info.getChuShengRiQi()==null?"":info.getChuShengRiQi());
		tv_address.setText(info.getXianJuZhuDi()==null?"":info.getXianJuZhuDi());
		// Subject, stage and grade codes are turned into text by Dictionary lookups rather than
		// shown raw.
		tv_xueke.setText(Dictionary.XueKe(info.getXueKe()));
		tv_xueduan.setText(Dictionary.XueDuan(info.getXueDuan()));
		tv_nianji.setText(Dictionary.NianJi(info.getNianJi()));
		tv_email.setText(info.getDianZiYouXiang()==null?"":info.getDianZiYouXiang());
		tv_phone.setText(info.getDianHua()==null?"":info.getDianHua());
		// icon_people2 serves as both placeholder and error image for the avatar.
		ImageCacheManager.loadImage(URLHelper.encodedURL(info.getTouXiang()), iv_avatar,
				R.drawable.icon_people2, R.drawable.icon_people2, Constants.PICASS_SQUARE_IMAGE_SIZE, Constants.PICASS_SQUARE_IMAGE_SIZE);
	}
	
	
	
	
	
	/*
	 * 提示是否退出登陆
	 */
	private void showComfirm() {
		DialogHelper.showComfirm(getActivity(), "", "确认退出",
				"取消", "确定", new DialogHelper.OnClickListener() {

					@Override
					public void onClick(View v) {
						// btn_1 is the cancel button and does nothing. Any other button id reaches
						// default and logs out.
						switch (v.getId()) {
						case R.id.btn_1:// 取消
							
							break;

						default:
							// 确定
							logout();
							break;
						}

					}
				});

	}
	
	
	/**
	 * 退出登陆
	 * 
	 */
	private void logout(){
		final DialogHelper progress  = new DialogHelper(getActivity());
		progress.initProgressDialog("正在退出...",false);
		// Shown before the logout call and dismissed in both the success and error callbacks.
		progress.showProgress();
		DemoHXSDKHelper.getInstance().logout(true, new EMCallBack() {
			
			@Override
			public void onSuccess() {
				// The dialog, preferences and navigation work is posted with runOnUiThread rather
				// than run directly in the callback.
				getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						progress.dismissProgressDialog();
						// Saved login state and the current user are cleared before LoginActivity
						// starts. autologin_disable=true is passed so the login screen receives
						// that flag.
						saveLoginState(false);
						MyApplication.getInstance().setUser(null);
						MobclickAgent.onProfileSignOff();
						Intent intent = new Intent(getActivity(), LoginActivity.class);
						intent.putExtra("autologin_disable", true);
						startActivity(intent);
						// Finishing the host activity leaves only LoginActivity on the back stack
						// from this flow.
						getActivity().finish();
						
					}
				});
			}
			
			@Override
			public void onProgress(int progress, String status) {
				
			}
			
			@Override
			public void onError(int code, String message) {
				getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						progress.dismissProgressDialog();
						// On failure the session stays as it was; only the spinner closes and a
						// toast appears.
						Toast.makeText(getActivity(), "退出失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
	

	/*
	 * 保存登陆状态
	 */
	public void saveLoginState(boolean islogin) {

		// Writes to the loginstate preferences in mode 0. Besides the flag, it always blanks the
		// password and sets savePassword to false, whatever islogin is.
		Prefs prefs = Prefs.with(getActivity(), "loginstate", 0);
		prefs.save("islogin",islogin);
		prefs.save("password","");
		prefs.save("savePassword", false);
		
	}

	public boolean webViewCanGoBack(){
		// Only a detail fragment can report web history; any other child gives false.
		if(mCurrentFragment instanceof MyResourceDetailFragment){
			return ((MyResourceDetailFragment)mCurrentFragment).webViewCanGoBack();
		}
		return false;
	}
	
	/**
	 * Casts without a check, so it is only valid after webViewCanGoBack returned true.
	 */
	public void webViewGoBack(){
		((MyResourceDetailFragment)mCurrentFragment).webViewGoBack();
	}


	private XHandler mHandler = new XHandler();
	private class XHandler extends Handler{
		public float animatorValue;
		public RelativeLayout rl_titlebar;
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Applies the last stored animatorValue as the title bar's top margin, truncated
			// toward zero. For example, -12.7f becomes -12.
			ViewGroup.MarginLayoutParams topMargin = (ViewGroup.MarginLayoutParams) rl_titlebar.getLayoutParams();
			topMargin.topMargin = (int)animatorValue;
			rl_titlebar.setLayoutParams(topMargin);
		}
	}

	
	private ValueAnimator.AnimatorUpdateListener mUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
		public void onAnimationUpdate(ValueAnimator animation) {
			float animatorValue = (Float) animation.getAnimatedValue();
			// Stores the view and value on the handler, then posts an empty message. If several
			// updates arrive before it runs, each message applies the latest stored value.
			mHandler.rl_titlebar=rl_titlebar;
			mHandler.animatorValue=animatorValue;
			mHandler.sendEmptyMessage(0);
		}
	};
	
}
