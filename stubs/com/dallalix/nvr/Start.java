/*
 * Starts the launcher activity under Robolectric and runs the main looper in real time, then
 * prints the visible texts of each window and draws all visible windows into one PNG.
 */
package com.dallalix.nvr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

/**
 * The app's start, not a test: Robolectric plays the Android host. It launches the manifest's
 * launcher activity with the NVR stand-in, runs the main looper for a few seconds in real time,
 * prints the texts that the screen shows and saves the screen as target/start.png.
 * mvn test -Dtest=Start [-Dstart.qualifiers=w1280dp-h800dp-land-mdpi] [-Dstart.seconds=5]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		String qualifiers = System.getProperty("start.qualifiers");
		if (qualifiers != null) {
			RuntimeEnvironment.setQualifiers(qualifiers);
		}
		// The host's storage: a mounted external root that is not empty, as on a device.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();

		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Robolectric.buildActivity(cls, launch).setup();

		long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 5);
		while (System.currentTimeMillis() < end) {
			// idle runs only the main-looper tasks already due, and the 50 ms real sleep gives
			// worker threads time to post more.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}

		WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
		// The activity's window is the last one made; the dialogs come before it.
		String[] names = wm.getViewRootNames();
		Collections.reverse(Arrays.asList(names));
		View screen = wm.getRootView(names[0]);
		Bitmap bmp = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		for (String name : names) {
			View root = wm.getRootView(name);
			if (root.getVisibility() != View.VISIBLE) {
				continue;
			}
			System.out.println("== window " + name);
			printTexts(root);
			// Windows smaller than the screen are dialogs, shown in its centre over a dim.
			canvas.save();
			if (root.getWidth() < bmp.getWidth() || root.getHeight() < bmp.getHeight()) {
				canvas.drawColor(0x99000000);
				// For example, a 400x300 dialog on a 1280x800 screen is drawn at offset (440,
				// 250).
				canvas.translate((bmp.getWidth() - root.getWidth()) / 2, (bmp.getHeight() - root.getHeight()) / 2);
			}
			root.draw(canvas);
			canvas.restore();
		}
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screen saved to " + png.getAbsolutePath());
	}

	private static void printTexts(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
			if (text != null && text.length() > 0) {
				System.out.println(v.getClass().getSimpleName() + ": " + text);
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				printTexts(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
