/*
 * Serves the personal page through a PersonalView: checkVersion sends the app's version to the
 * server and shows the answer, and queryBalance fetches the signed-in user's balance. Both go
 * through BalancePresenter.deliver, so the requests run on the io scheduler and the view is called
 * on the main thread.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.CheckVersionResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.PersonalView;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.YuEResult;
import com.lanvovex.jiaxiaotong.tv.parent.util.LoginUtil;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.util.AppInfoUtil;

/**
 * Asks the server whether a newer app version exists and shows the answer.
 */
public class CommentPresenter {

    private final PersonalView view;

    public CommentPresenter(PersonalView view) {
        this.view = view;
    }

    public void checkVersion() {
        // Element 1 of AppInfoUtil.getInfo() is cast to String and sent as the version; any other
        // type there throws ClassCastException before a request is made.
        String version = (String) AppInfoUtil.getInfo()[1];
        BalancePresenter.deliver(TalretixApplication.getInstance().getDataManager().checkVersion(version),
                new ResultCallback<CheckVersionResult>() {
                    @Override
                    public void onResult(CheckVersionResult result) {
                        // Only a successful answer reaches the view; an unsuccessful answer and a
                        // failed request (the empty onError) leave the screen as it was.
                        if (result.isSucceed()) {
                            view.showVersionCheckResult(result);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    /** The user's balance, to the view's showBalance (jx14: the market resource's payment). */
    public void queryBalance() {
        String userId = LoginUtil.getUserId(TalretixApplication.getInstance());
        // Only the user id is filled in; the other four arguments are passed as null.
        BalancePresenter.deliver(TalretixApplication.getInstance().getDataManager().queryBalance(userId, null, null, null, null),
                new ResultCallback<YuEResult>() {
                    @Override
                    public void onResult(YuEResult result) {
                        view.showBalance(result);
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onPayError(error);
                    }
                });
    }
}
