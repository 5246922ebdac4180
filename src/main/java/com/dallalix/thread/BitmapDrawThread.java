/*
 * Renders the view's latest decoded bitmap onto its SurfaceHolder in a loop that runs while the
 * run flag is set. Each pass reads the view's matrix. It locks a canvas only when a bitmap exists
 * and the view's update flag is false, then draws through ProcDrawBmp and always passes the canvas
 * to ProcFinally for posting and pacing. When the loop ends, one last canvas is cleared so the
 * final frame does not stay on screen.
 */
package com.dallalix.thread;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.SurfaceHolder;

import com.dallalix.nvr.GlobalData;
import com.dallalix.view.VideoPlayView;

public class BitmapDrawThread extends Thread {
	/**
	 * 
	 * Description  Log标签
	 */
	static final String TAG = "KdcNvr";
	/**
	 * 
	 * Description  播放视频控件
	 */
	VideoPlayView panel; 
	/**
	 * surfaceholder
	 */
	SurfaceHolder _surfaceHolder;
	/**
	 * 是否在运行
	 */
	boolean _bIsRun;
	Matrix m_matrix = null;
	int iCount = 0;
	boolean m_bDrawFrame = false;

	/**
	 * Counts suppressed frames and is reset to 0 whenever a frame is drawn, so the suppression log
	 * appears on the 1st, 101st, 201st suppressed frame in a row.
	 */
	int nPrtCount=0; //减的打印
	
	/**
	 * 
	 * @param videosurfaceview 播放视频控件
	 */
	public BitmapDrawThread(VideoPlayView videosurfaceview) {
		panel = videosurfaceview;
		_surfaceHolder = panel.getHolder();
	}
	
	/**
	 * 设置运行状态
	 * @param bRun 运行状态
	 */
	public void SetRunning(boolean bRun) {
		_bIsRun = bRun;
	}
	
	
	/*
	 * 循环绘制最新的解码图像
	 */
	public void run() {
		while (_bIsRun) {
			m_matrix = panel.GetMatrix();
			Canvas c = null;
			try {
				synchronized (_surfaceHolder) {//根据不同surface得到canvas.
					// Draws only when a new bitmap is pending; otherwise c stays null and
					// ProcFinally only decides whether to sleep.
					if (panel.m_bitmap != null && !panel.m_bUpdated)
					{
						c = _surfaceHolder.lockCanvas(null);
						if(c==null){
							// continue still runs the finally block, so ProcFinally(null) executes
							// with no canvas to post.
							continue;
						}

						ProcDrawBmp(c);
						
					}
				}
			} finally {				
				// Posts any locked canvas even if drawing throws, so the surface is not left
				// locked.
				ProcFinally(c);
			}
		}
		// 清屏，否则最后一帧会显示
		synchronized (_surfaceHolder) {
			Canvas canv = _surfaceHolder.lockCanvas(null);
			Paint mpaint = new Paint();
			mpaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			if (canv != null) {
				canv.drawPaint(mpaint);
			}

			mpaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

			if (canv != null) {
				_surfaceHolder.unlockCanvasAndPost(canv);
			}
		}
		
	}

	/**
	 * 处理画bitmap
	 * @param canv
	 */
	void ProcDrawBmp(Canvas canv)
	{			
		synchronized (panel.m_bitmapLock) {
			if (_bIsRun) {
				//分辨率过高、解码失败或帧率过高时，不显示解码后的图像。
				boolean DecVidIFrmRslnHigh = GlobalData.isVidRslnHigh();
				boolean VidDecIsFail = GlobalData.isVidDecFail();
				boolean VidRsln720PFrmtRtHigh = GlobalData.isVidRsln720PFrmtRtHigh();
				boolean VidRslnD1FrmtRtHigh = GlobalData.isVidRslnD1FrmtRtHigh();
				// Frame rate counts as too high only when both the 720P and D1 flags are set.
				boolean IsVidFrameRateHigh = VidRsln720PFrmtRtHigh && VidRslnD1FrmtRtHigh;
				if (DecVidIFrmRslnHigh || VidDecIsFail || IsVidFrameRateHigh){
					if (nPrtCount++%100==0)
					{
						Log.i(TAG, "ProcDrawBmpF-rsln:"+DecVidIFrmRslnHigh+",-decfail:"+VidDecIsFail+",count:"+nPrtCount);
					}
				}else{
					nPrtCount=0;
					canv.drawColor(Color.BLACK);
					canv.drawBitmap(panel.m_bitmap, m_matrix, null);

					panel.setmBoolProgressBar(false);
					
					m_bDrawFrame = true;
				}
			}
			
		}
		if (iCount++%100 == 0)
		{
			Log.i(TAG, "in DrawThread,"+" 100 bitmap drawed");
		}
		synchronized (panel.m_updateLock) {
			// Marks the frame as consumed even when it was suppressed, so run() waits for a new
			// update instead of retrying the same bitmap.
			panel.m_bUpdated = true;
		}
	}
	
	/**
	 * 解锁画布，帧已更新时短暂休眠
	 * @param canv
	 */
	void ProcFinally(Canvas canv)
	{
		if (canv != null) {
			_surfaceHolder.unlockCanvasAndPost(canv);
		}

		// Sleeps 10 ms only when no new frame is pending; a lost connection at that point clears
		// the run flag, so the loop exits and clears the screen.
		if (panel.m_bUpdated) {
			if (panel.m_bConnectLost) {
				_bIsRun = false;
			}
			
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
