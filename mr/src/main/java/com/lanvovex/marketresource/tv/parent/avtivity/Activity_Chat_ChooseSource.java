/*
 * Lets the user pick resources from a paged list fetched from the market gateway and returns the
 * picks to the caller. getMyResource posts the page number, page size and optional keyword. A
 * handler created for each request writes the response into mDatas and the parallel checkboxStates
 * list, and MyAdapter reads both by position. Row taps and checkbox changes flip the State at that
 * position and recolour the row, and ok() gathers the checked items into the result Intent. The
 * footer row requests the next page, while searching or clearing the query restarts at page 1.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.BaseActivity;
import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.HuoQuWoDeZiYuanResult;
import com.lanvovex.marketresource.tv.parent.entity.MyResc;
import com.lanvovex.marketresource.tv.parent.entity.State;
import com.lanvovex.marketresource.tv.parent.model.PreparationModel;
import com.lanvovex.marketresource.tv.parent.util.Dictionary;
import com.lanvovex.marketresource.tv.parent.util.KeyBoardUtils;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.util.URLHelper;
import com.lanvovex.marketresource.tv.parent.util.ViewUtils;
import com.lanvovex.marketresource.tv.parent.util.diskcache2.ImageCacheManager;
import com.lanvovex.marketresource.tv.parent.view.CleanableEditText;
import com.lanvovex.marketresource.tv.parent.view.pulltorefresh.PullToRefreshBase;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class Activity_Chat_ChooseSource extends BaseActivity implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener{

    @InjectView(R.id.rl_back)
    RelativeLayout rl_back;
    @OnClick(R.id.rl_back)
    public void back(){
        finish();
    }

    @InjectView(R.id.btn_center)
    TextView btn_center;

    @InjectView(R.id.btn_right)
    Button btn_right;
    /**
     * Walks checkboxStates by index and takes the mDatas item at each checked index, so the two
     * lists are read as aligned by position. With nothing checked it only shows a toast. Otherwise
     * it returns the list under the extra key resuourceInfos with result code 102 and closes.
     */
    @OnClick(R.id.btn_right)
    public void ok(){
        ArrayList<MyResc> result = new ArrayList<MyResc>();
        for(int i =0 ; i < checkboxStates.size();i++){
            if(checkboxStates.get(i).isChecked){
                result.add(mDatas.get(i));
            }
        }
        if(result.isEmpty()){
            SuperToastManager.makeText(this, "请选择资源", Toast.LENGTH_LONG).show();
        }else{
            Intent data = new Intent();
            data.putExtra("resuourceInfos", result);
            setResult(102, data);
            finish();
        }

    }

    @InjectView(R.id.lv_marketmsg)
    ListView lv_marketmsg;

    @InjectView(R.id.query)
    CleanableEditText query;

    @InjectView(R.id.progressBar)
    ProgressBar progressBar;

    @InjectView(R.id.btn_search)
    Button btn_search;

    /**
     * mDatas and checkboxStates are indexed together: the adapter and ok() read the State at the
     * same position as the item.
     */
    List<MyResc> mDatas;
    List<State> checkboxStates;
    MyAdapter mAdapter;
    PreparationModel model ;
    /**
     * currentPage is 1-based and is sent as dangQianYeMa. guanJianZi is the search keyword; when
     * it is null, no keyword parameter is sent.
     */
    private int currentPage = 1 ;
    String guanJianZi = null ;

    private View mFooter;
    private TextView tv_next ;

    /**
     * Inflates the layout and builds the footer, then measures the footer while it is still
     * detached so hideFooter has a height to collapse by. ButterKnife.inject must run after the
     * layout is set, because it looks the views up in that layout.
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_chat_choosesource);

        mFooter = getLayoutInflater().inflate(R.layout.footer_choose_myresource, null);

        tv_next = (TextView) mFooter.findViewById(R.id.tv_next);

        // Taps on the footer's tv_next go to this activity's onClick, which loads the next page.
        tv_next.setOnClickListener(this);

        ButterKnife.inject(this);
        // The second element of the array returned by measureView is taken as the footer height.
        // The original paddings are saved so showFooter can restore them.
        mFooterHeight = ViewUtils.measureView(mFooter)[1];
        mFooterPaddingTop = mFooter.getPaddingTop();
        mFooterPaddingBottom = mFooter.getPaddingBottom();
        mFooterPaddingLeft = mFooter.getPaddingLeft();
        mFooterPaddingRight = mFooter.getPaddingRight();

    }

    @Override
    public void initView() {
        btn_center.setText("我的资源");
        // Clearing the query drops the keyword and reloads page 1 of the unfiltered list.
        query.setOnDeleteClickListener(new CleanableEditText.OnDeleteClickListener() {
            @Override
            public void onDeleteClick() {
                KeyBoardUtils.closeKeybord(Activity_Chat_ChooseSource.this);
                currentPage = 1;
                guanJianZi = null;
                progressBar.setVisibility(View.VISIBLE);
                getMyResource();
            }
        });
        // Search takes the current text as the keyword and reloads from page 1. Empty text is
        // still sent as a keyword, because only null skips the parameter.
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(Activity_Chat_ChooseSource.this);
                currentPage = 1;
                guanJianZi = query.getText().toString();
                progressBar.setVisibility(View.VISIBLE);
                getMyResource();
            }
        });
        lv_marketmsg.setOnItemClickListener(this);
        btn_right.setText("确定");
        mDatas = new ArrayList<MyResc>();
        checkboxStates = new ArrayList<State>();
        model = new PreparationModel(10);
        mAdapter = new MyAdapter();
        // The footer is added before setAdapter, so the ListView wraps mAdapter and its count
        // includes the footer row, which onItemClick relies on.
        lv_marketmsg.addFooterView(mFooter);
        lv_marketmsg.setAdapter(mAdapter);

        getMyResource();
    }

    /**
     * Restores the paddings saved in setContentView, undoing the negative top padding set by
     * hideFooter.
     */
    private void showFooter() {
        mFooter.setVisibility(View.VISIBLE);
        mFooter.setPadding(mFooterPaddingLeft, mFooterPaddingTop, mFooterPaddingRight, mFooterPaddingBottom);
    }

    // Collapses the footer by shifting it up by its own height
    private void hideFooter() {
        mFooter.setVisibility(View.GONE);
        mFooter.setPadding(0, mFooterHeight * -1, 0, 0);
    }

    private int mFooterHeight ;
    private int mFooterPaddingTop;
    private int mFooterPaddingBottom;
    private int mFooterPaddingLeft;
    private int mFooterPaddingRight;

    MyResourceJsonHttpResponseHandler myResourceJsonHttpResponseHandler;
    private void getMyResource(){
        // Each request gets its own handler, which keeps the page that was asked for.
        myResourceJsonHttpResponseHandler = new MyResourceJsonHttpResponseHandler(currentPage);
        RequestParams params = new RequestParams();
        // Nothing is posted when there is no current user. The page size is fixed at 10.
        if (MyApplication.getInstance().getCurrentUser()!=null){
            params.put("yongHuId",MyApplication.getInstance().getCurrentUser().getYongHuId());
            params.put("dangQianYeMa",currentPage);
            params.put("meiYeShuLiang",10);
            if (guanJianZi != null) {
                params.put("guanJianZi", guanJianZi);
            }
            // The response arrives asynchronously in the handler created above, which keeps its
            // own page even if currentPage changes before the response returns.
            MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "huoQuWoDeZiYuan", params, myResourceJsonHttpResponseHandler);
        }
    }

    /**
     * Pull-down restarts at page 1. Pull-up advances currentPage before requesting, and the
     * failure handler steps it back if that page fails.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        currentPage = 1;
        getMyResource();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        currentPage++;
        getMyResource();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        CLog.i(TAG, "position=" + position+",count = " + lv_marketmsg.getAdapter().getCount());
        // The last row is the "next page" footer
        if((position + 1) == lv_marketmsg.getAdapter().getCount()){
            // With 10 rows the adapter count is 11, so position 10 is the footer; the tap is
            // forwarded to tv_next and reaches onClick.
            tv_next.performClick();
        }else{
            // Other rows reuse the rl_item click handler set in getView, so a tap anywhere on the
            // row toggles its checkbox.
            view.findViewById(R.id.rl_item).performClick();
        }
    }
    /**
     * Builds rows from mDatas. The check state lives in checkboxStates rather than in the recycled
     * views, so a reused view is reset from the State at its new position.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int i) {
            return mDatas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final MyHolder holder;
            // Child views are looked up once per inflated row and kept in the tag for reuse.
            if(convertView == null){
                holder = new MyHolder();
                convertView = View.inflate(Activity_Chat_ChooseSource.this, com.lanvovex.jiaxiaotong.tv.parent.R.layout.item_chat_choosesource, null);
                holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
                holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
                holder.tv_foldername = (TextView) convertView.findViewById(R.id.tv_foldername);
                holder.tv_mnianji = (TextView) convertView.findViewById(R.id.tv_mnianji);
                holder.tv_msub = (TextView) convertView.findViewById(R.id.tv_msub);
                holder.im_mres = (ImageView) convertView.findViewById(R.id.im_mres);
                holder.tv_mxueduan = (TextView) convertView.findViewById(R.id.tv_mxueduan);

                convertView.setTag(holder);
            }else {
                holder = (MyHolder) convertView.getTag();
            }
            MyResc item = mDatas.get(position);
            // Picks the placeholder by resource type 1 to 5; any other type leaves the value at 0.
            // The same id is passed for both drawable arguments of loadImage.
            int defaultDrawableID = 0;
            if (item.getZiYuanLeiXing() == 1) {
                defaultDrawableID = R.drawable.icon_jiaoan;
            } else if (item.getZiYuanLeiXing() == 2) {
                defaultDrawableID = R.drawable.icon_shiping;
            } else if (item.getZiYuanLeiXing() == 3) {
                defaultDrawableID = R.drawable.icon_shiti;
            } else if (item.getZiYuanLeiXing() == 4) {
                defaultDrawableID = R.drawable.icon_shijuan;
            } else if (item.getZiYuanLeiXing() == 5) {
                defaultDrawableID = R.drawable.icon_xuexidang;
            }
            ImageCacheManager.loadImage(URLHelper.encodedURL(item.getZiYuanTuPianUrl()),holder.im_mres,defaultDrawableID,defaultDrawableID, Constants.PICASS_SQUARE_IMAGE_SIZE, Constants.PICASS_SQUARE_IMAGE_SIZE);
            final MyHolder clickHolder = holder;

            // The listener is replaced before setChecked below, so the change made when a recycled
            // view shows a new row writes to this position's State, not the previous one's.
            holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    checkboxStates.get(position).isChecked = b;
                    changeBackground(clickHolder.rl_item,checkboxStates.get(position).isChecked);
                }
            });


            holder.checkbox.setChecked(
                    checkboxStates.get(position).isChecked);

            holder.tv_foldername.setText(item.getZiYuanBiaoTi());

            // The grade, subject and stage labels are hidden when their value is null. Otherwise
            // the code is turned into text through Dictionary.
            if(item.getNianJi()!=null){
                holder.tv_mnianji.setText(Dictionary.NianJi(item.getNianJi()));
                holder.tv_mnianji.setVisibility(View.VISIBLE);
            }else {
                holder.tv_mnianji.setVisibility(View.GONE);
            }
            if (item.getXueKe()!=null){
                holder.tv_msub.setText(Dictionary.XueKe(item.getXueKe()));
                holder.tv_msub.setVisibility(View.VISIBLE);
            }else {
                holder.tv_msub.setVisibility(View.GONE);
            }
            if(item.getXueDuan()!=null){
                holder.tv_mxueduan.setText(Dictionary.XueDuan(item.getXueDuan()));
                holder.tv_mxueduan.setVisibility(View.VISIBLE);
            }else{
                holder.tv_mxueduan.setVisibility(View.GONE);
            }

            holder.rl_item.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Inverts the checkbox's shown state. setChecked then fires the listener
                    // above, which stores the same value and recolours the row, and the explicit
                    // changeBackground call repeats that.
                    checkboxStates.get(position).isChecked = !clickHolder.checkbox.isChecked();

                    clickHolder.checkbox.setChecked(
                            checkboxStates.get(position).isChecked);

                    changeBackground(clickHolder.rl_item,checkboxStates.get(position).isChecked);
                }
            });

            return convertView;
        }

        /**
         * Selected rows get gray_selected and all others get white.
         */
        private void changeBackground(View view, boolean isSelected){
            if(isSelected){
                view.setBackgroundColor(getResources().getColor(R.color.gray_selected));
            }else{
                view.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    static class MyHolder{
        CheckBox checkbox ;
        RelativeLayout rl_item ;
        TextView tv_foldername;
        TextView tv_mnianji ;
        TextView tv_msub ;
        TextView tv_mxueduan;
        ImageView im_mres ;
    }

    /**
     * Keeps the page it was created for, so the response is applied as a first page or an appended
     * page no matter how currentPage changes later.
     */
    private class MyResourceJsonHttpResponseHandler extends JsonHttpResponseHandler {
        private final int page;

        MyResourceJsonHttpResponseHandler(int page) {
            this.page = page;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            progressBar.setVisibility(View.GONE);
            lv_marketmsg.setSelection(0);
            KeyBoardUtils.closeKeybord(Activity_Chat_ChooseSource.this);
            // The JSON is parsed again with fastjson into HuoQuWoDeZiYuanResult. A code of "1"
            // takes the data path, and anything else shows the server message.
            HuoQuWoDeZiYuanResult data = com.alibaba.fastjson.JSONObject.parseObject(response.toString(), HuoQuWoDeZiYuanResult.class);
            if(data.getCode().equals("1")){
                // Page 1 replaces the items and their states; later pages append to them.
                if(page == 1){
                    mDatas.clear();
                    checkboxStates.clear();
                }
                mDatas.addAll(data.getList());
                // An empty first page hides the footer and reports that no data was found. An
                // empty later page keeps the footer and reports the last page. Any non-empty page
                // shows the footer.
                if(data.getList().isEmpty()){
                    if(page != 1){
                        SuperToastManager.makeText(Activity_Chat_ChooseSource.this, "已经是最后一页", Toast.LENGTH_LONG).show();
                    }else{
                        hideFooter();
                        SuperToastManager.makeText(Activity_Chat_ChooseSource.this, "未找到相关数据", Toast.LENGTH_LONG).show();
                    }
                }else{
                    showFooter();
                }
                for (int i  = 0 ;  i < mDatas.size() ; i++ ) {
                    State state = new State(false);
                    checkboxStates.add(state);
                }
                mAdapter.notifyDataSetChanged();

                lv_marketmsg.setSelection(0);

            }else{
                SuperToastManager.makeText(Activity_Chat_ChooseSource.this, data.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            // A failure hides the progress bar and keeps the rows; a failed later page is undone
            // so it can be requested again.
            progressBar.setVisibility(View.GONE);
            // The page is only undone if it is still the current one. For example, if page 3 fails
            // while currentPage is 3, it goes back to 2 so the next tap asks for page 3 again. If
            // page 1 was reloaded in the meantime, nothing changes.
            if (page > 1 && page == currentPage) {
                currentPage--;
            }
        }
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {

    }

    /**
     * Handles the footer's tv_next: advances one page and requests it, and the failure handler
     * rolls the page back if that request fails.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_next :
                currentPage ++ ;
                getMyResource();
                break ;
        }
    }
}
