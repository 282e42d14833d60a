package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.view.View;

/**
 * The host of a list of the user's resources (MyResourceContentFragment): it hears the items
 * focused and chosen, and the list's empty state, as far as it cares.
 */
public interface ResourceFragmentListener {

    void setFocusedView(View v, int hasFocus, Object obj);

    void onIntentObject(MyResourceContentFragment.IntentObject data, boolean flag);

    default void onItemAction(View view, int position, Object item) {
        setFocusedView(view, position, item);
    }

    default void onEmptyChanged(MyResourceContentFragment.IntentObject data, boolean isEmpty) {
        onIntentObject(data, isEmpty);
    }

    default void onEmptyStateUpdated(boolean isEmpty) {
    }
}
