package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseListAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult$ResourceEntity;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceIconUtils;

/**
 * 搜索列表Adapter
 */
public class SearchAdapter<T extends ResourceResult$ResourceEntity> extends BaseListAdapter {

    /**
     * Starts with no listener and no items.
     */
    protected SearchAdapter() {
        super(null, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the resource card layout. This holder binds only content, image, item_view and
        // cover, so the other views in it keep their layout defaults.
        return new SearchAdapter$ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resourcemarket, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchAdapter$ViewHolder viewHolder = (SearchAdapter$ViewHolder) holder;
        ResourceResult$ResourceEntity item = (ResourceResult$ResourceEntity) getItem(position);
        String content = item.getZiYuanBiaoTi();
        viewHolder.textView.setText(content);
        // The click handler in the holder reads this back as the row index.
        viewHolder.item_view.setTag(position);
        if (item.getZiYuanTuPian() != null) {
            ImageLoader.load(item.getZiYuanTuPian(), viewHolder.image, ResourceIconUtils.getDefaultIcon(item.getZiYuanLeiXing()), 100, 100);
        }
    }
}
