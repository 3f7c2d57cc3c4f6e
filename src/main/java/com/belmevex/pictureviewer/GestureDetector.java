/*
 * Contract that consumes touch events and reports gestures to a listener.
 */
package com.belmevex.pictureviewer;

import android.view.MotionEvent;

/**
 * 触摸事件检测接口
 * 
 */
public interface GestureDetector {

	boolean isScaling();

	boolean onTouchEvent(MotionEvent ev);

	void setOnGestureListener(OnGestureListener listener);

}
