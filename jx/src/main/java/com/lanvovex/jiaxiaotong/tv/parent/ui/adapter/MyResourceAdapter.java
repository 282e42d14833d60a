/*
 * Shows resource entries as focusable tiles with a title, download count, price, pinned marker and
 * picture. Each tile's item_view carries its position as a tag, which is read back on click and
 * passed with the view to the listener. Focus swaps the cover between focused and unfocused
 * backgrounds and calls FocusHelper.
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
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.listener.OnItemClickListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.ScaleLayout;
import com.lanvovex.jiaxiaotong.tv.parent.util.FocusHelper;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceIconUtils;

public class MyResourceAdapter<T extends MyResourceResult.MyResourceEntity> extends BaseListAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MyResourceResult.MyResourceEntity plen = (MyResourceResult.MyResourceEntity) getItem(position);
        // The Integer position tag is what OnItemClick unboxes.
        viewHolder.item_view.setTag(position);
        viewHolder.content.setText(plen.getZiYuanBiaoTi());
        // Example: a download count of 12 gives 获取12人, and a price of 9.9 gives ￥9.9 below.
        String huoqu = "获取"+plen.getXiaZaiShu()+"人";
        viewHolder.huoqu.setText(huoqu);
        String jiage = "￥"+plen.getJiaGe();
        viewHolder.jiage.setText(jiage);
        viewHolder.item_view.setTag(position);
        // Both branches are set because holders are recycled and may still show the previous
        // item's marker.
        if (plen.isZhiDing()) {
            viewHolder.top.setVisibility(View.VISIBLE);
        } else {
            viewHolder.top.setVisibility(View.GONE);
        }
        // The type's icon is passed along as the fallback image; with no URL it is shown directly.
        if(plen.getZiYuanTuPianUrl() != null) {
            ImageLoader.load(plen.getZiYuanTuPianUrl(), viewHolder.image, ResourceIconUtils.getIcon(plen.getZiYuanLeiXing()),100,100);
        } else {
            viewHolder.image.setImageResource(ResourceIconUtils.getIcon(plen.getZiYuanLeiXing()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_myresource, viewGroup, false), listener);
    }

    /**
     * Starts with no listener and no data; only subclasses or this package can call it.
     */
    protected MyResourceAdapter() {
        super(null, null);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        OnItemClickListener listener;
        @BindView(R.id.cover)
        View cover;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.top)
        ImageView top;
        @BindView(R.id.huoqu)
        TextView huoqu;
        @BindView(R.id.jiage)
        TextView jiage;
        @BindView(R.id.item_view)
        ScaleLayout item_view;

        public ViewHolder(View view, OnItemClickListener onItemClickListener) {
            super(view);
            this.listener = onItemClickListener;
            ButterKnife.bind(this, view);
        }

        /**
         * Throws if the tag is missing, since the cast unboxes it.
         */
        @OnClick
        public void OnItemClick(View view) {
            int position = (Integer) view.getTag();
            this.listener.onItemClick(view, position);
        }

        @OnFocusChange
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onFocusChanged(View view, boolean isFocus) {
            if (isFocus) {
                this.listener.onItemFocused(view);
                this.cover.setBackground(this.cover.getResources().getDrawable(R.drawable.shape_fouces_bg));
                FocusHelper.focus(view);
                return;
            }
            this.cover.setBackground(this.cover.getResources().getDrawable(R.drawable.shape_unfouces_bg));
            FocusHelper.unfocus(view);
        }

    }
}
