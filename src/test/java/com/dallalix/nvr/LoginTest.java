/*
 * Drives login, auto-login and exit through MainActivity. It checks what the app leaves behind:
 * its static login state and device list, the default shared preferences, toasts, alerts, and
 * System.exit as caught by AppTest. The auto-login tests write the saved fields to preferences
 * before start(), so the app connects without waiting for input.
 */
package com.dallalix.nvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dallalix.util.CDialogLogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class LoginTest extends AppTest {

	private static SharedPreferences prefs() {
		// The app's default shared preferences, where the saved login fields and flags are
		// checked.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private String alertText() {
		AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no alert has been shown or the latest one is closed, so it can be polled.
		return a != null && a.isShowing() ? shadowOf(a).getMessage().toString() : null;
	}

	private void waitForAlert(int text) {
		String want = activity.getString(text);
		waitFor(want, () -> want.equals(alertText()));
	}

	private void pressAlert(int which) {
		// Presses a button of the latest alert, such as DialogInterface.BUTTON_POSITIVE, then runs
		// what that posted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle();
	}

	@Test
	public void loginListsTheCameras() {
		startLoggedIn();
		List<String> names = new ArrayList<String>();
		for (CNativeNvrDevInfo dev : MainActivity.arrayNvrLocalDeviceInfo) {
			names.add(dev.getSzDevName());
		}
		// The device list keeps ShadowNcSdk's order, matching its camera names one by one.
		assertEquals(new ArrayList<String>(ShadowNcSdk.getCameras().values()), names);
		assertFalse(dialog().isShowing());
	}

	@Test
	public void emptyFieldShowsToastAndConnectsNothing() {
		start();
		enterLogin("127.0.0.1", "admin", "", false);
		// An empty password is refused at once with a toast, and mIsClick stays false.
		assertEquals(activity.getString(R.string.str_connect_error), ShadowToast.getTextOfLatestToast());
		assertFalse(CDialogLogin.mIsClick);
	}

	@Test
	public void wrongPasswordShowsErrorThenLoginWorksAgain() {
		start();
		enterLogin("127.0.0.1", "admin", "wrong", false);
		waitForAlert(R.string.str_connect_login_username_error);
		// Dismissing the error leaves the login dialog ready for a second attempt.
		pressAlert(DialogInterface.BUTTON_POSITIVE);
		enterLogin("127.0.0.1", "admin", "admin", false);
		waitFor("login", () -> MainActivity.isLogin);
	}

	@Test
	public void badHostNamesCannotBeParsed() {
		start();
		enterLogin("NVR.example", "admin", "admin", false);
		// Neither host name can be parsed, so the same alert shows twice and no login happens.
		waitForAlert(R.string.unable_to_parse_url);
		pressAlert(DialogInterface.BUTTON_POSITIVE);
		enterLogin("nvr.invalid", "admin", "admin", false);
		waitForAlert(R.string.unable_to_parse_url);
		assertFalse(MainActivity.isLogin);
	}

	@Test
	public void saveInfoStoresFieldsAndAutoLogin() {
		start();
		enterLogin("127.0.0.1", "admin", "admin", true);
		waitFor("login", () -> MainActivity.isLogin);
		// Save info stores the address and password under these keys and turns on AutoLogin.
		assertEquals("127.0.0.1", prefs().getString("IpAddress", null));
		assertEquals("admin", prefs().getString("PassWord", null));
		assertEquals(1, prefs().getInt("AutoLogin", 0));
	}

	@Test
	public void cameraListShowsStateAndRefusesOfflineCamera() {
		startLoggedIn();
		click(activity.findViewById(R.id.btnSelect));
		ListView list = activity.findViewById(R.id.lstDevice);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_devices_list).getVisibility());
		shadowOf(list).populateItems();
		// Camera 3 is offline and camera 4 is not registered in the stand-in's settings.
		View hallway = list.getChildAt(3);
		// Hallway's row shows its name followed by the not-registered text.
		assertEquals("Hallway" + activity.getString(R.string.str_noregister),
				((TextView) hallway.findViewById(R.id.TextView01)).getText().toString());
		assertEquals(R.drawable.deviceunonline,
				shadowOf(((android.widget.ImageView) list.getChildAt(2).findViewById(R.id.imgOnline)).getDrawable())
						.getCreatedFromResId());
		// Tapping offline row 2 is refused with a toast.
		shadowOf(list).performItemClick(2);
		idle();
		assertEquals(activity.getString(R.string.offline_device_cannot_be_selected), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void autoLoginConnectsWithoutTheDialog() {
		// These are the keys that saving writes; with AutoLogin 1, start() connects at once.
		prefs().edit().putString("IpAddress", "127.0.0.1").putString("Port", "6000").putString("UserName", "admin")
				.putString("PassWord", "admin").putInt("AutoLogin", 1).commit();
		start();
		waitFor("auto-login", () -> MainActivity.isLogin);
		// dialogLogin stays null, so the connection ran without the login dialog.
		assertNull(activity.dialogLogin);
		// The four cameras listed when standin() is not called.
		assertEquals(4, MainActivity.arrayNvrLocalDeviceInfo.size());
	}

	@Test
	public void failedAutoLoginOpensLoginAndStartsTheMonitor() {
		// The saved address cannot be parsed, so the auto-login fails.
		prefs().edit().putString("IpAddress", "NVR.example").putString("Port", "6000").putString("UserName", "admin")
				.putString("PassWord", "admin").putInt("AutoLogin", 1).commit();
		start();
		waitForAlert(R.string.unable_to_parse_url);
		pressAlert(DialogInterface.BUTTON_POSITIVE);
		assertNotNull(activity.dialogLogin);
		assertTrue(dialog().isShowing());
		// After the failure the login dialog is open and asyncTaskThread has been started.
		assertNotNull(activity.asyncTaskThread);
	}

	@Test
	public void exitStoresChangeUserAndEndsTheApp() {
		startLoggedIn();
		click(activity.findViewById(R.id.btnExit));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		((CheckBox) exit.findViewById(R.id.chk_saveinfo)).setChecked(true);
		try {
			// OK calls System.exit, which AppTest's security manager turns into a
			// SecurityException.
			pressAlert(DialogInterface.BUTTON_POSITIVE);
		} catch (SecurityException e) {
			// System.exit, caught
		}
		assertTrue(exited);
		// The process is also killed through android.os.Process, and the checked box stores
		// ChangeUser as 1.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertEquals(1, prefs().getInt("ChangeUser", 0));
		// Utils.getNvrId() must read 0xFF after exit.
		assertEquals((byte) 0xFF, Utils.getNvrId());
	}

	@Test
	public void exitCancelReenablesExit() {
		startLoggedIn();
		View exit = activity.findViewById(R.id.btnExit);
		click(exit);
		// Exit is disabled while its alert is open; Cancel enables it again, and nothing exits.
		assertFalse(exit.isEnabled());
		pressAlert(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(exit.isEnabled());
		assertFalse(exited);
	}

	@Test
	public void loginCancelEndsTheApp() {
		start();
		try {
			// Cancel on the login dialog exits the app; the SecurityException from checkExit is
			// caught here.
			click(dialog().findViewById(R.id.btnCancel));
		} catch (SecurityException e) {
			// System.exit, caught
		}
		assertTrue(exited);
	}

	@Test
	public void lostSessionShowsDisconnectedAndClosesTheApp() {
		startLoggedIn();
		assertTrue(ShadowNcSdk.dropSession());
		// A lost session shows the disconnect alert; OK finishes the activity and clears isLogin.
		waitForAlert(R.string.str_nvr_msg_disconnectnvr);
		pressAlert(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertFalse(MainActivity.isLogin);
	}

	@Test
	public void backOnTheAutoLoginWaitEndsItsCancel() {
		prefs().edit().putString("IpAddress", "127.0.0.1").putString("Port", "6000").putString("UserName", "admin")
				.putString("PassWord", "admin").putInt("AutoLogin", 1).commit();
		start();
		// Back on the progress shown during auto-login leaves the connection running, and login
		// still completes.
		dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitFor("auto-login", () -> MainActivity.isLogin);
		// Once logged in, no ProgressCancleThread may still be among the live threads listed by
		// Thread.getAllStackTraces.
		waitFor("the cancel to end", () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t instanceof MainActivity.ProgressCancleThread));
	}

	@Test
	public void menuButtonRefusedBeforeLoginOpensItsDialogAfter() {
		start();
		click(activity.findViewById(R.id.btnVedioReturn));
		// Before login this button is refused with a toast; after login the same click opens the
		// playback dialog.
		assertEquals(activity.getString(R.string.login_net_error), ShadowToast.getTextOfLatestToast());
		enterLogin("127.0.0.1", "admin", "admin", false);
		waitFor("login", () -> MainActivity.isLogin && !dialog().isShowing());
		click(activity.findViewById(R.id.btnVedioReturn));
		waitFor("the playback dialog", () -> dialogWith(R.id.btnVedioPlayBackOk) != null);
	}
}
