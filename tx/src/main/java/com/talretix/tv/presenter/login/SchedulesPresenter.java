/*
 * Requests schedule data for a school, user and school year as raw JSON and turns its data object
 * into a list of keyed course groups for the view. handleResponse reads the body with org.json and
 * converts each course with fastjson into MonthCourse.
 */
package com.talretix.tv.presenter.login;

import com.alibaba.fastjson.JSON;
import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.user.SchedulesContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.MonthCourse;
import com.talretix.tv.model.bean.SchedulesResponse;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchedulesPresenter extends BasePresenter<SchedulesContract.View2> implements SchedulesContract.Presenter {


	private ApiService repository;

	@Inject
	public SchedulesPresenter(ApiService repository){
		this.repository = repository;
	}

	@Override
	public void loadSchedules(String schoolId, String userId, String school_year, String sessionId, String weekType, int page) {
		// The argument order differs from this method's own: userId, school_year, schoolId and
		// page, then null in the fifth slot, then sessionId.
		Disposable disposable =  repository.getSchedules(userId,school_year,schoolId,page,null,sessionId)
				.compose(RxSchedulers.<String>ioToMain())
				.subscribeWith(new ProgressSubscriber(view) {
					@Override
					public void onNext(Object o) {
						handleResponse((String) o);
					}

					public void handleResponse(String response) {
						if (view != null) {
							try {
								JSONObject object = new JSONObject(response);
								// optInt and optString fall back to defaults when a key is
								// missing. optJSONObject returns null when data is absent or not
								// an object, which leaves the list empty.
								int code = object.optInt("code");
								String msg = object.optString("msg");
								JSONObject data = object.optJSONObject("data");
								List<SchedulesResponse.Schedules> list = new ArrayList<>();
								if(data != null){
									// each key of "data" is a date holding that day's courses
									Iterator<String> iterator = data.keys();
									while (iterator.hasNext()) {
										String key = iterator.next();
										// getJSONArray and getJSONObject throw JSONException when
										// a value has the wrong type; the exception is caught, its
										// stack trace is printed and the view is not called.
										// Example: a data object whose two keys hold three and
										// zero courses gives two Schedules, the second with an
										// empty list, ordered as data.keys() returns them.
										JSONArray array = data.getJSONArray(key);
										List<MonthCourse> monthCourseList = new ArrayList<>();
										for(int i = 0;i < array.length();i++){
											JSONObject jsonCourse = array.getJSONObject(i);
											// Each course goes through its JSON text so that
											// fastjson can map it onto MonthCourse.
											MonthCourse course = JSON.parseObject(jsonCourse.toString(),MonthCourse.class);
											monthCourseList.add(course);
										}
										SchedulesResponse.Schedules schedules = new SchedulesResponse.Schedules();
										schedules.setDate(key);
										schedules.setList(monthCourseList);
										list.add(schedules);
									}
								}
								SchedulesResponse response1 = new SchedulesResponse();
								response1.setCode(code);
								response1.setMsg(msg);
								response1.setData(list);
								view.onSchedules(code,msg , response1.getData());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
		addDisposable(disposable);
	}
}
