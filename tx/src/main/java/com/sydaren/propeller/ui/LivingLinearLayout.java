/*
 * Shows one row per remote user, each inflated from a layout, tagged with the uid and holding that
 * user's SurfaceView; rows are later found by that tag. Two layouts exist. Normal mode is a
 * vertical column sized from dimension resources, with each row a quarter of the column height.
 * Tile mode fills the screen horizontally and splits its width evenly among rows. Audio-mute
 * requests for users whose row does not exist yet are queued and replayed when a user joins.
 * Muting video removes the user's row entirely.
 */
package com.sydaren.propeller.ui;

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

import com.talretix.tv.R;
import com.sydaren.Utils;

public class LivingLinearLayout extends AGLinearLayout {
    private LayoutInflater mInflater;
    /**
     * Surfaces keyed by uid, kept so that each layout switch can resize every surface directly.
     */
    private SparseArray<SurfaceView> mSurfaceViews;
    private int mNormalWidth;
    private int mNormalHeight;
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Set by requestTileChildLayoutParams and cleared by requestNormalChildLayoutParams; while
     * set, joins and leaves re-split the screen width.
     */
    private boolean isTileModel;
    private SparseArray<Boolean> lazyOnVedioMuted;
    /**
     * Pending audio-mute states keyed by uid, held until a row tagged with that uid exists.
     */
    private SparseArray<Boolean> lazyOnAudioMuted;

    private int mChildWidth;
    private int mChildHeight;

    public LivingLinearLayout(Context context) {
        super(context);
        init(context);
    }


    public LivingLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LivingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSurfaceViews = new SparseArray<>();
        lazyOnVedioMuted = new SparseArray<>();
        lazyOnAudioMuted = new SparseArray<>();

        mNormalWidth = getResources().getDimensionPixelSize(R.dimen.x101);
        mNormalHeight = getResources().getDimensionPixelSize(R.dimen.y192);

        mScreenWidth = Utils.getDisplaySize(context).x;
        mScreenHeight = Utils.getDisplaySize(context).y;

