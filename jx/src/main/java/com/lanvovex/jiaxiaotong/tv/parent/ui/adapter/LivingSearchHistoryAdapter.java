/*
 * Lists lessons as search-history rows whose text is the class name, a hyphen and the course name,
 * with the class part and hyphen colored. Each row stores its position as a tag so clicks can
 * report it, and a one-shot flag lets the caller move focus to the first row on its next bind.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseListAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.listener.OnItemClickListener;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.util.FocusHelper;

import java.util.List;

public class LivingSearchHistoryAdapter<T extends LivingResult.JiaZhangKeBiaoListBean> extends BaseListAdapter {

    /**
     * Set by requestFirstFocus and cleared once row 0 has been bound and focused.
     */
    private boolean focusFirst;

    public LivingSearchHistoryAdapter(OnItemClickListener listener, List data) {
        super(listener, data);
    }

    /**
     * Empties the list without notifying the RecyclerView; the caller must do that.
     */
    public void clear() {
        items.clear();
    }

    public void requestFirstFocus() {
        focusFirst = true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder vh = (ViewHolder)holder;
        LivingResult.JiaZhangKeBiaoListBean lr = (LivingResult.JiaZhangKeBiaoListBean)getItem(i);
        String text = lr.getBanJiMingCheng()+"-"+lr.getKeChengMingCheng();
        String coloText = lr.getBanJiMingCheng()+"-";
        // Example: class Grade1 and course Math give Grade1-Math, and the span covers the first 7
        // characters, Grade1-.
        int end = coloText.length();
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(this.getContext().getResources().getColor(R.color.color1fb3e2)),0,end, 18);
        vh.content.setText(s);
        vh.content.setTag(i);
        // Only row 0 takes focus, and only once per requestFirstFocus call.
        if(i == 0 && focusFirst) {
            vh.content.requestFocus();
            focusFirst = false;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_livingsearch, viewGroup, false), listener);
    }

    /**
     * One search-history row: the lesson's text, which reports clicks and focus to the listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        OnItemClickListener listener;
        TextView content;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        /** The tag is the position set in onBindViewHolder. */
        public void onItemClick(View v) {
            listener.onItemClick(v, (int) v.getTag());
        }

        /**
         * Gaining focus notifies the listener before FocusHelper runs; losing it only calls
         * FocusHelper.
         */
        public void onFocusChanged(View v, boolean hasFocus) {
            if (hasFocus) {
                listener.onItemFocused(v);
                FocusHelper.onFocusGained(v);
            } else {
                FocusHelper.onFocusLost(v);
            }
        }
    }
}
