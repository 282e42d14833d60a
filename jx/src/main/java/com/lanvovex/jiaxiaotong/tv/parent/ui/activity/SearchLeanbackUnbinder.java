/*
 * Releases what was bound on a SearchLeanbackActivity. The view fields hold the views whose
 * listeners were set. unbind nulls the target's view fields, removes the listeners, and then drops
 * every reference held here, so each binding can be undone only once.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.Unbinder;

/**
 * Undoes what SearchLeanbackActivity$$ViewBinder bound.
 */
class SearchLeanbackUnbinder<T extends SearchLeanbackActivity> implements Unbinder {
    /**
     * Non-null until unbind; its null state is what marks the bindings as already cleared.
     */
    private T target;
    View deleteView;
    View keyBoard2View;
    View keyBoard3View;
    View keyBoard4View;
    View keyBoard5View;
    View keyBoard6View;
    View keyBoard7View;
    View keyBoard8View;
    View keyBoard9View;
    View keyOneView;
    View keyClearView;
    View keyZeroView;
    View keyBackspaceView;

    SearchLeanbackUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // A second call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.edit_query = null;
        target.search = null;
        target.delete = null;
        target.key_board_body = null;
        target.key_board_2 = null;
        target.key_board_3 = null;
        target.key_board_4 = null;
        target.key_board_5 = null;
        target.key_board_6 = null;
        target.key_board_7 = null;
        target.key_board_8 = null;
        target.key_board_9 = null;
        // The delete view loses only its click listener, while each key view below loses both its
        // click and focus listeners.
        deleteView.setOnClickListener(null);
        // Every one of these fields must have been set before unbind, because a null entry would
        // throw when dereferenced.
        for (View v : new View[]{keyBoard2View, keyBoard3View, keyBoard4View, keyBoard5View, keyBoard6View, keyBoard7View,
                keyBoard8View, keyBoard9View, keyOneView, keyClearView, keyZeroView, keyBackspaceView}) {
            v.setOnClickListener(null);
            v.setOnFocusChangeListener(null);
        }
        deleteView = keyBoard2View = keyBoard3View = keyBoard4View = keyBoard5View = keyBoard6View = keyBoard7View
                = keyBoard8View = keyBoard9View = keyOneView = keyClearView = keyZeroView = keyBackspaceView = null;
        // Nulling the target last makes any later unbind hit the check above.
        target = null;
    }
}
