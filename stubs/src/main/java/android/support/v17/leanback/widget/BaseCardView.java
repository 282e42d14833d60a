/*
 * Stand-in for leanback's BaseCardView (leanback-v17 is not served by any registry): the frame a
 * card's own layout is inflated into. Cards take D-pad focus and show the focused card as
 * selected, so state_selected drawables react. The card type is kept for the subclasses; the
 * stand-in lays every type out as the main area only.
 */
package android.support.v17.leanback.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseCardView extends FrameLayout {
    public static final int CARD_TYPE_MAIN_ONLY = 0;
    public static final int CARD_TYPE_INFO_OVER = 1;
    public static final int CARD_TYPE_INFO_UNDER = 2;
    public static final int CARD_TYPE_INFO_UNDER_WITH_EXTRA = 3;

    private int cardType = CARD_TYPE_MAIN_ONLY;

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

    public void setCardType(int type) {
        cardType = type;
    }

    public int getCardType() {
        return cardType;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        setSelected(gainFocus);
    }
}
