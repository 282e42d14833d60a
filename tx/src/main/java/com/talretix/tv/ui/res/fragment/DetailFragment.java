/*
 * Fills a resource detail page with the uploader, upload time, size and a LaTeX-rendered
 * description. Callers may hand a detail to showDetail at any time. It is kept in pending and
 * written to the views at once, or from onViewCreated if the views are not bound yet.
 */
package com.talretix.tv.ui.res.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talretix.tv.R;
import com.talretix.tv.base.BaseFragment2;
import com.talretix.tv.model.bean.ResourceDetail;
import com.talretix.tv.util.DateUtils;
import com.talretix.tv.util.FileSizeUtils;

import java.util.List;

import org.jlatexmath.LaTexTextView;

/**
 * 描述：资源详情
 */

public class DetailFragment extends BaseFragment2 {

    /**
     * Holds the last detail given to showDetail, and is null until the first call.
     */
    private ResourceDetail pending;

    @BindView(R.id.view_name)
    TextView view_name;

    @BindView(R.id.view_time)
    TextView view_time;

    @BindView(R.id.view_size)
    TextView view_size;

    @BindView(R.id.view_content)
    LaTexTextView view_content;

    public static DetailFragment newInstance() {
        DetailFragment fragment = new DetailFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_res_detail;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replays a detail that arrived before the views existed.
        if (pending != null) {
            showDetail(pending);
        }
    }

    public void showDetail(ResourceDetail detail){
        // The newest detail is kept, so one that arrives before the page has its views, or a page
        // whose views are bound again, shows it once they are bound.
        pending = detail;
        if (view_name == null) {
            return;
        }
        // Each field is written only when present, so a null name, time or description leaves
        // whatever the view already shows.
        if (detail.getNiCheng() != null){
            String name = "上传人：" + detail.getNiCheng();
            view_name.setText(name);
        }
        if (detail.getChuangJianShiJian() != null){
            String time = "上传时间：" + DateUtils.formatShortDateTime(detail.getChuangJianShiJian());
            view_time.setText(time);
        }
        // A size of 0 hides the size line with INVISIBLE, which keeps its space in the layout.
        if (detail.getZiYuanDaXiao() != 0){
            String size = "大小：" + FileSizeUtils.formatFileSize(detail.getZiYuanDaXiao());
            view_size.setText(size);
        }else {
            view_size.setVisibility(View.INVISIBLE);
        }
        if (detail.getZiYuanMiaoShu() != null){
            // Taps on images in the description are only logged, with the tapped source and the
            // full source list.
            view_content.setLatexText(detail.getZiYuanMiaoShu(), new org.sufficientlysecure.htmltextview.OnImageClickListener() {
                @Override
                public void onImageClick(View view, String src, List<String> srcs) {
                    Log.i("ImageClickSpan","src = " + src +" \nsrcs=" + srcs);
                }
            });
        }
    }
}
