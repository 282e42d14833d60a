/*
 * Single-method callback that receives a boolean full-video flag on each toggle.
 */
package com.lanvovex.marketresource.tv.parent.interface_;

/**
 * 自定义全屏回调接口
 *
 */
public interface OnViewFullScreenListener {

    public void onFullVideoPlayToggle(boolean isFullVideo);
}
