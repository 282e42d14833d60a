/*
 * Declares one request taking a token and a boxed Integer id, which may be null. A callback
 * delivers a LivingNum with an action code and message.
 */
package com.talretix.tv.live;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.LivingNum;

public class LivingNumContract {
	public interface View extends MvpView{
		void onLivingNum(int actionCode, String msg, LivingNum userNum);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View2> {
		void loadLivingNum(String token, Integer zhiboId);
	}

}
