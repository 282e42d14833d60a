/*
 * Declares two requests and two callbacks. loadLiveDetail takes only an id, while loadLiveRoom
 * also takes a token. The view receives a LiveRoomInfo and a LiveDetail list through separate
 * methods, each with an action code and message.
 */
package com.talretix.tv.live;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.LiveDetail;
import com.talretix.tv.model.bean.LiveRoomInfo;

import java.util.List;

/**
 * 直播详情
 */
public class LiveRoomContract {
	public interface View extends MvpView{
		void onLiveRoomInfo(int actionCode, String msg, LiveRoomInfo liveRoomInfo);

		void onLiveDetails(int actionCode, String msg, List<LiveDetail> detailList);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View2> {
		void loadLiveDetail(String zhiBoId);
		void loadLiveRoom(String zhiBoId, String token);
	}
}
