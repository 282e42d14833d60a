package com.talretix.tv.contract;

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

	public interface Presenter extends MvpPresenter{

	}
}
