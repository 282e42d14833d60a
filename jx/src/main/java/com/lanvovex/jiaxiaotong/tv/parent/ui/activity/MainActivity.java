/*
 * Builds the home screen's tiles from the SCREENS table. onCreate inflates one button per row,
 * labels it with the text entry, stores the activity class in its tag and listens for its clicks.
 * onClick reads that tag back to start the screen.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;

/**
 * JX's home: one tile per screen that nothing else opens.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /** Tile text and the activity it opens. */
    private static final Object[][] SCREENS = {
            {"直播课堂", LivingActivity.class},
            {"资源市场", ResourcesMarketActivity.class},
            {"我的资源", MyResourcesActivity.class},
            {"频道", PinDaoViewPagerActivity.class},
            {"观看记录", ViewHistoryLeanbackActivity.class},
            {"个人中心", PersonalPageActivity.class},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewGroup tiles = (ViewGroup) findViewById(R.id.main_tiles);
        for (Object[] screen : SCREENS) {
            // attachToRoot is false, so the tile takes the container's layout params but is added
            // explicitly below.
            Button tile = (Button) getLayoutInflater().inflate(R.layout.item_main_tile, tiles, false);
            tile.setText((String) screen[0]);
            // The tag carries the Class itself, so onClick needs no lookup; the cast there needs
            // every row's second entry to be a Class.
            tile.setTag(screen[1]);
            tile.setOnClickListener(this);
            tiles.addView(tile);
        }
    }

    @Override
    public void onClick(View tile) {
        startActivity(new Intent(this, (Class<?>) tile.getTag()));
    }
}
