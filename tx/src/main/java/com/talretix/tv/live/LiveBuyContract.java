/*
 * Declares the callbacks and presenter requests for creating, fetching, confirming and polling
 * orders tied to a live session. Every callback wraps its data in WeidianHttpResponse. onQrLiveBuy
 * and onCreateOrders fix the payload type, while onWeidianResult and onWeidianCheck use the raw
 * type, so implementers must cast what they read.
 */
package com.talretix.tv.live;

import com.talretix.tv.model.bean.OrderRelationVo;
import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.CreateOrder;
import com.talretix.tv.model.bean.QrLiveBuy;
import com.talretix.tv.model.http.response.WeidianHttpResponse;

import java.util.List;

/**
 * 直播、购买协议
 */
public class LiveBuyContract {
	public interface View extends MvpView{

		void onWeidianResult(int actionCode, String msg, WeidianHttpResponse response);

		//获取直播间拍码购买链接
		void onQrLiveBuy(int actionCode, String msg, WeidianHttpResponse<QrLiveBuy> liveBuy);

		//检查拍码购买商品链接
		void onWeidianCheck(int actionCode, String msg, WeidianHttpResponse weidianHttpResponse);

		//创建拍码购买订单
		void onCreateOrders(int actionCode, String msg, WeidianHttpResponse<List<CreateOrder>> createOrders);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View2> {
		/**
		 * Amounts are floats, the method and flag arguments are ints, and the order rows arrive as
		 * an OrderRelationVo list.
		 */
		void createOrder(String token, String zhiBoId, String shangpinshuliang, int xiaoqu_zhongxinid, int shifouyaoshuhuo, float jine, float yunfei, float zongjine, int zhifufangshi, List<OrderRelationVo> rxOrderRelationVoList);
		void getOrder(String token);
		void confirmLiveBuy(String orderId);
		void pollPayStatus(String orderId);
	}
}
