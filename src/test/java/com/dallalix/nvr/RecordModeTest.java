/*
 * Drives two dialogs of the pad main screen under Robolectric. The first is the record-mode list,
 * where each listed camera's row holds three mode radios. The second is the system management
 * grid, with its user and options pages. Mode tests compare each row's name, recording icon and
 * checked radio, and the mode ShadowNcSdk holds per camera, after OK, Cancel or all-channels.
 * Option tests read which ViewFlipper page shows and check Utils and the default SharedPreferences
 * after Save or Cancel.
 */
package com.dallalix.nvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Record modes (btnVedioControl) and system management (btnSystemManage), on the pad layout. */
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class RecordModeTest extends AppTest {

	/**
	 * Indexed by mode number, which matches the values held() returns: 0 off, 1 manual, 2 auto.
	 * MODES uses the same order.
	 */
	private static final int[] MODE_RADIOS = { R.id.r3, R.id.r1, R.id.r2 };	// off, manual, auto
	private static final String[] MODES = { "off", "manual", "auto" };

	/**
	 * Set by openModes to the latest record-mode dialog, then used by press and the tests.
	 */
	private Dialog modes;

	private ListView openModes() {
		click(activity.findViewById(R.id.btnVedioControl));
		waitFor("record modes", () -> dialogWith(R.id.lstvedioset_device) != null);
		modes = dialogWith(R.id.lstvedioset_device);
		ListView l = modes.findViewById(R.id.lstvedioset_device);
		// Lays out the rows so rows() and choose() can reach their children.
		shadowOf(l).populateItems();
		return l;
	}

	/** Each row as "name icon mode", icon "rec" when recording. */
	private static List<String> rows(ListView l) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < l.getChildCount(); i++) {
			View v = l.getChildAt(i);
			// The icon reads rec only when its image was created from device_video_online.
			String row = ((TextView) v.findViewById(R.id.txt)).getText() + " "
					+ (shadowOf(((ImageView) v.findViewById(R.id.img1)).getDrawable()).getCreatedFromResId()
							== R.drawable.device_video_online ? "rec" : "-");
			for (int m = 0; m < 3; m++) {
				if (((RadioButton) v.findViewById(MODE_RADIOS[m])).isChecked()) {
					row += " " + MODES[m];
				}
			}
			rows.add(row);
		}
		return rows;
	}

	private static void choose(ListView l, int row, int mode) {
		// row is a visible child position, which stops matching the camera index once the list has
		// scrolled.
		click(l.getChildAt(row).findViewById(MODE_RADIOS[mode]));
	}

	/** The record mode the stand-in holds for each camera. */
	private static List<Integer> held() {
		List<Integer> held = new ArrayList<Integer>();
		for (int n : ShadowNcSdk.getCameras().keySet()) {
			// Element 4 of each camera's state is its record mode; the order follows the key set
			// of getCameras.
			held.add(ShadowNcSdk.getCameraState(n)[4]);
		}
		return held;
	}

	private void press(int button) {
		click(modes.findViewById(button));
		// OK and all-channels close the dialog asynchronously; afterwards the control button must
		// be enabled again.
		waitFor("dialog closed", () -> !modes.isShowing());
		assertTrue(activity.findViewById(R.id.btnVedioControl).isEnabled());
	}

	@Test
	public void okSendsTheChangedModesAndReopeningShowsThem() {
		startLoggedIn();
		ListView l = openModes();
		// Hallway is not registered, so it is not listed; Garage side is offline.
		assertEquals(Arrays.asList("Front door rec auto", "Back yard rec manual", "Garage side - auto"), rows(l));
		choose(l, 0, 0);
		choose(l, 2, 1);
		press(R.id.btnVedioSet_ok);
		// Front door is now off and Garage side manual. The fourth camera, which is not listed,
		// keeps 0.
		assertEquals(Arrays.asList(0, 1, 1, 0), held());
		assertEquals(Arrays.asList("Front door - off", "Back yard rec manual", "Garage side - manual"), rows(openModes()));
	}

	@Test
	public void cancelSendsNothingAndAllChannelsAppliesTheLastMode() {
		startLoggedIn();
		choose(openModes(), 1, 0);
		click(modes.findViewById(R.id.btnVedioSet_cancel));
		assertFalse(modes.isShowing());
		// Cancel sent nothing, so the held modes are as they started.
		assertEquals(Arrays.asList(2, 1, 2, 0), held());
		ListView l = openModes();
		assertEquals("Back yard rec manual", rows(l).get(1));
		choose(l, 2, 0);
		choose(l, 0, 1);
		// The last choice, manual, goes to every listed camera; the unlisted one keeps 0.
		press(R.id.btnVedioSet_all);
		assertEquals(Arrays.asList(1, 1, 1, 0), held());
	}

	private Dialog system;
	private GridView grid;

	private void openSystem() {
		startLoggedIn();
		View button = activity.findViewById(R.id.btnSystemManage);
		// The button is GONE on this layout, yet a click still opens the dialog.
		assertEquals(View.GONE, button.getVisibility());
		click(button);
		system = dialogWith(R.id.GridView);
		grid = system.findViewById(R.id.GridView);
		shadowOf(grid).populateItems();
		// Three entries: grid 0 opens page 1 (user), grid 1 page 2 (options), and grid 2 closes
		// the dialog.
		assertEquals(3, grid.getChildCount());
	}

	private int tapGrid(int position) {
		// Passing the child view makes the grid's item listener run. idle lets the flipper switch
		// before the page is read.
		grid.performItemClick(grid.getChildAt(position), position, position);
		idle();
		return ((ViewFlipper) system.findViewById(R.id.contentViewFlipper)).getDisplayedChild();
	}

	private <T extends View> T find(int id) {
		return system.findViewById(id);
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void optionsSaveStoresThemInPrefsAndUtils() {
		openSystem();
		assertEquals(2, tapGrid(1));
		SeekBar ptz = find(R.id.skb_ptzStep);
		SeekBar zoom = find(R.id.skb_zoomStep);
		// Defaults before any save.
		assertEquals(5, ptz.getProgress());
		assertEquals(100, zoom.getProgress());
		ptz.setProgress(12);
		zoom.setProgress(300);
		assertEquals("PTZCurrentStep:12", ((TextView) find(R.id.txtPtzStep)).getText().toString());
		click(find(R.id.chkZoomOptions));
		click(find(R.id.chkAutoLogin));
		click(find(R.id.btnSystemZoomOptionsSave));
		// Save returns the flipper to page 0.
		assertEquals(0, ((ViewFlipper) find(R.id.contentViewFlipper)).getDisplayedChild());
		assertEquals(12, Utils.mPtzStep);
		assertEquals(300, Utils.mZoomStep);
		assertTrue(Utils.isZoomOptionsFlag && Utils.isAutoLogin);
		assertEquals(12, prefs().getInt("PtzStep", 0));
		assertEquals(300, prefs().getInt("ZoomStep", 0));
		// Booleans are stored as the ints 1 and 0.
		assertEquals(1, prefs().getInt("ZoomOptionsFlag", 0));
		assertEquals(1, prefs().getInt("AutoLogin", 0));
		// Reopening options restores the saved checks.
		tapGrid(1);
		assertTrue(((CheckBox) find(R.id.chkZoomOptions)).isChecked());
		assertTrue(((CheckBox) find(R.id.chkAutoLogin)).isChecked());
	}

	@Test
	public void userPageReturnsOptionsCancelStoresNothingAndExitCloses() {
		openSystem();
		assertEquals(1, tapGrid(0));
		assertEquals(activity.getString(R.string.str_user_manage), shadowOf(system).getTitle());
		click(find(R.id.btnUserManage_ReturnClose));
		assertEquals(activity.getString(R.string.str_system_manage), shadowOf(system).getTitle());
		assertEquals(2, tapGrid(1));
		((SeekBar) find(R.id.skb_ptzStep)).setProgress(3);
		click(find(R.id.chkAutoLogin));
		click(find(R.id.btnSystemZoomOptionsCancel));
		assertEquals(0, ((ViewFlipper) find(R.id.contentViewFlipper)).getDisplayedChild());
		// Cancel leaves Utils and prefs at their defaults. The getInt fallbacks equal the
		// defaults, so a missing key also passes.
		assertEquals(5, Utils.mPtzStep);
		assertFalse(Utils.isAutoLogin);
		assertEquals(5, prefs().getInt("PtzStep", 5));
		assertEquals(0, prefs().getInt("AutoLogin", 0));
		// Grid 2 closes the dialog.
		tapGrid(2);
		assertFalse(system.isShowing());
	}

	@Test
	public void cancelWhileOkIsSendingClosesWithoutACrash() {
		startLoggedIn();
		ListView l = openModes();
		choose(l, 0, 0);
		// Dialogs shown so far; the sending's ProgressDialog must appear after them.
		int shown = ShadowDialog.getShownDialogs().size();
		// Cancel comes before the worker's end is handled
		modes.findViewById(R.id.btnVedioSet_ok).performClick();
		modes.findViewById(R.id.btnVedioSet_cancel).performClick();
		assertFalse(modes.isShowing());
		waitFor("the wait of the sending to close", () -> ShadowDialog.getShownDialogs().stream().skip(shown)
				.anyMatch(w -> w instanceof ProgressDialog) && ShadowDialog.getShownDialogs().stream()
				.noneMatch(w -> w instanceof ProgressDialog && w.isShowing()));
		// Front door's off was still sent, although Cancel closed the dialog.
		assertEquals(Arrays.asList(0, 1, 2, 0), held());
		assertTrue(activity.findViewById(R.id.btnVedioControl).isEnabled());
	}

	/** Lays the list out at the dialog's height, then swipes it by dy px: rows that leave serve again. */
	private static void swipe(ListView l, int dy) {
		// requestLayout and idle give the list its real height, so only some of the 12 rows get
		// views.
		l.requestLayout();
		idle();
		// Scrolling moves rows out of view, so their views are reused for other rows.
		l.scrollListBy(dy);
		idle();
	}

	@Test
	public void choicesOutliveScrollingAndAllChannelsAppliesTheLastOne() {
		StringBuilder cameras = new StringBuilder();
		for (int n = 1; n <= 12; n++) {
			cameras.append("camera.").append(n).append("=Cam ").append(n).append("|IPC-100|127.0.0.").append(n).append("|1|1\n");
		}
		standin(cameras.toString());
		startLoggedIn();
		ListView l = openModes();
		swipe(l, 0);
		// Fewer children than cameras, so row views must be reused while scrolling.
		assertTrue(l.getChildCount() < 12);
		choose(l, 0, 0);
		swipe(l, 1000);
		swipe(l, -1000);
		// Row 0 keeps off after its view was reused.
		assertEquals("Cam 1 rec off", rows(l).get(0));
		press(R.id.btnVedioSet_ok);
		// Only Cam 1 changed; the others keep auto, 2.
		assertEquals(Arrays.asList(0, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2), held());

		l = openModes();
		swipe(l, 0);
		choose(l, 1, 1);
		swipe(l, 1000);
		// The manual choice on row 1, now scrolled out of view, is what all-channels applies to
		// all 12 cameras.
		press(R.id.btnVedioSet_all);
		assertEquals(Arrays.asList(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1), held());
	}

	@Test
	public void optionsKeepTheAutoLoginThatTheLoginSaved() {
		start();
		// The last argument asks the login to save auto login.
		enterLogin("127.0.0.1", "admin", "admin", true);
		waitFor("login", () -> MainActivity.isLogin && !dialog().isShowing());
		click(activity.findViewById(R.id.btnSystemManage));
		system = dialogWith(R.id.GridView);
		grid = system.findViewById(R.id.GridView);
		shadowOf(grid).populateItems();
		assertEquals(2, tapGrid(1));
		// The options page shows the auto login saved by the login, and Save keeps it at 1.
		assertTrue(((CheckBox) find(R.id.chkAutoLogin)).isChecked());
		click(find(R.id.btnSystemZoomOptionsSave));
		assertEquals(1, prefs().getInt("AutoLogin", 0));
	}
}
