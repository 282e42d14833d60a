/*
 * Groups the MVP interfaces for lesson plan details: View2 requests them by resource id, and View
 * receives status, message and the detail response object.
 */
package com.talretix.tv.resource.callback;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.MyResDetailJiaoanResponse;

public class LessonPlanDetailContract {
    public interface View extends MvpView {
        void onLessonPlanDetail(int statusCode, String message, MyResDetailJiaoanResponse resDetailJiaoanResponse);
    }

    public interface Callback extends View {
    }

    public interface View2 {
        void loadJiaoanDetail(String resourceId);
    }

    public interface Presenter extends MvpPresenter {

    }
}
