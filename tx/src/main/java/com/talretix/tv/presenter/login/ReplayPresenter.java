/*
 * Loads replay data for a recording id, user and session from ApiService and gives the view the
 * code, the message and the full ReplayResponseTwo. The chain buffers items with
 * onBackpressureBuffer, and its Disposable is registered through addDisposable.
 */
package com.talretix.tv.presenter.login;

import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.user.ReplayContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.ReplayResponseTwo;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ReplayPresenter extends BasePresenter<ReplayContract.View2> implements ReplayContract.Presenter{

	private ApiService repository;

	@Inject
	public ReplayPresenter(ApiService repository){
		this.repository = repository;
	}

	@Override
	public void loadReplay(String liveAudiRecdId,String userId,String sessionId) {
		Disposable disposable =  repository.getReplay(liveAudiRecdId,userId,sessionId)
				.compose(RxSchedulers.<ReplayResponseTwo>ioToMain())
				.onBackpressureBuffer()
				.subscribeWith(new ProgressSubscriber(view) {
					@Override
					public void onNext(Object o) {
						// The cast is needed because the anonymous raw ProgressSubscriber declares
						// onNext with an Object parameter.
						handleResponse((ReplayResponseTwo) o);
					}

					public void handleResponse(ReplayResponseTwo response) {
						// If the view is null, the result is dropped without a callback.
						if (view != null) {
							view.onReplayInfo(response.getCode(),response.getMessage() , response);
						}
					}
				});
		addDisposable(disposable);
	}
}
