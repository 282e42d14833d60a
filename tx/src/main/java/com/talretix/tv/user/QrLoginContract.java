/*
 * Declares the QR login callbacks and a presenter bound to View. The QR image arrives as an
 * Android Bitmap and status as an untyped Object. Users come through two callbacks: a bare QrUser,
 * or a User with an action code and message.
 */
package com.talretix.tv.user;

import android.graphics.Bitmap;

import java.util.Map;
import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.QrUser;
import com.talretix.tv.model.bean.User;

/**
 * 二维码登录
 */
public class QrLoginContract {
	public interface View extends MvpView{
		void onQrCode(int actionCode, Bitmap qrcodeBitmap);

		void onQrStatus(int actionCode, String msg, Object response);

		void onQrUser(QrUser user);

		void onQrLoginUser(int actionCode, String msg, User user);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View> {
		void loadQrCode();
		/**
		 * Parameters travel as an untyped String-to-Object map.
		 */
		void thirdPartyLogin(Map<String, Object> params);
	}



}
