/*
 * Builds and drives the dialog that saves NVR recordings as MP4 files: the user picks a camera,
 * then a day on a month calendar, then a start and an end time on that day. initView builds the
 * dialog and starts a loader thread, which posts MSG_SHOW_DIALOG to myHandler; the handler fills
 * the camera list and calendar and shows the dialog, unless a 30-second Timer fires first and
 * raises a timeout toast. Most state lives in static fields, so the static entry points
 * onGridViewSetAdapter, onNvr_GetRecItem and StartDownloadRec share it with the instance.
 * Utils.monthCallType tells onGridViewSetAdapter how to move the shown month.
 */
package com.dallalix.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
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
import com.dallalix.nvr.CNativeNvrTimeSpan;
import com.dallalix.nvr.CNativeNvr_RecQuery;
import com.dallalix.nvr.CNativeNvr_RecitemInf;
import com.dallalix.nvr.MainActivity;
import com.dallalix.nvr.NcSdk;
import com.dallalix.nvr.R;
import com.dallalix.nvr.Utils;
import com.dallalix.nvr.VedioPlayBackActivity;
import com.dallalix.property.SharedPrefsProperty;
import com.dallalix.property.VedioPlayProperty;
import com.dallalix.uiinterface.DialogInterface;
import com.dallalix.view.TimeLine;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handlers run through one instance kept in videoPlayback. get returns null until init has run,
 * and every view field stays null until initView has found it.
 */
public class CVedioPlayBackDownLoad implements DialogInterface, View.OnClickListener {

    /**
     * log
     */
    private static final String TAG = "[Nvr][CVedioPlayBackDownLoad]";

    /**
     * The id that onCreateDialog answers with the indeterminate download ProgressDialog; any other
     * id gives null.
     */
    static final int DIALOG1_KEY = 0;

    /** 点击标识 */
    public static boolean bIsClick;
    /** 视频回放界面操作界面类 */
    static CVedioPlayBackDownLoad videoPlayback;

    /** 主界面 */
    public static MainActivity mainActivity;
    /** 上下文 */
    static Context context;
    /** 日历控件 */
    DatePickerDialog tpDialog;
    /** 视频回放界面 */
    Dialog DialogVideoPlaybackDownLoad = null;
    /** 用于查询的结构体 */
    CNativeNvr_RecQuery nvr_RecQuery;

    SharedPreferences settings;
    /** 上月按钮 */
    Button btnPreMonth;
    /** 下月按钮 */
    Button btnNextMonth;
    /** 滑块 */
    public static SeekBar seekbar;
    /** 下载进度条滑动进度 */
    public int seek_progress;
    /** 返回按钮 */
    Button btnVedioPlayBackReturn;
    /** 确定按钮 */
    Button btnVedioPlayBackOk;
    /** UI中间的对应控件 */
    Button btnVedioPlaySelectOption;
    Button btn_vedio_download_start;
    /**
     * Marks the current hour, minute and second fields as the download start point.
     */
    Button btn_vedio_playback_back;
    /**
     * Marks the fields as the end point; this is refused until a start point exists.
     */
    Button btn_vedio_playback_next;
    /** 视频回放界面日期控件 */
    static Button btnDataValue;
    /** 日历适配器 */
    static CalendarAdapter adapter;
    /** 日历控件 */
    static GridView gView;
    /**
     * Chooses the timeline type; onItemSelectedListener copies the item id into tl's type.
     */
    Spinner spinnerVedioPlaySelectOption;
    /**
     * Lists nvrDevInfo; initDeviceAndCalendar builds a new one each time it runs.
     */
    VedioBackDeviceAdapter mainAdapter;
    /** 设备列表 */
    ListView lstDevice;

    /** 时间线 */
    public static TimeLine tl;
    /** 选择时的时间属性 */
    public static CNativeNvrTime nvrStartTime;
    /** 选择时的时间属性 */
    public static CNativeNvrTime nvrEndTime;
    /** 选择时的时间属性 */
    public static CNativeNvrTime downLoadStartTime;
    /** 选择时的时间属性 */
    public static CNativeNvrTime downLoadtEndTime;
    /** 选择时所要下载文件的时间段 */
    static CNativeNvrTimeSpan downLoadtTimeSpan;

    /** 显示日期 */
    static int month, year;
    /** 当前选中的天数 */
    public static String nowDay;
    /**
     * Start point in seconds from the start of the day, e.g. 01:02:03 gives 3723. The Ok button
     * compares it with end_time.
     */
    int st_time = 0;
    /**
     * End point in seconds, set by the end button; Ok needs st_time strictly below it.
     */
    int end_time = 0;

    /** 设备信息 */
    static List<CNativeNvrDevInfo> nvrDevInfo;
    /** 当前数据Number */
    public static List<CNativeNvr_RecitemInf> arrVedioNow;

    /** 获取数据超时定时器 */
    private static Timer timer = null;
    /**
     * Timeout task for the wait now running. Only the one built in initView is linked to the
     * loader thread.
     */
    private MyTimerTask timerTask = null;

    /** 时间左边 */
    public static int leftl = 0;
    /** 时间右边 */
    public static int rightr = 0;
    /** 每次条目的开始时间 */
    public static int[] alStartTime;
    /** 每次条目的结束时间 */
    public static int[] alEndTime;
    /** 每次条目的时间段s */
    public static int[] alSecond = new int[2];

    /**
     * The seekbar writes into these three fields; the two point buttons read them and then reset
     * them to 00.
     */
    private EditText edtDateHour, edtDateMinute, edtDateSecond;

    /** 进度 */
    public static ProgressDialog mDialog1;

    /** 开始时间 */
    TextView startPoint;
    /** 结束时间 */
    TextView endPoint;

    /**
     * Set on the first camera tap and not cleared in this class, so day taps are ignored until a
     * camera is tapped.
     */
    private boolean isDeviceSelected = false; // true:已经选择设备回放, false:尚未选择设备回放

    /**
     * Codes for myHandler, which also handles what 0, a timeline redraw, and what 1, which opens
     * the playback screen.
     */
    private final int MSG_SHOW_DIALOG = 2;
    private final int MSG_SHOW_TIMEOUT_TOAST = 3;

