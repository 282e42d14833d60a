package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

/**
 * Acts on one of the user's own resources.
 */
public interface MyResourcePresenter {

    /** Runs the action (action_type) on the resource with the given id and tells the view the answer. */
    void fetchData(String id, String action_type, String action_remark);
}
