/*
 * Turns raw touches on the main view into PTZ camera commands. onTouch first offers each event to
 * the activity's gesture detector, and dispatches by action only when the detector does not
 * consume it. Down records the start point and enters DRAG; a second finger more than 10 px away
 * enters ZOOM; the up handler then sends either a direction move or a zoom command and returns to
 * NONE. mode, start and oldDist carry state between events, so a down must come before its up.
 */
package com.dallalix.gesturedetector;

import android.graphics.PointF;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dallalix.nvr.MainActivity;
import com.dallalix.nvr.SdkFinal;
import com.dallalix.nvr.Utils;

public class MainActivityGestureListener implements View.OnTouchListener {
    private MainActivity activity;

    static final int NONE = 0;// 初始状态
    static final int DRAG = 1;// 拖动
    static final int ZOOM = 2;// 缩放

    int mode = NONE;

    PointF start = new PointF();// 第一个按下的手指的触点
    PointF mid = new PointF();// 两个按下的手指的触点
    float oldDist = 1f;// 初始的两个手指按下的触点的距离

	private static final String TAG = "Touch";
    
    public MainActivityGestureListener(MainActivity activity) {
        this.activity = activity;
    }

    // 触屏监听
    public boolean onTouch(View v, MotionEvent event)
	{
		// Taps and long presses consumed by the detector skip the drag and zoom handling below.
		if(!activity.gestureDetector.onTouchEvent(event))
        {
			activity.DRAGTYPE = 0;
			// ACTION_MASK drops the pointer-index bits, so POINTER_DOWN and POINTER_UP match
			// whichever finger moved.
			int nCurEvent = event.getAction() & MotionEvent.ACTION_MASK;
			switch (nCurEvent) 
			{
			// 手指按压屏幕
			case MotionEvent.ACTION_DOWN:
				onActionDown(v, event);
				break;
			case MotionEvent.ACTION_MOVE:		//手指缓慢移动
				break;
				// 手指离开屏幕
			case MotionEvent.ACTION_UP:
			// In a pinch the first finger lifted ends the zoom; mode is then NONE, so the final
			// ACTION_UP only logs.
			case MotionEvent.ACTION_POINTER_UP:
				onActionUp(v, event);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:	// 有非主要的手指按下(即按下之前已经有手指在屏幕上)
				onActionPtrDown(v, event);
				break;
			default:
				
				Log.i(TAG, "onTouchF-MotionEvent-" + nCurEvent);
				break;
			}
       }
        
		// Returning true keeps the view receiving the rest of the event stream.
		return true;
    }

    /**
     * 手指按压屏幕(ACTION_DOWN)
     */
    public boolean onActionDown(View v, MotionEvent event)
	{
        start.set(event.getX(), event.getY());
        mode = DRAG;
        Utils.isNowPtz = false;
        Utils.isPTZRunFlag = false;
        return true;
    }

    public boolean onActionUp(View v, MotionEvent event)
	{
    	boolean bRet = false;
		if (NONE == mode)
		{
			Log.e(TAG, "(NONE == mode)");
		} 
		else
		{
			PointF cEnd = new PointF();

			if (mode == ZOOM) // 缩放模式
			{
				//移动摄象机到指定的范围
				mode = NONE;
				// 求两个手指放开的手指间的相对距离
				float newDist = spacing(event);
				// Example: fingers at 200 px apart that end 300 px apart give 1.5, so zoom in.
				// Fingers that close give a ratio below 1, which is inverted to oldDist/newDist. A
				// ratio of exactly 1 goes to zoom out.
				float fScale = newDist / oldDist;
				int nSendPtz = 0;
				if (fScale > 1)
				{
					nSendPtz = SdkFinal.NVR_PTZCMD_ZOOM_IN;
					Utils.mZoomStep = (byte) (CalZoomVar(fScale));
				}
				else
				{
					nSendPtz = SdkFinal.NVR_PTZCMD_ZOOM_OUT;
					Utils.mZoomStep= (byte) (CalZoomVar(oldDist / newDist));
				}
				Utils.mPtzStep = 0x0f;
				Utils.mZoomStep *= 200;
				Utils.sendPtzCommand(SdkFinal.NVR_PTZCMD_STOPMOVE, (byte) 0x00, nSendPtz, (byte) 0x05, true);
			} 
			else 
			{
				mode = NONE;
				cEnd.set(event.getX(), event.getY());
				onMoveDirect(start, cEnd);
				Utils.onActionUpCommand(activity);
				Utils.isNowPtz = false;
				
			}
			bRet = true;
		}
		return bRet;
    }
    
    /**
     * 有手指按下事件
     */
    public boolean onActionPtrDown(View v, MotionEvent event) {
        oldDist = spacing(event);
        // ZOOM is entered only when the fingers are over 10 px apart. This keeps oldDist from
        // being near zero when it later becomes the divisor.
        if (oldDist > 10f) {
            midPoint(mid, event);
            mode = ZOOM;
        }
        return true;
    }

