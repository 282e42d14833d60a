/*
 * Fetches the channel banner list through ApiService and hands the response code, message and data
 * list to the attached view. Each loadBanners call builds one Rx chain and registers its
 * Disposable with addDisposable.
 */
package com.talretix.tv.presenter.banner;

import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.banner.BannerContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.ChannelBanner;
import com.talretix.tv.model.http.response.WeidianHttpResponse;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class BannerPresenter extends BasePresenter<BannerContract.View2> implements BannerContract.Presenter {

	private ApiService repository;

	@Inject
	public BannerPresenter(ApiService repository){
		this.repository = repository;
	}

	public void loadBanners(){
		Disposable disposable =  repository.getBanners()
				.compose(RxSchedulers.<WeidianHttpResponse<List<ChannelBanner>>>ioToMain())
				.onBackpressureBuffer()
				.subscribeWith(new ProgressSubscriber(view) {
					@Override
					public void onNext(Object o) {
						// The subscriber is a raw ProgressSubscriber, so onNext receives Object
						// and casts it back to the response type composed above.
						handleResponse((WeidianHttpResponse<List<ChannelBanner>>) o);
					}

					public void handleResponse(WeidianHttpResponse<List<ChannelBanner>> response) {
						// If the view is null when the response arrives, the result is dropped
						// without a callback.
						if (view != null) {
							view.onBannerList(response.getCode(), response.getMessage(), response.getData());
						}
					}
				});
		addDisposable(disposable);
	}
}
