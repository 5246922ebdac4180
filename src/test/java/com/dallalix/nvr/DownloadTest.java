/*
 * Drives the recording download dialog against the PlaybackTest.CAMERAS recordings, reusing
 * PlaybackTest's helpers for month grids, day taps and timeline spans. Each test logs in, opens
 * the dialog on Front door and sets start and end points by typing hours, minutes and seconds. It
 * then checks either the file written under NVRRecord on external storage or the alert shown
 * instead. Month, camera and day changes are awaited because marks and spans arrive in background
 * replies.
 */
package com.dallalix.nvr;

import static com.dallalix.nvr.PlaybackTest.LAST_MONTH;
import static com.dallalix.nvr.PlaybackTest.OTHER;
import static com.dallalix.nvr.PlaybackTest.TODAY;
import static com.dallalix.nvr.PlaybackTest.alertText;
import static com.dallalix.nvr.PlaybackTest.assertSpans;
import static com.dallalix.nvr.PlaybackTest.days;
import static com.dallalix.nvr.PlaybackTest.pickMonth;
import static com.dallalix.nvr.PlaybackTest.tapDay;
import static com.dallalix.nvr.PlaybackTest.text;
import static com.dallalix.nvr.PlaybackTest.waitForMonth;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallalix.util.CVedioPlayBackDownLoad;
import com.dallalix.util.DataUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The download dialog (btnLocalVedio), on the phone unless said otherwise. */
public class DownloadTest extends AppTest {

	/**
	 * The download dialog opened by open(); null until then.
	 */
	private Dialog d;

	@Before
	public void recordings() {
		// Runs before each test body, so the settings are in place before start().
		standin(PlaybackTest.CAMERAS);
	}

	private void open() {
		startLoggedIn();
		d = PlaybackTest.openOnFrontDoor(activity, R.id.btnLocalVedio, R.id.btnVedioPlayBackOk);
		// Front door's spans for the first day shown must be drawn before a test acts.
		assertSpans(d, "70-95 345-382 595-607");
		PlaybackTest.assertTrackUnderSpan(d);
	}

	/** Types the time into the fields and presses the start (back) or end (next) point button. */
	private void point(int button, String h, String m, String s) {
		((TextView) d.findViewById(R.id.edtDateHour)).setText(h);
		((TextView) d.findViewById(R.id.edtDateMinute)).setText(m);
		((TextView) d.findViewById(R.id.edtDateSecond)).setText(s);
		// The button takes the time from the three fields, so they are filled first; the hint then
		// reads, for example, "Start: 13 : 10 : 00".
		click(d.findViewById(button));
	}

	private void span(String from, String to) {
		// "13:10:00" splits into {"13", "10", "00"}; the start point is set before the end point.
		String[] a = from.split(":"), b = to.split(":");
		point(R.id.btn_vedio_playback_back, a[0], a[1], a[2]);
		point(R.id.btn_vedio_playback_next, b[0], b[1], b[2]);
	}

	private static File records(String name) {
		return new File(new File(Environment.getExternalStorageDirectory(), "NVRRecord"), name);
	}

	private List<String> records() {
		// list() returns null while NVRRecord does not exist, which counts as no records.
		String[] names = records("").list();
		return names == null ? Collections.<String>emptyList() : Arrays.asList(names);
	}

