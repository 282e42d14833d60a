/*
 * Declares a single request keyed only by a session id, and a callback that delivers a
 * MoneyResponse along with an action code and message.
 */
package com.talretix.tv.user;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.MoneyResponse;

/**
 * 钱包
 */
public class MoneyContract {
	public interface View extends MvpView{
		void onMoneyInfo(int actionCode, String msg, MoneyResponse moneyResponse);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View2> {
		void loadMoney(String sessionId);
	}

}
