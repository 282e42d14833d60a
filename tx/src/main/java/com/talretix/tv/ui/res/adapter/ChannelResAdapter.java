/*
 * Turns a list of Resource objects into fixed-height RecyclerView tiles, and can highlight a
 * search string in their titles. getItemViewType returns 1 for items App.isVideo accepts and 2 for
 * the rest. createItemHolder inflates the matching layout and recomputes the shared itemHeight
 * from the parent's height, and bindItem applies that height to every tile. bindItem then fills
 * the holder from the resource at the same position; when highlightText is non-empty,
 * highlightTitle colours the matching part of the title and caches a corrected initials string
 * back on the resource. Clicks go to the listener set through setOnItemClickListener.
 */
package com.talretix.tv.ui.res.adapter;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.talretix.tv.util.ViewUtil2;

import java.util.List;

public class ChannelResAdapter extends RecyclerView.Adapter{

    /**
     * Optional; while it is null, a tile click does nothing.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    private List<Resource> resources;
    private Fragment fragment;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Text matched against each title's initials; null or empty turns highlighting off.
     */
    private String highlightText;
    /**
     * Shared by all tiles and overwritten by each createItemHolder call, so every bound tile takes
     * the height that was computed last.
     */
    private int itemHeight;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ChannelResViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ChannelResAdapter(Fragment fragment, List<Resource> resources, String highlightText) {
        this.resources = resources;
        this.fragment=fragment;
        this.highlightText = highlightText;
    }

