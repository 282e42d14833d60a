/*
 * Keeps one page of the user's resources on screen and swaps it for a folder tree when browsing.
 * getData posts the current filter fields, and the shared myResourceJsonHttpResponseHandler
 * replaces mMyResourceDataOfCertainPage, rebuilds checkboxState with one entry per row and updates
 * the page label. getMyFloder and GetFolderJsonHttpResponseHandler push one list per level onto
 * childknowResourceVosList and record that level's counts in mMapResFloder; foldBack pops a level.
 * Tag, filter, send and open requests leave as EventBus posts, and their results return through
 * the onEvent methods. onCreateView must inject views and build the footer before
 * onActivityCreated creates the adapters and loads page 1.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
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
import android.widget.ListView;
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

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that lists the user's resources one server page at a time. It also has a folder browser
 * on lv_folder, a search box, tag and filter requests sent over EventBus, and a multi-select edit
 * mode for tagging and deleting. Two busy flags are kept apart: isLoding guards folder requests,
 * and isloading guards page requests started through requestPage.
 */
public class TabMyResourceFragment extends LazyFragment implements OnViewCLickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemSelectedListener {
    /**
     * Bound by ButterKnife.inject in onCreateView. A click posts a CommonEvent with biaoQian set;
     * the button is hidden while edit mode or the folder view is showing.
     */
    @InjectView(R.id.btn_biaoqian)
    TextView btn_biaoqian;
    /**
     * Posts the current filter values as a FilterInfo; hidden and shown together with
     * btn_biaoqian.
     */
    @InjectView(R.id.btn_shaixuan)
    TextView btn_shaixuan;
    /**
     * Its text becomes guanJianZi on search or refresh. Its clear button drops the keyword and
     * every filter, then reloads page 1.
     */
    @InjectView(R.id.query)
    CleanableEditText query;
    /**
     * Holds the current page's rows. findViews adds the pager footer as its last adapter item.
     */
    @InjectView(R.id.lv_list)
    ListView lv_list;
    /**
     * Shows one folder level. Its taps also reach onItemClick, which uses isFolderModer to tell
     * the two lists apart.
     */
    @InjectView(R.id.lv_folder)
    ListView lv_folder;
    /**
     * The folder response makes this visible and hides ll_body_resource; foldBack at depth 0 swaps
     * them back.
     */
    @InjectView(R.id.ll_body_folder)
    LinearLayout ll_body_folder;
    @InjectView(R.id.ll_body_resource)
    LinearLayout ll_body_resource;
    /**
     * Shown by getData and getMyFloder and hidden again by their response callbacks.
     */
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;





    /**
     * Made visible when a long click enters edit mode; a click runs reset.
     */
    @InjectView(R.id.tv_back)
    TextView tv_back;
    @InjectView(R.id.ll_addTag)
    LinearLayout ll_addTag;
    @InjectView(R.id.ll_delete)
    LinearLayout ll_delete;
    /**
     * Bottom tag and delete bar. onItemLongClick slides it in and reset slides it out.
     */
    @InjectView(R.id.ll_tagAndDelete)
    LinearLayout ll_tagAndDelete;
    /**
     * Visible only when checkUser finds a stored user id. A click opens the top folder level.
     */
    @InjectView(R.id.btn_folder)
    ImageButton btn_folder;
    @InjectView(R.id.btn_search)
    Button btn_search;
    @InjectView(R.id.header_search)
    RelativeLayout header_search;
    @InjectView(R.id.header_folder)
    LinearLayout header_folder;
    /**
     * Runs foldBack. It takes focus after each folder level loads, so the D-pad lands on it.
     */
    @InjectView(R.id.btn_withdraw)
    ImageButton btn_withdraw;
    /**
     * Visible only in edit mode. A click checks every row.
     */
    @InjectView(R.id.tv_selectAll)
    TextView tv_selectAll;
    /**
     * Summary of the shown folder level. It is written by the folder response and by foldBack.
     */
    @InjectView(R.id.tv_total_myfloder_file)
    TextView tv_total_myfloder_file;

    /**
     * These pager controls live in mFooter, which is inflated apart from mRootView. For that
     * reason findViews looks them up by hand and ButterKnife does not bind them.
     */
    private Button tv_pre;//上一页
    private TextView tv_page;
    private Button tv_next;//下一页
    private Button tv_refresh;//刷新
    private View mFooter;
    private View mRootView;
    private View mHeader;

    /**
     * Saved once in findViews, so showFooter can restore the paddings after hideFooter has set a
     * negative top.
     */
    private int mFooterPaddingTop,mFooterPaddingBottom,mFooterPaddingLeft,mFooterPaddingRight;
    private int mFooterHeight;

    /**
     * True while the bottom tag/delete bar is shown; reset() does nothing unless this is set.
     */
    private boolean isEditModel;//是否处于编辑模式
    /**
     * Read by MyAdapter.fillValues on every bind, both to show checkboxes and to make a row body
     * toggle its checkbox. Long click and select-all set it; reset clears it.
     */
    private boolean showCheckbox;

    /**
     * Created in onActivityCreated over mMyResourceDataOfCertainPage, so it must exist before the
     * first response arrives.
     */
    private MyAdapter adapter;

    /*我的文件夹分支 */

    public MyFloderAdapter myFloderAdapter;

    /**
     * Created on the first getMyFloder call and reused for every later folder request.
     */
    GetFolderJsonHttpResponseHandler getFolderJsonHttpResponseHandler;




    /* 常量 */


    public static final int request_code_for_SelectFilterFragment = 100;//筛选

    /**
     * Both request codes are compared with ShaixuanResultEvent.requestCode in onEvent. The code
     * decides between applying filters and applying a tag.
     */
    public static final int request_code_for_SelectTagFragment = 101;//选择标签


    /** 第几页 */
    int startPage = 1;
    /**
     * The one-based page number sent as dangQianYeMa. Pager buttons change it before the request,
     * and a failed request resets it from mShownPage.
     */
    private int mCurrentPage = startPage;
    /** 每页多少条数据 */
    private int numPerPage = 10;
    /** 加载状态 */
    boolean isLoding;

    /**
     * Set when a response holds fewer than 10 rows. tv_next stays blocked until tv_pre or a
     * restart from the first page clears it.
     */
    private boolean isLastPage;


