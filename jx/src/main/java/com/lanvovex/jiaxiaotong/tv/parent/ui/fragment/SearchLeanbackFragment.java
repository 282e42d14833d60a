/*
 * Shows keyword search results in a two-column TV grid, searching either the user's own resources
 * or the resource market, depending on the SearchType given to newInstance. The host activity
 * calls submitSearch or submitSearchFromInput. These reset the page parameter and send the keyword
 * to one of two paging presenters. Results return through onResourceResult or onMyResourceResult,
 * which clear the list on a first page and pass the items to the base list. Choosing an item opens
 * the matching detail screen and saves a search-history record. The presenters exist only after
 * onActivityCreated, and page and empty-state changes are reported to the host's SearchCallback.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseTvFragment;
import com.lanvovex.jiaxiaotong.tv.parent.data.PresenterInfo;
import com.lanvovex.jiaxiaotong.tv.parent.data.db.bean.SearchHistoryEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult.MyResourceEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult.ResourceEntity;
import com.lanvovex.jiaxiaotong.tv.parent.enum_.SearchType;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.MyResourceDetailActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.ResourcesMarketDetailActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.CollectionView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ErrorCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.MyResourceSearchView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResourceSearchView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.SearchHistoryView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.ActivityPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.CollectionPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.MyResourceSearchPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.ResourceSearchPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter.DefaultTvPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.PageUtils;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import logging.core.AppLogger;

import java.util.List;

/**
 * A simple {@link Fragment} subclass. Use the {@link SearchLeanbackFragment#newInstance} factory method to create an
 * instance of this fragment.
 */
public class SearchLeanbackFragment extends BaseTvFragment implements MyResourceSearchView, ResourceSearchView, SearchHistoryView, CollectionView
{

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_SEARCH_TYPE = "search_type";
    private static final String ARG_SEARCH_KEYWORD = "search_keyword";
    private static final String ARG_PINDAO_ID = "pindao_id";
    private static final String ARG_LEIMU_ID = "leimu_id";

    private SearchType searchType;

    private String keyword;
    private String pinDaoId;
    private String leiMuId;
    /**
     * Serves market searches, meaning every SearchType other than MY_RESOURCE; it alone gets the
     * channel and category filters.
     */
    private ResourceSearchPresenter keywordPresenter;
    /**
     * Serves MY_RESOURCE searches; only the page size and page number are set on it.
     */
    private MyResourceSearchPresenter resourcePresenter;
    private ActivityPresenter historyPresenter;
    /**
     * Only market items are added to this presenter's record, in onItemBound.
     */
    private CollectionPresenter pagingPresenter;
    private SearchCallback listener;
    /**
     * Paging data from the most recent result, null until the first result arrives; onItemSelected
     * reads its total page count.
     */
    private PresenterInfo presenterInfo;


