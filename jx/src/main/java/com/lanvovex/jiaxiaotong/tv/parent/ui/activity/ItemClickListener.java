/*
 * List callback for PinDaoActivity1_8: the clicked position indexes activity.items, and that entry
 * opens ResourcesMarketDetailActivity.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;
import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.ResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.listener.OnItemClickListener;

/**
 * OK on a resource of PinDaoActivity1_8's channel opens its details.
 */
class ItemClickListener implements OnItemClickListener {
    private final PinDaoActivity1_8 activity;

    ItemClickListener(PinDaoActivity1_8 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The cast requires the element at this position of items to be a ResourceEntity; any
        // other type throws ClassCastException.
        ResourceResult.ResourceEntity resource = (ResourceResult.ResourceEntity) activity.items.get(position);
        // The whole resource and its market id are both sent as extras, so the detail screen
        // receives the id as a separate value as well.
        activity.startActivity(new Intent(activity, ResourcesMarketDetailActivity.class)
                .putExtra("args_resource_detail", resource)
                .putExtra("args_resource_shichang_ziyuan_id", resource.getShiChangZiYuanId()));
    }
}