    /**
     * 有手指离开屏幕事件
     */
    public boolean onActionPtrUp(View v, MotionEvent event) {
        // 求两个手指放开的手指间的相对距离
        float newDist = spacing(event);
        float nScale = newDist / oldDist;
        return true;
    }

    /**
     * 手指缓慢移动当前费市支持手指缓慢移动来控制摄像头
     */
    public boolean onActionMove(View v, MotionEvent event) 
    {
        Utils.isNowPtz = true;
        Utils.isPTZRunFlag = false;
        return true;
    }

    // 获取方向标识
    public int onGetMoveFlag(int nMoveX, int nMoveY) 
	{
    	// Screen y grows downward, so a negative y offset means up. Offsets within ±50 px on both
    	// axes return -1, meaning no move. Example: dx=-80, dy=20 gives 0x04, left.
    	int nMoveFlag = -1;
        if (nMoveX < -50) 
		{
            //左移动
            if (nMoveY < -50) 
			{
            	//up left
            	nMoveFlag = 0x29;//MOVE_UP_LEFT;
            }
			else if (nMoveY < 50) 
			{
				//left
            	nMoveFlag = 0x04;//MOVE_LEFT;
            }
			else 
			{
            	//down left
            	nMoveFlag = 0x2b;//MOVE_DOWN_LEFT;
            }
        }
		else if (nMoveX < 50) 
		{
            // 上下移动
            if (nMoveY < -50) 
			{
                //up
            	nMoveFlag = 0x02;//MOVE_UP;
            }
			else if (nMoveY < 50) 
			{
            }
			else 
			{
                //down
            	nMoveFlag = 0x01;//MOVE_DOWN;
            }
        }
		else 
		{
            // 右移
            if (nMoveY < -50)
			{
                //up right
            	nMoveFlag = 0x28;//MOVE_UP_RIGHT;
            } 
			else if (nMoveY < 50)
			{
                //right
            	nMoveFlag = 0x03;//MOVE_RIGHT;
            }
			else
			{
                //down right
            	nMoveFlag = 0x2a;//MOVE_DOWN_RIGHT;
            }
        }
        return nMoveFlag;
    }

    // 单按住移动的手势,方向控制法
    public boolean onMoveDirect(PointF cPointStart, PointF cPointEnd) 
	{
        int nMoveX = (int) (cPointEnd.x - cPointStart.x);
        int nMoveY = (int) (cPointEnd.y - cPointStart.y);
        int nMoveFlag = onGetMoveFlag(nMoveX, nMoveY);
        Log.d(TAG, "nMoveX:" + nMoveX + ", Y:" + nMoveY + ", Flag:" + nMoveFlag);
        if (-1 != nMoveFlag)
		{
        	// When Utils.PtzPosSerial accepts the direction, it goes out as a serial position
        	// command. Otherwise a step size is computed and sent with sendPtzCommand.
        	if(Utils.PtzPosSerial(nMoveFlag))
			{
        		Utils.SendPtzPosSerialCmd(nMoveFlag);
			}
			else 
			{
				nMoveX = Math.abs(nMoveX);
				// Scales the offset to a 0–15 step relative to the screen size. Example: dx 540 on
				// a 1080 px width gives 7. When |dx| is over 50, the horizontal step is used,
				// diagonals included.
				int nStepW = nMoveX * 15 / MainActivity.screenWidth;
				int nStepH = Math.abs(nMoveY) * 15 / MainActivity.screenHeight;
				if (nMoveX > 50)
				{
					Utils.mPtzStep= (byte) nStepW;
				} else 
				{
					Utils.mPtzStep = (byte) nStepH;
				}
				Utils.sendPtzCommand(SdkFinal.NVR_PTZCMD_STOPMOVE, (byte) 0x00, nMoveFlag, (byte) 0x05, false);
			}
		}
        return true;
    }
    
    // 计算开放根号的距离
    private float CalSqrt(int nPosW, int nPosH) 
	{
    	return FloatMath.sqrt(nPosW * nPosW + nPosH * nPosH);
    }

    //计算范围等级
    private int CalZoomVar(float fScale)
	{
    	// Example: on a 1280×720 screen the diagonal is about 1468.6. Width over 1000 sets
    	// fMinStep to 50, so fDistRef is about 14.69. A scale of 1.5 then gives 18*1.5/14.69 ≈
    	// 1.84, truncated to 1. Taking fScale%32 keeps the scale below 32.
    	float fDistRef = CalSqrt(MainActivity.screenWidth, MainActivity.screenHeight);
        float fMinStep = 30.0f;
		if (MainActivity.screenWidth > 1000)
        {
        	fMinStep = 50.0f;
        }
        fDistRef /= 2.0f * fMinStep;
        return (int) ((18.0f * (fScale%32)) / fDistRef);
    }
    
    // 求两点间的距离
    private float spacing(MotionEvent event) 
	{
        // Reads pointers 0 and 1, so the event must carry at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    // 求两点的中点
    private void midPoint(PointF point, MotionEvent event) 
	{
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
}
