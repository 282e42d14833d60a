/*
 * Shows the current user's tags as a checkable list under a "create new" header row, and posts the
 * checked tag ids together with resourceId. onActivityCreated calls getMyTags. Its handler
 * replaces tags and rebuilds checkboxState with one unchecked State per tag, then refreshes the
 * adapter. The confirm row calls bindTag. On success the bind handler closes the host through the
 * parent and posts a LabellingEvent. The create-new row asks the parent to switch to
 * BindLabelMainLevel2, and a successful CreateLabelEvent reloads the list. tags and checkboxState
 * are parallel lists indexed by data position.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.BiaoQianInfo;
import com.lanvovex.marketresource.tv.parent.entity.MyTags;
import com.lanvovex.marketresource.tv.parent.entity.State;
import com.lanvovex.marketresource.tv.parent.event.CreateLabelEvent;
import com.lanvovex.marketresource.tv.parent.event.LabellingEvent;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.util.TextUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 给资源添加标签的fragment
 */
public class   BindLabelMainLevel1 extends LazyFragment implements  View.OnClickListener,AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener ,AdapterView.OnItemSelectedListener {

	private static final String TAG = "BindLabelFragment";
	private static final String ARG_PARAM1 = "param1";

	private String resourceId;

	private OnFragmentInteractionListener mListener;
	/**
	 * Must be set through setParent before the back or create-new clicks, because onClick and
	 * finish dereference it.
	 */
	private BindLabelMain mParent;
	RelativeLayout rl_creatnew;
	private String tagIds = "";
	/**
	 * Holds exactly one entry per element of tags, in the same order. bindTag and the adapter
	 * index both lists with the same position.
	 */
	List<State> checkboxState = new ArrayList<State>();

	@InjectView(R.id.rl_back_seletag) ImageButton rl_back_seletag;
	@InjectView(R.id.rl_seltagok) RelativeLayout rl_seltagok;
	@InjectView(R.id.lv_tag) ListView lv_tag;
	@InjectView(R.id.progressbar) ProgressBar progressbar;

	private View mView;
	private View mHeader;
	private List<String> querypath;
	private List<BiaoQianInfo> tags;
	private MyAdapter adapter;

	DialogHelper progress;

	/**
	 * Each handler holds only a weak reference, so a response that arrives after this fragment has
	 * been collected is ignored.
	 */
	BindTagJsonHttpResponseHandler bindTagJsonHttpResponseHandler = new BindTagJsonHttpResponseHandler(this);
	MyTagsJsonHttpResponseHandler myTagsJsonHttpResponseHandler = new MyTagsJsonHttpResponseHandler(this);