    public ChannelResViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Reached through onCreateViewHolder, parent is the RecyclerView itself, so this cast
        // holds.
        layoutManager = ((RecyclerView) parent).getLayoutManager();
        View result;
        if (viewType==1){
            result = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_res_shiping, parent, false);
        }else {
            result = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_res_normal, parent, false);
        }
        // Three tiles fill the parent's height after 120 pixels are set aside. A 720-pixel parent
        // gives (720 - 120) / 3 = 200, and integer division drops the remainder, so a 722-pixel
        // parent also gives 200.
        itemHeight = (parent.getHeight() - 120) / 3;
        return new ChannelResViewHolder(result);
    }

    public void bindItem(ChannelResViewHolder holder, int position) {
        View itemView = holder.itemView;
        // inflate was given the parent, so the root already carries RecyclerView.LayoutParams and
        // this cast holds.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.height= itemHeight;
        itemView.setLayoutParams(lp);
        Resource resource = resources.get(position);
        // Both view types share one holder class: the video layout is filled through roundImage
        // and the other layout through typeImage, and any field whose id its layout lacks stays
        // null.
        if (App.isVideo(resource.getZiYuanLeiXing())){
            GlideImageLoader.displayWithPlaceholder(fragment,resource.getZiYuanTuPian(), holder.roundImage,R.drawable.icon_h_default);
            holder.titleView.setText(resource.getZiYuanBiaoTi());
            String gradeSubject=App.getStageName(resource.getXueDuan())+" "+
                    App.getGradeName(resource.getNianJi())+" "+
                    App.getSubjectName(resource.getXueKe());
            holder.gradeSubjectView.setText(gradeSubject);
            // The numeric value is shown only when getJiaGe is non-zero and getHuiYuanBiaoZhi is
            // not 1; in every other case the fixed literal is shown instead.
            if (resource.getJiaGe()!=0.0 && resource.getHuiYuanBiaoZhi()!=1){
                holder.priceView.setText("¥"+resource.getJiaGe());
                ViewUtil2.setBackground(holder.priceView,fragment.getResources().getDrawable(R.drawable.bg_red_round));
            }else {
                holder.priceView.setText("免费");
                ViewUtil2.setBackground(holder.priceView,fragment.getResources().getDrawable(R.drawable.bg_round_buy));
            }
            String count="获取"+resource.getXiaZaiShu();
            holder.downloadCountView.setText(count);
        }else {
            holder.titleView.setText(resource.getZiYuanBiaoTi());
            holder.typeImage.setImageResource(App.getResTypeIcon(resource.getZiYuanLeiXing()));
            String gradeSubject=App.getStageName(resource.getXueDuan())+" "+
                    App.getGradeName(resource.getNianJi())+" "+
                    App.getSubjectName(resource.getXueKe());
            holder.gradeSubjectView.setText(gradeSubject);
            if (resource.getJiaGe()!=0.0 && resource.getHuiYuanBiaoZhi()!=1){
                holder.priceView.setText("¥"+resource.getJiaGe());
                ViewUtil2.setBackground(holder.priceView,fragment.getResources().getDrawable(R.drawable.bg_red_round));
            }else {
                holder.priceView.setText("免费");
                ViewUtil2.setBackground(holder.priceView,fragment.getResources().getDrawable(R.drawable.bg_round_buy));
            }
            String count="获取"+resource.getXiaZaiShu();
            holder.downloadCountView.setText(count);
        }
        // This runs after the branches above, so the background it sets is the one the price view
        // keeps, and it is chosen only by whether getJiaGe is exactly 0.0. API levels above
        // ICE_CREAM_SANDWICH_MR1 use setBackground, and older ones use setBackgroundDrawable.
        if (resource.getJiaGe()==0.0){
            if (Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
                holder.priceView.setBackground(fragment.getResources().getDrawable(R.drawable.bg_round_buy));
            }else {
                holder.priceView.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.bg_round_buy));
            }
        }else {
            if (Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
                holder.priceView.setBackground(fragment.getResources().getDrawable(R.drawable.bg_red_round));
            }else {
                holder.priceView.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.bg_red_round));
            }
        }
        // highlightTitle sets the title text itself, replacing the plain text set earlier in this
        // method.
        if (!TextUtils.isEmpty(highlightText)){
            highlightTitle(holder.titleView,resource,highlightText);
        }
        // The bound resource is stored under a keyed tag, so code that only receives the view can
        // read the resource back.
        holder.itemView.setTag(R.integer.channel_item,resource);
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(onItemClickListener != null) {
                    // position is the value captured when the tile was bound, and the AdapterView
                    // argument is always null. getItemId is not overridden here, so the id passed
                    // is RecyclerView.NO_ID.
                    onItemClickListener.onItemClick(null,v, position, getItemId(position));
                }
            }
        });
    }

    public int getItemCount() {
        // A null list gives zero tiles instead of throwing.
        return resources==null?0:resources.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This must stay in step with createItemHolder, where 1 selects item_res_shiping and any
        // other value selects item_res_normal.
        Resource resource=resources.get(position);
        if (App.isVideo(resource.getZiYuanLeiXing())){
            return 1;
        }else {
            return 2;
        }
    }

    /**
     * Colours the first place where highlightText appears in the resource's initials string, and
     * uses that index range directly on the title, so the two strings must line up character for
     * character.
     */
    private void highlightTitle(TextView textView,Resource resource,String highlightText) {
        String title = resource.getZiYuanBiaoTi();
        String titleShouzimu=resource.getBiaoTiShouZiMu();
        // Insert the title's spaces into the initials so match indices line up with the title
        if (!resource.isBiaoTiShouZiMuCorrected()){
            // Only an actual insertion calls setBiaoTiShouZiMuCorrected(true). If nothing is
            // inserted, the flag stays false and this walk runs again on later binds without
            // changing anything.
            StringBuilder titleShouzimuBuilder=new StringBuilder(titleShouzimu);
            char[] chars = title.toCharArray();
            int index=0;
            // For the title "AB CD" and the initials "abcd", index 2 is a space in the title and
            // 'c' in the builder, so a space is inserted and the result is "ab cd". index counts
            // only title characters, so later positions keep lining up.
            for (char c:chars){
                if (Character.isSpace(c)){
                     // The length check stops insertion once the initials run out, and the space
                     // check avoids doubling a space that is already there.
                     if(index<titleShouzimuBuilder.length() && !Character.isSpace(titleShouzimuBuilder.charAt(index))) {
                         titleShouzimuBuilder.insert(index, c);
                         resource.setBiaoTiShouZiMuCorrected(true);
                     }
                }
                index++;
            }
            titleShouzimu=titleShouzimuBuilder.toString();
            resource.setBiaoTiShouZiMu(titleShouzimu);
        }
        if (!TextUtils.isEmpty(highlightText)){
            // With the initials "ab cd" and highlightText "cd", start is 3 and end is 5, so
            // characters 3 to 5 of "AB CD" are coloured. A miss gives -1 and falls through to the
            // plain title.
            int start=titleShouzimu.indexOf(highlightText);
            int end = start + highlightText.length() ;
            // end may equal title.length() but not exceed it, so a match that would run past the
            // end of the title falls back to plain text instead of making setSpan throw.
            if (start<end
                    && start>=0
                    && end<title.length()+1 ){
                SpannableString spannableString = new SpannableString(title);
                // SPAN_INCLUSIVE_INCLUSIVE only affects text inserted at the span's edges later;
                // for a fixed title it colours exactly start to end.
                spannableString.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.darkorange)),start, end,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(spannableString);
            }else {
                textView.setText(title);
            }
        }else {
            textView.setText(title);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    /**
     * Holds the views of either tile layout. The lookups by id happen once here, so each bind does
     * not repeat findViewById.
     */
    static class ChannelResViewHolder extends RecyclerView.ViewHolder{


        ImageView roundImage;
        ImageView typeImage;
        TextView titleView;
        TextView downloadCountView;
        TextView gradeSubjectView;
        TextView priceView;

        ChannelResViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            roundImage=(ImageView) itemView.findViewById(R.id.round_image);
            typeImage=(ImageView) itemView.findViewById(R.id.iv_type);
            titleView=(TextView) itemView.findViewById(R.id.title);
            downloadCountView=(TextView) itemView.findViewById(R.id.tv_get_num);
            gradeSubjectView=(TextView) itemView.findViewById(R.id.tv_grade_subject);
            priceView=(TextView) itemView.findViewById(R.id.tv_channel_res_price);
        }
    }

}
