/*
 * Declares a request taking a channel id, a user id and a session id. A callback returns a
 * MechanismBean with an action code and message, and the presenter is typed on View2.
 */
package com.talretix.tv.user;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.MechanismBean;

/**
 * 机构信息
 */
public class MechanismContract {
	public interface View extends MvpView{
		void onMechanismInfo(int actionCode, String msg, MechanismBean jigou);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View2> {
		void loadMechanism(String channelId,String userId,String sessionId);
	}
}