	@Test
	public void chooseCameraMonthDayAndTimeLine() throws Exception {
		open();
		waitForMonth(d, TODAY, String.valueOf(OTHER.getDayOfMonth()));
		click(d.findViewById(R.id.btnNextMonth));
		waitForMonth(d, TODAY.plusMonths(1));
		click(d.findViewById(R.id.btnPreMonth));
		waitForMonth(d, TODAY, String.valueOf(OTHER.getDayOfMonth()));
		tapDay(d, OTHER);
		// Tapping OTHER redraws the timeline with that day's spans only.
		assertSpans(d, "320-332");
		click(d.findViewById(R.id.btnPreMonth));
		waitForMonth(d, LAST_MONTH, "10");
		tapDay(d, LAST_MONTH);
		assertSpans(d, "170-195");

		// a camera tap in another month chooses no day there and queries none, as in playback
		pickMonth(d, TODAY.minusYears(1));
		waitForMonth(d, TODAY.minusYears(1));
		shadowOf((ListView) d.findViewById(R.id.lstDevice)).performItemClick(0);
		PlaybackTest.assertWaitClosed(CVedioPlayBackDownLoad.class);
		assertEquals(Collections.emptyList(), days(d, Color.YELLOW));
		assertSpans(d, "");
		// the next month has no chosen day to ask for; a day tap later still draws
		click(d.findViewById(R.id.btnNextMonth));
		pickMonth(d, TODAY);
		waitFor("marks", () -> days(d, Color.BLUE).contains(String.valueOf(OTHER.getDayOfMonth())));
		tapDay(d, OTHER);
		assertSpans(d, "320-332");
		// a tap on the blank cell before the 1st (2030-05-01 is a Wednesday) is ignored
		pickMonth(d, LocalDate.of(2030, 5, 1));
		shadowOf((GridView) d.findViewById(R.id.GridView)).performItemClick(0);
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
	public void downloadWritesTheSpanToExternalStorage() throws IOException {
		open();
		span("13:10:00", "13:20:30");
		assertEquals("Start: 13 : 10 : 00", text(d, R.id.start_point_hint));
		assertEquals("End: 13 : 20 : 30", text(d, R.id.end_point_hint));
		click(d.findViewById(R.id.btnVedioPlayBackOk));
		// Right after OK, the latest dialog is the progress dialog of the download.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		String done = activity.getString(R.string.str_vedio_download_ok);
		waitFor(done, () -> !progress.isShowing() && done.equals(alertText()));

		List<String> names = records();
		assertEquals(1, names.size());
		// Exactly one file, named by 14 digits plus .mp4.
		assertTrue(names.get(0), names.get(0).matches("\\d{14}\\.mp4"));
		String day = TODAY.toString();
		// The file names the camera, the span and each recorded piece. 13:10:00 to 13:20:30 is 10
		// min 30 s, or 630 s, for the single piece and for the total.
		assertEquals(Arrays.asList("NVR-STANDIN-REC 1", "camera 1 Front door",
				"span " + day + " 13:10:00 " + day + " 13:20:30",
				day + " 13:10:00 " + day + " 13:20:30 630s", "total 630s"),
				Files.readAllLines(records(names.get(0)).toPath()));
	}

	@Test
	public void endBeforeStartShowsItsMessage() {
		open();
		span("13:20:00", "13:10:00");
		click(d.findViewById(R.id.btnVedioPlayBackOk));
		assertEquals(activity.getString(R.string.str_videodownload_endtime_error), alertText());
		// The rejected end point is not shown as a hint.
		assertEquals(View.INVISIBLE, d.findViewById(R.id.end_point_hint).getVisibility());
		assertTrue(records().isEmpty());
	}

	@Test
	public void spanWithoutRecordingShowsTheDownloadError() {
		open();
		// No recording covers this hour, so the download fails with its alert and writes nothing.
		span("04:00:00", "05:00:00");
		click(d.findViewById(R.id.btnVedioPlayBackOk));
		String error = activity.getString(R.string.str_vedio_download_error);
		waitFor(error, () -> error.equals(alertText()));
		assertTrue(records().isEmpty());
	}

	@Test
	public void cancelStopsTheDownload() throws InterruptedException {
		open();
		span("13:10:00", "13:20:30");
		click(d.findViewById(R.id.btnVedioPlayBackOk));
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The progress dialog's positive button cancels the request.
		click(progress.getButton(DialogInterface.BUTTON_POSITIVE));
		assertFalse(progress.isShowing());
		// the stand-in would have written the file half a second after the request
		Thread.sleep(1500);
		// One idle after the real-time wait, so a late result would appear as an alert or a file.
		idle();
		assertEquals(null, alertText());
		assertTrue(records().isEmpty());
	}

	@Test
	public void returnClosesTheDialog() {
		open();
		click(d.findViewById(R.id.btnVedioPlayBackReturn));
		assertFalse(d.isShowing());
		click(activity.findViewById(R.id.btnLocalVedio));
		waitFor("the dialog again", () -> dialogWith(R.id.btnVedioPlayBackOk) != null);
		// no camera chosen yet: the month picker waits for one
		click(dialogWith(R.id.btnVedioPlayBackOk).findViewById(R.id.btnDataValue));
		// No DatePickerDialog opens until a camera has been chosen in the new dialog.
		assertFalse(dialog() instanceof DatePickerDialog);
	}

	@Test
	public void aDayDrawnBeforeItsReplyShowsNoBarOutsideTheFrame() {
		open();
		PlaybackTest.on8hWindow(d);
		assertSpans(d, "545-582");
		// the day tap goes back to 00:00-08:00: drawn before the reply, it holds no 23:00-23:30 bar
		int cell = Arrays.asList(DataUtils.getData(TODAY.getYear(), TODAY.getMonthValue())).indexOf(TODAY.getDayOfMonth() + "   ");
		shadowOf((GridView) d.findViewById(R.id.GridView)).performItemClick(cell);
		// Read right after the tap and before the reply is handled: the timeline must be empty and
		// not keep the earlier window's bar.
		assertEquals("", PlaybackTest.spans(d.findViewById(R.id.timeLine)));
		assertSpans(d, "170-245");
	}

	@Test
	public void monthsAreOfTheChosenCameraWhenAnEarlierOneIsNotListed() {
		standin(PlaybackTest.PORCH_FIRST);
		startLoggedIn();
		// The months shown must belong to the camera tapped, not to an earlier camera in the
		// PORCH_FIRST settings that the list leaves out.
		PlaybackTest.monthsOfTheListedCamera(PlaybackTest.openOnFrontDoor(activity, R.id.btnLocalVedio, R.id.btnVedioPlayBackOk));
	}

	@Test
	public void dayTapRightAfterACameraTapLeavesNoTimeOutBehind() throws Exception {
		open();
		PlaybackTest.dayRightAfterCamera(d, CVedioPlayBackDownLoad.class);
	}
}
