/*
 * Minimal view contract that presenters call back into: show a message and hide the loading state.
 */
package com.talretix.tv.base;

public interface MvpView {
    void showMessage(String message);

    void hideLoading();
}
