/*
 * Keeps at most one row's HorizontalScrollView swiped open across a list. A touch on a different
 * row first closes the open one and consumes the event. When the finger lifts, a row scrolled past
 * 20 px snaps open to the width of its action view, and otherwise snaps shut. Each touched view
 * must carry a SwipeViewHolder tag.
 */
package com.lanvovex.marketresource.tv.parent.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class SwipeOnTouchListener implements View.OnTouchListener {
    /**
     * Static, so every listener instance shares the one open row.
     */
    private static HorizontalScrollView _currentActiveHSV = null;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean eventConsumed = false;

        SwipeViewHolder viewHolder = (SwipeViewHolder)v.getTag();

        //保持单一视图滑动展开功能
        if (_currentActiveHSV != null && _currentActiveHSV != viewHolder.hSView) {
            _currentActiveHSV.smoothScrollTo(0, 0);
            _currentActiveHSV = null;
            eventConsumed = true;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    int scrollX = viewHolder.hSView.getScrollX();
                    int actionW = viewHolder.viewContainer.getChildAt(1).getWidth();
                    if (scrollX <= 20) {
                        viewHolder.hSView.smoothScrollTo(0, 0);
                    } else {
                        viewHolder.hSView.smoothScrollTo(actionW, 0);
                        _currentActiveHSV = viewHolder.hSView;
                    }
                    eventConsumed = true;
                    break;
            }
        }

        return eventConsumed;
    }
}
