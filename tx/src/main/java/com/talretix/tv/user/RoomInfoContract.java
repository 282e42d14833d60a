/*
 * Declares a request taking a chat room id and a session id. A callback delivers a LiveRoomInfo
 * with the same signature as onLiveRoomInfo in LiveRoomContract.
 */
package com.talretix.tv.user;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.LiveRoomInfo;

/**
 * 直播间房间号
 */
public class RoomInfoContract {
	public interface View extends MvpView{
		void onLiveRoomInfo(int actionCode, String msg, LiveRoomInfo liveRoomInfo);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View2> {
		void loadLiveRoom(String chatRoomId,String sessionId);
	}
}
