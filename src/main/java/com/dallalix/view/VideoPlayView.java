/*
 * A SurfaceView that holds a frame bitmap and a draw matrix. The matrix maps a frame of m_iWidth x
 * m_iHeight onto an area of m_iAllWidth x m_iAllHeight in one of four display modes. Size and mode
 * changes rebuild the matrix through SetMatrixByMode, always under m_MatrixLock, while saving the
 * frame holds m_bitmapLock. With software decoding, initView sizes both to the screen and creates
 * a BitmapBufThread that is given this view; with hardware decoding it only logs.
 */
package com.dallalix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dallalix.nvr.MainActivity;
import com.dallalix.nvr.Utils;
import com.dallalix.thread.BitmapBufThread;
import com.dallalix.util.Constant;

import java.io.IOException;

public class VideoPlayView extends SurfaceView implements SurfaceHolder.Callback
{

	private static final String TAG = "[Nvr][VideoPlayView]";

	public boolean m_bUpdated = true;

	public Canvas c;

	public Bitmap m_bitmap;

	public Bitmap m_cBmpBg;

	public int m_iWidth, m_iHeight;

	public int m_iAllWidth, m_iAllHeight;

	public BitmapBufThread mBitmapBufThread;

	public boolean mBoolProgressBar = false;

	public boolean misPlay = false;

	public boolean isMisPlay()
	{
		return misPlay;
	}

	public void setMisPlay(boolean misPlay)
	{
		this.misPlay = misPlay;
	}

	public boolean ismBoolProgressBar()
	{
		return mBoolProgressBar;
	}

	public void setmBoolProgressBar(boolean mBoolProgressBar)
	{
		this.mBoolProgressBar = mBoolProgressBar;
	}

	// 位图矩阵动态加锁
	public byte[] m_MatrixLock = new byte[0];

	// 位图对象加锁
	public byte[] m_bitmapLock = new byte[0];

	// 界面刷新对象加锁
	public byte[] m_updateLock = new byte[0];

	public boolean m_bConnectLost = false;

