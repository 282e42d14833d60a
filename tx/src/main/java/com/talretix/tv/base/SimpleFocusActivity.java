/*
 * Activity base for focus-driven screens, separate from SimpleActivity. onCreate inflates and
 * binds the layout, calls initViews, registers with App, installs a focus highlighter and then
 * calls initData. A global focus listener on the window moves a white border and shadow to each
 * newly focused view. The highlight is hidden when focus is lost or lands on a ScrollView.
 * onDestroy unregisters from App and unbinds.
 */
package com.talretix.tv.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talretix.tv.app.App;
import com.talretix.tv.widget.focus.FocusHighlighter;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class SimpleFocusActivity extends SupportActivity {

    private Unbinder unbinder;
    protected Activity activity;
    private FocusHighlighter focusManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        unbinder = ButterKnife.bind(this);
        this.activity = this;

        // initViews is a no-op hook that runs after binding, so overrides can use bound views.
        initViews();

        App.getInstance().addActivity(this);

        // The highlighter is installed after initViews, so views set up there are already in the
        // tree when focus changes are reported.
        initFocusManager();

        initData();

    }

    private void initFocusManager() {
        // The guard keeps one highlighter per activity, although the listener below is added on
        // every call.
        if (focusManager == null) {
            focusManager = new FocusHighlighter.FocusHighlighterBuilder()
                    .asColor()
                    .borderColor(getResources().getColor(android.R.color.white))
                    .borderWidth(1, 2)
                    .shadowColor(getResources().getColor(android.R.color.white))
                    .shadowWidth(1, 18)
                    .build(this);
        }

        //获得视图树对象，监听焦点改变
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                // Null focus or a ScrollView hides the highlight instead of framing it.
                if (newFocus != null && !(newFocus instanceof ScrollView)) {
                    // Every focused view gets the same options, so changing them here changes the
                    // effect on all screens built on this base.
                    focusManager.onFocus(newFocus, FocusHighlighter.Options.create(1.1f, 1.1f, 10));
                } else {
                    focusManager.setVisible(false);
                }
            }
        });
    }

    protected void initViews() {
    }

    /**
     * 获取布局文件
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first here, the opposite of SimpleActivity, so removal from App and
        // unbinding follow the framework teardown.
        super.onDestroy();

        App.getInstance().removeActivity(this);
        unbinder.unbind();

    }
}
