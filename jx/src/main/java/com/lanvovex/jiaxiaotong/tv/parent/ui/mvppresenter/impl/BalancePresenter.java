/*
 * Wraps three DataRepository queries (balance, month schedule, day schedule) so that each runs off
 * the main thread and reports to a ResultCallback. They and several other presenters share the
 * static deliver, which subscribes on the io scheduler, switches to the main thread and forwards
 * the answer or the error.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.WoDeKeBiaoDianShiBanDayResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.WoDeKeBiaoDianShiBanMonthResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.YuEResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.repository.DataRepository;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The user's wallet and day schedule, each answered to the callback handed in.
 */
public class BalancePresenter {

    /**
     * Fetched once, when the presenter is made, from the application's data manager, so the
     * application instance must already exist.
     */
    private final DataRepository repository = TalretixApplication.getInstance().getDataManager();

    /** The balance of the user that token names, as of the day given. */
    public void queryBalance(ResultCallback<YuEResult> callback, String token, String date, String studentId,
                             String schoolId, String userType) {
        // The Subscription that deliver returns is not kept here, so the caller has no handle to
        // stop these requests.
        deliver(repository.queryBalance(token, date, studentId, schoolId, userType), callback);
    }

    public void loadMonthSchedule(ResultCallback<WoDeKeBiaoDianShiBanMonthResult> callback, String userId, String month) {
        deliver(repository.loadMonthSchedule(userId, month), callback);
    }

    public void loadDaySchedule(ResultCallback<WoDeKeBiaoDianShiBanDayResult> callback, String userId, String date,
                                String deptId, String type, String roleId) {
        deliver(repository.loadDaySchedule(userId, date, deptId, type, roleId), callback);
    }

    /** Runs call on the io scheduler and answers callback on the main thread. */
    public static <T> Subscription deliver(Observable<T> call, final ResultCallback<T> callback) {
        // Returning the Subscription lets a caller unsubscribe, as LivingPresenterImpl does to
        // drop a superseded request; after that neither callback method is called. Completion is
        // not forwarded, so an Observable that completes without emitting calls neither onResult
        // nor onError.
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T result) {
                        callback.onResult(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        callback.onError(e);
                    }
                });
    }
}
