/*
 * Runs a TV search screen where an on-screen keypad fills a query box whose soft keyboard is
 * suppressed. onCreate binds the views and reads the channel id and search type from the intent.
 * initView then styles the keys and attaches the text watcher, and initData builds the presenters
 * and adapter and loads the default resource list. Every text change goes through searchByQuery. A
 * non-empty query hides the top and bottom areas and asks the search presenter for page 1; an
 * empty one shows them again and reloads the default list. Digit keys append directly, while
 * letter keys open a popup of the key's characters.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.enum_.SearchType;
import com.lanvovex.jiaxiaotong.tv.parent.ui.adapter.ResourceResultAdapter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.LoadCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.SearchCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.ActivityPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.CollectionPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.ResultSearchPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.popup.CharPickerPopup;
import com.lanvovex.jiaxiaotong.tv.parent.util.ActivityUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.SpanGridLayoutManager;
import com.lanvovex.jiaxiaotong.tv.parent.util.SpannableBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

import log.core.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the query box's TextWatcher; only onTextChanged does any work.
 */
public class PinDaoZiyuanSearchActivity extends BaseActivity implements TextWatcher, SearchKeyBoard {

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

    @BindView(R.id.mRecycleview)
    RecyclerView mRecycleview;

    @BindView(R.id.top)
    TextView top;

    @BindView(R.id.bottom)
    LinearLayout bottom;

    @BindView(R.id.empty)
    LinearLayout empty;

    ResultSearchPresenter searchPresenter;  //搜索P

    private ActivityPresenter activityPresenter;    //活动P

    ActivityPresenter typePresenter;    //活动P

    CollectionPresenter collectionPresenter;  //收藏P

    ResourceResultAdapter resultAdapter;    //结果Adapter

    List<Object> results;  //搜索结果

    String pinDaoId;   //频道id   搜索时的频道id

    private String leimuId;    //类目id

    boolean searchEnabled;
    /**
     * @note 每页显示数量
     *
     */
    int pageSize = 9;
    /**
     * @note 当前页码
     *
     */
    int pageNum = 1;
    int keyboardMode;
    SearchType searchType;

    /**
     * True after a keyword search is sent and false after the default list is reloaded, so it
     * records which of the two lists the screen is showing.
     */
    boolean searching = false;

    /**
     * Written by onKeyBoardFocused and read in onKeyDown.
     */
    private boolean digitFocused; //按钮是否选中
    /**
     * keyWidth and keyHeight come from the same dimension and are passed to each CharPickerPopup.
     */
    private int keyWidth;
    private int keyHeight;
    /**
     * @note 暂时不用
     *
     */
    private int startPage = 1;

    /**
     * The first argument, 8, is passed unchanged; the result arrives through loadCallback.
     */
    private void loadData() {
        activityPresenter.loadResources(8, searchType, LoginUtil.getUserId(this), loadCallback);
    }

    private void setKeyText(TextView view, String text) {
        // Only the span from index 0 to 1 is styled, so just the first character gets the large
        // size and white colour, and the rest keeps the view's own style.
        view.setText(SpannableBuilder.create().text(text).start(0).
                end(1).span().textSize((int) getResources().getDimension(R.dimen.be_96px)).
                textColor(getResources().getColor(R.color.white)).build());
    }

    /**
     * Built during construction with this, before onCreate runs, so it exists for the first
     * loadData.
     */
    private LoadCallback loadCallback = new LoadCallbackImpl(this);

    @Override
    protected void setupActivityComponent() {
    }

