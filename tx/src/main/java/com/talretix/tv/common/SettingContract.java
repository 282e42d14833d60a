/*
 * Declares a settings callback carrying an action code, an error message and a result string, with
 * a presenter bound to View.
 */
package com.talretix.tv.common;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;

public class SettingContract {
	public interface View extends MvpView{
		void onSettingResult(int actionCode,String errorMsg,String result);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View> {
	}
}
