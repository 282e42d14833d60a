/*
 * Stand-in for leanback's BaseCardView (leanback-v17 is not served by any registry): the frame a
 * card's own layout is inflated into. Cards take D-pad focus and show the focused card as
 * selected, so state_selected drawables react. The stand-in lays a card out as its main area only.
 */
package android.support.v17.leanback.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseCardView extends FrameLayout {
    public static final int CARD_TYPE_MAIN_ONLY = 0;

    public BaseCardView(Context context) {
        this(context, null);
    }

    public BaseCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
    }

    /** Only the main area: the one type there is. */
    public void setCardType(int type) {
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        setSelected(gainFocus);
    }
}
