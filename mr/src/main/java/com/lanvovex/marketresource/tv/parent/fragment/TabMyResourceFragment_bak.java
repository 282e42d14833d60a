/*
 * Shows the signed-in user's resources as a paged list and lets the user switch to a folder
 * browser over the same account. Resource pages come from getData, and every path into it (search
 * box, filter and tag results, footer buttons, pull-down, deletion) first resets the page number
 * and filter fields it needs and then lets MyResourceJsonHttpResponseHandler refill the shared
 * page list and the parallel checkboxState list. Folder mode starts from btn_folder, and each
 * GetFolderJsonHttpResponseHandler response pushes one level onto childknowResourceVosList and
 * mMapResFloder, which foldBack pops. A long press enters edit mode with checkboxes and a
 * tag/delete bar, and reset leaves it. Other screens are reached by posting EventBus events, and
 * filter, tag and labelling results come back through the onEvent methods.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.adapter.MyFloderAdapter;
import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.FilterInfo;
import com.lanvovex.marketresource.tv.parent.entity.KnowResourceVo;
import com.lanvovex.marketresource.tv.parent.entity.MyResFloderAndResResult;
import com.lanvovex.marketresource.tv.parent.entity.MyResc;
import com.lanvovex.marketresource.tv.parent.entity.RecordMyFlderAndRes;
import com.lanvovex.marketresource.tv.parent.event.CommonEvent;
import com.lanvovex.marketresource.tv.parent.event.LabellingEvent;
import com.lanvovex.marketresource.tv.parent.event.ShaixuanResultEvent;
import com.lanvovex.marketresource.tv.parent.event.ShowTabsEvent;
import com.lanvovex.marketresource.tv.parent.interface_.OnViewCLickListener;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.Dictionary;
import com.lanvovex.marketresource.tv.parent.util.KeyBoardUtils;
import com.lanvovex.marketresource.tv.parent.util.Prefs;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.util.TextUtil;
import com.lanvovex.marketresource.tv.parent.util.URLHelper;
import com.lanvovex.marketresource.tv.parent.util.ViewFreezUtil;
import com.lanvovex.marketresource.tv.parent.util.ViewUtils;
import com.lanvovex.marketresource.tv.parent.util.diskcache2.ImageCacheManager;
import com.lanvovex.marketresource.tv.parent.view.CleanableEditText;
import com.lanvovex.marketresource.tv.parent.view.pulltorefresh.PullToRefreshBase;
import com.lanvovex.marketresource.tv.parent.view.pulltorefresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's own resources one page at a time, with search, filter and tag queries, and a
 * second mode for browsing folders. Two busy flags exist: isloading guards paged resource requests
 * and isLoding guards folder requests.
 */
public class TabMyResourceFragment_bak extends LazyFragment implements OnViewCLickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		View.OnClickListener,PullToRefreshBase.OnRefreshListener2{
	

	/**
	 * Request codes that onEvent(ShaixuanResultEvent) compares with event.requestCode: 100 takes
	 * the filter branch and 101 the tag branch.
	 */
	public static final int request_code_for_SelectFilterFragment = 100;
	public static final int request_code_for_SelectTagFragment = 101;
	
	/**
	 * The inflated layout that onCreateView returns and that ButterKnife binds the fields below
	 * from.
	 */
	private View mRootView;
	/**
	 * Each injected view is null until ButterKnife.inject runs in onCreateView, so nothing may
	 * touch them earlier.
	 */
	@InjectView(R.id.tv_back) TextView tv_back;
	@InjectView(R.id.tv_selectAll) TextView tv_selectAll;
	@InjectView(R.id.btn_biaoqian) TextView btn_biaoqian;
	@InjectView(R.id.btn_shaixuan) TextView btn_shaixuan;
	@InjectView(R.id.query) CleanableEditText query;
	@InjectView(R.id.lv_list) PullToRefreshListView lv_list;
	@InjectView(R.id.progressBar) ProgressBar progressBar;
	@InjectView(R.id.ll_addTag) LinearLayout ll_addTag;
	@InjectView(R.id.ll_delete) LinearLayout ll_delete;
	@InjectView(R.id.ll_tagAndDelete) LinearLayout ll_tagAndDelete;
	@InjectView(R.id.btn_folder) Button btn_folder;
	@InjectView(R.id.btn_search) Button btn_search;
	@InjectView(R.id.header_search)RelativeLayout header_search;
	@InjectView(R.id.header_folder)LinearLayout header_folder;
	@InjectView(R.id.btn_withdraw)ImageButton btn_withdraw;
	@InjectView(R.id.tv_total_myfloder_file)TextView tv_total_myfloder_file;

	
	/**
	 * Page controls inside mFooter. findViews looks them up and routes their clicks to onClick,
	 * where the ids are matched.
	 */
	private TextView tv_pre, tv_page,tv_next,tv_refresh;
	private View mFooter;
	private MyAdapter adapter;
	/**
	 * Read by MyAdapter.fillValues on each bind to show or hide the checkboxes and make the row
	 * body toggle them. Long press and selectAll set it, and reset clears it.
	 */
	private boolean showCheckbox;
	/**
	 * Set by every long press that passes the index check in onItemLongClick. reset does nothing
	 * unless it is true.
	 */
	private boolean isEditModel;
	/**
	 * Holds only the rows of the current page. MyAdapter keeps a reference to this same list, so
	 * it is always changed in place with clear and addAll and never reassigned.
	 */
	private List<MyResc> mMyResourceDataOfCertainPage = new ArrayList<>();

	/**
	 * Page numbers are 1-based. Both the "previous page" check and the page reset compare against
	 * this value.
	 */
	int startPage = 1;
	/**
	 * The page last asked for. While a request is in flight it can be ahead of mShownPage, and
	 * onFailure copies mShownPage back into it.
	 */
	private int mCurrentPage = startPage;
	/**
	 * The page whose rows were last shown, updated only after a parsed "list" arrives.
	 */
	private int mShownPage = startPage;
	/**
	 * Rows requested per page. The last-page test in the response handler compares against the
	 * literal 10, which matches this value.
	 */
	private int numPerPage = 10;
	/**
	 * Current filter values. A null field is left out of the request by getData, so null means no
	 * filter of that kind.
	 */
	private Double jiaGeQi = null;
	private Double jiaGeZhi = null;
	private Integer xueKe = null;
	private Integer xueDuan = null;
	private Integer nianJi = null;
	private Integer ziYuanLeiXing = null;
	private Integer ziYuanLaiYuan = null;
	/**
	 * Search keyword from the query box. Only the search paths set it, and tv_refresh keeps it.
	 */
	private String guanJianZi = null;
	/**
	 * Current tag filter. It is set only from the tag result in onEvent and survives searches,
	 * filter results and tv_refresh.
	 */
	private String biaoQianId;
	/**
	 * Footer padding saved in findViews before any change, so showFooter can put it back after
	 * hideFooter replaced it.
	 */
	private int mFooterPaddingLeft;
	private int mFooterPaddingRight;
	private int mFooterPaddingBottom;
	private int mFooterPaddingTop;
	private int mFooterHeight;
	