    /**
     * Built with no looper argument, so it runs on the looper of the thread that constructs this
     * object. The loader thread and the timer task post to it to reach that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler myHandler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
            case 0:
                // Shows the timeline's records again.
                tl.setBoolDraw(true);
                tl.invalidate();
                break;
            case 1: {
                // Opens VedioPlayBackActivity for a result with request code 1, passing the
                // seekbar's max and current progress as extras.
                Intent intent = new Intent();
                intent.setClass(context, VedioPlayBackActivity.class);
                intent.putExtra("SEEKBARMAXLENG", seekbar.getMax());
                intent.putExtra("SEEKBARPROGRESS", seekbar.getProgress());
                ((Activity) context).startActivityForResult(intent, 1);
                break;
            }
            case MSG_SHOW_DIALOG: {
                // The loader finished before the timeout. Stop the timer so no toast follows, fill
                // the list and calendar, close the main screen's progress, then show the dialog.
                if (timer != null) {
                    timer.cancel();
                }
                initDeviceAndCalendar();
                tl.invalidate();
                mainActivity.mHandler.sendEmptyMessage(Constant.MSG_CLOSE_INIT_PROGRESS);
                DialogVideoPlaybackDownLoad.show();
                break;
            }
            case MSG_SHOW_TIMEOUT_TOAST:
                // Posted from the timer thread, because a Toast has to be shown from a thread with
                // a looper.
                Toast.makeText(mainActivity, mainActivity.getString(R.string.str_get_data_timeout), Toast.LENGTH_LONG).show();
                break;

            default:
                break;
            }
        };
    };

    public CVedioPlayBackDownLoad(Context context) {

        // Stored statically because the static methods below use it for dialogs and strings. The
        // cast needs a MainActivity, or it throws ClassCastException.
        CVedioPlayBackDownLoad.context = context;
        mainActivity = (MainActivity) context;
        // FIRST mode lets the first onGridViewSetAdapter call draw the month as set, without
        // shifting it.
        Utils.monthCallType = Constant.MONTH_CALL_FIRST;

    }

    /**
     * 初始化UI
     * 
     * @param context
     */
    public static void init(Context context) {

        // Replaces any earlier instance. The static views and times from an earlier initView stay
        // until the next initView reassigns them.
        videoPlayback = new CVedioPlayBackDownLoad(context);

    }

    /**
     * 实例化当前类
     * 
     * @return
     */
    public static CVedioPlayBackDownLoad get() {
        return videoPlayback;

    }

    private void onInitNvrTime() {
        // New query and time objects. Any channel, date and time held by the old ones is dropped,
        // so onLstViewDeviceClick sets the channel again after calling this.
        nvr_RecQuery = new CNativeNvr_RecQuery();
        nvrStartTime = new CNativeNvrTime();
        nvrEndTime = new CNativeNvrTime();
    }

    @Override
    public void initListener() {

        // Must run after initView has found every view, since each line here dereferences one.
        btnVedioPlayBackReturn.setOnClickListener(this);
        btnVedioPlayBackOk.setOnClickListener(this);
        btnDataValue.setOnClickListener(this);

        btnPreMonth.setOnClickListener(this);
        btnNextMonth.setOnClickListener(this);

        btn_vedio_playback_back.setOnClickListener(this);
        btn_vedio_playback_next.setOnClickListener(this);
        seekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // The list and the grid share one listener, which tells them apart by the parent's id.
        lstDevice.setOnItemClickListener(onItemClickListener);
        gView.setOnItemClickListener(onItemClickListener);
        spinnerVedioPlaySelectOption.setOnItemSelectedListener(onItemSelectedListener);

    }

    @SuppressWarnings("deprecation")
    @Override
    public void initView() {

        // A new Dialog is made on each initView. It is not cancelable, so the back key leaves it
        // open and only the return button dismisses it.
        DialogVideoPlaybackDownLoad = new Dialog(context);
        // Stays true until the return button clears it.
        MainActivity.mIsVideoPlayBackUI = true;
        DialogVideoPlaybackDownLoad.setCancelable(false);
        // Device type 0 gets one layout and every other type gets the mobile one. Both must hold
        // every view id looked up below.
        if (Utils.deviceType == 0) {
            DialogVideoPlaybackDownLoad.setContentView(R.layout.video_playback_download);
        } else {
            DialogVideoPlaybackDownLoad.setContentView(R.layout.video_playback_download_mobile);
        }

        DialogVideoPlaybackDownLoad.setTitle(context.getString(R.string.vedio_download_message_title));

        btnVedioPlayBackReturn = (Button) DialogVideoPlaybackDownLoad.findViewById(R.id.btnVedioPlayBackReturn);
        btnVedioPlayBackOk = (Button) DialogVideoPlaybackDownLoad.findViewById(R.id.btnVedioPlayBackOk);

        gView = (GridView) DialogVideoPlaybackDownLoad.findViewById(R.id.GridView);
        gView.setNumColumns(7);
        lstDevice = (ListView) DialogVideoPlaybackDownLoad.findViewById(R.id.lstDevice);
        btnDataValue = (Button) DialogVideoPlaybackDownLoad.findViewById(R.id.btnDataValue);
        spinnerVedioPlaySelectOption = (Spinner) DialogVideoPlaybackDownLoad.findViewById(R.id.spinnerVedioPlaySelectOption);
        // The spinner and the timeline start from the same stored type, and the seekbar max then
        // follows that type.
        spinnerVedioPlaySelectOption.setSelection(SharedPrefsProperty.get().getmTimeLineType(), true);
        tl = (TimeLine) DialogVideoPlaybackDownLoad.findViewById(R.id.timeLine);
        tl.setTimeLineType(SharedPrefsProperty.get().getmTimeLineType());
        seekbar = (SeekBar) DialogVideoPlaybackDownLoad.findViewById(R.id.seekBar_yt);
        CVedioPlayBackControl.setSeekBarMax(seekbar, tl.getTimeLineType());
        // Restores the last progress, but the seekbar starts hidden and is shown only after a day
        // is chosen.
        seekbar.setProgress(VedioPlayProperty.getmNowVedioBackReturnprogress());

        if (seekbar.getVisibility() == SeekBar.VISIBLE) {
            seekbar.setVisibility(SeekBar.INVISIBLE);
        }

        btnPreMonth = (Button) DialogVideoPlaybackDownLoad.findViewById(R.id.btnPreMonth);
        btnNextMonth = (Button) DialogVideoPlaybackDownLoad.findViewById(R.id.btnNextMonth);

        edtDateHour = (EditText) DialogVideoPlaybackDownLoad.findViewById(R.id.edtDateHour);
        edtDateMinute = (EditText) DialogVideoPlaybackDownLoad.findViewById(R.id.edtDateMinute);
        edtDateSecond = (EditText) DialogVideoPlaybackDownLoad.findViewById(R.id.edtDateSecond);
        
        startPoint = (TextView) DialogVideoPlaybackDownLoad.findViewById(R.id.start_point_hint);
        endPoint = (TextView) DialogVideoPlaybackDownLoad.findViewById(R.id.end_point_hint);
        
        // Clears the field and shows an error once the hour passes 23. Empty or non-numeric text
        // makes parseInt throw; the exception is swallowed and the text stays.
        edtDateHour.addTextChangedListener(new TextWatcher() {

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

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
            }

        });

        // Same check for minutes: a value above 59 is cleared with an error, and unparsable text
        // is left alone.
        edtDateMinute.addTextChangedListener(new TextWatcher() {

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

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {

            }

        });

        // Same check for seconds: a value above 59 is cleared with an error.
        edtDateSecond.addTextChangedListener(new TextWatcher() {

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

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {

            }

        });

        // Touching a field selects all of its text, so typing replaces the old value.
        edtDateHour.setOnTouchListener(onEditTextOnTouchListener);
        edtDateMinute.setOnTouchListener(onEditTextOnTouchListener);
        edtDateSecond.setOnTouchListener(onEditTextOnTouchListener);
        btn_vedio_playback_back = (Button) DialogVideoPlaybackDownLoad.findViewById(R.id.btn_vedio_playback_back);
        btn_vedio_playback_next = (Button) DialogVideoPlaybackDownLoad.findViewById(R.id.btn_vedio_playback_next);

