/*
 * Declares a paged schedule request taking five strings and an int page. A callback delivers a
 * list of the nested SchedulesResponse.Schedules type rather than the whole response, with an
 * action code and message.
 */
package com.talretix.tv.user;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.SchedulesResponse;

import java.util.List;

/**
 * 直播安排
 */
public class SchedulesContract {
	public interface View extends MvpView{
		void onSchedules(int actionCode, String msg, List<SchedulesResponse.Schedules> schedules);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View2> {
		void loadSchedules(String schoolId, String userId, String school_year, String sessionId, String weekType, int page);
	}
}
