package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

/**
 * Handed to a view with a failed request's code, for the view to act on (its members come with the
 * views that use them).
 */
public interface ErrorCallback {
}