        // A stored progress of zero leaves the fields as the layout sets them. Otherwise it is
        // split into h:m:s, e.g. 3725 gives 01, 02 and 05.
        if (!(VedioPlayProperty.getmNowVedioBackReturnprogress() == 0)) {

            int hour = VedioPlayProperty.getmNowVedioBackReturnprogress() / 3600;
            int minute = (VedioPlayProperty.getmNowVedioBackReturnprogress() - hour * 3600) / 60;
            int second = VedioPlayProperty.getmNowVedioBackReturnprogress() - hour * 3600 - minute * 60;
            edtDateHour.setText(Utils.formatDataTime(String.valueOf(hour)));
            edtDateMinute.setText(Utils.formatDataTime(String.valueOf(minute)));
            edtDateSecond.setText(Utils.formatDataTime(String.valueOf(second)));
        }

        // The main screen's progress stays up until MSG_SHOW_DIALOG or the timeout closes it.
        mainActivity.mHandler.sendEmptyMessage(Constant.MSG_SHOW_INIT_PROGRESS);

        // The timer starts before the loader thread, so the timeout covers the whole load. The
        // task holds the thread so that a late load can be told not to show the dialog.
        getDownloadThread = new GetVideoDownLoadThread();
        timerTask = new MyTimerTask();

        timerTask.setThead(getDownloadThread);
        onTimerTask();

        getDownloadThread.start();

