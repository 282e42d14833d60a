/*
 * Activity base that creates a ControllerService in onCreate, wires itself in as its listeners,
 * and forwards each lifecycle step (start, resume, pause, stop, destroy) to the service. Key and
 * generic motion events go to the service first and reach normal Android dispatch only when the
 * service does not consume them. onDestroy unregisters the service and drops the reference. After
 * that, the null checks make the helpers do nothing, hasDeviceConnected throws, and input falls
 * straight through to the framework.
 */
package com.lanvovex.marketresource.tv.parent.base;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.brisato.lib.controller.BaseEvent;
import com.brisato.lib.controller.Controller;
import com.brisato.lib.controller.ControllerDevice;
import com.brisato.lib.controller.ControllerKeyEvent;
import com.brisato.lib.controller.ControllerService;
import com.brisato.lib.controller.ControllerServiceException;
import com.brisato.lib.controller.OnKeyListener;
import com.brisato.lib.controller.OnSimpleStickListener;
import com.brisato.lib.controller.OnSpecEventListener;
import com.brisato.lib.controller.OnStateListener;
import com.brisato.lib.controller.OnVoiceListener;
import com.brisato.lib.feedback.FeedbackService;

/**
 * Activity base that feeds input through the Brisato controller service; every listener callback is
 * a no-op or returns false until a subclass overrides it.
 */
public class ControllerActivity extends FragmentActivity implements
		OnKeyListener, OnStateListener, ControllerService.OnControllerSeviceListener,
		OnSimpleStickListener, OnSpecEventListener, OnVoiceListener {
	protected ControllerService mControllerService;
	protected FeedbackService mFeedbackService;
	private static float density = 1f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		buildBrisatoService();
	}

	/**
	 * Sets every listener and a Handler bound to the calling thread's looper (the main thread,
	 * since onCreate calls this) before registering.
	 */
	void buildBrisatoService() {
		mControllerService = Controller.getControllerService(this);
		mFeedbackService = mControllerService.getFeedbackService();
		mControllerService.setKeyListener(this);
		mControllerService.setSimpleStickListener(this);
		mControllerService.setSpecEventListener(this);
		mControllerService.setStateListener(this);
		mControllerService.setControllerServiceListener(this);
		mControllerService.setVoiceListener(this);
		mControllerService.setHandler(new Handler());
		// 对于四象限键重复事件忽略，设定后只有keydown或keyup事件
		mControllerService.getContinusKeyService().registerContinuesDirectionKey();
		// Registers only if the service is not yet enabled. A ControllerServiceException is only
		// printed, so the activity keeps running without a registered service.
		if (mControllerService != null && !mControllerService.isServiceEnable()) {
			try {
				mControllerService.register();
			} catch (ControllerServiceException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mControllerService != null) {
			// Unregisters and nulls the field so later lifecycle calls and helpers skip the
			// service.
			mControllerService.unregister();
			mControllerService = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mControllerService != null) {
			mControllerService.onPause();
			// Pausing also clears FLAG_KEEP_SCREEN_ON, so a subclass that kept the screen on must
			// set it again after resuming.
			setScreenOnMode(false);
		}
	}

	public void startCursorMode(int bitmapId) {
		if (mControllerService != null) {
			if (mControllerService.getCursorService() != null) {
				mControllerService.getCursorService().createCursor(bitmapId);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mControllerService != null) {
			mControllerService.onResume();
			mControllerService.handleFullScreenMode();
		}
	}

	public void showGameGuide(boolean show) {
		if (mControllerService != null) {
			mControllerService.showGameGuide(show);
		}
	}
	

	/**
	 * Throws rather than returning false when the service is null (for example after onDestroy),
	 * so callers must catch ControllerServiceException.
	 */
	public boolean hasDeviceConnected() throws ControllerServiceException{
		if(mControllerService==null)
			throw new ControllerServiceException("Controller Service is not connected to driver, please install your driver first and wait for connection build"); 
		else
			return mControllerService.hasDeviceConnected();
	}
	public void setArrowResId(int resId){
		if (mControllerService != null) {
			if (mControllerService.getCursorService() != null) {
				mControllerService.getCursorService().setCursorResource(resId);
			}
		}
	}

	/**
	 * true clears and then sets FLAG_KEEP_SCREEN_ON, while false only clears it. The window keeps
	 * the screen on only while the flag is set.
	 */
	protected void setScreenOnMode(boolean value) {
		if (value) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	/****************************************************************
	 * 
	 * INTERFACE Part
	 * 
	 ****************************************************************/

	@Override
	public boolean onLeftStickChanged(int index, float x, float y) {
		// Returning false reports the stick movement as not consumed.
		return false;
	}

	@Override
	public boolean onRightStickChanged(int index, float x, float y) {
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The || short-circuits. When the service handles the event, super.dispatchKeyEvent is
		// skipped and views never see it; with no service the event goes straight to super.
		return (mControllerService != null && 
				mControllerService.handleExternalInput(event)) || super.dispatchKeyEvent(event);
	}
	
	/**
	 * dispatchGenericMotionEvent exists from API level 12, which this annotation marks for lint.
	 */
	@TargetApi(12)
	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		return (mControllerService != null && 
				mControllerService.handleExternalInput(event)) || super.dispatchGenericMotionEvent(event);
	}

	@Override
	public void onControllerStateChanged(int deviceId, int connState,
			ControllerDevice controller) {
	}

	@Override
	public void onBluetoothStateChanged(int connState) {
	}

	@Override
	public void onControllerKeyDown(int deviceId, int keyCode,ControllerKeyEvent event) {
	}

	@Override
	public void onControllerKeyUp(int deviceId, int keyCode,ControllerKeyEvent event) {
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if (mControllerService != null) {
			mControllerService.onStart();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mControllerService != null) {
			mControllerService.onStop();
		}
	}

	@Override
	public void onControllerServiceReady(boolean isSucc) {
		
	}

	/**
	 * True only when a service exists and reports itself enabled, so it is false after onDestroy.
	 */
	public boolean isControllerServiceEnable() {
		return mControllerService != null && mControllerService.isServiceEnable() ;
	}

	@Override
	public void onRevSpecEvent(BaseEvent event) {
		
	}
	public ControllerService getControllerService(){
		return this.mControllerService;
	}

	/****************************************************************
	 * 
	 * VOICE Part
	 * 
	 ****************************************************************/
	public boolean startVoice() {
		if (mControllerService != null) {
			// Returns the service's result, or false when there is no service.
			return mControllerService.startVoice(this);
		}
		return false;
	}
	public void setVoiceParam(int after, int before) {
		if (mControllerService != null) {
			mControllerService.setVoiceParam(after,  before);
		}
	}
	
	@Override
	public void onVoiceResult(int state, String errorMsg, String words) {
	}

}
