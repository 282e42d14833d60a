/*
 * Declares one presenter request, loadVideoDetail, which takes a user id and a second id. It also
 * declares one View callback, which delivers a MyResDetailShipingResponse with an action code and
 * message.
 */
package com.talretix.tv.contract;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.MyResDetailShipingResponse;

/**
 * 视频详情
 */
public class ShipingDetailContract {
	public interface View extends MvpView{
		void onShipingDetail(int actionCode, String msg,MyResDetailShipingResponse shipingResponse);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View> {
		void loadVideoDetail(String userId, String videoId);
	}
}
