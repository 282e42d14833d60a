package com.lanvovex.jiaxiaotong.tv.parent.ui.widget.tv;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

/**
 * A pager whose pages follow each other downwards: D-pad down past the last focusable view of a
 * page shows the next page, up past the first shows the previous one.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && getAdapter() != null) {
            int direction = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                    : event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : 0;
            View focused = findFocus();
            if (direction != 0 && focused != null
                    && FocusFinder.getInstance().findNextFocus(this, focused, direction) == null) {
                int page = getCurrentItem() + (direction == View.FOCUS_DOWN ? 1 : -1);
                if (page >= 0 && page < getAdapter().getCount()) {
                    setCurrentItem(page);
                    return true;
                }
            }
        }
        return super.executeKeyEvent(event);
    }
}
