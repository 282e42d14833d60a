/*
 * Hosts one inflated row per remote user, each wrapping that user's SurfaceView, with the uid as
 * the row's tag and as the key of a surface cache. onUserJoined adds a row and onUserOffline
 * removes one, and both redo the tile sizing when tile mode is on. requestNormalChildLayoutParams
 * makes this a small vertical column. requestTileChildLayoutParams makes it a screen-sized
 * horizontal strip that splits the width evenly among rows. Audio-mute flags that arrive before a
 * user's row exists are stored, then replayed each time any user joins.
 */
package com.lanvovex.jiaxiaotong.tv.parent.openlive.propeller.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

public class LivingLinearLayout extends AGLinearLayout {

    /**
     * Surfaces keyed by uid, kept alongside the rows so that resizing and hide() can reach each
     * surface without searching the view tree.
     */
    private SparseArray<SurfaceView> mSurfaceViews;
    private SparseArray<Boolean> lazyOnVedioMuted;
    /**
     * Pending audio-mute flags for uids that have no row yet; an entry is removed once it has been
     * applied to a real row.
     */
    private SparseArray<Boolean> lazyOnAudioMuted;

    /**
     * Set to true by requestTileChildLayoutParams and to false by requestNormalChildLayoutParams;
     * it starts false, so a new layout is in normal mode.
     */
    private boolean isTileModel;

    // the size of the video in normal mode
    private int mNormalWidth;
    private int mNormalHeight;
    /**
     * Screen size is read once at init and used as the whole tile-mode area.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Normal-mode size of each row and surface: the full small width and a quarter of the small
     * height, so four rows fill the normal column; for example, a 400px small height gives 100px
     * rows.
     */
    private int mChildWidth;
    private int mChildHeight;

    private LayoutInflater mInflater;

