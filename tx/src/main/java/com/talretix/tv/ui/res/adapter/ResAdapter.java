/*
 * Builds a RecyclerView grid for one resource category: a category tile at position 0 followed by
 * at most eight resources, nine items in all. getItemViewType returns 3 for the category tile, and
 * 1 or 2 for video and other resources, with the list index shifted by one. createItemHolder
 * inflates the matching layout and recomputes the shared itemHeight. bindItem fills the category
 * tile from categoryId and every other holder from its resource. It also tags positions 6 to 8 and
 * sends every click to the listener.
 */
package com.talretix.tv.ui.res.adapter;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.tv.R;
import com.talretix.tv.app.App;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.model.bean.Resource;
import com.talretix.tv.util.FileIconUtils;
import com.talretix.tv.util.ViewUtil2;

import java.util.List;

public class ResAdapter extends RecyclerView.Adapter{

    private AdapterView.OnItemClickListener onItemClickListener;

    private List<Resource> resources;
    private Fragment fragment;
    /**
     * Chooses the icon and name of the category tile; it is used only at position 0.
     */
    private int categoryId;
    RecyclerView.LayoutManager layoutManager;
    private int itemHeight;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ResViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ResAdapter(Fragment fragment, List<Resource> resources, int categoryId) {
        this.resources = resources;
        this.fragment=fragment;
        this.categoryId = categoryId;

    }

