/*
 * Shows a fixed list of ten schedule items whose content is not bound here; binding only sizes
 * each item's image. The first image to be laid out has its height measured, and that height sets
 * a 3:2 width shared by every later bind through the adapter's itemWidth and itemHeight fields.
 */
package com.talretix.tv.ui.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.tv.R;

public class CourseAdapter extends RecyclerView.Adapter {

    int itemHeight;
    int itemWidth;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the root's layout params from the XML are not
        // applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, null, false);
        VHolder vHolder = new VHolder(itemView);
        return vHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VHolder vHolder = (VHolder) holder;
        if (itemWidth == 0) {
            // Measure the first image once, then give it a 3:2 width-to-height ratio
            View.OnLayoutChangeListener mOnLayoutChangeListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // For example, a measured height of 120 px gives a width of 120 * 3 / 2 = 180
                    // px.
                    itemHeight = view.getHeight();
                    itemWidth = itemHeight * 3 / 2;
                    view.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
                    vHolder.itemView.requestLayout();
                    // The listener removes itself after the first layout, so it does not run again
                    // when its own resize causes another layout.
                    view.removeOnLayoutChangeListener(this);
                }
            };
            vHolder.imageView.addOnLayoutChangeListener(mOnLayoutChangeListener);
        } else {
            // Replacing the params with RelativeLayout.LayoutParams assumes the image's parent is
            // a RelativeLayout, and it drops any rules the XML gave it.
            vHolder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
        }


    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on any data.
        return 10;
    }

    static class VHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.image)
        ImageView imageView;

        public VHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