	/**
	 * Registers itself as the holder callback; the three callbacks below are empty.
	 */
	public VideoPlayView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// 绘图要实现SurfaceHolder.Callback。
		getHolder().addCallback(this);
	}

	public void initView()
	{
		if (Utils.getHardwareDec())
		{
			Log.i("main", "initViewF-now use hardware decoder");
		}
		else
		{
			// Both area sizes are set before SetBitmapSize, because that call builds the matrix
			// from them when the frame size changes.
			m_iAllWidth = MainActivity.screenWidth;
			m_iAllHeight = MainActivity.screenHeight;

			SetBitmapSize(m_iAllWidth, m_iAllHeight);
			m_cBmpBg = MainActivity.m_cMnBmpBg;

			setMisPlay(true);
			initThread();
		}
	}

	public void initThread()
	{
		this.mBitmapBufThread = new BitmapBufThread(this);
	}

	public final int MAX_FRAME_LOST_TIME = 2500; // 2.5秒

	public Matrix m_drawMatrix = new Matrix();

	/**
	 * Returns the live matrix object, not a copy; the lock covers only the read of the field.
	 */
	public Matrix GetMatrix()
	{
		synchronized (m_MatrixLock)
		{
			return m_drawMatrix;
		}
	}

	public int m_iMode = DISPLAY_MODE_FULL;

	final static int DISPLAY_MODE_ORIGINAL = 1;

	final static int DISPLAY_MODE_RATIO_FULL = 2;

	final static int DISPLAY_MODE_RATIO_CUT = 3;

	final static int DISPLAY_MODE_FULL = 4;

	/**
	 * 设置显示模式: 1、原始大小。 2、居中完整显示。 3、居中撑满，裁剪。 4、撑满屏幕。
	 */
	public void SetDisPlayMode(int iMode)
	{
		// The mode is stored even when the sizes are invalid, so a later SetBitmapSize still
		// applies it.
		m_iMode = iMode;
		if (!ValidWidthHeight())
		{
			return;
		}

		SetMatrixByMode();
	}

	public void SetMatrixByMode()
	{
		switch (m_iMode)
		{
		case DISPLAY_MODE_ORIGINAL:
			SetMatrixOrigin();
			break;
		case DISPLAY_MODE_RATIO_FULL:
			SetMatrixRatioFull();
			break;
		case DISPLAY_MODE_RATIO_CUT:
			SetMatrixRatioFullCut();
			break;
		case DISPLAY_MODE_FULL:
			SetMatrixFull();
			break;
		// Any other mode leaves an identity matrix, which draws the frame unscaled at the top
		// left.
		default:
			synchronized (m_MatrixLock)
			{
				m_drawMatrix.reset();

			}
			break;
		}

	}

	/**
	 * Centres the frame at its own size: a 1280x720 frame on a 1920x1080 area moves by 320, 180,
	 * and a larger frame gets negative offsets.
	 */
	public void SetMatrixOrigin()
	{

		if (!ValidWidthHeight())
		{
			return;
		}

		// 以实际图片大小进行居中显示
		float dx = (m_iAllWidth - m_iWidth) / 2.0f;
		float dy = (m_iAllHeight - m_iHeight) / 2.0f;

		synchronized (m_MatrixLock)
		{
			m_drawMatrix.reset();
			m_drawMatrix.postTranslate(dx, dy);

		}
	}

	/**
	 * Fits the whole frame by taking the smaller scale and centring along the other axis. A
	 * 640x480 frame on 1920x1080 gives scales 3 and 2.25, so it scales by 2.25 and dx = (1920 -
	 * 1440) / 2 = 240.
	 */
	public void SetMatrixRatioFull()
	{

		if (!ValidWidthHeight())
		{
			return;
		}
		float fScaleX = ((float) m_iAllWidth) / m_iWidth;
		float fScaleY = ((float) m_iAllHeight) / m_iHeight;

		float dx = 0.0f;
		float dy = 0.0f;

		if (fScaleX > fScaleY)
		{
			dx = (m_iAllWidth - m_iWidth * fScaleY) / 2.0f;
			dy = 0.0f;
			synchronized (m_MatrixLock)
			{
				m_drawMatrix.reset();
				m_drawMatrix.postScale(fScaleY, fScaleY);
				m_drawMatrix.postTranslate(dx, dy);

			}
		}
		else
		{
			dx = 0.0f;
			dy = (m_iAllHeight - m_iHeight * fScaleX) / 2.0f;

			synchronized (m_MatrixLock)
			{
				m_drawMatrix.reset();
				m_drawMatrix.postScale(fScaleX, fScaleX);
				m_drawMatrix.postTranslate(dx, dy);

			}
		}
	}

	/**
	 * Fills the area by taking the larger scale and cropping the overflow evenly. A 640x480 frame
	 * on 1920x1080 scales by 3, and dy = (1080 - 1440) / 2 = -180.
	 */
	public void SetMatrixRatioFullCut()
	{

		if (!ValidWidthHeight())
		{
			return;
		}

		float fScaleX = ((float) m_iAllWidth) / m_iWidth;
		float fScaleY = ((float) m_iAllHeight) / m_iHeight;

		float dx = 0.0f;
		float dy = 0.0f;

		if (fScaleX > fScaleY)
		{
			dx = 0.0f;
			dy = (m_iAllHeight - m_iHeight * fScaleX) / 2.0f;

			synchronized (m_MatrixLock)
			{
				m_drawMatrix.reset();
				m_drawMatrix.postScale(fScaleX, fScaleX);
				m_drawMatrix.postTranslate(dx, dy);

			}
		}
		else
		{
			dx = (m_iAllWidth - m_iWidth * fScaleY) / 2.0f;
			dy = 0.0f;

			synchronized (m_MatrixLock)
			{
				m_drawMatrix.reset();
				m_drawMatrix.postScale(fScaleY, fScaleY);
				m_drawMatrix.postTranslate(dx, dy);

			}
		}
	}

	/**
	 * Scales each axis separately, so the aspect ratio is not kept: 640x480 on 1920x1080 scales by
	 * 3 and 2.25.
	 */
	public void SetMatrixFull()
	{

		if (!ValidWidthHeight())
		{
			return;
		}
		float fScaleX = ((float) m_iAllWidth) / m_iWidth;
		float fScaleY = ((float) m_iAllHeight) / m_iHeight;

		synchronized (m_MatrixLock)
		{
			m_drawMatrix.reset();
			m_drawMatrix.postScale(fScaleX, fScaleY);

		}

	}

	/**
	 * 设置显示图片总尺寸
	 */
	public void SetBitmapSize(int iWidth, int iHeight)
	{

		// The matrix is rebuilt only when the frame size changes; equal sizes leave it as it is.
		if (iWidth != m_iWidth || iHeight != m_iHeight)
		{
			m_iWidth = iWidth;
			m_iHeight = iHeight;

			SetMatrixByMode();
		}
	}

	/**
	 * Only the frame size is checked, since it is the divisor in every scale; a zero side resets
	 * the matrix to identity and returns false.
	 */
	public boolean ValidWidthHeight()
	{
		if (m_iWidth == 0 || m_iHeight == 0)
		{
			synchronized (m_MatrixLock)
			{
				m_drawMatrix.reset();
			}
			return false;
		}

		return true;
	}

	/**
	 * Surface创建时调用
	 */
	public void surfaceCreated(SurfaceHolder holder)
	{
	}

	/**
	 * Surface改变大小的时候调用
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	/**
	 * Surface处于未激活的状态
	 */
	public void surfaceDestroyed(SurfaceHolder holder)
	{
	}

	/**
	 * Holds m_bitmapLock for the whole write; an IOException is printed and reported as false.
	 */
	public boolean saveMyBitmap()
	{

		boolean bResult = false;

		try
		{
			synchronized (m_bitmapLock)
			{
				if (Constant.saveMyBitmap(m_bitmap))
				{
					bResult = true;
				}

			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return bResult;

	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
	}

}
