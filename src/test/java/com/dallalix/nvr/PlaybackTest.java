/*
 * Drives the main screen's playback dialog under Robolectric on a landscape pad layout. Each test
 * loads a camera list with recordings through standin, logs in, opens the dialog and taps the
 * first camera. It then checks the calendar's coloured day cells, the spans the time line draws
 * and the time fields. Span checks render the TimeLine into a 640 px bitmap and read one pixel
 * row, so every expected x range is 20 plus the seconds into the window divided by the window's
 * seconds per 600 px. Later tests press OK, build the playback screen from the started intent and
 * ask NcSdk for the player's position, state and speed.
 */
package com.dallalix.nvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.dallalix.util.CVedioPlayBack;
import com.dallalix.util.DataUtils;
import com.dallalix.view.TimeLine;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Stream;

/** The playback dialog, its calendar and time line, and the playback screen (pad only). */
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PlaybackTest extends AppTest {

	/**
	 * Read once when the class loads, so the recordings text and the expected day lists follow the
	 * real date the tests run on.
	 */
	static final LocalDate TODAY = LocalDate.now();
	/** Another day of this month and a day of last month, both with recordings. */
	static final LocalDate OTHER = TODAY.withDayOfMonth(TODAY.getDayOfMonth() == 1 ? 2 : 1);
	/**
	 * minusMonths clamps to a valid day first, and withDayOfMonth then sets day 10, which every
	 * month has.
	 */
	static final LocalDate LAST_MONTH = TODAY.minusMonths(1).withDayOfMonth(10);
	/**
	 * Both cameras are registered, but only camera 1 has recordings. OTHER is day 1, or day 2 when
	 * today is the 1st, so it is never today. These three dates give the blue days and all the
	 * time line spans checked below.
	 */
	static final String CAMERAS = "camera.1=Front door|IPC-100|127.0.0.11|1|1\ncamera.2=Back yard|IPC-100|127.0.0.12|1|1\n"
			+ "camera.1.rec=today 02:00-03:00 13:00-14:30 23:00-23:30, " + OTHER + " 12:00-12:30, " + LAST_MONTH + " 06:00-07:00\n";

	@Before
	public void recordings() {
		// Runs before every test. Tests that need another camera list call standin again with
		// their own text.
		standin(CAMERAS);
	}

	/** Opens the dialog of the button (playback or download) and taps the first camera. */
	static Dialog openOnFrontDoor(MainActivity activity, int button, int okId) {
		click(activity.findViewById(button));
		// The dialog shows asynchronously, so poll until one holding okId is up before looking it
		// up.
		waitFor("dialog", () -> dialogWith(okId) != null);
		Dialog d = dialogWith(okId);
		ListView cameras = d.findViewById(R.id.lstDevice);
		// populateItems lays out the rows so performItemClick has a child to hit. The click
		// chooses the camera, which starts its month query.
		shadowOf(cameras).populateItems();
		shadowOf(cameras).performItemClick(0);
		return d;
	}

	private Dialog openOnFrontDoor() {
		startLoggedIn();
		// btnVedioReturn opens the playback dialog, whose OK button is btnVedioPlayBackOk.
		return openOnFrontDoor(activity, R.id.btnVedioReturn, R.id.btnVedioPlayBackOk);
	}

	/** The days of the grid drawn on that colour (blue: recorded, yellow: chosen). */
	static List<String> days(Dialog d, int color) {
		GridView grid = d.findViewById(R.id.GridView);
		// Without populating first the grid has no children, and the result would be empty.
		shadowOf(grid).populateItems();
		List<String> days = new ArrayList<String>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			TextView day = (TextView) grid.getChildAt(i);
			if (((ColorDrawable) day.getBackground()).getColor() == color) {
				// Cell text carries trailing spaces (see tapDay), hence the trim.
				days.add(day.getText().toString().trim());
			}
		}
		return days;
	}

	static void waitForMonth(Dialog d, LocalDate month, String... recorded) {
		// The month button's text, such as 2030-05 for May 2030.
		String label = String.format("%d-%02d", month.getYear(), month.getMonthValue());
		List<String> want = Arrays.asList(recorded);
		// The label and the blue days must match at the same moment, because the label can change
		// before the month's reply repaints the cells. With no recorded days, this waits for no
		// blue cell at all.
		waitFor(label + " " + want, () -> label.equals(((TextView) d.findViewById(R.id.btnDataValue)).getText().toString())
				&& want.equals(days(d, Color.BLUE)));
	}

	static void tapDay(Dialog d, LocalDate day) {
		// Finds the grid position from the cell texts DataUtils gives for that month: the day
		// number followed by three spaces. Blank cells before the first weekday shift every
		// position.
		int cell = Arrays.asList(DataUtils.getData(day.getYear(), day.getMonthValue())).indexOf(day.getDayOfMonth() + "   ");
		shadowOf((GridView) d.findViewById(R.id.GridView)).performItemClick(cell);
		idle();
	}

	static void pickMonth(Dialog d, LocalDate month) {
		click(d.findViewById(R.id.btnDataValue));
		// The date picker opens on top, so it is the dialog returned here.
		DatePickerDialog picker = (DatePickerDialog) dialog();
		// DatePicker months are zero-based, hence the minus one. Only the year and month matter to
		// the label, so day 1 is used.
		picker.updateDate(month.getYear(), month.getMonthValue() - 1, 1);
		click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	/** The recorded spans that the time line draws, as x ranges on its 640 px drawing. */
	static String spans(TimeLine tl) {
		// The size is fixed whatever the view measures; assertTrackUnderSpan checks the view
		// itself is 640 px wide.
		Bitmap b = Bitmap.createBitmap(640, 90, Bitmap.Config.ARGB_8888);
		tl.draw(new Canvas(b));
		StringBuilder sb = new StringBuilder();
		// x runs to 640 inclusive, with on forced false there, so a span reaching the right edge
		// is still closed. Each range is start-inclusive and end-exclusive, and only pixel row 73
		// is sampled.
		for (int x = 0, start = -1; x <= 640; x++) {
			boolean on = x < 640 && b.getPixel(x, 73) == Color.YELLOW;
			if (on && start < 0) {
				start = x;
			} else if (!on && start >= 0) {
				// Example: on the 24 h scale, 13:00-14:30 is yellow from 345 up to 382 and is
				// appended as 345-382.
				sb.append(sb.length() > 0 ? " " : "").append(start).append('-').append(x);
				start = -1;
			}
		}
		return sb.toString();
	}

	/** Waits for the replies to the time line's queries, then for its spans. */
	static void assertSpans(Dialog d, String want) {
		TimeLine tl = d.findViewById(R.id.timeLine);
		try {
			// Spans drawn while Utils.dialogQueryCount is above zero can come from partial
			// replies, so both conditions must hold together.
			waitFor("spans " + want, () -> Utils.dialogQueryCount == 0 && want.equals(spans(tl)));
		} catch (AssertionError e) {
			// Reports what was actually drawn and how many replies are still awaited, which the
			// bare wait failure does not show.
			fail("wanted spans " + want + ", drawn " + spans(tl) + ", replies awaited " + Utils.dialogQueryCount);
		}
	}

	/** The wait (message 40) closes, and the dialog's 30 s time-out is cancelled. */
	static void assertWaitClosed(Class<?> dialog) throws Exception {
		// Any ProgressDialog still showing counts as the wait being open.
		waitFor("the wait to close", () -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(w -> w instanceof ProgressDialog && w.isShowing()));
		// A live Timer accepts a new task and a cancelled one throws; see cancelled.
		assertTrue("the time-out is still set", cancelled(timer(dialog)));
	}

	/** The seek bar's track lies under the 600 px span of the time line's 640 px drawing. */
	static void assertTrackUnderSpan(Dialog d) {
		View tl = d.findViewById(R.id.timeLine), bar = d.findViewById(R.id.seekBar_yt);
		// A 640 px seek bar with 20 px padding on each side has a 600 px track. Starting at the
		// time line's left edge, that track spans x 20 to 620, exactly like the drawn span.
		assertEquals(640, tl.getWidth());
		assertEquals(tl.getLeft(), bar.getLeft());
		assertEquals(20, bar.getPaddingLeft());
		assertEquals(620, bar.getWidth() - bar.getPaddingRight());
	}

	/** Taps the seek bar at x px from its left edge. */
	static void tap(SeekBar bar, float x) {
		long t = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart, at mid-height and the same x, make one tap.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
		idle();
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** The message of the alert showing, which is then closed. */
	static String alertText() {
		AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no alert is showing. The latest alert is dismissed either way, so the next
		// call cannot read the same one again.
		String text = a != null && a.isShowing() ? shadowOf(a).getMessage().toString() : null;
		if (a != null) {
			a.dismiss();
		}
		return text;
	}

	@Test
	public void calendarMarksRecordedDaysByMonth() throws Exception {
		startLoggedIn();
		click(activity.findViewById(R.id.btnVedioReturn));
		waitFor("dialog", () -> dialogWith(R.id.btnVedioPlayBackOk) != null);
		Dialog d = dialogWith(R.id.btnVedioPlayBackOk);
		ListView cameras = d.findViewById(R.id.lstDevice);
		// Both registered cameras are listed.
		assertEquals(2, cameras.getAdapter().getCount());
		// the month picker waits for a camera
		click(d.findViewById(R.id.btnDataValue));
		assertFalse(dialog() instanceof DatePickerDialog);

		shadowOf(cameras).performItemClick(0);
		// Today is drawn yellow as the chosen day, so only OTHER is blue.
		waitForMonth(d, TODAY, String.valueOf(OTHER.getDayOfMonth()));
		assertEquals(Arrays.asList(String.valueOf(TODAY.getDayOfMonth())), days(d, Color.YELLOW));
		walkMonths(d);
		// a camera tap there queries no day: the month's reply closes the wait
		shadowOf(cameras).performItemClick(0);
		// walkMonths left the calendar on last month, so the reply lists day 10.
		waitForMonth(d, LAST_MONTH, "10");
		assertWaitClosed(CVedioPlayBack.class);
		// the chosen day is marked in its own month only
		tapDay(d, LAST_MONTH);
		assertEquals(Arrays.asList("10"), days(d, Color.YELLOW));
		click(d.findViewById(R.id.btnNextMonth));
		// Back in this month, OTHER and today are both blue, sorted by day number. Nothing is
		// yellow, because the chosen day belongs to last month.
		waitForMonth(d, TODAY, Stream.of(OTHER, TODAY).sorted().map(day -> String.valueOf(day.getDayOfMonth())).toArray(String[]::new));
		assertEquals(Arrays.asList(), days(d, Color.YELLOW));
		// May 2030 starts on a Wednesday: a tap on a blank cell is ignored
		pickMonth(d, LocalDate.of(2030, 5, 1));
		// Nothing is recorded in 2030, so no cell is blue.
		waitForMonth(d, LocalDate.of(2030, 5, 1));
		// Cell 0 is blank, and the test only needs this tap not to throw.
		shadowOf((GridView) d.findViewById(R.id.GridView)).performItemClick(0);
	}

	@Test
	public void timeLineDrawsTheChosenWindow() {
		Dialog d = openOn8hWindow();
		click(d.findViewById(R.id.btn_vedio_playback_next));
		// 16:00-24:00 is 28800 s over 600 px, or 48 s per px. 23:00 is 25200 s in, and 25200 / 48
		// = 525, giving 545. 23:30 gives 562.5, so the span ends at 582.
		assertSpans(d, "545-582");
		// the last 8 h window stays
		click(d.findViewById(R.id.btn_vedio_playback_next));
		// Next on the last window changes nothing.
		assertSpans(d, "545-582");
		click(d.findViewById(R.id.btn_vedio_playback_back));
		// In 08:00-16:00, 13:00 is 18000 s in, and 18000 / 48 = 375, giving 395. 14:30 is 23400 s
		// in, 487.5, so the span ends at 507.
		assertSpans(d, "395-507");

		tapDay(d, OTHER);
		// The window shown after the day tap holds none of OTHER's 12:00-12:30.
		assertSpans(d, "");
		click(d.findViewById(R.id.btn_vedio_playback_next));
		// 08:00-16:00 again: 12:00 is 14400 s in, so x = 20 + 300 = 320. 12:30 lands at 337.5, so
		// the span ends at 357.
		assertSpans(d, "320-357");
		// a tap under the 12:00-12:30 bar picks its time: 08:00 + 318 px of 600 * 8 h
		assertTrackUnderSpan(d);
		// 318 px times 48 s per px is 15264 s, that is 4:14:24 after 08:00.
		tap(d.findViewById(R.id.seekBar_yt), 338);
		assertEquals("12:14:24", text(d, R.id.edtDateHour) + ":" + text(d, R.id.edtDateMinute) + ":" + text(d, R.id.edtDateSecond));
	}

	@Test
	public void timeFieldsRejectValuesOutOfRange() {
		Dialog d = openOnFrontDoor();
		// On the 24 h scale, x = 20 + s / 144. For example, 02:00 = 7200 s gives 70, and 23:30 =
		// 84600 s gives 607.5, so the span ends at 607.
		assertSpans(d, "70-95 345-382 595-607");
		// Each row holds a field, a value past its range (hour 24, minute 60, second 75) and the
		// alert that value must raise.
		int[][] fields = { { R.id.edtDateHour, 24, R.string.str_time_hour_error },
				{ R.id.edtDateMinute, 60, R.string.str_time_minute_error },
				{ R.id.edtDateSecond, 75, R.string.str_time_second_error } };
		for (int[] f : fields) {
			((TextView) d.findViewById(f[0])).setText(String.valueOf(f[1]));
			idle();
			assertEquals(activity.getString(f[2]), alertText());
			// The rejected value is cleared from the field.
			assertEquals("", text(d, f[0]));
		}
		click(d.findViewById(R.id.btnVedioPlayBackOk));
		// With the fields emptied, OK is refused with strtimeerror and starts no activity.
		assertEquals(activity.getString(R.string.strtimeerror), alertText());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	/** The 8 h scale's window 16:00-24:00, as the seek bar at 17:30 and the spinner give. */
	static void on8hWindow(Dialog d) {
		((SeekBar) d.findViewById(R.id.seekBar_yt)).setProgress(17 * 3600 + 1800);
		((Spinner) d.findViewById(R.id.spinnerVedioPlaySelectOption)).setSelection(3);
	}

	/** Front door today on the 24 h scale, then the 8 h scale's window 08:00-16:00. */
	private Dialog openOn8hWindow() {
		Dialog d = openOnFrontDoor();
		// x = 20 + seconds into the window / (window / 600 px); 24 h first
		assertSpans(d, "70-95 345-382 595-607");
		// from 17:30 the 8 h scale opens on 16:00-24:00, with no hour alert
		on8hWindow(d);
		assertSpans(d, "545-582");
		assertEquals(null, alertText());
		// The time fields take the new window's start.
		assertEquals("16:00:00", text(d, R.id.edtDateHour) + ":" + text(d, R.id.edtDateMinute) + ":" + text(d, R.id.edtDateSecond));
		// Back moves one 8 h window earlier, to 08:00-16:00.
		click(d.findViewById(R.id.btn_vedio_playback_back));
		assertSpans(d, "395-507");
		return d;
	}

	/**
	 * Chooses the 8 h window 08:00-16:00, types the start time, presses OK and starts the playback
	 * screen over the paused main screen, as the host does.
	 */
	private VedioPlayBackActivity playFrom(String h, String m, String s) {
		Dialog d = openOn8hWindow();
		((TextView) d.findViewById(R.id.edtDateHour)).setText(h);
		((TextView) d.findViewById(R.id.edtDateMinute)).setText(m);
		((TextView) d.findViewById(R.id.edtDateSecond)).setText(s);
		click(d.findViewById(R.id.btnVedioPlayBackOk));
		// The dialog starts the playback screen for a result, but Robolectric does not run it. Its
		// intent is therefore reused to build the activity directly.
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The main screen's onPause runs before the playback screen is created.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
		return Robolectric.buildActivity(VedioPlayBackActivity.class, intent).setup().get();
	}

	private static int position() {
		// seekBar_play is static, so this reads the bar of the latest playback screen built.
		return VedioPlayBackActivity.seekBar_play.getProgress();
	}

	/** The player's position in the stand-in, in seconds of the day, and its state (2 playing, 3 paused). */
	private static int[] player() {
		TNVR_PLAYERSTATE state = new TNVR_PLAYERSTATE();
		// tProgress must exist before the call, which fills it in.
		state.tProgress = new TNVR_TIME();
		// Once the player has been closed, this returns false (see the return test).
		assertTrue(NcSdk.NVR_GetPlayerState(0, state));
		TNVR_TIME t = state.tProgress;
		// The third element is nSpeed, which the menu test reads.
		return new int[] { t.byHour * 3600 + t.byMinute * 60 + t.bySecond, state.nState, state.nSpeed };
	}

	/** Width of the bar that the stand-in draws in a recorded frame: the second of the day * 384 / 86400. */
	private static int frameBar() {
		Bitmap frame = VedioPlayBackActivity.m_cVidPbPlayPanel.m_bitmap;
		int x = 0;
		// Counts pixels along row 2 from x 0 while they are strongly red with little blue. At
		// 13:10:00, 47400 * 384 / 86400 = 210.
		while (x < frame.getWidth() && Color.red(frame.getPixel(x, 2)) > 200 && Color.blue(frame.getPixel(x, 2)) < 100) {
			x++;
		}
		return x;
	}

	@Test
	public void okPlaysFromTheChosenTime() {
		VedioPlayBackActivity pb = playFrom("13", "10", "0");
		// 47400 s is 13:10:00, so progress past it means playback has started there.
		waitFor("the seek bar after 6528", () -> position() > 47400);
		assertEquals(activity.getString(R.string.str_connect_stream_play), pb.txt_play_title.getText().toString());
		// One step per second of the day, from 0 to 86399.
		assertEquals(86399, VedioPlayBackActivity.seekBar_play.getMax());
		// The frame must match the player's own position within 1 px and be no earlier than 13:10,
		// which is 210 px.
		waitFor("a frame from 13:10", () -> Math.abs(frameBar() - player()[0] * 384 / 86400) <= 1 && frameBar() >= 210);
		// The player started at 13:10 and has run less than 20 s.
		assertTrue(player()[0] < 47400 + 20);
	}

	@Test
	public void nothingRecordedThereFailsThePlayback() {
		// 23:40 lies after the 23:00-23:30 recording, so the player finds nothing to play.
		VedioPlayBackActivity pb = playFrom("23", "40", "0");
		String fail = activity.getString(R.string.err_play_back_fail);
		waitFor(fail, () -> fail.equals(pb.txt_play_title.getText().toString()));
	}

	@Test
	public void menuControlsThePlayer() throws InterruptedException {
		VedioPlayBackActivity pb = playFrom("13", "10", "0");
		waitFor("playing", () -> position() > 47400);
		click(pb.findViewById(R.id.mylayout));
		Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
		assertTrue(shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());
		// Item 1 pauses the player, and its title turns into the continue label.
		menu.performIdentifierAction(1, 0);
		assertEquals(activity.getString(R.string.mainactivity_btnstr_continue), menu.findItem(1).getTitle().toString());
		int[] paused = player();
		assertEquals(3, paused[1]);
		// Item 6 moves the paused position 20 s ahead.
		menu.performIdentifierAction(6, 0);
		assertEquals(paused[0] + 20, player()[0]);
		// Item 5 takes it back 10 s, leaving it 10 s past the paused point.
		menu.performIdentifierAction(5, 0);
		assertEquals(paused[0] + 10, player()[0]);
		// Item 1 again resumes playing: state 2.
		menu.performIdentifierAction(1, 0);
		assertEquals(2, player()[1]);

		TextView speed = pb.findViewById(R.id.txt_play_state);
		// Item 4 sets speed 6 and the fast label.
		menu.performIdentifierAction(4, 0);
		assertEquals(activity.getString(R.string.str_video_play_kuaisu2), speed.getText().toString());
		assertEquals(6, player()[2]);
		menu.performIdentifierAction(3, 0);
		// Two presses of item 3 bring the speed from 6 down to 4 and show the slow label.
		menu.performIdentifierAction(3, 0);
		assertEquals(activity.getString(R.string.str_video_play_mansu2), speed.getText().toString());
		assertEquals(4, player()[2]);
	}

	@Test
	public void seekBarRestartsThePlayerAndReturnEndsIt() {
		VedioPlayBackActivity pb = playFrom("13", "10", "0");
		waitFor("playing", () -> position() > 47400);
		SeekBar bar = VedioPlayBackActivity.seekBar_play;
		// drag to about 02:30
		float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 9000f / 86399;
		tap(bar, x);
		int dragged = position();
		// 200 s of tolerance, since one pixel of x covers many seconds of the day.
		assertTrue(String.valueOf(dragged), Math.abs(dragged - 9000) < 200);
		// The frame bar follows the dragged time, so the player restarted there.
		waitFor("a frame from the dragged time", () -> Math.abs(frameBar() - dragged * 384 / 86400) <= 1);
		assertTrue(player()[0] - dragged < 20);

		click(pb.findViewById(R.id.mylayout));
		// Item 7 returns: the screen finishes, the player closes and both show flags are cleared.
		ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(7, 0);
		waitFor("return", pb::isFinishing);
		assertFalse(NcSdk.NVR_GetPlayerState(0, new TNVR_PLAYERSTATE()));
		assertFalse(MainActivity.bIsShow);
		assertFalse(CVedioPlayBack.isShow);
	}

	@Test
	public void lostPacketsShowInTheTitle() {
		// player.loss is added after CAMERAS, so the recordings stay the same.
		standin(CAMERAS + "player.loss=100\n");
		VedioPlayBackActivity pb = playFrom("13", "10", "0");
		// [1-9] excludes a lost count of zero.
		String counts = "Packets: \\d+  Lost: [1-9]\\d*  Frames: \\d+";
		waitFor("packet counts", () -> pb.txt_play_title.getText().toString().matches(counts));
	}

	@Test
	public void windowsDrawnBeforeTheirRepliesKeepTheRecordings() {
		Dialog d = openOn8hWindow();
		TimeLine tl = d.findViewById(R.id.timeLine);
		// next, then back, each drawn before its reply: 16:00-24:00 holds none of the 13:00-14:30
		// bar, and 08:00-16:00 shows it whole again
		d.findViewById(R.id.btn_vedio_playback_next).performClick();
		assertEquals("", spans(tl));
		d.findViewById(R.id.btn_vedio_playback_back).performClick();
		assertEquals("395-507", spans(tl));
		// Once the replies arrive, the drawing stays the same.
		assertSpans(d, "395-507");
	}

	@Test
	public void refusedOkKeepsTheTimeLineOverTheSeekBar() {
		Dialog d = openOn8hWindow();
		((TextView) d.findViewById(R.id.edtDateHour)).setText("");
		click(d.findViewById(R.id.btnVedioPlayBackOk));
		assertEquals(activity.getString(R.string.strtimeerror), alertText());
		// still the dialog's 600 px span from x 20, under the seek bar's track
		click(d.findViewById(R.id.btn_vedio_playback_next));
		assertSpans(d, "545-582");
		assertTrackUnderSpan(d);
	}

	/** Porch has not registered, so it reports no encoder channel and the dialogs leave it out. */
	static final String PORCH_FIRST = "camera.1=Porch|IPC-100|127.0.0.10|1|0\ncamera.2=Front door|IPC-100|127.0.0.11|1|1\n"
			+ "camera.2.rec=" + OTHER + " 12:00-12:30, " + LAST_MONTH + " 06:00-07:00\n";

	/** The month buttons and the picker ask for the listed camera, not for the one at its place among all. */
	static void monthsOfTheListedCamera(Dialog d) {
		// Porch is left out, so Front door, camera.2 among all cameras, is the only row, at
		// position 0.
		assertEquals(1, ((ListView) d.findViewById(R.id.lstDevice)).getAdapter().getCount());
		waitForMonth(d, TODAY, String.valueOf(OTHER.getDayOfMonth()));
		walkMonths(d);
	}

	/** Last month by its button, back by the other, then last month by the picker, each with its recorded day. */
	static void walkMonths(Dialog d) {
		click(d.findViewById(R.id.btnPreMonth));
		waitForMonth(d, LAST_MONTH, "10");
		click(d.findViewById(R.id.btnNextMonth));
		waitForMonth(d, TODAY, String.valueOf(OTHER.getDayOfMonth()));
		// The picker must reach the same month, and the same recorded day, as the button did.
		pickMonth(d, LAST_MONTH);
		waitForMonth(d, LAST_MONTH, "10");
	}

	/** The dialog's time-out timer of now. */
	static Timer timer(Class<?> dialog) {
		try {
			// Reads the static field named timer of the given class; get(null) only works for a
			// static field. Each call returns the Timer held at that moment, so two calls show
			// whether a new one was set. A missing field surfaces as a RuntimeException.
			Field timer = dialog.getDeclaredField("timer");
			timer.setAccessible(true);
			return (Timer) timer.get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Whether the timer is cancelled (a no-op task is set if not). */
	static boolean cancelled(Timer t) {
		try {
			// Scheduling on a cancelled Timer throws IllegalStateException. On a live one this
			// adds a 60 s no-op task, so the check itself changes the timer.
			t.schedule(new TimerTask() {
				@Override
				public void run() {
				}
			}, 60000);
			return false;
		} catch (IllegalStateException cancelled) {
			return true;
		}
	}

	/**
	 * A camera tap, then a day tap before the camera's replies (a quick second tap while the first
	 * waits on the box): the camera's time-out goes when the day's starts, and no wait stays open.
	 */
	static void dayRightAfterCamera(Dialog d, Class<?> dialog) throws Exception {
		shadowOf((ListView) d.findViewById(R.id.lstDevice)).performItemClick(0);
		// Keep the camera's Timer before the day tap sets a new one.
		Timer first = timer(dialog);
		tapDay(d, OTHER);
		// The current timer, the day's, is cancelled once its replies arrive.
		waitFor("the replies", () -> cancelled(timer(dialog)));
		// The first timer must be cancelled as well, not just replaced.
		assertTrue("the camera's time-out is still set", cancelled(first));
		assertWaitClosed(dialog);
	}

	@Test
	public void monthsAreOfTheChosenCameraWhenAnEarlierOneIsNotListed() {
		standin(PORCH_FIRST);
		// Row 0 is Front door, because Porch is not listed.
		monthsOfTheListedCamera(openOnFrontDoor());
	}

	@Test
	public void dayTapRightAfterACameraTapLeavesNoTimeOutBehind() throws Exception {
		Dialog d = openOnFrontDoor();
		// Waiting for the first camera's replies means the timers checked belong to the second
		// camera tap.
		assertSpans(d, "70-95 345-382 595-607");
		dayRightAfterCamera(d, CVedioPlayBack.class);
	}
}
