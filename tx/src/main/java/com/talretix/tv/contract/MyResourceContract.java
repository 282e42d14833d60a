/*
 * Declares a presenter that loads resources for a user id and saves a single MyResource. The view
 * receives a plain MyResource list with no action code or message.
 */
package com.talretix.tv.contract;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.MyResource;

import java.util.List;

public class MyResourceContract {
    public interface View extends MvpView{
        void onMyResources(List<MyResource> myResources);
    }

    public interface View2 extends View {
    }

    public interface Presenter extends MvpPresenter<View> {
        void loadCachedResources(String userId);
        void saveResource(MyResource res);
    }
}
