/*
 * Loads a MechanismBean for a channel, user and session from ApiService and passes the bean's
 * code, its getMsg() text and the whole bean to the view. The Disposable is registered with
 * addDisposable.
 */
package com.talretix.tv.presenter.login;

import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.user.MechanismContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.MechanismBean;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MechanismPresenter extends BasePresenter<MechanismContract.View2> implements MechanismContract.Presenter{


	private ApiService repository;

	@Inject
	public MechanismPresenter(ApiService repository){
		this.repository = repository;
	}

	@Override
	public void loadMechanism(String channelId,String userId,String sessionId) {
		Disposable disposable =  repository.getMechanism(channelId,userId,sessionId)
				.compose(RxSchedulers.<MechanismBean>ioToMain())
				.subscribeWith(new ProgressSubscriber(view) {

					@Override
					public void onNext(Object o) {
						// onNext receives Object from the raw subscriber and casts it to the
						// MechanismBean that the composed stream emits.
						handleResponse((MechanismBean) o);
					}

					public void handleResponse(MechanismBean response) {
						// If the view is null when the result arrives, the response is discarded.
						if (view != null) {
							view.onMechanismInfo(response.getCode(),response.getMsg() , response);
						}
					}
				});
		addDisposable(disposable);
	}
}
