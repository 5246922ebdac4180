/*
 * Feeds decoded video frames from the NVR SDK into a VideoPlayView. run() waits 10 ms, fetches a
 * frame with NcSdk.NVR_GetFrame into a byte buffer, copies it into the panel's RGB_565 bitmap
 * under the panel's bitmap lock, and clears the panel's m_bUpdated flag under its update lock. The
 * first good frame starts a BitmapDrawThread; when SetRunning(false) ends the loop, run() stops
 * and joins that thread. Failed fetches go to PrcsGetFrameFail(), which may paint the surface
 * gray.
 */
package com.dallalix.thread;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.SurfaceHolder;

import com.dallalix.nvr.GlobalData;
import com.dallalix.nvr.MainActivity;
import com.dallalix.nvr.NcSdk;
import com.dallalix.view.VideoPlayView;

import java.nio.ByteBuffer;

public class BitmapBufThread extends Thread {
	final static String TAG = "KdcNvrBmpBufT";
	BitmapDrawThread m_cBmpDrawThread;

	boolean _bIsRun;
	boolean m_bRet;

	byte[] m_bitmapBuf = null;
	int iCount = 0;

	VideoPlayView panel;
	byte[] m_bitmapLock = new byte[0];

	private int mWidth = 1280;
	private int mHeight = 970;

	boolean m_bDrawBgBmp = false;
	int nPrtCount = 0;
	boolean m_bDrawThreadInit = false;
	public BitmapBufThread(VideoPlayView panel) {
		this.panel = panel;
	}

	public void SetRunning(boolean bRun) {
		_bIsRun = bRun;
	}

	public void run() {
		// Taking the panel's lock object means this thread and the panel synchronize on the same
		// monitor when the bitmap is replaced or filled.
		m_bitmapLock = panel.m_bitmapLock;
		panel.m_bitmap = Bitmap.createBitmap(mWidth, mHeight,
				Bitmap.Config.RGB_565);

		int[] iWidthHeight = new int[2];
		while (_bIsRun) {
			try {
				if (null == m_bitmapBuf) {
					// RGB_565 uses two bytes per pixel, so the default 1280x970 needs 2,483,200
					// bytes.
					m_bitmapBuf = new byte[mWidth * mHeight * 2];
				}
				GetFrameDelay();

				// It will get bitmap info even fail
				m_bRet = NcSdk.NVR_GetFrame(iWidthHeight,
						m_bitmapBuf);

				// A frame larger than the buffer is fetched again into a buffer of its size.
				if (iWidthHeight[0] * iWidthHeight[1] * 2 > m_bitmapBuf.length) {
					// For example, a 1920x1080 frame needs 4,147,200 bytes. The buffer grows to
					// that size and the next pass fetches again. The buffer never shrinks, because
					// smaller frames pass the size check.
					m_bitmapBuf = new byte[iWidthHeight[0] * iWidthHeight[1] * 2];
					continue;
				}

				if (!m_bRet || 0 == iWidthHeight[0] || 0 == iWidthHeight[1]) {
					continue;
				}

				// The bitmap is replaced first and the new size recorded after, so later frames of
				// the same size skip this step.
				if (iWidthHeight[0] != mWidth || iWidthHeight[1] != mHeight) {
					CreateNewBmp(iWidthHeight[0], iWidthHeight[1]);
					mWidth = iWidthHeight[0];
					mHeight = iWidthHeight[1];
				}
				// A good frame re-arms the gray background, so the next run of failures paints it
				// once again.
				m_bDrawBgBmp = false;

				StartDrawThread(panel);

				ByteBuffer buffer = ByteBuffer.wrap(m_bitmapBuf);
				synchronized (m_bitmapLock) {// 注意：此处一定要同步，否则可能引发错误
					panel.m_bitmap.copyPixelsFromBuffer(buffer);
				}

				synchronized (panel.m_updateLock) {
					panel.m_bUpdated = false;
				}
				iCount++;
				if (iCount % 100 == 0) {
					Log.i(TAG, "Get 100 bitmap buffer");
				}
			} finally {
				// The finally block also runs on each continue, so a failed fetch always reaches
				// PrcsGetFrameFail(). That adds a second 10 ms wait to the one before the fetch.
				if (!m_bRet) {
					PrcsGetFrameFail();
				}
			}
		}
		m_bitmapBuf = null;
		StopDrawThread();
	}

