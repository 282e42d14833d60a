/*
 * Declares one presenter request, loadExamDetail, which takes a user id and a second id. It also
 * declares one View callback, which delivers a MyResDetailShijuanResponse with an action code and
 * message.
 */
package com.talretix.tv.contract;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.MyResDetailShijuanResponse;

/**
 * 试卷详情
 */
public class ShijuanDetailContract {
	public interface View extends MvpView{
		void onShijuanDetail(int actionCode, String msg, MyResDetailShijuanResponse
				shijuanResponse);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View> {
		void loadExamDetail(String userId, String shijuanId);
	}
}