    /*以下是网络请求参数*/
    private Double jiaGeQi = null;
    /**
     * The two ends of the price range. Each is sent only when non-null, and shaixuan passes them
     * on only when both are set.
     */
    private Double jiaGeZhi = null;

    /**
     * Filter codes from Dictionary. A null value is left out of the request.
     */
    private Integer xueKe = null;
    private Integer xueDuan = null;
    private Integer nianJi = null;
    private Integer ziYuanLeiXing = null;
    private Integer ziYuanLaiYuan = null;
    /**
     * The search keyword. getData sends it only when it is non-empty.
     */
    private String guanJianZi = null;

    /**
     * The chosen tag id. Search, refresh and clearing the box keep it; only a tag result in
     * onEvent changes it.
     */
    private String biaoQianId;


    /**
     * Supplies the progress dialog shown while a delete request runs.
     */
    DialogHelper dialogHelper;
    /**
     * Read in onCreateView from the loginstate preferences and sent as userId on folder requests.
     * checkUser reads its own local copy instead.
     */
    String lanvovex_userid;

    /**
     * Rows of the page now shown. The same list object is passed to MyAdapter, so it is only
     * cleared and refilled, never reassigned.
     */
    private List<MyResc> mMyResourceDataOfCertainPage = new ArrayList<MyResc>();
    /**
     * Stack of folder levels: index n-1 holds the rows shown at depth n, so its size has to follow
     * disPlayPageFolder.
     */
    private List<List<KnowResourceVo>> childknowResourceVosList;

    /**
     * One entry per row of mMyResourceDataOfCertainPage, in the same order; delete() and addTag()
     * read both lists with the same index.
     */
    private List<State> checkboxState = new ArrayList<State>();

    /**
     * Keyed by folder depth starting at 1 and written when a level loads. foldBack reads the entry
     * of the level it returns to for the summary line.
     */
    private HashMap<Integer ,RecordMyFlderAndRes> mMapResFloder = new HashMap<Integer,RecordMyFlderAndRes>();

    /**
     * Set by a folder response and cleared when foldBack reaches depth 0. It decides how
     * onItemClick treats a tap and whether a long click shows the edit bar.
     */
    private boolean isFolderModer = false;
    /**
     * Current folder depth; 0 means the resource list, not the folder view, is showing.
     */
    private int disPlayPageFolder = 0;

    /**
     * Null asks the server for the top folder level.
     */
    private String directoryId = null;

    private int mPositionDel = -1;


    /**
     * An empty box only shows a toast. Otherwise the keyword replaces guanJianZi, every filter
     * except biaoQianId is cleared and page 1 is loaded. getData is called directly, so isloading
     * is neither checked nor set.
     */
    @OnClick(R.id.btn_search)
    public void search(View view){
        if (TextUtils.isEmpty(query.getText().toString())){
            SuperToastManager.makeText(getActivity_(),"请输入资源名",Toast.LENGTH_LONG).show();
        }
        else {

            ViewFreezUtil.freez(view);

            KeyBoardUtils.closeKeybord(getActivity_());

            guanJianZi=query.getText().toString();
            // Cleared so tv_next works again on the new results.
            isLastPage=false;
            mCurrentPage=startPage;
            jiaGeQi = null;
            jiaGeZhi = null;
            xueKe = null;
            xueDuan=null;
            nianJi = null;
            ziYuanLeiXing=null;
            ziYuanLaiYuan = null;

            getData(mCurrentPage, numPerPage, // 当前页面，每页条数
                    jiaGeQi, jiaGeZhi,
                    xueKe, xueDuan, nianJi, ziYuanLeiXing, ziYuanLaiYuan, // 学科，学段，年级，类型
                    biaoQianId,guanJianZi);
        }
    }

    /**
     * Browsing restarts at the top: with depth 0 and a null directoryId, the response is recorded
     * as level 1.
     */
    @OnClick(R.id.btn_folder)
    public void folder(View view){
        ViewFreezUtil.freez(view);
        disPlayPageFolder=0;
        directoryId=null;

        // Focus moves from the search box to the folder button before the request goes out.
        query.clearFocus();
        btn_folder.requestFocus();
        getMyFloder();
    }

    /**
     * Pops one level. The depth is decremented first and then used as the index. From depth 2 it
     * becomes 1 and removes index 1, the list of level 2, leaving level 1's list at index 0 to be
     * shown again.
     */
    @OnClick(R.id.btn_withdraw)
    public void foldBack(View view) {
        disPlayPageFolder--;
        childknowResourceVosList.remove(disPlayPageFolder);
        // Back at depth 0 the resource list returns with its filter buttons, and the next folder
        // visit starts from the top.
        if (disPlayPageFolder<=0){
            isFolderModer =false;
            disPlayPageFolder=0;
            directoryId=null;
            btn_biaoqian.setVisibility(View.VISIBLE);
            btn_shaixuan.setVisibility(View.VISIBLE);
            ll_body_folder.setVisibility(View.GONE);
            ll_body_resource.setVisibility(View.VISIBLE);
        }else {

            // The rebind goes through handler, which shows childknowResourceVosList at depth minus
            // one; at depth 1 that is index 0.
            handler.obtainMessage(1).sendToTarget();

            if (mMapResFloder.get(disPlayPageFolder)!=null) {

                // Same count the folder response shows: resources at that level plus the resources
                // inside its child folders.
                int childcount = mMapResFloder.get(disPlayPageFolder).getCount_Resource() + mMapResFloder.get(disPlayPageFolder).getResourceChildSize();
                // For a level with 2 subfolders, 3 resources of its own and 4 inside the
                // subfolders, the text reports 2 subfolders and 7 resources.
                String text = "当前目录:子目录" + mMapResFloder.get(disPlayPageFolder).getCount_Directory() + "个,资源数" + childcount + "个";
                tv_total_myfloder_file.setText(text);
            }
        }

    }

