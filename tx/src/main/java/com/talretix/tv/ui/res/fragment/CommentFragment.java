/*
 * Shows the comments for one resource type as a vertical TV list. The type comes in through the
 * fragment arguments. initViews builds the list over a shared ArrayList and asks the presenter for
 * the first page. onCommentsLoaded appends that page to the same list and settles the loading
 * view, and only page 1 reaches the list.
 */
package com.talretix.tv.ui.res.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.model.bean.Comment;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.presenter2.CommentPresenter;
import com.talretix.tv.resource.callback.CommentContract;
import com.talretix.tv.ui.res.adapter.CommentAdapter;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源评论
 */
public class CommentFragment extends BaseFragment<CommentPresenter>
        implements CommentContract.Callback,TvRecyclerView.OnLoadMoreListener {

    private static final String ARG_ZIYUANLEIXING = "arg_ziYuanLeiXing";

    private String resourceType;
    private CommentAdapter adapter;
    private ArrayList<Comment> comments;

    @BindView(R.id.view_recyclerview)
    RecyclerViewTV view_recyclerview;

    @BindView(R.id.main)
    RelativeLayout mContent;

    public CommentFragment() {
        // Required empty public constructor
    }

    /**
     * The type goes in the arguments so the framework can hand it back when it re-creates the
     * fragment, and onCreate reads it from there.
     */
    public static CommentFragment newInstance(String resourceType) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ZIYUANLEIXING, resourceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, resourceType stays null, and null is what the presenter receives.
            resourceType = getArguments().getString(ARG_ZIYUANLEIXING);
        }
    }

    @Override
    protected void initViews2() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_comments;
    }

    @Override
    protected void initViews() {
        comments = new ArrayList<Comment>();
        // The adapter holds this same list, so new rows appear when comments grows and
        // notifyDataSetChanged is called.
        adapter = new CommentAdapter(CommentFragment.this,comments);
        view_recyclerview.setAdapter(adapter);
        view_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        view_recyclerview.setSelectedItemAtCentered(true);//设置当前选中item是否居中
        view_recyclerview.setSelectedItemOffset(111,111);
        view_recyclerview.setFocusable(false);
        presenter.loadFirstPage(resourceType);

        loadingView = addLoadingView(getContext(), mContent);
        loadingView.showLoading(true);
    }

    @Override
    public void onCommentsLoaded(int pageNo,String filter, ResResponse<List<Comment>> response, boolean refresh) {
        // Responses for later pages, or with a null list, leave the rows as they are but still
        // reach the loading view below.
        if (pageNo == 1 && response.getList() != null){
            comments.addAll(response.getList());
            adapter.notifyDataSetChanged();
        }

        // This is false for a null or an empty list, and the no-comments text is passed along with
        // it.
        boolean hasData = response.getList() != null && !response.getList().isEmpty();
        loadingView.showResult(hasData, false, "暂无评论");
    }

    @Override
    public boolean onLoadMore() {
        return false;
    }
}