    @Override
    protected void initData() {
        searchPresenter = new ResultSearchPresenter();
        activityPresenter = new ActivityPresenter(this);

        collectionPresenter = new CollectionPresenter(this);
        typePresenter = new ActivityPresenter(this);
        results = new ArrayList<>();
        // results is handed to the adapter that the RecyclerView displays.
        resultAdapter = new ResourceResultAdapter(results);
        mRecycleview.setLayoutManager(new SpanGridLayoutManager(this, 2));
        mRecycleview.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new ResultItemClickListener(this));
        resultAdapter.setOnItemLongClickListener(new ResultItemLongClickListener(this));
        // Shows the default list first, the same call searchByQuery makes when the query becomes
        // empty.
        loadData();
    }

    /**
     * @note 是否到达底部
     *
     */
    final boolean isWithinLimit(int pageSize, int itemCount, final int startPage) {
        // Example: pageSize 9 and startPage 1 give totalPage 8, so itemCount 8 or more returns
        // true and 7 returns false. When pageSize is at most startPage, totalPage is not positive
        // and the result is always false.
        int totalPage = pageSize - startPage;
        return itemCount >= totalPage && totalPage > 0;
    }

    @Override
    protected void initView() {
        // ToastUtil.px2dp converts the pixel dimension; width and height read the same dimension,
        // so the two values are equal.
        keyWidth = ToastUtil.px2dp(this, getResources().getDimensionPixelOffset(R.dimen.be_196px));
        keyHeight = ToastUtil.px2dp(this, getResources().getDimensionPixelOffset(R.dimen.be_196px));

        setKeyText( key_board_2, getResources().getString(R.string.abc));
        setKeyText( key_board_3, getResources().getString(R.string.def));

        setKeyText(key_board_4, getResources().getString(R.string.ghi));
        setKeyText(key_board_5, getResources().getString(R.string.jkl));

        setKeyText( key_board_6, getResources().getString(R.string.mno));
        setKeyText( key_board_7, getResources().getString(R.string.pqrs));

        setKeyText( key_board_8, getResources().getString(R.string.tuv));
        setKeyText( key_board_9, getResources().getString(R.string.wxyz));

        // TYPE_NULL keeps the soft keyboard from popping up, so text arrives only through the
        // on-screen keys. It sets the text again, so the watcher comes after it (the presenters
        // it calls are made in initData).
        edit_query.setInputType(InputType.TYPE_NULL); // 禁止自动弹出软键盘

        edit_query.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every edit, including each keypad append, backspace and clear, so each change
        // starts a new search or a reload.
        searchByQuery();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * @note 根据关键字搜索
     *
     */
    private void searchByQuery() {
        String query = edit_query.getText().toString();
        if (!TextUtils.isEmpty(query)) {
            top.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
            // Each new query restarts at page 1 and asks for pageSize items.
            pageNum = 1;
            // The first argument is passed as null; results come back through searchCallback.
            searchPresenter.search(null, pinDaoId, pageNum, pageSize, query, searchCallback);
            searching = true;
        } else {
            top.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.VISIBLE);
            // An empty query, such as after clear or removing the last character, brings back the
            // default list instead of keeping the old search results.
            loadData();
            searching = false;
        }
    }

    /**
     * @note 搜索之后的回调
     *
     */
    SearchCallback searchCallback = new SearchCallbackImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks the views up in the layout, so the layout must be set first.
        setContentView(R.layout.activity_pindao_ziyuan_search);
        ButterKnife.bind(this);
        pinDaoId = getIntent().getStringExtra("pindao_id"); //频道id，搜索时的频道id
        leimuId = getIntent().getStringExtra("leimu_id"); //类目id
        // The search_type extra must be present: searchType is dereferenced in the next statement,
        // so a missing extra ends onCreate with a NullPointerException.
        searchType = (SearchType) getIntent().getSerializableExtra("search_type");
        AppLogger.debug("页面类型=" + searchType.name() + ", 类型值=" + searchType.ordinal() +
                ", value=" + searchType.getValue() + " ,mPinDaoId=" + pinDaoId);
        initView();
        initData();
    }

    @OnClick
    public void onDeleteClick(View delete) {
        // Setting null empties the box, which fires onTextChanged and so reloads the default list.
        edit_query.setText(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick
    public void onKeyBoardClick(View view) {
        // Hides any soft keyboard before the key is handled.
        ActivityUtil.hideSoftKeyboard(this);
        if (view.getId() == R.id.backspace) {
            // Removes only the last character, and does nothing when the box is empty, so no
            // change event fires in that case.
            if (edit_query.getText() != null && edit_query.getText().length() > 0)
                edit_query.getText().delete(edit_query.getText().length() - 1,
                        edit_query.getText().length());
        } else if (view.getId() == R.id.key_board_1) {
            // Digits 1 and 0 are appended directly without a popup, and each append triggers a
            // search.
            edit_query.getText().append("1");
        } else if (view.getId() == R.id.key_board_0) {
            edit_query.getText().append("0");
        } else if (view.getId() == R.id.clear) {
            edit_query.setText(null);
        } else {
            // Keys 2 to 9 reach this branch; each opens a popup sized by keyWidth and keyHeight.
            CharPickerPopup popup = new CharPickerPopup(this, keyWidth, keyHeight);
            // Newlines in the key label are dropped and each remaining character becomes one
            // option; for example a label "x\nyz" gives {"x", "y", "z"}.
            String s = ((TextView) view).getText().toString().replace("\n", "");
            String[] strings = new String[s.length()];
            for (int i = 0; i < s.length(); i++) {
                strings[i] = String.valueOf(s.charAt(i));
            }
            popup.setChars(strings);
            popup.setCallback(new CharPickerCallback(this));
            popup.show(view);
        }
    }

    @OnFocusChange
    public void onKeyBoardFocused(View view, boolean focus) {
        // Backspace and keys 3, 6 and 9 set digitFocused; focus moving to any other key, or any
        // loss of focus, clears it.
        if (focus) {
            switch (view.getId()) {
                case R.id.backspace:
                case R.id.key_board_3:
                case R.id.key_board_6:
                case R.id.key_board_9:
                    digitFocused = true;
                    break;
                default:
                    digitFocused = false;
                    break;
            }
        } else {
            digitFocused = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (digitFocused) {
            }
        }
        // Key handling is always passed on to the default implementation.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity hides the soft keyboard before the default handling.
        ActivityUtil.hideSoftKeyboard(this);
        return super.onTouchEvent(event);
    }
}
