/*
 * Records whether the Home key was pressed while this activity is in use, through a
 * HomeKeyWatcher. The watcher is started in onCreate, stopped in onStop and started again in
 * onRestart. Each start resets homeKeyPressed to false, and the listener sets it to true.
 */
package com.talretix.tv.ui.live.activity;

import android.os.Bundle;

import com.talretix.tv.base.SimpleActivity;
import com.talretix.tv.util.HomeKeyWatcher;
import com.talretix.tv.util.HomeKeyWatcher.HomeKeyListener;

public abstract class CompatHomeKeyActivity extends SimpleActivity {

    private boolean homeKeyPressed;
    private HomeKeyWatcher homeKeyWatcher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeKeyWatcher=new HomeKeyWatcher(this);
        homeKeyWatcher.setHomeKeyListener(new HomeKeyListener() {
            @Override
            public void onHomeKeyPressed() {
                homeKeyPressed=true;
            }
        });
        homeKeyPressed=false;
        homeKeyWatcher.startWatch();
    }

    @Override
    protected void onStop() {
        super.onStop();
        homeKeyWatcher.stopWatch();
    }

    @Override
    protected void onRestart() {
        homeKeyWatcher.startWatch();
        homeKeyPressed=false;
        super.onRestart();
    }
}
