package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseListAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult$ResourceEntity;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceIconUtils;

/**
 * 资源市场adapter
 */

public class ResourceMarketAdapter<T extends ResourceResult$ResourceEntity> extends BaseListAdapter {

    /**
     * Starts with no listener and no items; getItemCount below reports zero rows while the list is
     * empty.
     */
    protected ResourceMarketAdapter() {
        super(null, null);
    }

    @Override
    public int getItemCount() {
        return ListUtil.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResourceMarketAdapter$ViewHolder viewHolder = (ResourceMarketAdapter$ViewHolder) holder;
        ResourceResult$ResourceEntity item = (ResourceResult$ResourceEntity) getItem(position);
        viewHolder.content.setText(item.getZiYuanBiaoTi());
        //下载数目
        String xiaZaiShu = "获取" + item.getXiaZaiShu() + "人";
        viewHolder.huoqu.setText(xiaZaiShu);
        //价格
        String jiage = "￥" + item.getJiaGe();
        viewHolder.jiage.setText(jiage);
        // The click handler in the view holder reads this tag back as the row index. It must be
        // set on every bind because holders are recycled.
        viewHolder.item_view.setTag(position);
        //是否置顶
        if (item.isZhiDing()) {
            viewHolder.top.setVisibility(View.VISIBLE);
        } else {
            viewHolder.top.setVisibility(View.GONE);
        }
        if (item.getZiYuanTuPian() != null) {
            // The resource type picks the default icon that is passed along with the image URL.
            ImageLoader.load(item.getZiYuanTuPian(), viewHolder.image, ResourceIconUtils.getDefaultIcon(item.getZiYuanLeiXing()), 100, 100);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResourceMarketAdapter$ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resourcemarket, parent, false), listener);
    }
}
