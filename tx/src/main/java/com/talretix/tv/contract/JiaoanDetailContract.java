/*
 * Declares one presenter request, loadLessonPlanDetail, which takes a user id and a second id. It
 * also declares one View callback, which delivers a MyResDetailJiaoanResponse with an action code
 * and message.
 */
package com.talretix.tv.contract;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.MyResDetailJiaoanResponse;

/**
 * 教案详情
 */
public class JiaoanDetailContract {
	public interface View extends MvpView{
		void onJiaoanDetail(int actionCode, String msg, MyResDetailJiaoanResponse jiaoanResponse);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View> {
		void loadLessonPlanDetail(String userId, String jiaoAnId);
	}
}
