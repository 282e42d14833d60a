/*
 * Binds the search activity's layout views into its fields and attaches click and focus listeners,
 * using ButterKnife's Finder to look up each view by resource id in the given source. bind creates
 * the unbinder first. Each view that gets listeners is then stored in an unbinder slot, and also
 * in a target field where one exists. Key 1, clear, key 0 and backspace get listeners and an
 * unbinder slot but no target field. The returned unbinder holds every view that has listeners
 * attached.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvovex.jiaxiaotong.tv.parent.R;

/**
 * T is bounded by the activity so the activity's package-private fields, declared in this same
 * package, can be assigned directly.
 */
public class PinDaoZiyuanSearchActivity$$ViewBinder<T extends PinDaoZiyuanSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so each view with listeners can be recorded in it as
    // soon as it is found.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws, with the description string in its message, when the id is missing
    // from the layout. castView throws when the view is not of the field's type. Either one stops
    // binding partway and leaves the earlier fields set.
    target.edit_query = finder.castView(finder.findRequiredView(source, R.id.edit_query, "field 'edit_query'"), R.id.edit_query, "field 'edit_query'");
    target.search = finder.castView(finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
    // view is reused for each control that needs both a field and listeners, so one lookup feeds
    // the field, the unbinder slot and the listeners.
    View view;
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    unbinder.deleteView = view;
    // Each listener gets this binder and the target; the description string names onDeleteClick as
    // the method it serves.
    view.setOnClickListener(new DeleteClickListener(this, target));
    target.key_board_body = finder.castView(finder.findRequiredView(source, R.id.key_board_body, "field 'key_board_body'"), R.id.key_board_body, "field 'key_board_body'");
    // Keys 2 to 9 repeat one pattern: a field, an unbinder slot, a click listener and a focus
    // listener, described as serving onKeyBoardClick and onKeyBoardFocused.
    view = finder.findRequiredView(source, R.id.key_board_2, "field 'key_board_2', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_2 = finder.castView(view, R.id.key_board_2, "field 'key_board_2'");
    unbinder.keyBoard2View = view;
    view.setOnClickListener(new Key2ClickListener(this, target));
    view.setOnFocusChangeListener(new Key2FocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_3, "field 'key_board_3', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_3 = finder.castView(view, R.id.key_board_3, "field 'key_board_3'");
    unbinder.keyBoard3View = view;
    view.setOnClickListener(new Key3ClickListener(this, target));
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
    view.setOnFocusChangeListener(new Key9FocusListener(this, target));
    // Views with no listeners need only the field and no unbinder slot.
    target.mRecycleview = finder.castView(finder.findRequiredView(source, R.id.mRecycleview, "field 'mRecycleview'"), R.id.mRecycleview, "field 'mRecycleview'");
    target.top = finder.castView(finder.findRequiredView(source, R.id.top, "field 'top'"), R.id.top, "field 'top'");
    target.bottom = finder.castView(finder.findRequiredView(source, R.id.bottom, "field 'bottom'"), R.id.bottom, "field 'bottom'");
    target.empty = finder.castView(finder.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'");
    // Key 1, clear, key 0 and backspace have no field on the activity, so the unbinder slot is the
    // only place this binding keeps these views.
    view = finder.findRequiredView(source, R.id.key_board_1, "method 'onKeyBoardClick' and method 'onKeyBoardFocused'");
    unbinder.keyBoard1View = view;
    view.setOnClickListener(new Key1ClickListener(this, target));
    view.setOnFocusChangeListener(new Key1FocusListener(this, target));
    view = finder.findRequiredView(source, R.id.clear, "method 'onKeyBoardClick' and method 'onKeyBoardFocused'");
    unbinder.clearView = view;
    view.setOnClickListener(new ClearClickListener(this, target));
    view.setOnFocusChangeListener(new ClearFocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_0, "method 'onKeyBoardClick' and method 'onKeyBoardFocused'");
    unbinder.keyBoard0View = view;
    view.setOnClickListener(new Key0ClickListener(this, target));
    view.setOnFocusChangeListener(new Key0FocusListener(this, target));
    view = finder.findRequiredView(source, R.id.backspace, "method 'onKeyBoardClick' and method 'onKeyBoardFocused'");
    unbinder.backspaceView = view;
    // Backspace is wired with DigitClickListener and DigitFocusListener, but its description still
    // names onKeyBoardClick and onKeyBoardFocused, which tell backspace apart by its id.
    view.setOnClickListener(new DigitClickListener(this, target));
    view.setOnFocusChangeListener(new DigitFocusListener(this, target));
    return unbinder;
  }

  /**
   * Creates the unbinder for the bound type.
   *
   * @param view Target class for the view binding.
   */
  protected ActivityUnbinder<T> createUnbinder(T view) {
    return new ActivityUnbinder<>(view);
  }
}
