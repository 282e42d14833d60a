/*
 * Holds up to two indicator rows, audio and video, inside the body container. Each row is inflated
 * lazily from the same item layout with its own text and icon. A true mute adds its row once, so
 * repeated calls do not duplicate it. A false mute removes the row and forgets it, so the next
 * true inflates a fresh one. The getters return the last requested flag.
 */
package com.sydaren.propeller.ui;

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

import com.talretix.tv.R;

/**
 * Shows mute indicators, each with an icon and a tip, inside a body container.
 */
public class MuteControl extends RelativeLayout {
    private View muteAudioView;
    private View muteVedioView;
    
    private LayoutInflater inflater;
    private LinearLayout ll_body;
    private boolean mutedAudio;
    private boolean mutedVedio;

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
     * Initialize resources and construct views.
     */
    private void init() {
        inflater = LayoutInflater.from(getContext());
        // Attaches the container layout to this view, so the body lookup below finds its child.
        inflater.inflate(R.layout.view_teacher_mute_ctrl, this);

        ll_body = (LinearLayout) findViewById(R.id.ll_body);
        
    }
    
    public void muteAudio(boolean muted){
    	mutedAudio = muted;
    	if (muted) {
    		if (muteAudioView == null) {
    			// Inflated without a parent, so the row gets the container's default layout params
    			// when added.
    			muteAudioView = inflater.inflate(R.layout.view_live_mute, null);
    			TextView tv_mute = (TextView) muteAudioView.findViewById(R.id.tv_mute);
    			ImageView imgIcon = (ImageView) muteAudioView.findViewById(R.id.iv_mute);
    			tv_mute.setText(getResources().getString(R.string.teacher_mute_audio));
    			imgIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.icon_mute_audio,null));
				ll_body.addView(muteAudioView);
    		}
		} else {
			ll_body.removeView(muteAudioView);
			// Clearing the reference makes the next mute inflate and add a new row.
			muteAudioView = null;
		}
    }
    
    public void muteVedio(boolean muted){
    	mutedVedio = muted;
    	if (muted) {
    		// Same pattern as audio; only the text and icon resources differ.
    		if (muteVedioView == null) {
    			muteVedioView = inflater.inflate(R.layout.view_live_mute, null);
    			TextView tv_mute = (TextView) muteVedioView.findViewById(R.id.tv_mute);
    			ImageView imgIcon = (ImageView) muteVedioView.findViewById(R.id.iv_mute);
    			tv_mute.setText(getResources().getString(R.string.teacher_mute_vedio));
    			imgIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.icon_mute_vedio,null));
				ll_body.addView(muteVedioView);
    		}
		} else {
			ll_body.removeView(muteVedioView);	
			muteVedioView = null;
		}
    }

	public boolean isMutedAudio() {
		return mutedAudio;
	}

	public boolean isMutedVedio() {
		return mutedVedio;
	}


}
