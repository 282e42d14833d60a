/*
 * Binds SearchResActivity's search screen: twelve layout views go into the target's fields, and
 * thirty-eight clickable keys (clear, delete and button1 to button36) send all their clicks to
 * target.onKeyBoardClick. Each key is kept in a private field of its own only so unbind can detach
 * its listener, since the binder sets no target field for these keys. Every lookup is required, so
 * a layout missing any of the fifty ids fails the constructor with an IllegalStateException naming
 * the field or method. unbind nulls the target fields, removes all thirty-eight listeners and then
 * clears target, so a second unbind throws.
 */
package com.talretix.tv.ui.res.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talretix.tv.R;
import com.talretix.tv.widget.FocusCenterRecyclerView;
import com.talretix.tv.widget.PageEnabledSlidingPaneLayout;

/**
 * T may be SearchResActivity or a subclass. The binder writes the target's view fields directly
 * and calls onKeyBoardClick on it, so those members must be reachable from this package.
 */
public class SearchResBinder<T extends SearchResActivity> implements Unbinder {
	/**
	 * Set in the constructor and cleared at the end of unbind. A null here is the only sign that
	 * unbind has already run.
	 */
	protected T target;

	/**
	 * Holds the view at R.id.clear. No target field receives this view, so this is the only
	 * reference unbind can use to remove its click listener.
	 */
	private View clearView;

	/**
	 * Held for the same reason as clearView, for the view at R.id.delete.
	 */
	private View deleteView;

	/**
	 * keyButton1 through keyButton36 each hold the view at the id with the same number,
	 * R.id.button1 through R.id.button36, and exist only for unbind.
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

	/**
	 * Like the other key fields, this stays non-null from the end of construction until unbind
	 * sets it to null.
	 */
	private View keyButton36;

