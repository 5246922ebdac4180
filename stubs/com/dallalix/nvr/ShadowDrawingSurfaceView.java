/*
 * lockCanvas draws into a back bitmap sized to the view, and a post swaps it with the shown one.
 */
package com.dallalix.nvr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Robolectric shadow of SurfaceView whose holder hands out a canvas once the view is laid out, as
 * a device's surface does. Robolectric's own holder never gives one, so the app's draw thread
 * (BitmapDrawThread) would draw nothing and spin. Posted pictures are kept: shown(view) gives a
 * copy of the last one, or null.
 */
@Implements(value = SurfaceView.class)
public class ShadowDrawingSurfaceView extends ShadowSurfaceView
{
	private final Holder m_cHolder = new Holder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder()
	{
		return m_cHolder;
	}

	/** What the surface of the view shows, or null before the first post. */
	public static Bitmap shown(SurfaceView v)
	{
		Holder h = ((ShadowDrawingSurfaceView) Shadow.extract(v)).m_cHolder;
		synchronized (h) {
			return h.m_bmpShown == null ? null : h.m_bmpShown.copy(Bitmap.Config.ARGB_8888, false);
		}
	}

	class Holder extends FakeSurfaceHolder
	{
		Bitmap m_bmpBack, m_bmpShown;

		@Override
		public Canvas lockCanvas()
		{
			return lockCanvas(null);
		}

		@Override
		public Canvas lockCanvas(Rect dirty)
		{
			// Dirty is ignored, so the canvas spans the whole view, whereas Android clips it to
			// that rectangle.
			int nW = realView.getWidth(), nH = realView.getHeight();
			if (nW <= 0 || nH <= 0) {
				return null;
			}
			if (m_bmpBack == null || m_bmpBack.getWidth() != nW || m_bmpBack.getHeight() != nH) {
				m_bmpBack = Bitmap.createBitmap(nW, nH, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(m_bmpBack);
		}

		@Override
		public void unlockCanvasAndPost(Canvas c)
		{
			// the back buffer goes to the screen, the old picture becomes the back buffer
			synchronized (this) {
				Bitmap b = m_bmpShown;
				m_bmpShown = m_bmpBack;
				m_bmpBack = b;
			}
		}

		@Override
		public Rect getSurfaceFrame()
		{
			return new Rect(0, 0, realView.getWidth(), realView.getHeight());
		}
	}
}
