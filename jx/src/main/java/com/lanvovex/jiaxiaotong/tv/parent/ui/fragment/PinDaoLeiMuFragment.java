/*
 * Loads the categories of one channel page by page through PinDaoPresenter and shows them in the
 * base TV grid. The previous and next buttons live in the view returned by createLoadingView. Each
 * request moves page by one before it is sent and records that move in pendingStep. An answer with
 * categories keeps the move; an error or an empty category list takes it back. onDataLoaded also
 * refreshes the page indicator and the first and last page flags, which the buttons check before
 * sending another request, and setLoading disables both buttons while a request runs.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseTvFragment;
import com.lanvovex.jiaxiaotong.tv.parent.data.PresenterInfo;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoLeiMuResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ErrorCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.PinDaoLeiMuView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.PinDaoPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter.LeiMuTvPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter.TvPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;

/**
 * Paged two-column category list for one channel id. The host must implement OnLeiMuChosenListener,
 * and is also cast to Context for toasts and to BaseActivity in setLoading.
 */
public class PinDaoLeiMuFragment extends BaseTvFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PinDaoLeiMuView {

    OnLeiMuChosenListener listener;
    @BindView(R.id.btn_pre)
    Button btn_pre;
    @BindView(R.id.btn_next)
    Button btn_next;

    Subscription subscription;
    String pinDaoId;
    PinDaoPresenter presenter4;

    @BindView(R.id.tv_page_indicator)
    TextView tv_page_indicator;

    PresenterInfo presenterInfo;

    /**
     * Both flags start false, so before the first answer neither button is blocked by a toast.
     */
    boolean isLastPage;
    boolean isFirstPage;

    @BindView(R.id.ll_buttom)
    LinearLayout ll_buttom;

    /**
     * Starts at 0 so that the first load in onActivityCreated asks for page 1.
     */
    private int page = 0;

    /**
     * Change made to page by the request still waiting for its answer, 0 when none is waiting.
     */
    private int pendingStep = 0;

    List<Object> items=new ArrayList<>();



    public PinDaoLeiMuFragment() {
        // Required empty public constructor
    }



    /**
     * 不需要焦点动画
     */
    @Override
    protected boolean shouldAnimateFocus() {
        return false;
    }

    @Override
    protected int getColumnCount() {
        return 2;
    }

    @Override
    protected View createLoadingView(LayoutInflater inflater) {
        View view = inflater.inflate(2130968686, null);
        // The buttons and indicator are bound here, so they stay null until the base calls this
        // method.
        ButterKnife.bind(this, view);
        btn_pre.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        btn_pre.setOnFocusChangeListener(new PinDaoLeiMuPreFocusListener(this));
        btn_next.setOnFocusChangeListener(new PinDaoLeiMuNextFocusListener(this));
        return view;
    }

