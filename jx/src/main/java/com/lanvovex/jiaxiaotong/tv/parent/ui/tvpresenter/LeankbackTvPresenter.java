package com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;
import com.open.androidtvwidget.leanback.mode.OpenPresenter;

/**
 * Shows channels (PinDaoResult.PinDaoEntity) with their name and picture, as PinDaoHolder tiles.
 */
public class LeankbackTvPresenter extends TvPresenter {
    @Override
    public OpenPresenter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PinDaoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_pindao, parent, false));
    }

    @Override
    public void onBindViewHolder(OpenPresenter.ViewHolder viewHolder, int position) {
        PinDaoHolder holder = (PinDaoHolder) viewHolder;
        PinDaoResult.PinDaoEntity pinDao = (PinDaoResult.PinDaoEntity) getItem(position);
        holder.mTitle.setText(pinDao.getPinDaoMingCheng());
        // A null url also goes to the loader, which drops the recycled tile's pending picture and
        // shows the default image.
        ImageLoader.load(pinDao.getUrl(), holder.mIcon, R.drawable.default_image, 100, 100);
    }
}
