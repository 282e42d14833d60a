/*
 * Holds one text view for a presenter list item; the constructor passes the view to the base
 * holder, then ButterKnife fills the annotated field from that same view.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.tvpresenter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class LeiMuHolder extends com.open.androidtvwidget.leanback.mode.OpenPresenter.ViewHolder {
    @BindView(R.id.tv_leimu)
    TextView tv_leimu;
    public LeiMuHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }
}
