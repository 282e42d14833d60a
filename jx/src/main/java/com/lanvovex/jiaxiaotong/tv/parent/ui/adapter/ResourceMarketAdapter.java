/*
 * Shows a grid of market resources. onCreateViewHolder inflates item_resourcemarket and hands each
 * ViewHolder the adapter's listener, and onBindViewHolder fills the title, download count, price,
 * pinned badge and image from the item at that position. The bound position is stored as
 * item_view's tag, which the holder reads back to report clicks. Focus changes swap the cover
 * overlay and notify the same listener. The row data and the listener are inherited from
 * BaseListAdapter.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseListAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.listener.OnItemClickListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.ScaleLayout;
import com.lanvovex.jiaxiaotong.tv.parent.util.FocusHelper;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceIconUtils;

/**
 * 资源市场adapter
 */

public class ResourceMarketAdapter<T extends ResourceResult.ResourceEntity> extends BaseListAdapter {

    /**
     * Passes null for both the listener and the item list to BaseListAdapter; only subclasses and
     * the package can call it.
     */
    protected ResourceMarketAdapter() {
        super(null, null);
    }

    public ResourceMarketAdapter(OnItemClickListener listener, java.util.List<T> items) {
        super(listener, items);
    }

    @Override
    public int getItemCount() {
        // ListUtil.isEmpty is checked first, so items.size() is read only for a list it reports as
        // non-empty; otherwise there are 0 rows.
        return ListUtil.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast relies on each element being a ResourceEntity, which the bound on T gives for
        // lists passed to the public constructor.
        ResourceResult.ResourceEntity item = (ResourceResult.ResourceEntity) getItem(position);
        viewHolder.content.setText(item.getZiYuanBiaoTi());
        //下载数目
        String xiaZaiShu = "获取" + item.getXiaZaiShu() + "人";
        viewHolder.huoqu.setText(xiaZaiShu);
        //价格
        String jiage = "￥" + item.getJiaGe();
        viewHolder.jiage.setText(jiage);
        // The position must be set on every bind because holders are recycled across positions;
        // OnItemClick unboxes it back to an int.
        viewHolder.item_view.setTag(position);
        //是否置顶
        if (item.isZhiDing()) {
            viewHolder.top.setVisibility(View.VISIBLE);
        } else {
            viewHolder.top.setVisibility(View.GONE);
        }
        // With a picture URL, the type's default icon is passed to the loader along with it.
        // Without a URL, the icon is set directly, which also replaces any image left from a
        // recycled row.
        if (item.getZiYuanTuPian() != null) {
            ImageLoader.load(item.getZiYuanTuPian(), viewHolder.image, ResourceIconUtils.getDefaultIcon(item.getZiYuanLeiXing()), 100, 100);
        } else {
            viewHolder.image.setImageResource(ResourceIconUtils.getDefaultIcon(item.getZiYuanLeiXing()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving attachment to the RecyclerView itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resourcemarket, parent, false), listener);
    }

    /**
     * ButterKnife.bind fills these fields and attaches the click and focus handlers through
     * ResourceMarketAdapter$ViewHolder$$ViewBinder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        OnItemClickListener listener;
        @BindView(R.id.top)
        ImageView top;
        @BindView(R.id.huoqu)
        TextView huoqu;
        @BindView(R.id.jiage)
        TextView jiage;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.item_view)
        ScaleLayout item_view;
        @BindView(R.id.cover)
        View cover;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Needs a non-null listener and a bound row, since unboxing a missing tag throws
         * NullPointerException.
         */
        @OnClick(R.id.item_view)
        public void OnItemClick(View v) {
            listener.onItemClick(v, (int) v.getTag());
        }

        /**
         * TargetApi covers View.setBackground, which is available from Jelly Bean.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @OnFocusChange(R.id.item_view)
        public void onFocusChanged(View v, boolean hasFocus) {
            if (hasFocus) {
                listener.onItemFocused(v);
                cover.setBackground(cover.getResources().getDrawable(R.drawable.bg_selected_overlay));
                // bringToFront moves the focused row to the end of its parent's drawing order, so
                // it is drawn over its neighbours.
                v.bringToFront();
                FocusHelper.onFocusGained(v);
            } else {
                cover.setBackground(cover.getResources().getDrawable(R.drawable.bg_unselected_overlay));
                FocusHelper.onFocusLost(v);
            }
        }
    }
}
