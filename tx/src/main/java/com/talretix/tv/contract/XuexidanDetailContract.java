/*
 * Declares one presenter request, loadStudySheetDetail, which takes a user id and a second string
 * id. It also declares one View callback, which delivers a MyResDetailXuexidanResponse with an
 * action code and message.
 */
package com.talretix.tv.contract;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.MyResDetailXuexidanResponse;

/**
 * 学习单详情
 */
public class XuexidanDetailContract {
	public interface View extends MvpView{
		void onXuexidanDetail(int actionCode, String msg, MyResDetailXuexidanResponse xuexidanResponse);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View> {
		void loadStudySheetDetail(String userId, String studySheetId);
	}
}
