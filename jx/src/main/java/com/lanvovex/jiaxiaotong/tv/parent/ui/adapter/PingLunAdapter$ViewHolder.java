/*
 * Holds the six views of one comment row for reuse by the comment list's recycler view.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.RatingBar;

public class PingLunAdapter$ViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.avatar) ImageView avatar;

  @BindView(R.id.name) TextView name;

  @BindView(R.id.time) TextView time;

  @BindView(R.id.content) TextView content;

  @BindView(R.id.score) TextView score;

  @BindView(R.id.ratingbar) RatingBar ratingbar;

  public PingLunAdapter$ViewHolder(View itemView) {
    super(itemView);
    // Binding in the constructor sets every annotated field before onBindViewHolder first reads
    // them.
    ButterKnife.bind(this,itemView);
  }
}
