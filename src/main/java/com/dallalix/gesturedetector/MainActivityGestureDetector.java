/*
 * Reacts to Android gesture callbacks for MainActivity. A long press sends a PTZ serial command,
 * byte 0x88, with the press position. A confirmed single tap updates the PTZ button state, sets
 * the activity's static click flag and starts the menu timer handling. Flings return false and do
 * nothing.
 */
package com.dallalix.gesturedetector;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dallalix.nvr.MainActivity;
import com.dallalix.nvr.Utils;

/**
 * 主窗口轻按手势识别类。
 */
public class MainActivityGestureDetector extends GestureDetector.SimpleOnGestureListener {
    private MainActivity activity;
    int m_nMovePos = 10;
    String streamType;

    public MainActivityGestureDetector(MainActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    	return false;
    }
    
	@Override
	public void onLongPress(MotionEvent e) 
	{
        // Touch coordinates are truncated to whole pixels before sending.
        Utils.SendPtzSerialCmd((byte) 0x88, (int) (e.getX()), (int) (e.getY()), 0,0);
	    super.onLongPress(e);
	}
	
	// 轻按事件
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {	
		activity.onPtzButtonState();
        MainActivity.bIsClick=true;
        activity.onHandlerTimerMenu();
        return super.onSingleTapConfirmed(e);
		
	}
	

}
