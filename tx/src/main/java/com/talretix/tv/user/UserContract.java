/*
 * Declares a login request taking an account and password, and a callback reporting a User with an
 * action code and message.
 */
package com.talretix.tv.user;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.User;

/**
 * 用户个人信息
 */
public class UserContract {
	public interface View extends MvpView{
		void onUserInfo(int actionCode, String msg, User user);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View2> {
		void login(String account, String password);
	}

}
