/*
 * Lists channels, showing each one's name and cover in a tile whose height is a third of the
 * parent's height less margins. onCreateViewHolder goes through inflateViewHolder, which computes
 * that height on the first inflate and caches it; every bind then applies it before filling the
 * text and image.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;

import java.util.List;

public class PinDaoListAdapter extends BaseLayoutAdapter {

    private int itemHeight;

    public PinDaoListAdapter(List<?> dataSet) {
        super(R.layout.live_item, dataSet);
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, Context context) {
        return new ViewHolder(this, view);
    }

    @Override
    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item, parent, false);

        // Three rows fill the parent's height.
        if(itemHeight == 0) {
            int margin = (int) parent.getResources().getDimension(R.dimen.margin_tb);
            // Example: a 900-pixel parent with a 20-pixel margin gives (900 - 120) / 3 = 260
            // pixels per tile. The value is kept, so later changes to the parent's height are not
            // picked up.
            itemHeight = (parent.getHeight() - 0 - margin * 6)/3;
        }

        return new ViewHolder(this, view);
    }

    @Override
    protected <T> void bindViewHolder(BaseViewHolder holder, T item, int position) {
        // Set for every item, channel or not; items of other types get only the height.
        holder.itemView.getLayoutParams().height = itemHeight;
        ViewHolder holder1 = (ViewHolder) holder;

        if (item instanceof PinDaoResult.PinDaoEntity) {
            PinDaoResult.PinDaoEntity pinDaoEntity = (PinDaoResult.PinDaoEntity) item;
            holder1.mTitle.setText(pinDaoEntity.getPinDaoMingCheng());
            if(pinDaoEntity.getFengMianUrl() != null) {
                ImageLoader.load(pinDaoEntity.getFengMianUrl(), holder1.mIcon, R.drawable.live_zhiyin,100,100);
            } else {
                holder1.mIcon.setImageResource(R.drawable.live_zhiyin);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /** One channel: its name and cover. */
    static class ViewHolder extends BaseViewHolder {
        TextView mTitle;
        ImageView mIcon;
        View item_view;

        ViewHolder(PinDaoListAdapter adapter, View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
