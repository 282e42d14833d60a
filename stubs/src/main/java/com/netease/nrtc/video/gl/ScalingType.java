// Stand-in for the NetEase nrtc SDK's ScalingType: how a video frame is fitted into its view, as
// the project's GlCommon (common module, same package) switches on it.
package com.netease.nrtc.video.gl;

public enum ScalingType {
    SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
}
