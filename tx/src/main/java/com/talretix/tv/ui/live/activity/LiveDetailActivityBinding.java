/*
 * ButterKnife-style view binder for LiveDetailActivity. The constructor looks up each required
 * view through the Finder, casts it into the matching field of the target and, for five views,
 * installs a DebouncingOnClickListener that forwards to a target method. unbind reverses all of
 * this. The five clickable views are also kept in private fields, because unbind clears the
 * target's fields before it detaches their listeners. Both the image and the play button forward
 * to onLiveClick.
 */
package com.talretix.tv.ui.live.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.MetroRecyclerView;
import com.talretix.tv.widget.focus.FocusLayout;
import com.talretix.tv.widget.player.NiceVideoPlayer;

public class LiveDetailActivityBinding<T extends LiveDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws IllegalStateException.
   */
  protected T target;

  /**
   * This and the next four fields hold the clickable views separately from the target's fields, so
   * listeners can still be removed after those fields are nulled.
   */
  private View videoClickView;

  private View imageClickView;

  private View buyClickView;

  private View playClickView;

  private View skipClickView;

  public LiveDetailActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent and puts the description string in its error;
    // castView then checks that the view is a NiceVideoPlayer.
    view = finder.findRequiredView(source, R.id.video_view, "field 'view_video' and method 'onVideoViewClick'");
    target.view_video = finder.castView(view, R.id.video_view, "field 'view_video'", NiceVideoPlayer.class);
    videoClickView = view;
    // The debouncing listener collapses rapid repeated clicks into a single doClick, so a fast
    // double press calls onVideoViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoViewClick(p0);
      }
    });
    // Views with no click method are found and cast in one step by findRequiredViewAsType.
    target.view_progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'view_progress'", ProgressBar.class);
    // The image and the play button further down both call onLiveClick; the clicked view arrives
    // as p0.
    view = finder.findRequiredView(source, R.id.image, "field 'view_image' and method 'onLiveClick'");
    target.view_image = finder.castView(view, R.id.image, "field 'view_image'", ImageView.class);
    imageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClick(p0);
      }
    });
    target.view_title = finder.findRequiredViewAsType(source, R.id.title, "field 'view_title'", TextView.class);
    target.view_price = finder.findRequiredViewAsType(source, R.id.price, "field 'view_price'", TextView.class);
    target.view_description = finder.findRequiredViewAsType(source, R.id.description, "field 'view_description'", TextView.class);
    target.view_time = finder.findRequiredViewAsType(source, R.id.time, "field 'view_time'", TextView.class);
    target.view_teacher = finder.findRequiredViewAsType(source, R.id.tv_teacher, "field 'view_teacher'", TextView.class);
    view = finder.findRequiredView(source, R.id.buy, "field 'view_buy' and method 'onBuyClick'");
    target.view_buy = finder.castView(view, R.id.buy, "field 'view_buy'", Button.class);
    buyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.play, "field 'view_play' and method 'onLiveClick'");
    target.view_play = finder.castView(view, R.id.play, "field 'view_play'", Button.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClick(p0);
      }
    });
    target.view_recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'view_recyclerview'", MetroRecyclerView.class);
    target.view_content = finder.findRequiredViewAsType(source, R.id.content, "field 'view_content'", FocusLayout.class);
    target.view_empty = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'view_empty'", LinearLayout.class);
    // view_click is stored as a plain View, so no castView step is needed.
    view = finder.findRequiredView(source, R.id.view_click, "field 'view_click' and method 'onSkipLivingRoom'");
    target.view_click = view;
    skipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipLivingRoom(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because this.target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_video = null;
    target.view_progress = null;
    target.view_image = null;
    target.view_title = null;
    target.view_price = null;
    target.view_description = null;
    target.view_time = null;
    target.view_teacher = null;
    target.view_buy = null;
    target.view_play = null;
    target.view_recyclerview = null;
    target.view_content = null;
    target.view_empty = null;
    target.view_click = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the target.
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    buyClickView.setOnClickListener(null);
    buyClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
    skipClickView.setOnClickListener(null);
    skipClickView = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