	public void CreateNewBmp(int nWidth, int nHeight) {
		synchronized (m_bitmapLock) {
			panel.m_bitmap = Bitmap.createBitmap(nWidth, nHeight,
					Bitmap.Config.RGB_565);
		}
		
		Log.i(TAG, "Reset bitmap from " + panel.m_iWidth + "X"
				+ panel.m_iHeight + "] to [" + nWidth + "X" + nHeight + "]");
		panel.SetBitmapSize(nWidth, nHeight);
	}

	void PrcsGetFrameFail() {
		boolean bVidRslnHigh = GlobalData.isVidRslnHigh();
		boolean bVidDecFail = GlobalData.isVidDecFail();
		// The frame-rate cause counts only when both the 720P and the D1 flags are set.
		boolean bVidFrameRateHigh = GlobalData.isVidRsln720PFrmtRtHigh()
				&& GlobalData.isVidRslnD1FrmtRtHigh();

		if (bVidRslnHigh || bVidDecFail || bVidFrameRateHigh) {
			// Logs the first failure and every 100th after it while a cause persists; the count
			// resets once no cause is set.
			if ((nPrtCount++) % 100 == 0) {
				Log.i(TAG, "PrcsGetFrameFailF-rsln:" + bVidRslnHigh
						+ ",-decfail:" + bVidDecFail + ",count:" + nPrtCount);
			}

			if (!m_bDrawBgBmp) {
				m_bDrawBgBmp = true;
				drawBgBmp();
			}
		} else {
			nPrtCount = 0;
		}

		GetFrameDelay();
	}

	public void drawBgBmp() {
		Log.i(TAG, "drawBgBmpF-start");
		Log.i(TAG, "drawBgBmpF-Get SurfaceHolder start");
		SurfaceHolder cSfcHolder = panel.getHolder();
		if (null == cSfcHolder) {
			Log.e(TAG, "drawBgBmpF-Get SurfaceHolder fail");
		} else {
			Log.i(TAG, "drawBgBmpF-Get Canvas start");
			Canvas cCvs = cSfcHolder.lockCanvas(null);
			if (null == cCvs) {
				Log.e(TAG, "drawBgBmpF-Get Canvas fail");
			} else {
				Log.i(TAG, "drawBgBmpF-Create new Paint");
				Paint cPaint = new Paint();

				// Set color
				cPaint.setStyle(Paint.Style.FILL);
				cPaint.setColor(android.graphics.Color.GRAY);
				// Fills the screen size taken from MainActivity, not the bitmap size.
				cCvs.drawRect(0, 0, MainActivity.screenWidth,
						MainActivity.screenHeight, cPaint);
				cSfcHolder.unlockCanvasAndPost(cCvs);
			}
		}
	}

	public void GetFrameDelay() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	private void StartDrawThread(VideoPlayView panel){
		// The flag limits this to one draw thread however many frames arrive. SetRunning(true) is
		// called before start(), so the flag is already set when the thread begins.
		if (!m_bDrawThreadInit) {
			Log.i(TAG, "StartDrawThreadF-run");
			m_cBmpDrawThread = new BitmapDrawThread(panel);
			if (null == m_cBmpDrawThread) {
				Log.e(TAG, "(null == m_cBmpDrawThread)");
			} else {
				Log.i(TAG, "StartDrawThreadF-new BitmapDrawThread succ:" + m_cBmpDrawThread);
				
				m_cBmpDrawThread.SetRunning(true);
				m_cBmpDrawThread.start();

				m_bDrawThreadInit = true;
			}
		}
	}
	
	private void StopDrawThread(){
		Log.i(TAG, "StopDrawThreadF-run");
		if (m_bDrawThreadInit) {
			m_bDrawThreadInit = false;
			if (null == m_cBmpDrawThread) {
				Log.e(TAG, "(null == m_cBmpDrawThread)");
			} else {
				Log.i(TAG, "StopDrawThreadF-m_cBmpDrawThread:" + m_cBmpDrawThread);
				
				m_cBmpDrawThread.SetRunning(false);
				try {
					// join() waits for the draw thread to end before its reference is dropped, so
					// run() returns only after drawing has stopped.
					m_cBmpDrawThread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				m_cBmpDrawThread = null;
			}
		}
	}

}