	/**
	 * source is whatever finder searches for the ids, such as the activity or its root view.
	 * Fields are filled first and the thirty-eight keys are wired after, so when several ids are
	 * missing the error names the first one in this order.
	 */
	public SearchResBinder(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		// view_content comes from R.id.loading_container, not from an id named content. That view
		// must be a RelativeLayout, or the type check throws.
		target.view_content = finder.findRequiredViewAsType(source, R.id.loading_container, "field 'view_content'",
				RelativeLayout.class);
		// The view at R.id.recyclerview must be a FocusCenterRecyclerView or a subclass of it.
		target.view_recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'view_recyclerview'",
				FocusCenterRecyclerView.class);
		target.view_slide = finder.findRequiredViewAsType(source, R.id.slide, "field 'view_slide'",
				PageEnabledSlidingPaneLayout.class);
		// This GridLayout is the support v7 class, so a layout that puts the framework
		// android.widget.GridLayout at R.id.grid fails the type check.
		target.view_grid = finder.findRequiredViewAsType(source, R.id.grid, "field 'view_grid'", GridLayout.class);
		target.view_left = finder.findRequiredViewAsType(source, R.id.left, "field 'view_left'", ScrollView.class);
		// Only the reference to the text field is stored; the binder attaches no listener to it.
		target.view_input = finder.findRequiredViewAsType(source, R.id.input, "field 'view_input'", EditText.class);
		target.view_viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'view_viewpager'",
				ViewPager.class);
		target.view_mainhotkeyword = finder.findRequiredViewAsType(source, R.id.mainhotkeyword,
				"field 'view_mainhotkeyword'", LinearLayout.class);
		// The field and the id share the spelling totalRedord. Renaming one without the other
		// breaks the lookup or the assignment.
		target.view_totalRedord = finder.findRequiredViewAsType(source, R.id.totalRedord, "field 'view_totalRedord'",
				TextView.class);
		target.view_currentPage = finder.findRequiredViewAsType(source, R.id.currentPage, "field 'view_currentPage'",
				TextView.class);
		target.view_page = finder.findRequiredViewAsType(source, R.id.page, "field 'view_page'", TextView.class);
		// rl_bottom is filled from R.id.bottom, so here the field name does not follow the id.
		target.rl_bottom = finder.findRequiredViewAsType(source, R.id.bottom, "field 'rl_bottom'",
				RelativeLayout.class);
		// The description names only the method because this key has no field. The view is found
		// as a plain View, with no cast, and is remembered in the binder instead.
		view = finder.findRequiredView(source, R.id.clear, "method 'onKeyBoardClick'");
		clearView = view;
		// ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
		// instances. An accepted click turns the flag off and posts a task to turn it back on, so
		// a second click on any debounced view before that task runs is dropped. Two keys pressed
		// in that window therefore give only one call.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				// Every key calls the same handler with the clicked view, so the handler can only
				// tell keys apart from that view, for example by its id.
				target.onKeyBoardClick(view);
			}
		});
		// Delete is wired exactly like clear and reaches the same handler.
		view = finder.findRequiredView(source, R.id.delete, "method 'onKeyBoardClick'");
		deleteView = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		// The numbered keys start here. Each block finds the view, stores it in the matching
		// keyButton field, then attaches a new listener instance.
		view = finder.findRequiredView(source, R.id.button1, "method 'onKeyBoardClick'");
		keyButton1 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button2, "method 'onKeyBoardClick'");
		keyButton2 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button3, "method 'onKeyBoardClick'");
		keyButton3 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button4, "method 'onKeyBoardClick'");
		keyButton4 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button5, "method 'onKeyBoardClick'");
		keyButton5 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button6, "method 'onKeyBoardClick'");
		keyButton6 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button7, "method 'onKeyBoardClick'");
		keyButton7 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button8, "method 'onKeyBoardClick'");
		keyButton8 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button9, "method 'onKeyBoardClick'");
		keyButton9 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		// From button10 on the pattern is unchanged, and only the id and the field differ. Adding
		// or removing a key means changing the lookup, the field and its line in unbind together.
		view = finder.findRequiredView(source, R.id.button10, "method 'onKeyBoardClick'");
		keyButton10 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button11, "method 'onKeyBoardClick'");
		keyButton11 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button12, "method 'onKeyBoardClick'");
		keyButton12 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button13, "method 'onKeyBoardClick'");
		keyButton13 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button14, "method 'onKeyBoardClick'");
		keyButton14 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button15, "method 'onKeyBoardClick'");
		keyButton15 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button16, "method 'onKeyBoardClick'");
		keyButton16 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button17, "method 'onKeyBoardClick'");
		keyButton17 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button18, "method 'onKeyBoardClick'");
		keyButton18 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button19, "method 'onKeyBoardClick'");
		keyButton19 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button20, "method 'onKeyBoardClick'");
		keyButton20 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button21, "method 'onKeyBoardClick'");
		keyButton21 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button22, "method 'onKeyBoardClick'");
		keyButton22 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button23, "method 'onKeyBoardClick'");
		keyButton23 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button24, "method 'onKeyBoardClick'");
		keyButton24 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button25, "method 'onKeyBoardClick'");
		keyButton25 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button26, "method 'onKeyBoardClick'");
		keyButton26 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button27, "method 'onKeyBoardClick'");
		keyButton27 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button28, "method 'onKeyBoardClick'");
		keyButton28 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button29, "method 'onKeyBoardClick'");
		keyButton29 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button30, "method 'onKeyBoardClick'");
		keyButton30 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button31, "method 'onKeyBoardClick'");
		keyButton31 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button32, "method 'onKeyBoardClick'");
		keyButton32 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button33, "method 'onKeyBoardClick'");
		keyButton33 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button34, "method 'onKeyBoardClick'");
		keyButton34 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.button35, "method 'onKeyBoardClick'");
		keyButton35 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
		// button36 closes the set: two named keys plus thirty-six numbered ones give the
		// thirty-eight listeners that unbind later removes.
		view = finder.findRequiredView(source, R.id.button36, "method 'onKeyBoardClick'");
		keyButton36 = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onKeyBoardClick(view);
			}
		});
	}

	/**
	 * Must run at most once per binder, and only after the constructor completed. It only clears
	 * references and listeners and leaves the views' own state, such as the input text, as it is.
	 */
	@Override
	public void unbind() {
		T target = this.target;
		// This is reached on a second call, since target is cleared at the end of the first.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		// Clearing the fields stops the activity from holding views of a layout it no longer uses.
		// After this, any target code that reads these fields sees null.
		target.view_content = null;
		target.view_recyclerview = null;
		target.view_slide = null;
		target.view_grid = null;
		target.view_left = null;
		target.view_input = null;
		target.view_viewpager = null;
		target.view_mainhotkeyword = null;
		target.view_totalRedord = null;
		target.view_currentPage = null;
		target.view_page = null;
		target.rl_bottom = null;

		// Listener removal goes through the binder's own fields, because the keys were never
		// stored on the target. Each anonymous listener captured target, so detaching it ends the
		// path from the key view back to the activity.
		clearView.setOnClickListener(null);
		// Nulling the binder field drops the binder's own reference as well. Each removal touches
		// only its own view, so the order of these removals has no effect.
		clearView = null;

		deleteView.setOnClickListener(null);
		deleteView = null;

		// The numbered keys are detached in the same order they were wired, button1 to button36.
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

		// This is the last listener removed. After this line no view bound here still calls into
		// target.
		keyButton36.setOnClickListener(null);
		keyButton36 = null;

		// target is cleared only after all listeners are gone. It is the value the null check at
		// the top reads, so any later unbind throws.
		this.target = null;
	}
}
