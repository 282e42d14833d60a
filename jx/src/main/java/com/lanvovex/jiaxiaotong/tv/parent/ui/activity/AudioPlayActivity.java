package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.service.AudioPalyCallbackService;

/**
 * Plays a sound resource (extras "title" and "url") through the audio service while it shows its
 * title; leaving it stops the sound.
 */
public class AudioPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(getIntent().getStringExtra("title"));
        setContentView(title);
        startService(new Intent(this, AudioPalyCallbackService.class).putExtra("url", getIntent().getStringExtra("url")));
    }

    @Override
    protected void onDestroy() {
        stopService(new Intent(this, AudioPalyCallbackService.class));
        super.onDestroy();
    }
}
