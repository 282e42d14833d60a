/*
 * Binds a SearchMyResActivity to its inflated layout under ButterKnife's Unbinder contract. The
 * constructor looks up fifteen typed views by resource id and writes each one straight into a
 * field of the activity. It then finds thirty-eight keyboard views (clear, delete, and button1 to
 * button36) and attaches a listener to each one that sends the click to the activity's single
 * onKeyBoardClick handler. unbind undoes that work: it nulls the activity's view fields, removes
 * every listener, and drops its own references. Calls must come in order: construct once, then
 * call unbind at most once, because a second unbind throws.
 */
package com.talretix.tv.ui.myres.activity;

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
 * Generic over T so that a subclass of SearchMyResActivity can reuse this binding and still get
 * its own type back through the target field.
 */
public class SearchMyResActivityViewBinding<T extends SearchMyResActivity> implements Unbinder {
    /**
     * The activity whose fields were filled in. unbind reads it to know which fields to clear, and
     * sets it to null at the end, so a null value here means the bindings are already cleared.
     */
    protected T target;

    /**
     * The activity has no field for the clear and delete keys. This class keeps them only so
     * unbind can detach their listeners.
     */
    private View clearKeyButton;
    private View deleteKeyButton;
    /**
     * keyButton1 to keyButton36 are held for the same reason as clearKeyButton: only unbind uses
     * them, to remove listeners and release the views.
     */
    private View keyButton1;
    private View keyButton2;
    private View keyButton3;
    private View keyButton4;
    private View keyButton5;
    private View keyButton6;
    private View keyButton7;
    private View keyButton8;
    private View keyButton9;
    private View keyButton10;
    private View keyButton11;
    private View keyButton12;
    private View keyButton13;
    private View keyButton14;
    private View keyButton15;
    private View keyButton16;
    private View keyButton17;
    private View keyButton18;
    private View keyButton19;
    private View keyButton20;
    private View keyButton21;
    private View keyButton22;
    private View keyButton23;
    private View keyButton24;
    private View keyButton25;
    private View keyButton26;
    private View keyButton27;
    private View keyButton28;
    private View keyButton29;
    private View keyButton30;
    private View keyButton31;
    private View keyButton32;
    private View keyButton33;
    private View keyButton34;
    private View keyButton35;
    private View keyButton36;

