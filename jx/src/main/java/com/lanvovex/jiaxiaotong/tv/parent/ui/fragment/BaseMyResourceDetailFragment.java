/*
 * Acts as the view for a resource presenter and turns every callback into a toast. onAttach stores
 * the host activity, and onCreate builds the presenter around this fragment. Subclasses then call
 * fetchData to pass on an id, action type and remark. The presenter answers through
 * showUpdateResult or one of the error callbacks, and each of these toasts the message from the
 * result or the Throwable.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.lanvovex.jiaxiaotong.tv.parent.base.BaseFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mode.GengXinWoDeZiYuanResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ErrorCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.MyResourcePresenter;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.MyResourceView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl.MyResourcePresenterImpl;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

/**
 * Shows presenter results and every kind of error as a toast; the loading hooks do nothing.
 */
public class BaseMyResourceDetailFragment extends BaseFragment
        implements MyResourceView {

    /**
     * Null until onAttach runs; every toast uses it as the context.
     */
    Activity activity;
    MyResourcePresenter presenter;

    @Override
    public void showUpdateResult(GengXinWoDeZiYuanResult updateResultBean) {
        // Uses the activity stored in onAttach.
        ToastUtil.showToast(activity, updateResultBean.getMessage());
    }

    /**
     * Valid only after onCreate, which creates the presenter.
     */
    protected void fetchData(String id, String action_type, String action_remark) {
        presenter.fetchData(id, action_type, action_remark);
    }

    @Override
    public void showError(Throwable error) {
        ToastUtil.showToast(activity, error.getMessage());
    }

    @Override
    public void showErrorWithTag(Throwable error, String tag) {
        // The tag is ignored, so the toast matches the one from showError.
        ToastUtil.showToast(activity, error.getMessage());
    }

    @Override
    public void showErrorWithTag(Throwable error, String tag, ErrorCallback handler) {
        // Neither the tag nor the handler is used, so the handler is never called from here.
        ToastUtil.showToast(activity, error.getMessage());
    }

    @Override
    public void showLoading(boolean isActive) {
    }

    @Override
    public void showFailure(Throwable error) {
        ToastUtil.showToast(activity, error.getMessage());
    }

    /** The loading hooks show nothing, so no loading indicator is ever up. */
    protected boolean isLoadingShown() {
        return false;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passing this makes the fragment the view that receives the presenter's results and
        // errors.
        presenter = new MyResourcePresenterImpl(this);
    }
}
