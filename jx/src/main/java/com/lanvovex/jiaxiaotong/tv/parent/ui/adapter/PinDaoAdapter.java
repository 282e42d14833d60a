package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseListAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoResult$PinDaoEntity;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;

/**
 * Channel grid showing each channel's name and image.
 */
public class PinDaoAdapter<T extends PinDaoResult$PinDaoEntity> extends BaseListAdapter {
    @Override
    public void onBindViewHolder(RecyclerView$ViewHolder holder, int position) {
        PinDaoAdapter$ContentView contentView = (PinDaoAdapter$ContentView) holder;
        PinDaoResult$PinDaoEntity plen = (PinDaoResult$PinDaoEntity) getItem(position);
        contentView.textView.setText(plen.getMing_cheng());
        // The image load is skipped when the URL is null.
        if(plen.getUrl() != null) {
            ImageLoader.load(plen.getUrl(), contentView.image, R.drawable.live_zhiyin,100,100);
        }
        // The position is stored as an Integer tag, which PinDaoAdapter$ContentView.onItemClick
        // reads back.
        contentView.item_view.setTag(Integer.valueOf(position));
    }

    @Override
    public RecyclerView$ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PinDaoAdapter$ContentView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pindao, viewGroup, false), listener);
    }

    /**
     * Passes a null listener and null data to the base adapter.
     */
    protected PinDaoAdapter() {
        super(null, null);
    }
}