    /**
     * finder decides how source is searched for each id, so the same code works whatever kind of
     * root source is. Every lookup here is a required one. In ButterKnife, a missing id makes the
     * lookup throw an IllegalStateException whose message includes the quoted description string,
     * so the constructor stops at the first view the layout lacks.
     */
    public SearchMyResActivityViewBinding(final T target, Finder finder, Object source) {
        // Stored first so that unbind can later reach the same activity that the fields below are
        // written into.
        this.target = target;
        // The field name and the resource id differ: view_content is filled from
        // R.id.loading_container, not from an id named content. A layout change has to keep that
        // id on a RelativeLayout, or the typed lookup fails.
        target.view_content = finder.findRequiredViewAsType(source, R.id.loading_container, "field 'view_content'", RelativeLayout.class);
        // The typed lookup casts to FocusCenterRecyclerView, so the layout must declare that
        // custom widget for this id, not a plain RecyclerView.
        target.view_recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'view_recyclerview'", FocusCenterRecyclerView.class);
        target.view_slide = finder.findRequiredViewAsType(source, R.id.slide, "field 'view_slide'", PageEnabledSlidingPaneLayout.class);
        // The class requested is the support library GridLayout, so a framework GridLayout in the
        // layout would not match this type.
        target.view_grid = finder.findRequiredViewAsType(source, R.id.grid, "field 'view_grid'", GridLayout.class);
        target.view_left = finder.findRequiredViewAsType(source, R.id.left, "field 'view_left'", ScrollView.class);
        // view_input is the text box that the on-screen key views below are wired next to.
        // Whatever onKeyBoardClick changes in the search text, it reaches this field only through
        // the activity.
        target.view_input = finder.findRequiredViewAsType(source, R.id.input, "field 'view_input'", EditText.class);
        target.view_metrocursor = finder.findRequiredViewAsType(source, R.id.metrocursor, "field 'view_metrocursor'", MetroCursorView.class);
        // A ViewPager from the support v4 package, matching the import, so the layout must use
        // that class for R.id.viewpager.
        target.view_viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'view_viewpager'", ViewPager.class);
        target.view_mainhotkeyword = finder.findRequiredViewAsType(source, R.id.mainhotkeyword, "field 'view_mainhotkeyword'", LinearLayout.class);

        // The field view_totalRedord and the id R.id.totalRedord share the same spelling. Renaming
        // one without the other breaks the lookup or the assignment.
        target.view_totalRedord = finder.findRequiredViewAsType(source, R.id.totalRedord, "field 'view_totalRedord'", TextView.class);
        target.view_currentPage = finder.findRequiredViewAsType(source, R.id.currentPage, "field 'view_currentPage'", TextView.class);
        target.view_page = finder.findRequiredViewAsType(source, R.id.page, "field 'view_page'", TextView.class);
        target.view_text = finder.findRequiredViewAsType(source, R.id.text, "field 'view_text'", TextView.class);
        // The views from view_totalRedord to view_right go through the same required, typed
        // lookups as the group above. They are kept separate only by the blank line, and unbind
        // clears them in the same grouping.
        target.view_bottom = finder.findRequiredViewAsType(source, R.id.bottom, "field 'view_bottom'", RelativeLayout.class);
        target.view_right = finder.findRequiredViewAsType(source, R.id.right, "field 'view_right'", LinearLayout.class);

        // The description "method 'onKeyBoardClick'" is only used in the error text if R.id.clear
        // is missing. An untyped findRequiredView is enough because only setOnClickListener is
        // called on the result.
        clearKeyButton = finder.findRequiredView(source, R.id.clear, "method 'onKeyBoardClick'");
        // DebouncingOnClickListener calls doClick only when its shared enable flag is set. In
        // ButterKnife that flag is static, so it is common to every key here: a second tap on any
        // key before the flag is re-posted on the main thread is dropped, not just a second tap on
        // the same key.
        clearKeyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The anonymous class uses the constructor's final parameter target, not
                // this.target. The listener therefore keeps pointing at the activity until unbind
                // removes it, even though unbind also nulls this.target.
                target.onKeyBoardClick(view);
            }
        });
        // The delete key sends its clicks to the same onKeyBoardClick as every other key. The
        // handler receives the clicked View and must tell the keys apart from that argument.
        deleteKeyButton = finder.findRequiredView(source, R.id.delete, "method 'onKeyBoardClick'");
        deleteKeyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        // button1 to button36 repeat the clear and delete pattern exactly: a required lookup by
        // id, then a debounced listener that passes the view to onKeyBoardClick. Adding a key
        // means adding a field here, a block like this one, and a matching pair of lines in
        // unbind.
        keyButton1 = finder.findRequiredView(source, R.id.button1, "method 'onKeyBoardClick'");
        keyButton1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        // As with button1, a missing R.id.button2 makes the constructor throw, and no later key
        // gets a listener.
        keyButton2 = finder.findRequiredView(source, R.id.button2, "method 'onKeyBoardClick'");
        keyButton2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton3 = finder.findRequiredView(source, R.id.button3, "method 'onKeyBoardClick'");
        keyButton3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton4 = finder.findRequiredView(source, R.id.button4, "method 'onKeyBoardClick'");
        keyButton4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton5 = finder.findRequiredView(source, R.id.button5, "method 'onKeyBoardClick'");
        keyButton5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton6 = finder.findRequiredView(source, R.id.button6, "method 'onKeyBoardClick'");
        keyButton6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton7 = finder.findRequiredView(source, R.id.button7, "method 'onKeyBoardClick'");
        keyButton7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton8 = finder.findRequiredView(source, R.id.button8, "method 'onKeyBoardClick'");
        keyButton8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton9 = finder.findRequiredView(source, R.id.button9, "method 'onKeyBoardClick'");
        keyButton9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        // Key ids run up to button36 without gaps. Each id must exist in the layout, because none
        // of these lookups are optional.
        keyButton10 = finder.findRequiredView(source, R.id.button10, "method 'onKeyBoardClick'");
        keyButton10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton11 = finder.findRequiredView(source, R.id.button11, "method 'onKeyBoardClick'");
        keyButton11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton12 = finder.findRequiredView(source, R.id.button12, "method 'onKeyBoardClick'");
        keyButton12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton13 = finder.findRequiredView(source, R.id.button13, "method 'onKeyBoardClick'");
        keyButton13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton14 = finder.findRequiredView(source, R.id.button14, "method 'onKeyBoardClick'");
        keyButton14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton15 = finder.findRequiredView(source, R.id.button15, "method 'onKeyBoardClick'");
        keyButton15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton16 = finder.findRequiredView(source, R.id.button16, "method 'onKeyBoardClick'");
        keyButton16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton17 = finder.findRequiredView(source, R.id.button17, "method 'onKeyBoardClick'");
        keyButton17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton18 = finder.findRequiredView(source, R.id.button18, "method 'onKeyBoardClick'");
        keyButton18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton19 = finder.findRequiredView(source, R.id.button19, "method 'onKeyBoardClick'");
        keyButton19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton20 = finder.findRequiredView(source, R.id.button20, "method 'onKeyBoardClick'");
        keyButton20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        // The same single handler again: onKeyBoardClick has no other way to identify this key
        // than the View it is given.
        keyButton21 = finder.findRequiredView(source, R.id.button21, "method 'onKeyBoardClick'");
        keyButton21.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton22 = finder.findRequiredView(source, R.id.button22, "method 'onKeyBoardClick'");
        keyButton22.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton23 = finder.findRequiredView(source, R.id.button23, "method 'onKeyBoardClick'");
        keyButton23.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton24 = finder.findRequiredView(source, R.id.button24, "method 'onKeyBoardClick'");
        keyButton24.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton25 = finder.findRequiredView(source, R.id.button25, "method 'onKeyBoardClick'");
        keyButton25.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton26 = finder.findRequiredView(source, R.id.button26, "method 'onKeyBoardClick'");
        keyButton26.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton27 = finder.findRequiredView(source, R.id.button27, "method 'onKeyBoardClick'");
        keyButton27.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton28 = finder.findRequiredView(source, R.id.button28, "method 'onKeyBoardClick'");
        keyButton28.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton29 = finder.findRequiredView(source, R.id.button29, "method 'onKeyBoardClick'");
        keyButton29.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton30 = finder.findRequiredView(source, R.id.button30, "method 'onKeyBoardClick'");
        keyButton30.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton31 = finder.findRequiredView(source, R.id.button31, "method 'onKeyBoardClick'");
        keyButton31.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton32 = finder.findRequiredView(source, R.id.button32, "method 'onKeyBoardClick'");
        keyButton32.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton33 = finder.findRequiredView(source, R.id.button33, "method 'onKeyBoardClick'");
        keyButton33.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton34 = finder.findRequiredView(source, R.id.button34, "method 'onKeyBoardClick'");
        keyButton34.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        keyButton35 = finder.findRequiredView(source, R.id.button35, "method 'onKeyBoardClick'");
        keyButton35.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
        // The last key. Once this statement completes, all fifteen activity fields are set and all
        // thirty-eight key views have listeners, which is the full state that unbind expects.
        keyButton36 = finder.findRequiredView(source, R.id.button36, "method 'onKeyBoardClick'");
        keyButton36.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKeyBoardClick(view);
            }
        });
    }

    /**
     * Implements Unbinder, so whoever holds the returned binding calls this once when the
     * activity's views are no longer needed.
     */
    @Override
    public void unbind() {
        // Reads the field into a local before the null check so that one value is used for both
        // the check and the clearing below.
        T target = this.target;
        // A second call finds this.target already set to null by the last statement of an earlier
        // call and fails here, before it touches any listener field, which would by then also be
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments, any activity code that still reads a view_* field gets null
        // instead of a view from a detached layout, so that code must not run after unbind.
        target.view_content = null;
        target.view_recyclerview = null;
        target.view_slide = null;
        target.view_grid = null;
        target.view_left = null;
        target.view_input = null;
        target.view_metrocursor = null;
        target.view_viewpager = null;
        target.view_mainhotkeyword = null;

        // Cleared in the same grouping the constructor used, and only the fifteen fields that the
        // constructor set.
        target.view_totalRedord = null;
        target.view_currentPage = null;
        target.view_page = null;
        target.view_text = null;
        target.view_bottom = null;
        target.view_right = null;

        // The listener is removed before the reference is dropped. Otherwise the view would keep
        // the anonymous listener, and through it the activity captured in the constructor.
        clearKeyButton.setOnClickListener(null);
        clearKeyButton = null;
        deleteKeyButton.setOnClickListener(null);
        deleteKeyButton = null;
        // Every key view from button1 to button36 gets the same two steps: detach its listener,
        // then forget the view.
        keyButton1.setOnClickListener(null);
        keyButton1 = null;
        keyButton2.setOnClickListener(null);
        keyButton2 = null;
        keyButton3.setOnClickListener(null);
        keyButton3 = null;
        keyButton4.setOnClickListener(null);
        keyButton4 = null;
        keyButton5.setOnClickListener(null);
        keyButton5 = null;
        keyButton6.setOnClickListener(null);
        keyButton6 = null;
        keyButton7.setOnClickListener(null);
        keyButton7 = null;
        keyButton8.setOnClickListener(null);
        keyButton8 = null;
        keyButton9.setOnClickListener(null);
        keyButton9 = null;
        keyButton10.setOnClickListener(null);
        keyButton10 = null;
        keyButton11.setOnClickListener(null);
        keyButton11 = null;
        keyButton12.setOnClickListener(null);
        keyButton12 = null;
        keyButton13.setOnClickListener(null);
        keyButton13 = null;
        keyButton14.setOnClickListener(null);
        keyButton14 = null;
        keyButton15.setOnClickListener(null);
        keyButton15 = null;
        keyButton16.setOnClickListener(null);
        keyButton16 = null;
        keyButton17.setOnClickListener(null);
        keyButton17 = null;
        keyButton18.setOnClickListener(null);
        keyButton18 = null;
        // The order of the keys does not matter here. Each pair only touches its own view, so a
        // key can be added anywhere in this list as long as it also appears in the constructor.
        keyButton19.setOnClickListener(null);
        keyButton19 = null;
        keyButton20.setOnClickListener(null);
        keyButton20 = null;
        keyButton21.setOnClickListener(null);
        keyButton21 = null;
        keyButton22.setOnClickListener(null);
        keyButton22 = null;
        keyButton23.setOnClickListener(null);
        keyButton23 = null;
        keyButton24.setOnClickListener(null);
        keyButton24 = null;
        keyButton25.setOnClickListener(null);
        keyButton25 = null;
        keyButton26.setOnClickListener(null);
        keyButton26 = null;
        keyButton27.setOnClickListener(null);
        keyButton27 = null;
        keyButton28.setOnClickListener(null);
        keyButton28 = null;
        keyButton29.setOnClickListener(null);
        keyButton29 = null;
        keyButton30.setOnClickListener(null);
        keyButton30 = null;
        keyButton31.setOnClickListener(null);
        keyButton31 = null;
        keyButton32.setOnClickListener(null);
        keyButton32 = null;
        keyButton33.setOnClickListener(null);
        keyButton33 = null;
        keyButton34.setOnClickListener(null);
        keyButton34 = null;
        keyButton35.setOnClickListener(null);
        keyButton35 = null;
        // A key view that the constructor never found would be null here and throw on
        // setOnClickListener. The constructor rules this out by failing on any missing key instead
        // of leaving a field unset.
        keyButton36.setOnClickListener(null);
        keyButton36 = null;

        // Cleared last so that a repeated call is caught by the check at the top, and so that the
        // binding no longer holds on to the activity.
        this.target = null;
    }
}
