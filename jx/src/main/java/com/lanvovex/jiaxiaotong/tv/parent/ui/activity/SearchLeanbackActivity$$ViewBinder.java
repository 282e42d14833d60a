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
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each view that receives listeners is also stored on the unbinder so it can be reached again
    // later.
    SearchLeanbackUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edit_query, "field 'edit_query'");
    target.edit_query = finder.castView(view, R.id.edit_query, "field 'edit_query'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    // The description string names the field and method involved, for the error raised when the
    // view is absent.
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DeleteClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.key_board_body, "field 'key_board_body'");
    target.key_board_body = finder.castView(view, R.id.key_board_body, "field 'key_board_body'");
    // Keys 2 to 9 get a field. They also route clicks to onKeyBoardClick and focus changes to
    // onKeyBoardFocused.
    view = finder.findRequiredView(source, R.id.key_board_2, "field 'key_board_2', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_2 = finder.castView(view, R.id.key_board_2, "field 'key_board_2'");
    unbinder.keyBoard2View = view;
    view.setOnClickListener(new KeyBoard2ClickListener(this, target));
    view.setOnFocusChangeListener(new KeyBoard2FocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_3, "field 'key_board_3', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_3 = finder.castView(view, R.id.key_board_3, "field 'key_board_3'");
    unbinder.keyBoard3View = view;
    view.setOnClickListener(new KeyBoard3ClickListener(this, target));
    view.setOnFocusChangeListener(new KeyBoard3FocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_4, "field 'key_board_4', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_4 = finder.castView(view, R.id.key_board_4, "field 'key_board_4'");
    unbinder.keyBoard4View = view;
    view.setOnClickListener(new KeyBoard4ClickListener(this, target));
    view.setOnFocusChangeListener(new KeyBoard4FocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_5, "field 'key_board_5', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_5 = finder.castView(view, R.id.key_board_5, "field 'key_board_5'");
    unbinder.keyBoard5View = view;
    view.setOnClickListener(new KeyBoard5ClickListener(this, target));
    view.setOnFocusChangeListener(new KeyBoard5FocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_6, "field 'key_board_6', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_6 = finder.castView(view, R.id.key_board_6, "field 'key_board_6'");
    unbinder.keyBoard6View = view;
    view.setOnClickListener(new KeyBoard6ClickListener(this, target));
    view.setOnFocusChangeListener(new KeyBoard6FocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_7, "field 'key_board_7', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_7 = finder.castView(view, R.id.key_board_7, "field 'key_board_7'");
    unbinder.keyBoard7View = view;
    view.setOnClickListener(new KeyBoard7ClickListener(this, target));
    view.setOnFocusChangeListener(new KeyBoard7FocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_8, "field 'key_board_8', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_8 = finder.castView(view, R.id.key_board_8, "field 'key_board_8'");
    unbinder.keyBoard8View = view;
    view.setOnClickListener(new KeyBoard8ClickListener(this, target));
    view.setOnFocusChangeListener(new KeyBoard8FocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_9, "field 'key_board_9', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_9 = finder.castView(view, R.id.key_board_9, "field 'key_board_9'");
    unbinder.keyBoard9View = view;
    view.setOnClickListener(new KeyBoard9ClickListener(this, target));
    view.setOnFocusChangeListener(new KeyBoard9FocusListener(this, target));
    // Keys 1, 0, clear and backspace have no field and are reached only through their listeners.
    // onKeyBoardClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.key_board_1, "method 'onKeyBoardClick' and method 'onKeyBoardFocused'");
    unbinder.keyOneView = view;
    view.setOnClickListener(new KeyOneClickListener(this, target));
    view.setOnFocusChangeListener(new KeyOneFocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_clear, "method 'onKeyBoardClick' and method 'onKeyBoardFocused'");
    unbinder.keyClearView = view;
    view.setOnClickListener(new KeyClearClickListener(this, target));
    view.setOnFocusChangeListener(new KeyClearFocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_0, "method 'onKeyBoardClick' and method 'onKeyBoardFocused'");
    unbinder.keyZeroView = view;
    view.setOnClickListener(new KeyZeroClickListener(this, target));
    view.setOnFocusChangeListener(new KeyZeroFocusListener(this, target));
    view = finder.findRequiredView(source, R.id.key_board_backspace, "method 'onKeyBoardClick' and method 'onKeyBoardFocused'");
    unbinder.keyBackspaceView = view;
    view.setOnClickListener(new KeyBackspaceClickListener(this, target));
    view.setOnFocusChangeListener(new KeyBackspaceFocusListener(this, target));
    // search and key_board_body receive fields but no listeners.
    return unbinder;
  }

  protected SearchLeanbackUnbinder<T> createUnbinder(T target) {
    return new SearchLeanbackUnbinder<T>(target);
  }
}
