/*
 * Each holder gets a forwarding listener that reads the adapter's click and focus listeners when
 * an event fires, so listeners set after holders exist still take effect, and null listeners are
 * skipped. Tiles store their position as an Integer tag that the click handler unboxes. Focus
 * swaps the cover background and calls FocusHelper.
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
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.listener.OnItemClickListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.ScaleLayout;
import com.lanvovex.jiaxiaotong.tv.parent.util.FocusHelper;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;

import java.util.List;

/**
 * A channel page's grid of its resources, each with its title and picture.
 */
public class PinDaoAdapter<T extends PinDaoResult.PinDaoEntity> extends BaseListAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentView contentView = (ContentView) holder;
        // Items are cast to ResourceEntity, so the list must hold only those.
        ResourceResult.ResourceEntity plen = (ResourceResult.ResourceEntity) getItem(position);
        contentView.textView.setText(plen.getZiYuanBiaoTi());
        // With no picture URL the default drawable is shown directly instead of being passed to
        // ImageLoader as the fallback.
        if(plen.getZiYuanTuPian() != null) {
            ImageLoader.load(plen.getZiYuanTuPian(), contentView.image, R.drawable.live_zhiyin,100,100);
        } else {
            contentView.image.setImageResource(R.drawable.live_zhiyin);
        }
        // The position is stored as an Integer tag, which ContentView.onItemClick
        // reads back.
        contentView.item_view.setTag(Integer.valueOf(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Reading listener and focusListener inside the callbacks, rather than capturing them now,
        // lets the setters below change them for holders already created.
        return new ContentView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pindao, viewGroup, false), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null) listener.onItemClick(view, position);
            }

            @Override
            public void onItemFocused(View view) {
                if (focusListener != null) focusListener.onItemFocused(view);
            }
        });
    }

    /**
     * May stay null; focus events are then dropped.
     */
    private OnItemClickListener focusListener;

    /**
     * No click listener until setOnItemClickListener is called.
     */
    public PinDaoAdapter(List items) {
        super(null, items);
    }

    /**
     * Replaces the base class's listener, which the forwarding listener reads on each click.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Told (onItemFocused) when a tile gains the focus. */
    public void setOnItemFocusListener(OnItemClickListener focusListener) {
        this.focusListener = focusListener;
    }

    /**
     * Starts with no listener and no data; only subclasses or this package can call it.
     */
    protected PinDaoAdapter() {
        super(null, null);
    }

    public static class ContentView extends RecyclerView.ViewHolder {
        OnItemClickListener listener;
        @BindView(R.id.cover)
        View cover;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.item_view)
        ScaleLayout item_view;
        @BindView(R.id.content)
        TextView textView;

        public ContentView(View view, OnItemClickListener onItemClickListener) {
            super(view);
            this.listener = onItemClickListener;
            ButterKnife.bind(this, view);
        }

        @OnFocusChange
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onFocusChanged(View view, boolean isFocus) {
            // The forwarding listener is told after FocusHelper runs and before the cover
            // background changes.
            if (isFocus) {
                FocusHelper.focus(view);
                this.listener.onItemFocused(view);
                this.cover.setBackground(view.getResources().getDrawable(R.drawable.shape_fouces_bg));
                return;
            }
            FocusHelper.unfocus(view);
            this.cover.setBackground(view.getResources().getDrawable(R.drawable.shape_unfouces_bg));
        }

        @OnClick
        public void onItemClick(View view) {
            this.listener.onItemClick(view, ((Integer) view.getTag()).intValue());
        }
    }
}
