/*
 * Declares a paged live-list contract whose callback delivers a Live list with an action code and
 * message.
 */
package com.talretix.tv.live;

import io.reactivex.disposables.Disposable;
import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.Live;

import java.util.List;

/**
 * 直播列表
 */
public class LiveListContract {
	public interface View extends MvpView{
		void onLiveList(int actionCode, String msg, List<Live> lives);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View2> {
		void loadLives(int page, String token);
		/**
		 * Unlike loadLives, this returns the RxJava Disposable, so the caller can dispose of the
		 * refresh.
		 */
		Disposable refreshLives(int page, String token);
	}
}
