/*
 * LinearLayoutManager that always answers right-to-left to its layout-direction check, so items
 * are placed from the right regardless of the RecyclerView's own direction.
 */
package com.sydaren.propeller.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class RtlLinearLayoutManager extends LinearLayoutManager {
    public RtlLinearLayoutManager(Context context) {
        super(context);
    }

    public RtlLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public RtlLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning a constant ignores the view's actual layout direction entirely.
     */
    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
