package com.lanvovex.jiaxiaotong.tv.parent.base;

/**
 * The application's download manager: init hands it the listener that reports failed downloads.
 */
public final class Downloads {

    public static final Downloads manager = new Downloads();

    /** Told when a download fails. */
    public interface Listener {
        void onDownloadFailed(String message);
    }

    private Listener listener;

    private Downloads() {
    }

    public void init(Listener listener) {
        this.listener = listener;
    }
}
