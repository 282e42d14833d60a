/*
 * Declares the hot-keyword callback and a presenter typed on View. View2 adds no methods, so a
 * View2 instance also fits wherever View is expected.
 */
package com.talretix.tv.common;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.HotKeyword;

import java.util.List;

public class HotKeywordContract {
	public interface View extends MvpView{
		void onHotKeywords(int actionCode,String msg,List<HotKeyword> hotKeywords);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View> {
	}

}
