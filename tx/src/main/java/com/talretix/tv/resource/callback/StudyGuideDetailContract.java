/*
 * Groups the MVP interfaces for study guide details: View2 requests them by a single id, and View
 * receives status, message and the detail response.
 */
package com.talretix.tv.resource.callback;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.MyResDetailXuexidanResponse;

public class StudyGuideDetailContract {
    public interface View extends MvpView {
        void onStudyGuideDetail(int statusCode, String message, MyResDetailXuexidanResponse resDetailXuexidanResponse);
    }

    public interface Callback extends View {
    }

    public interface View2 {
        void loadDetail(String yueDuDanId);
    }

    public interface Presenter extends MvpPresenter {

    }
}
