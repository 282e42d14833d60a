/*
 * Fetches the getMoney response for a session as a JSON string and parses it with fastjson into
 * MoneyResponse. It reports the parsed code, message and object to the view, and the Disposable
 * goes to addDisposable.
 */
package com.talretix.tv.presenter.login;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.user.MoneyContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.MoneyResponse;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MoneyPresenter extends BasePresenter<MoneyContract.View2> implements MoneyContract.Presenter {


	private ApiService repository;

	@Inject
	public MoneyPresenter(ApiService repository){
		this.repository = repository;
	}

	@Override
	public void loadMoney(String sessionId) {
		Disposable disposable =  repository.getMoney(sessionId)
				.compose(RxSchedulers.<String>ioToMain())
				.subscribeWith(new ProgressSubscriber(view) {
					@Override
					public void onNext(Object o) {
						// The raw ProgressSubscriber passes Object here; the stream composed above
						// emits the body as a String.
						handleResponse((String) o);
					}

					public void handleResponse(String response) {
						if (view != null) {
							// Parsing is done only after the view is known to be attached.
							MoneyResponse moneyResponse = JSON.parseObject(response, MoneyResponse.class);
							view.onMoneyInfo(moneyResponse.getCode(),moneyResponse.getMessage() , moneyResponse);
						}
					}
				});
		addDisposable(disposable);
	}
}
