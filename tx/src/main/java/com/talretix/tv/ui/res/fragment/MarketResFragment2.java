/*
 * One tab of the resource market. It requests the first page of its category on the first resume
 * after each view is created and shows the result in a TvRecyclerView through ResAdapter. The
 * category arrives as an int argument from newInstance. The loading state lives in the parent
 * MarketResMainFragment, which loadData and hideLoading drive as a pair, so this fragment only
 * works as a child of that parent.
 */
package com.talretix.tv.ui.res.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.base.BaseFragment;
import com.talretix.tv.model.bean.ResResponse;
import com.talretix.tv.model.bean.Resource;
import com.talretix.tv.model.db.dao.ResourceDao;
import com.talretix.tv.model.event.DownloadEvent;
import com.talretix.tv.presenter2.ResourcePresenter;
import com.talretix.tv.resource.callback.ResourceContract;
import com.talretix.tv.ui.res.adapter.ResAdapter;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MarketResFragment2 extends BaseFragment<ResourcePresenter> implements ResourceContract.Callback {

    /**
     * These filters go straight into loadFirstPage; apart from resCategory, which onCreate sets,
     * this class never assigns them.
     */
    String resType;
    Double minPrice;
    Double maxPrice;
    Integer grade;
    Integer subject;
    Integer sortType;
    Integer resCategory;
    Integer pageSize;
    String keyword;
    String author;
    String tag;
    String region;

    @BindView(R.id.view_recyclerview)
    TvRecyclerView view_recyclerview;

    private static final String ARG_ZIYUANLEIXING = "arg_ziYuanLeiXing";

    private LayoutInflater inflater;

    String title;
    List<Resource> resources;

    private ResourceDao resourceDao;

    public MarketResFragment2() {
        // Required empty public constructor
    }

    /**
     * The category int goes into the arguments, and onCreate reads it back with getInt, so a
     * re-created fragment keeps its category.
     */
    public static MarketResFragment2 newInstance(int ziYuanLeiXing) {
        MarketResFragment2 fragment = new MarketResFragment2();
        Bundle args = new Bundle();
        args.putInt(ARG_ZIYUANLEIXING, ziYuanLeiXing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt falls back to 0 when the key is absent.
            resCategory = getArguments().getInt(ARG_ZIYUANLEIXING);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_market_res2;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerBus();

        inflater = LayoutInflater.from(view.getContext());
        view_recyclerview.setSpacingWithMargins(30,30);
        view_recyclerview.setFocusable(false);
    }

    /**
     * Set again in onDestroyView, so a rebuilt view sends its request again on the next resume.
     */
    private boolean firstLoad = true;
    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad){
            loadData();
            firstLoad = false;
        }
    }

    private void loadData(){
        title = App.getResTypeName(resCategory);

        // The cast fails unless the parent is a MarketResMainFragment. The true sent here is
        // matched by hideLoading when the request ends, so the parent's counter goes up and down
        // once per request.
        MarketResMainFragment mainFragment = (MarketResMainFragment)getParentFragment();
        mainFragment.setLoading(true);
        this.presenter.loadFirstPage(resType, null, minPrice, maxPrice, grade, subject, sortType, resCategory, pageSize, keyword, author, tag, region);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterBus();
        firstLoad = true;
    }

    @Override
    protected void initViews() {
        resourceDao = new ResourceDao(App.getInstance());
    }

    @Override
    protected void initViews2() {
        buildComponent().inject(this);
    }

    @Override
    public void onResourcesLoaded(int pageNo, String filter, ResResponse<List<Resource>> response, boolean refresh) {
        // Any page, not only page 1, replaces the list and gets a fresh adapter, so the click
        // listener below reads the same list the adapter shows.
        resources = response.getList();

        ResAdapter adapter = new ResAdapter(this,resources,resCategory);
        view_recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void hideLoading() {
        // The request's subscriber calls this once when it ends, with or without a response. The
        // indicator belongs to the parent and is shared by every tab.
        ((MarketResMainFragment) getParentFragment()).setLoading(false);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
            // Position 0 opens the "more" list for the category; position pos shows resource pos - 1.
            if (pos == 0) {
                // The category value is carried in the query of a view intent for the full list
                // screen.
                String url = "kocalcontent://markerRes/more?resType=" + resCategory;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else{
                // For example, pos 3 opens resources.get(2). The resource is then stamped with the
                // cached user's id, or null, and saved through the DAO.
                Resource resource = resources.get(pos - 1);
                String url = "kocalcontent://markerRes/detail?resId=" + resource.getShiChangZiYuanId();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                resource.setUserId(App.getCachedUser() == null ? null : App.getCachedUser().getYongHuId());
                resourceDao.saveResource(resource);
            }
        }
    };

    private void registerBus() {
        // Registered in onViewCreated and bound to this fragment, so unregisterBus in
        // onDestroyView can drop it again.
        com.michaelflisar.rxbus2.RxBusBuilder.create(DownloadEvent.class).withBound(this).subscribe(new Consumer<DownloadEvent>() {
            @Override
            public void accept(DownloadEvent event) {
                onDownloaded(event);
            }
            public void onDownloaded(DownloadEvent event) {
            }
        });
    }

    private void unregisterBus() {
        com.michaelflisar.rxbus2.rx.RxDisposableManager.unsubscribe(this);
    }
}
