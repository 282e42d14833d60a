/*
 * Shows a list of Comment objects in a RecyclerView with a single row layout. onCreateViewHolder
 * inflates item_comment and wraps it in a VHolder, whose annotated view fields ButterKnife fills
 * when the holder is built. onBindViewHolder loads the avatar image through GlideImageLoader, tied
 * to the fragment, and copies the text fields of the comment at that position into the row.
 */
package com.talretix.tv.ui.res.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.tv.R;
import com.talretix.tv.component.GlideImageLoader;
import com.talretix.tv.model.bean.Comment;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter{
    private List<Comment> comments;
    private Fragment fragment;

    public CommentAdapter(Fragment fragment, List<Comment> comments) {
        this.comments = comments;
        this.fragment=fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout_ attributes on the XML root are not
        // applied, and RecyclerView supplies default layout params when it adds the row.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment,null,false) ;
        return new VHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VHolder vHolder = (VHolder) holder;
        Comment comment=comments.get(position);
        GlideImageLoader.display(fragment,comment.getTouXiang(),vHolder.imageView);
        vHolder.name.setText(comment.getNiCheng());
        vHolder.comment.setText(comment.getPingLunNeiRong());
        vHolder.time.setText(comment.getPingLunShiJian());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return comments==null?0:comments.size();
    }

    static class VHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.image)
        ImageView imageView;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.comment)
        TextView comment;

        @BindView(R.id.time)
        TextView time;

        VHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
