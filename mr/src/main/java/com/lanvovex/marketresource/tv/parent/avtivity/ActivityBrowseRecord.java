/*
 * Shows two rows of user entries for the resource id passed in the launching intent, filled by two
 * PreparationModel2 requests: row 0 from woDeZiYuanYiDuJiLu into mYiDu, row 1 from
 * woDeZiYuanWeiDuJiLu into mWeiDu. init() starts both requests behind a progress dialog, and a
 * pull-down repeats them. Each successful callback refills its list in place and notifies
 * BrowseAdapter, whose row views copy the list into a per-row BrowseGridAdapter. Tapping a grid
 * cell or its icon opens Activity_AddFriendDetail for that entry's YongHuId.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.BaseActivity;
import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.entity.WoDeZiYuanYiDuJiLu;
import com.lanvovex.marketresource.tv.parent.entity.WoDeZiYuanYiDuJiLuResult;
import com.lanvovex.marketresource.tv.parent.model.PreparationModel2;
import com.lanvovex.marketresource.tv.parent.request.MCacheRequest;
import com.lanvovex.marketresource.tv.parent.util.DateTimeFormatUtil;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.ListUtils;
import com.lanvovex.marketresource.tv.parent.util.URLHelper;
import com.lanvovex.marketresource.tv.parent.util.diskcache2.ImageCacheManager;
import com.lanvovex.marketresource.tv.parent.view.ExpandGridView;
import com.lanvovex.marketresource.tv.parent.view.pulltorefresh.PullToRefreshBase;
import com.lanvovex.marketresource.tv.parent.view.pulltorefresh.PullToRefreshListView;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

public class ActivityBrowseRecord extends BaseActivity implements
PullToRefreshBase.OnRefreshListener2{

	@InjectView(R.id.rl_back)RelativeLayout rl_back;
	@InjectView(R.id.btn_right)Button btn_right;
	@InjectView(R.id.btn_center)TextView btn_center;
	@InjectView(R.id.lv_list) PullToRefreshListView lv_list;
	/**
	 * Index 0 holds mYiDu and index 1 holds mWeiDu. The adapter reads rows only through this list,
	 * so the two member lists are cleared and refilled but never reassigned.
	 */
	private List<List<WoDeZiYuanYiDuJiLu>> mDatas;
	private List<WoDeZiYuanYiDuJiLu> mYiDu;
	private List<WoDeZiYuanYiDuJiLu> mWeiDu;
	
	BrowseAdapter mAdapter;
	DialogHelper dialogHelper;
	PreparationModel2 model;
	String resId;

	@OnClick(R.id.rl_back)
	public void back(){
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fields must be bound before init() runs, because init() dereferences rl_back, btn_right,
		// btn_center and lv_list straight away.
		ButterKnife.inject(this);
		init();
	}

	@Override
	public void initView() {

	}

	@Override
	public void initUtils() {

	}

	@Override
	public void Control() {

	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_activity_browse_record);
	}

	@Override
	public void onClick(View v) {

	}
	
	public void init(){
		btn_right.setVisibility(View.GONE);
		rl_back.requestFocus();
		btn_center.setText("阅读记录");
		model=new PreparationModel2(1);
		// If the extra is absent, resId is null and is still passed to both requests.
		resId=getIntent().getStringExtra("ResId");
		mYiDu=new ArrayList<WoDeZiYuanYiDuJiLu>();
		mWeiDu=new ArrayList<WoDeZiYuanYiDuJiLu>();
		// The indexed adds fix the row order that BrowseAdapter relies on: 0 is the first label
		// and 1 is the second.
		mDatas=new ArrayList<List<WoDeZiYuanYiDuJiLu>>(2);
		mDatas.add(0,mYiDu);
		mDatas.add(1,mWeiDu);
		lv_list.setOnRefreshListener(this);
		mAdapter=new BrowseAdapter();
		lv_list.setAdapter(mAdapter);
		dialogHelper=new DialogHelper(this);
		dialogHelper.initProgressDialog("", false);
		// Only the woDeZiYuanWeiDuJiLu callbacks dismiss this dialog; the other request never
		// touches it.
		dialogHelper.showProgress();
		woDeZiYuanYiDuJiLu();
		woDeZiYuanWeiDuJiLu();
	}

	private void woDeZiYuanWeiDuJiLu() {
		model.woDeZiYuanWeiDuJiLu(resId, new MCacheRequest<WoDeZiYuanYiDuJiLuResult>() {

				@Override
				public WoDeZiYuanYiDuJiLuResult processOriginDataFromServer(
						JsonData jsonData) {
					return JSON.parseObject(jsonData.toString(),WoDeZiYuanYiDuJiLuResult.class);
				}

				@Override
				public void onRequestSuccess(WoDeZiYuanYiDuJiLuResult rst) {
					// These callbacks alone end the pull-to-refresh indicator and close the
					// dialog, whether or not the mYiDu request has returned.
					lv_list.onRefreshComplete();
					dialogHelper.dismissProgressDialog();
					// Only code "1" replaces the entries; any other code keeps the previous
					// entries on screen.
					if(rst.getCode().equals("1")){
						mWeiDu.clear();
						mWeiDu.addAll(rst.getList());
						mAdapter.notifyDataSetChanged();
					}
			}
			@Override
					public void onRequestFail(FailData failData) {
						super.onRequestFail(failData);
						lv_list.onRefreshComplete();
						dialogHelper.dismissProgressDialog();
						// The data is unchanged here, so this only redraws the current rows.
						mAdapter.notifyDataSetChanged();
					}
		});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		woDeZiYuanYiDuJiLu();
		woDeZiYuanWeiDuJiLu();
	}

	private void woDeZiYuanYiDuJiLu() {
		model.woDeZiYuanYiDuJiLu(resId,
				new MCacheRequest<WoDeZiYuanYiDuJiLuResult>() {

					@Override
					public WoDeZiYuanYiDuJiLuResult processOriginDataFromServer(
							JsonData jsonData) {
						return JSON.parseObject(jsonData.toString(),
								WoDeZiYuanYiDuJiLuResult.class);
					}

					@Override
					public void onRequestSuccess(WoDeZiYuanYiDuJiLuResult rst) {
						// Same rule as the other request: only code "1" refills mYiDu, and nothing
						// else in these callbacks affects the dialog or the refresh indicator.
						if (rst.getCode().equals("1")) {
							mYiDu.clear();
							mYiDu.addAll(rst.getList());
							mAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onRequestFail(FailData failData) {
						super.onRequestFail(failData);
					}
				});
	}

	/**
	 * Pull-up does nothing, so the list has no paging.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		
	}
	
	class BrowseAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// The row count is fixed at two, one row per member list, even while both lists are
			// empty.
			return 2;
		}

		@Override
		public Object getItem(int position) {
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			BrowseHolder viewHolder;
			if(convertView == null){
				convertView = View.inflate(ActivityBrowseRecord.this,R.layout.item_browse,null);
				viewHolder = new BrowseHolder();
				viewHolder.tv_num=(TextView)convertView.findViewById(R.id.tv_num);
				viewHolder.tv_empty=(TextView)convertView.findViewById(R.id.tv_empty);
				viewHolder.gv_detail = (ExpandGridView) convertView
						.findViewById(R.id.gridview);
				viewHolder.adapter=new BrowseGridAdapter();
				viewHolder.gv_detail.setAdapter(viewHolder.adapter);
				// The cell click is forwarded to the icon's own click listener, set in
				// BrowseGridAdapter.getView, so both open the same detail screen.
				viewHolder.gv_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						View v=view.findViewById(R.id.grid_icon);
						v.performClick();
					}
				});

				convertView.setTag(viewHolder);
			}else{
				viewHolder = (BrowseHolder)convertView.getTag();
			}
			if(!ListUtils.isEmpty(mDatas)){
				int count=0;
				CLog.i(TAG, "--------------"+count);
				// Example: with five entries in mDatas.get(0), row 0 gets count 5, shows the first
				// label followed by (5), and hides tv_empty. An empty list gives (0) and shows
				// tv_empty.
				if(position<mDatas.size()){
					 if(ListUtils.isEmpty(mDatas.get(position))){
						 count=0;
					 }else{
						 count=mDatas.get(position).size();
					 }
				}
				if(position==0){
					viewHolder.tv_num.setText("谁阅读过("+count+")");
				}else{
					viewHolder.tv_num.setText("谁没阅读过("+count+")");
				}
				if(count==0){
					viewHolder.tv_empty.setVisibility(View.VISIBLE);
				}else{
					viewHolder.tv_empty.setVisibility(View.GONE);
				}
				// This runs on every bind, so calling notifyDataSetChanged on this adapter is what
				// pushes refreshed entries into each row's grid.
				viewHolder.adapter.refresh(mDatas.get(position));
			}
			return convertView;
		}
	}
	static class BrowseHolder{
		TextView tv_num;
		TextView tv_empty;
		ExpandGridView gv_detail;
		BrowseGridAdapter adapter;
	}
	
	class BrowseGridAdapter extends BaseAdapter{

		/**
		 * The adapter keeps its own copy, so clearing mYiDu or mWeiDu does not change the grid
		 * until refresh() is called again.
		 */
		private List<WoDeZiYuanYiDuJiLu> datas;
		
		public BrowseGridAdapter() {
			datas=new ArrayList<WoDeZiYuanYiDuJiLu>();
		}
		public void refresh(List<WoDeZiYuanYiDuJiLu> data){
			this.datas.clear();
			// The given list must be non-null; mDatas always supplies one of its two member lists.
			this.datas.addAll(data);
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public WoDeZiYuanYiDuJiLu getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			BrowseGridHolder viewHolder;
			if(convertView == null){
				convertView = View.inflate(ActivityBrowseRecord.this,R.layout.item_resdetail_gridview,null);
				viewHolder = new BrowseGridHolder();
				viewHolder.mIcon = (ImageView) convertView.findViewById(R.id.grid_icon);
				viewHolder.mName = (TextView) convertView.findViewById(R.id.grid_name);
				viewHolder.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (BrowseGridHolder)convertView.getTag();
			}
			viewHolder.mName.setText(datas.get(position).getNiCheng());
			viewHolder.tv_time.setText(DateTimeFormatUtil.getDefault(datas.get(position).getYueDuShiJian()));
			// icon_people2 is passed for both drawable arguments, and the square size constant is
			// passed for both dimensions.
			ImageCacheManager.loadImage(URLHelper.encodedURL(datas.get(position).getTouXiangUrl()),viewHolder.mIcon, R.drawable.icon_people2,  R.drawable.icon_people2, Constants.PICASS_SQUARE_IMAGE_SIZE,Constants.PICASS_SQUARE_IMAGE_SIZE);
			// A fresh listener is attached on every bind because a reused cell can move to another
			// position; at click time it reads getItem(position) from datas.
			viewHolder.mIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(ActivityBrowseRecord.this,Activity_AddFriendDetail.class).putExtra("haoyouId", getItem(position).getYongHuId()));
				}
			});
			return convertView;
		}
	}
	static class BrowseGridHolder{
		protected ImageView mIcon;
		protected TextView mName;
		protected TextView tv_time;
	}
}
