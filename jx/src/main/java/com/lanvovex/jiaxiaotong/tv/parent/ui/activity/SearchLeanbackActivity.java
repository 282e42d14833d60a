/*
 * Runs a TV search screen driven by an on-screen key pad rather than the system keyboard. Digit,
 * clear and backspace keys edit the query field directly. Each letter key opens a CharPickerPopup
 * listing its characters, with a KeyBoardPopupListener built on this activity as its selection
 * listener. Every text change runs switchFragments, which shows the history fragment while the
 * query is empty and otherwise shows the result fragment and submits the whole query to it. Focus
 * on a right-column key sets a flag, so DPAD_RIGHT hands focus to whichever fragment is visible.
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
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.SearchCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.SearchHistoryFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.SearchLeanbackFragment;
import com.lanvovex.jiaxiaotong.tv.parent.util.ActivityUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.SpannableBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import log.core.AppLogger;

public class SearchLeanbackActivity extends BaseActivity implements TextWatcher, SearchCallback, SearchKeyBoard {

    @BindView(R.id.edit_query)
    EditText edit_query;
    @BindView(R.id.search)
    ImageButton search;
    @BindView(R.id.delete)
    ImageButton delete;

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
     * Both fragments live in R.id.content, tagged with their class names; switchFragments toggles
     * them so one is shown while the other is hidden.
     */
    private SearchLeanbackFragment resultFragment;
    private SearchHistoryFragment historyFragment;
    /**
     * pindaoId and leimuId are raw intent extras, passed unchanged to
     * SearchLeanbackFragment.newInstance.
     */
    private String pindaoId;
    private String leimuId;
    private SearchType searchType;

    /**
     * Width and height are computed from the same dimension resource, so the picker popup is
     * square.
     */
    private int popupWidth;
    private int popupHeight;

    private boolean keyBoardFocused;

    @Override
    protected void initData() {
        // On recreation the fragment manager restores its fragments, so they are looked up by tag
        // first. They are reused only when both are found; adding fresh ones on top would put
        // duplicates in R.id.content.
        resultFragment = (SearchLeanbackFragment) getSupportFragmentManager()
                .findFragmentByTag(SearchLeanbackFragment.class.getName());
        historyFragment = (SearchHistoryFragment) getSupportFragmentManager()
                .findFragmentByTag(SearchHistoryFragment.class.getName());
        if (resultFragment != null && historyFragment != null) {
            return;
        }
        resultFragment = SearchLeanbackFragment.newInstance(searchType, null, pindaoId, leimuId);
        historyFragment = SearchHistoryFragment.newInstance(searchType);
        // Starts with history shown and results hidden, matching the empty query;
        // commitAllowingStateLoss lets the commit proceed even after state has been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content, resultFragment, resultFragment.getClass().getName())
                .add(R.id.content, historyFragment, historyFragment.getClass().getName())
                .show(historyFragment)
                .hide(resultFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initView() {
        popupWidth = ToastUtil.convertDimension(this, getResources().getDimensionPixelOffset(R.dimen.dp_120));
        popupHeight = ToastUtil.convertDimension(this, getResources().getDimensionPixelOffset(R.dimen.dp_120));
        // Each letter key's label comes from a string resource, and onKeyBoardClick reads this
        // text back to build the popup choices, so these resources define what each key can type.
        styleKeyText(key_board_2, getResources().getString(R.string.abc));
        styleKeyText(key_board_3, getResources().getString(R.string.def));
        styleKeyText(key_board_4, getResources().getString(R.string.ghi));
        styleKeyText(key_board_5, getResources().getString(R.string.jkl));
        styleKeyText(key_board_6, getResources().getString(R.string.mno));
        styleKeyText(key_board_7, getResources().getString(R.string.pqrs));
        styleKeyText(key_board_8, getResources().getString(R.string.tuv));
        styleKeyText(key_board_9, getResources().getString(R.string.wxyz));
        edit_query.addTextChangedListener(this);
        // TYPE_NULL gives the field no input-method content type, leaving the on-screen keys as
        // the intended way to enter text.
        edit_query.setInputType(InputType.TYPE_NULL);
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_leanback);
        ButterKnife.bind(this);

        // The extras are read before initView and initData because initData hands searchType,
        // pindaoId and leimuId to the result fragment.
        pindaoId = getIntent().getStringExtra("pindao_id");
        leimuId = getIntent().getStringExtra("leimu_id");
        searchType = (SearchType) getIntent().getSerializableExtra("search_type");
        AppLogger.log("页面类型=" + searchType.name() + ", 类型值=" + searchType.ordinal() + ", value=" + searchType.getValue() + " ,mPinDaoId=" + pindaoId);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick
    public void onKeyBoardClick(View key) {

        // Any open system keyboard is dismissed first so it cannot cover the on-screen pad.
        ActivityUtil.hideSoftKeyboard(SearchLeanbackActivity.this);

        if (key.getId() == R.id.key_board_clear) {
            // An empty field sends onTextChanged down the history branch of switchFragments.
            edit_query.setText(null);
        } else if(key.getId() == R.id.key_board_backspace) {
            // The length check makes backspace a no-op on an empty field; otherwise only the last
            // character goes, so "ab" becomes "a".
            if (edit_query.getText() != null && edit_query.getText().length() > 0) {
                edit_query.getText().delete(edit_query.getText().length() - 1, edit_query.getText().length());
            }
        } else if(key.getId() == R.id.key_board_0) {
            // Appending to the Editable fires the TextWatcher just as typed input would, so each
            // key press re-runs switchFragments.
            edit_query.getText().append("0");
        } else if(key.getId() == R.id.key_board_1) {
            edit_query.getText().append("1");
        } else {

            // Letter keys: let the user pick one of the key's characters from a popup
            CharPickerPopup popup = new CharPickerPopup( this, popupWidth, popupHeight);
            // Newlines in the key label are dropped and each remaining character becomes one
            // choice, so a label "A\nBC" yields the three choices "A", "B" and "C".
            String text = ((TextView)key).getText().toString().replace("\n", "");
            String[] keys = new String[text.length()];
            for(int index =0; index < text.length(); index++) {
                keys[index] = String.valueOf(text.charAt(index));
            }
            popup.setChars(keys);
            popup.setOnCharSelectedListener(new KeyBoardPopupListener(SearchLeanbackActivity.this));
            popup.showAt(key);
        }
    }

    /**
     * The span bounds 0 to 1 cover only the first character of keyText; its size and colour come
     * from the sp_13 and _D2D2D2 resources.
     */
    private void styleKeyText(TextView key, String keyText) {
        SpannableBuilder spannableBuilder = SpannableBuilder.create()
                .append(keyText)
                .setSpanStart(0)
                .setSpanEnd(1)
                .applySpan()
                .setTextSize((int) getResources().getDimension(R.dimen.sp_13))
                .setTextColor(getResources().getColor(R.color._D2D2D2));
        key.setText(spannableBuilder.build());
    }

    @OnClick
    public void onDeleteClick(View click) {

        // This has the same effect as the pad's clear key: the empty query switches the view back
        // to history.
        edit_query.setText(null);
    }

    @OnFocusChange
    public void onKeyBoardFocused(View key, boolean focus) {

        // Keys in the right-hand column let DPAD_RIGHT move focus into the fragment
        if (focus) {
            // Losing focus, or focusing any key other than these four, clears the flag.
            if (key.getId() == R.id.key_board_backspace ||
                    key.getId() == R.id.key_board_3 ||
                    key.getId() == R.id.key_board_6 ||
                    key.getId() == R.id.key_board_9) {
                keyBoardFocused = true;
            } else {
                keyBoardFocused = false;
            }
        } else {
            keyBoardFocused = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // DPAD_RIGHT from the right edge moves focus into the visible fragment, and history wins
        // when it is showing; the event is still passed to super in every case.
        if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyBoardFocused) {
            if(historyFragment.isVisible()) {
                historyFragment.restoreFocus();
            } else {
                if(resultFragment.isVisible()) {
                    resultFragment.requestFirstVisibleFocus();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        // This runs on every edit, so each keystroke resubmits the full query.
        switchFragments();
    }

    private void switchFragments() {

        String key = edit_query.getText().toString();
        // An empty or null query means history. The visibility checks skip any transaction that
        // would change nothing.
        if (TextUtils.isEmpty(key)) {
            if (!historyFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction()
                        .hide(resultFragment)
                        .show(historyFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            if (!resultFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction()
                        .show(resultFragment)
                        .hide(historyFragment)
                        .commitAllowingStateLoss();
            }
            // MY_RESOURCE and PINDAO_RESOURCE both use submitSearch; every other search type goes
            // through submitSearchFromInput.
            if(searchType == SearchType.MY_RESOURCE){
                resultFragment.submitSearch(key);
            }else if(searchType == SearchType.PINDAO_RESOURCE){
                resultFragment.submitSearch(key);
            }else{
                resultFragment.submitSearchFromInput(key);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The SearchCallback notifications are accepted here but not acted on.
     */
    @Override
    public void onSearchLoading(boolean searching) {

    }

    @Override
    public void onSearch(String query, int status, int size) {

    }

    public void onItemChosen(View view, Integer integer) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity, because no child view consumed them, also dismiss the
        // system keyboard.
        ActivityUtil.hideSoftKeyboard(SearchLeanbackActivity.this);
        return super.onTouchEvent(event);
    }
}
