/*
 * Shows search results as a list of resources. It uses the same item_resourcemarket row layout as
 * the market list but fills only the title and image. The bound position is stored as item_view's
 * tag and read back when the row is clicked. Focus changes swap the cover overlay and notify the
 * listener held by each ViewHolder. The items and the listener are inherited from BaseListAdapter.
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
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceIconUtils;

/**
 * 搜索列表Adapter
 */
public class SearchAdapter<T extends ResourceResult.ResourceEntity> extends BaseListAdapter {

    /**
     * Passes null for both the listener and the items to BaseListAdapter.
     */
    protected SearchAdapter() {
        super(null, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder keeps the listener it had when it was created, so the listener must be set
        // before rows are inflated.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resourcemarket, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ResourceResult.ResourceEntity item = (ResourceResult.ResourceEntity) getItem(position);
        String content = item.getZiYuanBiaoTi();
        viewHolder.textView.setText(content);
        // The tag is set on every bind because recycled holders move between positions;
        // OnItemClick unboxes it.
        viewHolder.item_view.setTag(position);
        // With a picture URL, the type's default icon goes to the loader along with it. Without
        // one, the icon is set directly so no earlier row's image remains.
        if (item.getZiYuanTuPian() != null) {
            ImageLoader.load(item.getZiYuanTuPian(), viewHolder.image, ResourceIconUtils.getDefaultIcon(item.getZiYuanLeiXing()), 100, 100);
        } else {
            viewHolder.image.setImageResource(ResourceIconUtils.getDefaultIcon(item.getZiYuanLeiXing()));
        }
    }

    /**
     * ButterKnife.bind fills these fields through SearchAdapter$ViewHolder$$ViewBinder, so the
     * inflated layout must contain content, image, item_view and cover.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        OnItemClickListener listener;
        @BindView(R.id.content)
        TextView textView;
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

        @OnClick(R.id.item_view)
        public void OnItemClick(View v) {
            listener.onItemClick(v, (int) v.getTag());
        }

        /**
         * TargetApi covers setBackground, which is available from Jelly Bean. On focus,
         * bringToFront puts the row last in its parent's drawing order so it draws above its
         * neighbours.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @OnFocusChange(R.id.item_view)
        public void onFocusChanged(View v, boolean hasFocus) {
            if (hasFocus) {
                listener.onItemFocused(v);
                cover.setBackground(cover.getResources().getDrawable(R.drawable.bg_selected_overlay));
                v.bringToFront();
                FocusHelper.onFocusGained(v);
            } else {
                cover.setBackground(cover.getResources().getDrawable(R.drawable.bg_unselected_overlay));
                FocusHelper.onFocusLost(v);
            }
        }
    }
}