	/**
	 * One State per row of mMyResourceDataOfCertainPage, matched by index. It is rebuilt as all
	 * unchecked on every page load, and deletion removes entries from both lists at the same
	 * indices.
	 */
	private List<State> checkboxState = new ArrayList<>();

	/**
	 * Built in initView with the parent's activity. deletRes uses its progress dialog while a
	 * delete request runs.
	 */
	DialogHelper dialogHelper;
	/**
	 * Set when a page comes back with fewer than 10 rows. tv_next refuses to advance while it is
	 * true, and each return to the first page or step back clears it.
	 */
	private boolean isLastPage;
	
	/**我的资源的文件夹适配器*/
	public MyFloderAdapter myFloderAdapter;
	/**我的资源的文件夹的数据Map*/
	private HashMap<Integer, RecordMyFlderAndRes> mMapResFloder = new HashMap<>();
	/**
	 * True while the folder adapter is on the list. onItemClick and onItemLongClick use it to
	 * choose between resource and folder behaviour.
	 */
	private boolean isMyfloderAdapter=false;
	/**
	 * Depth of folder navigation. 0 means the resource list is shown, and level k is cached at
	 * index k-1 of childknowResourceVosList and under key k in mMapResFloder.
	 */
	private int disPlayPage=0;
	/**
	 * One list of folder items per depth, at index depth-1. initView creates it before any folder
	 * request can run.
	 */
	private List<List<KnowResourceVo>> childknowResourceVosList;
	/**
	 * Directory sent with the next folder request. Null means the request omits directoryId.
	 */
	private String directoryId=null;
	private View mHeader;
	private int mPositionDel=-1;
	/**
	 * Every message, whatever its what value, redisplays the cached folder level for the current
	 * depth. At depth 0 it does nothing.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Runs on the looper of the thread that created the fragment, so list changes made
			// here happen on that thread.
			super.handleMessage(msg);
				if(disPlayPage>0){
					try {
						// For depth 2 this shows index 1, the list saved when level 2 was loaded.
						myFloderAdapter.setData(childknowResourceVosList.get(disPlayPage-1));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
		}
	};
	/**
	 * Created on first use and shared by every folder request.
	 */
	GetFolderJsonHttpResponseHandler getFolderJsonHttpResponseHandler;

