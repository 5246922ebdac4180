/*
 * Builds and drives a modal dialog for picking recorded NVR video to play back. It has a device
 * list, a month calendar grid, a segmented time line, a seek bar and hour, minute and second
 * fields. initView builds the views and starts a worker thread that collects devices flagged for
 * record display; myHandler's MSG_SHOW_DIALOG then fills the list and calendar and shows the
 * dialog. Device, month and day picks send native NcSdk requests, each guarded by a 30 second
 * timeout Timer that the public static onGridViewSetAdapter and onNvr_GetRecItem cancel when they
 * rebuild the calendar or the time-line arrays. Most state is static and is shared with other
 * screens through VedioPlayProperty, Utils and MainActivity.
 */
package com.dallalix.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dallalix.adapter.CalendarAdapter;
import com.dallalix.adapter.VedioBackDeviceAdapter;
import com.dallalix.control.CVedioPlayBackControl;
import com.dallalix.nvr.CNativeNvrDevInfo;
import com.dallalix.nvr.CNativeNvrTime;
import com.dallalix.nvr.CNativeNvr_RecQuery;
import com.dallalix.nvr.CNativeNvr_RecitemInf;
import com.dallalix.nvr.MainActivity;
import com.dallalix.nvr.NcComn;
import com.dallalix.nvr.NcSdk;
import com.dallalix.nvr.R;
import com.dallalix.nvr.Utils;
import com.dallalix.nvr.VedioPlayBackActivity;
import com.dallalix.property.SharedPrefsProperty;
import com.dallalix.property.VedioPlayProperty;
import com.dallalix.thread.BaseConnectThread;
import com.dallalix.uiinterface.DialogInterface;
import com.dallalix.view.TimeLine;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance is kept in videoPlayback through init and get. The class is its own click listener
 * and supplies initView and initListener for DialogInterface.
 */
public class CVedioPlayBack implements DialogInterface, View.OnClickListener {
	/**
	 * Set from the constructor's context, so that context must be a MainActivity or the cast
	 * throws.
	 */
	public static MainActivity mainActivity;
	private static final String TAG = "[Nvr][CVedioPlayBack]";
	static Context context;
	/**
	 * Filled by NVR_GetAllRecInfo in onNvr_GetRecItem, one slot per record, in step with
	 * alStartTime.
	 */
	public static int[] alEndTime;
	public static int[] alStartTime;

	/**
	 * Stays null until onNvr_GetRecItem runs. Once non-null, even empty, it lets the seek bar
	 * update the clock and lets OK proceed.
	 */
	public static List<CNativeNvr_RecitemInf> arrVedioNow = null;
	/**
	 * The last raw seek bar value, relative to the selected segment, before the segment offset is
	 * added.
	 */
	public int seek_progress;
	/**
	 * Its type picks the segment length and its now-click item picks the segment inside the day.
	 */
	public static TimeLine tl;
	public static boolean isShow = false;
	/**
	 * Blocks a second OK while one is in progress; myHandler message 2 clears it.
	 */
	public static boolean bIsClick = false;
	/**
	 * Its date comes from day and month picks and its clock from the seek bar or the typed fields.
	 * The whole object is rebuilt on every device click.
	 */
	public static CNativeNvrTime nvrStartTime = null;
	public static CNativeNvrTime nvrEndTime = null;
	Button btnVedioPlayBackOk;
	Button btnVedioPlayBackReturn;
	DatePickerDialog tpDialog;
	Dialog DialogVideoPlayback;
	public static SeekBar seekbar;
	static GridView gView;
	ListView lstDevice;
	VedioBackDeviceAdapter mainAdapter;
	/**
	 * Text of the selected day; "-1" when changeCalendar clears the selection.
	 */
	public static String nowDay;
	/**
	 * One-based month shown by the calendar; onGridViewSetAdapter shifts it by one according to
	 * Utils.monthCallType.
	 */
	static int month;
	Button btnPreMonth;
	Button btnNextMonth;
	Button btnVedioPlaySelectOption;
	Spinner spinnerVedioPlaySelectOption;
	static Button btnDataValue;
	static CalendarAdapter adapter;
	static int year;
	CNativeNvr_RecQuery nvr_RecQuery;
	public static int leftl = 0;
	public static int rightr = 0;
	/**
	 * The shared instance that init replaces and get returns; get gives null before init.
	 */
	static CVedioPlayBack videoPlayback;
	/**
	 * Only devices whose isM_bRecDspl is true, so VedioPlayProperty's play index points into this
	 * list, not into MainActivity.arrayNvrLocalDeviceInfo.
	 */
	List<CNativeNvrDevInfo> nvrDevInfo;
	SharedPreferences settings;
	/**
	 * Two-slot output array that NVR_GetAllRecInfo fills along with the start and end arrays.
	 */
	public static int[] alSecond = new int[2];
	Button btn_vedio_playback_back;
	Button btn_vedio_playback_next;
	/**
	 * Static and shared by every wait. onTimerTask cancels the old Timer before it schedules a new
	 * one, so only the newest timeout can fire.
	 */
	private static Timer timer;
	/**
	 * Set by a device click in this dialog; day clicks are ignored until then.
	 */
	private boolean isDeviceSelected = false;

	/**
	 * Codes for myHandler, which also handles the literal codes 0, 1 and 2.
	 */
	private final int MSG_SHOW_DIALOG = 3;
	private final int MSG_CLOSE_DIALOG = 4;
	private final int MSG_UPDATE_CALENDAR = 5;
	private final int MSG_SHOW_TIMEOUT_TOAST = 6;

	private EditText edtDateHour, edtDateMinute, edtDateSecond;
	private MyTimerTask connectTimerTask;
	private GetNVRVideoBackThread getVideoBackThread;

