/*
 * Declares the banner view callback, which carries an action code, a message and a ChannelBanner
 * list, and a presenter typed on View2.
 */
package com.talretix.tv.banner;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.ChannelBanner;

import java.util.List;

public class BannerContract {
	public interface View extends MvpView{
		void onBannerList(int actionCode, String msg, List<ChannelBanner> pictures);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View2> {
	}

}
