/*
 * Looks up a fixed set of views from a layout source and hands them to a search activity, then
 * wires its keyboard keys to one click handler. The constructor fills twelve fields on the target
 * and attaches a debounced click listener to the clear, delete and thirty-six numbered button
 * views, each of which calls target.onKeyBoardClick with the clicked view. The binder keeps its
 * own references to those thirty-eight views so that unbind can later detach their listeners.
 * unbind empties the target's fields and drops every reference, and it may run only once per
 * binder.
 */
package com.talretix.tv.ui.channel.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.FocusCenterRecyclerView;
import com.talretix.tv.widget.PageEnabledSlidingPaneLayout;
import com.talretix.tv.widget.metro.MetroCursorView;

/**
 * The type bound lets one binder serve SearchChannelResActivity or any subclass, as long as it
 * exposes the same view fields and onKeyBoardClick. Each lookup happens eagerly in the
 * constructor, and unbind undoes exactly what the constructor set.
 */
public class SearchChannelResBinder<T extends SearchChannelResActivity> implements Unbinder {
    /**
     * Stays non-null from construction until unbind finishes; unbind reads it as the flag that
     * tells whether bindings are still live.
     */
    protected T target;

    /**
     * Held only so unbind can remove the click listener; the target has no field for this view.
     */
    private View viewClear;

    /**
     * Kept for the same reason as viewClear: the listener must be detached in unbind.
     */
    private View viewDelete;

    /**
     * Numbered key views; this field and the thirty-five after it exist only to be unhooked in
     * unbind, one per button id.
     */
    private View viewButton1;

    private View viewButton2;

    private View viewButton3;

    private View viewButton4;

    private View viewButton5;

    private View viewButton6;

    private View viewButton7;

    private View viewButton8;

    private View viewButton9;

    private View viewButton10;

    private View viewButton11;

    private View viewButton12;

    private View viewButton13;

    private View viewButton14;

    private View viewButton15;

    private View viewButton16;

    private View viewButton17;

    private View viewButton18;

    private View viewButton19;

    private View viewButton20;

    private View viewButton21;

    private View viewButton22;

    private View viewButton23;

    private View viewButton24;

    private View viewButton25;

    private View viewButton26;

    private View viewButton27;

    private View viewButton28;

    private View viewButton29;

    private View viewButton30;

    private View viewButton31;

    private View viewButton32;

    private View viewButton33;

    private View viewButton34;

    private View viewButton35;

    /**
     * Last of the thirty-six key references; the constructor and unbind must both be edited if a
     * key is added or removed here.
     */
    private View viewButton36;

