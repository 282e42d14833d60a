/*
 * Splash screen that fades the logo in over three seconds and hands animation events to an
 * IndexAnimationListener holding this activity. onDestroy clears the image and detaches the
 * presenter it created.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a.a.a.Presenter;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;

public class IndexActivity extends BaseActivity {

    @BindView(R.id.iv_image) ImageView iv_image;

    Presenter presenter;

    @Override protected void setupActivityComponent() { }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        ButterKnife.bind(this);
        presenter = new Presenter();
        //Create a new animation
        Animation animation = AnimationUtils.loadAnimation(IndexActivity.this, android.R.anim.fade_in);
        // Overrides the platform fade_in duration with 3000 ms.
        animation.setDuration(3000);
        animation.setAnimationListener(new IndexAnimationListener(this));
        iv_image.startAnimation(animation);
        // The drawable is set after the animation starts; the animation applies to the view, so
        // the logo still fades in.
        iv_image.setImageResource(R.drawable.logo);
    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Dropping the drawable lets the image be released with the activity.
        iv_image.setImageDrawable(null);
        presenter.detachView(null);
    }
}
