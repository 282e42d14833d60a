/*
 * Groups the MVP interfaces for an exam paper's details: View2 requests them by resource id, and
 * View receives status, message and the detail response.
 */
package com.talretix.tv.resource.callback;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.MyResDetailShijuanResponse;

public class ExamPaperDetailContract {
    public interface View extends MvpView {
        void onExamPaperDetail(int statusCode, String message, MyResDetailShijuanResponse shijuanResponse);
    }

    public interface Callback extends View {
    }

    public interface View2 {
        void loadShijuanDetail(String resourceId);
    }

    public interface Presenter extends MvpPresenter {

    }
}
