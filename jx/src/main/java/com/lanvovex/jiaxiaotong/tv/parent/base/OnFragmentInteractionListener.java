package com.lanvovex.jiaxiaotong.tv.parent.base;

/**
 * The downloads' listener: a failed download is shown as the application's error dialog.
 */
class OnFragmentInteractionListener implements Downloads.Listener {

    private final TalretixApplication application;

    OnFragmentInteractionListener(TalretixApplication application) {
        this.application = application;
    }

    @Override
    public void onDownloadFailed(String message) {
        application.postError(message);
    }
}
