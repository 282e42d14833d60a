/*
 * A TV search screen with its own on-screen keyboard. Key clicks edit edit_query directly. Every
 * text change reaches onTextChanged, which shows a history fragment while the query is empty and
 * otherwise shows the result fragment and runs its search. onCreate binds views and reads the
 * search type, then initView sets up the keys and the watcher before initData adds both fragments
 * with history in front. Focus on keys 3, 6, 9 and 12 is tracked so that d-pad right from one of
 * them refreshes the history list while it is showing.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.enum_.SearchType;
import com.lanvovex.jiaxiaotong.tv.parent.ui.popup.CharPickerPopup;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.LivingSearchFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.LivingSearchHistoryFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.SearchListener;
import com.lanvovex.jiaxiaotong.tv.parent.util.ActivityUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.SpannableBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

public class LivingSearchActivlty extends BaseActivity implements TextWatcher,SearchListener,SearchKeyBoard {
    @BindView(R.id.edit_query)
    EditText edit_query;
    @BindView(R.id.search)
    ImageButton search;
    @BindView(R.id.delete)
    ImageButton delete;
    /**
     * Read from the search_type extra in onCreate before initData hands it to the history
     * fragment. It is null when the extra is absent.
     */
    private SearchType searchType;
    private LivingSearchFragment searchFragment;
    private LivingSearchHistoryFragment historyFragment;
    //键盘相关
    @BindView(R.id.key_board_body)
    TableLayout key_board_body;
    @BindView(R.id.key_board_2)
    TextView key_board_2;
    @BindView(R.id.key_board_3)
    TextView key_board_3;
    @BindView(R.id.key_board_4)
    TextView key_board_4;
    @BindView(R.id.key_board_5)
    TextView key_board_5;
    @BindView(R.id.key_board_6)
    TextView key_board_6;
    @BindView(R.id.key_board_7)
    TextView key_board_7;
    @BindView(R.id.key_board_8)
    TextView key_board_8;
    @BindView(R.id.key_board_9)
    TextView key_board_9;
    /**
     * Width and height come from the same dimension, so they are equal. Both are computed in
     * initView and used only when a letter key opens the picker.
     */
    private int keyWidth;
    private int keyHeight;
    /**
     * True only while key 3, 6, 9 or 12 holds focus; onKeyDown reads it.
     */
    private boolean keyBoardFocused;

    @Override
    protected void initData() {
        // This local int shadows the field. The result fragment gets the LivingSearchType int,
        // with 0 as the default, while the history fragment gets the SearchType field read from
        // search_type.
        int searchType = getIntent().getIntExtra("LivingSearchType", 0);
        searchFragment = LivingSearchFragment.newInstance2(searchType, null);
        historyFragment = LivingSearchHistoryFragment.newInstance(this.searchType);
        // Both fragments go into the same frame under their class names. History starts visible
        // and results hidden, which matches the empty query.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_frame, searchFragment, searchFragment.getClass().getName())
                .add(R.id.fragment_frame, historyFragment, historyFragment.getClass().getName())
                .show(historyFragment)
                .hide(searchFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living_search);
        ButterKnife.bind(this);
        // Must run before initData, which passes this value to the history fragment.
        searchType = (SearchType) getIntent().getSerializableExtra("search_type");
        // updateResultView dereferences both fragments, so no text change may reach the watcher
        // before initData sets them; initView attaches the watcher only after setInputType.
        initView();
        initData();
    }


    @Override
    protected void initView() {
        // convertSize is applied to a pixel offset from the same resource as keyHeight.
        keyWidth = ToastUtil.convertSize(this, getResources().getDimensionPixelOffset(R.dimen.y_choicequestion_width));
        keyHeight = ToastUtil.convertSize(this, getResources().getDimensionPixelOffset(R.dimen.y_choicequestion_width));
        //设置键盘字母不同字体、颜色
        setKeyLabel(key_board_2, getResources().getString(R.string.key_board_2));
        setKeyLabel(key_board_3, getResources().getString(R.string.key_board_3));
        setKeyLabel(key_board_4, getResources().getString(R.string.key_board_4));
        setKeyLabel(key_board_5, getResources().getString(R.string.key_board_5));
        setKeyLabel(key_board_6, getResources().getString(R.string.key_board_6));
        setKeyLabel(key_board_7, getResources().getString(R.string.key_board_7));
        setKeyLabel(key_board_8, getResources().getString(R.string.key_board_8));
        setKeyLabel(key_board_9, getResources().getString(R.string.key_board_9));

        // TYPE_NULL keeps the system input method from opening for the field, so text comes only
        // from the on-screen keys. Set before the watcher: setting it re-sets the text.
        edit_query.setInputType(InputType.TYPE_NULL);
        edit_query.addTextChangedListener(this);
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * An empty query shows history, and any text shows results and searches. The transaction runs
     * only when the target fragment is not already visible, but search runs on every non-empty
     * change. For example, typing three characters runs three searches with the growing query.
     */
    private void updateResultView() {
        String query = edit_query.getText().toString();
        if (TextUtils.isEmpty(query)) {
            if (!historyFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction()
                        .hide(searchFragment)
                        .show(historyFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            if (!searchFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction()
                        .show(searchFragment)
                        .hide(historyFragment)
                        .commitAllowingStateLoss();
            }
            searchFragment.search(query);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every edit, whether key, backspace, clear or delete button, comes through here, so the
     * fragment swap follows the text without a separate call.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateResultView();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick(R.id.delete)
    public void onDeleteClick(View view) {
        // setText(null) empties the field, and the watcher then brings history back.
        edit_query.setText(null);
    }

    /**
     * Styles only the first character (span 0 to 1) with its own size and colour; the rest keeps
     * the TextView defaults. onKeyBoardClick later reads the plain characters back from this text.
     */
    private void setKeyLabel(TextView textView, String title) {
        CharSequence text = SpannableBuilder.create()
                .text(title)
                .start(0)
                .end(1)
                .style()
                .textSize((int) getResources().getDimension(R.dimen.y_found_content_textsize))
                .textColor(getResources().getColor(R.color.text_primary_dark))
                .build();
        textView.setText(text);
    }



    @OnClick({
            R.id.key_board_1,
            R.id.key_board_2,
            R.id.key_board_3,
            R.id.key_board_4,
            R.id.key_board_5,
            R.id.key_board_6,
            R.id.key_board_7,
            R.id.key_board_8,
            R.id.key_board_9,
            R.id.key_board_0,
            R.id.key_board_12,
            R.id.key_board_clear

    })
    public void onKeyBoardClick(View v) {
        //隐藏软键盘
        ActivityUtil.hideSoftKeyboard(this);
        // key_board_12 removes the last character, and the length check makes it do nothing on
        // empty text. For example, "ab" becomes delete(1, 2), leaving "a".
        if (v.getId() == R.id.key_board_12) {
            if (edit_query.getText() != null && edit_query.getText().length() > 0) {
                edit_query.getText().delete(edit_query.getText().length() - 1, edit_query.getText().length());
            }
        } else if (v.getId() == R.id.key_board_1) {
            // Appending to the Editable fires the watcher like any other edit.
            edit_query.getText().append("1");
        } else if (v.getId() == R.id.key_board_0) {
            edit_query.getText().append("0");
        } else if (v.getId() == R.id.key_board_clear) {
            edit_query.setText(null);
        } else {
            // Letter keys open a popup to pick one of the key's characters
            CharPickerPopup popup = new CharPickerPopup(this, keyWidth, keyHeight);
            // Only keys 2 to 9 reach this branch, and their text is the spanned label set by
            // setKeyLabel.
            TextView key = (TextView) v;
            // Each character of the label becomes one picker item once newlines are removed. For
            // example, "a\nbc" gives the items a, b and c, so the styled first character is a
            // choice too.
            String label = key.getText().toString().replace("\n", "");
            String[] labels = new String[label.length()];
            for (int i = 0; i < label.length(); i++) {
                labels[i] = String.valueOf(label.charAt(i));
            }
            popup.setItems(labels);
            // The callback is given this activity; the popup is shown for the pressed key view.
            popup.setCallback(new KeyPopupCallback(this));
            popup.show(v);
        }
    }

    @OnFocusChange({
            R.id.key_board_1,
            R.id.key_board_2,
            R.id.key_board_3,
            R.id.key_board_4,
            R.id.key_board_5,
            R.id.key_board_6,
            R.id.key_board_7,
            R.id.key_board_8,
            R.id.key_board_9,
            R.id.key_board_0,
            R.id.key_board_12,
            R.id.key_board_clear

    })
    public void onKeyBoardFocused(View v, boolean hasFocus) {
        // Focus gain sets the flag only for the four listed keys. Any loss of focus clears it, so
        // moving to a view that is not a key also resets it.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.key_board_12:
                case R.id.key_board_3:
                case R.id.key_board_6:
                case R.id.key_board_9:
                    keyBoardFocused = true;
                    break;
                default:
                    keyBoardFocused = false;
                    break;
            }
        } else {
            keyBoardFocused = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only d-pad right from a flagged key refreshes history, and only while history is
        // showing. The key still goes to super so focus moves normally.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyBoardFocused) {
            if (historyFragment.isVisible()) {
                historyFragment.refreshAdapter();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch on the activity hides the system keyboard before normal handling.
        ActivityUtil.hideSoftKeyboard(this);
        return super.onTouchEvent(event);
    }
}
