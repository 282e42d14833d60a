/*
 * Declares the view and presenter sides of the resource list screen. The presenter's four methods
 * take the same eight filter arguments, and the view's only callback takes the paged ResResponse
 * plus a first-page flag.
 */
package com.talretix.tv.contract;

import io.reactivex.disposables.Disposable;
import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.MyResource;
import com.talretix.tv.model.bean.ResResponse;

import java.util.List;

/**
 * 资源列表
 */
public class ResourceListContract {
	public interface View extends MvpView{
		/**
		 * isFirstPage marks whether this result is the first page, so the view can handle it apart
		 * from later pages.
		 */
		void onResourceList(int actionCode, String msg, ResResponse<List<MyResource>> myResources, boolean isFirstPage);
	}

	public interface View2 extends View {
	}

	/**
	 * The presenter binds to View, not View2.
	 */
	public interface Presenter extends MvpPresenter<View> {
		/**
		 * Returns nothing, unlike fetchFirstPage below, which takes the same arguments.
		 */
		void refreshResources(String userId, Integer resType, String keyword, Integer subjectId, Integer gradeId, Integer featuredType, Integer loadMoreType, String orderField);
		void loadMoreResources(String userId, Integer resType, String keyword, Integer subjectId, Integer gradeId, Integer featuredType, Integer loadMoreType, String orderField);
		/**
		 * Returns the RxJava Disposable, so the caller can dispose it to stop the subscription.
		 */
		Disposable fetchFirstPage(String userId, Integer resType, String keyword, Integer subjectId, Integer gradeId, Integer featuredType, Integer loadMoreType, String orderField);
		Disposable fetchNextPage(String userId, Integer resType, String keyword, Integer subjectId, Integer gradeId, Integer featuredType, Integer loadMoreType, String orderField);
	}
}
