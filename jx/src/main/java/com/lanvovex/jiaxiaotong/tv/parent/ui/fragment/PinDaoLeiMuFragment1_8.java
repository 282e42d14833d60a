/*
 * Shows the categories of one channel in its own three-column grid, one page per request, with
 * previous and next buttons below it. newInstance stores the channel id, onCreateView binds the
 * views, and onActivityCreated creates the presenter and adapter and then requests page 1.
 * loadPage records the current page in prevPage before moving it, so the three onError overloads
 * can restore it. onDataLoaded with categories refreshes the list, the page indicator, and the
 * first and last page flags that goPrevious and goNext check. The host must implement
 * PinDaoResourceListener and is also cast to Context and to BaseActivity.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseFragment;
import com.lanvovex.jiaxiaotong.tv.parent.data.PresenterInfo;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoLeiMuResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.PinDaoLeiMuAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ErrorCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.PinDaoLeiMuView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.PinDaoPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.GridSpacingDecoration;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;

public class PinDaoLeiMuFragment1_8 extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PinDaoLeiMuView {

    PinDaoResourceListener listener;

    @BindView(R.id.btn_pre)
    Button btn_pre;
    @BindView(R.id.btn_next)
    Button btn_next;

    /**
     * Holds the latest request so that onDestroy can cancel it.
     */
    Subscription subscription;
    String pinDaoId;
    PinDaoPresenter presenter;

    @BindView(R.id.tv_page_indicator)
    TextView tv_page_indicator;

    PresenterInfo presenterInfo;
    PinDaoLeiMuAdapter adapter;

    boolean isLastPage;
    boolean isFirstPage;

    @BindView(R.id.ll_buttom)
    LinearLayout ll_buttom;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    //FIll THE DATA LIST
    List<PinDaoLeiMuResult.LeiMuListBean> items=new ArrayList<>();


    public PinDaoLeiMuFragment1_8() {
        // Required empty public constructor
    }

    /**
     * 0 until the first load, which moves it to 1.
     */
    private int page = 0;
    /**
     * The page that was current before the last request moved page.
     */
    private int prevPage = 0;
    /**
     * onCreate reads the id back under the same key, "PinDaoId".
     */
    public static PinDaoLeiMuFragment1_8 newInstance(String pinDaoId) {
        PinDaoLeiMuFragment1_8 fragment = new PinDaoLeiMuFragment1_8();
        Bundle args = new Bundle();
        args.putString("PinDaoId", pinDaoId);
        fragment.setArguments(args);
        return fragment;
    }

    // 重新加载界面数据


    private void refreshList(List<PinDaoLeiMuResult.LeiMuListBean> list) {
        // items is the list handed to the adapter in initPresenter; it is refilled in place, then
        // notifyDataSetChanged redraws every cell.
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void loadPage(int gotoType) {
        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.put("pinDaoId", pinDaoId);
        // Only one step is remembered: from page 2, gotoType 0 sets prevPage to 2 and page to 3,
        // and a failure puts page back to 2. Any gotoType other than 0 moves back.
        prevPage = page;
        if (gotoType == 0) {
            page++;
        } else {
            page--;
        }
        subscription = presenter.loadPinDaoLeiMu(queryParams, page);

    }

    private void initPresenter() {
        // Runs after onCreateView has bound the views, because it uses mRecyclerView and both
        // buttons.
        presenter = new PinDaoPresenter(this,9);

        adapter=new PinDaoLeiMuAdapter(items);
        // Three columns, with the host Activity as the Context.
        mRecyclerView.setLayoutManager(new GridLayoutManager((Context) listener,3));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        btn_pre.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        GridSpacingDecoration decoration = new GridSpacingDecoration(getActivity());
        decoration.setSpacing(2);
        mRecyclerView.addItemDecoration(decoration);

    }

    /**
     * 上一页
     */
    private void goPrevious() {
        // isFirstPage is set only by an answer with categories on page 1.
        if (isFirstPage) {
            ToastUtil.show((Context) listener, "已经是第一页");
        } else {
            loadPage(1);
        }
    }

    /**
     * 下一页
     */
    private void goNext() {
        if (isLastPage) {
            ToastUtil.show((Context) listener, "已经是最后一页");
        } else {
            loadPage(0);
        }
    }

    @Override
    public void onDataLoaded(PinDaoLeiMuResult pinDaoLeiMuResult) {
        this.presenterInfo=pinDaoLeiMuResult.getPresenterInfo();
        // An empty category list only reports the result to the host through onLeiMuLoaded. page
        // keeps the value loadPage gave it, and the grid, indicator and flags stay as they were.
        if(ListUtil.isEmpty(pinDaoLeiMuResult.getLeiMuList())){
            listener.onLeiMuLoaded(pinDaoLeiMuResult);
        }else{
            listener.bindPinDao(pinDaoLeiMuResult);
            refreshList(pinDaoLeiMuResult.getLeiMuList());

            ll_buttom.setVisibility(View.VISIBLE);
            // The indicator uses the total page count as received, before it is overwritten below.
            String text=page+"/"+ presenterInfo.getTotalPage();
            tv_page_indicator.setText(text);

            int mount = 0;

            // mount adds up the sizes of the three lists, counting a null list as 0.
            mount += null == pinDaoLeiMuResult.getList() ? 0 : pinDaoLeiMuResult.getList().size();
            mount += null == pinDaoLeiMuResult.getLeiMuList() ? 0 : pinDaoLeiMuResult.getLeiMuList().size();
            mount += null == pinDaoLeiMuResult.getShiChangZiYuanList() ? 0 : pinDaoLeiMuResult.getShiChangZiYuanList().size();

            //如果返回0或者不足一页，则为最后一页
            if (mount == 0 || mount != presenterInfo.getPageSize()) {
                // With a page size of 10, a total of 10 leaves the next button active, while 7 or
                // 0 marks the last page.
                isLastPage = true;
            } else {
                isLastPage = false;
            }

            // Only page 1 counts as the first page.
            isFirstPage = page == 1 ? true : false;
            presenterInfo.setFirst(presenterInfo.getCurrentPage() == 0 ? true : false);

            // totalPage is replaced by the sum of the three counts and written back into the
            // result after the host has already received it.
            presenterInfo.setTotalPage(pinDaoLeiMuResult.getLeiMuShu() + pinDaoLeiMuResult.getZiYuanShu()+pinDaoLeiMuResult.getZiYuanZongShu());
            pinDaoLeiMuResult.setPresenterInfo(presenterInfo);

        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Restores the page that was current before the failed request.
        page = prevPage;

    }

    @Override
    public void onError(Throwable e, String s) {
        e.printStackTrace();
        page = prevPage;
    }

    @Override
    public void onError(Throwable e, String s, ErrorCallback errorCallback) {
        e.printStackTrace();
        page = prevPage;
    }

    @Override
    public void setLoading(boolean isShow) {
        ((BaseActivity)listener).loading(isShow);

        // Both buttons are disabled while isShow is true, so no further page step can be clicked
        // during a load.
        btn_next.setEnabled(!isShow);
        btn_pre.setEnabled(!isShow);

    }

    @Override
    public void onError2(Throwable e) {
        // Only logs; page keeps the value loadPage gave it.
        e.printStackTrace();

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initPresenter must run first, because loadPage sends the request through presenter and
        // the answer fills the adapter's list.
        initPresenter();
        //加载界面
        loadPage(0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host without PinDaoResourceListener fails here with a RuntimeException.
        if (activity instanceof PinDaoResourceListener) {
            listener = (PinDaoResourceListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pre:
                //跳转上一页
                goPrevious();
                break;
            case R.id.btn_next:
                //跳转下一页
                goNext();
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(2130968702, container, false);
        // Binding here makes the fields ready for initPresenter, which onActivityCreated calls
        // after this method.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the latest request if it is still running.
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
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The category is read from the clicked view's tag, so the adapter must have stored a
        // LeiMuListBean there or the cast throws.
        listener.onLeiMuItemClick(i, (PinDaoLeiMuResult.LeiMuListBean) view.getTag());
    }
}
