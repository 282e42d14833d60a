/*
 * Binds two kinds of list item into one resource-card layout. Each branch reads the title,
 * picture, type and pinned flag from its entity, and only market entities fill in and show the
 * price and download block. The title goes through highlight, which colours the first
 * case-insensitive match of the keyword from setKeyword.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult.MyResourceEntity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult.ResourceEntity;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;
import com.lanvovex.jiaxiaotong.tv.parent.util.PriceFormatter;
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceIconUtils;
import com.open.androidtvwidget.leanback.mode.OpenPresenter;

/**
 * Shows market resources (ResourceEntity) and own resources (MyResourceEntity) as resource cards:
 * title (the keyword, when set, highlighted), picture, price and download count for the market,
 * pinned mark.
 */
public class DefaultTvPresenter extends TvPresenter {
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public OpenPresenter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResourceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_resource, parent, false));
    }

    @Override
    public void onBindViewHolder(OpenPresenter.ViewHolder viewHolder, int position) {
        ResourceHolder holder = (ResourceHolder) viewHolder;
        Object item = getItem(position);
        String title;
        String picture;
        int type;
        boolean top;
        if (item instanceof ResourceEntity) {
            ResourceEntity entity = (ResourceEntity) item;
            title = entity.getZiYuanBiaoTi();
            picture = entity.getZiYuanTuPian();
            type = entity.getZiYuanLeiXing();
            top = entity.isZhiDing();
            // A price of 0 shows 免费; any other price goes through PriceFormatter with a ￥ prefix.
            holder.jiage.setText(entity.getJiaGe() == 0 ? "免费" : "￥" + PriceFormatter.format(entity.getJiaGe()));
            holder.huoqu.setText(String.valueOf(entity.getXiaZaiShu()));
            holder.rl_xiazai_jiage.setVisibility(View.VISIBLE);
        } else if (item instanceof MyResourceEntity) {
            MyResourceEntity entity = (MyResourceEntity) item;
            title = entity.getZiYuanBiaoTi();
            picture = entity.getZiYuanTuPianUrl();
            type = entity.getZiYuanLeiXing();
            top = entity.isZhiDing();
            // Hidden for own resources, so a holder recycled from a market card does not keep its
            // price block.
            holder.rl_xiazai_jiage.setVisibility(View.GONE);
        } else {
            // Any other item type, including the null getItem returns for an out-of-range
            // position, returns without touching the holder.
            return;
        }
        holder.content.setText(highlight(title));
        holder.top.setVisibility(top ? View.VISIBLE : View.GONE);
        // The unread mark is always hidden by this binding.
        holder.tv_unRead.setVisibility(View.GONE);
        // The type icon is set first, so an item with a null picture shows its type icon instead
        // of the previous item's image.
        holder.image.setImageResource(ResourceIconUtils.getIconResId(type));
        if (picture != null) {
            ImageLoader.load(picture, holder.image, ResourceIconUtils.getIconResId(type), 100, 100);
        }
    }

    private CharSequence highlight(String title) {
        if (title == null || TextUtils.isEmpty(keyword)) {
            return title;
        }
        SpannableString text = new SpannableString(title);
        // Lower-casing both sides makes the match case-insensitive, and only the first occurrence
        // is coloured: keyword "ab" in "xAbyab" colours "Ab", from index 1 up to 3, end excluded.
        int start = title.toLowerCase().indexOf(keyword.toLowerCase());
        if (start >= 0) {
            // Opaque ARGB colour; EXCLUSIVE_EXCLUSIVE keeps the span from growing over text
            // inserted at its ends.
            text.setSpan(new ForegroundColorSpan(0xFFFFC107), start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