	public static BindLabelMainLevel1 newInstance(String param1) {
		BindLabelMainLevel1 fragment = new BindLabelMainLevel1();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1,param1);
		fragment.setArguments(args);
		return fragment;
	}
	public BindLabelMainLevel1() {
		// Required empty public constructor
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header takes list position 0, so that position is the create-new row. Other rows
		// forward to the row body's click listener, which toggles the checkbox.
		if (position == 0){//选择新建标签
			rl_creatnew.performClick();
		}else{
			view.findViewById(R.id.rl_body).performClick();
		}
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// On the header row, descendants may take focus after the list, and the row's focus is
		// cleared so focus can move up to create-new. Data rows pass focus to their rl_body.
		if (position == 0){
			lv_tag.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			view.clearFocus(); //清除选中的item，才能向上移动到listView的headerview
			rl_creatnew.requestFocus();
		} else {
			view.findViewById(R.id.rl_body).requestFocus();
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		Log.i(TAG,"onNothingSelected");
		// When nothing is selected, the list again takes focus before its descendants.
		lv_tag.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registered on attach and unregistered in onDetach, so onEvent only receives
		// CreateLabelEvent while the fragment is attached.
		EventBus.getDefault().register(this);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			resourceId = getArguments().getString(ARG_PARAM1);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_labelling, container, false);
		mHeader = inflater.inflate(R.layout.header_seletag,null);
		// Injection must come before any injected field is used in the lines below.
		ButterKnife.inject(this, mView);
		rl_back_seletag.requestFocus();  //将back_btn聚焦
		rl_creatnew =(RelativeLayout)mHeader.findViewById(R.id.rl_creatnew);
		rl_back_seletag.setOnClickListener(this);
		lv_tag.setOnItemClickListener(this);

		rl_creatnew.setOnClickListener(this);
		lv_tag.setOnItemLongClickListener(this);

		rl_seltagok.setOnClickListener(this);
		lv_tag.setOnItemSelectedListener(this);

		tags = new ArrayList<BiaoQianInfo>();
		querypath = new ArrayList<String>();
		adapter = new MyAdapter();

		// The header is added before setAdapter, which older ListView versions require.
		lv_tag.addHeaderView(mHeader);

		lv_tag.setAdapter(adapter);

		progress = new DialogHelper(getActivity_());
		progress.initProgressDialog("",false);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Loading starts here, after onCreateView, so the handler can safely touch progressbar,
		// tags and adapter.
		super.onActivityCreated(savedInstanceState);
		//获取此用户所拥有的所有标签
		getMyTags();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName());//统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
	}

	@Override
	public void onDetach() {
		super.onDetach();
		EventBus.getDefault().unregister(this);
		mListener = null;
	}

	@Override
	protected void findViews() {
		
	}

	@Override
	protected void initView() {
		
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When the fragment is shown again, for example after Level2 is hidden, focus returns to
		// the back button.
		if (!hidden){
			rl_back_seletag.requestFocus();
		}
	}

	private Activity getActivity_(){
		FragmentActivity activity;
		try {
			// If there is no parent fragment, getParentFragment() returns null and this call
			// throws. The catch then falls back to the fragment's own activity.
			activity = getParentFragment().getActivity();
		} catch (Exception e) {
			e.printStackTrace();
			activity = getActivity();
		}
		return activity;
	}
	@Override
	protected int getFrameLayoutId() {
		return 0;
	}

	public void onButtonPressed(Uri uri) {
		if (mListener != null) {
			mListener.onFragmentInteraction(uri);
		}
	}
	//监听label
	public void onEvent(CreateLabelEvent event){
		if (event.addLabelSucceed){  //新增标签成功
			//刷新 重新获取我的标签
			refresh();
		}
	}
	public void setParent(BindLabelMain parent){
		mParent = parent;
	}
	public void refresh(){
		// Existing checks are cleared first. A successful reload then rebuilds checkboxState from
		// scratch.
		for (State state: checkboxState){
			state.isChecked = false;
		}
		getMyTags();
	}
	@Override
	public void requestFocus() {
		rl_back_seletag.requestFocus();
	}

	/**
	 * 获取个人标签
	 */
	private void getMyTags(){
		// No dialog is shown here; the handler hides progressbar on both success and failure.
		RequestParams params = new RequestParams();
		params.put("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
		MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "huoQuQoDeBiaoQian", params, myTagsJsonHttpResponseHandler);
	}

	/**
	 * 给资源打标签
	 */
	private void bindTag(){
		tagIds = "";
		for (int i = 0;i < tags.size();i++){
			if (checkboxState.get(i).isChecked){
				tagIds += tags.get(i).getBiaoQianId() + ",";
				CLog.i(TAG, "标签名：" + tags.get(i).getBiaoQianMing());
			}
		}

		if (TextUtil.isEmpty(tagIds)){
			SuperToastManager.makeText(getActivity_(), "请选择标签").show();
		}else {
			tagIds = tagIds.substring(0, tagIds.length() - 1);
			// Both bind handler callbacks dismiss this dialog.
			progress.showProgress();
			RequestParams params = new RequestParams();
			params.put("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
			params.put("biaoQianIds", tagIds);
			params.put("woDeZiYuanIds", resourceId);
			CLog.i(TAG, "tag url = " + UrlConfig.MARKET_GATEWAY + "ziYuanFangRuBiaoQian?" + params.toString());
			MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "ziYuanFangRuBiaoQian", params, bindTagJsonHttpResponseHandler);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_back_seletag: //左上角的回退按钮
				// The back button pops this fragment's own child stack, then closes the host
				// through the parent.
				finish();
				break;
			case R.id.rl_seltagok:
				bindTag();
				break;
			case R.id.rl_creatnew:  //新建标签
				mParent.swichToFragment();
				break;
		}
	}
	private void finish(){
		getChildFragmentManager().popBackStack();
		mParent.finish();
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning false leaves the long press unconsumed.
		return false;
	}

	/**
	 * Cached in each row's tag so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		 TextView tv_subname;
		 CheckBox checkbox;
		 RelativeLayout rl_body;
	}

	/**
	 * 选择标签列表的adapter
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// tags is null until onCreateView runs, which is why the count falls back to 0.
			return tags == null?0:tags.size();
		}

		@Override
		public BiaoQianInfo getItem(int position) {
			return tags.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			final ViewHolder holder;
			if (v == null) {
				holder = new ViewHolder();
				v = View.inflate(getActivity_(), R.layout.item_tag,
						null);
				holder.tv_subname = (TextView) v.findViewById(R.id.tv_subname);
				holder.checkbox = (CheckBox)v.findViewById(R.id.im_seb);
				holder.rl_body = (RelativeLayout)v.findViewById(R.id.rl_body);

				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			final ViewHolder finalHolder = holder;
			holder.tv_subname.setText(tags.get(position).getBiaoQianMing());
			holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					checkboxState.get(position).isChecked = isChecked;
					changeBackground(finalHolder.rl_body, checkboxState.get(position).isChecked);
				}
			});
			holder.checkbox.setChecked(checkboxState.get(position).isChecked);

			holder.rl_body.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The new state is the inverse of the checkbox. setChecked fires the change
					// listener again with the same value, so both paths agree.
					checkboxState.get(position).isChecked = !finalHolder.checkbox.isChecked();
					finalHolder.checkbox.setChecked(checkboxState.get(position).isChecked);
					changeBackground(finalHolder.rl_body,checkboxState.get(position).isChecked);
				}
			});
			return v;
		}

		private void changeBackground(View view, boolean isChecked){
			if (isChecked){
				// Checked rows get the selected gray background and unchecked rows get white.
				view.setBackgroundColor(getActivity_().getResources().getColor(R.color.gray_selected));
			}else {
				view.setBackgroundColor(getActivity_().getResources().getColor(R.color.white));
			}
		}
	}

	private static final class BindTagJsonHttpResponseHandler extends JsonHttpResponseHandler {
		private WeakReference<BindLabelMainLevel1> main;

		public BindTagJsonHttpResponseHandler(BindLabelMainLevel1 main) {
			this.main = new WeakReference<BindLabelMainLevel1>(main);
		}
		@Override
		public void onSuccess(int statusCode, Header[] headers,
							  JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			if (main.get() == null){
				return;
			}
			main.get().progress.dismissProgressDialog();
			try {
				// Only code "1" counts as success. The host is closed before the event is posted;
				// any other code shows the server's message.
				if (response.getString("code").equals("1")){
					SuperToastManager.makeText(main.get().getActivity_(), "添加成功", Toast.LENGTH_SHORT).show();
					main.get().finish();

					LabellingEvent event = new LabellingEvent();
					event.RESULT_OK = true;
					EventBus.getDefault().post(event);
				}else {
					SuperToastManager.makeText(main.get().getActivity_(), response.getString("message"), Toast.LENGTH_SHORT).show() ;
				}
			} catch (JSONException e) {
				// If "code" or "message" is missing, only the stack trace is printed. The dialog
				// has already been dismissed.
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			if (main.get() == null){
				return;
			}
			main.get().progress.dismissProgressDialog();
		}
	}



	private static final class MyTagsJsonHttpResponseHandler extends JsonHttpResponseHandler {
		private WeakReference<BindLabelMainLevel1> main;

		public MyTagsJsonHttpResponseHandler(BindLabelMainLevel1 main) {
			this.main = new WeakReference<BindLabelMainLevel1>(main);
		}
		@Override
		public void onSuccess(int statusCode, Header[] headers,
							  JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			if (main.get() == null){
				return;
			}
			main.get().progressbar.setVisibility(View.GONE);
			// The whole response is parsed with fastjson into MyTags. getCode() and getList() then
			// supply the status and the tags.
			MyTags myTags = JSON.parseObject(response.toString(), MyTags.class);
			if (myTags.getCode().equals("1")){  //返回正确值
				//给标签赋值
				main.get().tags.clear();
				main.get().tags.addAll(myTags.getList());
				// Cleared and refilled next to tags so the two lists keep the same length and
				// order.
				main.get().checkboxState.clear();

				for (BiaoQianInfo tag : main.get().tags) {
					State state = new State(false);
					main.get().checkboxState.add(state);
				}
				main.get().adapter.notifyDataSetChanged();
			}else {
				SuperToastManager.makeText(main.get().getActivity_(), "获取标签失败", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			if (main.get() == null){
				return;
			}
			// On failure the list keeps whatever tags it held before.
			main.get().progressbar.setVisibility(View.GONE);

		}
	}
	public interface OnFragmentInteractionListener {
		public void onFragmentInteraction(Uri uri);
	}


}