    /**
     * 是否需要分页功能
     */
    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected TvPresenter createPresenter() {
        return new LeiMuTvPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter must exist before the first request, because setupRecyclerView sends it
        // through presenter4.
        setupListeners();
        //加载界面
        setupRecyclerView(0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnLeiMuChosenListener) {
            listener = (OnLeiMuChosenListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // refreshEmptyState steps back one page unless isFirstPage is set.
            case R.id.btn_pre:
                //跳转上一页
                refreshEmptyState();
                break;
            // getAnimDuration steps forward one page unless isLastPage is set.
            case R.id.btn_next:
                //跳转下一页
                getAnimDuration();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pinDaoId = getArguments().getString("PinDaoId");

        }


    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a request that has not been answered yet, so its result is not delivered after
        // destroy.
        if(!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void onItemBound(View itemView, int type, Object item) {
        // The base's type argument is passed on as the first value, in the same slot where
        // onItemClick passes the position.
        listener.onLeiMuSelected(type, (PinDaoLeiMuResult.LeiMuListBean) item);
    }



    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The category is read from the clicked view's tag, so the adapter must have stored a
        // LeiMuListBean there or the cast throws.
        listener.onLeiMuSelected(i, (PinDaoLeiMuResult.LeiMuListBean) view.getTag());
    }


    /**
     * 焦点变化时回调该方法。
     */
    public void onFocusChanged(View itemView, boolean hasFocus) {
        // On gaining focus, the view the base reports as focused is passed to onItemFocused and
        // itemView's scale is set to 1.0. On losing focus, itemView itself is passed.
        if (hasFocus) {
            View focusedView = getFocusedView();
            onItemFocused(focusedView);
            //焦点View改变大小
            focusScaleX(itemView, 1.0f);
        } else {
            onItemFocused(itemView);
        }
    }



// 重新加载界面数据


    private void refreshList(List<PinDaoLeiMuResult.LeiMuListBean> list) {
        // items is cleared, but the grid gets its contents from setItems, which is bracketed by
        // the base's beforeItemsChanged and afterItemsChanged calls.
        items.clear();
        beforeItemsChanged();
        setItems(list);

        afterItemsChanged();

    }

    private void setupRecyclerView(int gotoType) {
        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.put("pinDaoId", pinDaoId);
        // gotoType 0 moves forward and any other value moves back. For example, from page 3,
        // gotoType 1 asks for page 2 and leaves pendingStep at -1.
        if (gotoType == 0) {
            page++;
        } else {
            page--;
        }
        pendingStep = gotoType == 0 ? 1 : -1;
        // Each request replaces the stored subscription, so onDestroy can cancel only the latest
        // one.
        subscription = presenter4.loadPinDaoLeiMu(queryParams, page);

    }

    private void undoPendingStep() {
        // Subtracting the recorded step restores the page: after a back move from 3 to 2,
        // pendingStep -1 gives 2 - (-1) = 3. Resetting pendingStep to 0 makes a second call change
        // nothing.
        page -= pendingStep;
        pendingStep = 0;
    }

    private void setupListeners() {
        presenter4 = new PinDaoPresenter(this);
    }

    /**
     * 上一页
     */
    private void refreshEmptyState() {
        // isFirstPage is set only by an answer with categories, and only when page equals 1.
        if (isFirstPage) {
            ToastUtil.show((Context) listener, "已经是第一页");
        } else {
            setupRecyclerView(1);
        }
    }

    /**
     * 下一页
     */
    private void getAnimDuration() {
        // isLastPage comes from the size check in onDataLoaded.
        if (isLastPage) {
            ToastUtil.show((Context) listener, "已经是最后一页");
        } else {
            setupRecyclerView(0);
        }
    }

    @Override
    public void onDataLoaded(PinDaoLeiMuResult pinDaoLeiMuResult) {
        this.presenterInfo=pinDaoLeiMuResult.getPresenterInfo();
        // An empty category list takes back the page move and reports the result to the host
        // through onLeiMuListUpdated. The grid, indicator and flags keep their previous values.
        if(ListUtil.isEmpty(pinDaoLeiMuResult.getLeiMuList())){
            undoPendingStep();
            listener.onLeiMuListUpdated(pinDaoLeiMuResult);
        }else{
            // The move is now final, so pendingStep is cleared before the host and grid are
            // updated.
            pendingStep = 0;
            listener.onLeiMuListLoaded(pinDaoLeiMuResult);
            refreshList(pinDaoLeiMuResult.getLeiMuList());

            ll_buttom.setVisibility(View.VISIBLE);
            // The indicator uses the total page count as received. That count is overwritten
            // further down, but only after this text is set.
            String text=page+"/"+ presenterInfo.getTotalPage();
            tv_page_indicator.setText(text);

            int mount = 0;

            // mount adds up the sizes of the three lists in the result, counting a null list as 0.
            mount += null == pinDaoLeiMuResult.getList() ? 0 : pinDaoLeiMuResult.getList().size();
            mount += null == pinDaoLeiMuResult.getLeiMuList() ? 0 : pinDaoLeiMuResult.getLeiMuList().size();
            mount += null == pinDaoLeiMuResult.getShiChangZiYuanList() ? 0 : pinDaoLeiMuResult.getShiChangZiYuanList().size();

            //如果返回0或者不足一页，则为最后一页
            if (mount == 0 || mount != presenterInfo.getPageSize()) {
                // With a page size of 10, lists of 4, 6 and 0 give 10, so more pages may follow.
                // Lists of 4 and 3 give 7 and mark the last page.
                isLastPage = true;
            } else {
                isLastPage = false;
            }

            // Only page 1 counts as the first page, which blocks the previous button.
            isFirstPage = page == 1 ? true : false;
            presenterInfo.setFirst(presenterInfo.getCurrentPage() == 0 ? true : false);

            // totalPage is replaced by the sum of the three counts, and the info is written back
            // into the result after the host has already been given it.
            presenterInfo.setTotalPage(pinDaoLeiMuResult.getLeiMuShu() + pinDaoLeiMuResult.getZiYuanShu()+pinDaoLeiMuResult.getZiYuanZongShu());
            pinDaoLeiMuResult.setPresenterInfo(presenterInfo);

        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Takes back the page move of the failed request, so page returns to the value it had
        // before that request.
        undoPendingStep();

    }

    @Override
    public void onError(Throwable e, String s) {
        e.printStackTrace();
        undoPendingStep();
    }

    @Override
    public void onError(Throwable e, String s, ErrorCallback errorCallback) {
        e.printStackTrace();
        undoPendingStep();
    }

    @Override
    public void setLoading(boolean isShow) {
        ((BaseActivity)listener).loading(isShow);

        // While isShow is true both buttons are disabled, so no further page step can be clicked
        // until loading ends.
        btn_next.setEnabled(!isShow);
        btn_pre.setEnabled(!isShow);

    }

    @Override
    public void onError2(Throwable e) {
        // Only logs; unlike the onError overloads it leaves page and pendingStep unchanged.
        e.printStackTrace();
    }

    @Override
    public void onEmpty() {

    }
}
