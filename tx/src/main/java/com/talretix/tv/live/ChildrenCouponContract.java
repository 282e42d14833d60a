/*
 * Declares a presenter typed on View2 whose one request takes a token, a date and two ids. Its
 * single callback returns a Children list, a Coupon list and a MoneyResponse together, plus an
 * action code and message.
 */
package com.talretix.tv.live;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.Children;
import com.talretix.tv.model.bean.Coupon;
import com.talretix.tv.model.bean.MoneyResponse;

import java.util.List;

public class ChildrenCouponContract {
	public interface View extends MvpView{
		void onChildrenCouponMoney(int actionCode, String msg, List<Children> idList, List<Coupon> couponList, MoneyResponse response);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View2> {
		void loadPayInfo(String token, String date, String kehuId, String userid);
	}

}