    /**
     * Rebinds the folder adapter to the list for the current depth; at depth 0 nothing happens.
     * Any message triggers this whatever its what value, including messages from ViewFreezUtil
     * calls that pass this handler.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (disPlayPageFolder>0) {
                // If the index is outside the stack, the exception is printed and the folder list
                // keeps what it showed.
                try {
                    myFloderAdapter.setData(childknowResourceVosList.get(disPlayPageFolder-1));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Walks checkboxState and mMyResourceDataOfCertainPage by the same index. Checked rows go into
     * the id/type string, and positions holds the index for a checked row and -1 otherwise. With
     * three rows and rows 0 and 2 checked, positions becomes {0,-1,2}. Nothing is sent until the
     * dialog is confirmed.
     */
    @OnClick(R.id.ll_delete)
    public void delete(){
        /**将服务器需要的woDeZiYuanId和ZiYuanLeiXing，拼成格式符合：
         String woDeZiYuanIdHeLeiXings ;
         引入position的作用是为了拼接的同时就可以知道删除了哪条数据*/
        String woDeZiYuanIdHeLeiXings="";
        final String finalWoDeZiYuanIdHeLeiXings;
        // Sized to checkboxState so deletRes can walk it backwards by row index.
        final int[] positions = new int[checkboxState.size()];
        int position=0;
        boolean flag_none_selected=true;
        for (State item:checkboxState){
            if (item.isChecked){
                woDeZiYuanIdHeLeiXings=woDeZiYuanIdHeLeiXings
                        +mMyResourceDataOfCertainPage.get(position).getWoDeZiYuanId()+"/"
                        +mMyResourceDataOfCertainPage.get(position).getZiYuanLeiXing()
                        +",";//格式string1/3,string2/4,
                positions[position] = position;
                flag_none_selected=false;
            }
            else {
                positions[position]=-1;
            }
            position++;
        }
        // With nothing checked, only a toast is shown and no dialog opens.
        if (flag_none_selected){
            SuperToastManager.makeText(getParentFragment().getActivity(),"请选择",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(woDeZiYuanIdHeLeiXings)){
            woDeZiYuanIdHeLeiXings=woDeZiYuanIdHeLeiXings.substring(0, woDeZiYuanIdHeLeiXings.length()-1);//去掉最后的逗号
        }
        // The loop reassigns the string, so the anonymous listener below needs this final copy.
        finalWoDeZiYuanIdHeLeiXings =woDeZiYuanIdHeLeiXings;



        // The request starts only from the dialog callback, through deletRes.
        DialogHelper.showComfirm(getParentFragment().getActivity(),"", "确认删除？", "取消", "确定", new DialogHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a click on a view other than btn_1 goes on to delete.
                if(v.getId() != R.id.btn_1){
                    deletRes(finalWoDeZiYuanIdHeLeiXings, positions);
                }
            }

        });
    }

    /**
     * Joins the woDeZiYuanId of every checked row with commas and posts a CommonEvent with
     * labelling set. The rows stay as they are; edit mode ends only when a LabellingEvent with
     * RESULT_OK arrives.
     */
    @OnClick(R.id.ll_addTag)
    public void addTag(){
        String resouceIds="";
        int position=0;
        // 1 means no row is checked; the loop sets it to 0 at the first checked row.
        int flag_none_selected=1;
        for (State item:checkboxState){
            if (item.isChecked){
                resouceIds=resouceIds+mMyResourceDataOfCertainPage.get(position).getWoDeZiYuanId()+",";
                flag_none_selected=0;
            }
            position++;
        }
        if (flag_none_selected==1){
            SuperToastManager.makeText(getParentFragment().getActivity(), "请选择", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(resouceIds)){
            resouceIds=resouceIds.substring(0, resouceIds.length()-1);//去掉最后的逗号
        }
        CommonEvent event3=new CommonEvent();
        event3.labelling=true;
        event3.resouceIds=resouceIds;
        EventBus.getDefault().post(event3);
    }

    @OnClick(R.id.tv_back)
    public void cancle(View view){
        reset();
    }

    private void reset(){//用在 取消按钮 和 标签 成功后
        // Clears every check, hides the checkboxes and slides the bar from one navigation-bar
        // height to two before hiding it, then shows the tabs again. getData calls this first, so
        // every reload leaves edit mode.
        if(isEditModel){
            showCheckbox=false;
            for (State item:checkboxState){
                item.isChecked=false;
            }
            adapter.notifyDataSetChanged();
            // The slide runs for 200 ms while the visibility below changes at once.
            AnimatorSet animatorSet=new AnimatorSet();
            animatorSet.playTogether
                    (ObjectAnimator.ofFloat(ll_tagAndDelete, "translationY",
                            getParentFragment().getActivity().getResources().getDimension(R.dimen.navigation_radiogroup_height),
                            getParentFragment().getActivity().getResources().getDimension(R.dimen.navigation_radiogroup_height)*2));
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.setDuration(200).start();
            ll_tagAndDelete.setVisibility(View.GONE);
            ShowTabsEvent event2=new ShowTabsEvent();
            event2.showTabs=true;
            EventBus.getDefault().post(event2);//显示tab

            tv_back.setVisibility(View.GONE);
            tv_selectAll.setVisibility(View.GONE);

            btn_biaoqian.setVisibility(View.VISIBLE);
            btn_shaixuan.setVisibility(View.VISIBLE);
            // Cleared last, so a second call to reset does nothing.
            isEditModel=false;
        }
    }

    @OnClick(R.id.tv_selectAll)
    public void selectAll(View view){
        showCheckbox=true;
        for (State item:checkboxState){
            item.isChecked=true;
        }
        adapter.notifyDataSetChanged();
    }
    private void checkUser(){
        // The folder button is shown only when a user id is stored.
        String lanvovex_userid = Prefs.with(getActivity_()).getString("lanvovex_userid", null);
        if (TextUtil.isEmpty(lanvovex_userid)){
            btn_folder.setVisibility(View.GONE);
        }else {
            btn_folder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isLoding stays set until either callback of the shared folder handler runs, and onItemClick
     * ignores folder taps in the meantime. The response is recorded under whatever directoryId
     * holds when it arrives.
     */
    private synchronized void getMyFloder(){
        progressBar.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        // Uses the id read in onCreateView.
        params.put("userId", lanvovex_userid);

        isLoding = true;
        if (directoryId != null) {
            params.put("directoryId", directoryId);
        }

        Log.i(TAG, UrlConfig.KNOW_RESOURCE + "know_resource_api!loadMyResource.action?" + params.toString());

        // Because one handler instance serves every folder request, its callbacks read the
        // fragment fields at response time, not values captured when the request was sent.
        if (getFolderJsonHttpResponseHandler == null) {
            getFolderJsonHttpResponseHandler = new GetFolderJsonHttpResponseHandler();
        }
        MyApplication.ahc.post(UrlConfig.KNOW_RESOURCE + "know_resource_api!loadMyResource.action", params, getFolderJsonHttpResponseHandler);

    }

    @OnClick(R.id.btn_biaoqian)
    public void biaoQian(View view){

        ViewFreezUtil.freez(view, 3000, handler);

        CommonEvent event=new CommonEvent();
        event.biaoQian=true;
        event.biaoQianId = biaoQianId;
        EventBus.getDefault().post(event);
    }
    @OnClick(R.id.btn_shaixuan)
    public void shaixuan(View view){

        ViewFreezUtil.freez(view, 3000, handler);

        CommonEvent event=new CommonEvent();
        event.shaixuan=true;
        FilterInfo filterInfo=new FilterInfo();
        filterInfo.setXueKe(xueKe);
        filterInfo.setXueDuan(xueDuan);
        filterInfo.setNianJi(nianJi);
        filterInfo.setZiyuanLeixing(ziYuanLeiXing);
        filterInfo.setZiyuanLaiyuang(ziYuanLaiYuan);
        if (jiaGeQi!=null&&jiaGeZhi!=null){

            // Each end is turned into text by string concatenation, so 0.0 and 10.0 become "0.0"
            // and "10.0".
            String[] jiage ={""+jiaGeQi,""+jiaGeZhi};
            filterInfo.setJiaGe(jiage);
        }
        event.filterInfo=filterInfo;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDelete(View v, final int position) {
        DialogHelper.showComfirm(getParentFragment().getActivity(),"", "确定删除", "取消", "确认", new DialogHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() != R.id.btn_1){
                    String woDeZiYuanIdHeLeiXings = mMyResourceDataOfCertainPage.get(position).getWoDeZiYuanId() + "/"
                            + mMyResourceDataOfCertainPage.get(position).getZiYuanLeiXing();
                    int[] positions = new int[1];
                    positions[0] = position;
                    deletRes(woDeZiYuanIdHeLeiXings, positions);
                }
            }
        });
    }

    @Override
    public void onSend(View v,int position){
        CommonEvent commonEvent=new CommonEvent();
        commonEvent.chooseContacts=true;
        commonEvent.resourceId=mMyResourceDataOfCertainPage.get(position).getWoDeZiYuanId();
        commonEvent.mResource=mMyResourceDataOfCertainPage.get(position);
        EventBus.getDefault().post(commonEvent);
    }

    @Override
    public void onTag(View v,int position){
        CommonEvent event=new CommonEvent();
        event.labelling=true;
        event.resouceIds=mMyResourceDataOfCertainPage.get(position).getWoDeZiYuanId();
        EventBus.getDefault().post(event);
    }




    //CheckBox的勾选状态
    class State{
        public boolean isChecked;
       public State(){

       }
       public State(boolean isChecked){
         this.isChecked=isChecked;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == lv_list.getAdapter().getCount()-1) {
            lv_list.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            view.clearFocus();
            view.setBackgroundResource(0);
            tv_pre.requestFocus();
        } else {
            if(!lv_list.isFocused()){
                lv_list.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                lv_list.requestFocus();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Log.i(TAG, "onNothingSelected");
        lv_list.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }


    /**
     * Restores the paddings saved in findViews.
     */
    private void showFooter() {
        mFooter.setVisibility(View.VISIBLE);
        mFooter.setPadding(mFooterPaddingLeft, mFooterPaddingTop,mFooterPaddingRight,mFooterPaddingBottom);
    }
    /**
     * Collapses the footer with a negative top padding equal to its measured height.
     */
    private void hideFooter() {
        mFooter.setVisibility(View.GONE);
        mFooter.setPadding(0, mFooterHeight*-1,0,0);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent. The empty click listener on the root keeps taps from reaching
        // views behind the fragment.
        mRootView = inflater.inflate(R.layout.fragment_myresource, null);
        //拦截被点击事件
        mRootView.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Must be inflated before findViews, which looks up the pager buttons in it and adds it to
        // lv_list.
        mFooter = inflater.inflate(R.layout.footer_myresource, null);
        // ButterKnife.inject must run before findViews, which uses lv_list.
        ButterKnife.inject(this, mRootView);
        findViews();
        // Read from the preferences file named loginstate; checkUser uses Prefs.with without a
        // name.
        lanvovex_userid = Prefs.with(getActivity_(), "loginstate", Context.MODE_PRIVATE).getString(
                "lanvovex_userid", null);
        return mRootView;


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        checkUser();
        adapter=new MyAdapter(mMyResourceDataOfCertainPage);
        myFloderAdapter = new MyFloderAdapter(getActivity());

        lv_folder.setOnItemClickListener(this);
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(this);
        lv_list.setOnItemLongClickListener(this);

        query.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter or the search action only toggles the keyboard; the search itself runs
                // from btn_search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event!=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    KeyBoardUtils.toggleKeyBoard(getActivity_());
                    return true;
                }
                return false;
            }

        });
        // Clearing the box drops the keyword and every filter but keeps biaoQianId, then reloads
        // page 1 through getData, so isloading is not checked.
        query.setOnDeleteClickListener(new CleanableEditText.OnDeleteClickListener() {

            @Override
            public void onDeleteClick() {
                KeyBoardUtils.closeKeybord(getActivity_());

                guanJianZi=null;
                isLastPage=false;
                mCurrentPage=startPage;
                jiaGeQi = null;
                jiaGeZhi = null;
                xueKe = null;
                xueDuan=null;
                nianJi = null;
                ziYuanLeiXing=null;
                ziYuanLaiYuan = null;

                getData(mCurrentPage, numPerPage, // 当前页面，每页条数
                        jiaGeQi, jiaGeZhi,
                        xueKe, xueDuan, nianJi, ziYuanLeiXing, ziYuanLaiYuan, // 学科，学段，年级，类型
                        biaoQianId,guanJianZi);
            }
        });
        getData(mCurrentPage, numPerPage, // 当前页面，每页条数
                jiaGeQi, jiaGeZhi,
                xueKe, xueDuan, nianJi, ziYuanLeiXing, ziYuanLaiYuan, // 学科，学段，年级，类型
                biaoQianId,guanJianZi);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //注册订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        //取消订阅者的注册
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
    public void onItemClick(AdapterView<?> parent, View view, int itemIndex, long id) {


        try {
            int position = itemIndex-lv_list.getHeaderViewsCount();
            if(isEditModel){
                View body = view.findViewById(R.id.rl_body);
                body.performClick();
            }else {
                if (!isFolderModer) {
                    CommonEvent commonEventDrawer = new CommonEvent();
                    commonEventDrawer.closeDrawerLayour = true;
                    EventBus.getDefault().post(commonEventDrawer);
                    EventBus.getDefault().post(mMyResourceDataOfCertainPage.get(position));
                } else {

                    // Taps are dropped while a folder request is running.
                    if (!isLoding) {
                        KnowResourceVo resourceVo = myFloderAdapter.getItem(position);
                        if (!TextUtil.isEmpty(resourceVo.getId())) {
                            // directoryId must be set before getMyFloder, because both the request
                            // and the recorded level use it.
                            directoryId = resourceVo.getId();

                            CLog.i(TAG, "onItemClick" + directoryId);

                            // Flag 0 marks a directory and 1 a resource, as set by
                            // GetFolderJsonHttpResponseHandler.
                            if (resourceVo.getFlag() == 0) {//目录
                                getMyFloder();
                            } else {//资源
                                view.findViewById(R.id.rl_open_resource).performClick();
                            }
                        } else {
                            // A row with no id clears directoryId and loads nothing.
                            CLog.i(TAG, "onItemClick = null");
                            directoryId = null;
                        }
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int dataPosition=position-lv_list.getHeaderViewsCount();
        if (dataPosition>=0&&dataPosition<mMyResourceDataOfCertainPage.size()) {
            if (!isFolderModer) {
                showCheckbox = true;
                adapter.notifyDataSetChanged();

                tv_back.setVisibility(View.VISIBLE);
                tv_selectAll.setVisibility(View.VISIBLE);

                btn_biaoqian.setVisibility(View.GONE);
                btn_shaixuan.setVisibility(View.GONE);


                // Hides the tabs while the bottom bar is up; reset shows them again.
                ShowTabsEvent event1 = new ShowTabsEvent();
                event1.showTabs = false;
                EventBus.getDefault().post(event1);

                // Slides from one bar height to 0, the reverse of the slide in reset.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether
                        (ObjectAnimator.ofFloat(ll_tagAndDelete, "translationY",
                                getParentFragment().getActivity().getResources().getDimension(R.dimen.navigation_radiogroup_height),
                                0));
                animatorSet.setInterpolator(new AccelerateInterpolator());
                animatorSet.setDuration(200).start();
                ll_tagAndDelete.setVisibility(View.VISIBLE);
            }
            isEditModel = true;
        }
        return true;//消费长按 ，拦截item短按

    }


    @Override
    protected void findViews() {
        tv_pre = (Button) mFooter.findViewById(R.id.tv_pre);
        tv_page = (TextView) mFooter.findViewById(R.id.tv_page);
        tv_next = (Button) mFooter.findViewById(R.id.tv_next);
        tv_refresh = (Button) mFooter.findViewById(R.id.tv_refresh);
        lv_list.addFooterView(mFooter,null,true);
        mFooterHeight = ViewUtils.measureView(mFooter)[1];
        mFooterPaddingTop = mFooter.getPaddingTop();
        mFooterPaddingBottom = mFooter.getPaddingBottom();
        mFooterPaddingLeft = mFooter.getPaddingLeft();
        mFooterPaddingRight = mFooter.getPaddingRight();

        tv_pre.setOnClickListener(this);
        // tv_page and the footer itself share this listener, but onClick has no case for them, so
        // their clicks do nothing.
        tv_page.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        mFooter.setOnClickListener(this);
        lv_list.setOnItemSelectedListener(this);

    }

    @Override
    protected void initView() {
        dialogHelper=new DialogHelper(getParentFragment().getActivity());
        dialogHelper.initProgressDialog("", false);
        // Must exist before foldBack or a folder response touches it.
        childknowResourceVosList = new ArrayList<>();
    }
    /**
     * This EventBus finds subscriber methods by the name onEvent and the parameter type, so these
     * names have to stay.
     */
    public void onEvent(LabellingEvent event){
        // Only a successful tag result leaves edit mode; any other result keeps the selections.
        if(event.RESULT_OK){
            reset();
        }
    }
    public void onEvent(ShaixuanResultEvent event){
        // Both result kinds restart from page 1. Filter results replace every filter value; the
        // price pair is cleared first, so a missing price removes the range.
        if (event.data!=null){
            if(event.requestCode==request_code_for_SelectFilterFragment) {

                xueKe = Dictionary.getXueKeValue(event.data.getStringExtra("subject"));
                xueDuan=Dictionary.getXueDuanValue(event.data.getStringExtra("stages"));
                nianJi=Dictionary.getNianJiValue(event.data.getStringExtra("grade"));
                ziYuanLeiXing=Dictionary.getZiyuanLeixingValue(event.data.getStringExtra("type"));
                ziYuanLaiYuan=Dictionary.getZiyuanLaiyuanValue(event.data.getStringExtra("from"));
                jiaGeQi=null;
                jiaGeZhi=null;
                Double[]jiages=Dictionary.getJiaGeValues(event.data.getStringExtra("price"));
                if(jiages!=null){
                    jiaGeQi=jiages[0];
                    jiaGeZhi=jiages[1];
                }
                isLastPage=false;
                mCurrentPage=startPage;
                getData(mCurrentPage, numPerPage, jiaGeQi, jiaGeZhi, xueKe, xueDuan, nianJi, ziYuanLeiXing, ziYuanLaiYuan, biaoQianId, guanJianZi);
            }else if (event.requestCode==request_code_for_SelectTagFragment){

                // The tag id comes from the CHOOSE_TAG_RESULT extra, and a missing extra gives
                // null.
                biaoQianId = event.data.getStringExtra("CHOOSE_TAG_RESULT");

                // A null tag clears every filter and the keyword; a non-null tag keeps them.
                if (biaoQianId == null) {
                    jiaGeQi = null;
                    jiaGeZhi = null;
                    xueKe = null;
                    xueDuan = null;
                    nianJi = null;
                    ziYuanLeiXing = null;
                    ziYuanLaiYuan = null;
                    guanJianZi = null;
                }

                isLastPage = false;
                mCurrentPage = startPage;
                getData(mCurrentPage,numPerPage, jiaGeQi, jiaGeZhi, xueKe, xueDuan, nianJi, ziYuanLeiXing, ziYuanLaiYuan, biaoQianId, guanJianZi);

            }
        }
    }
    /**
     * Posts the joined id/type pairs with yongHuId to shanChuZiYuan. A response code of "1"
     * removes the rows and reloads page 1. Any other code, or a failed request, only dismisses the
     * dialog and shows a toast, and the rows stay.
     */
    public void deletRes(String woDeZiYuanIdHeLeiXings,final int[] positions){
        dialogHelper.showProgress();
        RequestParams params=new RequestParams();
        params.put("woDeZiYuanIdHeLeiXings", woDeZiYuanIdHeLeiXings);
        // The request is sent only when a user is logged in.
        if (MyApplication.getInstance().getCurrentUser()!=null) {
            params.put("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());

            MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "shanChuZiYuan", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    dialogHelper.dismissProgressDialog();
                    try {
                        // A response without code throws a JSONException, which is printed, so no
                        // row is removed.
                        String code = response.getString("code");
                        if (code.equals("1")) {

                            // Walks positions from the end so that removing a row does not shift
                            // indices still to be removed. Both lists lose the same index to stay
                            // aligned; for example, positions {-1,1,2} removes index 2, then index
                            // 1.
                            for (int i = positions.length - 1; i >= 0; i--) {
                                if (positions[i] != -1) {
                                    mMyResourceDataOfCertainPage.remove(positions[i]);
                                    checkboxState.remove(positions[i]);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            SuperToastManager.makeText(getActivity_(), "删除成功", Toast.LENGTH_SHORT).show();
                            // After a delete the view goes back to page 1; requestPage skips the
                            // request while isloading is set.
                            isLastPage = false;
                            mCurrentPage = 1;
                            requestPage(mCurrentPage);
                        } else {
                            SuperToastManager.makeText(getActivity_(), "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    dialogHelper.dismissProgressDialog();
                    SuperToastManager.makeText(getActivity_(), "删除失败", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * 当fragment不属于Activity，仅属于fragment时，此方法获取到activity
     */
    private Activity getActivity_() {
        Activity activity2 = getActivity();
        if(activity2 == null) {
            activity2 = getParentFragment().getActivity();
        }
        return activity2;
    }

    @Override
    public void onClick(View v) {
        // Pager clicks are ignored while isloading is set. tv_next increments first and is blocked
        // by isLastPage; tv_pre stops at startPage and clears isLastPage. For example, tv_pre on
        // page 3 requests page 2.
        if (!isloading){
            switch (v.getId()) {
                case R.id.tv_next:
                    if (isLastPage) {
                        SuperToastManager.makeText(getActivity(),"已经是最后一页了",Toast.LENGTH_LONG).show();
                    }else{
                        mCurrentPage++;
                        requestPage(mCurrentPage);
                    }
                    break;
                case R.id.tv_pre:
                    if (mCurrentPage == startPage) {
                        SuperToastManager.makeText(getActivity(),"已经是第一页了",Toast.LENGTH_LONG).show();
                    }else{
                        isLastPage=false;
                        mCurrentPage--;
                        requestPage(mCurrentPage);
                    }
                    break;

                case R.id.tv_refresh:

                    // Refresh clears every filter but keeps biaoQianId. It then goes back to page
                    // 1 with the box's current text.
                    isLastPage=false;
                    mCurrentPage=startPage;
                    jiaGeQi = null;
                    jiaGeZhi = null;
                    xueKe = null;
                    xueDuan=null;
                    nianJi = null;
                    ziYuanLeiXing=null;
                    ziYuanLaiYuan = null;
                    // An empty box gives an empty string, which getData does not send.
                    guanJianZi = query.getText().toString();

                    requestPage(mCurrentPage);
                    break;
                default:
                    break;
            }
        }


    }
    /**
     * Slices a list into pages of 10 that count from 0. With 25 items, page 2 gives indices 20 to
     * 25 and page 3 returns null because 30 is past the size. A start equal to the size gives an
     * empty list.
     */
    private List<MyResc> getPage(List<MyResc> zjVideos, int currentPage) {

        int startIndex = (currentPage)*10;
        int toIndex = (currentPage+1)*10;

        int size = zjVideos.size();
        if(toIndex > size){
            toIndex = size;
        }

        List<MyResc> subList = null;
        if((startIndex <= size) && (startIndex >= 0)){
            CLog.i(TAG, "startIndex="+startIndex +",toIndex="+toIndex);
            subList = zjVideos.subList(startIndex, toIndex);
        }
        return subList;
    }

    // 重新请求前一页 或者 后一页
    private void requestPage(int page) {
            // isloading is set here and cleared only by the page response callbacks; calling
            // getData directly leaves it alone.
            if (!isloading){
            isloading = true;

            getData(page, numPerPage, jiaGeQi, jiaGeZhi, xueKe, xueDuan, nianJi, ziYuanLeiXing, ziYuanLaiYuan, biaoQianId, guanJianZi);
            }
    }
    /**
     * The parameters shadow fields of the same names. Only non-null filters and a non-empty
     * keyword are sent, and with no logged-in user nothing is sent. All responses go to one shared
     * handler.
     */
    private void getData(int pageNum, int numPerPage, Double jiaGeQi, Double jiaGeZhi,
                         Integer xueKe, Integer xueDuan, Integer nianJi, Integer leiXing,
                         Integer ziYuanLaiYuan, String biaoQianId, String guanJianZi) {
        // Edit mode is left before the rows change, because the response rebuilds checkboxState
        // and drops every check.
        reset();
        progressBar.setVisibility(View.VISIBLE);
        RequestParams params=new RequestParams();
        if (MyApplication.getInstance().getCurrentUser()!=null) {
            params.put("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
            // The page number is one-based and sent as is.
            params.put("dangQianYeMa", pageNum);
            params.put("meiYeShuLiang", numPerPage);
            if (jiaGeQi != null) params.put("jiaGeQi", jiaGeQi);
            if (jiaGeZhi != null) params.put("jiaGeZhi", jiaGeZhi);
            if (xueKe != null) params.put("xueKe", xueKe);
            if (xueDuan != null) params.put("xueDuan", xueDuan);
            if (nianJi != null) params.put("nianJi", nianJi);
            if (leiXing != null) params.put("leiXing", leiXing);
            if (ziYuanLaiYuan != null) params.put("ziYuanLaiYuan", ziYuanLaiYuan);

            if (biaoQianId != null) params.put("biaoQianId", biaoQianId);
            if (!TextUtil.isEmpty(guanJianZi)) params.put("guanJianZi", guanJianZi);
            Log.i("url", "my floder = " + UrlConfig.MARKET_GATEWAY + "huoQuWoDeZiYuan?" + params.toString());
            MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "huoQuWoDeZiYuan", params, myResourceJsonHttpResponseHandler);
        }

    }

    /**
     * One instance serves every page request, so a late response from an older request is handled
     * exactly like the newest one.
     */
    MyResourceJsonHttpResponseHandler
            myResourceJsonHttpResponseHandler = new MyResourceJsonHttpResponseHandler();

    /**
     * Busy flag for page requests, kept apart from isLoding. requestPage sets it, and every
     * callback of myResourceJsonHttpResponseHandler clears it.
     */
    boolean isloading;

    /**
     * Page number whose rows are on screen. onPageFailed copies it back, so when tv_next fails
     * going from 2 to 3, the label and mCurrentPage return to 2.
     */
    private int mShownPage = startPage;

    /**
     * isLastPage is set when fewer than 10 rows come back, which equals numPerPage. An empty page
     * after the first steps mCurrentPage back and keeps the previous rows; for example, asking for
     * page 3 and getting nothing leaves page 2's rows and shows 2. A response without list returns
     * early, after the busy state is already cleared.
     */
    private class MyResourceJsonHttpResponseHandler extends JsonHttpResponseHandler{
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);

            // Cleared before any parsing, so a bad response cannot leave the pager blocked.
            isloading=false;

            CLog.i(TAG, response.toString());
            progressBar.setVisibility(View.GONE);
            KeyBoardUtils.closeKeybord(getActivity_());
            if(!response.has("list")){
                return;
            }

            try {

                // Parsed with fastjson from the list field's string. A JSONException from
                // getString skips the rest of the update.
                List<MyResc> datas = JSON.parseArray(response.getString("list"), MyResc.class);
                // With 10 rows per page, 7 rows mark the last page and 10 do not. The empty case
                // is already covered by the size test.
                if (datas.isEmpty() || datas.size() < 10) {
                    isLastPage=true;
                }
                if (datas.isEmpty() && mCurrentPage > startPage) {
                    mCurrentPage--;
                }
                if (!datas.isEmpty()) {
                    mMyResourceDataOfCertainPage.clear();
                    mMyResourceDataOfCertainPage.addAll(datas);
                }else {
                    // An empty first page clears the rows so the list shows empty. An empty later
                    // page keeps the earlier rows.
                    if(mCurrentPage == startPage){
                        mMyResourceDataOfCertainPage.clear();
                    }
                }


                // Rebuilt with one unchecked entry per displayed row.
                checkboxState.clear();
                for (int i = 0; i < mMyResourceDataOfCertainPage.size(); i++) {
                    State item = new State(false);
                    checkboxState.add(item);
                }

                adapter.notifyDataSetChanged();
                // The view scrolls to the top only when new rows arrived.
                if (!datas.isEmpty()){

                    lv_list.setSelection(0);
                    CLog.i(TAG, "setSelection(0)");

                }
                // 显示"第n页"
                mShownPage = mCurrentPage;
                tv_page.setText(""+mCurrentPage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            onPageFailed();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            onPageFailed();
        }

        private void onPageFailed() {
            isloading=false;
            progressBar.setVisibility(View.GONE);
            mCurrentPage = mShownPage;
            tv_page.setText(""+mCurrentPage);
        }
    }

    /**
     * Shares the list object of mMyResourceDataOfCertainPage, so clear and addAll on that field
     * show up after notifyDataSetChanged.
     */
    class MyAdapter extends BaseSwipeAdapter {

        private List<MyResc> mDatas;

        public MyAdapter(List<MyResc> datas) {
            this.mDatas = datas;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public MyResc getItem(int index) {
            return mDatas.get(index);
        }

        @Override
        public long getItemId(int index) {
            // The row index serves as the id.
            return index;
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            // BaseSwipeAdapter uses this id to find the SwipeLayout in each row.
            return R.id.swipe;
        }

        @Override
        public View generateView(final int position, ViewGroup parent) {
            // A new row view comes from item_folder, and fillValues binds the data each time a row
            // is shown.
            View v = View.inflate(getActivity_(), R.layout.item_folder, null);
            return v;
        }

        @Override
        public void fillValues(final int position, View convertView) {
            TextView tv_foldername = (TextView) convertView.findViewById(R.id.tv_foldername);
            TextView tv_nianji = (TextView) convertView.findViewById(R.id.tv_mnianji);
            TextView tv_sub = (TextView) convertView.findViewById(R.id.tv_msub);
            final ImageView im_mres = (ImageView) convertView.findViewById(R.id.im_mres);
            TextView tv_xueduan = (TextView) convertView.findViewById(R.id.tv_mxueduan);
            LinearLayout ll_tag = (LinearLayout) convertView.findViewById(R.id.ll_tag);
            LinearLayout ll_send = (LinearLayout) convertView.findViewById(R.id.ll_send);
            LinearLayout ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            final CheckBox checkbox = (CheckBox) convertView.findViewById(com.easycamera.R.id.checkbox);
            final SwipeLayout swipe = (SwipeLayout) convertView.findViewById(R.id.swipe);
            TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            final RelativeLayout body = (RelativeLayout) convertView.findViewById(R.id.rl_body);

            MyResc item=getItem(position);

            if (item != null) {
                tv_foldername.setText(item.getZiYuanBiaoTi());
                int imagResouceId;
                // Resource types 1 to 5 choose a placeholder icon; any other type uses 0.
                if (item.getZiYuanLeiXing() == 1) {
                    imagResouceId = R.drawable.icon_jiaoan;
                } else if (item.getZiYuanLeiXing() == 2) {
                    imagResouceId = R.drawable.icon_shiping;
                }else if (item.getZiYuanLeiXing() == 3){
                    imagResouceId = R.drawable.icon_shiti;
                } else if (item.getZiYuanLeiXing() == 4) {
                    imagResouceId = R.drawable.icon_shijuan;
                } else if (item.getZiYuanLeiXing() == 5) {
                    imagResouceId = R.drawable.icon_xuexidang;
                } else {
                    imagResouceId = 0;
                }


                // The type icon is passed as both drawable arguments, and the image URL goes
                // through URLHelper.encodedURL first.
                ImageCacheManager.loadImage(URLHelper.encodedURL(item.getZiYuanTuPianUrl()),im_mres, imagResouceId,imagResouceId,
                        Constants.PICASS_SQUARE_IMAGE_SIZE, Constants.PICASS_SQUARE_IMAGE_SIZE);
                // Each action captures the bound position, then closes the swipe menu so the row
                // is not left open.
                ll_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TabMyResourceFragment.this.onTag(v, position);
                        swipe.close();
                    }
                });
                ll_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TabMyResourceFragment.this.onSend(v, position);
                        swipe.close();
                    }
                });
                ll_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TabMyResourceFragment.this.onDelete(v, position);
                        swipe.close();
                    }
                });
                // In edit mode a body tap toggles the checkbox, and the checkbox listener then
                // stores the state. On a TV the D-pad select reaches onItemClick, which calls
                // performClick on this body.
                if (showCheckbox){
                    body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkbox.setChecked(!checkbox.isChecked());
                        }
                    });
                }else {
                    // Outside edit mode the body is not clickable, so taps go to the list's item
                    // click.
                    body.setClickable(false);
                }
                checkbox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
                try {
                    //恢复
                    changeBackground(checkboxState.get(position).isChecked, body);
                    // The listener is replaced before setChecked. Otherwise a recycled view's old
                    // listener would write this row's state into the earlier row's entry. An index
                    // outside checkboxState is caught and logged.
                    checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            checkboxState.get(position).isChecked=isChecked;
                            if (showCheckbox){
                                changeBackground(isChecked, body);
                            }
                        }
                    });
                    // setChecked fires the new listener, which writes back the same value and
                    // repaints the body if checkboxes are shown.
                    checkbox.setChecked(checkboxState.get(position).isChecked);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 背景变化
        private void changeBackground(boolean isCheckd, View body){
            // Gray marks a checked row and white an unchecked one.
            if (isCheckd) {
                body.setBackgroundColor(getResources().getColor(R.color.gray_selected));
            } else {
                body.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }

    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        mCurrentPage = startPage;
        getData(mCurrentPage, numPerPage, // 当前页面，每页条数
                jiaGeQi, jiaGeZhi,
                xueKe, xueDuan, nianJi, ziYuanLeiXing, ziYuanLaiYuan, // 学科，学段，年级，类型
                biaoQianId, guanJianZi);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances without checking isLastPage.
        mCurrentPage = mCurrentPage + 1;

        // Calls getData directly, so isloading is neither checked nor set.
        getData(mCurrentPage, numPerPage, // 当前页面，每页条数
                jiaGeQi, jiaGeZhi,
                xueKe, xueDuan, nianJi, ziYuanLeiXing, ziYuanLaiYuan, // 学科，学段，年级，类型
                biaoQianId, guanJianZi);

    }

    /**
     * Turns a loadMyResource response into one folder level. Directories are flagged 0 and
     * resources 1, joined in that order, pushed onto childknowResourceVosList and shown. The depth
     * is raised before recording, so a response at depth 0 is stored under key 1.
     */
    private final class GetFolderJsonHttpResponseHandler extends JsonHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            progressBar.setVisibility(View.GONE);
            isFolderModer=true;

            try {

                // A missing resource field throws here. The code jumps to the catch, and no level
                // is pushed.
                Log.i(TAG, "response = " + response.getString("resource"));
                MyResFloderAndResResult myResFloderAndResResult = JSON
                        .parseObject(response.toString(), MyResFloderAndResResult.class);
                List<KnowResourceVo> directorys = myResFloderAndResResult
                        .getResource().getDirectorys();
                List<KnowResourceVo> resources = myResFloderAndResResult
                        .getResource().getResources();

                List<KnowResourceVo> knowResourceVosList = new ArrayList<>();

                // Both loops walk the parsed lists, so a response that leaves either list null
                // throws before any state changes.
                for (KnowResourceVo  directory : directorys) {
                    directory.setFlag(0);
                }

                for (KnowResourceVo resouce : resources){
                    resouce.setFlag(1);
                }

                knowResourceVosList.addAll(directorys);
                knowResourceVosList.addAll(resources);

                int directoryCount = directorys.size();
                int resouceChildCount = 0;
                // Adds up the resources inside every child folder; for example, children holding 2
                // and 5 give 7.
                for (int i = 0; i < directorys.size(); i++) {
                    resouceChildCount += directorys.get(i).getResourceChildSize();
                }
                RecordMyFlderAndRes recordMyFlderAndRes = new RecordMyFlderAndRes();
                recordMyFlderAndRes.setDirectoryId(directoryId);//顶层文件夹ID为null
                recordMyFlderAndRes.setCount_Directory(directorys.size());
                recordMyFlderAndRes.setCount_Resource(resources.size());
                recordMyFlderAndRes.setResourceChildSize(resouceChildCount);

                // From depth 1, opening a subfolder records this level under key 2.
                mMapResFloder.put(++disPlayPageFolder,recordMyFlderAndRes);

                lv_folder.setAdapter(myFloderAdapter);

                myFloderAdapter.setData(knowResourceVosList);

                // Pushed at index depth minus one, matching what handler and foldBack read.
                childknowResourceVosList.add(knowResourceVosList);

                // The level's own resources are added only after the record has stored the child
                // count separately; foldBack sums the two the same way.
                resouceChildCount += resources.size();

                String showText = "当前目录:子目录" + directoryCount + "个,资源数" + resouceChildCount + "个";
                tv_total_myfloder_file.setText(showText);

                btn_biaoqian.setVisibility(View.GONE);
                btn_shaixuan.setVisibility(View.GONE);

                // Focus moves to the back button so the D-pad can leave the level.
                btn_withdraw.requestFocus();

                ll_body_folder.setVisibility(View.VISIBLE);
                ll_body_resource.setVisibility(View.GONE);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Cleared even when parsing throws.
            isLoding = false;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            progressBar.setVisibility(View.GONE);
            isLoding = false;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            progressBar.setVisibility(View.GONE);
            isLoding = false;
        }
    }
}
