/*
 * Binds the keypad search activity's views and listeners from a Finder source. bind looks up each
 * required view, casts it into the target's field where one exists, and records each
 * listener-bearing view on the unbinder made by createUnbinder. It then attaches click and focus
 * listeners built from this binder and the target. The one local variable is reused for every
 * lookup, so each view's field, unbinder slot and listeners must be set before the next lookup.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

/**
 * Binds the views and listeners of SearchLeanbackActivity. Every lookup uses findRequiredView, so
 * if the layout lacks one of these ids, binding fails instead of leaving a null field.
 */
public class SearchLeanbackActivity$$ViewBinder<T extends SearchLeanbackActivity> implements ViewBinder<T> {
  /**
   * setOnClickListener and setOnFocusChangeListener replace any earlier listener on a view, so
   * binding the same target twice leaves only the newest listener objects attached.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each view that receives listeners is also stored on the unbinder so it can be reached again
    // later.
    SearchLeanbackUnbinder<T> unbinder = createUnbinder(target);
    // Reassigned by every findRequiredView call below. Moving a listener line after the next
    // lookup would attach it to the wrong key.
    View view;
    view = finder.findRequiredView(source, R.id.edit_query, "field 'edit_query'");
    // castView repeats the id and takes a description naming only the field, which is used if the
    // view's type does not match the field.
    target.edit_query = finder.castView(view, R.id.edit_query, "field 'edit_query'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    // The description string names the field and method involved, for the error raised when the
    // view is absent.
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    // Stored before the listener is attached, while the local still refers to the delete button.
    unbinder.deleteView = view;
    view.setOnClickListener(new DeleteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_body, "field 'key_board_body'");
    target.key_board_body = finder.castView(view, R.id.key_board_body, "field 'key_board_body'");
    // Keys 2 to 9 get a field. They also route clicks to onKeyBoardClick and focus changes to
    // onKeyBoardFocused.
    view = finder.findRequiredView(source, R.id.key_board_2, "field 'key_board_2', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_2 = finder.castView(view, R.id.key_board_2, "field 'key_board_2'");
    unbinder.keyBoard2View = view;
    // Adding a key takes four steps: a required lookup, an unbinder slot, a click listener and a
    // focus listener. Leaving out the focus listener keeps the activity's focus flag from updating
    // for that key.
    view.setOnClickListener(new Key2ClickListener(this, target));
    view.setOnFocusChangeListener(new Key2FocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_3, "field 'key_board_3', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_3 = finder.castView(view, R.id.key_board_3, "field 'key_board_3'");
    unbinder.keyBoard3View = view;
    view.setOnClickListener(new Key3ClickListener(this, target));
    // Key 3 is one of the right-hand column ids that onKeyBoardFocused checks, so its focus
    // listener lets DPAD_RIGHT move into the fragment.
    view.setOnFocusChangeListener(new Key3FocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_4, "field 'key_board_4', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_4 = finder.castView(view, R.id.key_board_4, "field 'key_board_4'");
    unbinder.keyBoard4View = view;
    view.setOnClickListener(new Key4ClickListener(this, target));
    view.setOnFocusChangeListener(new Key4FocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_5, "field 'key_board_5', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_5 = finder.castView(view, R.id.key_board_5, "field 'key_board_5'");
    unbinder.keyBoard5View = view;
    view.setOnClickListener(new Key5ClickListener(this, target));
    view.setOnFocusChangeListener(new Key5FocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_6, "field 'key_board_6', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_6 = finder.castView(view, R.id.key_board_6, "field 'key_board_6'");
    unbinder.keyBoard6View = view;
    view.setOnClickListener(new Key6ClickListener(this, target));
    view.setOnFocusChangeListener(new Key6FocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_7, "field 'key_board_7', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_7 = finder.castView(view, R.id.key_board_7, "field 'key_board_7'");
    unbinder.keyBoard7View = view;
    view.setOnClickListener(new Key7ClickListener(this, target));
    view.setOnFocusChangeListener(new Key7FocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_8, "field 'key_board_8', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_8 = finder.castView(view, R.id.key_board_8, "field 'key_board_8'");
    unbinder.keyBoard8View = view;
    view.setOnClickListener(new Key8ClickListener(this, target));
    view.setOnFocusChangeListener(new Key8FocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_9, "field 'key_board_9', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_9 = finder.castView(view, R.id.key_board_9, "field 'key_board_9'");
    unbinder.keyBoard9View = view;
    view.setOnClickListener(new Key9ClickListener(this, target));
    // Key 9 is also a right-hand column key for onKeyBoardFocused.
    view.setOnFocusChangeListener(new Key9FocusListener(this, target));
    // Keys 1, 0, clear and backspace have no field and are reached only through their listeners.
    // onKeyBoardClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.key_board_1, "method 'onKeyBoardClick' and method 'onKeyBoardFocused'");
    // With no field, the unbinder slot is the only place this binding keeps the view.
    // onKeyBoardClick matches R.id.key_board_1 to append "1".
    unbinder.keyOneView = view;
    view.setOnClickListener(new Key1ClickListener(this, target));
    view.setOnFocusChangeListener(new Key1FocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_clear, "method 'onKeyBoardClick' and method 'onKeyBoardFocused'");
    unbinder.keyClearView = view;
    // onKeyBoardClick sets the query to null for this id, which fires onTextChanged and switches
    // back to the history fragment.
    view.setOnClickListener(new ClearClickListener(this, target));
    view.setOnFocusChangeListener(new ClearFocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_0, "method 'onKeyBoardClick' and method 'onKeyBoardFocused'");
    unbinder.keyZeroView = view;
    view.setOnClickListener(new Key0ClickListener(this, target));
    view.setOnFocusChangeListener(new Key0FocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_backspace, "method 'onKeyBoardClick' and method 'onKeyBoardFocused'");
    unbinder.keyBackspaceView = view;
    // Backspace is the fourth right-hand column id in onKeyBoardFocused. Its click deletes the
    // last character, or does nothing on an empty query.
    view.setOnClickListener(new DigitClickListener(this, target));
    view.setOnFocusChangeListener(new DigitFocusListener(this, target));
    // search and key_board_body receive fields but no listeners.
    return unbinder;
  }

  /**
   * Protected, so a subclass can supply its own SearchLeanbackUnbinder. bind stores every
   * listener-bearing view on whatever this returns.
   */
  protected SearchLeanbackUnbinder<T> createUnbinder(T target) {
    return new SearchLeanbackUnbinder<T>(target);
  }
}
