/*
 * Drives live viewing through MainActivity and checks three things: the frame on the video
 * surface, the audio samples captured through ShadowAudioTrack, and the camera state kept by
 * ShadowNcSdk. square() finds the white aim square in each picture. Its position and size, plus a
 * corner pixel's brightness, follow pan, tilt, zoom and iris. The touch helpers build raw
 * MotionEvents and move the looper clock between them, so taps, drags, pinches and long presses
 * differ only in timing and position.
 */
package com.dallalix.nvr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Live view: watch, stop, PTZ buttons, gestures on the video, snapshot, Back while connecting. */
public class LiveTest extends AppTest {

	/**
	 * The status line under the video, such as "Playing" or "Video stopped.".
	 */
	private String status() {
		return ((TextView) activity.findViewById(R.id.txtFrameInfo)).getText().toString();
	}

	private void tapCamera(int row) {
		// Opens the camera list panel, lays out its rows and taps one; the connection then runs in
		// the background.
		click(activity.findViewById(R.id.btnSelect));
		ListView list = activity.findViewById(R.id.lstDevice);
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(row);
		idle();
	}

	private void watch(int row) {
		tapCamera(row);
		waitFor("playing", () -> MainActivity.mIsRealPlay && "Playing".equals(status()));
	}

	/** What the video surface shows. */
	private static Bitmap screen() {
		return ShadowDrawingSurfaceView.shown(MainActivity.cPlayPanel);
	}

	/** The camera's white aim square in a picture (the frame's bottom rows hold a moving tick). */
	private static Rect square(Bitmap b) {
		// Only the top 15/16 of the rows are scanned, so the moving tick at the bottom is not
		// taken for the square; a 288-row frame gives 270 rows.
		int w = b.getWidth(), h = b.getHeight() * 15 / 16;
		int[] px = new int[w * h];
		b.getPixels(px, 0, w, 0, 0, w, h);
		// An empty, inverted rectangle, so the first union() replaces it; with no white pixel it
		// is returned as is.
		Rect r = new Rect(w, h, -1, -1);
		for (int i = 0; i < px.length; i++) {
			if (px[i] == Color.WHITE) {
				r.union(i % w, i / w, i % w + 1, i / w + 1);
			}
		}
		return r;
	}

	private static int[] camera(int n) {
		// Keeps the first four state values, which the tests read as pan, tilt, zoom and iris; {0,
		// 0, 1, 50} is the state with every step undone.
		return Arrays.copyOf(ShadowNcSdk.getCameraState(n), 4);
	}

