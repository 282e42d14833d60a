/*
 * Requests live room info for a chat room and session and receives it as a raw JSON string. It
 * parses that string with fastjson into LiveRoomInfo and reports the code, message and parsed
 * object to the view. The Disposable is registered with addDisposable.
 */
package com.talretix.tv.presenter.login;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.user.RoomInfoContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.LiveRoomInfo;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class LiveRoomPresenter extends BasePresenter<RoomInfoContract.View2> implements RoomInfoContract.Presenter{

	private ApiService repository;

	@Inject
	public LiveRoomPresenter(ApiService repository){
		this.repository = repository;
	}

	@Override
	public void loadLiveRoom(String chatRoomId,String sessionId) {
		Disposable disposable = repository.getLiveRoomInfo(chatRoomId,sessionId)
				.compose(RxSchedulers.<String>ioToMain())
				.subscribeWith(new ProgressSubscriber(view) {
					@Override
					public void onNext(Object o) {
						handleResponse((String)o);
					}

					public void handleResponse(String response) {
						if (view != null) {
							// Parsing happens only while a view is attached, and code and message
							// are read from the parsed body itself.
							LiveRoomInfo roomInfo = JSON.parseObject(response, LiveRoomInfo.class);
							view.onLiveRoomInfo(roomInfo.getCode(),roomInfo.getMessage() , roomInfo);
						}
					}
				});
		addDisposable(disposable);
	}
}
