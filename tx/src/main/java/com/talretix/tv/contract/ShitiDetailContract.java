/*
 * Declares one presenter request, loadQuestionDetail, which takes a user id and a second id. It
 * also declares one View callback, which delivers a MyResDetailShitiResponse with an action code
 * and message.
 */
package com.talretix.tv.contract;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.MyResDetailShitiResponse;

/**
 * 试题详情
 */
public class ShitiDetailContract {
	public interface View extends MvpView{
		void onShitiDetail(int actionCode, String msg, MyResDetailShitiResponse shitiResponse);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View> {
		void loadQuestionDetail(String userId, String questionId);
	}
}
