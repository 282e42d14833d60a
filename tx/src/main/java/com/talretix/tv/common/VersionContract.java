/*
 * Declares a callback that delivers a VersionResponse with an action code and message. Its
 * presenter adds nothing to MvpPresenter and is bound to View.
 */
package com.talretix.tv.common;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.VersionResponse;

public class VersionContract {
	public interface View extends MvpView{
		void onVersionLoaded(int actionCode,String msg, VersionResponse versionsResponse);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View> {
	}

}
