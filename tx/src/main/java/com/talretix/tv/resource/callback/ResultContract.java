/*
 * Declares the result callbacks for operations, commits, updates and bitmap loads and saves, each
 * tagged with a requestId. View2 requests a pay code, submits an order and confirms a payment.
 * Callback and Presenter add nothing.
 */
package com.talretix.tv.resource.callback;

import android.graphics.Bitmap;

import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.BaseResult;

/**
 * Shared result callbacks; requestId tells apart requests that report through the same method.
 */
public class ResultContract {
    public interface View extends MvpView {
        void onOperationResult(int requestId, int statusCode, String message, BaseResult baseResult);

        void onCommitResult(int requestId, int statusCode, String message, BaseResult baseResult);

        void onUpdateResult(int requestId, int statusCode, String message, BaseResult baseResult);

        void onBitmapLoaded(int requestId, Bitmap bitmap);

        void onBitmapSaved(int requestId, Bitmap bitmap);
    }

    public interface Callback extends View {
    }

    public interface View2 {
        /**
         * Only totalPrice is a primitive float, so it can never be null while the Integer
         * arguments can.
         */
        void requestPayCode(String accountId, String resourceId, Integer resourceQuantity, float totalPrice, Integer gradeId, Integer subjectId, Integer payMode);
        void submitOrder(String resourceId, String accountId, Integer resourceQuantity);
        void confirmPayment(String accountId, String orderId);
    }

    public interface Presenter extends MvpPresenter {

    }
}
