package com.lanvovex.jiaxiaotong.tv.parent.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.netease.entertainment.ui.ChatRender;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.thirdparty.video.NEVideoView;
import com.netease.thirdparty.video.VideoPlayer;

/**
 * A tile of the NetEase live room. The header shows the teacher's pulled stream (full width) or,
 * once the student is on the mic, the teacher's video in the call; the other tiles show a call
 * member's video.
 */
public class LiveNeteaseViewHolder extends RecyclerView.ViewHolder {
    final View container;
    final ChatRender videoView;
    private final NEVideoView streamView;
    private final VideoPlayer.VideoPlayerProxy proxy;
    private VideoPlayer player;

    public LiveNeteaseViewHolder(View itemView, VideoPlayer.VideoPlayerProxy proxy) {
        super(itemView);
        this.proxy = proxy;
        container = itemView;
        videoView = (ChatRender) itemView.findViewById(R.id.render);
        streamView = (NEVideoView) itemView.findViewById(R.id.stream_view);
    }

    /** Plays the teacher's stream from its pull url. */
    void bind(Context context, String url) {
        videoView.hide();
        streamView.setVisibility(View.VISIBLE);
        if (player == null) {
            player = new VideoPlayer(context, streamView, url, proxy);
            player.openVideo();
        }
    }

    /** Shows the teacher's video in the call (item.key is the teacher's account). */
    void bind(Context context, LiveNeteaseItem item) {
        if (player != null) {
            player.resetResource();
            player = null;
        }
        streamView.setVisibility(View.GONE);
        videoView.show();
        AVChatManager.getInstance().setupRemoteVideoRender(item.key, videoView.getRender(), false, 2);
    }
}
