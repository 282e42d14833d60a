/*
 * Shows a single ViewHistoryFragment in R.id.content with a clear button above it. Clicking the
 * button finishes the screen once setClearAsBack has relabelled it; otherwise it opens a
 * confirmation dialog whose ClearDialogListener is built on this activity. The fragment reports
 * through setCanFocusClear whether the button may take focus, and onKeyDown uses that flag to move
 * focus up to it. The fragment's tag is saved with the instance state, so a recreated activity
 * finds the restored fragment rather than adding another.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.AlertDialogBuilder;
import com.lanvovex.jiaxiaotong.tv.parent.ui.dialog.ClearDialog;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.HistoryListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.ViewHistoryFragment;

public class ViewHistoryLeanbackActivity extends BaseActivity implements HistoryListener{

    private static final String FRAGMENT_TAG = ViewHistoryFragment.class.getName();

    @BindView(R.id.clear)
    Button clear;
    ViewHistoryFragment historyFragment;
    private FragmentManager fragmentManager;
    private ClearDialog clearDialog;
    /**
     * This flag is set through setCanFocusClear; while it is false, DPAD_UP does not pull focus to
     * the clear button.
     */
    private boolean canFocusClear;

    @OnClick
    void onClearClick(View view) {

        // The label check ties behaviour to setClearAsBack: after that call the button closes the
        // screen instead of offering to clear.
        if("返回".equals(((Button)view).getText())) {
            this.finish();
        } else {
            // The dialog is built once and reused; onDestroy dismisses it.
            if (clearDialog == null) {
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(ViewHistoryLeanbackActivity.this);
                clearDialog = alertDialogBuilder.setMessage(R.string.clear_tip).setListener(new ClearDialogListener(ViewHistoryLeanbackActivity.this)).create();
            }
            clearDialog.show();
        }
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_history_leanback);
        ButterKnife.bind(this);
        initView();

        fragmentManager = getSupportFragmentManager();

        // After recreation the manager has already restored the fragment, so it is looked up under
        // the saved tag and shown rather than added a second time.
        if (savedInstanceState != null) {
            String fragmentTag = savedInstanceState.getString("Viewhistory_tags");
            if (fragmentTag != null) {
                historyFragment = (ViewHistoryFragment) fragmentManager.findFragmentByTag(fragmentTag);
            }
            showHistoryFragment();
        } else {
            addHistoryFragment();
        }
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps the dialog's window from outliving the activity.
        if (clearDialog != null) {
            clearDialog.dismiss();
        }
        clearDialog = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // The saved tag is the constant FRAGMENT_TAG, the same one addHistoryFragment registers
        // the fragment under.
        String fragmentTag = FRAGMENT_TAG;
        outState.putString("Viewhistory_tags", fragmentTag);
        super.onSaveInstanceState(outState);
    }

    private void addHistoryFragment() {

        historyFragment = ViewHistoryFragment.newInstance();
        fragmentManager
                .beginTransaction()
                .add(R.id.content, historyFragment, FRAGMENT_TAG)
                .show(historyFragment)
                .commit();
    }

    private void showHistoryFragment() {

        fragmentManager
                .beginTransaction()
                .show(historyFragment)
                .commit();
    }

    public void setClearAsBack() {

        clear.setText("返回");
    }

    @Override
    public void setCanFocusClear(boolean can) {

        canFocusClear = can;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // DPAD_UP only tries to focus the clear button; the event still reaches super either way.
        if(keyCode == KeyEvent.KEYCODE_DPAD_UP) {

            focusClearButton();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void focusClearButton() {

        if(canFocusClear) {

            clear.requestFocus();
        }
    }
}
