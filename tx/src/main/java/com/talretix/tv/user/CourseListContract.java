/*
 * Declares a course-list contract whose presenter loads by one string id. The view receives a
 * CourseRes list with an action code and message.
 */
package com.talretix.tv.user;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.CourseRes;

import java.util.List;

/**
 * 课程列表
 */
public class CourseListContract {
	public interface View extends MvpView{
		void onCourseList(int actionCode, String msg, List<CourseRes> courseRes);
	}

	public interface View2 extends View {
	}

	public interface Presenter extends MvpPresenter<View2> {
		void loadCourse(String keBiaoId);
	}
}