    public ResViewHolder createItemHolder(ViewGroup parent, int viewType) {
        layoutManager = ((RecyclerView) parent).getLayoutManager();
        View result;
        if (viewType==1){
            result = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_res_shiping, parent, false);
        }else if (viewType==2){
            result = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_res_normal, parent, false);
        }else {
            result = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_res_more, parent, false);
        }
        // Same sizing as ChannelResAdapter: a 720-pixel parent gives 200 pixels per tile, and the
        // holder created last sets the height for all tiles.
        itemHeight = (parent.getHeight() - 120) / 3;
        return new ResViewHolder(result);
    }

    public void bindItem(ResViewHolder holder, int position) {
        View itemView = holder.itemView;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The height is forced on every bind, so recycled holders also take the current
        // itemHeight.
        lp.height = itemHeight;
        itemView.setLayoutParams(lp);
        int itemViewType = getItemViewType(position);
        if (itemViewType==3){
            // The category tile has no Resource behind it; its icon and title come from categoryId
            // alone.
            holder.coverImage.setImageResource(FileIconUtils.getTypeIcon(categoryId));
            String resName = App.getResTypeName(categoryId);
            holder.titleView.setText(resName);
        }else {
            // Position 0 is the category tile, so position p shows resource p - 1.
            Resource resource = resources.get(position - 1);
            if (itemViewType == 1) {
                GlideImageLoader.displayWithPlaceholder(fragment, resource.getZiYuanTuPian(), holder.roundImage, R.drawable.icon_h_default);
                holder.titleView.setText(resource.getZiYuanBiaoTi());
                String gradeSubject = App.getStageName(resource.getXueDuan()) + " " +
                        App.getGradeName(resource.getNianJi()) + " " +
                        App.getSubjectName(resource.getXueKe());
                holder.gradeSubjectView.setText(gradeSubject);
                // A non-zero getJiaGe together with a getHuiYuanBiaoZhi other than 1 shows the
                // numeric value; anything else shows the fixed literal.
                if (resource.getJiaGe()!=0.0
                        && resource.getHuiYuanBiaoZhi() != 1) {
                    holder.priceView.setText("¥" + resource.getJiaGe());
                    ViewUtil2.setBackground(holder.priceView,fragment.getResources().getDrawable(R.drawable.bg_red_round));
                }else {
                    holder.priceView.setText("免费");
                    ViewUtil2.setBackground(holder.priceView,fragment.getResources().getDrawable(R.drawable.bg_round_buy));
                }
                String count = "获取" + resource.getXiaZaiShu();
                holder.downloadCountView.setText(count);
            } else {
                holder.titleView.setText(resource.getZiYuanBiaoTi());
                holder.typeImage.setImageResource(App.getResTypeIcon(resource.getZiYuanLeiXing()));
                String gradeSubject = App.getStageName(resource.getXueDuan()) + " " +
                        App.getGradeName(resource.getNianJi()) + " " +
                        App.getSubjectName(resource.getXueKe());
                holder.gradeSubjectView.setText(gradeSubject);
                if (resource.getJiaGe()!=0.0
                        && resource.getHuiYuanBiaoZhi() != 1) {
                    holder.priceView.setText("¥" + resource.getJiaGe());
                    ViewUtil2.setBackground(holder.priceView,fragment.getResources().getDrawable(R.drawable.bg_red_round));
                }else {
                    holder.priceView.setText("免费");
                    ViewUtil2.setBackground(holder.priceView,fragment.getResources().getDrawable(R.drawable.bg_round_buy));
                }
                String count = "获取" + resource.getXiaZaiShu();
                holder.downloadCountView.setText(count);
            }
            // This runs after the branches above, so the background it picks is the one that
            // stays, and it depends only on whether getJiaGe is exactly 0.0.
            if (resource.getJiaGe() == 0.0) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    holder.priceView.setBackground(fragment.getResources().getDrawable(R.drawable.bg_round_buy));
                } else {
                    holder.priceView.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.bg_round_buy));
                }
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    holder.priceView.setBackground(fragment.getResources().getDrawable(R.drawable.bg_red_round));
                } else {
                    holder.priceView.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.bg_red_round));
                }
            }
        }

        // Positions 6, 7 and 8 get the tag value 4 and all other positions get null, so a recycled
        // view moved to another position does not keep an old tag.
        if (position == 6 || position==7 || position==8){
            holder.itemView.setTag(R.integer.tag_view_postion,4);
        } else {
            holder.itemView.setTag(R.integer.tag_view_postion,null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // There is no null check here, so setOnItemClickListener must be called before any
                // tile can be clicked. position is the value captured at bind time, and getItemId
                // gives RecyclerView.NO_ID because it is not overridden.
                onItemClickListener.onItemClick(null,v, position, getItemId(position));
            }
        });
    }

    public int getItemCount() {
        // One slot for the category tile plus the resources, capped at nine. A null list gives 1,
        // three resources give 4, and eight or more give 9, so getItemViewType never reads past
        // index 7.
        return resources==null?1:(resources.size()>=8?9:(resources.size()+1));
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the category tile
        if (position==0){
            return 3;
        }
        // The index shifts by one, so position 1 reads resources.get(0).
        Resource resource=resources.get(position - 1);
        if (App.isVideo(resource.getZiYuanLeiXing())){
            return 1;
        }else {
            return 2;
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    static class ResViewHolder extends RecyclerView.ViewHolder{

        /**
         * Only the fields whose ids exist in the inflated layout are non-null. coverImage serves
         * the category tile, roundImage serves videos and typeImage serves other resources.
         */
        ImageView roundImage;
        ImageView coverImage;
        ImageView typeImage;
        TextView titleView;
        TextView downloadCountView;
        TextView gradeSubjectView;
        TextView priceView;

        ResViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            coverImage=(ImageView) itemView.findViewById(R.id.image);
            roundImage=(ImageView) itemView.findViewById(R.id.round_image);
            typeImage=(ImageView) itemView.findViewById(R.id.iv_type);
            titleView=(TextView) itemView.findViewById(R.id.title);
            downloadCountView=(TextView) itemView.findViewById(R.id.tv_get_num);
            gradeSubjectView=(TextView) itemView.findViewById(R.id.tv_grade_subject);
            priceView=(TextView) itemView.findViewById(R.id.tv_channel_res_price);
        }
    }

}
