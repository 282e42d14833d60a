/*
 * Feeds a spannable TV grid whose first two cells are fixed search and browsing-history entries,
 * followed by one cell per ChannelBanner from a list the caller owns and may fill later. Inflation
 * caches the parent's layout manager and context, and binding relies on both, which holds because
 * RecyclerView creates a holder before binding it. Binding sets each cell's span, image, title,
 * click forwarding and position tag.
 */
package com.talretix.tv.ui.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.tv.R;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.model.bean.ChannelBanner;
import com.owen.tvrecyclerview.widget.SpannableGridLayoutManager;

import java.util.List;

public class ChannelBannerAdapter extends RecyclerView.Adapter {
    /**
     * Receives every cell click with the raw adapter position; onClick calls it without a null
     * check, so it must be set before cells are clicked.
     */
    private AdapterView.OnItemClickListener itemClickListener;
    RecyclerView.LayoutManager layoutManager;
    private Context context;

    /**
     * Held by reference, so getItemCount always sees the caller's current size after it adds items
     * and notifies.
     */
    List<ChannelBanner> banners;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindViewHolder((VH) holder, position);
    }

    private int[] iconResIds = {R.drawable.bg_main_search, R.drawable.bg_main_history};


    public ChannelBannerAdapter(List<ChannelBanner> banners) {
        this.banners = banners;
    }

    /**
     * Positions 0 and 1 get type 1 (header layout); every later position gets type 2 (menu
     * layout).
     */
    @Override
    public int getItemViewType(int position) {
        if (position > 1) {
            return 2;
        }
        return 1;
    }

    public ChannelBannerAdapter.VH inflateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The parent must be a RecyclerView using a SpannableGridLayoutManager, since
        // bindViewHolder casts the item layout params to that manager's type.
        layoutManager = ((RecyclerView) parent).getLayoutManager();
        context = parent.getContext();
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_metro_menu_header, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_metro_menu, parent, false);
        }
        return new VH(view);
    }

    public void bindViewHolder(VH viewHolder, @SuppressLint("RecyclerView") final int position) {
        View itemView = viewHolder.itemView;
        boolean isVertical = layoutManager.canScrollVertically();
        SpannableGridLayoutManager.LayoutParams lp = (SpannableGridLayoutManager.LayoutParams) itemView.getLayoutParams();

        // Position 2 spans 3 cells, position 4 spans 2, all others 1; e.g. position 2 in a
        // horizontal grid gets colSpan 3 and rowSpan 1.
        int itemSpan = 1;
        if (position == 2) {
            itemSpan = 3;
        } else if (position == 4) {
            itemSpan = 2;
        }
        int spanSizeY = (isVertical ? itemSpan : 1); // 横排各项Y方向上只占1格,竖排各项Y方向占指定格
        int spanSizeX = (isVertical ? 1 : itemSpan);
        // Params are reassigned only when a span changed, so rebinding an unchanged cell does not
        // request a new layout.
        if ((lp.rowSpan != spanSizeY) || (lp.colSpan != spanSizeX)) {
            lp.rowSpan = spanSizeY;
            lp.colSpan = spanSizeX;
            itemView.setLayoutParams(lp);
        }

        // positions 0 and 1 are the fixed search and history entries, banners follow
        if (position == 0) {
            itemView.setFocusableInTouchMode(true);
            GlideImageLoader.displayResource(context, iconResIds[0], viewHolder.view_image);
            viewHolder.view_title.setText("搜索");
        } else if (position == 1) {
            itemView.setFocusableInTouchMode(true);
            GlideImageLoader.displayResource(context, iconResIds[1], viewHolder.view_image);
            viewHolder.view_title.setText("浏览记录");
        } else {
            // Subtracting the two fixed entries maps position 2 to banners.get(0).
            int realPostion = position - 2;
            if (banners != null && !banners.isEmpty() && realPostion <= banners.size()) {
                ChannelBanner banner = banners.get(realPostion);
                viewHolder.view_title.setText(banner.getPinDaoMingCheng());
                // The placeholder follows the span: position 2 (span 3) gets the xh one, position
                // 4 (span 2) the h one, the rest the normal one.
                int placeholder = R.drawable.icon_normal_default;
                if (itemSpan == 2) {
                    placeholder = R.drawable.icon_h_default;
                } else if (itemSpan == 3) {
                    placeholder = R.drawable.icon_xh_default;
                }
                // The first banner shows its big image, the third its normal image, and the second
                // and every later banner their small image.
                if (realPostion == 0) {
                    GlideImageLoader.displayWithPlaceholderRaw(context, banner.getBigImage(), viewHolder.view_image, placeholder);
                } else if (realPostion == 1) {
                    GlideImageLoader.displayWithPlaceholderRaw(context, banner.getSmallImage(), viewHolder.view_image, placeholder);
                } else if (realPostion == 2) {
                    GlideImageLoader.displayWithPlaceholderRaw(context, banner.getNormalImage(), viewHolder.view_image, placeholder);
                } else {
                    GlideImageLoader.displayWithPlaceholderRaw(context, banner.getSmallImage(), viewHolder.view_image, placeholder);
                }
            }
        }

        // A new listener is attached on every bind, capturing this bind's position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(null, v, position, getItemId(position));
            }
        });

        // Positions 1, 3 and every even position from 4 on are tagged 1; positions 0, 2 and odd
        // positions from 5 on are tagged -1.
        if (position == 1 || position == 3 || (position >= 4 && position % 2 == 0)) {
            itemView.setTag(R.integer.tag_view_postion, 1);
        } else {
            itemView.setTag(R.integer.tag_view_postion, -1);
        }

    }

    static class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView view_image;

        @BindView(R.id.title)
        TextView view_title;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Two fixed entries plus one per banner; a null list yields only the two fixed entries.
     */
    @Override
    public int getItemCount() {
        if (banners == null) {
            return 2;
        }
        return banners.size() + 2;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        itemClickListener = l;
    }
}