    public SearchLeanbackFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of this fragment using the provided parameters.
     *
     * @param pinDaoId 频道ID
     * @param leiMuId  类目ID
     *
     * @return A new instance of fragment SearchLeanbackFragment.
     */
    public static SearchLeanbackFragment newInstance(SearchType searchType, String keyword, String pinDaoId, String leiMuId)
    {
        // The values travel in the arguments bundle rather than constructor fields so that
        // onCreate can read them from getArguments.
        SearchLeanbackFragment fragment = new SearchLeanbackFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SEARCH_TYPE, searchType);
        args.putString(ARG_SEARCH_KEYWORD, keyword);
        args.putString(ARG_PINDAO_ID, pinDaoId);
        args.putString(ARG_LEIMU_ID, leiMuId);
        fragment.setArguments(args);
        return fragment;
    }

    private void searchKeyword(String keyword)
    {

        // Stored so that refreshEmptyState and the result callbacks reuse the last submitted
        // keyword.
        this.keyword = keyword;
        setLoading(true);

        // The presenters are created in onActivityCreated, so calling this earlier would
        // dereference a null presenter.
        if (searchType == SearchType.MY_RESOURCE)
        {
            resourcePresenter.search(this.keyword);
        }
        else
        {
            keywordPresenter.search(this.keyword);
        }

    }


    /**
     * Repeats the last search with the stored keyword. Unlike submitSearch, it leaves the page
     * parameter as it is, so the presenter keeps its current page state.
     */
    private void refreshEmptyState()
    {
        setLoading(true);

        if (searchType == SearchType.MY_RESOURCE)
        {
            resourcePresenter.search(keyword);
        }
        else
        {
            keywordPresenter.search(keyword);
        }
    }

    @Override
    protected View createLoadingView(LayoutInflater inflater)
    {
        return null;
    }

    @Override
    protected View createEmptyViewForGroup(LayoutInflater inflater, ViewGroup parentForGroup)
    {
        // Inflated with attachToRoot false, so the returned view is not yet added to
        // parentForGroup.
        View emptyView = inflater.inflate(R.layout.layout_search_empty, parentForGroup, false);
        TextView txtTips = (TextView) emptyView.findViewById(R.id.txtTips);
        txtTips.setText(getResources().getString(R.string.search_empty_msg));
        return emptyView;
    }

    @Override
    protected void onItemBound(View group, int position, Object item)
    {

        // The item is cast according to searchType, so the adapter's items must be
        // MyResourceEntity for MY_RESOURCE and ResourceEntity otherwise, or the cast throws.
        if (searchType == SearchType.MY_RESOURCE)
        {
            MyResourceEntity entity = (MyResourceEntity) item;
            AppLogger.debug(entity.toString());
            startActivity(new Intent(getActivity(), MyResourceDetailActivity.class).putExtra("args_resource_detail", entity));
            // The history record takes its id and title from the entity, copies the rest of the
            // entity, and is then tagged with the logged-in user and the numeric search type.
            SearchHistoryEntity searchHistoryEntity = new SearchHistoryEntity(entity.getWoDeZiYuanId(), entity.getZiYuanBiaoTi());
            searchHistoryEntity.copy(entity);
            searchHistoryEntity.setUserId(LoginUtil.getUserId(getActivity()));
            searchHistoryEntity.setSearchType(searchType.getValue());
            historyPresenter.saveSearchHistory(searchHistoryEntity);
        }
        else
        {
            ResourceEntity entity = (ResourceEntity) item;
            startActivity(new Intent(getActivity(), ResourcesMarketDetailActivity.class).putExtra("args_resource_detail", entity));
            SearchHistoryEntity searchHistoryEntity = new SearchHistoryEntity(entity.getShiChangZiYuanId(), entity.getZiYuanBiaoTi());
            searchHistoryEntity.copy(entity);
            searchHistoryEntity.setUserId(LoginUtil.getUserId(getActivity()));
            searchHistoryEntity.setSearchType(searchType.getValue());
            historyPresenter.saveSearchHistory(searchHistoryEntity);

            // Market selections are also recorded through the collection presenter; my-resource
            // selections are not.
            pagingPresenter.addRecord(searchHistoryEntity);


        }


    }

    @Override
    protected int getColumnCount()
    {
        return 2;
    }

    @Override
    protected void onItemSelected(View itemView, int position, Object item)
    {
        if (presenterInfo != null)
        {
            // PageUtils maps the grid position to a page number, and the label is built as
            // current/total, for example page 2 of 5 gives 2/5. Nothing is reported before the
            // first result sets presenterInfo.
            int currentPage = PageUtils.getPageNumber(position);
            String pageInfo = currentPage + "/" + presenterInfo.getTotalPage();
            // The listener is not null-checked here; onAttach throws when the host lacks
            // SearchCallback, so it is set while the fragment is attached.
            listener.onPageInfoChanged(pageInfo, currentPage, presenterInfo.getTotalPage());
        }


    }

    @Override
    protected void onHasMoreChanged(boolean hasMore)
    {
        // request the current keyword again when further pages may be loaded
        if (hasMore && canLoadMore())
        {
            refreshEmptyState();
        }
    }

    @Override
    protected void updateEmptyState(boolean isEmpty)
    {
        if (isEmpty)
        {
            showEmptyView();
        }
        else
        {
            hideEmptyView();
        }
    }

    @Override
    protected void onEmptyChanged(boolean isEmpty)
    {
        if (listener != null)
        {
            listener.onEmptyStateChanged(isEmpty);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Logs the search type's name, ordinal and value together with the channel id.
        AppLogger.debug("页面类型=" + searchType.name() + ", 类型值=" + searchType.ordinal() + ", value=" + searchType.getValue() + " ,mPinDaoId=" + pinDaoId);

        // Matches the setPageSize(16) call in onCreate, so the presenters request as many items
        // per page as the base list expects.
        int pageSize = 16;
        keywordPresenter = new ResourceSearchPresenter(this, pageSize);
        resourcePresenter = new MyResourceSearchPresenter(this, pageSize);
        historyPresenter = new ActivityPresenter(this);
        pagingPresenter = new CollectionPresenter(this);


        // The channel and category filters come from the arguments read in onCreate, which runs
        // before this method.
        keywordPresenter.putParam("pinDaoId", pinDaoId);
        keywordPresenter.putParam("leiMuId", leiMuId);

        // meiYeShuLiang carries the page size to both presenters.
        resourcePresenter.putParam("meiYeShuLiang", pageSize);
        keywordPresenter.putParam("meiYeShuLiang", pageSize);
    }

    @Override
    public void onAttach(Activity context)
    {
        super.onAttach(context);
        // The host activity must implement SearchCallback; any other host makes the attach fail
        // with a RuntimeException.
        if (context instanceof SearchCallback)
        {
            listener = (SearchCallback) context;
        }
        else
        {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The page size is set before super.onCreate runs.
        setPageSize(16);

        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The keyword was stored with putString; reading it with getSerializable works because a
        // String is Serializable. getArguments is assumed non-null, so the fragment must be
        // created through newInstance.
        keyword = (String) bundle.getSerializable(ARG_SEARCH_KEYWORD);
        pinDaoId = bundle.getString(ARG_PINDAO_ID);
        leiMuId = bundle.getString(ARG_LEIMU_ID);
        searchType = (SearchType) bundle.getSerializable(ARG_SEARCH_TYPE);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    public void submitSearchFromInput(String newQueryText)
    {
        // An empty or null query is ignored, and the previous results stay visible.
        if (TextUtils.isEmpty(newQueryText))
        {
        }
        else
        {
            // dangQianYeMa is set back to 1 on both presenters, so a new keyword always starts
            // from the first page whichever presenter handles it.
            resourcePresenter.putParam("dangQianYeMa", 1);
            keywordPresenter.putParam("dangQianYeMa", 1);

            searchKeyword(newQueryText);
        }
    }

    /**
     * Behaves the same as submitSearchFromInput: it ignores empty input, resets both page numbers
     * and searches.
     */
    public void submitSearch(String newQueryText)
    {
        if (TextUtils.isEmpty(newQueryText))
        {
        }
        else
        {

            resourcePresenter.putParam("dangQianYeMa", 1);
            keywordPresenter.putParam("dangQianYeMa", 1);

            searchKeyword(newQueryText);
        }
    }

    @Override
    public void showLoading()
    {
    }

    @Override
    public void showToast(String message)
    {
        ToastUtil.show(getActivity(), message);
    }

    /**
     * Retryable errors, history callbacks and save errors reaching this view are ignored; only
     * load errors produce a toast.
     */
    @Override
    public void onRetryableError(Throwable e, String message, ErrorCallback callback)
    {

    }

    @Override
    public void onRefreshableChanged(boolean isRefreshable)
    {

    }

    @Override
    public void onHistoryMessage(String message)
    {

    }

    @Override
    public void onHistoryError(Throwable e)
    {

    }

    @Override
    public void onResourceListError(Throwable e)
    {

    }

    @Override
    public void onSaveError(Throwable e)
    {

    }

    @Override
    public void onResourceListLoaded(List<ResourceEntity> resourceEntities)
    {

    }

    @Override
    public void onHistoryLoaded(List<SearchHistoryEntity> resourceHistoryEntities)
    {

    }

    @Override
    public void onResourceResult(ResourceResult result)
    {
        // Kept so that onItemSelected can report the total page count.
        presenterInfo = result.getPresenterInfo();

        // The first page clears the list before the items are set; later pages are handed to
        // setItems without clearing.
        if (presenterInfo.isFirst())
        {
            resetList();
        }

        // The progress indicator is hidden only when it is showing.
        if (isProgressVisible())
        {
            setLoading(false);
        }

        // Tells the base list which page number was requested, taken from the result's paging
        // data.
        onPositionChanged(result.getPresenterInfo().getRequestPageNum());

        // The item presenter receives the current keyword only when it is a DefaultTvPresenter.
        if (getPresenter() instanceof DefaultTvPresenter)
        {
            ((DefaultTvPresenter) getPresenter()).setKeyword(keyword);
        }

        setItems(result.getList());

    }

    @Override
    public void onLoadErrorMessage(Throwable e, String message)
    {
        // The loading state ends before the toast, and a null message gives no toast.
        setLoading(false);
        if (message != null)
        {
            showToast(message);
        }
    }

    @Override
    public void onLoadError(Throwable e)
    {
        setLoading(false);
        showToast("加载失败");
    }

    @Override
    public void onMyResourceResult(MyResourceResult result)
    {


        // Follows the same steps as onResourceResult, for my-resource results.
        presenterInfo = result.getPresenterInfo();

        if (presenterInfo.isFirst())
        {
            resetList();
        }

        if (isProgressVisible())
        {
            setLoading(false);
        }

        onPositionChanged(result.getPresenterInfo().getRequestPageNum());


        if (getPresenter() instanceof DefaultTvPresenter)
        {
            ((DefaultTvPresenter) getPresenter()).setKeyword(keyword);
        }

        setItems(result.getList());
    }

    public void requestFirstVisibleFocus()
    {
        RecyclerViewTV recyclerView = getRecyclerView();

        // GridLayoutManager extends LinearLayoutManager, so both branches make the same call; any
        // other layout manager would fail the cast in the second branch.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        View view = null;
        if (manager instanceof GridLayoutManager)
        {
            int position = ((GridLayoutManager) manager).findFirstVisibleItemPosition();
            view = manager.findViewByPosition(position);

        }
        else
        {
            int position = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            view = manager.findViewByPosition(position);
        }

        // On an empty list the first visible position is RecyclerView.NO_POSITION, no view is
        // found, and focus stays where it is.
        if (view != null)
        {
            view.requestFocus();
        }
    }
}
