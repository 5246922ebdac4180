/*
 * Robolectric tests of app start-up, run through the base class's start(), dialog(), activity and
 * exited. On the default configuration and on a large landscape one, the main activity is checked
 * for a device type, the visibility of a return button and an open login dialog. On the large
 * screen, LoginActivity's window size is checked, and so is its exit on Back.
 */
package com.dallalix.nvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;

public class StartTest extends AppTest {

	private void assertLoginDialog() {
		Dialog d = dialog();
		assertTrue(d.isShowing());
		// The expected text is exactly what ShadowNcSdk.NVR_GetSDKBuildVersion returns, so the
		// label shows the build string and not NVR_GetSDKVersion's.
		assertEquals("NcSdk stand-in 1.0 (Robolectric)",
				((TextView) d.findViewById(R.id.lblversion)).getText().toString());
		assertEquals("", ((TextView) d.findViewById(R.id.edtNvrAddress)).getText().toString());
	}

	@Test
	public void phoneStartsToLoginDialog() {
		start();
		assertEquals(1, Utils.deviceType);
		assertEquals(View.GONE, activity.findViewById(R.id.btnVedioReturn).getVisibility());
		assertLoginDialog();
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
	public void padStartsToLoginDialog() {
		// With this 1280x800 dp landscape qualifier, deviceType is 0 and the return button is
		// visible. On the default configuration of the test above, they are 1 and GONE.
		start();
		assertEquals(0, Utils.deviceType);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnVedioReturn).getVisibility());
		assertLoginDialog();
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
	public void loginActivityShowsFormInHalfTheScreenAndBackEnds() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		WindowManager.LayoutParams p = login.getWindow().getAttributes();
		// At mdpi a dp is a pixel, so 640 x 400 is half of the 1280 x 800 screen in each
		// direction.
		assertEquals(640, p.width);
		assertEquals(400, p.height);
		assertTrue(login.findViewById(R.id.edtNvrAddress).isShown());
		// True means Back was consumed by the activity, and it must also set exited.
		assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(exited);
		// restartPackage needs this permission on a device; Robolectric does not check it
		assertTrue(Arrays.asList(login.getPackageManager().getPackageInfo(login.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.KILL_BACKGROUND_PROCESSES));
	}
}
