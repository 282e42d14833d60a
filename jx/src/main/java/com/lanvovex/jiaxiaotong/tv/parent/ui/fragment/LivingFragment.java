/*
 * Shows live courses in a paged grid filtered by broadcastType and a search key, and opens a
 * course when the base class reports an item bound. onActivityCreated builds a LivingPresenterImpl
 * with the page size from setupListeners and requests the first page. onLivingResult then stores
 * the paging info, clears the list on the first page and appends items. onHasMoreChanged asks for
 * the next page. The host activity must implement LivingListener and also serves as the Context
 * for login, network and dialog calls. The page counter text is built from currentPage and
 * presenterInfo through PageUtils.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseTvFragment;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.PresenterInfo;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.LoginActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.AlertDialogBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ErrorCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.LivingPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.LivingView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.LivingPresenterImpl;
import com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter.LivingTvPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter.TvPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.NetworkUtils;
import com.lanvovex.jiaxiaotong.tv.parent.util.PageUtils;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LivingFragment extends BaseTvFragment
        implements LivingView {
    /**
     * Host activity, also cast to Context throughout; null after onDetach.
     */
    LivingListener listener;
    /**
     * Item most recently passed to enterLiveCourse once the login and network checks succeed.
     */
    LivingResult.JiaZhangKeBiaoListBean selectedBean;
    /**
     * Read from the "kaiBoBiaoZhi" argument; the value 1 sends enterLiveCourse down the
     * getLiveCourseInfo path.
     */
    private int broadcastType;
    /**
     * Position of the last selected item; converted to a page number for the counter.
     */
    private int currentPage;
    private String searchKey;
    /**
     * Paging info from the last result with code "1"; it stays null until then, which is why
     * onItemSelected and search check it.
     */
    private PresenterInfo presenterInfo;
    private LivingPresenter presenter2;
    private TextView titleView;
    private String userId;
    /**
     * Items per page, returned by setupListeners so a subclass can change the size.
     */
    private final int pageSize2 = 15;

///////////////////////////////////////////////////////////////////////////
// Life cycle
///////////////////////////////////////////////////////////////////////////

    public static LivingFragment newInstance(int broadcastType, String searchKey) {
        LivingFragment fragment = new LivingFragment();
        Bundle args = new Bundle();
        args.putInt("kaiBoBiaoZhi", broadcastType);
        args.putString("souSuoStr", searchKey);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One value feeds both the presenter and the base class page size, so the two agree on where a
     * page ends; LivingSearchFragment overrides it.
     */
    protected int setupListeners() {
        return pageSize2;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is built before setPageSize and the first load, and it receives this
        // fragment as its LivingView.
        presenter2 = new LivingPresenterImpl(this, setupListeners());
        setPageSize(setupListeners());
        // The user id is read before the first request because loadLivingList sends it.
        this.userId = LoginUtil.getUserId((Context) listener);
        presenter2.loadLivingList(broadcastType, userId, searchKey);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof LivingListener) {
            listener = (LivingListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // These keys must match those written by newInstance and by
            // LivingSearchFragment.newInstance2.
            broadcastType = getArguments().getInt("kaiBoBiaoZhi");
            searchKey = getArguments().getString("souSuoStr");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The id is read again on every resume, so later page loads send the current user.
        userId = LoginUtil.getUserId((Context) listener);
    }

///////////////////////////////////////////////////////////////////////////
// Abstract implementation
///////////////////////////////////////////////////////////////////////////

    @Override
    protected View createLoadingView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.loading_container, null);
    }

    @Override
    protected View createEmptyViewForGroup(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.empty_container, null);
        // Keeps the message view of the empty layout in titleView.
        titleView = (TextView) view.findViewById(R.id.message);

        return view;
    }

    @Override
    protected int getColumnCount() {
        // Three columns here; LivingSearchFragment uses two.
        return 3;
    }

    @Override
    protected void onHasMoreChanged(boolean hasMore) {
        // The next page is requested only when the base class reports both more data and a full
        // current page.
        if (hasMore && isFullPage()) {
            presenter2.loadLivingList(broadcastType, userId, searchKey);
        }
    }