    public LivingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LivingLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public LivingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context ctx) {
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSurfaceViews = new SparseArray<>();
        lazyOnVedioMuted = new SparseArray<>();
        lazyOnAudioMuted = new SparseArray<>();

        mNormalWidth = getResources().getDimensionPixelSize(R.dimen.small_video_width);
        mNormalHeight = getResources().getDimensionPixelSize(R.dimen.small_video_height);

        mScreenWidth = ToastUtil.getScreenSize(ctx).x;
        mScreenHeight = ToastUtil.getScreenSize(ctx).y;

        mChildWidth = mNormalWidth;
        mChildHeight = mNormalHeight / 4;
    }

    /**
     * Rows are tagged with the boxed uid, so findViewWithTag finds them through Integer equality.
     */
    public boolean exist(int uid) {
        View target = findViewWithTag(uid);

        return target != null;
    }

    /**
     * In tile mode the call returns without doing anything. Otherwise, true hides the column and
     * sends every surface behind and out of sight, and false shows them and raises them on top.
     */
    public void hide(boolean b) {
        if (isTileModel) {
            // tile window can not be hidden here
            return;
        }

        final int N = mSurfaceViews.size();
        if (b) {
            setVisibility(View.GONE);

            for (int i = 0; i < N; i++) {
                SurfaceView surface = mSurfaceViews.valueAt(i);
                surface.setZOrderOnTop(false);
                surface.setZOrderMediaOverlay(false);
                surface.setVisibility(View.INVISIBLE);
            }
        } else {
            setVisibility(View.VISIBLE);

            for (int i = 0; i < N; i++) {
                SurfaceView surface = mSurfaceViews.valueAt(i);
                surface.setZOrderOnTop(true);
                surface.setZOrderMediaOverlay(true);
                surface.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With a row present, the call toggles that row's muted icon and clears any pending flag; with
     * no row, it stores the flag so that onUserJoined can apply it later.
     */
    public void muteAudio(int uid, boolean b) {
        View target = findViewWithTag(uid);
        if (target != null) {
            ImageView muteImage = (ImageView) target.findViewById(R.id.row_user_audio_muted);
            if (b) {
                muteImage.setVisibility(View.VISIBLE);
            } else {
                muteImage.setVisibility(View.GONE);
            }

            // remove lazy, means do not require a re-mute
            lazyOnAudioMuted.remove(uid);
        } else {
            // lazy init audio muted data
            lazyOnAudioMuted.put(uid, b);
        }
    }

    /**
     * Muting video removes the user's row and surface entirely; unmuting does nothing here, so the
     * row only comes back through onUserJoined.
     */
    public void muteVedio(int uid, boolean b) {
        if (b) {
            onUserOffline(uid);
        }
    }

    public void onUserJoined(int uid, SurfaceView surface) {
        try {
            // cache surface
            mSurfaceViews.put(uid, surface);
            // inflate item view
            View itemView = mInflater.inflate(R.layout.row_living, this, false);
            FrameLayout layout_live_video = (FrameLayout) itemView.findViewById(R.id.layout_live_video);
            itemView.setTag(uid);

            // remove surface view from its parent
            stripView(surface);
            layout_live_video.removeAllViews();
            // Rows always get the normal child size at first; in tile mode the pass below then
            // overwrites it.
            layout_live_video.addView(surface, new FrameLayout.LayoutParams(mChildWidth, mChildHeight));
            addView(itemView, new LinearLayout.LayoutParams(mChildWidth, mChildHeight));

            // we need freshen the layout params values
            if(isTileModel) {
                requestTileChildLayoutParams();
            }

            // re-mute the lazy audio muted data
            int N = lazyOnAudioMuted.size();
            for (int i = N - 1; i >= 0; i--) {
                muteAudio(lazyOnAudioMuted.keyAt(i), lazyOnAudioMuted.valueAt(i));
            }
        } catch (Exception e) {
            // Any failure above is printed and swallowed, and the redraw below still runs.
            e.printStackTrace();
        }

        invalidate();
        requestLayout();
    }

    public void onUserOffline(int uid) {
        // The cache entry is dropped even when no row with this tag is found.
        mSurfaceViews.remove(uid);

        // remove target view by tag
        View target = findViewWithTag(uid);
        if (target != null) {
            removeView(target);
        }

        // we need freshen the layout params values
        if(isTileModel) {
            requestTileChildLayoutParams();
        }
    }

    /**
     * This view must already have layout params, because they are changed in place here without a
     * null check.
     */
    public void requestNormalChildLayoutParams() {
        isTileModel = false;

        ViewGroup.LayoutParams layoutParams;

        // layout params of this
        layoutParams = getLayoutParams();
        layoutParams.width = mNormalWidth;
        layoutParams.height = mNormalHeight;
        setOrientation(LinearLayout.VERTICAL);

        // layout children to the child size
        for (int i = 0; i < getChildCount(); i++) {
            // Each row is cast to ViewGroup, and its params are changed in place before the
            // requestLayout below.
            layoutParams = ((ViewGroup) getChildAt(i)).getLayoutParams();
            layoutParams.width = mChildWidth;
            layoutParams.height = mChildHeight;
        }

        // layout surface views to the child size
        final int N = mSurfaceViews.size();
        for (int i = 0; i < N; i++) {
            SurfaceView surface = mSurfaceViews.valueAt(i);
            surface.getLayoutParams().width = mChildWidth;
            surface.getLayoutParams().height =  mChildHeight;

            surface.setZOrderOnTop(false);
            surface.setZOrderMediaOverlay(false);
        }

        // request render
        invalidate();
        requestLayout();
    }

    public void requestTileChildLayoutParams() { // tile mode
        isTileModel = true;

        ViewGroup.LayoutParams layoutParams;

        // layout params of this
        layoutParams = getLayoutParams();
        layoutParams.width = mScreenWidth;
        layoutParams.height = mScreenHeight;
        setOrientation(LinearLayout.HORIZONTAL);

        // layout children size by the children counts
        int childCount = getChildCount();
        for (int i = 0; i < getChildCount(); i++) {
            layoutParams = ((ViewGroup) getChildAt(i)).getLayoutParams();
            layoutParams.width = mScreenWidth / childCount;
            layoutParams.height = mScreenHeight;
        }

        // layout surface views size by the children counts
        final int N = mSurfaceViews.size();
        for (int i = 0; i < N; i++) {
            SurfaceView surface = mSurfaceViews.valueAt(i);
            surface.getLayoutParams().width = mScreenWidth / childCount;
            surface.getLayoutParams().height =  mScreenHeight;

            surface.setZOrderOnTop(false);
            surface.setZOrderMediaOverlay(false);
        }

        // request render
        invalidate();
        requestLayout();
    }

    /**
     * A surface with no parent is left alone; any parent it does have is cast to FrameLayout
     * before the surface is removed from it.
     */
    public void stripView(SurfaceView v) {
        ViewParent viewParent = v.getParent();
        if (viewParent != null) {
            FrameLayout pt = (FrameLayout) viewParent;
            pt.removeView(v);
        }
    }

}
