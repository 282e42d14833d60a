package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseListAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult$MyResourceEntity;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceIconUtils;

/**
 * Lists resources with a title, download count, price, pinned marker and image.
 */
public class MyResourceAdapter<T extends MyResourceResult$MyResourceEntity> extends BaseListAdapter {

    @Override
    public void onBindViewHolder(RecyclerView$ViewHolder holder, int position) {
        MyResourceAdapter$ViewHolder viewHolder = (MyResourceAdapter$ViewHolder) holder;
        MyResourceResult$MyResourceEntity plen = (MyResourceResult$MyResourceEntity) getItem(position);
        viewHolder.item_view.setTag(position);
        viewHolder.content.setText(plen.getZiYuanBiaoTi());
        // A count of 12 gives "获取12人". The price line likewise prefixes "￥" to getJiaGe().
        String huoqu = "获取"+plen.getXiaZaiShu()+"人";
        viewHolder.huoqu.setText(huoqu);
        String jiage = "￥"+plen.getJiaGe();
        viewHolder.jiage.setText(jiage);
        viewHolder.item_view.setTag(position);
        // Visibility is set on both branches because a recycled holder keeps its previous state.
        if (plen.isZhiDing()) {
            viewHolder.top.setVisibility(View.VISIBLE);
        } else {
            viewHolder.top.setVisibility(View.GONE);
        }
        // The image is loaded only when a URL is present. The icon for the resource type is passed
        // along with it.
        if(plen.getZiYuanTuPianUrl() != null) {
            ImageLoader.load(plen.getZiYuanTuPianUrl(), viewHolder.image, ResourceIconUtils.getIcon(plen.getZiYuanLeiXing()),100,100);
        }
    }

    @Override
    public RecyclerView$ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyResourceAdapter$ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_myresource, viewGroup, false), listener);
    }

    /**
     * Passes a null listener and null data to the base adapter.
     */
    protected MyResourceAdapter() {
        super(null, null);
    }
}