	/** Lets the app run for ms of real time. */
	private static void run(long ms) throws InterruptedException {
		// Unlike later(), this waits in real time so background threads can run, idling every 20
		// ms.
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; idle()) {
			Thread.sleep(20);
		}
	}

	/** Touches the video with the fingers at x0, y0, x1, y1, ... */
	private static void touch(int action, float... xy) {
		// Each pair of values is one finger, with ids 0 to n - 1; an odd trailing value is
		// ignored.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
		}
		// Uses the looper clock, so time moved on by later() shows as gaps between events.
		long t = SystemClock.uptimeMillis();
		MainActivity.cPlayPanel.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		idle();
	}

	private static void drag(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		// Down, a move to the midpoint and a move to the end, 30 ms apart on the looper clock,
		// then up at the end point.
		later(30);
		touch(MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
		later(30);
		touch(MotionEvent.ACTION_MOVE, x1, y1);
		touch(MotionEvent.ACTION_UP, x1, y1);
	}

	/** Moves the main looper's clock on, as time passes between touches. */
	private static void later(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void watchingShowsTheCameraWithSoundAndCounts() {
		int[] sound = new int[2];
		// Keeps the sample rate and the loudest 16-bit little-endian sample; for example, bytes
		// 0x10, 0x0C give 0x0C10 = 3088.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
			sound[0] = format.getSampleRate();
			for (int i = 0; i + 1 < data.length; i += 2) {
				// The shift sign-extends the high byte, and the cast to short keeps negative
				// samples negative.
				sound[1] = Math.max(sound[1], (short) ((data[i] & 0xFF) | data[i + 1] << 8));
			}
		});
		startLoggedIn();
		watch(0);
		assertFalse(dialog().isShowing());
		Bitmap front = screen();
		Rect aim = square(front);
		// The aim square sits within 2 pixels of the frame's centre.
		assertEquals(front.getWidth() / 2, aim.centerX(), 2);
		assertEquals(front.getHeight() / 2, aim.centerY(), 2);
		Pattern counts = Pattern.compile("Packets: (\\d+)  Lost: [1-9]\\d*  Frames: (\\d+)");
		waitFor("packet counts", () -> counts.matcher(status()).matches());
		Matcher m = counts.matcher(status());
		assertTrue(m.matches() && Long.parseLong(m.group(1)) > 200 && Long.parseLong(m.group(2)) > 50);
		assertEquals(8000, sound[0]);
		assertTrue(sound[1] > 3000);

		tapCamera(1);
		waitFor("the second camera", () -> screen().getPixel(2, 2) != front.getPixel(2, 2) && "Playing".equals(status()));
		assertEquals(aim, square(screen()));
	}

	@Test
	public void stopEndsStreamAndSound() {
		startLoggedIn();
		watch(0);
		click(activity.findViewById(R.id.btnSelect));
		ListView stop = activity.findViewById(R.id.lstDeviceStop);
		shadowOf(stop).populateItems();
		shadowOf(stop).performItemClick(0);
		waitFor("stopped", () -> "Video stopped.".equals(status()));
		// Channel 0 reports state 0 once stopped, as it also does after a cancelled start.
		assertEquals(0, NcSdk.NVR_GetMonitorState((byte) 0));
		assertFalse(MainActivity.mIsRealPlay);
		assertNull(MainActivity.hAudPlayTrd);
		assertFalse(MainActivity.cPlayPanel.mBitmapBufThread.isAlive());
		// 0 is a fully transparent pixel, so the surface has been cleared.
		assertEquals(0, screen().getPixel(2, 2));
	}

	@Test
	public void ptzButtonsSteerTheCamera() {
		startLoggedIn();
		watch(0);
		click(activity.findViewById(R.id.btnPtz));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_subptz).getVisibility());
		Bitmap front = screen();
		Rect aim = square(front);
		// The corner pixel's red channel serves as the brightness that the iris changes.
		int bright = Color.red(front.getPixel(2, 2));
		for (int id : new int[] { R.id.btnPtzUp, R.id.btnPtzRight, R.id.btnPtzBit, R.id.btnPtzBrightup }) {
			click(activity.findViewById(id));
		}
		// From {0, 0, 1, 50}, one press each moves pan and tilt to 10, zoom to 2 and iris to 60.
		waitFor("up, right, zoom in, iris up", () -> Arrays.equals(new int[] { 10, 10, 2, 60 }, camera(1)));
		waitFor("the next frames", () -> {
			Rect r = square(screen());
			// The square must be right of, above and larger than before, and the corner brighter.
			return r.centerX() > aim.centerX() && r.centerY() < aim.centerY() && r.width() > aim.width()
					&& Color.red(screen().getPixel(2, 2)) > bright;
		});
		for (int id : new int[] { R.id.btnPtzDown, R.id.btnPtzLeft, R.id.btnPtzSmall, R.id.btnPtzBrightdown }) {
			click(activity.findViewById(id));
		}
		waitFor("down, left, zoom out, iris down", () -> Arrays.equals(new int[] { 0, 0, 1, 50 }, camera(1)));
		// Undoing every step brings back the same square and the same corner pixel.
		waitFor("the first picture", () -> aim.equals(square(screen())) && screen().getPixel(2, 2) == front.getPixel(2, 2));
	}

	@Test
	public void gesturesOnTheVideoSteerTheCamera() {
		startLoggedIn();
		watch(0);
		Rect aim = square(screen());
		View menu = activity.findViewById(R.id.layout_submenu);
		int shown = menu.getVisibility();
		touch(MotionEvent.ACTION_DOWN, 160, 235);
		touch(MotionEvent.ACTION_UP, 160, 235);
		// The tap shows its effect on the menu only after 400 ms of looper time.
		later(400);
		assertNotEquals(shown, menu.getVisibility());

		// a drag moves the picture: dragged up, the camera turns down
		drag(160, 300, 160, 200);
		assertArrayEquals(new int[] { 0, -10, 1, 50 }, camera(1));
		touch(MotionEvent.ACTION_DOWN, 150, 200);
		// A second finger, index 1, goes down at 170, 220. The two fingers then part from about 28
		// px to about 170 px apart, a spread that raises zoom to 2.
		touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 150, 200, 170, 220);
		touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 150, 220, 270);
		touch(MotionEvent.ACTION_UP, 100, 150);
		assertEquals(2, camera(1)[2]);
		// a long press right of the centre turns toward it
		touch(MotionEvent.ACTION_DOWN, 300, 235);
		// 600 ms of looper time between down and up makes this a long press.
		later(600);
		touch(MotionEvent.ACTION_UP, 300, 235);
		int pan = camera(1)[0];
		// A long press at x 300 pans further than one step of 10.
		assertTrue(pan > 10);
		drag(100, 300, 200, 200);
		// Dragging right and up pans back left and tilts further down than -10.
		assertTrue(camera(1)[0] < pan && camera(1)[1] < -10);

		waitFor("the next frames", () -> {
			Rect r = square(screen());
			return r.width() > aim.width() && r.centerY() > aim.centerY();
		});
	}

	@Test
	public void snapshotSavesThePicture() throws IOException {
		startLoggedIn();
		watch(1);
		View photo = activity.findViewById(R.id.btnGetPhoto);
		click(photo);
		waitFor("snapshot", photo::isEnabled);
		assertEquals("Snapshot saved.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// DCIM/Camera lies under the DCIM folder made in host().
		File[] files = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
		assertEquals(1, files.length);
		assertTrue(files[0].getName().matches("\\d{14}\\.jpg"));
		byte[] png = Files.readAllBytes(files[0].toPath());
		Bitmap pic = BitmapFactory.decodeByteArray(png, 0, png.length);
		// The saved picture is 384 by 288, with the square centred at 192, 144 and the same corner
		// colour as the screen.
		assertEquals(384, pic.getWidth());
		assertEquals(288, pic.getHeight());
		assertEquals(screen().getPixel(2, 2), pic.getPixel(2, 2));
		assertEquals(new Point(192, 144), new Point(square(pic).centerX(), square(pic).centerY()));
		assertEquals(Collections.singleton(Environment.getExternalStorageDirectory().getPath()),
				ShadowMediaScannerConnection.getSavedPaths());
	}

	@Test
	public void backWhileConnectingCancelsTheStart() throws InterruptedException {
		startLoggedIn();
		tapCamera(0);
		// Right after the tap, the latest dialog is the connecting progress.
		Dialog progress = dialog();
		assertTrue(progress.isShowing());
		progress.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertFalse(progress.isShowing());
		// Three real seconds let any connection still under way finish, so a start that was not
		// cancelled would show up.
		run(3000);
		assertEquals(0, NcSdk.NVR_GetMonitorState((byte) 0));
		assertFalse(MainActivity.mIsRealPlay);
		assertEquals("Video stopped.", status());
		watch(0);
	}
}
