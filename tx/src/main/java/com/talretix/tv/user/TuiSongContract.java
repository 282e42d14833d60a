/*
 * Declares one request taking three strings, and a callback delivering a NewTuiSongResponse with
 * an action code and message. The presenter is bound to View, not View2.
 */
package com.talretix.tv.user;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.NewTuiSongResponse;

/**
 * 互动推送
 */
public class TuiSongContract {
	public interface View extends MvpView{
		void onTuiSong(int actionCode, String msg, NewTuiSongResponse newTuiSongResponse);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View> {
		void loadNewPush(String userId, String shuaxinStatus, String iddd);
	}

}
