/*
 * Groups the MVP interfaces for a question preview: View2 requests it by resource id, and View
 * receives status, message and the preview response.
 */
package com.talretix.tv.resource.callback;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.MarketShitiPreviewResponse;

public class QuestionPreviewContract {
    public interface View extends MvpView {
        void onQuestionPreview(int statusCode, String message, MarketShitiPreviewResponse previewResponse);
    }

    public interface Callback extends View {
    }

    public interface View2 {
        void loadShitiPreview(String resourceId);
    }

    public interface Presenter extends MvpPresenter {

    }
}