        // Listeners are set while the dialog is still hidden; it appears only after the loader
        // posts MSG_SHOW_DIALOG.
        initListener();

    }

    /**
     * A TimerTask can be scheduled only once, and a cancelled Timer takes no new tasks. So every
     * caller builds a new MyTimerTask first, and this builds a new Timer. Only the newest Timer is
     * kept in the static field, so cancel() in the handler and in onNvr_GetRecItem reaches only
     * that one; the earlier one is cancelled here, as the newest wait replaces it.
     */
    private void onTimerTask() {
        // 定时器
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // 30 seconds in milliseconds; the task runs once, on the Timer's own thread.
        timer.schedule(timerTask, 30 * 1000);
    }

    /**
     * 初始化设备各种信息
     */
    private void initDeviceAndCalendar() {
        // Runs on the handler's thread, after the loader has filled nvrDevInfo.
        mainAdapter = new VedioBackDeviceAdapter(context, nvrDevInfo);
        lstDevice.setAdapter(mainAdapter);

        // A camera index kept from an earlier visit is selected again. This also restarts the
        // timeout and asks for that month's calendar.
        if (VedioPlayProperty.getmNowVedioBackPlayIndex() >= 0) {
            onLstViewDeviceClick(VedioPlayProperty.getmNowVedioBackPlayIndex());
        }

        // A stored day together with a stored camera means that day is queried again. year and
        // month are static, so they still hold the month shown last time.
        if (VedioPlayProperty.getmNowVedioBackPlayForSelectDay() >= 0) {
            if (VedioPlayProperty.getmNowVedioBackPlayIndex() != -1) {

                try {

                    DataUtils.getData(year, month);
                    nowDay = String.valueOf(VedioPlayProperty.getmNowVedioBackPlayForSelectDay());
                    if (nowDay.toString().trim() == "") {
                        return;
                    }
                    VedioPlayProperty.setmNowVedioBackPlayForSelectDay(Integer.parseInt(nowDay.trim()));
                    VedioPlayProperty.setmNowVedioBackPlayYear(year);
                    VedioPlayProperty.setmNowVedioBackPlayMonth(month);
                    VedioPlayProperty.setmNowVedioBackPlayDay(Integer.parseInt(nowDay.trim()));

                    nvrStartTime.setwYear((short) year);
                    nvrStartTime.setByMonth((byte) month);
                    nvrStartTime.setByDay((byte) (Integer.parseInt(nowDay.trim())));

                    nvrEndTime.setwYear((short) year);
                    nvrEndTime.setByMonth((byte) month);
                    nvrEndTime.setByDay((byte) (Integer.parseInt(nowDay.trim())));

                    CVedioPlayBackControl.init_nvrStartTime_nvrEndTime(nvrStartTime, nvrEndTime, tl.getTimeLineType());

                    // The seekbar is shown only if a day's records were fetched before.
                    if (arrVedioNow != null) {
                        seekbar.setVisibility(SeekBar.VISIBLE);
                    }

                    // The grid is rebuilt before the notify call because onGridViewSetAdapter
                    // replaces the static adapter.
                    onGridViewSetAdapter();

                    adapter.notifyDataSetInvalidated();

                    // Runs the query call on a worker thread through Query.
                    new Query().execute(nvrStartTime, nvrEndTime);

                } catch (Exception e) {
                    // Any failure above, such as a parse error, drops the stored day, so the next
                    // visit takes the else branch.
                    VedioPlayProperty.setmNowVedioBackPlayForSelectDay(-1);
                }

                tpDialog = new DatePickerDialog(context, mDateSetListener, VedioPlayProperty.getmNowVedioBackPlayYear(), VedioPlayProperty.getmNowVedioBackPlayMonth(),
                        VedioPlayProperty.getmNowVedioBackPlayDay());
            }
        } else {
            // No stored day, so the current month is shown. month is kept 1-based here, while the
            // picker is given Calendar's 0-based month.
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH) + 1;
            tpDialog = new DatePickerDialog(context, mDateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            onGridViewSetAdapter();
        }

    }

    /**
     * Adds the recordable cameras to the current nvrDevInfo in the background and binds the list
     * on the UI thread. Unlike getVideoDownload, it does not start from an empty list.
     */
    class GetNVRVideoDownloadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            NcSdk.NVR_GetNVRCfgNet30(Utils.getNvrId(), MainActivity.g_Net30Param);

            for (int i = 0; i < MainActivity.arrayNvrLocalDeviceInfo.size(); i++) {
                if (MainActivity.arrayNvrLocalDeviceInfo.get(i).isM_bRecDspl()) {
                    nvrDevInfo.add(MainActivity.arrayNvrLocalDeviceInfo.get(i));
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // 初始化lstDevice
            mainAdapter = new VedioBackDeviceAdapter(context, nvrDevInfo);
            lstDevice.setAdapter(mainAdapter);
            super.onPostExecute(result);
        }
    }

    private void getVideoDownload() {
        // Runs on the loader thread. It starts a new list, calls NVR_GetNVRCfgNet30 with
        // MainActivity.g_Net30Param, then keeps only the local cameras whose isM_bRecDspl flag is
        // set. List positions index into this list from then on.
        nvrDevInfo = new ArrayList<CNativeNvrDevInfo>();
        NcSdk.NVR_GetNVRCfgNet30(Utils.getNvrId(), MainActivity.g_Net30Param);

        for (int i = 0; i < MainActivity.arrayNvrLocalDeviceInfo.size(); i++) {
            if (MainActivity.arrayNvrLocalDeviceInfo.get(i).isM_bRecDspl()) {
                nvrDevInfo.add(MainActivity.arrayNvrLocalDeviceInfo.get(i));
            }
        }

    }

    /**
     * from class SeekBar.OnSeekBarChangeListener
     * 时间条改变监听
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        // Does nothing until a camera is chosen and a day's records exist. Progress counts seconds
        // inside the current timeline item, so the item's offset is added: with a span of 3600 s
        // and item 2, progress 125 gives 7325, shown as 02:02:05.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            if (VedioPlayProperty.getmNowVedioBackPlayIndex() != -1) {
                if (arrVedioNow == null) {
                    return;
                }

                seek_progress= progress;

                int nType = tl.getTimeLineType();
                int nItem = tl.getNowClickItem();
                int src = progress + Constant.g_lRecTimeMode[nType] * nItem;

                int hour = src / 3600;
                int minute = (src - hour * 3600) / 60;
                int second = src - hour * 3600 - minute * 60;

                // These values stay within 23 and 59, so the field watchers leave them in place.
                edtDateHour.setText(Utils.formatDataTime(String.valueOf(hour)));
                edtDateMinute.setText(Utils.formatDataTime(String.valueOf(minute)));
                edtDateSecond.setText(Utils.formatDataTime(String.valueOf(second)));

                // Only the time of day changes; the date set by the day pick stays.
                nvrStartTime.setByHour((byte) (hour));
                nvrStartTime.setByMinute((byte) (minute));
                nvrStartTime.setBySecond((byte) (second));
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * 创建进度条对话框
     */
    public Dialog onCreateDialog(int iId) {

        Dialog dialog = null;
        switch (iId) {

        case DIALOG1_KEY:
            // Kept in mDialog1 so that onCloseProgressDialog can dismiss it. Being cancelable, the
            // back key closes it, and this code does not stop the download when that happens.
            mDialog1 = new ProgressDialog(context);
            mDialog1.setTitle(context.getString(R.string.app_name));
            mDialog1.setMessage(context.getString(R.string.str_vedio_download_now));
            mDialog1.setIndeterminate(true);
            mDialog1.setCancelable(true);
            dialog = mDialog1;
            break;
        default:

        }

        return dialog;
    }

    /**
     * mState 1 shows the success text and any other value shows the error text. OK clears
     * bIsClick, so the Ok button accepts a new download.
     */
    public static void onDownLoadFinish(int mState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (mState == 1) {
            builder.setMessage(context.getString(R.string.str_vedio_download_ok));
        } else {
            builder.setMessage(context.getString(R.string.str_vedio_download_error));
        }

        builder.setPositiveButton(context.getString(R.string.btn_ok), new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                bIsClick = false;
            }
        });

        builder.create();
        builder.show();

    }

    /**
     * 停止下载并关闭进度对话框
     */
    public static void onCloseProgressDialog() {

        NcSdk.NVR_StopDownloadRec(Utils.getNvrId());
        // Clearing bIsClick lets the Ok button start another download.
        bIsClick = false;
        if (mDialog1 != null) {
            mDialog1.dismiss();
        }

    }

    /**
     * Does nothing for a negative index, or when checkSDCardPath gives an empty path. Files go
     * into NVRRecord under that path and are named after the current time.
     */
    public static void StartDownloadRec(int nIdx) {

        if (nIdx >= 0) {

            String strPath = Utils.checkSDCardPath();
            if (strPath != "") {
                String videoPath = strPath + "/NVRRecord";
                String videoName = getVideoDownloadFileName() + ".mp4";
                {
                    File path = new File(videoPath);

                    if (!path.exists()) {
                        // mkdir makes only the last folder, so the base path must already exist.
                        // The result is only logged, and the download is tried either way.
                        boolean bRet = path.mkdir();
                        Log.e(TAG, "StartDownloadRec() : videoPath = " + videoPath + ", bRet = " + bRet);

                    } else {
                        Log.i(TAG, "StartDownloadRec() : videoPath = " + videoPath + " exist");
                    }
                }

                mainActivity.mHandler.sendEmptyMessage(6);

                // A missing point leaves that side of the span as the constructor set it. The Ok
                // button checks both points before it gets here.
                downLoadtTimeSpan = new CNativeNvrTimeSpan();

                if (downLoadStartTime != null) {
                    downLoadtTimeSpan.settStartTime(downLoadStartTime);
                }
                if (downLoadtEndTime != null) {
                    downLoadtTimeSpan.settEndTime(downLoadtEndTime);
                }

                // The camera is looked up by index in nvrDevInfo, so nIdx must be below its size.
                // A false return is reported to the main handler as DOWNLOAD_RECORD_FAIL.
                if (!NcSdk.NVR_DownloadRec(Utils.getNvrId(), nvrDevInfo.get(nIdx).getG_tDevChnID(), downLoadtTimeSpan, videoPath + "/" + videoName, 0)) {

                    mainActivity.mHandler.sendEmptyMessage(Constant.DOWNLOAD_RECORD_FAIL);

                }
            }
        }

    }

    public static void onMainActivityDownLoadDown(int mState) {

        // mState 0 sends message 7 and any other value sends 8. In both cases bIsClick is cleared
        // for the next download.
        if (mState == 0) {
            mainActivity.mHandler.sendEmptyMessage(7);
        } else {
            mainActivity.mHandler.sendEmptyMessage(8);
        }
        bIsClick = false;

    }

    @SuppressLint("NewApi")
    public void onClick(View v) {

        switch (v.getId()) {

        case R.id.btnDataValue: {
            // The picker asks for the chosen camera's month, as the month buttons do.
            if (VedioPlayProperty.getmNowVedioBackPlayIndex() >= 0) {
                tpDialog.show();
            }
            break;
        }

        case R.id.btnPreMonth: {
            if (VedioPlayProperty.getmNowVedioBackPlayIndex() >= 0) {
                // Works on copies: tmpMonth and tmpYear go into the request and the times, e.g.
                // month 1 becomes month 12 of the year before. The shared month and year move only
                // in onGridViewSetAdapter.
                int tmpMonth = month;
                int tmpYear = year;
                // PRE makes the next onGridViewSetAdapter call move the shown month back by one.
                Utils.monthCallType = Constant.MONTH_CALL_PRE;
                tmpMonth--;
                if (tmpMonth == 0) {
                    tmpMonth = 12;
                    tmpYear--;
                }

                // The timeline stays hidden until new records are drawn.
                tl.setBoolDraw(false);
                tl.invalidate();
                NcSdk.NVR_GetRecMonthCal(Utils.getNvrId(), nvrDevInfo.get(VedioPlayProperty.getmNowVedioBackPlayIndex()).getG_tDevChnID(), tmpYear, tmpMonth, 0);

                try {
                    if (seekbar.getVisibility() != SeekBar.VISIBLE) {
                        seekbar.setVisibility(SeekBar.VISIBLE);
                    }

                    // Queries the same day number in the other month.
                    nvrStartTime.setwYear((short) tmpYear);
                    nvrStartTime.setByMonth((byte) tmpMonth);
                    nvrStartTime.setByDay((byte) (VedioPlayProperty.getmNowVedioBackPlayForSelectDay()));

                    nvrEndTime.setwYear((short) tmpYear);
                    nvrEndTime.setByMonth((byte) tmpMonth);
                    nvrEndTime.setByDay((byte) (VedioPlayProperty.getmNowVedioBackPlayForSelectDay()));
                    adapter.setClickItem(VedioPlayProperty.getmNowVedioBackPlayForSelectDay());
                    adapter.notifyDataSetInvalidated();
                    CVedioPlayBackControl.init_nvrStartTime_nvrEndTime(nvrStartTime, nvrEndTime, tl.getTimeLineType());
                    new Query().execute(nvrStartTime, nvrEndTime);
                } catch (Exception e) {
                    // On failure the stored day is dropped.
                    VedioPlayProperty.setmNowVedioBackPlayForSelectDay(-1);
                }
            }
            break;
        }
        case R.id.btnNextMonth: {
            if (VedioPlayProperty.getmNowVedioBackPlayIndex() >= 0) {
                int tmpMonth = month;
                int tmpYear = year;

                tl.setBoolDraw(false);
                tl.invalidate();

                {
                    // Month 12 rolls over to month 1 of the next year.
                    tmpMonth++;
                    if (tmpMonth > 12) {
                        tmpMonth = 1;
                        tmpYear++;
                    }

                }

                // NEXT makes the next onGridViewSetAdapter call move the shown month forward by
                // one.
                Utils.monthCallType = Constant.MONTH_CALL_NEXT;
                NcSdk.NVR_GetRecMonthCal(Utils.getNvrId(), nvrDevInfo.get(VedioPlayProperty.getmNowVedioBackPlayIndex()).getG_tDevChnID(), tmpYear, tmpMonth, 0);
                if (VedioPlayProperty.getmNowVedioBackPlayIndex() != -1) {

                    try {
                        if (seekbar.getVisibility() != SeekBar.VISIBLE) {
                            seekbar.setVisibility(SeekBar.VISIBLE);
                        }

                        nvrStartTime.setwYear((short) tmpYear);
                        nvrStartTime.setByMonth((byte) tmpMonth);
                        nvrStartTime.setByDay((byte) (VedioPlayProperty.getmNowVedioBackPlayForSelectDay()));

                        nvrEndTime.setwYear((short) tmpYear);
                        nvrEndTime.setByMonth((byte) tmpMonth);
                        nvrEndTime.setByDay((byte) (VedioPlayProperty.getmNowVedioBackPlayForSelectDay()));
                        adapter.setClickItem(VedioPlayProperty.getmNowVedioBackPlayForSelectDay());
                        adapter.notifyDataSetInvalidated();
                        CVedioPlayBackControl.init_nvrStartTime_nvrEndTime(nvrStartTime, nvrEndTime, tl.getTimeLineType());
                        new Query().execute(nvrStartTime, nvrEndTime);
                    } catch (Exception e) {
                        VedioPlayProperty.setmNowVedioBackPlayForSelectDay(-1);
                    }
                }

            }
            break;
        }
        case R.id.btnVedioPlayBackOk: {

            // Both points have to be marked before Ok does anything.
            if (downLoadStartTime == null || downLoadtEndTime == null) {
                Toast.makeText(mainActivity, R.string.str_videodownload_endtime_error, Toast.LENGTH_SHORT).show();
                break;
            }

            // bIsClick blocks repeat presses. The failure paths below clear it; on success it
            // stays set until onDownLoadFinish, onCloseProgressDialog, onMainActivityDownLoadDown
            // or the end button clears it.
            if (!bIsClick) {
                bIsClick = true;

                // The start has to be strictly before the end. Start 01:00:00 (3600) with end
                // 00:30:00 (1800), or two equal times, is refused, and both hints are hidden.
                if (onCheckVedioDownloadStartEndTime() < 0) {
                    showMessage(R.string.str_videodownload_endtime_error);
                    bIsClick = false;
                    startPoint.setVisibility(View.INVISIBLE);
                    endPoint.setVisibility(View.INVISIBLE);
                    return ;
                }

                // Checks the fields now on screen, which were reset to 00 when a point was marked.
                // When they are valid, their time is also written into nvrStartTime.
                if (!onCheckDateTimeValue()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(context.getString(R.string.strtimeerror));
                    builder.setTitle(context.getString(R.string.app_name));

                    builder.setPositiveButton(context.getString(R.string.btn_ok), new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            btnVedioPlayBackReturn.setEnabled(true);
                            bIsClick = false;
                        }
                    });

                    builder.create();
                    builder.show();
                } else {
                    // Downloads from the camera at the stored index.
                    StartDownloadRec(VedioPlayProperty.getmNowVedioBackPlayIndex());
                }

            }

            break;
        }
        case R.id.btnVedioPlayBackReturn: {
            {
                // Leaving resets the main screen's flags, stops any download and forgets the
                // camera and day, so the next initView opens on the current month.
                MainActivity.mIsVideoPlayBackUI = false;
                MainActivity.bIsClick = true;
                MainActivity.bIsShow = false;
                mainActivity.btnLocalVedio.setEnabled(true);
                mainActivity.onHandlerTimerMenu();
                NcSdk.NVR_StopDownloadRec(Utils.getNvrId());
                VedioPlayProperty.setmNowVedioBackPlayIndex(-1);
                VedioPlayProperty.setmNowVedioBackPlayForSelectDay(-1);
                if (DialogVideoPlaybackDownLoad != null)
                    DialogVideoPlaybackDownLoad.dismiss();
                // Set to null so that later code skips dismiss; initView builds a new dialog.
                DialogVideoPlaybackDownLoad = null;
            }

            break;
        }

        case R.id.btn_vedio_playback_back: {

            Log.d(TAG, "onClick(btn_vedio_playback_back) : nvrStartTime = " + nvrStartTime);
            // Marks the start point. The date comes from nvrStartTime, which is the day last
            // picked, and the time comes from the three fields.
            if (nvrStartTime != null) {
                Log.d(TAG, "onClick() : edtDateHour.getText().toString() = " + edtDateHour.getText().toString() + ", edtDateMinute.getText().toString() = "
                        + edtDateMinute.getText().toString() + ", edtDateSecond.getText().toString() = " + edtDateSecond.getText().toString());

                // Any empty field shows the error. The watchers keep hours at 23 and minutes and
                // seconds at 59 at most, which is within Byte.parseByte's range of -128 to 127.
                if ("".equals(edtDateHour.getText().toString().trim()) || TextUtils.isEmpty(edtDateMinute.getText()) || (edtDateSecond.getText().toString()).length() == 0) {
                    showMessage(R.string.str_videodownload_endtime_error);
                    break;
                }

                byte h = Byte.parseByte(edtDateHour.getText().toString());
                byte m = Byte.parseByte(edtDateMinute.getText().toString());
                byte s = Byte.parseByte(edtDateSecond.getText().toString());

                // e.g. 01:02:03 gives 3723.
                st_time = h*3600 + m*60 +s;
                downLoadStartTime = new CNativeNvrTime();
                downLoadStartTime.setwYear(nvrStartTime.getwYear());
                downLoadStartTime.setByMonth(nvrStartTime.getByMonth());
                downLoadStartTime.setByDay(nvrStartTime.getByDay());
                downLoadStartTime.setByHour(h);
                downLoadStartTime.setByMinute(m);
                downLoadStartTime.setBySecond(s);
                
                // The hint reads as the label followed by 01 : 02 : 03.
                String packedString = packTimeData(context.getString(R.string.download_start_point), edtDateHour.getText().toString(), edtDateMinute.getText().toString(), edtDateSecond.getText().toString());
                Log.d(TAG, "onClick(btn_vedio_playback_back) : packedString = " + packedString);
                startPoint.setText(packedString);
                startPoint.setVisibility(View.VISIBLE);
                
                // The fields go back to 00, so the next point starts from zero.
                edtDateHour.setText("00");
                edtDateMinute.setText("00");
                edtDateSecond.setText("00");
                
                edtDateHour.clearFocus();
                edtDateMinute.clearFocus();
                edtDateSecond.clearFocus();
            }

            break;
        }

        case R.id.btn_vedio_playback_next: {

            // An end point needs a start point first.
            if (downLoadStartTime == null) {
                showMessage(R.string.str_videodownload_starttime_error);
                break;
            }
            Log.d(TAG, "onClick(btn_vedio_playback_next) : nvrStartTime = " + nvrStartTime);
            if (nvrStartTime != null) {
                
                Log.d(TAG, "onClick() : edtDateHour.getText().toString() = " + edtDateHour.getText().toString() + ", edtDateMinute.getText().toString() = "
                        + edtDateMinute.getText().toString() + ", edtDateSecond.getText().toString() = " + edtDateSecond.getText().toString());

                if ("".equals(edtDateHour.getText().toString().trim()) || TextUtils.isEmpty(edtDateMinute.getText()) || (edtDateSecond.getText().toString()).length() == 0) {
                    showMessage(R.string.str_videodownload_endtime_error);
                    break;
                }

                byte h = Byte.parseByte(edtDateHour.getText().toString());
                byte m = Byte.parseByte(edtDateMinute.getText().toString());
                byte s = Byte.parseByte(edtDateSecond.getText().toString());

                downLoadtEndTime = new CNativeNvrTime();
                // The end point also takes nvrStartTime's date, so both points fall on the same
                // day.
                downLoadtEndTime.setwYear(nvrStartTime.getwYear());
                downLoadtEndTime.setByMonth(nvrStartTime.getByMonth());
                downLoadtEndTime.setByDay(nvrStartTime.getByDay());
                downLoadtEndTime.setByHour(h);
                downLoadtEndTime.setByMinute(m);
                downLoadtEndTime.setBySecond(s);

                end_time = h*3600 + m*60 +s;
                
                // Clears bIsClick so Ok can be pressed for the new span.
                bIsClick = false;
                String packedString = packTimeData(context.getString(R.string.download_end_point), edtDateHour.getText().toString(), edtDateMinute.getText().toString(), edtDateSecond.getText().toString());
                Log.d(TAG, "onClick(btn_vedio_playback_next) : packedString = " + packedString);
                endPoint.setText(packedString);
                endPoint.setVisibility(View.VISIBLE);
                
                edtDateHour.setText("00");
                edtDateMinute.setText("00");
                edtDateSecond.setText("00");
                
                edtDateHour.clearFocus();
                edtDateMinute.clearFocus();
                edtDateSecond.clearFocus();
            }

            break;
        }

        }
    }
    
    private String packTimeData(String hint, String hour, String minute, String second) {
        // e.g. the hint "End " with 01, 02 and 03 gives "End 01 : 02 : 03".
        return hint + hour + " : " + minute + " : " + second;
    }
    /**
     * 设置grdview的显示内容
     */
    @SuppressLint("NewApi")
    public static void onGridViewSetAdapter() {

        // The month buttons do not change month and year themselves. They set Utils.monthCallType,
        // and the shift happens here. The type is not reset, so every call made while it is 2 or 3
        // shifts the month again. Example: month 1 with type 2 becomes month 12 of the previous
        // year. Every type but 1 closes the wait, so its timeout is cancelled.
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

        // The date button shows the month that is left after any shift.
        btnDataValue.setText(CVedioPlayBackControl.setDateValue(year, month));

        // 设置日历的内容
        adapter = new CalendarAdapter(year, month, context);
        // A new static adapter replaces the old one, so a day marked on the old adapter is not
        // carried over.
        gView.setAdapter(adapter);
    }

    public void onNVR_QueryRecord(CNativeNvrTime tmpnvrStartTime, CNativeNvrTime tmpnvrEndTime) {
        // Runs on a Query worker thread. If either time is null, nothing is sent and the count is
        // left as it is.
        if (tmpnvrStartTime != null && tmpnvrEndTime != null) {
            nvr_RecQuery.setByEventFlag((byte) 31);
            nvr_RecQuery.settStartTime(tmpnvrStartTime);
            nvr_RecQuery.settEndTime(tmpnvrEndTime);
            // One more reply to wait for, unless the query is refused (no day chosen).
            Utils.dialogQueryCount++;
            if (!NcSdk.NVR_QueryRecord(Utils.getNvrId(), nvr_RecQuery, 0)) {
                Utils.dialogQueryCount--;
            }
        }
    }

    /**
     * Reads the record list for the last query. It cancels the timeout, then fills alStartTime and
     * alEndTime with one entry per record, for the current timeline type and item.
     */
    public static void onNvr_GetRecItem() {

        if (timer != null) {
            timer.cancel();
        }
        // A non-null arrVedioNow lets the seekbar listener act and lets initDeviceAndCalendar show
        // the seekbar.
        arrVedioNow = new ArrayList<CNativeNvr_RecitemInf>();
        int recordcount = NcSdk.NVR_GetRecItemCount(Utils.getNvrId());

        // With no records the timeline is hidden, but the arrays from the last result stay.
        if (recordcount == 0) {
            tl.setBoolDraw(false);
            tl.invalidate();
            mainActivity.mHandler.sendEmptyMessage(Constant.MSG_CLOSE_INIT_PROGRESS);
        } else {
            alSecond = new int[2];
            alStartTime = new int[recordcount];
            alEndTime = new int[recordcount];
            NcSdk.NVR_GetAllRecInfo(Utils.getNvrId(), tl.getTimeLineType(), tl.getNowClickItem(), alSecond, alStartTime, alEndTime);
            // A first record whose start lies after its end is drawn from 0, e.g. start 1700 and
            // end 300 become 0 to 300.
            if (alStartTime[0] > alEndTime[0]) {
                alStartTime[0] = 0;
            }
            tl.setBoolDraw(true);
            tl.invalidate();
            // The progress is closed in both branches.
            mainActivity.mHandler.sendEmptyMessage(Constant.MSG_CLOSE_INIT_PROGRESS);
        }

    }

    /**
     * 用于录像查询的异步任务
     */
    class Query extends AsyncTask<CNativeNvrTime, Void, Void> {

        @Override
        protected Void doInBackground(CNativeNvrTime... params) {
            // Takes exactly two times, start first and then end.
            onNVR_QueryRecord(params[0], params[1]);
            return null;
        }

    }

    /**
     * Each device tap restarts the timeout and requests the month calendar for the
     * shown year and month. Switching to another device clears the stored device and day first. An
     * exception clears only the stored day.
     */
    private void onLstViewDeviceClick(int mClickIndex) {

        Log.d(TAG, "onLstViewDeviceClick() : mClickIndex = " + mClickIndex + ", Utils.dialogQueryCount = " + Utils.dialogQueryCount);
        timerTask = new MyTimerTask();
        onTimerTask();
        try {

            // Tapping the camera already chosen keeps its stored day.
            if (mClickIndex != VedioPlayProperty.getmNowVedioBackPlayIndex()) {
                VedioPlayProperty.setmNowVedioBackPlayIndex(-1);
                VedioPlayProperty.setmNowVedioBackPlayForSelectDay(-1);

            }
            onInitNvrTime();
            // The seekbar max is reset to the current type, and both the seekbar and the timeline
            // are hidden before the month request.
            CVedioPlayBackControl.setSeekBarMax(seekbar, tl.getTimeLineType());

            seekbar.setVisibility(SeekBar.INVISIBLE);
            mainAdapter.setSelectItem(mClickIndex);
            mainAdapter.notifyDataSetInvalidated();
            VedioPlayProperty.setmNowVedioBackPlayIndex(mClickIndex);

            tl.setBoolDraw(false);
            tl.invalidate();
            // Uses the shown year and month, not today's. An index beyond nvrDevInfo throws here
            // and lands in the catch.
            NcSdk.NVR_GetRecMonthCal(Utils.getNvrId(), nvrDevInfo.get(mClickIndex).getG_tDevChnID(), year, month, 0);

            // The channel is set on the new query object that onInitNvrTime made.
            nvr_RecQuery.setNvr_DEVCHNID(nvrDevInfo.get(mClickIndex).getG_tDevChnID());

        } catch (Exception ex) {

            VedioPlayProperty.setmNowVedioBackPlayDay(-1);

        }

    }

    /**
     * Handles a tap on a calendar cell by its position. It restarts the timeout, then needs a
     * chosen camera.
     */
    private void onGridViewClick(int mClickIndex) {

        Log.d(TAG, "onGridViewClick() : mClickIndex = " + mClickIndex + ", Utils.dialogQueryCount = " + Utils.dialogQueryCount);
        timerTask = new MyTimerTask();
        onTimerTask();

        if (VedioPlayProperty.getmNowVedioBackPlayIndex() != -1) {

            // position indexes the month's cell strings from DataUtils.getData; a blank cell ends
            // the call here.
            String[] data = DataUtils.getData(year, month);
            String day = data[mClickIndex];

            nowDay = day;

            if (day.toString().trim() == "") {
                return;
            }
            VedioPlayProperty.setmNowVedioBackPlayForSelectDay(Integer.parseInt(day.trim()));
            VedioPlayProperty.setmNowVedioBackPlayYear(year);
            VedioPlayProperty.setmNowVedioBackPlayMonth(month);
            VedioPlayProperty.setmNowVedioBackPlayDay(Integer.parseInt(day.trim()));
            nvrStartTime.setwYear((short) year);
            nvrStartTime.setByMonth((byte) month);
            nvrStartTime.setByDay((byte) (Integer.parseInt(day.trim())));
            nvrEndTime.setwYear((short) year);
            nvrEndTime.setByMonth((byte) month);
            nvrEndTime.setByDay((byte) (Integer.parseInt(day.trim())));
            adapter.setClickItem(Integer.parseInt(day.trim()));
            adapter.notifyDataSetInvalidated();
            CVedioPlayBackControl.init_nvrStartTime_nvrEndTime(nvrStartTime, nvrEndTime, tl.getTimeLineType());

            // Asks MainActivity for this day's records in the current timeline item.
            MainActivity.QuaryRecReqT(nvr_RecQuery, nvrStartTime, tl.getTimeLineType(), tl.getNowClickItem());

        }
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (parent.getId()) {

            case R.id.lstDevice: {

                Log.d(TAG, "onItemClick() : VedioPlayBackActivity.isMsgDisconet = " + VedioPlayBackActivity.isMsgDisconet);
                // Taps are ignored while VedioPlayBackActivity.isMsgDisconet is set.
                if (VedioPlayBackActivity.isMsgDisconet) {
                    return;
                }
                // FIRST keeps the calendar reply from shifting the month.
                Utils.monthCallType = Constant.MONTH_CALL_FIRST;
                isDeviceSelected = true;

                mainActivity.mHandler.sendEmptyMessage(Constant.MSG_SHOW_INIT_PROGRESS);
                // Starts from the first timeline item.
                tl.setNowClickItem(0);
                onLstViewDeviceClick(position);

                try {
                    Calendar c = Calendar.getInstance();
                    int t_day = c.get(Calendar.DAY_OF_MONTH);
                    int t_month = c.get(Calendar.MONTH) + 1;
                    int t_year = c.get(Calendar.YEAR);
                    
                    if (seekbar.getVisibility() != SeekBar.VISIBLE) {
                        seekbar.setVisibility(SeekBar.VISIBLE);
                    }
                    // If the calendar shows today's month, today is picked and queried at once,
                    // e.g. with today the 15th, day 15 is marked.
                    if (t_year == year && t_month == month) {
                        VedioPlayProperty.setmNowVedioBackPlayForSelectDay(t_day);
                        VedioPlayProperty.setmNowVedioBackPlayYear(t_year);
                        VedioPlayProperty.setmNowVedioBackPlayMonth(t_month);
                        nowDay = String.valueOf(t_day);
                        VedioPlayProperty.setmNowVedioBackPlayDay(t_day);
                        nvrStartTime.setwYear((short) t_year);
                        nvrStartTime.setByMonth((byte) t_month);
                        nvrStartTime.setByDay((byte) t_day);

                        nvrEndTime.setwYear((short) t_year);
                        nvrEndTime.setByMonth((byte) t_month);
                        nvrEndTime.setByDay((byte) t_day);
                        adapter.setClickItem(t_day);
                        adapter.notifyDataSetInvalidated();
                        CVedioPlayBackControl.init_nvrStartTime_nvrEndTime(nvrStartTime, nvrEndTime, tl.getTimeLineType());
                        // 查询这天数据
                        new Query().execute(nvrStartTime, nvrEndTime);
                    } else {
                        // No day query follows, so the month's reply closes the wait (type 0 shifts nothing)
                        Utils.monthCallType = 0;
                        VedioPlayProperty.setmNowVedioBackPlayForSelectDay(-1);
                        nowDay = String.valueOf(-1);
                    }

                } catch (Exception ex) {
                    VedioPlayProperty.setmNowVedioBackPlayForSelectDay(-1);
                }

                break;
            }
            // Day taps only count after a device has been tapped, and not on the blank cells.
            case R.id.GridView: {
                if (isDeviceSelected && !((TextView) view).getText().toString().trim().equals("")) { //判断是否已经选择了设备

                    if (VedioPlayBackActivity.isMsgDisconet) {
                        return;
                    }

                    //如果此日有录象则点击
                    TextView txtDay = (TextView) view;
                    // Day n reads index n - 1 of arrayDateForVedioBack, and a value of "0" blocks
                    // the tap. The cell must be a TextView holding a number.
                    int day = (Integer.parseInt(txtDay.getText().toString().trim()) - 1);
                    if (!mainActivity.arrayDateForVedioBack.get(day).equals("0")) {
                        mainActivity.mHandler.sendEmptyMessage(Constant.MSG_SHOW_INIT_PROGRESS);
                        tl.setNowClickItem(0);
                        onGridViewClick(position);
                    }
                }
            }

                break;
            default:

                break;
            }
        };
    };

    private static void initDate(CNativeNvrTime nvrStartTime, CNativeNvrTime nvrEndTime, boolean isAdd) {
        if (nvrStartTime != null) {
            long l = nvrStartTime.getByHour() * 3600 + (nvrStartTime.getByMinute()) * 60 + (nvrStartTime.getBySecond());
        }
    }

    /**
     * 获取nvrStartTime总时间
     * 
     * @return
     */
    private static long getSumSecond() {
        // Seconds from the start of the day for nvrStartTime, e.g. 01:02:03 gives 3723.
        return nvrStartTime.getByHour() * 3600 + (nvrStartTime.getByMinute()) * 60 + (nvrStartTime.getBySecond());
    }

    /**
     * Spans in seconds: 30 minutes, then 1, 4, 8 and 24 hours.
     */
    int[] RecTypeMod = { 1800, 3600, 4 * 3600, 8 * 3600, 24 * 3600 };

    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {

        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            switch (parent.getId()) {
            case R.id.spinnerVedioPlaySelectOption: {
                // Does nothing until a camera is chosen.
                if (VedioPlayProperty.getmNowVedioBackPlayIndex() != -1) {
                    tl.setTimeLineType((int) spinnerVedioPlaySelectOption.getItemIdAtPosition(position));

                    // Finds which item of the new type holds the current start time: with
                    // 240-minute items, 09:30 is minute 570, which is item 2.
                    int nTotalMin = nvrStartTime.getByHour() * 60 + nvrStartTime.getByMinute();
                    int nRemainMin = nTotalMin % Constant.g_lRecTimeMin[tl.getTimeLineType()];
                    int nItem = nTotalMin / Constant.g_lRecTimeMin[tl.getTimeLineType()];
                    tl.setNowClickItem(nItem);

                    // The window, the seekbar max and the record query then follow the new type
                    // and item.
                    CVedioPlayBackControl.init_nvrStartTime_nvrEndTime(nvrStartTime, nvrEndTime, tl.getTimeLineType());

                    CVedioPlayBackControl.setSeekBarMax(seekbar, tl.getTimeLineType());

                    MainActivity.QuaryRecReqT(nvr_RecQuery, nvrStartTime, tl.getTimeLineType(), tl.getNowClickItem());

                }
                break;
            }
            default:
                break;
            }

        }

        public void onNothingSelected(AdapterView<?> parent) {
        }

    };

    /**
     * from View.OnTouchListener
     * 触摸时　全选
     */
    private View.OnTouchListener onEditTextOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (v.getId()) {
            case R.id.edtDateHour: // 时
                edtDateHour.selectAll();
                break;
            case R.id.edtDateMinute: // 分钟
                edtDateMinute.selectAll();
                break;
            case R.id.edtDateSecond: // 秒
                edtDateSecond.selectAll();
                break;
            }
            // Returning false leaves the touch unconsumed, so the field still takes focus and
            // places the cursor as usual.
            return false;
        }

    };

    private int onCheckVedioDownloadStartEndTime() {
        // Returns 1 when the start is strictly before the end, else -1; equal points fail.
        if (st_time < end_time) {
            return 1;
        }
        return -1;
    }

    /**
     * True only when all three fields parse and the hour is below 24 and the minute and second
     * below 60. A parse error is caught and gives false. On success the fields are padded and
     * their time is copied into nvrStartTime.
     */
    private boolean onCheckDateTimeValue() {
        boolean isSuccess = false;
        try {
            if (!edtDateHour.getText().toString().equals("") && !edtDateMinute.getText().toString().equals("") && !edtDateSecond.getText().toString().equals("")
                    && Integer.parseInt(edtDateHour.getText().toString()) < 24 && Integer.parseInt(edtDateMinute.getText().toString()) < 60
                    && Integer.parseInt(edtDateSecond.getText().toString()) < 60) {

                int h = Integer.parseInt(edtDateHour.getText().toString());
                int m = Integer.parseInt(edtDateMinute.getText().toString());
                int s = Integer.parseInt(edtDateSecond.getText().toString());

                edtDateHour.setText(Utils.formatDataTime(edtDateHour.getText().toString()));
                edtDateMinute.setText(Utils.formatDataTime(edtDateMinute.getText().toString()));
                edtDateSecond.setText(Utils.formatDataTime(edtDateSecond.getText().toString()));

                nvrStartTime.setByHour((byte) (h));
                nvrStartTime.setByMinute((byte) (m));
                nvrStartTime.setBySecond((byte) (s));

                isSuccess = true;
            }
        } catch (Exception ex) {

        }

        return isSuccess;

    }

    /**
     * from class DatePickerDialog.OnDateSetListener
     * 用户在日历控件选择按钮时的监听
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        // DatePicker months are 0-based; the stored month is 1-based. The stored device index must
        // be 0 or more here. Type 1: the month is set here, not shifted by onGridViewSetAdapter.
        public void onDateSet(DatePicker view, int _year, int monthOfYear, int dayOfMonth) {

            Utils.monthCallType = Constant.MONTH_CALL_FIRST;
            year = _year;
            month = (monthOfYear + 1);
            // Asks for the chosen month's calendar for the stored camera, then redraws the grid.
            // The picked dayOfMonth is not used.
            NcSdk.NVR_GetRecMonthCal(Utils.getNvrId(), nvrDevInfo.get(VedioPlayProperty.getmNowVedioBackPlayIndex()).getG_tDevChnID(), year, month, 0);
            onGridViewSetAdapter();

        }
    };

    /**
     * 获取设备信息后通知显示对话框的线程
     */
    class GetVideoDownLoadThread extends Thread {

        /**
         * Set by MyTimerTask when the 30-second wait ends first; run then posts nothing.
         */
        boolean isThreadTimeout = false;

        @Override
        public void run() {

            // The load runs on this thread, not on the handler's thread.
            getVideoDownload();

            if (!isThreadTimeout)
                myHandler.sendEmptyMessage(MSG_SHOW_DIALOG);

        }

    }

    /**
     * Timeout action, run on the Timer thread. It closes the main progress, posts the timeout
     * toast through myHandler and, for the task linked in initView, stops the loader from showing
     * the dialog. Tasks built for camera and day taps are never linked, so they only close the
     * progress and show the toast.
     */
    private class MyTimerTask extends TimerTask {

        GetVideoDownLoadThread getVideoThread = null;

        @Override
        public void run() {

            mainActivity.mHandler.sendEmptyMessage(Constant.MSG_CLOSE_INIT_PROGRESS);
            myHandler.sendEmptyMessage(MSG_SHOW_TIMEOUT_TOAST);
            if (getVideoThread != null) {
                getVideoThread.isThreadTimeout = true;
                MainActivity.bIsShow = false;
            }
        }

        public void setThead(GetVideoDownLoadThread thread) {
            getVideoThread = thread;
        }

    }

    @SuppressLint("SimpleDateFormat")
    private static String getVideoDownloadFileName() {
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH) + 1;
        int year = c.get(Calendar.YEAR);
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("00");
        return df.format(year) + df.format(month) + df.format(day) + df.format(c.get(Calendar.HOUR_OF_DAY)) + df.format(c.get(Calendar.MINUTE)) + df.format(c.get(Calendar.SECOND));
    }

    /**
     * The loader thread started by the last initView.
     */
    private GetVideoDownLoadThread getDownloadThread;

    /**
     * A plain alert titled with the app name; OK only closes it.
     */
    private void showMessage(int rId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(rId));
        builder.setTitle(context.getString(R.string.app_name));

        builder.setPositiveButton(context.getString(R.string.btn_ok), new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
            }
        });

        builder.create();
        builder.show();
    }

}