        mChildWidth = mNormalWidth;
        // For example, a normal height of 400 px gives 100 px rows, so four rows fill the column.
        mChildHeight = mNormalHeight / 4;
    }

    /**
     * True removes the user's row and surface through onUserOffline; false does nothing, so
     * showing video again needs a new onUserJoined.
     */
    public void muteVedio(int uid, boolean muted) {
        if (muted) {
            onUserOffline(uid);
        }
    }

    public void muteAudio(int uid, boolean muted) {
        // The uid is autoboxed to an Integer tag, and findViewWithTag compares with equals, so it
        // matches the tag set in onUserJoined.
        View logView = findViewWithTag(uid);
        if (logView != null) {
            ImageView muteIcon = logView.findViewById(R.id.iv_muted);
            if (muted) {
                muteIcon.setVisibility(VISIBLE);
            } else {
                muteIcon.setVisibility(GONE);
            }
            // Drops any queued state once it has been applied, so a later replay cannot overwrite
            // it.
            lazyOnAudioMuted.remove(uid);
        } else {
            // No view yet for this user; apply once the user joins
            lazyOnAudioMuted.put(uid, muted);
        }
    }

    public void onUserJoined(int uid, SurfaceView surface) {
        try {
            // Registered before the layout pass so that the tile relayout below also resizes this
            // surface.
            mSurfaceViews.put(uid, surface);
            View logView = mInflater.inflate(R.layout.layout_living_stu, this, false);
            FrameLayout surfaceContainer = logView.findViewById(R.id.surfaceContainer);
            logView.setTag(uid);

            // A view can have only one parent, so the surface is detached from any previous
            // container before it is added again.
            stripView(surface);

            surfaceContainer.removeAllViews();
            surfaceContainer.addView(surface, new FrameLayout.LayoutParams(mChildWidth, mChildHeight));

            addView(logView, new LinearLayout.LayoutParams(mChildWidth, mChildHeight));

            // Recomputes every row's width so the new row shares the screen, e.g. 1920 px across
            // three rows gives 640 px each.
            if (isTileModel) {
                requestTileChildLayoutParams();
            }

            // Replays from the end because muteAudio removes applied entries from this same array,
            // which would shift later indexes in a forward loop.
            int len = lazyOnAudioMuted.size();
            for (int i = len - 1; i >= 0; i--) {
                int userId = lazyOnAudioMuted.keyAt(i);
                muteAudio(userId, lazyOnAudioMuted.valueAt(i));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        invalidate();
        requestLayout();
    }


    /**
     * Removing a uid with no row only drops its surface entry; in tile mode the remaining rows are
     * widened to share the screen.
     */
    public void onUserOffline(int uid) {
        mSurfaceViews.remove(uid);
        View logView = findViewWithTag(uid);
        if (logView != null) {
            removeView(logView);
        }
        if (isTileModel) {
            requestTileChildLayoutParams();
        }

    }

    /**
     * The cast assumes any existing parent is a FrameLayout, as the container used in onUserJoined
     * is.
     */
    public void stripView(SurfaceView surface) {
        ViewParent parent = surface.getParent();
        if (null != parent) {
            ((FrameLayout) parent).removeView(surface);
        }
    }

    /**
     * This view's own LayoutParams must already exist, so it has to be attached to a parent first.
     * With no rows, the row loop does not run.
     */
    public void requestTileChildLayoutParams() {
        isTileModel = true;
        ViewGroup.LayoutParams linearLayout = getLayoutParams();
        linearLayout.width = mScreenWidth;
        linearLayout.height = mScreenHeight;

        this.setOrientation(HORIZONTAL);

        int chilldSize = getChildCount();
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup frameLayout = (ViewGroup) getChildAt(i);

            ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
            params.width = mScreenWidth / chilldSize;
            params.height = mScreenHeight;
        }
        int size = mSurfaceViews.size();
        for (int i = 0; i < size; i++) {
            SurfaceView surfaceView = mSurfaceViews.valueAt(i);
            surfaceView.getLayoutParams().width = mScreenWidth / chilldSize;
            surfaceView.getLayoutParams().height = mScreenHeight;
            // Clears z-ordering so that full-screen surfaces stay behind the window content.
            surfaceView.setZOrderOnTop(false);
            surfaceView.setZOrderMediaOverlay(false);
        }
        invalidate();
        requestLayout();
    }

    /**
     * Restores the column size and gives every row and surface the fixed child size computed in
     * init.
     */
    public void requestNormalChildLayoutParams() {
        isTileModel = false;

        ViewGroup.LayoutParams linearLayout = getLayoutParams();
        linearLayout.width = mNormalWidth;
        linearLayout.height = mNormalHeight;
        this.setOrientation(VERTICAL);

        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup frameLayout = (ViewGroup) getChildAt(i);

            ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
            params.width = mChildWidth;
            params.height = mChildHeight;
        }
        int size = mSurfaceViews.size();
        for (int i = 0; i < size; i++) {
            SurfaceView surfaceView = mSurfaceViews.valueAt(i);
            surfaceView.getLayoutParams().width = mChildWidth;
            surfaceView.getLayoutParams().height = mChildHeight;
            surfaceView.setZOrderOnTop(false);
            surfaceView.setZOrderMediaOverlay(false);
        }
        invalidate();
        requestLayout();
    }

    /**
     * Acts only in normal mode. Hiding clears z-order and makes surfaces invisible so that no
     * surface shows through. Showing puts surfaces on top so the small rows draw above other
     * content.
     */
    public void hide(boolean flag) {
        if (!isTileModel) {
            int size = mSurfaceViews.size();
            if (flag) {
                setVisibility(View.GONE);
                for (int i = 0; i < size; i++) {
                    SurfaceView surfaceView = mSurfaceViews.valueAt(i);
                    surfaceView.setZOrderOnTop(false);
                    surfaceView.setZOrderMediaOverlay(false);
                    surfaceView.setVisibility(View.INVISIBLE);
                }
            } else {
                setVisibility(View.VISIBLE);
                for (int i = 0; i < size; i++) {
                    SurfaceView surfaceView = mSurfaceViews.valueAt(i);
                    surfaceView.setZOrderOnTop(true);
                    surfaceView.setZOrderMediaOverlay(true);
                    surfaceView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * True when this view or a descendant carries the uid tag, i.e. the user has a row.
     */
    public boolean exist(int uid) {
        View logView = findViewWithTag(uid);
        return logView == null ? false : true;
    }
}
