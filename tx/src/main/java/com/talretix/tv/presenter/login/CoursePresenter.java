/*
 * Loads the resource list for one schedule id from ApiService and passes the code, message and
 * getKeBiaoZiYuanList() result to the attached view. Each loadCourse call registers its request's
 * Disposable with addDisposable.
 */
package com.talretix.tv.presenter.login;

import com.talretix.tv.base.BasePresenter;
import com.talretix.tv.user.CourseListContract;
import com.talretix.tv.model.ApiService;
import com.talretix.tv.model.bean.CourseResResponse;
import com.talretix.tv.util.RxSchedulers;
import com.talretix.tv.widget.ProgressSubscriber;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class CoursePresenter extends BasePresenter<CourseListContract.View2> implements CourseListContract.Presenter {

	private ApiService repository;

	@Inject
	public CoursePresenter(ApiService repository){
		this.repository = repository;
	}

	@Override
	public void loadCourse(String keBiaoId) {
		// keBiaoId goes straight to getCourseResources; it is not checked here for null or empty.
		Disposable disposable =  repository.getCourseResources(keBiaoId)
				.compose(RxSchedulers.<CourseResResponse>ioToMain())
				.onBackpressureBuffer()
				.subscribeWith(new ProgressSubscriber(view) {
					@Override
					public void onNext(Object o) {
						// onNext gets Object from the raw ProgressSubscriber and casts it to
						// CourseResResponse.
						handleResponse((CourseResResponse) o);
					}

					public void handleResponse(CourseResResponse response) {
						if (view != null) {
							view.onCourseList(response.getCode(),response.getMessage() , response.getKeBiaoZiYuanList());
						}
					}
				});
		addDisposable(disposable);
	}
}
