/*
 * Opens the device manage dialog as admin and checks both the rows and what ShadowNcSdk holds
 * after each action: listing, searching for cameras not on the NVR, adding, deleting checked rows
 * and closing. rows() turns each row into one string, so a single assertEquals compares name,
 * address, type and check state. Tests marked PAD use a wide landscape configuration; the others
 * use the default one, whose rows have no type field.
 */
package com.dallalix.nvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Device management (btnDeviceManage): the NVR's cameras, search, add, delete, close. */
public class DeviceManageTest extends AppTest {

	/**
	 * Resource qualifiers for a 1280 by 800 dp landscape mdpi screen.
	 */
	private static final String PAD = "w1280dp-h800dp-land-mdpi";

	/**
	 * Set by openManage() and used by view() and tapRow(); null until openManage() runs.
	 */
	private Dialog manage;

	private Dialog openManage() {
		startLoggedIn();
		click(activity.findViewById(R.id.btnDeviceManage));
		// The manage dialog is the showing dialog that holds lstDevicelist.
		manage = dialogWith(R.id.lstDevicelist);
		return manage;
	}

	private View view(int id) {
		return manage.findViewById(id);
	}

	/** Each row as "name ip [type]", with "+" before a checked one. */
	private static List<String> rows(int id, Dialog d) {
		ListView l = d.findViewById(id);
		// Lays out the rows so getChildAt returns them; without this the ListView has no children.
		shadowOf(l).populateItems();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < l.getChildCount(); i++) {
			View v = l.getChildAt(i);
			TextView type = v.findViewById(R.id.txt_devices_type_name);
			rows.add((((CheckBox) v.findViewById(R.id.checkBox)).isChecked() ? "+" : "")
					+ ((TextView) v.findViewById(R.id.txt_devices_name)).getText() + " "
					+ ((TextView) v.findViewById(R.id.txt_devices_ip)).getText()
					+ (type == null ? "" : " " + type.getText()));
		}
		return rows;
	}

	private void tapRow(int id, int position) {
		ListView l = manage.findViewById(id);
		shadowOf(l).populateItems();
		// Passes the row view, its position and the position again as id, the way a user tap
		// reaches the item click listener.
		l.performItemClick(l.getChildAt(position), position, position);
		idle();
	}

	private void search(int button, int count) {
		click(view(button));
		ListView l = (ListView) view(R.id.lstDeviceSearchResult);
		// Waits until the result adapter holds exactly count rows and the latest dialog has
		// closed, so rows shown during the search do not end the wait.
		waitFor("search results", () -> l.getAdapter() != null && l.getAdapter().getCount() == count
				&& !dialog().isShowing());
	}

	private void addGarden() {
		// The first search finds two cameras, and row 0 is Garden.
		search(R.id.btnsearch_Add, 2);
		tapRow(R.id.lstDeviceSearchResult, 0);
		click(view(R.id.btndevice_search_AddDevice));
	}

	private static String alertText() {
		AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
		// Expects some alert to have been shown; returns null once the latest one is closed.
		return a.isShowing() ? shadowOf(a).getMessage().toString() : null;
	}

	@Test
	@Config(qualifiers = PAD)
	public void manageListShowsTheNvrCamerasAndRowTapTogglesCheck() {
		openManage();
		assertEquals(Arrays.asList("Front door 127.0.0.11 IPC-100", "Back yard 127.0.0.12 IPC-100",
				"Garage side 127.0.0.13 IPC-300", "Hallway 127.0.0.14 IPC-200"), rows(R.id.lstDevicelist, manage));
		tapRow(R.id.lstDevicelist, 1);
		assertEquals("+Back yard 127.0.0.12 IPC-100", rows(R.id.lstDevicelist, manage).get(1));
		// The check is also stored in the shared device list, not only in the row view.
		assertTrue(MainActivity.arrayNvrLocalDeviceInfo.get(1).isBoolisCheck());
		tapRow(R.id.lstDevicelist, 1);
		assertFalse(MainActivity.arrayNvrLocalDeviceInfo.get(1).isBoolisCheck());
	}

	@Test
	@Config(qualifiers = PAD)
	public void searchListsTheFoundCamerasNotOnTheNvr() {
		openManage();
		search(R.id.btnsearch_Add, 2);
		assertEquals(activity.getString(R.string.str_search_add), shadowOf(manage).getTitle());
		assertTrue(view(R.id.lstDeviceSearchResult).isShown());
		assertEquals(Arrays.asList("Garden 127.0.0.21 IPC-200", "Shop floor 127.0.0.22 IPC-100"),
				rows(R.id.lstDeviceSearchResult, manage));
		tapRow(R.id.lstDeviceSearchResult, 1);
		assertEquals("+Shop floor 127.0.0.22 IPC-100", rows(R.id.lstDeviceSearchResult, manage).get(1));
	}

	@Test
	public void addedCameraJoinsBothListsAndCanBeWatched() {
		openManage();
		addGarden();
		// The four listed cameras use keys 1 to 4, so the added one is expected under key 5.
		waitFor("the camera on the NVR", () -> "Garden".equals(ShadowNcSdk.getCameras().get(5)));
		// Search again finds only the camera still off the NVR.
		search(R.id.btndevice_search_SearchAgain, 1);
		assertEquals(Arrays.asList("Shop floor 127.0.0.22"), rows(R.id.lstDeviceSearchResult, manage));
		click(view(R.id.btndevice_search_return));
		// Garden is appended after the four existing rows, at index 4.
		assertEquals("Garden 127.0.0.21", rows(R.id.lstDevicelist, manage).get(4));
		click(view(R.id.btnDeviceManageClose));
		click(activity.findViewById(R.id.btnSelect));
		ListView list = activity.findViewById(R.id.lstDevice);
		shadowOf(list).populateItems();
		assertEquals(5, list.getCount());
		// Row 4 is Garden, so playback has to start on the camera just added.
		list.performItemClick(list.getChildAt(4), 4, 4);
		TextView info = activity.findViewById(R.id.txtFrameInfo);
		waitFor("playing", () -> MainActivity.mIsRealPlay && "Playing".equals(info.getText().toString()));
	}

	@Test
	@Config(qualifiers = PAD)
	public void addingACameraAlreadyOnTheNvrShowsItsError() {
		openManage();
		addGarden();
		tapRow(R.id.lstDeviceSearchResult, 0);
		click(view(R.id.btndevice_search_AddDevice));
		assertEquals(activity.getString(R.string.str_err_dev_had_joinedin), alertText());
		// The refused add leaves five cameras: the four listed plus Garden.
		assertEquals(5, ShadowNcSdk.getCameras().size());
	}

	@Test
	public void deleteRemovesTheCheckedCamerasFromBothLists() {
		openManage();
		// Rows 1 and 3 are Back yard and Hallway, keys 2 and 4, so keys 1 and 3 remain after the
		// delete.
		tapRow(R.id.lstDevicelist, 1);
		tapRow(R.id.lstDevicelist, 3);
		click(view(R.id.btnSearch_delete));
		// The delete button stays disabled while the delete runs; it is enabled again at the end,
		// which is what the test waits for.
		waitFor("deleted", () -> view(R.id.btnSearch_delete).isEnabled());
		assertEquals(activity.getString(R.string.delete_result_success), ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(1, 3), new ArrayList<Integer>(ShadowNcSdk.getCameras().keySet()));
		// The list reloads after the delete, so its rows are polled rather than read once.
		waitFor("reload", () -> rows(R.id.lstDevicelist, manage)
				.equals(Arrays.asList("Front door 127.0.0.11", "Garage side 127.0.0.13")));
		assertEquals(2, MainActivity.arrayNvrLocalDeviceInfo.size());
		assertEquals("Garage side", MainActivity.arrayNvrLocalDeviceInfo.get(1).getSzDevName());
	}

	@Test
	@Config(qualifiers = PAD)
	public void deleteWithNothingCheckedShowsToast() {
		openManage();
		click(view(R.id.btnSearch_delete));
		assertEquals(activity.getString(R.string.delete_no_item), ShadowToast.getTextOfLatestToast());
		assertEquals(4, ShadowNcSdk.getCameras().size());
		// With nothing checked, no camera is removed and the button is left enabled.
		assertTrue(view(R.id.btnSearch_delete).isEnabled());
	}

	@Test
	public void closeReturnsToTheMainScreen() {
		openManage();
		View button = activity.findViewById(R.id.btnDeviceManage);
		// The main screen's button is disabled while the dialog is open, and Close enables it
		// again.
		assertFalse(button.isEnabled());
		click(view(R.id.btnDeviceManageClose));
		assertFalse(manage.isShowing());
		assertTrue(button.isEnabled());
		click(button);
		assertTrue(dialogWith(R.id.lstDevicelist).isShowing());
	}
}
