/*
 * Declares a replay request taking three string ids, and a callback that delivers a
 * ReplayResponseTwo with an action code and message. The presenter is typed on View2.
 */
package com.talretix.tv.user;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.ReplayResponseTwo;

/**
 * 课堂回放
 */
public class ReplayContract {

	public interface View extends MvpView {
		void onReplayInfo(int actionCode, String msg, ReplayResponseTwo replayResponsetwo);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View2> {
		void loadReplay(String liveAudiRecdId,String userId,String sessionId);
	}
}
