/*
 * Extends RelativeLayout with D-pad focus handling for its children, driven by window-wide focus
 * changes. Each focus change in the window becomes a lose call on the old view and, in some cases,
 * a gain call on the new view. With a MetroCursorView set, those views are handed to the cursor.
 * Without one, the gained view is brought to front and scaled to 1.1 over 200 ms, and the lost
 * view is reset to 1. The last gained view is kept in focusedChild so focus re-entering the layout
 * returns to it first.
 */
package com.talretix.tv.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.talretix.tv.R;
import com.talretix.tv.util.Md5Utils;
import com.talretix.tv.widget.metro.FilterRelativeLayout;
import com.talretix.tv.widget.metro.MetroCursorView;

public class RelativeLayoutExt extends RelativeLayout implements View.OnFocusChangeListener, ViewTreeObserver.OnGlobalFocusChangeListener{

	private MetroCursorView metroCursorView;
	
	/**
	 * Last newFocus seen by the else branch of onGlobalFocusChanged, used to skip a repeated gain
	 * for the same view; cleared when an ordinary view takes focus.
	 */
	private View lastGlobalFocus;
	
	private View focusedChild;
	
	/**
	 * Only one scale animation is kept; onFocusChange ends it before acting on another view.
	 */
	AnimatorSet focusAnimator;
	
	public RelativeLayoutExt(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupDrawingOrder(context);
	}
	
	public RelativeLayoutExt(Context context) {
		super(context);
		
		setupDrawingOrder(context);
	}
	
	private void setupDrawingOrder(Context context) {
        setChildrenDrawingOrderEnabled(true);
    }
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The observer reports focus changes for the whole window, not just this layout's
		// children; removing it on detach keeps a detached layout from reacting.
		getViewTreeObserver().addOnGlobalFocusChangeListener(this);
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
	}
	
	@Override
        protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
            // Restores the remembered view first; if it refuses focus, the children are scanned
            // instead.
            if (focusedChild != null) {
            	boolean ret = focusedChild.requestFocus(direction, previouslyFocusedRect);
	            if (ret) {
	            	return true;
	            }
            }
                int index;
                int increment;
                int end;
                int count = getChildCount();
                // Any direction with the FOCUS_FORWARD bit set (forward, right, down) scans from
                // the first child; others scan from the last. With 3 children that is 0,1,2 or
                // 2,1,0, and with none the loop never runs and false is returned.
                if ((direction & FOCUS_FORWARD) != 0) {
                    index = 0;
                    increment = 1;
                    end = count;
                } else {
                    index = count - 1;
                    increment = -1;
                    end = -1;
                }
                for (int i = index; i != end; i += increment) {
                    View child = getChildAt(i);
                    if (child.requestFocus(direction, previouslyFocusedRect)) {
                        return true;
                    }
                }
            return false;
        }
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
	}
	@Override
	public void requestChildFocus(View child, View focused) {
		super.requestChildFocus(child, focused);
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(null==v){
			return;
		}
		if(null!=focusAnimator){
			// end() jumps a running scale to 1.1 at once, so the reset to 1 below is not
			// overwritten by an unfinished animation.
			focusAnimator.end();
		}
		if(null!=metroCursorView){
			if(hasFocus){
				metroCursorView.setFocusView(v);
				// Stores the cursor on the focused view under this tag key so it can be looked up
				// from the view.
				v.setTag(R.integer.tag_view_focused_host_view, metroCursorView);
				focusedChild = v;
			}else {
				metroCursorView.setUnFocusView(v);
			}
		}else {
			if(hasFocus){
				focusedChild = v;
				bringChildToFront(v);
				invalidate();
				
				ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "ScaleX", 1f, 1.1f).setDuration(200);
				ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "ScaleY", 1f, 1.1f).setDuration(200);
				focusAnimator = new AnimatorSet();
				focusAnimator.playTogether(animatorX, animatorY);
				focusAnimator.start();
			}else {
				v.setScaleX(1f);
				v.setScaleY(1f);
			}
		}
	}

	
	public  void setMetroCursorView(MetroCursorView metroCursorView) {
		this.metroCursorView = metroCursorView;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		// Only key presses pick a direction; releases map to 0, which no case matches, so
		// direction stays 0.
		int keyCode = event.getAction() == KeyEvent.ACTION_DOWN ? event.getKeyCode() : 0;
        
		int direction = 0;
		
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (event.hasNoModifiers()) {
                    direction = View.FOCUS_LEFT;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (event.hasNoModifiers()) {
                    direction = View.FOCUS_RIGHT;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (event.hasNoModifiers()) {
                    direction = View.FOCUS_UP;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (event.hasNoModifiers()) {
                    direction = View.FOCUS_DOWN;
                }
                break;
            case KeyEvent.KEYCODE_TAB:
            	if(event.hasNoModifiers()){
            		direction = View.FOCUS_FORWARD;
            	}else if(event.hasModifiers(KeyEvent.META_SHIFT_ON)){
            		direction = View.FOCUS_BACKWARD;
            	}
            	break;
        }
        if(direction==View.FOCUS_DOWN || direction==View.FOCUS_UP){
        	// Shadows the field; this is the deepest focused view, not the remembered child.
        	View focusedChild = findFocus();
        	if(focusedChild!=null){
        		 View v = focusedChild.focusSearch(direction);
        		 // A null search result means nothing lies further up or down, so the cursor is
        		 // told it reached an edge.
        		 if(null==v){
        			 if(null!=metroCursorView){
                    	Md5Utils.setVisibility(RelativeLayoutExt.this, View.VISIBLE);
 	        			metroCursorView.onEdgeReached();
                    }
        		 }
        	}
        }
	
		// The event is always passed on, so the edge check never consumes a key.
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		// An ordinary view gaining focus from another view only makes the old view lose focus
		// here; no gain call is made in this branch.
		if((newFocus!=null && !(newFocus instanceof FilterRelativeLayout)) && oldFocus!=null){
			//上一焦点失焦
			onFocusChange(oldFocus, false);
			lastGlobalFocus = null;
		}else {
			if(null!=lastGlobalFocus){
				// Skips a repeated report for the same new view; onFocusChange returns early for a
				// null old or new view.
				if(newFocus!=lastGlobalFocus){
					//上一焦点失焦
					onFocusChange(oldFocus, false);
					//当前焦点获焦
					onFocusChange(newFocus, true);
				}
			}else {
				//上一焦点失焦
				onFocusChange(oldFocus, false);
				//当前焦点获焦
				onFocusChange(newFocus, true);
			}
			lastGlobalFocus = newFocus;
		}
	}
	
	
	
}
