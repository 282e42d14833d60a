/*
 * Binds LivingSearchActivlty's views for ButterKnife. bind finds each required view in source and
 * assigns the ones that have fields on the target. It gives the delete button a click listener,
 * and gives each keyboard key both a click and a focus listener. Every view that gets a listener
 * is stored on the unbinder returned at the end. Four keys have no field at all and are looked up
 * only to attach listeners.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LivingSearchActivlty$$ViewBinder<T extends LivingSearchActivlty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so that each view given a listener can be stored on it right away.
    LivingSearchActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Views with no listener, such as the query field and the search button, are assigned to their
    // fields only and get no unbinder slot.
    view = finder.findRequiredView(source, 2131886112, "field 'edit_query'");
    target.edit_query = finder.castView(view, 2131886112, "field 'edit_query'");
    view = finder.findRequiredView(source, 2131886216, "field 'search'");
    target.search = finder.castView(view, 2131886216, "field 'search'");
    // delete gets a click listener but no focus listener.
    view = finder.findRequiredView(source, 2131886107, "field 'delete' and method 'onDeleteClick'");
    target.delete = finder.castView(view, 2131886107, "field 'delete'");
    unbinder.deleteView = view;
    (view)
        .setOnClickListener(new DeleteClickListener(this, target));
    // The keyboard table is bound as a field but gets no listener.
    view = finder.findRequiredView(source, 2131886586, "field 'key_board_body'");
    target.key_board_body = finder.castView(view, 2131886586, "field 'key_board_body'");
    // Keys 2 to 9 each get a field plus a click and a focus listener, each from a listener class
    // specific to that key. The description text names the target methods.
    view = finder.findRequiredView(source, 2131886136, "field 'key_board_2', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_2 = finder.castView(view, 2131886136, "field 'key_board_2'");
    unbinder.keyBoard2View = view;
    (view)
        .setOnClickListener(new Key2ClickListener(this, target));
    ((View) view).setOnFocusChangeListener(new Key2FocusListener(this, target));
    view = finder.findRequiredView(source, 2131886137, "field 'key_board_3', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_3 = finder.castView(view, 2131886137, "field 'key_board_3'");
    unbinder.keyBoard3View = view;
    (view)
        .setOnClickListener(new Key3ClickListener(this, target));
    ((View) view).setOnFocusChangeListener(new Key3FocusListener(this, target));
    view = finder.findRequiredView(source, 2131886138, "field 'key_board_4', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_4 = finder.castView(view, 2131886138, "field 'key_board_4'");
    unbinder.keyBoard4View = view;
    (view)
        .setOnClickListener(new Key4ClickListener(this, target));
    ((View) view).setOnFocusChangeListener(new Key4FocusListener(this, target));
    view = finder.findRequiredView(source, 2131886139, "field 'key_board_5', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_5 = finder.castView(view, 2131886139, "field 'key_board_5'");
    unbinder.keyBoard5View = view;
    (view)
        .setOnClickListener(new Key5ClickListener(this, target));
    ((View) view).setOnFocusChangeListener(new Key5FocusListener(this, target));
    view = finder.findRequiredView(source, 2131886140, "field 'key_board_6', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_6 = finder.castView(view, 2131886140, "field 'key_board_6'");
    unbinder.keyBoard6View = view;
    (view)
        .setOnClickListener(new Key6ClickListener(this, target));
    ((View) view).setOnFocusChangeListener(new Key6FocusListener(this, target));
    view = finder.findRequiredView(source, 2131886141, "field 'key_board_7', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_7 = finder.castView(view, 2131886141, "field 'key_board_7'");
    unbinder.keyBoard7View = view;
    (view)
        .setOnClickListener(new Key7ClickListener(this, target));
    ((View) view).setOnFocusChangeListener(new Key7FocusListener(this, target));
    view = finder.findRequiredView(source, 2131886142, "field 'key_board_8', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_8 = finder.castView(view, 2131886142, "field 'key_board_8'");
    unbinder.keyBoard8View = view;
    (view)
        .setOnClickListener(new Key8ClickListener(this, target));
    ((View) view).setOnFocusChangeListener(new Key8FocusListener(this, target));
    view = finder.findRequiredView(source, 2131886143, "field 'key_board_9', method 'onKeyBoardClick', and method 'onKeyBoardFocused'");
    target.key_board_9 = finder.castView(view, 2131886143, "field 'key_board_9'");
    unbinder.keyBoard9View = view;
    (view)
        .setOnClickListener(new Key9ClickListener(this, target));
    ((View) view).setOnFocusChangeListener(new Key9FocusListener(this, target));
    // The last four keys have no field on the target. They are found only to attach listeners and
    // to fill their unbinder slots. Since findRequiredView fails on a missing view, removing one
    // of these keys from the layout means removing its block here as well.
    view = finder.findRequiredView(source, 2131886132, "method 'onKeyBoardClick' and method 'onKeyBoardFocused'");
    unbinder.keyBoard1View = view;
    (view)
        .setOnClickListener(new DigitClickListener(this, target));
    ((View) view).setOnFocusChangeListener(new DigitFocusListener(this, target));
    view = finder.findRequiredView(source, 2131886133, "method 'onKeyBoardClick' and method 'onKeyBoardFocused'");
    // Slot and listener names are used exactly as declared; each pair must stay with its id
    // lookup.
    unbinder.keyBoardClearView = view;
    (view)
        .setOnClickListener(new ClearClickListener(this, target));
    ((View) view).setOnFocusChangeListener(new ClearFocusListener(this, target));
    view = finder.findRequiredView(source, 2131886134, "method 'onKeyBoardClick' and method 'onKeyBoardFocused'");
    unbinder.keyBoard0View = view;
    (view)
        .setOnClickListener(new Key0ClickListener(this, target));
    ((View) view).setOnFocusChangeListener(new Key0FocusListener(this, target));
    view = finder.findRequiredView(source, 2131886135, "method 'onKeyBoardClick' and method 'onKeyBoardFocused'");
    unbinder.keyBoard12View = view;
    (view)
        .setOnClickListener(new Key1ClickListener(this, target));
    ((View) view).setOnFocusChangeListener(new Key1FocusListener(this, target));
    // The returned unbinder holds thirteen views: delete plus all twelve keys.
    return unbinder;
  }

  /**
   * Hook that lets a subclass supply its own unbinder; bind calls it first.
   */
  protected LivingSearchActivityUnbinder<T> createUnbinder(T target) {
    return new LivingSearchActivityUnbinder<T>(target);
  }
}