///////////////////////////////////////////////////////////////////////////
// Action
///////////////////////////////////////////////////////////////////////////

    @Override
    public void onLoadError(Throwable throwable) {
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onErrorMessage(Throwable throwable, String message) {
    }

    @Override
    public void onErrorDetail(Throwable throwable, String code, ErrorCallback callback) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void setLoading2(boolean loading) {
        // Lets the presenter drive the base class progress state.
        setLoading(loading);
    }

    @Override
    protected void updateEmptyState(boolean empty) {
        super.updateEmptyState(empty);
        // When there are items the counter reads "page/total", with the page derived from
        // currentPage and the page size; when there are none it is cleared.
        if (!empty)
            setCountText(PageUtils.getPageNumber(currentPage, presenterInfo.getPageSize())
                    + "/" + presenterInfo.getTotalPage());
        else
            clearCount();
    }

    @Override
    protected void onItemBound(View view, int position, Object bean) {
        super.onItemBound(view, position, bean);
        // The base class supplies the item as an Object, and it must be a JiaZhangKeBiaoListBean.
        enterLiveCourse((LivingResult.JiaZhangKeBiaoListBean) bean);
    }

    private void enterLiveCourse(LivingResult.JiaZhangKeBiaoListBean bean) {
        // Ignored while progress is visible, so a second bind during a pending request starts
        // nothing.
        if (isProgressVisible())
            return;

        // A logged-out user is sent to LoginActivity with request code 8, and the course is not
        // opened.
        if (!LoginUtil.isLoggedIn((Context) listener)) {
            startActivityForResult(new Intent((Context) listener, LoginActivity.class)
                            .putExtra("args_finish_login_immediately", true), 8
            );
        } else {
            // Without a network the user only gets a toast, and no loading state is set.
            if (!NetworkUtils.isNetworkAvailable((Context) listener)) {
                ToastUtil.show((Context) listener, "网络不可用");
                return;
            }

            this.selectedBean = bean;
            String erpDaKeBiaoKeCiUuid = selectedBean.getErpDaKeBiaoKeCiUuid();
            if (broadcastType == 1) {
                // A price of exactly 0 only shows a notice dialog and sends no request.
                boolean freeForAll = selectedBean.getKeChengShouJia() == 0f;
                if (freeForAll) {
                    new AlertDialogBuilder((Context) listener)
                            .setMessage("您好，该直播课程尚未到开播时间，敬请期待~")
                            .create()
                            .show();
                } else {
                    String dlUserUuid = LoginUtil.getUserId((Context) listener);
                    int laoShiLanvoVexId = selectedBean.getLaoShiLanvoVexId();
                    // Loading is turned on before the request; LivingSubscriber receives this
                    // fragment to handle the result.
                    setLoading(true);
                    TalretixApplication.getInstance().getApiService()
                            .getLiveCourseInfo(dlUserUuid, erpDaKeBiaoKeCiUuid, String.valueOf(laoShiLanvoVexId))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new LivingSubscriber(this));
                }
            } else {
                setLoading(true);
                // This path uses the userId field, not a fresh lookup, and passes the fixed type 1
                // with a LivingCallback bound to this fragment.
                presenter2.enterLiving(userId, erpDaKeBiaoKeCiUuid, bean.getLaoShiLanvoVexId(), 1, new LivingCallback(this));
            }
        }

    }

    @Override
    protected void onItemSelected(View view, int position, Object bean) {
        // Stored even when presenterInfo is still null, so a later updateEmptyState uses the
        // latest position.
        currentPage = position;
        // 更新页码信息
        if (presenterInfo != null)
            setCountText(PageUtils.getPageNumber(position, presenterInfo.getPageSize()) + "/" + presenterInfo.getTotalPage());
    }

    @Override
    public void onLivingResult(LivingResult result) {
        // Results whose code is not "1" are dropped, and the list is left unchanged.
        if (result.getCode().equals("1")) {
            presenterInfo = result.getPresenterInfo();
            ((LivingTvPresenter) getPresenter()).setBroadcastType(broadcastType);
            // A first-page result reloads the list so new items replace the old rather than append
            // to them.
            if (presenterInfo.isFirst())
                reloadList();

            addItems(result.getJiaZhangKeBiaoList());
        }
    }

    public void search(String key) {
        this.searchKey = key;
        // Before the first result there is no paging info, so the search only stores the key;
        // otherwise it resets the request to page 1 and reloads.
        if (presenterInfo != null) {
            presenterInfo.setRequestPageNum(1);
            userId = LoginUtil.getUserId((Context) listener); // a reload after LoginActivity's result runs before onResume
            presenter2.loadLivingList(broadcastType, userId, searchKey);
            ((LivingTvPresenter) getPresenter()).setSearchKey(key);
        }
    }

///////////////////////////////////////////////////////////////////////////
// MVP
///////////////////////////////////////////////////////////////////////////

    @Override
    protected TvPresenter createPresenter() {
        // onLivingResult and search cast getPresenter() to LivingTvPresenter, which relies on this
        // factory.
        return new LivingTvPresenter();
    }

}
