/*
 * Receives I420 video frames from the AV chat SDK and draws them on a GLFrameSurface through a
 * GLFrameRenderer. The constructor connects the renderer to the surface. For each frame, onFrame
 * first passes the frame size to the renderer, then copies the three planes out of their buffers
 * into byte arrays and hands those over. The renderer is the only state shared between setup and
 * frame delivery.
 */
package com.netease.entertainment.ui;

import android.content.Context;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.netease.nimlib.sdk.avchat.model.AVChatExternalVideoRender;
import com.netease.nimlib.sdk.avchat.model.AVChatI420Frame;
import com.netease.yuv.GLFrameRenderer;
import com.netease.yuv.GLFrameSurface;
import com.netease.yuv.ISimplePlayer;

public class ChatExternalVideoRender extends AVChatExternalVideoRender implements ISimplePlayer {
	private GLFrameRenderer mGLFRenderer;
	
	private Point getDisplaySize(Context context) {
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		return new Point(width, height);
	}
	public DisplayMetrics getDM(Context context) {
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		return outMetrics;
	}
	public ChatExternalVideoRender(Context context, GLFrameSurface glFrameSurface) {
		// The GLES 2 context version has to be set before setRenderer, because GLSurfaceView
		// rejects this call once a renderer is attached.
		glFrameSurface.setEGLContextClientVersion(2);
		DisplayMetrics dm = getDM(context);
		mGLFRenderer = new GLFrameRenderer(this, glFrameSurface, dm);
		glFrameSurface.setRenderer(mGLFRenderer);
		// The surface redraws only when a render is requested, not continuously.
		glFrameSurface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

	@Override
	public boolean initialize() {

		return true;
	}

	@Override
	public void onReceiveState(int state) {
	}

	@Override
	public void onPlayStart() {
	}

	@Override
	public void onFrame(AVChatI420Frame avChatI420Frame, int width) {
		// The frame's dimensions are passed before the plane data of the same frame.
		mGLFRenderer.update(avChatI420Frame.width(), avChatI420Frame.height());
		// Each array is sized to the bytes left in its buffer, and get moves that buffer's
		// position forward by the same count.
		byte[] databuffer = new byte[avChatI420Frame.dataY().remaining()];
		avChatI420Frame.dataY().get(databuffer, 0, databuffer.length);
		byte[] vbuffer = new byte[avChatI420Frame.dataU().remaining()];
		avChatI420Frame.dataU().get(vbuffer, 0, vbuffer.length);
		byte[] ubuffer = new byte[avChatI420Frame.dataV().remaining()];
		avChatI420Frame.dataV().get(ubuffer, 0, ubuffer.length);
		mGLFRenderer.update(databuffer, vbuffer, ubuffer);
	}

}
