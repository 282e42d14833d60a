/*
 * Groups the MVP interfaces for acquiring a market resource for a given account and reporting the
 * outcome.
 */
package com.talretix.tv.resource.callback;

import io.reactivex.disposables.Disposable;
import com.talretix.tv.base.MvpPresenter;
import com.talretix.tv.base.MvpView;
import com.talretix.tv.model.bean.MarketResAcquireResponse;

public class MarketResContract {
    public interface View extends MvpView {
        void onMarketResAcquired(int statusCode, String message, MarketResAcquireResponse marketResAcquireResponse);
    }

    public interface Callback extends View {
    }

    public interface View2 {
        /**
         * Returns the RxJava Disposable of the request, so the caller can cancel it, for example
         * when its screen closes.
         */
        Disposable acquireMarketResource(String resourceId, String accountId);
    }

    public interface Presenter extends MvpPresenter {

    }
}