    /**
     * finder abstracts where views are searched, so source is whatever that Finder knows how to
     * search. Any missing id makes a required lookup throw IllegalStateException, which aborts
     * construction with the target fields already assigned before the failure left in place.
     */
    public SearchChannelResBinder(final T target, Finder finder, Object source) {
        // Stored before any lookup so that unbind has something to clear; the listeners below
        // capture the final parameter rather than this field, so they keep reaching the activity
        // until unbind detaches them.
        this.target = target;

        // Scratch variable reused for each listener view; after each block its value is copied
        // into the matching field.
        View view;
        // The quoted description appears only in the exception message if the id is absent or the
        // found view is not a RelativeLayout, which helps locate a layout mismatch.
        target.view_content = finder.findRequiredViewAsType(source, R.id.loading_container, "field 'view_content'", RelativeLayout.class);
        target.view_recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'view_recyclerview'", FocusCenterRecyclerView.class);
        target.view_slide = finder.findRequiredViewAsType(source, R.id.slide, "field 'view_slide'", PageEnabledSlidingPaneLayout.class);
        target.view_grid = finder.findRequiredViewAsType(source, R.id.grid, "field 'view_grid'", GridLayout.class);
        target.view_left = finder.findRequiredViewAsType(source, R.id.left, "field 'view_left'", ScrollView.class);
        // The search text field; the type check means the id must resolve to an EditText or a
        // subclass, otherwise binding fails here.
        target.view_input = finder.findRequiredViewAsType(source, R.id.input, "field 'view_input'", EditText.class);
        target.view_metrocursor = finder.findRequiredViewAsType(source, R.id.metrocursor, "field 'view_metrocursor'", MetroCursorView.class);
        target.view_viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'view_viewpager'", ViewPager.class);
        target.view_mainhotkeyword = finder.findRequiredViewAsType(source, R.id.mainhotkeyword, "field 'view_mainhotkeyword'", LinearLayout.class);
        target.view_totalRedord = finder.findRequiredViewAsType(source, R.id.totalRedord, "field 'view_totalRedord'", TextView.class);
        target.view_currentPage = finder.findRequiredViewAsType(source, R.id.currentPage, "field 'view_currentPage'", TextView.class);
        // The field name and the id differ (rl_bottom versus bottom), so a rename of either side
        // must keep this lookup in step.
        target.rl_bottom = finder.findRequiredViewAsType(source, R.id.bottom, "field 'rl_bottom'", RelativeLayout.class);
        // Untyped lookup is enough because only View.setOnClickListener is used; the description
        // names the handler method for the error message.
        view = finder.findRequiredView(source, R.id.clear, "method 'onKeyBoardClick'");
        // Saved before the listener is set so unbind can find the exact view that carries it.
        viewClear = view;
        // ButterKnife's debouncing listener uses one flag shared by all such listeners and
        // re-enables it with a post to the main thread; for example, two key presses on clear and
        // button5 handled in the same pass deliver only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every one of the thirty-eight listeners ends here with no other argument, so
                // onKeyBoardClick must tell keys apart from v alone, such as by its id.
                target.onKeyBoardClick(v);
            }
        });
        // Delete shares the same handler as clear; the only difference the target sees is the view
        // passed in.
        view = finder.findRequiredView(source, R.id.delete, "method 'onKeyBoardClick'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Same forwarding as for clear; the debounce rule applies across keys, not per
                // key.
                target.onKeyBoardClick(v);
            }
        });
        // Start of the thirty-six numbered keys, each bound by an identical lookup, field store
        // and listener block.
        view = finder.findRequiredView(source, R.id.button1, "method 'onKeyBoardClick'");
        viewButton1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each numbered key forwards the same way, so the key's meaning lives entirely in
                // the target's handler.
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button2, "method 'onKeyBoardClick'");
        viewButton2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button3, "method 'onKeyBoardClick'");
        viewButton3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button4, "method 'onKeyBoardClick'");
        viewButton4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button5, "method 'onKeyBoardClick'");
        viewButton5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button6, "method 'onKeyBoardClick'");
        viewButton6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button7, "method 'onKeyBoardClick'");
        viewButton7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button8, "method 'onKeyBoardClick'");
        viewButton8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button9, "method 'onKeyBoardClick'");
        viewButton9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button10, "method 'onKeyBoardClick'");
        viewButton10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button11, "method 'onKeyBoardClick'");
        viewButton11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button12, "method 'onKeyBoardClick'");
        viewButton12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button13, "method 'onKeyBoardClick'");
        viewButton13 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button14, "method 'onKeyBoardClick'");
        viewButton14 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button15, "method 'onKeyBoardClick'");
        viewButton15 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button16, "method 'onKeyBoardClick'");
        viewButton16 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button17, "method 'onKeyBoardClick'");
        viewButton17 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button18, "method 'onKeyBoardClick'");
        viewButton18 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button19, "method 'onKeyBoardClick'");
        viewButton19 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button20, "method 'onKeyBoardClick'");
        viewButton20 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button21, "method 'onKeyBoardClick'");
        viewButton21 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button22, "method 'onKeyBoardClick'");
        viewButton22 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button23, "method 'onKeyBoardClick'");
        viewButton23 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button24, "method 'onKeyBoardClick'");
        viewButton24 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button25, "method 'onKeyBoardClick'");
        viewButton25 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button26, "method 'onKeyBoardClick'");
        viewButton26 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button27, "method 'onKeyBoardClick'");
        viewButton27 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button28, "method 'onKeyBoardClick'");
        viewButton28 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button29, "method 'onKeyBoardClick'");
        viewButton29 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button30, "method 'onKeyBoardClick'");
        viewButton30 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button31, "method 'onKeyBoardClick'");
        viewButton31 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button32, "method 'onKeyBoardClick'");
        viewButton32 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button33, "method 'onKeyBoardClick'");
        viewButton33 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button34, "method 'onKeyBoardClick'");
        viewButton34 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.button35, "method 'onKeyBoardClick'");
        viewButton35 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeyBoardClick(v);
            }
        });
        // Last key bound; a key added to the layout needs a field, a block like this and a
        // matching pair of lines in unbind, or its listener is never set or never removed.
        view = finder.findRequiredView(source, R.id.button36, "method 'onKeyBoardClick'");
        viewButton36 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Runs on the main thread like any click callback, after the debounce check has
                // passed.
                target.onKeyBoardClick(v);
            }
        });
    }

    /**
     * Releases what the constructor bound; call it when the activity's views are no longer used,
     * for example when the activity is destroyed.
     */
    @Override
    public void unbind() {
        // Local copy guards against this.target being reassigned while the method runs.
        T target = this.target;
        // A second call finds this.target already null, since the last step sets it so, and fails
        // loudly rather than running twice.
        if (target == null) {
            // The exception is the only signal of a double unbind; callers must not catch and
            // ignore it if they rely on single release.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // After these assignments any target code that touches the bound view fields gets a
        // NullPointerException, so view access must stop before unbind is called.
        target.view_content = null;
        target.view_recyclerview = null;
        target.view_slide = null;
        target.view_grid = null;
        target.view_left = null;
        target.view_input = null;
        target.view_metrocursor = null;
        target.view_viewpager = null;
        target.view_mainhotkeyword = null;
        target.view_totalRedord = null;
        target.view_currentPage = null;
        // Target fields are cleared first; the binder's own view references follow below.
        target.rl_bottom = null;

        // Removing the listener breaks the link from the view back to the target, which the
        // anonymous listener held through its captured reference.
        viewClear.setOnClickListener(null);
        // Dropping the field lets the view be released once nothing else refers to it.
        viewClear = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        // Same detach-then-clear pair for each numbered key; each pair must follow its own
        // setOnClickListener call, since the field is read before it is nulled.
        viewButton1.setOnClickListener(null);
        viewButton1 = null;
        viewButton2.setOnClickListener(null);
        viewButton2 = null;
        viewButton3.setOnClickListener(null);
        viewButton3 = null;
        viewButton4.setOnClickListener(null);
        viewButton4 = null;
        viewButton5.setOnClickListener(null);
        viewButton5 = null;
        viewButton6.setOnClickListener(null);
        viewButton6 = null;
        viewButton7.setOnClickListener(null);
        viewButton7 = null;
        viewButton8.setOnClickListener(null);
        viewButton8 = null;
        viewButton9.setOnClickListener(null);
        viewButton9 = null;
        viewButton10.setOnClickListener(null);
        viewButton10 = null;
        viewButton11.setOnClickListener(null);
        viewButton11 = null;
        viewButton12.setOnClickListener(null);
        viewButton12 = null;
        viewButton13.setOnClickListener(null);
        viewButton13 = null;
        viewButton14.setOnClickListener(null);
        viewButton14 = null;
        viewButton15.setOnClickListener(null);
        viewButton15 = null;
        viewButton16.setOnClickListener(null);
        viewButton16 = null;
        viewButton17.setOnClickListener(null);
        viewButton17 = null;
        viewButton18.setOnClickListener(null);
        viewButton18 = null;
        viewButton19.setOnClickListener(null);
        viewButton19 = null;
        viewButton20.setOnClickListener(null);
        viewButton20 = null;
        viewButton21.setOnClickListener(null);
        viewButton21 = null;
        viewButton22.setOnClickListener(null);
        viewButton22 = null;
        viewButton23.setOnClickListener(null);
        viewButton23 = null;
        viewButton24.setOnClickListener(null);
        viewButton24 = null;
        viewButton25.setOnClickListener(null);
        viewButton25 = null;
        viewButton26.setOnClickListener(null);
        viewButton26 = null;
        viewButton27.setOnClickListener(null);
        viewButton27 = null;
        viewButton28.setOnClickListener(null);
        viewButton28 = null;
        viewButton29.setOnClickListener(null);
        viewButton29 = null;
        viewButton30.setOnClickListener(null);
        viewButton30 = null;
        viewButton31.setOnClickListener(null);
        viewButton31 = null;
        viewButton32.setOnClickListener(null);
        viewButton32 = null;
        viewButton33.setOnClickListener(null);
        viewButton33 = null;
        viewButton34.setOnClickListener(null);
        viewButton34 = null;
        viewButton35.setOnClickListener(null);
        viewButton35 = null;
        // Final key detached; if a field were never assigned in the constructor, this call would
        // throw here instead of finishing.
        viewButton36.setOnClickListener(null);
        viewButton36 = null;

        // Set last so the binder counts as unbound only when every earlier step finished; an
        // exception before this line leaves target set and a retry possible.
        this.target = null;
    }
}
