/*
 * Detail screen for one resource: it reads the resource entity from the intent, picks a layout by
 * resource type, asks a presenter for the detail, and in loadResourceDetail parses the returned
 * JSON by type into a left index fragment and a right content fragment. The left panel slides out
 * and back through FocusHelper.slideView, triggered by the menu key, D-pad keys, the toggle view
 * handler and RemoteKeyEvent posts on EventBus. The currentContentFragment field, set during
 * loading, decides the type-specific key and slide behaviour. onCreate registers with EventBus and
 * the background service manager, and onDestroy cancels the request and undoes both registrations.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.log.AppLogger;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.data.RequestSubscription;
import com.lanvovex.jiaxiaotong.tv.parent.data.event.RemoteKeyEvent;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyJiaoAnResourceDetailResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyResourceResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyShiJuanResourceDetailResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyShiPinResourceDetailResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyShiTiResourceDetailResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.MyXueXidanResourceDetailResult;
import com.lanvovex.jiaxiaotong.tv.parent.service.BackgroundServiceManager;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.MyJiaoAnContentFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.MyKeJianContentFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.MyResourceIndexFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.MyShiJuanContentFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.MyShiPinResourceContentFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.MyShiTiContentFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.MyXueXiDanContentFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.OnJiaoAnContentListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.OnKeJianContentListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.OnResourceIndexListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.OnResourcePlayListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.OnShiPinContentListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.OnShiTiInteractionListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.OnXueXiDanContentListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.ShiJuanInteractionListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ErrorCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResourceDetailView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.ResourceDetailPresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.jlatexmath.JLatexMathManager;
import com.lanvovex.jiaxiaotong.tv.parent.util.FocusHelper;
import com.lanvovex.jiaxiaotong.tv.parent.util.ListUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.ResourceTypeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源的详情页
 */
