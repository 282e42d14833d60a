// Stand-in for the NetEase nrtc SDK's GPUImage video effect: it holds no GL resources here, so
// there is nothing to dispose.
package com.netease.nrtc.effect.video;

public class GPUImage {

    public void dispose() {
    }
}
