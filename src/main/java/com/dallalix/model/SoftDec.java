/*
 * Starts and stops software video decoding for a VideoPlayView, and does nothing but log when
 * Utils.getHardwareDec() is true. Start initializes the view and starts the view's bitmap buffer
 * thread, while Stop clears that thread's running flag and waits for it to end. bIsSoftPlay links
 * the two, so a repeated Start does nothing until Stop resets it.
 */
package com.dallalix.model;

import android.util.Log;

import com.dallalix.nvr.Utils;
import com.dallalix.view.VideoPlayView;

/**
 * 软解类.
 */
public class SoftDec {
	
	static final String TAG = "KdcNvr";
	/**
	 * Set to true before the thread is checked for null, so even a view without a thread blocks
	 * later starts until SoftDecoderStop runs.
	 */
	boolean bIsSoftPlay = false;
	
	/**
	 * 
	 * SoftDecoderStart:使用软解码器开始播放视频. <br/>
	 * a.写线程开始播放数据；b.更新界面
	 *
	 */
	public void SoftDecoderStart(VideoPlayView cPlayPanel)
	{
		if (Utils.getHardwareDec()) {
			Log.i(TAG, "SoftDecoderStartF-now use hardware decoder");
			System.out.println("dbg1018 close1 the progress");
		}else {
			Log.i(TAG, "SoftDecoderStartF-now use software decoder");
			
			if (null == cPlayPanel) {
				Log.e(TAG, "SoftDecoderStartF-(null == cPlayPanel)");
			}else {
				
				Log.i(TAG, "SoftDecoderStartF-(null != cPlayPanel)");
				//启动写线程
				if (bIsSoftPlay) {
					Log.i(TAG, "SoftDecoderStartF-SoftPlay had started");
				}else {
					bIsSoftPlay = true;
					cPlayPanel.initView();
					//更新界面
					if (null == cPlayPanel.mBitmapBufThread) {
						Log.i(TAG, "SoftDecoderStartF-(null == cPlayPanel.mBitmapBufThread)");
					}else {
						cPlayPanel.mBitmapBufThread.SetRunning(true);
						// Thread.start throws IllegalThreadStateException if called twice on the
						// same thread. The bIsSoftPlay guard stops repeated Start calls from
						// reaching this line until Stop resets it.
						cPlayPanel.mBitmapBufThread.start();
						cPlayPanel.m_bUpdated = false;
						
						cPlayPanel.setMisPlay(true);
						cPlayPanel.setmBoolProgressBar(false);
						Log.i(TAG, "SoftDecoderStartF-software start ok");
					}
				}
			}
		}
	}//end_of_SoftDecoderStart
	
	/**
	 * 
	 * SoftDecoderStop:停止用软解码器播放视频. <br/>
	 * 取消更新线程；更新界面
	 *
	 */
	public void SoftDecoderStop(VideoPlayView cPlayPanel)
	{
		if (Utils.getHardwareDec()) {
			Log.i(TAG, "SoftDecoderStopF-now use hardware decoder");
		}else {
			Log.i(TAG, "SoftDecoderStopF-now use software decoder");
			if (null != cPlayPanel) {
				bIsSoftPlay = false;
				if (null == cPlayPanel.mBitmapBufThread) {
					Log.i(TAG, "SoftDecoderStopF-(null == cPlayPanel.mBitmapBufThread)");
				}else {
					cPlayPanel.setMisPlay(false);
					cPlayPanel.setmBoolProgressBar(false);
					// The running flag is cleared before join, so the thread can leave its loop;
					// join then blocks the caller until the thread's run returns. An unstarted
					// thread returns from join at once, and on interruption the trace is printed
					// without waiting further.
					cPlayPanel.mBitmapBufThread.SetRunning(false);
					Log.i(TAG, "SoftDecoderStopF-set running false");
					try {
						cPlayPanel.mBitmapBufThread.join();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Log.i(TAG, "SoftDecoderStopF-finish");
				}
			}else {
				Log.e(TAG, "(null == cPlayPanel)");
			}
		}
	}
}