public class MyResourceDetailActivity extends BaseActivity implements OnJiaoAnContentListener,
        OnKeJianContentListener, OnResourceIndexListener, ShiJuanInteractionListener, OnResourcePlayListener, OnShiTiInteractionListener, OnXueXiDanContentListener, OnShiPinContentListener, ResourceDetailView {

    /**
     * Holds the target state: slideLeftPanel updates it before its animation starts, so while the
     * panel is moving it already reports the destination.
     */
    boolean leftPanelVisible = true;
    @BindView(R.id.rootview)
    LinearLayout rootview;
    @BindView(R.id.fragment_left)
    FrameLayout fragment_left;
    @BindView(R.id.ll_divider)
    LinearLayout ll_divider;
    @BindView(R.id.iv_divider)
    ImageView iv_divider;
    @BindView(R.id.fragment_right)
    FrameLayout fragment_right;
    /**
     * Both listeners are created in initData and passed to every slide, so a slide before initData
     * would receive nulls.
     */
    private ValueAnimator.AnimatorUpdateListener widthUpdateListener;
    private Animator.AnimatorListener animatorListener;

    /**
     * Set only by loadResourceDetail; until then onKeyDown falls through to its general left/right
     * branch.
     */
    private Fragment currentContentFragment = null;

    private RequestSubscription resourceRequest;
    /**
     * True only while the index pager reports page 0, through onPageSelected; it narrows which
     * D-pad keys slide the panel for the test-paper content.
     */
    private boolean leftFragmentEnabled = true;
    MyResourceResult.MyResourceEntity resourceEntity;

    private void slideLeftPanel(boolean toShow) {
        leftPanelVisible = toShow;
        // Read when the call is made, so before layout the width is 0 and both ends of the slide
        // are 0. For a 300 px panel, hiding runs from 0 to -300 and showing runs from -300 to 0.
        float panelWidth = fragment_left.getWidth();

        if (toShow == false) {
            FocusHelper.slideView(fragment_left, 200, 0, panelWidth * (-1), animatorListener, widthUpdateListener);
            // Hiding lets the content react: a test paper starts its current page and a study
            // sheet gets onPanelHidden; showing notifies neither.
            if (currentContentFragment instanceof MyShiJuanContentFragment) {
                ((MyShiJuanContentFragment) currentContentFragment).startCurrentPage();
            } else if ((currentContentFragment instanceof MyXueXiDanContentFragment)) {
                ((MyXueXiDanContentFragment) currentContentFragment).onPanelHidden();
            }
        } else {
            FocusHelper.slideView(fragment_left, 200, panelWidth * (-1), 0, animatorListener, widthUpdateListener);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The extra must be present, because the next line dereferences the entity.
        resourceEntity = (MyResourceResult.MyResourceEntity) getIntent().getSerializableExtra("args_resource_detail");
        int resourceType = resourceEntity.getZiYuanLeiXing();
        // Test questions get the simpler layout, but because the binder looks up every view as
        // required, that layout must still contain all five bound ids.
        if (ResourceTypeUtils.isShiTi(resourceType)) {
            setContentView(R.layout.activity_simple_resource_detail);
        } else {
            setContentView(R.layout.activity_resource_detail);
        }
        // Binding must follow setContentView, since the views are looked up in the layout that was
        // just set.
        ButterKnife.bind(this);
        initListener();
        // Creates the animation listeners before any request is sent.
        initData();
        ResourceDetailPresenter presenter = new ResourceDetailPresenter(this);
        String resourceId = resourceEntity.getWoDeZiYuanId();
        // The subscription is kept so that onDestroy can cancel it.
        resourceRequest = presenter.requestResourceDetail(resourceType, LoginUtil.getUserId(MyResourceDetailActivity.this), resourceId);
        BackgroundServiceManager.getInstance().register(getApplicationContext());
    }

    @Override
    protected void setupActivityComponent() {

    }

    @Override
    protected void initData() {
        widthUpdateListener = new WidthUpdateListenerImpl(this);
        animatorListener = new AnimatorListenerImpl(this);
    }

    public void onToggleHide(View v) {
        slideLeftPanel(!leftPanelVisible);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarding the cancel keeps a failure there from skipping the cleanup that follows.
        try {
            if (resourceRequest != null) {
                resourceRequest.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Releases the image bitmap pool and the LaTeX renderer, then undoes the EventBus and
        // background-service registrations made in onCreate.
        Glide.get(this).getBitmapPool().clearMemory();
        JLatexMathManager.getInstance().release();
        fixInputMethodManagerLeak(this);
        EventBus.getDefault().unregister(this);
        BackgroundServiceManager.getInstance().unregister(getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Parses data according to resourceType and builds the left index fragment and the right
     * content fragment. Only the first list entry is used. A failed or empty result, or an
     * unmatched type, shows the empty state instead of the transaction below.
     */
    @Override
    public void loadResourceDetail(int resourceType, String data) {
        // Only leftFragment is local. currentContentFragment is a field, so a value from an
        // earlier call survives a call that builds nothing, but the null check at the end still
        // stops that case because leftFragment stays null.
        Fragment leftFragment = null;
        // Lesson plans and courseware both parse into MyJiaoAnResourceDetailResult and differ only
        // in their content fragment and in the debug log.
        if (ResourceTypeUtils.isJiaoAn(resourceType)) { // 如果为教案
            MyJiaoAnResourceDetailResult result = JSON.parseObject(data, MyJiaoAnResourceDetailResult.class);
            if (!result.isSucceed() || ListUtil.isEmpty(result.getList())) {
                leftFragment = null;
            } else {
                MyJiaoAnResourceDetailResult.MyJiaoAnResourceDetailEntity entity
                        = result.getList().get(0);
                // The requested type is stamped onto the entity before the index fragment is built
                // from it.
                entity.setZiYuanLeiXing(resourceType);
                AppLogger.debug(entity.toString());
                leftFragment = MyResourceIndexFragment.newInstance(entity);
                currentContentFragment = MyJiaoAnContentFragment.newInstance(result);
            }
        } else if (ResourceTypeUtils.isKeJian(resourceType)) {
            MyJiaoAnResourceDetailResult result = JSON.parseObject(data, MyJiaoAnResourceDetailResult.class);
            if (!result.isSucceed() || ListUtil.isEmpty(result.getList())) {
                leftFragment = null;
            } else {
                MyJiaoAnResourceDetailResult.MyJiaoAnResourceDetailEntity entity
                        = result.getList().get(0);
                entity.setZiYuanLeiXing(resourceType);
                leftFragment = MyResourceIndexFragment.newInstance(entity);
                currentContentFragment = MyKeJianContentFragment.newInstance(result);
            }
        } else if (ResourceTypeUtils.isShiPin(resourceType)) {
            MyShiPinResourceDetailResult result = JSON.parseObject(data, MyShiPinResourceDetailResult.class);
            if (!result.isSucceed() || ListUtil.isEmpty(result.getList())) {
                leftFragment = null;
            } else {
                MyShiPinResourceDetailResult.MyShiPinResourceDetailEntity entity
                        = result.getList().get(0);
                entity.setZiYuanLeiXing(resourceType);
                leftFragment = MyResourceIndexFragment.newInstance(entity);
                // From this branch on, the content fragment takes the resource id from the
                // intent's entity, not from the parsed one.
                currentContentFragment = MyShiPinResourceContentFragment.newInstance(result, resourceEntity.getWoDeZiYuanId());
            }
        } else if (ResourceTypeUtils.isShiTi(resourceType)) {
            MyShiTiResourceDetailResult result = JSON.parseObject(data, MyShiTiResourceDetailResult.class);
            if (!result.isSucceed() || ListUtil.isEmpty(result.getList())) {
                leftFragment = null;
            } else {
                MyShiTiResourceDetailResult.MyShiTiResourceDetailEntity entity
                        = result.getList().get(0);
                entity.setZiYuanLeiXing(resourceType);
                leftFragment = MyResourceIndexFragment.newInstance(entity);
                currentContentFragment = MyShiTiContentFragment.newInstance(result, resourceEntity.getWoDeZiYuanId());
                // Test questions hide the divider and the left container, so only the content is
                // visible; onKeyDown also leaves keys unhandled for this content.
                iv_divider.setVisibility(View.GONE);
                fragment_left.setVisibility(View.GONE);
            }
        } else if (ResourceTypeUtils.isShiJuan(resourceType)) {
            // This type is parsed with org.json through its own parseObject rather than fastjson.
            // On a JSONException the trace is printed and leftFragment stays null.
            MyShiJuanResourceDetailResult result = new MyShiJuanResourceDetailResult();
            try {
                JSONObject jsonObject = new JSONObject(data);
                result.parseObject(jsonObject);
                if (!result.isSucceed() || ListUtil.isEmpty(result.getList())) {
                    leftFragment = null;
                } else {
                    MyShiJuanResourceDetailResult.MyShiJuanResourceDetailEntity entity
                            = result.getList().get(0);
                    entity.setZiYuanLeiXing(resourceType);
                    //publicType: 原创或推送为0，其余为1
                    int conPublicType = 0;
                    // Compared against getZiYuanLaiYuan. Any other value, null included, gives 1.
                    if ("原创".equals(entity.getZiYuanLaiYuan()) || "推送".equals(entity.getZiYuanLaiYuan())) {
                        conPublicType = 0;
                    } else {
                        conPublicType = 1;
                    }
                    // The query values are appended as they are. For example, a base address B, id
                    // 12, a source of 原创 and user 7 give B?id=12&publicType=0&userId=7.
                    leftFragment = MyResourceIndexFragment.newInstance(entity, result.getErWeiMaURL() +
                            "?id=" + entity.getWoDeZiYuanId() + "&publicType=" + conPublicType + "&userId=" + LoginUtil.getUserId(MyResourceDetailActivity.this));
                    currentContentFragment = MyShiJuanContentFragment.newInstance(result, resourceEntity.getWoDeZiYuanId());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (ResourceTypeUtils.isXueXiDan(resourceType)) {
            MyXueXidanResourceDetailResult result = JSON.parseObject(data, MyXueXidanResourceDetailResult.class);
            if (!result.isSucceed() || ListUtil.isEmpty(result.getList())) {
                leftFragment = null;
            } else {
                MyXueXidanResourceDetailResult.MyXueXiDanResourceDetailEntity entity
                        = result.getList().get(0);
                entity.setZiYuanLeiXing(resourceType);
                leftFragment = MyResourceIndexFragment.newInstance(entity);
                // Study sheets pass the single entity to the content fragment rather than the
                // whole result.
                currentContentFragment = MyXueXiDanContentFragment.newInstance(entity, resourceEntity.getWoDeZiYuanId());
            }
        }

        // Both fragments are required. A null from any branch, including an unmatched type, ends
        // here.
        if (leftFragment == null || currentContentFragment == null) {
            showEmpty(true);
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Both containers are replaced in one transaction, and commitAllowingStateLoss lets the
        // commit go through even after the activity state has been saved, at the cost of that
        // change not being saved.
        transaction.replace(R.id.fragment_left, leftFragment);
        transaction.replace(R.id.fragment_right, currentContentFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRetryableError(Throwable throwable, String msg, ErrorCallback callback) {

    }

    @Override
    public void showEmpty(boolean empty) {

    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void onRequestError(Throwable t, String message) {

    }

    @Override
    public void onSaveFailed(Throwable throwable) {

    }

    @Override
    public void onSubmitFailed(Throwable t) {

    }

    @Override
    public void onDeleteFailed(Throwable t) {

    }

    @Override
    public void onUpdateFailed(Throwable t) {

    }

    @Override
    public void onRequestFailed(Throwable t) {

    }

    @Override
    public void onLoadFailed(Throwable t) {

    }

    @Override
    public void onLoadSucceeded(String response) {

    }

    @Override
    public void onSaveSucceeded(String response) {

    }

    @Override
    public void onSubmitSucceeded(String response) {

    }

    @Override
    public void onDeleteSucceeded(String response) {

    }

    @Override
    public void onUpdateSucceeded(String response) {

    }

    @Override
    public void onResourceDetailFailed(int responseCode, Throwable t) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only page 0 of the index keeps the narrower key mapping that the test-paper branch of
        // onKeyDown uses.
        leftFragmentEnabled = (position == 0);
    }

    @Override
    public void refreshShiJuanContent() {
        // Has an effect only when the content is a test paper; for any other content it does
        // nothing.
        if (currentContentFragment instanceof MyShiJuanContentFragment) {
            ((MyShiJuanContentFragment) currentContentFragment).stopPlayback();
        }
    }

    @Subscribe
    public void onEvent(RemoteKeyEvent event) {
        // Events are matched by class name, so only events addressed to this activity class act.
        // They can only hide the panel, with the right key while it is visible.
        if (event.targetClass.getName().equals(this.getClass().getName())) {
            if (leftPanelVisible && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                slideLeftPanel(false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 右侧为试题时不拦截按键
        if (currentContentFragment instanceof MyShiTiContentFragment) {
            return super.onKeyDown(keyCode, event);
        }
        // Apart from test questions, the menu key always toggles the panel and is consumed.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            slideLeftPanel(!leftPanelVisible);
            return true;
        } else if (currentContentFragment instanceof MyShiJuanContentFragment) {
            MyShiJuanContentFragment shiJuanContentFragment = (MyShiJuanContentFragment) currentContentFragment;
            // The test paper gets the key first; if it consumes the key, no panel slide happens.
            if (shiJuanContentFragment.handleKeyEvent(keyCode, event)) return true;

            if (leftPanelVisible) {
                if (leftFragmentEnabled) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        slideLeftPanel(false);
                        return true;
                    }
                } else {
                    // Away from index page 0, either horizontal key hides the visible panel.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        slideLeftPanel(false);
                        return true;
                    }
                }
            } else {
                // Once hidden, the left key brings the panel back only when the index is on page
                // 0.
                if (leftFragmentEnabled) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        slideLeftPanel(true);
                        return true;
                    }
                }
            }
        } else {
            // Every other content type uses a plain mapping: right hides a visible panel and left
            // shows a hidden one.
            if (leftPanelVisible) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    slideLeftPanel(false);
                    return true;
                }
            } else {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    slideLeftPanel(true);
                    return true;
                }
            }
        }

        // Keys not consumed above, such as back, go to the default activity handling.
        return super.onKeyDown(keyCode, event);
    }

    public boolean isLeftPanelVisible() {
        // Reports the state set at the start of the last slide, not where the animation currently
        // is.
        return leftPanelVisible;
    }
}