	/**
	 * Selects all text on touch so typing replaces the old value. Returning false lets the field
	 * still handle focus and the cursor.
	 */
	private View.OnTouchListener onEditTextOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (v.getId()) {
				case R.id.edtDateHour:
					edtDateHour.selectAll();
					break;
				case R.id.edtDateMinute:
					edtDateMinute.selectAll();
					break;
				case R.id.edtDateSecond:
					edtDateSecond.selectAll();
					break;
			}
			return false;
		}
	};

	public CVedioPlayBack(Context context) {
		// Static, so every later static method uses the context of the last constructed instance.
		CVedioPlayBack.context = context;
		mainActivity = (MainActivity) context;
		// Type 1 makes the first calendar build keep year and month as they are.
		Utils.monthCallType = Constant.MONTH_CALL_FIRST;
	}

	public static void init(Context context) {
		videoPlayback = new CVedioPlayBack(context);
	}

	public static CVedioPlayBack get() {
		return videoPlayback;
	}

	private void onInitNvrTime() {
		// Device clicks replace these objects, so a query already running keeps the objects it was
		// given.
		nvr_RecQuery = new CNativeNvr_RecQuery();
		nvrStartTime = new CNativeNvrTime();
		nvrEndTime = new CNativeNvrTime();
	}

	@Override
	public void initListener() {
		// Called at the end of initView, because every view must already be found or these calls
		// throw.
		btnVedioPlayBackReturn.setOnClickListener(this);
		btnVedioPlayBackOk.setOnClickListener(this);
		btnDataValue.setOnClickListener(this);
		btnPreMonth.setOnClickListener(this);
		btnNextMonth.setOnClickListener(this);
		btn_vedio_playback_back.setOnClickListener(this);
		btn_vedio_playback_next.setOnClickListener(this);

		seekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);
		lstDevice.setOnItemClickListener(onItemClickListener);

		gView.setOnItemClickListener(onItemClickListener);

		spinnerVedioPlaySelectOption.setOnItemSelectedListener(onItemSelectedListener);
	}

	@Override
	public void initView() {
		// The alpha of 1.0 keeps the window fully opaque. setCancelable(false) means only the
		// Return button closes the dialog.
		DialogVideoPlayback = new Dialog(context);
		MainActivity.mIsVideoPlayBackUI = true;
		WindowManager.LayoutParams lp = DialogVideoPlayback.getWindow().getAttributes();
		DialogVideoPlayback.setCancelable(false);
		lp.alpha = 1.0f; // 0.0-1.0
		DialogVideoPlayback.getWindow().setAttributes(lp);
		DialogVideoPlayback.setContentView(R.layout.video_playback);
		DialogVideoPlayback.setTitle(context.getString(R.string.str_vedio_back_play));
		btnVedioPlayBackReturn = (Button) DialogVideoPlayback.findViewById(R.id.btnVedioPlayBackReturn);
		btnVedioPlayBackOk = (Button) DialogVideoPlayback.findViewById(R.id.btnVedioPlayBackOk);
		gView = (GridView) DialogVideoPlayback.findViewById(R.id.GridView);
		gView.setNumColumns(7);
		lstDevice = (ListView) DialogVideoPlayback.findViewById(R.id.lstDevice);
		btnDataValue = (Button) DialogVideoPlayback.findViewById(R.id.btnDataValue);
		spinnerVedioPlaySelectOption = (Spinner) DialogVideoPlayback.findViewById(R.id.spinnerVedioPlaySelectOption);
		// The saved time-line type sets both the spinner and the time line, so the segment sizes
		// agree.
		spinnerVedioPlaySelectOption.setSelection(SharedPrefsProperty.get().getmTimeLineType(), true);
		tl = (TimeLine) DialogVideoPlayback.findViewById(R.id.timeLine);
		tl.setTimeLineType(SharedPrefsProperty.get().getmTimeLineType());

		edtDateHour = (EditText) DialogVideoPlayback.findViewById(R.id.edtDateHour);
		// Each watcher rejects values above its limit and clears the field. The cleared text fires
		// the watcher again, and parsing "" then throws and is swallowed, as it is for any
		// non-number. Only the upper bound is checked here; onCheckDateTimeValue checks the rest.
		edtDateHour.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					if (Integer.parseInt(edtDateHour.getText().toString()) > 23) {
						mainActivity.showDialogMessage(context.getString(R.string.str_time_hour_error));
						edtDateHour.setText("");
						edtDateHour.setFocusable(true);
					}
				} catch (Exception ex) {

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		edtDateMinute = (EditText) DialogVideoPlayback.findViewById(R.id.edtDateMinute);
		edtDateMinute.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					if (Integer.parseInt(edtDateMinute.getText().toString()) > 59) {
						mainActivity.showDialogMessage(context.getString(R.string.str_time_minute_error));
						edtDateMinute.setText("");
						edtDateMinute.setFocusable(true);
					}
				} catch (Exception ex) {

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		edtDateSecond = (EditText) DialogVideoPlayback.findViewById(R.id.edtDateSecond);
		edtDateSecond.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					if (Integer.parseInt(edtDateSecond.getText().toString()) > 59) {
						mainActivity.showDialogMessage(context.getString(R.string.str_time_second_error));
						edtDateSecond.setText("");
						edtDateSecond.setFocusable(true);
					}
				} catch (Exception ex) {

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		edtDateHour.setOnTouchListener(onEditTextOnTouchListener);
		edtDateMinute.setOnTouchListener(onEditTextOnTouchListener);
		edtDateSecond.setOnTouchListener(onEditTextOnTouchListener);
		seekbar = (SeekBar) DialogVideoPlayback.findViewById(R.id.seekBar_yt);
		// The seek bar's range follows the time-line type. It stays hidden until a day's records
		// are queried.
		CVedioPlayBackControl.setSeekBarMax(seekbar, tl.getTimeLineType());
		seekbar.setProgress(VedioPlayProperty.getmNowVedioBackReturnprogress());
		if (seekbar.getVisibility() == View.VISIBLE) {
			seekbar.setVisibility(View.INVISIBLE);
		}
		btnPreMonth = (Button) DialogVideoPlayback.findViewById(R.id.btnPreMonth);
		btnNextMonth = (Button) DialogVideoPlayback.findViewById(R.id.btnNextMonth);
		btn_vedio_playback_back = (Button) DialogVideoPlayback.findViewById(R.id.btn_vedio_playback_back);
		btn_vedio_playback_next = (Button) DialogVideoPlayback.findViewById(R.id.btn_vedio_playback_next);
		// Restores the saved progress as a clock. For example 3725 gives hour 1, minute (3725 -
		// 3600) / 60 = 2 and second 3725 - 3600 - 120 = 5, formatted by Utils.formatDataTime.
		if (VedioPlayProperty.getmNowVedioBackReturnprogress() != 0) {
			int hour = VedioPlayProperty.getmNowVedioBackReturnprogress()
					/ 3600;
			int minute = (VedioPlayProperty.getmNowVedioBackReturnprogress() - hour * 3600)
					/ 60;
			int second = VedioPlayProperty.getmNowVedioBackReturnprogress() - hour
					* 3600
					- minute
					* 60;
			edtDateHour.setText(Utils.formatDataTime(String.valueOf(hour)));
			edtDateMinute.setText(Utils.formatDataTime(String.valueOf(minute)));
			edtDateSecond.setText(Utils.formatDataTime(String.valueOf(second)));
		}

		// Order matters. The progress indicator shows first. The timer task gets the thread before
		// it is scheduled, so a timeout can mark that thread. The thread starts only after the
		// timeout is armed.
		mainActivity.mHandler.sendEmptyMessage(Constant.MSG_SHOW_INIT_PROGRESS);
		getVideoBackThread = new GetNVRVideoBackThread();
		connectTimerTask = new MyTimerTask();
		connectTimerTask.setThread(getVideoBackThread);
		onTimerTask();
		getVideoBackThread.start();
		initListener();
	}

	// Fires the timeout task if no data arrives within 30 seconds.
	private void onTimerTask() {
		// A TimerTask can be scheduled only once, so every caller creates a fresh MyTimerTask in
		// connectTimerTask before calling this. The newest wait replaces the earlier one's timeout.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(connectTimerTask, 30000L);
	}

	/**
	 * Runs on the UI thread from MSG_SHOW_DIALOG once nvrDevInfo is filled. If a device index was
	 * saved, its click is replayed. With a saved day too, the day is restored and its records are
	 * queried in the background. Otherwise the calendar opens on the current month.
	 */
	private void initDeviceAndCalendar() {
		mainAdapter = new VedioBackDeviceAdapter(context, nvrDevInfo);
		lstDevice.setAdapter(mainAdapter);

		if (VedioPlayProperty.getmNowVedioBackPlayIndex() >= 0) {
			onLstViewDeviceClick(VedioPlayProperty.getmNowVedioBackPlayIndex());
		}

		if (VedioPlayProperty.getmNowVedioBackPlayForSelectDay() >= 0) {
			if (VedioPlayProperty.getmNowVedioBackPlayIndex() != -1) {
				try {
					DataUtils.getData(year, month);
					nowDay = String.valueOf(VedioPlayProperty.getmNowVedioBackPlayForSelectDay());
					if (nowDay.toString().trim().equals("")) {
						return;
					}

					// The saved day is written back with the current year and month into
					// VedioPlayProperty and into both NVR times, which share one date.
					VedioPlayProperty.setmNowVedioBackPlayForSelectDay(Integer.parseInt(nowDay.trim()));
					VedioPlayProperty.setmNowVedioBackPlayYear(year);
					VedioPlayProperty.setmNowVedioBackPlayMonth(month);
					VedioPlayProperty.setmNowVedioBackPlayDay(Integer.parseInt(nowDay.trim()));
					nvrStartTime.setwYear((short) year);
					nvrStartTime.setByMonth((byte) month);
					nvrStartTime.setByDay((byte) Integer.parseInt(nowDay.trim()));
					nvrEndTime.setwYear((short) year);
					nvrEndTime.setByMonth((byte) month);
					nvrEndTime.setByDay((byte) Integer.parseInt(nowDay.trim()));
					CVedioPlayBackControl.init_nvrStartTime_nvrEndTime(nvrStartTime, nvrEndTime, tl.getTimeLineType());
					// The seek bar shows only if records were fetched earlier.
					if (arrVedioNow != null) {
						seekbar.setVisibility(View.VISIBLE);
					}
					onGridViewSetAdapter();
					adapter.notifyDataSetInvalidated();

					// PlayBackQuery runs NVR_QueryRecord off the UI thread with these two time
					// objects.
					new PlayBackQuery().execute(nvrStartTime, nvrEndTime);
				} catch (Exception ex) {
					// Any failure here drops the saved day.
					VedioPlayProperty.setmNowVedioBackPlayForSelectDay(-1);
				}
				tpDialog = new DatePickerDialog(context, mDateSetListener,
						VedioPlayProperty.getmNowVedioBackPlayYear(),
						VedioPlayProperty.getmNowVedioBackPlayMonth(),
						VedioPlayProperty.getmNowVedioBackPlayDay());
			}
		} else {
			Calendar calendar = Calendar.getInstance();
			// Calendar.MONTH is zero-based, so the field gets +1 while the date picker gets the
			// raw value.
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH) + 1;
			tpDialog = new DatePickerDialog(context, mDateSetListener,
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			onGridViewSetAdapter();
		}
	}

	/**
	 * Runs on GetNVRVideoBackThread. Each call builds a new list, refreshes
	 * MainActivity.g_Net30Param from the NVR, then copies the devices marked for record display in
	 * their original order.
	 */
	private void getNVRVideoBack() {
		nvrDevInfo = new ArrayList<CNativeNvrDevInfo>();
		NcSdk.NVR_GetNVRCfgNet30(Utils.getNvrId(), MainActivity.g_Net30Param);
		for (int i = 0; i < MainActivity.arrayNvrLocalDeviceInfo.size(); i++) {
			if (MainActivity.arrayNvrLocalDeviceInfo.get(i).isM_bRecDspl()) {
				nvrDevInfo.add(MainActivity.arrayNvrLocalDeviceInfo.get(i));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each case but OK and Return does nothing until a device is selected, which means a play
		// index of 0 or more.
		Log.d(TAG, "onClick() : v.getId() = " + Integer.toHexString(v.getId()));
		switch (v.getId()) {
			case R.id.btnDataValue:
				// The picker asks for the chosen camera's month, as the month buttons do.
				if (VedioPlayProperty.getmNowVedioBackPlayIndex() >= 0) {
					// The picker then asks for the chosen device's month, so a device must be
					// selected first.
					tpDialog.show();
				}
				break;
			case R.id.btnPreMonth:
				// Only the local copies move here. The month and year fields move later in
				// onGridViewSetAdapter under type MONTH_CALL_PRE. For example month 1 becomes
				// month 12 of the year before.
				int tmpMonth = month, tmpYear = year;
				if (VedioPlayProperty.getmNowVedioBackPlayIndex() >= 0) {
					Utils.monthCallType = Constant.MONTH_CALL_PRE;
					tmpMonth--;
					if (tmpMonth == 0) {
						tmpMonth = 12;
						tmpYear--;
					}

					tl.setBoolDraw(false);
					tl.invalidate();
					// The progress indicator and a fresh timeout go up before the month calendar
					// is requested for the selected device's channel.
					mainActivity.mHandler.sendEmptyMessage(Constant.MSG_SHOW_INIT_PROGRESS);
					connectTimerTask = new MyTimerTask();
					onTimerTask();
					NcSdk.NVR_GetRecMonthCal(
							Utils.getNvrId(),
							nvrDevInfo
									.get(VedioPlayProperty.getmNowVedioBackPlayIndex())
									.getG_tDevChnID(), tmpYear, tmpMonth, 0);
					try {
						if (seekbar.getVisibility() != View.VISIBLE) {
							seekbar.setVisibility(View.VISIBLE);
						}

						// Both times move to the same day number in the shifted month. The day is
						// cast to a byte as it is stored.
						nvrStartTime.setwYear((short) tmpYear);
						nvrStartTime.setByMonth((byte) tmpMonth);
						nvrStartTime.setByDay((byte) VedioPlayProperty.getmNowVedioBackPlayForSelectDay());
						nvrEndTime.setwYear((short) tmpYear);
						nvrEndTime.setByMonth((byte) tmpMonth);
						nvrEndTime.setByDay((byte) VedioPlayProperty.getmNowVedioBackPlayForSelectDay());

						adapter.setClickItem(VedioPlayProperty.getmNowVedioBackPlayForSelectDay());
						adapter.notifyDataSetInvalidated();

						CVedioPlayBackControl.init_nvrStartTime_nvrEndTime(nvrStartTime, nvrEndTime, tl.getTimeLineType());
					} catch (Exception ex) {
						VedioPlayProperty.setmNowVedioBackPlayForSelectDay(-1);
					}
				}
				break;
			case R.id.btnNextMonth:
				tmpYear = year;
				tmpMonth = month;
				if (VedioPlayProperty.getmNowVedioBackPlayIndex() >= 0) {
					Utils.monthCallType = Constant.MONTH_CALL_NEXT;
					tl.setBoolDraw(false);
					tl.invalidate();
					tmpMonth++;
					if (tmpMonth > 12) {
						tmpMonth = 1;
						tmpYear++;
					}

					// Same steps as the previous-month case, with the month stepping forward and
					// wrapping from 12 to 1 of the next year.
					mainActivity.mHandler.sendEmptyMessage(Constant.MSG_SHOW_INIT_PROGRESS);
					connectTimerTask = new MyTimerTask();
					onTimerTask();
					NcSdk.NVR_GetRecMonthCal(
							Utils.getNvrId(),
							nvrDevInfo
									.get(VedioPlayProperty.getmNowVedioBackPlayIndex())
									.getG_tDevChnID(), tmpYear, tmpMonth, 0);
					try {
						if (seekbar.getVisibility() != View.VISIBLE) {
							seekbar.setVisibility(View.VISIBLE);
						}

						nvrStartTime.setwYear((short) tmpYear);
						nvrStartTime.setByMonth((byte) tmpMonth);
						nvrStartTime.setByDay((byte) VedioPlayProperty.getmNowVedioBackPlayForSelectDay());
						nvrEndTime.setwYear((short) tmpYear);
						nvrEndTime.setByMonth((byte) tmpMonth);
						nvrEndTime.setByDay((byte) VedioPlayProperty.getmNowVedioBackPlayForSelectDay());

						adapter.setClickItem(VedioPlayProperty.getmNowVedioBackPlayForSelectDay());
						adapter.notifyDataSetInvalidated();
						CVedioPlayBackControl.init_nvrStartTime_nvrEndTime(nvrStartTime, nvrEndTime, tl.getTimeLineType());
					} catch (Exception ex) {
						VedioPlayProperty.setmNowVedioBackPlayForSelectDay(-1);
					}
				}
				break;
			case R.id.btn_vedio_playback_back:
				if (VedioPlayProperty.getmNowVedioBackPlayIndex() >= 0 && VedioPlayProperty.getmNowVedioBackPlayForSelectDay() >= 0) {
					// Steps the time line to the previous segment while the index is above 0. Then
					// the times are recomputed and MainActivity.QuaryRecReqT asks for the
					// now-selected segment.
					int tclickItem = tl.getNowClickItem();

					if (tclickItem > 0) {
						tl.setNowClickItem(--tclickItem);
					} else {
						initDate(nvrStartTime, nvrEndTime, false);
					}
					CVedioPlayBackControl.init_nvrStartTime_nvrEndTime(nvrStartTime, nvrEndTime, tl.getTimeLineType());
					MainActivity.QuaryRecReqT(nvr_RecQuery, nvrStartTime, tl.getTimeLineType(), tl.getNowClickItem());
				}
				break;
			case R.id.btn_vedio_playback_next:
				if (VedioPlayProperty.getmNowVedioBackPlayIndex() >= 0 && VedioPlayProperty.getmNowVedioBackPlayForSelectDay() >= 0) {
					int clickItem = tl.getNowClickItem();
					// The last segment index depends on the segment length: a day has 48 half-hour
					// segments (0 to 47), 24 hourly segments, 6 four-hour segments and 3
					// eight-hour segments. The 24-hour mode has only segment 0.
					switch (tl.getTimeLineType()) {
						case Constant.RECORD_TIME_MODE_30MINUTES:
							if (clickItem < 47) {
								tl.setNowClickItem(++clickItem);
							} else {
								initDate(nvrStartTime, nvrEndTime, true);
							}
							break;
						case Constant.RECORD_TIME_MODE_1HOUR:
							if (clickItem < 23) {
								tl.setNowClickItem(++clickItem);
							} else {
								initDate(nvrStartTime, nvrEndTime, true);
							}
							break;
						case Constant.RECORD_TIME_MODE_4HOURS:
							if (clickItem < 5) {
								tl.setNowClickItem(++clickItem);
							} else {
								initDate(nvrStartTime, nvrEndTime, true);
							}
							break;
						case Constant.RECORD_TIME_MODE_8HOURS:
							if (clickItem < 2) {
								tl.setNowClickItem(++clickItem);
							} else {
								initDate(nvrStartTime, nvrEndTime, true);
							}
							break;
						case Constant.RECORD_TIME_MODE_24HOURS:
							initDate(nvrStartTime, nvrEndTime, true);
							break;
					}

					CVedioPlayBackControl.init_nvrStartTime_nvrEndTime(nvrStartTime, nvrEndTime, tl.getTimeLineType());
					MainActivity.QuaryRecReqT(nvr_RecQuery, nvrStartTime, tl.getTimeLineType(), tl.getNowClickItem());
				}
				break;
			case R.id.btnVedioPlayBackOk:
				// OK needs the time line drawn, meaning records were found, and no OK already
				// pending. A day, records and a device index within nvrDevInfo must also be set.
				if (tl.isBoolDraw() && !bIsClick) {
					bIsClick = true;
					if (VedioPlayProperty.getmNowVedioBackPlayDay() != -1 && arrVedioNow != null
							&& nvrDevInfo != null && VedioPlayProperty.getmNowVedioBackPlayIndex() < nvrDevInfo.size()
							&& VedioPlayProperty.getmNowVedioBackPlayIndex() >= 0) {
						// The button is disabled and the check runs from myHandler message 1,
						// which sends message 2 to re-enable it.
						btnVedioPlayBackOk.setEnabled(false);
						myHandler.sendEmptyMessage(1);

						isShow = true;
					} else {
						bIsClick = false;
					}
				}
				break;
			case R.id.btnVedioPlayBackReturn:
				// Ignored while an OK is pending. It resets the device and day to -1 so the next
				// opening starts fresh. It re-enables MainActivity's return button and dismisses
				// and drops the dialog.
				if (!bIsClick) {
					MainActivity.bIsClick = true;
					MainActivity.bIsShow = false;
					mainActivity.btnVedioReturn.setEnabled(true);
					mainActivity.onHandlerTimerMenu();
					VedioPlayProperty.setmNowVedioBackPlayIndex(-1);
					VedioPlayProperty.setmNowVedioBackPlayForSelectDay(-1);
					if (DialogVideoPlayback != null) {
						DialogVideoPlayback.dismiss();
						DialogVideoPlayback = null;
					}
					MainActivity.mIsVideoPlayBackUI = false;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * monthCallType selects the month shift. 0 and 1 leave year and month as they are, 2 steps one
	 * month back and 3 one month forward, wrapping the year. For example, month 1 with type 2
	 * becomes month 12 of the previous year. Every type but 1 also cancels the pending timeout timer.
	 */
	public static void onGridViewSetAdapter() {
		// Download mode hands the calendar to CVedioPlayBackDownLoad and leaves this dialog's year
		// and month untouched.
		if (MainActivity.isVedioDownLoad) {
			CVedioPlayBackDownLoad.onGridViewSetAdapter();
		} else {
			if (Utils.monthCallType != Constant.MONTH_CALL_FIRST && timer != null) {
				timer.cancel();
			}
			if (Utils.monthCallType == Constant.MONTH_CALL_PRE) {
				month--;
				if (month == 0) {
					month = 12;
					year--;
				}
			} else if (Utils.monthCallType == Constant.MONTH_CALL_NEXT) {
				month++;
				if (month > 12) {
					month = 1;
					year++;
				}
			}

			// A new CalendarAdapter is built for the shifted month each time, so any day highlight
			// from the old adapter is lost.
			btnDataValue.setText(CVedioPlayBackControl.setDateValue(year, month));
			adapter = new CalendarAdapter(year, month, context);
			gView.setAdapter(adapter);
		}
	}

	/**
	 * Runs on PlayBackQuery's background thread; a null time skips the query. dialogQueryCount is
	 * incremented before each query, as in onGridViewClick.
	 */
	public void onNVR_QueryRecord(CNativeNvrTime tmpnvrStartTime,
								  CNativeNvrTime tmpnvrEndTime) {
		if (tmpnvrStartTime != null && tmpnvrEndTime != null) {
			nvr_RecQuery.setByEventFlag((byte) 31);
			nvr_RecQuery.settStartTime(tmpnvrStartTime);
			nvr_RecQuery.settEndTime(tmpnvrEndTime);
			Log.i("CVidPB", "onNVR_QueryRecord-start-SysTime:"+NcComn.getNow());
			++Utils.dialogQueryCount;
			NcSdk.NVR_QueryRecord(Utils.getNvrId(), nvr_RecQuery, 0);
			Log.i("CVidPB", "onNVR_QueryRecord-end-SysTime:"+NcComn.getNow());
		}
	}

	/**
	 * Download mode delegates. Otherwise the timeout is cancelled and arrVedioNow is made
	 * non-null. With zero records the time line stops drawing and the arrays keep their old
	 * contents. Otherwise arrays sized to the count are filled for the time line's current type
	 * and segment.
	 */
	public static void onNvr_GetRecItem() {
		Log.i("CVidPb", "onNvr_GetRecItem-systime-start:"+ NcComn.getNow());
		if (MainActivity.isVedioDownLoad) {
			CVedioPlayBackDownLoad.onNvr_GetRecItem();
		} else {
			if (timer != null) {
				timer.cancel();
			}
			arrVedioNow = new ArrayList<CNativeNvr_RecitemInf>();
			int recordcount = NcSdk.NVR_GetRecItemCount(Utils.getNvrId());
			if (recordcount == 0) {
				tl.setBoolDraw(false);
				tl.invalidate();
				Log.i("CVidPb", "NVR_GetRecItemCountF-recordcount==0");
				mainActivity.mHandler.sendEmptyMessage(Constant.MSG_CLOSE_INIT_PROGRESS);
				return;
			}
			alSecond = new int[2];
			alStartTime = new int[recordcount];
			alEndTime = new int[recordcount];
			NcSdk.NVR_GetAllRecInfo(Utils.getNvrId(), tl.getTimeLineType(), tl.getNowClickItem(), alSecond, alStartTime, alEndTime);
			// A first start later than its end is clamped to 0 before the time line draws.
			if (alStartTime[0] > alEndTime[0]) {
				alStartTime[0] = 0;
			}
			tl.setBoolDraw(true);
			tl.invalidate();
			mainActivity.mHandler.sendEmptyMessage(Constant.MSG_CLOSE_INIT_PROGRESS);
		}
		Log.i("CVidPb", "onNvr_GetRecItem-systime-end:" + NcComn.getNow());
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int _year, int monthOfYear,
							  int dayOfMonth) {
			// DatePicker months are 0-based, while year and month here are 1-based. Type 1: the
			// month is set here, not shifted.
			Utils.monthCallType = Constant.MONTH_CALL_FIRST;
			// DatePicker months are zero-based, so monthOfYear 0 becomes month 1.
			year = _year;
			month = monthOfYear + 1;
			// This requests the month for the device at the saved play index; the picker opens
			// only when that index is 0 or more.
			NcSdk.NVR_GetRecMonthCal(Utils.getNvrId(), nvrDevInfo
					.get(VedioPlayProperty.getmNowVedioBackPlayIndex()).getG_tDevChnID(), year, month, 0);
			onGridViewSetAdapter();
		}
	};

	/**
	 * Every device click starts a new timeout. Choosing a different device
	 * clears the selected day. Any exception marks the day as -1.
	 */
	private void onLstViewDeviceClick(int mClickIndex) {
		Log.d(TAG, "onLstViewDeviceClick() : mClickIndex = " + mClickIndex
				+ ", Utils.dialogQueryCount = " + Utils.dialogQueryCount);
		// Every device click starts a fresh timeout, even when the same device is chosen again.
		connectTimerTask = new MyTimerTask();
		onTimerTask();
		try {
			if (mClickIndex != VedioPlayProperty.getmNowVedioBackPlayIndex()) {
				VedioPlayProperty.setmNowVedioBackPlayIndex(-1);
				VedioPlayProperty.setmNowVedioBackPlayForSelectDay(-1);
			}
			// New time objects, the seek bar range and the time line reset. Then the list
			// highlight and play index move to the clicked row.
			onInitNvrTime();
			CVedioPlayBackControl.setSeekBarMax(seekbar, tl.getTimeLineType());
			seekbar.setVisibility(View.INVISIBLE);
			mainAdapter.setSelectItem(mClickIndex);
			mainAdapter.notifyDataSetInvalidated();
			VedioPlayProperty.setmNowVedioBackPlayIndex(mClickIndex);
			tl.setBoolDraw(false);
			tl.invalidate();
			Log.i("tst_vidplayback", "MAIN_TAG,id" + MainActivity.arrayNvrLocalDeviceInfo.get(mClickIndex).getByDevID() + ",name:" + MainActivity.arrayNvrLocalDeviceInfo.get(mClickIndex).getSzDevName());
			Log.i("tst_vidplayback", "VIDEO_TAG,id:" + nvrDevInfo.get(mClickIndex).getByDevID() + ",name:" + nvrDevInfo.get(mClickIndex).getSzDevName());
			// Asks for the month's calendar at the current year and month for the clicked device's
			// channel.
			NcSdk.NVR_GetRecMonthCal(Utils.getNvrId(), nvrDevInfo.get(mClickIndex).getG_tDevChnID(), year, month, 0);

			// The channel is kept in nvr_RecQuery, where onGridViewClick and onNVR_QueryRecord
			// read it.
			nvr_RecQuery.setNvr_DEVCHNID(nvrDevInfo.get(mClickIndex).getG_tDevChnID());
		} catch (Exception ex) {
			VedioPlayProperty.setmNowVedioBackPlayDay(-1);
		}
	}

	/**
	 * The position is a grid cell. DataUtils.getData maps cells of the month to day texts, and a
	 * blank cell makes no change. Otherwise the day is stored in VedioPlayProperty, written into
	 * both times and highlighted. Then the records for the time line's current segment, which the
	 * caller has reset to 0, are requested.
	 */
	private void onGridViewClick(int mClickIndex) {
		++Utils.dialogQueryCount;
		Log.d(TAG, "onGridViewClick() : mClickIndex = " + mClickIndex
				+ ", Utils.dialogQueryCount = " + Utils.dialogQueryCount);
		connectTimerTask = new MyTimerTask();
		onTimerTask();
		if (VedioPlayProperty.getmNowVedioBackPlayIndex() != -1) {
			String[] days = DataUtils.getData(year, month);
			nowDay = days[mClickIndex];
			if (!nowDay.toString().trim().equals("")) {
				VedioPlayProperty.setmNowVedioBackPlayForSelectDay(Integer.parseInt(nowDay.trim()));
				VedioPlayProperty.setmNowVedioBackPlayYear(year);
				VedioPlayProperty.setmNowVedioBackPlayMonth(month);
				VedioPlayProperty.setmNowVedioBackPlayDay(Integer.parseInt(nowDay.trim()));
				nvrStartTime.setwYear((short) year);
				nvrStartTime.setByMonth((byte) month);
				nvrStartTime.setByDay((byte) Integer.parseInt(nowDay.trim()));
				nvrEndTime.setwYear((short) year);
				nvrEndTime.setByMonth((byte) month);
				nvrEndTime.setByDay((byte) Integer.parseInt(nowDay.trim()));

				adapter.setClickItem(Integer.parseInt(nowDay.trim()));
				adapter.notifyDataSetInvalidated();
				CVedioPlayBackControl.init_nvrStartTime_nvrEndTime(nvrStartTime, nvrEndTime, tl.getTimeLineType());

				NcSdk.NVR_QuaryRecReq(Utils.getNvrId(),
						nvr_RecQuery.getNvr_DEVCHNID(), nvrStartTime,
						tl.getTimeLineType(), tl.getNowClickItem());
			}
		}
	}

	SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {
			// The clock follows the seek bar only after a device is chosen and records have been
			// fetched.
			if (VedioPlayProperty.getmNowVedioBackPlayIndex() != -1) {
				if (arrVedioNow != null) {
					seek_progress = progress;
					int nType = tl.getTimeLineType();
					int nItem = tl.getNowClickItem();
					// Progress is relative to the selected segment; convert to seconds of the day
					progress += Constant.g_lRecTimeMode[nType] * nItem;
					// If a segment spans 3600 seconds, item 2 and progress 125 give 7325 seconds,
					// which is hour 2, minute (7325 - 7200) / 60 = 2 and second 5.
					int hour = progress
							/ 3600;
					int minute = (progress - hour * 3600)
							/ 60;
					int second = progress - hour * 3600
							- minute * 60;
					edtDateHour.setText(Utils.formatDataTime(String.valueOf(hour)));
					edtDateMinute.setText(Utils.formatDataTime(String.valueOf(minute)));
					edtDateSecond.setText(Utils.formatDataTime(String.valueOf(second)));

					// Only the start time's clock changes; the end time keeps the values set for
					// the segment.
					nvrStartTime.setByHour((byte) hour);
					nvrStartTime.setByMinute((byte) minute);
					nvrStartTime.setBySecond((byte) second);
				}
			}
		}
	};

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			switch (parent.getId()) {
				case R.id.lstDevice:
					// Both list and grid clicks are ignored while
					// VedioPlayBackActivity.isMsgDisconet is true.
					if (!VedioPlayBackActivity.isMsgDisconet) {
						Utils.monthCallType = Constant.MONTH_CALL_FIRST;
						isDeviceSelected = true;
						// A device click resets to the first segment, shows progress, selects the
						// device and then lets changeCalendar pick today when the calendar shows
						// the current month.
						tl.setNowClickItem(0);
						mainActivity.mHandler.sendEmptyMessage(Constant.MSG_SHOW_INIT_PROGRESS);
						onLstViewDeviceClick(position);
						changeCalendar();
					}
					break;
				case R.id.GridView:
					// Day clicks are ignored until a device has been chosen in this dialog, and on the
					// blank cells before the 1st.
					if (isDeviceSelected&&!VedioPlayBackActivity.isMsgDisconet
							&& !((TextView) view).getText().toString().trim().equals("")) {
						TextView txtDay = (TextView) view;
						// Text minus one indexes MainActivity.arrayDateForVedioBack; a day whose
						// entry is "0" ignores the click.
						int day = Integer.parseInt(txtDay.getText().toString().trim()) - 1;
						if (!mainActivity.arrayDateForVedioBack.get(day).equals("0")) {
							tl.setNowClickItem(0);
							mainActivity.mHandler.sendEmptyMessage(Constant.MSG_SHOW_INIT_PROGRESS);
							onGridViewClick(position);
						}
					}
					break;
			}
		}
	};

	int[] RecTypeMod = {1800, 3600, 14400, 28800, 86400};

	AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
								   long id) {
			switch (parent.getId()) {
				case R.id.spinnerVedioPlaySelectOption:
					if (VedioPlayProperty.getmNowVedioBackPlayIndex() != -1) {
						// The spinner item's id becomes the new time-line type.
						tl.setTimeLineType((int) spinnerVedioPlaySelectOption.getItemIdAtPosition(position));
						// Finds the segment that holds the current start time. With 30 minutes per
						// segment, 09:40 gives 580 minutes and segment 580 / 30 = 19.
						int nTotalMin = nvrStartTime.getByHour() * 60 + nvrStartTime.getByMinute();
						int nRemainMin = nTotalMin % Constant.g_lRecTimeMin[tl.getTimeLineType()];
						// Segment of the new time line that contains the current start time
						int nItem = nTotalMin / Constant.g_lRecTimeMin[tl.getTimeLineType()];
						tl.setNowClickItem(nItem);
						// Times, seek bar range and the record request all follow the new type and
						// segment.
						CVedioPlayBackControl.init_nvrStartTime_nvrEndTime(nvrStartTime, nvrEndTime, tl.getTimeLineType());
						CVedioPlayBackControl.setSeekBarMax(seekbar, tl.getTimeLineType());
						MainActivity.QuaryRecReqT(nvr_RecQuery, nvrStartTime, tl.getTimeLineType(), tl.getNowClickItem());
					}
					break;
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	private static void initDate(CNativeNvrTime nvrStartTime, CNativeNvrTime nvrEndTime, boolean isAdd) {
		if (nvrStartTime != null) {
			long l = nvrStartTime.getByHour() * 3600
					+ nvrStartTime.getByMinute() * 60
					+ nvrStartTime.getBySecond();
		}
	}

	/**
	 * Seconds since midnight of the start time; 01:02:05 gives 3600 + 120 + 5 = 3725.
	 */
	private static long getSumSecond() {
		return nvrStartTime.getByHour() * 3600
				+ nvrStartTime.getByMinute() * 60
				+ nvrStartTime.getBySecond();
	}

	/**
	 * Built with the no-argument Handler, so it binds to the looper of the thread that constructs
	 * this object. Codes 0, 1 and 2 are used beside the named constants.
	 */
	public Handler myHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			Log.d(TAG, "myHandler.handleMessage() : msg.what = " + msg.what);
			switch (msg.what)
			{
				case 0:
					tl.setBoolDraw(true);
					tl.invalidate();
					break;
				case 1:
					// A valid check also writes the typed clock into nvrStartTime, so getSumSecond
					// below reflects what was typed.
					if(!onCheckDateTimeValue()) {
						// No playback screen opens, so the time line stays the dialog's.
						isShow = false;
						mainActivity.showDialogMessage(context.getResources()
								.getString(R.string.strtimeerror));
					} else {
						Intent intent = new Intent();
						intent.setClass(context,
								VedioPlayBackActivity.class);
						// The playback screen's seek bar spans the day, in seconds.
						intent.putExtra("SEEKBARMAXLENG", Constant.g_lRecTimeMode[Constant.RECORD_TIME_MODE_24HOURS] - 1);
						// The start offset in seconds of the day, taken after onCheckDateTimeValue
						// has set the clock.
						intent.putExtra("SEEKBARPROGRESS", (int) getSumSecond());


						Log.d(TAG, "myHandler.handleMessage() : seekbar.getMax() = "
								+ seekbar.getMax() + ", seekbar.getProgress() = " + seekbar.getProgress());
						((Activity) context).startActivityForResult(intent, 1);
					}
					// Sent in both branches, so the OK button comes back whether or not playback
					// opened.
					myHandler.sendEmptyMessage(2);
					break;
				case 2:
					btnVedioPlayBackOk.setEnabled(true);
					bIsClick = false;
					break;
				case MSG_SHOW_TIMEOUT_TOAST:
					Toast.makeText(mainActivity, mainActivity.getString(R.string.str_get_data_timeout), Toast.LENGTH_LONG).show();
					break;
				case MSG_SHOW_DIALOG:
					// The device list arrived before the timeout, so the pending timer is
					// cancelled first.
					if (timer != null) {
						timer.cancel();
					}
					initDeviceAndCalendar();
					tl.invalidate();
					// The dialog shows only after the list and calendar are filled; then the init
					// progress closes.
					DialogVideoPlayback.show();
					mainActivity.mHandler.sendEmptyMessage(Constant.MSG_CLOSE_INIT_PROGRESS);
					break;
			}
		}
	};


	/**
	 * When the calendar shows the current month, today is selected, written into both times and
	 * queried in the background. Otherwise the day selection is cleared. Any failure also clears
	 * the day.
	 */
	private void changeCalendar() {
		try {
			Calendar calendar = Calendar.getInstance();
			int tday = calendar.get(Calendar.DAY_OF_MONTH);
			int tmonth = calendar.get(Calendar.MONTH) + 1;
			int tyear = calendar.get(Calendar.YEAR);

			if (seekbar.getVisibility() != View.VISIBLE) {
				seekbar.setVisibility(View.VISIBLE);
			}

			// Compares with the one-based calendar fields; the today branch needs both the year
			// and the month to match.
			if(tyear != year || tmonth != month){
				// No day query follows, so the month's reply closes the wait (type 0 shifts nothing)
				Utils.monthCallType = 0;
				VedioPlayProperty.setmNowVedioBackPlayForSelectDay(-1);
				nowDay = String.valueOf(-1);
			}else{
				VedioPlayProperty.setmNowVedioBackPlayForSelectDay(tday);
				VedioPlayProperty.setmNowVedioBackPlayYear(tyear);
				VedioPlayProperty.setmNowVedioBackPlayMonth(tmonth);
				nowDay = String.valueOf(tday);
				VedioPlayProperty.setmNowVedioBackPlayDay(tday);
				nvrStartTime.setwYear((short) tyear);
				nvrStartTime.setByMonth((byte) tmonth);
				nvrStartTime.setByDay((byte) tday);
				nvrEndTime.setwYear((short) tyear);
				nvrEndTime.setByMonth((byte) tmonth);
				nvrEndTime.setByDay((byte) tday);

				adapter.setClickItem(tday);
				adapter.notifyDataSetInvalidated();
				CVedioPlayBackControl.init_nvrStartTime_nvrEndTime(nvrStartTime, nvrEndTime, tl.getTimeLineType());
				new PlayBackQuery().execute(nvrStartTime, nvrEndTime);
			}
		} catch (Exception ex) {
			VedioPlayProperty.setmNowVedioBackPlayForSelectDay(-1);
		}
	}

	/**
	 * Returns true only when all three fields are non-empty numbers with an hour below 24 and a
	 * minute and second below 60; a non-number is caught and gives false. On success the texts are
	 * reformatted and the clock goes into nvrStartTime. For example "7", "5", "9" sets 7:05:09.
	 */
	private boolean onCheckDateTimeValue() {
		boolean isValid = false;
		try {
			if (!edtDateHour.getText().toString().equals("") && !edtDateMinute.getText().toString().equals("")
					&& !edtDateSecond.getText().toString().equals("")
					&& Integer.parseInt(edtDateHour.getText().toString()) < 24
					&& Integer.parseInt(edtDateMinute.getText().toString()) < 60
					&& Integer.parseInt(edtDateSecond.getText().toString()) < 60) {
				int h = Integer.parseInt(edtDateHour.getText().toString());
				int m = Integer.parseInt(edtDateMinute.getText().toString());
				int s = Integer.parseInt(edtDateSecond.getText().toString());
				Log.d(TAG, "onCheckDateTimeValue() : h = " + h + ", m = " + m + ", s = " + s);
				edtDateHour.setText(Utils.formatDataTime(edtDateHour.getText().toString()));
				edtDateMinute.setText(Utils.formatDataTime(edtDateMinute.getText().toString()));
				edtDateSecond.setText(Utils.formatDataTime(edtDateSecond.getText().toString()));
				nvrStartTime.setByHour((byte) h);
				nvrStartTime.setByMinute((byte) m);
				nvrStartTime.setBySecond((byte) s);
				isValid = true;
			}
		} catch (Exception ex) {

		}
		return isValid;
	}


	/**
	 * Runs on the Timer's own thread, so UI work goes through the two handlers. Only the initial
	 * load attaches a thread; for that wait it marks the thread timed out and clears
	 * MainActivity.bIsShow.
	 */
	class MyTimerTask extends TimerTask {

		BaseConnectThread getVideoThread=null;

		@Override
		public void run() {
			mainActivity.mHandler.sendEmptyMessage(Constant.MSG_CLOSE_INIT_PROGRESS);
			myHandler.sendEmptyMessage(MSG_SHOW_TIMEOUT_TOAST);
			if(getVideoThread !=null){
				getVideoThread.isThreadTimeOut =true;
				MainActivity.bIsShow = false;
			}
		}

		public void setThread(BaseConnectThread mThread) {
			getVideoThread=mThread;
		}
	}

	/**
	 * If the timeout fired before the device list was collected, the dialog is never shown.
	 */
	class GetNVRVideoBackThread extends BaseConnectThread{

		@Override
		public void run() {
			getNVRVideoBack();
			if(!isThreadTimeOut){
				myHandler.sendEmptyMessage(MSG_SHOW_DIALOG);
			}
		}

	}

	/**
	 * Background form of the device collection. It appends to the current nvrDevInfo list and does
	 * not create a new one. onPostExecute binds the list adapter on the UI thread.
	 */
	class GetNVRVideoBackTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			NcSdk.NVR_GetNVRCfgNet30(Utils.getNvrId(), MainActivity.g_Net30Param);
			for(int i = 0; i < MainActivity.arrayNvrLocalDeviceInfo.size(); i++){
				if(MainActivity.arrayNvrLocalDeviceInfo.get(i).isM_bRecDspl()){
					nvrDevInfo.add(MainActivity.arrayNvrLocalDeviceInfo.get(i));
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			mainAdapter = new VedioBackDeviceAdapter(context, nvrDevInfo);
			lstDevice.setAdapter(mainAdapter);

			super.onPostExecute(result);
		}
	}

	/**
	 * params[0] is the start time and params[1] the end time, passed straight to
	 * onNVR_QueryRecord.
	 */
	class PlayBackQuery extends AsyncTask<CNativeNvrTime, Void, Void> {
		@Override
		protected Void doInBackground(CNativeNvrTime... params) {
			onNVR_QueryRecord(params[0], params[1]);
			return null;
		}
	}

}
