/*
 * Lets the user pick one tag from a list loaded from the market gateway, then posts the chosen tag
 * ID on EventBus and pops itself off the back stack. The fragment is created with a previously
 * chosen tag ID, fetches the user's tags once the activity exists, and marks the row whose ID
 * matches that original ID. One shared map holds the selected row position: taps write it, the
 * adapter reads it to show the check image, and the confirm button reads it to resolve the ID.
 * Keyword searches reuse the same response handler, whose request field decides how the reply
 * becomes the list.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.BiaoQianInfo;
import com.lanvovex.marketresource.tv.parent.entity.MyTags;
import com.lanvovex.marketresource.tv.parent.event.ShaixuanResultEvent;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.view.CleanableEditText;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class LabelFragment extends LazyFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, CleanableEditText.OnDeleteClickListener {
	private static final String ARG_PARAM1 = "param1";
	//保存选择的标签的标签ID
	public static final String CHOOSE_TAG_RESULT="CHOOSE_TAG_RESULT";
	//标签Id
	private String tagId;
	/**
	 * Key under which the selected row index (an index into tags, not the ListView position) is
	 * stored in map.
	 */
	public static final String CHOOSE_TAG_POSITION="CHOOSE_TAG_POSITION";
	
	private String tagName;

	/**
	 * After the full load, index 0 is a locally built "全部" entry with no ID, so server tags start
	 * at index 1.
	 */
	private List<BiaoQianInfo> tags;
	private MyAdapter adapter;
	// 先前选择的标签ID
	private String originTagId;

	private View mView;
	ListView lv_tag;
	/**
	 * One instance serves both the full load and searches; its request field must be set before
	 * each post because onSuccess branches on it.
	 */
	TagsJsonHttpResponseHandler jsonHttpResponseHandler;
	/**
	 * The ID stored under ARG_PARAM1 is copied by onCreate into both tagId and originTagId.
	 */
	public static LabelFragment newInstance(String biaoQianId) {
		LabelFragment fragment = new LabelFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, biaoQianId);
		fragment.setArguments(args);
		return fragment;
	}
	ProgressBar progressbar;
	ImageButton rl_back_seletag;
	RelativeLayout rl_seltagok;
	TextView tv_empty;
	@Override
	public void requestFocus() {
		CLog.i(TAG, "requestFocus");
		// Focus moves to the back button three seconds after the call, on the looper of the thread
		// that called this method.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				rl_back_seletag.requestFocus();
			}
		}, 3000);
		
	}
	
	
	public LabelFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Chained assignment: originTagId keeps the starting ID for row matching, while tagId
			// may be changed later by taps or a search.
			originTagId = tagId = getArguments().getString(ARG_PARAM1);
		}
	}

	// 设置标签ID
	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		mView = inflater.inflate(R.layout.fragment_labelling, container, false);
		findViews();
		
		rl_back_seletag.setOnClickListener(this);
		lv_tag.setOnItemClickListener(this);
		lv_tag.setOnItemLongClickListener(this);
		rl_seltagok.setOnClickListener(this);
		mView.setOnClickListener(this);
		tags = new ArrayList<BiaoQianInfo>();
		// Row 0 starts as the default selection, which becomes the "全部" entry once the full load
		// fills the list.
		map.put(CHOOSE_TAG_POSITION, 0);
		adapter = new MyAdapter();
		lv_tag.setAdapter(adapter);
		rl_back_seletag.requestFocus();
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName()); // 统计页面
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}
	
	@Override
	public void findViews() {
		rl_back_seletag = (ImageButton) mView.findViewById(R.id.rl_back_seletag);
		rl_seltagok=(RelativeLayout) mView.findViewById(R.id.rl_seltagok);
		lv_tag=(ListView)mView.findViewById(R.id.lv_tag);
		tv_empty=(TextView)mView.findViewById(R.id.tv_empty);
		progressbar=(ProgressBar)mView.findViewById(R.id.progressbar);
	}

	@Override
	protected void initView() {
	}

	@Override
	protected int getFrameLayoutId() {
		return 0;
	}

	public void onButtonPressed(Uri uri) {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 获取标签信息
		setTopVisiableFragment(this);
		// Loading here rather than in onCreate relies on progressbar and the other views already
		// found in onCreateView.
		huoQuQoDeBiaoQian();
	}
	@Override
	public void onDetach() {
		super.onDetach();
	}

	// 获取标签信息
	private void huoQuQoDeBiaoQian() {
		progressbar.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.put("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
		if (jsonHttpResponseHandler == null) {
			jsonHttpResponseHandler = new TagsJsonHttpResponseHandler();
		}
		
		// Marks this reply as the full list, so onSuccess prepends "全部" and reads getList().
		jsonHttpResponseHandler.request=HUO_QU_QODE_BIAOQIAN;
		jsonHttpResponseHandler.sendCancelMessage();
		
		jsonHttpResponseHandler.sendStartMessage();
		MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "huoQuQoDeBiaoQian", params, jsonHttpResponseHandler);
	}
	
	private static final int HUO_QU_QODE_BIAOQIAN= 0; 
	private static final int SOU_SUO_BIAOQ_IAN= 1; 

	// 搜索标签
	private void souSuoBiaoQian(String guanJianZhi) {

		// An empty keyword only shows a toast; no request is sent and the list stays as it is.
		if (TextUtils.isEmpty(guanJianZhi)) {
			if (getActivity() != null) {
				SuperToastManager.makeText(getActivity(), "请输入关键字搜索").show();
			}
		} else {
			//先清除保存的标签id CHOOSE_TAG_POSITION
			this.tagId=null;
			// With the map cleared no row is checked, so confirming without a tap sends a null ID
			// unless the results contain originTagId.
			map.clear();
			progressbar.setVisibility(View.VISIBLE);
			jsonHttpResponseHandler.request=SOU_SUO_BIAOQ_IAN;
			if (jsonHttpResponseHandler == null) {
				jsonHttpResponseHandler = new TagsJsonHttpResponseHandler();
			}

			RequestParams params = new RequestParams();
			params.put("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
			params.put("guanJianZhi", guanJianZhi);

			jsonHttpResponseHandler.sendCancelMessage();
			
			jsonHttpResponseHandler.sendStartMessage();
			MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "souSuoBiaoQian", params, jsonHttpResponseHandler);
		}
	}

	private final class TagsJsonHttpResponseHandler extends  JsonHttpResponseHandler{
		public int request=HUO_QU_QODE_BIAOQIAN;
		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
			super.onSuccess(statusCode, headers, json);
			progressbar.setVisibility(View.GONE);
			MyTags myTags = JSON.parseObject(json.toString(), MyTags.class);
			// Only code "1" rebuilds the list; any other code leaves the old rows and shows a
			// failure toast.
			if (myTags.getCode().equals("1")) {
				tags.clear();
				if (request==HUO_QU_QODE_BIAOQIAN) {
					//在列表项最顶上加一个"全部"标签
					BiaoQianInfo myTagsInfo=new BiaoQianInfo();
					myTagsInfo.setBiaoQianMing("全部");
					tags.add(myTagsInfo);
					tags.addAll(myTags.getList());
				}else if (request==SOU_SUO_BIAOQ_IAN) {
					// Search replies carry their tags in getBiaoQian() and get no "全部" row.
					tags.addAll(myTags.getBiaoQian());
				}
				//设置标签选择
				int i=0;
				// Finds the first row whose ID equals originTagId and stores its index; rows with
				// null IDs are skipped but still counted. Example: if the third server tag matches
				// after a full load, the index stored is 3, because "全部" sits at 0. With no match
				// the map keeps its previous content.
				for (BiaoQianInfo biaoQianInfo : tags) {
					if (biaoQianInfo.getBiaoQianId()!=null) {
						if (biaoQianInfo.getBiaoQianId().equals(originTagId)) {
							map.put(LabelFragment.CHOOSE_TAG_POSITION, i);
							break;
						}
					}
					i++;
				}
				adapter.notifyDataSetChanged();
				
				// After a full load the list holds at least "全部", so only an empty search reply
				// shows the empty text.
				if (adapter.getCount()==0) {
					tv_empty.setVisibility(View.VISIBLE);
				}else {
					tv_empty.setVisibility(View.GONE);
				}
				
				
			}else {
				SuperToastManager.makeText(getActivity(), "获取标签失败", Toast.LENGTH_LONG).show();
			}
			
			
		}
		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			// A failed request only hides the progress bar; the list and selection stay unchanged.
			progressbar.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public void onDeleteClick() {
		// Clearing the search field reloads the full tag list, not the last search.
		huoQuQoDeBiaoQian();
	}
	//保存点击选中的标签位置
	Map map=new HashMap<>();
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		map.clear();
		// Subtracting the header count turns the ListView position into an index into tags;
		// clearing first keeps a single selection.
		map.put(CHOOSE_TAG_POSITION, position-lv_tag.getHeaderViewsCount());
		tagName=tags.get(position-lv_tag.getHeaderViewsCount()).getBiaoQianMing();
		tagId=tags.get(position-lv_tag.getHeaderViewsCount()).getBiaoQianId();
		adapter.notifyDataSetChanged();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back_seletag:
			finish();
			break;
		case R.id.rl_seltagok:
			// The stored position decides the result, so choosing "全部" sends its null ID just like
			// an empty map does.
			if (map.isEmpty()) {
				tagId=null;
			}else {
				int position=(int) map.get(CHOOSE_TAG_POSITION);
				tagId=tags.get(position).getBiaoQianId();
			}

			
			getActivity();
			// 返回选择的标签id
			Intent intent = new Intent().putExtra(CHOOSE_TAG_RESULT, tagId);
			// The chosen ID travels in an Intent extra under CHOOSE_TAG_RESULT, wrapped like an
			// activity result with RESULT_OK and TabMyResourceFragment's request code.
			ShaixuanResultEvent event = new ShaixuanResultEvent(TabMyResourceFragment.request_code_for_SelectTagFragment, Activity.RESULT_OK, intent);
			EventBus.getDefault().post(event);
			CLog.i("LabelFragment", "tagId = "+tagId);
			finish();
			break;
		default:
			break;
		}
		
	}

	private void finish() {
		// Pops the fragment back stack, then tells the parent navigation drawer fragment through
		// popBackStackCall.
		getFragmentManager().popBackStack();
		getNavigationDrawerFragmentParent().popBackStackCall();
	}
	
	class MyAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return tags==null?0:tags.size();
		}
		@Override
		public Object getItem(int position) {
			return tags.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View converView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: a new row is inflated only when none is passed in, and its
			// ViewHolder is kept in the view tag.
			if (converView==null) {
				holder=new ViewHolder();
				converView=View.inflate(getActivity(), R.layout.item_tag_select, null);
				holder.tv_subname = (TextView) converView.findViewById(R.id.tv_subname);
				holder.im_seb = (ImageView) converView.findViewById(R.id.im_seb);
				converView.setTag(holder);
			}else {
				holder=(ViewHolder) converView.getTag();
			}
			// The check image is shown only on the row whose index equals the stored position; the
			// null test covers a cleared map.
			if (map.get(CHOOSE_TAG_POSITION)!=null&&(int)map.get(CHOOSE_TAG_POSITION)==position) {
				holder.im_seb.setVisibility(View.VISIBLE);
			}else {
				holder.im_seb.setVisibility(View.GONE);
			}
			holder.tv_subname.setText(tags.get(position).getBiaoQianMing());
			
			return converView;
		}
		
	}
	static class ViewHolder {
		TextView tv_subname;
		ImageView im_seb;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning false leaves long-clicks unconsumed, so this handler has no effect.
		return false;
	}

}
