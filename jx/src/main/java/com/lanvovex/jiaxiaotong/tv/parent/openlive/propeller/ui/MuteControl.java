/*
 * Shows a badge inside ll_body for each active mute, one for audio and one for video, both built
 * from mute_layout with their own text and icon. The muted flags hold the value from the last
 * call. Each badge is created the first time its mute is turned on and dropped when it is turned
 * off, so repeated mute calls do not stack duplicates. Badges appear in ll_body in the order they
 * were muted.
 */
package com.lanvovex.jiaxiaotong.tv.parent.openlive.propeller.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;

public class MuteControl extends RelativeLayout {

    private boolean mutedVedio;
    private boolean mutedAudio;
    private LayoutInflater inflater;
    private View muteVedioView;
    private View muteAudioView;
    private LinearLayout ll_body;

    public MuteControl(Context context) {
        super(context);
        init();
    }

    public MuteControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MuteControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MuteControl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflates control_mute as this view's children; ll_body must exist in that layout because
     * both mute methods add to it.
     */
    private void init() {
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.control_mute, this);
        ll_body = (LinearLayout)findViewById(R.id.ll_body);
    }

    public boolean isMutedAudio() {
        return mutedAudio;
    }

    public boolean isMutedVedio() {
        return mutedVedio;
    }

    /**
     * When true and no audio badge exists, inflates one with a null root, so the root attributes
     * of mute_layout are ignored and ll_body supplies default params; otherwise the badge is
     * removed.
     */
    public void muteAudio(boolean b) {
        mutedAudio = b;
        if(mutedAudio) {
            if(muteAudioView == null) {
                muteAudioView = inflater.inflate(R.layout.mute_layout, null);
                TextView tv_mute_text = (TextView) muteAudioView.findViewById(R.id.tv_mute_text);
                ImageView iv_mute_icon = (ImageView) muteAudioView.findViewById(R.id.iv_mute_icon);
                tv_mute_text.setText(getResources().getString(R.string.mute_audio));
                iv_mute_icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.jiaxiaotong_cross_tv_parent_home_vocal_disable, null));
                ll_body.addView(muteAudioView);
            }
        } else {
            ll_body.removeView(muteAudioView);
            // Clearing the reference makes the next mute inflate a fresh badge instead of
            // re-adding the detached one.
            muteAudioView = null;
        }
    }

    /**
     * Follows the same pattern as muteAudio, using the video text and icon and its own badge
     * field, so the two badges are independent.
     */
    public void muteVedio(boolean b) {
        mutedVedio = b;
        if(mutedVedio) {
            if (muteVedioView == null) {
                muteVedioView = inflater.inflate(R.layout.mute_layout, null);
                TextView tv_mute_text = (TextView) muteVedioView.findViewById(R.id.tv_mute_text);
                ImageView iv_mute_icon = (ImageView) muteVedioView.findViewById(R.id.iv_mute_icon);
                tv_mute_text.setText(getResources().getString(R.string.mute_vedio));
                iv_mute_icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.jiaxiaotong_cross_tv_parent_home_close_video_disable, null));
                ll_body.addView(muteVedioView);
            }
        } else {
            ll_body.removeView(muteVedioView);
            muteVedioView = null;
        }
    }
}