	/**
	 * 我的资源文件夹数据回掉
	 */
	private final class GetFolderJsonHttpResponseHandler extends
			JsonHttpResponseHandler {
		/**
		 * Each successful load switches to folder mode and pushes one level. Directories get flag
		 * 0 and resources flag 1, and directories come first in the list.
		 */
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			// Folder data is applied only after a successful HTTP response. onFailure leaves depth
			// and caches as they were.
			super.onSuccess(statusCode, headers, response);
			// The spinner is hidden before parsing, so it also goes away when parsing fails.
			progressBar.setVisibility(View.GONE);
			isMyfloderAdapter=true;
			try {
				/**隐藏搜索栏和资源界面footer，显示文件夹栏*/
				header_search.setVisibility(View.GONE);
				header_folder.setVisibility(View.VISIBLE);
				hideFooter();

				// getString throws JSONException when "resource" is absent. Control then skips to
				// the catch with the depth unchanged, and isLoding is still cleared below.
				Log.i(TAG,"response = " + response.getString("resource"));
				// fastjson maps the whole body to MyResFloderAndResResult, and the loop below
				// reads the directory and resource lists from it.
				MyResFloderAndResResult myResFloderAndResResult=JSON.parseObject(response.toString(),MyResFloderAndResResult.class);
				Log.i(TAG,"Directorys = " + myResFloderAndResResult.getResource().getDirectorys().size());
				Log.i(TAG,"Resources = " + myResFloderAndResResult.getResource().getResources().size());
				// A new list per level, so earlier levels cached in childknowResourceVosList are
				// not changed by later loads.
				List<KnowResourceVo> knowResourceVosList =new ArrayList<>();
				//设置标记值，用于区分是文件夹还是资源
				for(KnowResourceVo knowResourceVo: myResFloderAndResResult.getResource().getDirectorys()){
					knowResourceVo.setFlag(0);
				}
				for(KnowResourceVo knowResourceVo: myResFloderAndResResult.getResource().getResources()){
					knowResourceVo.setFlag(1);
				}
				knowResourceVosList.addAll(myResFloderAndResResult.getResource().getDirectorys());
				knowResourceVosList.addAll(myResFloderAndResResult.getResource().getResources());
				// Holds the directory id and the two counts, so foldBack can rebuild the header
				// text for this level without a request.
				RecordMyFlderAndRes recordMyFlderAndRes=new RecordMyFlderAndRes();
				recordMyFlderAndRes.setDirectoryId(directoryId);
				recordMyFlderAndRes.setCount_Directory(myResFloderAndResResult.getResource().getDirectorys().size());
				recordMyFlderAndRes.setCount_Resource(myResFloderAndResResult.getResource().getResources().size());
				// The pre-increment makes the key equal to the new depth. The first load from
				// depth 0 is stored under key 1.
				mMapResFloder.put(++disPlayPage,recordMyFlderAndRes);
				//将数值传给适配器
				lv_list.setAdapter(myFloderAdapter);
				myFloderAdapter.setData(knowResourceVosList);
				// Added after the depth increment, so this level's list ends up at index
				// disPlayPage-1, the index the handler reads.
				childknowResourceVosList.add(knowResourceVosList);
				// Example: 2 directories and 5 resources give a header that reads 2 subdirectories
				// and 5 resources.
				tv_total_myfloder_file.setText("当前目录:"+"子目录"+myResFloderAndResResult.getResource().getDirectorys().size()+"个,资源数"+
						myResFloderAndResResult.getResource().getResources().size()+"个");
				// The tag and filter buttons apply only to the resource list, so they are hidden
				// while folders are shown.
				btn_biaoqian.setVisibility(View.GONE);
				btn_shaixuan.setVisibility(View.GONE);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Cleared after the try, so a JSONException does not leave folder taps blocked.
			isLoding=false;
		}
		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			// On failure only the spinner and the busy flag change. Depth, caches and views stay
			// as they were.
			progressBar.setVisibility(View.GONE);
			isLoding=false;
		}
	}

	/**
	 * Set by getMyFloder and cleared by either folder callback. While true, onItemClick drops taps
	 * in folder mode.
	 */
	boolean isLoding;
	@OnClick(R.id.btn_folder)
	public void folder(View view) {
		// ViewFreezUtil.freez is given the tapped view before the request starts.
		ViewFreezUtil.freez(view);
		// Depth restarts at 0, so this response is stored as level 1. directoryId is not changed
		// here and the request uses whatever it holds.
		disPlayPage=0;
		// Focus moves from the query box to the folder button before the list switches.
		query.clearFocus();
		btn_folder.requestFocus();
		getMyFloder();
	}
	//根据目录id获取当前folder下的资源
	private synchronized void getMyFloder(){
		progressBar.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.put("userId", lanvovex_userid);
		// Set before the post, so a tap on a folder item is ignored until the reply arrives.
		isLoding=true;
		// When directoryId is null the request goes out without directoryId.
		if(directoryId!=null)
			params.put("directoryId",directoryId);

		Log.i(TAG,UrlConfig.KNOW_RESOURCE + "know_resource_api!loadMyResource.action?"+params.toString());
		// The handler is created on first use and then reused.
		if (getFolderJsonHttpResponseHandler==null)
			getFolderJsonHttpResponseHandler=new GetFolderJsonHttpResponseHandler();
		MyApplication.ahc.post(UrlConfig.KNOW_RESOURCE + "know_resource_api!loadMyResource.action", params, getFolderJsonHttpResponseHandler);
	}

	@OnClick(R.id.btn_search)
	public void search(View view) {
		// An empty box only shows a toast, and the current list and filters stay as they are.
		if (TextUtils.isEmpty(query.getText().toString())) {
			SuperToastManager.makeText(getActivity_(), "请输入资源名", Toast.LENGTH_LONG).show();
		} else {
			ViewFreezUtil.freez(view);
			KeyBoardUtils.closeKeybord(getActivity_());
			// A new keyword clears every filter field but keeps biaoQianId, and the search starts
			// from page 1.
			guanJianZi = query.getText().toString();
			isLastPage=false;
			mCurrentPage = startPage;
			jiaGeQi = null;
			jiaGeZhi = null;
			xueKe = null;
			xueDuan = null;
			nianJi = null;
			ziYuanLeiXing = null;
			ziYuanLaiYuan = null;
			// getData calls reset first, so a search made in edit mode also leaves edit mode.
			getData(mCurrentPage, numPerPage, jiaGeQi, jiaGeZhi, xueKe, xueDuan,
					nianJi, ziYuanLeiXing, ziYuanLaiYuan, biaoQianId, guanJianZi);
		}
	}
	@OnClick(R.id.btn_withdraw)
	public void foldBack(View view) {
		// The depth goes down first, and the branch below checks the new depth.
		disPlayPage--;
		if (disPlayPage<=0) {
			// At depth 0 the folder mode is dismantled: caches emptied, headers and footer
			// restored, resource adapter back on the list.
			ViewFreezUtil.freez(btn_withdraw,2000);
			disPlayPage=0;
			mMapResFloder.clear();
			header_search.setVisibility(View.VISIBLE);
			header_folder.setVisibility(View.GONE);
			showFooter();
			btn_biaoqian.setVisibility(View.VISIBLE);
			btn_shaixuan.setVisibility(View.VISIBLE);
			isMyfloderAdapter=false;
			childknowResourceVosList.clear();
			// directoryId goes back to null, so the next folder request is sent without a
			// directory.
			directoryId=null;
			// The resource list was not changed while folders were shown, so the old page
			// reappears without a request.
			lv_list.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else {
			//显示上一层数据，并清除更深层级的数据
			if(disPlayPage>0){
				// The handler redisplays the cached list for the new depth.
				handler.obtainMessage(1).sendToTarget();
			}
			// Example: going back from depth 3 to 2 removes index 2, and indices 0 and 1 stay. The
			// handler message posted above runs later and reads index 1.
			for(int j=childknowResourceVosList.size()-1;j>=disPlayPage;j--){
				childknowResourceVosList.remove(j);
			}
			// The header counts come from the record saved when that level was loaded.
			if(mMapResFloder.get(disPlayPage)!=null){
				tv_total_myfloder_file.setText("当前目录:"+"子目录"+mMapResFloder.get(disPlayPage).getCount_Directory()+"个,资源数"+
						mMapResFloder.get(disPlayPage).getCount_Resource()+"个");
			}
		}

	}

	@OnClick(R.id.ll_delete)
	public void delete() {
		// Collects "id/type" pairs for the checked rows in list order, for example "a/1,c/3," for
		// rows 0 and 2, and the trailing comma is cut below.
		String woDeZiYuanIdHeLeiXings = "";
		boolean nothingToDelete = true;// 表示是否没有选中要删除的资源，此时点击删除无效，并给出提示
		// 记录要删除的项目在mMyResourceDataOfCertainPage中的位置索引，删除时要用到
		final int[] positions = new int[checkboxState.size()];
		int i = 0;
		// The index i walks checkboxState and reads the same index in
		// mMyResourceDataOfCertainPage, so the two lists must be aligned.
		for (State item : checkboxState) {
			if (item.isChecked) {
				woDeZiYuanIdHeLeiXings += mMyResourceDataOfCertainPage.get(i)
						.getWoDeZiYuanId()
						+ "/"
						+ mMyResourceDataOfCertainPage.get(i).getZiYuanLeiXing()
						+ ",";
				positions[i] = i;
				nothingToDelete = false;
			} else {
				positions[i] = -1;
			}
			i++;
		}
		// With nothing checked only a toast appears and no dialog opens.
		if (nothingToDelete) {
			SuperToastManager.makeText(getParentFragment().getActivity(), "请选择", Toast.LENGTH_SHORT).show();
		} else {
			// Drops the trailing comma added after the last pair.
			if (!TextUtils.isEmpty(woDeZiYuanIdHeLeiXings)) {
				woDeZiYuanIdHeLeiXings = woDeZiYuanIdHeLeiXings.substring(0,
						woDeZiYuanIdHeLeiXings.length() - 1);
			}
			// A final copy, so the dialog's anonymous listener can use the string.
			final String finalWoDeZiYuanIdHeLeiXings = woDeZiYuanIdHeLeiXings;
			DialogHelper.showComfirm(getParentFragment().getActivity(), "", "确认删除？", "取消",
					"确定", new DialogHelper.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Any button other than btn_1 confirms the deletion.
							if (v.getId() != R.id.btn_1) {
								deletRes(finalWoDeZiYuanIdHeLeiXings, positions);
							}
						}
					});
		}
	}

	@OnClick(R.id.ll_addTag)
	public void addTag() {
		// Comma-separated ids of the checked rows, for example "a,c" after the trailing comma is
		// cut.
		String resouceIds = "";
		boolean chooseSomething = false;
		int i = 0;
		for (State item : checkboxState) {
			if (item.isChecked) {
				chooseSomething = true;
				resouceIds += mMyResourceDataOfCertainPage.get(i)
						.getWoDeZiYuanId() + ",";
			}
			i++;
		}
		if (!chooseSomething) {
			SuperToastManager.makeText(getParentFragment().getActivity(), "请选择", Toast.LENGTH_SHORT).show();
		} else {
			if (!TextUtils.isEmpty(resouceIds)) {
				resouceIds = resouceIds.substring(0, resouceIds.length() - 1);
			}
			// Asks for the labelling screen with these ids. The LabellingEvent reply in onEvent
			// calls reset when RESULT_OK is set.
			CommonEvent event = new CommonEvent();
			event.labelling = true;
			event.resouceIds = resouceIds;
			EventBus.getDefault().post(event);
		}
	}
	@OnClick(R.id.tv_back)
	public void cancle(View view) {
		// Leaves edit mode. reset does nothing when edit mode is already off.
		reset();
	}
	/**
	 * Leaves edit mode, and does nothing outside it. It unchecks every row, slides the tag/delete
	 * bar from one bar height to two, and asks for the tabs to be shown again.
	 */
	private void reset(){
		if (isEditModel) {
			// Clearing the flag and every state and then notifying the adapter rebinds rows
			// without checkboxes or highlight.
			showCheckbox = false;
			for (State item : checkboxState) {
				item.isChecked = false;
			}
			adapter.notifyDataSetChanged();
			
			// The bar slides from one bar height to two, and its visibility is set to GONE
			// straight after the animation starts.
			AnimatorSet set = new AnimatorSet();
			set.playTogether(ObjectAnimator.ofFloat(ll_tagAndDelete,
					"translationY", getParentFragment().getActivity()
							.getResources()
							.getDimension(R.dimen.navigation_radiogroup_height), getParentFragment().getActivity()
							.getResources()
							.getDimension(R.dimen.navigation_radiogroup_height) * 2));
			set.setInterpolator(new AccelerateInterpolator());
			set.setDuration(200).start();
			ll_tagAndDelete.setVisibility(View.GONE);
			// Tells the listener that the tabs hidden on long press may show again.
			ShowTabsEvent event = new ShowTabsEvent();
			event.showTabs = true;
			EventBus.getDefault().post(event);
			
			tv_back.setVisibility(View.GONE);
			tv_selectAll.setVisibility(View.GONE);
			btn_biaoqian.setVisibility(View.VISIBLE);
			btn_shaixuan.setVisibility(View.VISIBLE);
			isEditModel =false;
		}
	}
	@OnClick(R.id.tv_selectAll)
	public void selectAll(View view) {
		// Every row of the current page only. Rows on other pages have no state here.
		showCheckbox = true;
		for (State item : checkboxState) {
			item.isChecked = true;
		}
		adapter.notifyDataSetChanged();
	}

	@OnClick(R.id.btn_biaoqian)
	public void biaoQian(View view) {
		// Posts the current tag id. The tag choice reaches this fragment through onEvent with
		// request code 101.
		ViewFreezUtil.freez(view,3000,handler);
		CommonEvent event = new CommonEvent();
		event.biaoQian = true;
		event.biaoQianId = biaoQianId;
		EventBus.getDefault().post(event);
	}

	@OnClick(R.id.btn_shaixuan)
	public void shaixuan(View view) {
		// Hands the current filter values to whoever handles the event, so the filter screen can
		// start from them.
		ViewFreezUtil.freez(view,3000,handler);
		CommonEvent event = new CommonEvent();
		event.shaixuan = true;
		FilterInfo filterInfo = new FilterInfo();
		filterInfo.setXueKe(xueKe);
		filterInfo.setXueDuan(xueDuan);
		filterInfo.setNianJi(nianJi);
		filterInfo.setZiyuanLeixing(ziYuanLeiXing);
		filterInfo.setZiyuanLaiyuang(ziYuanLaiYuan);
		// A price range is sent only when both bounds are set.
		if (jiaGeQi != null && jiaGeZhi != null) {
			String[] price = { jiaGeQi + "", jiaGeZhi + "" };
			filterInfo.setJiaGe(price);
		}
		event.filterInfo = filterInfo;
		EventBus.getDefault().post(event);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated with a null parent, and ButterKnife binds the fields against this root.
		mRootView = inflater.inflate(R.layout.fragment_myresource, null);
		// An empty listener makes the root clickable, so taps on empty space are consumed here and
		// do not reach views behind the fragment.
		mRootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		// The footer must be inflated before findViews, which also uses the injected views. That
		// is why it comes before ButterKnife.inject.
		mFooter = inflater.inflate(R.layout.footer_myresource, null);
		ButterKnife.inject(this, mRootView);
		findViews();
		// User id read from the "loginstate" preferences in mode 0. getMyFloder sends it as
		// userId, and it is null when the key is missing.
		lanvovex_userid = Prefs.with(getActivity_(), "loginstate", 0)
				.getString("lanvovex_userid", null);
		return mRootView;
	}
	String lanvovex_userid;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run before any request, because it creates childknowResourceVosList and
		// dialogHelper, which the folder and delete paths use.
		initView();
		/**
		 * 查看是否登录
		 */
		checkUser();

		// The adapter holds the same list object that the response handler clears and refills.
		adapter = new MyAdapter(mMyResourceDataOfCertainPage);
		myFloderAdapter = new MyFloderAdapter(getActivity());
		// PULL_FROM_START enables only the pull-down gesture, which calls onPullDownToRefresh.
		lv_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		lv_list.setOnRefreshListener(this);
		lv_list.setAdapter(adapter);
		lv_list.setOnItemClickListener(this);
		lv_list.setOnItemLongClickListener(this);
		query.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean result = false;
				// Both the IME search action and a hardware Enter key start the search, matching
				// btn_search. Returning true consumes the event.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					// With an empty box the toast shows and result is still true, so the key does
					// not pass on.
					if (TextUtils.isEmpty(query.getText().toString())) {
						SuperToastManager.makeText(getActivity_(), "请输入资源名", Toast.LENGTH_LONG).show();
						result = true;
					} else {
						KeyBoardUtils.closeKeybord(getActivity_());
						guanJianZi = query.getText().toString();
						isLastPage=false;
						mCurrentPage = startPage;
						jiaGeQi = null;
						jiaGeZhi = null;
						xueKe = null;
						xueDuan = null;
						nianJi = null;
						ziYuanLeiXing = null;
						ziYuanLaiYuan = null;
						getData(mCurrentPage, numPerPage, jiaGeQi, jiaGeZhi, xueKe,
								xueDuan, nianJi, ziYuanLeiXing, ziYuanLaiYuan,
								biaoQianId, guanJianZi);
						result = true;
					}
				}
				return result;
			}
		});
		query.setOnDeleteClickListener(new CleanableEditText.OnDeleteClickListener() {

			@Override
			public void onDeleteClick() {
				// The clear button drops the keyword and all filters, keeps biaoQianId and reloads
				// page 1.
				KeyBoardUtils.closeKeybord(getActivity_());
				guanJianZi = null;
				isLastPage=false;
				mCurrentPage = startPage;
				jiaGeQi = null;
				jiaGeZhi = null;
				xueKe = null;
				xueDuan = null;
				nianJi = null;
				ziYuanLeiXing = null;
				ziYuanLaiYuan = null;
				getData(mCurrentPage, numPerPage, jiaGeQi, jiaGeZhi, xueKe,
						xueDuan, nianJi, ziYuanLeiXing, ziYuanLaiYuan,
						biaoQianId, guanJianZi);
			}
		});
		// First load: page 1 with no filters, unless fields were already set before this call.
		getData(mCurrentPage, numPerPage, jiaGeQi, jiaGeZhi, xueKe, xueDuan,
				nianJi, ziYuanLeiXing, ziYuanLaiYuan, biaoQianId, guanJianZi);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registered while attached, so the onEvent methods receive events only between onAttach
		// and onDetach.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		EventBus.getDefault().unregister(this);
	}
	@Override
	protected int getFrameLayoutId() {
		return 0;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		try {
		// The pull-to-refresh list can contain header views, so the adapter position is the list
		// index minus their count. With one header, index 1 is row 0.
		int position=index-lv_list.getRefreshableView().getHeaderViewsCount();
			if (!isMyfloderAdapter) {
				// In resource mode a tap closes the drawer and then posts the tapped MyResc itself
				// as an event.
				CommonEvent commonEvent = new CommonEvent();
				commonEvent.closeDrawerLayour = true;
				EventBus.getDefault().post(commonEvent);
				EventBus.getDefault().post(mMyResourceDataOfCertainPage.get(position));
			}else {
				// In folder mode, only directories (flag 0) open a new level. An item with an
				// empty id clears directoryId.
				if (!isLoding) {
					// An exception from a bad position, including a tap on the footer, is caught
					// and printed by the outer try.
					KnowResourceVo knowResourceVo = myFloderAdapter.getItem(position);
					if(!TextUtil.isEmpty(knowResourceVo.getId())){
						directoryId=knowResourceVo.getId();
						CLog.i(TAG,"onItemClick"+directoryId);
						// Resources (flag 1) still set directoryId but do not start a request.
						if(knowResourceVo.getFlag()==0){
							getMyFloder();
						}
					}else {
						CLog.i(TAG,"onItemClick = null");
						directoryId=null;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Same header offset as in onItemClick.
		int position_=position-lv_list.getRefreshableView().getHeaderViewsCount();
		// Taps outside the current page's rows, such as the footer, are consumed and do nothing.
		if (position_<0 || position_>=mMyResourceDataOfCertainPage.size() ) {
			return true;
		}
		if (!isMyfloderAdapter)
		{
			showCheckbox = true;
			adapter.notifyDataSetChanged();
			tv_back.setVisibility(View.VISIBLE);
			tv_selectAll.setVisibility(View.VISIBLE);
			btn_biaoqian.setVisibility(View.GONE);
			btn_shaixuan.setVisibility(View.GONE);
			ShowTabsEvent event = new ShowTabsEvent();
			event.showTabs = false;
			EventBus.getDefault().post(event);

			// Slides the bar up from one bar height to 0, the reverse of the motion in reset.
			AnimatorSet set = new AnimatorSet();
			set.playTogether(ObjectAnimator.ofFloat(ll_tagAndDelete,
					"translationY", getParentFragment().getActivity()
							.getResources()
							.getDimension(R.dimen.navigation_radiogroup_height), 0));
			set.setInterpolator(new AccelerateInterpolator());
			set.setDuration(200).start();
			ll_tagAndDelete.setVisibility(View.VISIBLE);
		}
		// Set even in folder mode, where no checkboxes or bar appear, so a later reset will still
		// run its edit-mode exit.
		isEditModel=true;
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	@Override
	protected void findViews() {
		tv_pre = (TextView) mFooter.findViewById(R.id.tv_pre);
		tv_page = (TextView) mFooter.findViewById(R.id.tv_page);
		tv_next = (TextView) mFooter.findViewById(R.id.tv_next);
		tv_refresh = (TextView) mFooter.findViewById(R.id.tv_refresh);
		// Added as a footer with isSelectable false, so the list does not treat it as an item. It
		// stays on the list view under both adapters.
		lv_list.getRefreshableView().addFooterView(mFooter,null,false);
		// The measured height is kept because hideFooter needs it to collapse the row.
		mFooterHeight=ViewUtils.measureView(mFooter)[1];
		mFooterPaddingTop= mFooter.getPaddingTop();
		mFooterPaddingBottom= mFooter.getPaddingBottom();
		mFooterPaddingLeft= mFooter.getPaddingLeft();
		mFooterPaddingRight= mFooter.getPaddingRight();
		tv_pre.setOnClickListener(this);
		tv_page.setOnClickListener(this);
		tv_next.setOnClickListener(this);
		tv_refresh.setOnClickListener(this);
		// Footer taps also go to onClick, where no id matches and nothing happens.
		mFooter.setOnClickListener(this);
		// Focus changes of the footer controls, header buttons, query box and list all go to the
		// fragment's focus listener.
		tv_pre.setOnFocusChangeListener(this);
		tv_page.setOnFocusChangeListener(this);
		tv_next.setOnFocusChangeListener(this);
		tv_refresh.setOnFocusChangeListener(this);
		query.setOnFocusChangeListener(this);
		btn_shaixuan.setOnFocusChangeListener(this);
		btn_withdraw.setOnFocusChangeListener(this);
		btn_biaoqian.setOnFocusChangeListener(this);
		lv_list.setOnFocusChangeListener(this);
		btn_search.setOnFocusChangeListener(this);
		btn_folder.setOnFocusChangeListener(this);
	}
	private void checkUser(){
		/**
		 * 检查用户是否登录并修改界面
		 */
		String yunjiaoban_userid=Prefs.with(getActivity_()).getString("lanvovex_userid", null);
		if (TextUtil.isEmpty(yunjiaoban_userid)) {
			btn_folder.setVisibility(View.GONE);
		}else {
			btn_folder.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void initView() {
		dialogHelper = new DialogHelper(getParentFragment().getActivity());
		// The progress dialog is prepared once here, and deletRes shows and dismisses it for each
		// request.
		dialogHelper.initProgressDialog("", false);
		// Created here rather than at declaration, so it exists before the first folder response
		// adds to it.
		childknowResourceVosList=new ArrayList<>();
	}
	public void onEvent(LabellingEvent event) {
		// Only a successful labelling leaves edit mode. Otherwise the checked rows stay checked.
		if (event.RESULT_OK) {
			reset();
		}
	}
	/**
	 * Filter results replace every filter and keep the keyword and the tag. The price comes as a
	 * [from, to] pair, or null for no bound. A null data field is ignored.
	 */
	public void onEvent(ShaixuanResultEvent event) {
		if (event.data != null) {
			if(event.requestCode == request_code_for_SelectFilterFragment){
				// Dictionary turns each returned string into the code that getData sends. A code
				// can be null, and then that filter is left out.
				xueKe = Dictionary
						.getXueKeValue(event.data.getStringExtra("subject"));
				xueDuan = Dictionary.getXueDuanValue(event.data
						.getStringExtra("stages"));
				nianJi = Dictionary
						.getNianJiValue(event.data.getStringExtra("grade"));
				ziYuanLeiXing = Dictionary.getZiyuanLeixingValue(event.data
						.getStringExtra("type"));
				ziYuanLaiYuan = Dictionary.getZiyuanLaiyuanValue(event.data
						.getStringExtra("from"));
				// Price bounds are cleared first, so a result without a price removes an earlier
				// range.
				jiaGeQi = null;
				jiaGeZhi = null;
				Double[] jiages = Dictionary.getJiaGeValues(event.data
						.getStringExtra("price"));
				// The price array holds the lower bound at index 0 and the upper at index 1.
				if (jiages != null)
				{
					jiaGeQi = jiages[0];
					jiaGeZhi = jiages[1];
				}
				isLastPage=false;
				mCurrentPage = startPage;
				getData(mCurrentPage, numPerPage, jiaGeQi, jiaGeZhi, xueKe,
						xueDuan, nianJi, ziYuanLeiXing, ziYuanLaiYuan,
						biaoQianId, guanJianZi);
			}else if(event.requestCode == request_code_for_SelectTagFragment){
				// A null tag result clears every filter and the keyword. Both branches restart at
				// the first page.
				biaoQianId = event.data.getStringExtra("CHOOSE_TAG_RESULT");
				if(null == biaoQianId){
					jiaGeQi = null;
					jiaGeZhi = null;
					xueKe = null;
					xueDuan = null;
					nianJi = null;
					ziYuanLeiXing = null;
					ziYuanLaiYuan = null;
					guanJianZi = null;
				}
				isLastPage=false;
				mCurrentPage = startPage;
				getData(mCurrentPage, numPerPage, jiaGeQi, jiaGeZhi, xueKe,
						xueDuan, nianJi, ziYuanLeiXing, ziYuanLaiYuan,
						biaoQianId, guanJianZi);
			}
		}
	}
	/**
	 * Nothing is sent when getCurrentUser returns null. woDeZiYuanIdHeLeiXings uses the
	 * "id/type,id/type" form built in delete.
	 */
	public void deletRes(String woDeZiYuanIdHeLeiXings, final int[] positions) {
		// The dialog is shown before the user check, and it is dismissed only in the callbacks.
		dialogHelper.showProgress();
		RequestParams requestParams = new RequestParams();
		requestParams.put("woDeZiYuanIdHeLeiXings", woDeZiYuanIdHeLeiXings);
		if (null != MyApplication.getInstance().getCurrentUser()) {
			requestParams.put("yongHuId", MyApplication.getInstance()
					.getCurrentUser().getYongHuId());
			MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "shanChuZiYuan", requestParams,
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							dialogHelper.dismissProgressDialog();
							try {
								// Only code "1" counts as success. Any other code shows the
								// failure toast and leaves the list unchanged.
								if (response.getString("code").equals("1")) {
									// Removes rows from the highest index down so the lower
									// indices stay valid. For {0,-1,2}, row 2 is removed and then
									// row 0.
									for (int i = positions.length - 1; i >= 0; i--) {
										if (positions[i] != -1) {
											mMyResourceDataOfCertainPage.remove(positions[i]);
											checkboxState.remove(positions[i]);
										}
									}
									adapter.notifyDataSetChanged();
									SuperToastManager.makeText(getActivity_(), "删除成功", Toast.LENGTH_SHORT).show();
									// After a deletion, loading restarts at page 1.
									mCurrentPage = 1;
									isLastPage=false;
									// requestPage does nothing while isloading is true, so the
									// reload is skipped if a page request is still running.
									requestPage(mCurrentPage);
								}else{
									SuperToastManager.makeText(getActivity_(), "删除失败", Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							dialogHelper.dismissProgressDialog();
							// On failure the rows and checkbox states are left unchanged.
							SuperToastManager.makeText(getActivity_(), "删除失败", Toast.LENGTH_SHORT).show();
						}
					});
		}
	}

	/**
	 * Falls back to the parent fragment's activity while this fragment has none.
	 */
	private Activity getActivity_() {
		Activity activity = this.getActivity();
		if(null == activity){
			activity = getParentFragment().getActivity();
		}
		return activity;
	}

	@Override
	public void onSend(View view, int position) {
		CommonEvent event = new CommonEvent();
		event.chooseContacts = true;
		// Sends both the id and the whole row, so the contact picker can show the resource.
		event.resourceId=mMyResourceDataOfCertainPage.get(position).getWoDeZiYuanId();
		event.mResource=mMyResourceDataOfCertainPage.get(position);
		EventBus.getDefault().post(event);
		
	}
	@Override
	public void onDelete(View view,final int position) {
		// Swipe-menu delete of one row. After confirmation it sends one "id/type" pair with no
		// trailing comma and a one-element positions array.
		DialogHelper.showComfirm(getParentFragment().getActivity(), "", "确定删除", "取消", "确认",
				new DialogHelper.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (view.getId() != R.id.btn_1) {
							String woDeZiYuanIdHeLeiXings=mMyResourceDataOfCertainPage.get(position).getWoDeZiYuanId()+"/"+
									mMyResourceDataOfCertainPage.get(position).getZiYuanLeiXing();
							int[] positions={position};
							deletRes(woDeZiYuanIdHeLeiXings, positions);
						}
					}
				});
	}
	@Override
	public void onTag(View view, int position) {
		CommonEvent event = new CommonEvent();
		event.labelling = true;
		// A single id, in the same comma-free form addTag produces when one row is checked.
		event.resouceIds = mMyResourceDataOfCertainPage.get(position).getWoDeZiYuanId();
		EventBus.getDefault().post(event);
	}
	/**
	 * Swipe adapter over the shared page list. Checkbox visibility and state are read from the
	 * fragment's showCheckbox and checkboxState.
	 */
	class MyAdapter extends BaseSwipeAdapter implements View.OnFocusChangeListener{
		/**
		 * The same list object as mMyResourceDataOfCertainPage, so changes made in the fragment
		 * show after notifyDataSetChanged.
		 */
		private List<MyResc> mDatas;
		public MyAdapter(List<MyResc> datas){
			mDatas = datas;
		}
		@Override
		public int getCount() {
			// A null list counts as 0 rows rather than throwing.
			return mDatas == null ? 0 : mDatas.size();
		}
		@Override
		public MyResc getItem(int position) {
			return mDatas.get(position);
		}
		@Override
		public long getItemId(int position) {
			// Row ids are only positions, so they change whenever rows are removed.
			return position;
		}
		@Override
		public int getSwipeLayoutResourceId(int position) {
			// BaseSwipeAdapter finds the SwipeLayout in each row by this id.
			return R.id.swipe;
		}
		@Override
		public View generateView(int position, ViewGroup parent) {
			// Rows are inflated without a parent, and each row gets the focus scale animation
			// below.
			View itemView = View.inflate(getActivity_(), R.layout.item_folder, null);
			itemView.setOnFocusChangeListener(this);
			return itemView;
		}

		@Override
		public void fillValues(final int position, View convertView) {
			TextView tv_foldername = (TextView) convertView
					.findViewById(R.id.tv_foldername);
			TextView tv_mnianji = (TextView) convertView
					.findViewById(R.id.tv_mnianji);
			TextView tv_msub = (TextView) convertView.findViewById(R.id.tv_msub);
			ImageView im_mres = (ImageView) convertView
					.findViewById(R.id.im_mres);
			TextView tv_mxueduan = (TextView) convertView
					.findViewById(R.id.tv_mxueduan);
			LinearLayout ll_tag = (LinearLayout) convertView
					.findViewById(R.id.ll_tag);
			LinearLayout ll_send = (LinearLayout) convertView
					.findViewById(R.id.ll_send);
			LinearLayout ll_delete = (LinearLayout) convertView
					.findViewById(R.id.ll_delete);
			final CheckBox checkbox = (CheckBox)convertView.findViewById(com.easycamera.R.id.checkbox);
			final SwipeLayout swipe = (SwipeLayout)convertView.findViewById(R.id.swipe);
			TextView tv_time = (TextView)convertView.findViewById(R.id.tv_time);
			final RelativeLayout rl_body = (RelativeLayout)convertView.findViewById(R.id.rl_body);
			
			MyResc item = getItem(position);
			if(item != null){
				tv_foldername.setText(item.getZiYuanBiaoTi());
				int placeholder = 0;
				// Types 1 to 5 pick an icon used as placeholder and error image. Any other type,
				// for example 6, gives 0.
				if(item.getZiYuanLeiXing() == 1){
					placeholder = R.drawable.icon_jiaoan;
				}else if(item.getZiYuanLeiXing() == 2){
					placeholder = R.drawable.icon_shiping;
				}else if(item.getZiYuanLeiXing() == 3){
					placeholder = R.drawable.icon_shiti;
				}else if(item.getZiYuanLeiXing() == 4){
					placeholder = R.drawable.icon_shijuan;
				}else if(item.getZiYuanLeiXing() == 5){
					placeholder = R.drawable.icon_xuexidang;
				}
				// The image URL is encoded before loading, and the image is requested at the
				// square size from Constants.
				ImageCacheManager.loadImage(URLHelper.encodedURL(item.getZiYuanTuPianUrl()), im_mres,
						placeholder,placeholder, Constants.PICASS_SQUARE_IMAGE_SIZE,
						Constants.PICASS_SQUARE_IMAGE_SIZE);
				
				// Each swipe action calls the fragment with this row's position and then closes
				// the swipe menu.
				ll_tag.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onTag(v, position);
						swipe.close();
					}
				});
				ll_send.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onSend(v,position);
						swipe.close();
					}
				});
				ll_delete.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onDelete(v,position);
						swipe.close();
					}
				});

				// setOnClickListener also makes rl_body clickable, so a tap on the body toggles
				// the checkbox in checkbox mode.
				if (showCheckbox) {
					rl_body.setOnClickListener(new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							checkbox.setChecked(!checkbox.isChecked());
						}
					});
				} else {
					// Outside checkbox mode the row body does not take clicks.
					rl_body.setClickable(false);
				}

				// Checkbox visibility follows showCheckbox, and the row's state in checkboxState
				// sets the highlight.
				checkbox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
				// checkboxState can be shorter than the data list. An empty later page keeps the
				// old rows but clears the states. The resulting index exception is caught here.
				try {
					changeBackground(checkboxState.get(position).isChecked, rl_body);
					// The new listener must be set before setChecked. Otherwise a reused view's
					// old listener would write this row's state into another position.
					checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Writes the new value back into the state list, so selectAll, delete
							// and addTag read what the user ticked.
							checkboxState.get(position).isChecked = isChecked;
							if (showCheckbox) {
								changeBackground(isChecked, rl_body);
							}
						}
					});

					checkbox.setChecked(checkboxState.get(position).isChecked);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Checked rows get the gray_selected colour and unchecked rows white.
		 */
		private void changeBackground(boolean isChecked, View body){
			if (isChecked) {
				body.setBackgroundColor(getResources().getColor(R.color.gray_selected));
			} else {
				body.setBackgroundColor(getResources().getColor(R.color.white));
			}
		}

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			// On focus gain the row scales from 1.0 to 1.05 in both axes over 100 ms, and on loss
			// it scales back from 1.05 to 1.0.
			if (hasFocus) {
				PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.05f);
				PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.05f);
				android.animation.ObjectAnimator.ofPropertyValuesHolder(view, pvhY, pvhZ)
						.setDuration(100).start();
			}else {
				PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1.05f, 1.0f);
				PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1.05f, 1.0f);
				android.animation.ObjectAnimator.ofPropertyValuesHolder(view, pvhY, pvhZ)
						.setDuration(100).start();
			}
		}
	}

	/**
	 * Checked flag for one row of the current page.
	 */
	class State {
		/**
		 * The no-argument constructor leaves isChecked false, the same as State(false).
		 */
		public State() {
		}

		public State(boolean isChecked) {
			this.isChecked = isChecked;
		}

		public boolean isChecked;
	}

	@Override
	public void onClick(View v) {
		// All footer buttons are ignored while a page request started through requestPage is
		// running.
		if (!isloading) {
			switch (v.getId()) {
			case R.id.tv_next:
				// Example: page 3 returned 7 rows, so isLastPage is true and tv_next shows a toast
				// instead of asking for page 4.
				if (isLastPage) {
					SuperToastManager.makeText(getActivity(), "已经是最后一页了", Toast.LENGTH_LONG).show();
				} else {
					mCurrentPage++;
					requestPage(mCurrentPage);
				}
				break;
			case R.id.tv_pre:
				// Page 1 is the lower limit. Going back from a later page clears isLastPage,
				// because an earlier page cannot be the last.
				if (mCurrentPage==startPage) {
					SuperToastManager.makeText(getActivity(), "已经是第一页了", Toast.LENGTH_LONG).show();
				} else {
					isLastPage=false;
					mCurrentPage--;
					requestPage(mCurrentPage);
				}
				break;
				case R.id.tv_refresh:
					// Refresh clears the filter fields and returns to page 1. It keeps guanJianZi
					// and biaoQianId.
					isLastPage=false;
					mCurrentPage = startPage;
					jiaGeQi = null;
					jiaGeZhi = null;
					xueKe = null;
					xueDuan = null;
					nianJi = null;
					ziYuanLeiXing = null;
					ziYuanLaiYuan = null;
					requestPage(mCurrentPage);
					break;
			}
		}
	}

	/**
	 * Busy flag for resource pages. requestPage sets it, and the response handler or getData's
	 * no-user branch clears it.
	 */
	boolean isloading;

	/**
	 * 从完整列表中截取指定页的数据，每页10条
	 * 
	 * @param page
	 *            页码，从0开始
	 */
	private List<MyResc> getPage(List<MyResc> list, int page) {
		int startIndex = page * 10;
		int toIndex = (page + 1) * 10;
		int size=list.size();
		if(toIndex>size)
		{
			toIndex=size;
		}
		List<MyResc> list2;
		if(startIndex<=size && startIndex>=0)
		{
			CLog.i(TAG, "startIndex="+startIndex+",toIndex="+toIndex);
			list2 = list.subList(startIndex, toIndex);
		}else {
			list2=null;
		}
		return list2;
	}

	/**
	 * 请求指定页的数据，适用于上一页、下一页和刷新；正在加载时忽略
	 * 
	 * @param page
	 *            从第一页开始
	 */
	private void requestPage(int page) {
		if (!isloading) {
			// Set before calling getData, so a second tap before the response arrives is dropped.
			isloading = true;
			getData(page, numPerPage, jiaGeQi, jiaGeZhi, xueKe, xueDuan,
					nianJi, ziYuanLeiXing, ziYuanLaiYuan, biaoQianId,
					guanJianZi);
		}
	}

	/**
	 * The parameters hide the fields of the same names, and the caller's leiXing value is sent as
	 * "leiXing". pageNum starts at 1.
	 */
	private void getData(int pageNum, int numPerPage, Double jiaGeQi,
			Double jiaGeZhi, Integer xueKe, Integer xueDuan, Integer nianJi,
			Integer leiXing, Integer ziYuanLaiYuan, String biaoQianId,
			String guanJianZi) {
		/** 去掉正在编辑状态  */
		reset();
		/** 正式请求数据 */
		progressBar.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		// The request is sent only when getCurrentUser returns non-null. Null filters are left out of
		// the parameters.
		if(null != MyApplication.getInstance().getCurrentUser()){
			// The user id comes from the current user object here, not from the preference value
			// used for folders.
			params.put("yongHuId", MyApplication.getInstance().getCurrentUser()
					.getYongHuId());
			params.put("dangQianYeMa", pageNum);
			params.put("meiYeShuLiang", numPerPage);
			if (jiaGeQi != null) {
				params.put("jiaGeQi", jiaGeQi);
			}
			if (jiaGeZhi != null) {
				params.put("jiaGeZhi", jiaGeZhi);
			}
			if (xueKe != null) {
				params.put("xueKe", xueKe);
			}
			if (xueDuan != null) {
				params.put("xueDuan", xueDuan);
			}
			if (nianJi != null) {
				params.put("nianJi", nianJi);
			}
			if (leiXing != null) {
				params.put("leiXing", leiXing);
			}
			if (ziYuanLaiYuan != null) {
				params.put("ziYuanLaiYuan", ziYuanLaiYuan);
			}
			if (biaoQianId != null) {
				params.put("biaoQianId", biaoQianId);
			}
			if (guanJianZi != null) {
				params.put("guanJianZi", guanJianZi);
			}
			Log.i("url","my floder = " + UrlConfig.MARKET_GATEWAY + "huoQuWoDeZiYuan?"+params.toString());
			// Each request uses the same handler instance, so responses update the same page list
			// and counters.
			MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "huoQuWoDeZiYuan", params, myResourceJsonHttpResponseHandler);
		}else{
			// Without a current user nothing is sent. Only the spinner and the busy flag are
			// reset, and the list stays as it is.
			progressBar.setVisibility(View.GONE);
			isloading = false;
		}
	}
	
	/**
	 * Resource page callbacks. They always clear isloading and the spinner, and only a parsed
	 * "list" changes the rows.
	 */
	private class MyResourceJsonHttpResponseHandler extends JsonHttpResponseHandler{
		/**
		 * A shared handler for all page requests. A response without "list" leaves the rows
		 * unchanged.
		 */
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			// Cleared before the "list" check, so a response without a list still lets the footer
			// buttons work again.
			isloading = false;
			CLog.i(TAG, response.toString());
			progressBar.setVisibility(View.GONE);
			KeyBoardUtils.closeKeybord(getActivity_());
			
			if (response.has("list")) {
				try {
					// fastjson maps the array under "list" to MyResc objects.
					List<MyResc> datas = JSON.parseArray(
							response.getString("list"), MyResc.class);
					// Fewer than 10 rows marks the last page.
					if(datas.isEmpty() || datas.size() < 10){
						isLastPage=true;
					}
					// An empty page past the first steps mCurrentPage back and keeps the previous
					// rows on screen. An empty first page clears the list.
					if(datas.isEmpty() && mCurrentPage > startPage){
						mCurrentPage--;
					}
					if (!datas.isEmpty()) {
						mMyResourceDataOfCertainPage.clear();
						mMyResourceDataOfCertainPage.addAll(datas);
					}else{
						if(mCurrentPage == startPage){
							mMyResourceDataOfCertainPage.clear();
						}
					}

					// The states are rebuilt to match the rows just received, all unchecked. A
					// page of 10 rows gives 10 states.
					checkboxState.clear();
					for(int i = 0; i < datas.size(); i++ ){
						State state = new State(false);
						checkboxState.add(state);
					}
					// Ends the pull-to-refresh animation whether the request came from a pull or a
					// button.
					lv_list.onRefreshComplete();
					adapter.notifyDataSetChanged();
					if(!datas.isEmpty()){
						// Jumps back to the top whenever new rows arrive.
						lv_list.getRefreshableView().setSelection(0);
						CLog.i(TAG,"setSelection(0)");
					}
					mShownPage = mCurrentPage;
					// The footer shows mCurrentPage after the empty-page step back above, so it
					// matches the rows on screen.
					tv_page.setText(""+mCurrentPage);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}	
		
		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			isloading = false;
			progressBar.setVisibility(View.GONE);
			// Example: on page 3, tv_next moves mCurrentPage to 4. If that request fails,
			// mCurrentPage goes back to 3 and the label shows 3.
			mCurrentPage = mShownPage;
			lv_list.onRefreshComplete();
			tv_page.setText(""+mCurrentPage);
		}
	}
	/**
	 * Created once with the fragment, and every call to getData passes this same instance.
	 */
	MyResourceJsonHttpResponseHandler myResourceJsonHttpResponseHandler
		=new MyResourceJsonHttpResponseHandler();
	
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Pull-down keeps the keyword, tag and filters and reloads from page 1, unlike tv_refresh,
		// which clears the filters.
		isLastPage=false;
		mCurrentPage = startPage;
		getData(mCurrentPage, numPerPage, jiaGeQi, jiaGeZhi, xueKe, xueDuan,
				nianJi, ziYuanLeiXing, ziYuanLaiYuan, biaoQianId, guanJianZi);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The page number advances before the request is made.
		getData(++mCurrentPage, numPerPage, jiaGeQi, jiaGeZhi, xueKe, xueDuan,
				nianJi, ziYuanLeiXing, ziYuanLaiYuan, biaoQianId, guanJianZi);
	}
	/**
	 * Restores the padding that findViews saved.
	 */
	private void showFooter()
	{
		// Restores visibility and the saved padding together, undoing both changes hideFooter
		// made.
		mFooter.setVisibility(View.VISIBLE);
		mFooter.setPadding(mFooterPaddingLeft, mFooterPaddingTop, mFooterPaddingRight, mFooterPaddingBottom);
	}private void hideFooter()
	{
		// Called when folder mode starts, so the page controls are not shown under the folder
		// list.
		mFooter.setVisibility(View.GONE);
		// A negative top padding equal to the measured height collapses the footer row. A height
		// of 60 gives -60.
		mFooter.setPadding(0, mFooterHeight*-1, 0, 0);
	}
}
