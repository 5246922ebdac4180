/*
 * Runs the main live-view screen of an NVR client on top of the native NcSdk. It logs in to the
 * recorder, either from saved preferences on a worker thread or through the login dialog, then
 * lists the recorder's devices and channels and plays one channel at a time through the decoder
 * with audio. Worker threads, timers, broadcast receivers and AsyncTasks post message codes to
 * mHandler or myHandler, which make the view and dialog changes on the UI thread. Start, stop and
 * cancel coordinate through static flags (boolPlayState, isPlayCanceled, isStopFinish,
 * bPgClThFinish, bLstClick), because StartView and StopView are called from the UI thread and from
 * several worker threads against monitor 0. initView has to run before login: it starts the SDK
 * and allocates the stream table and configuration structures that UpdateDevChnList fills.
 */
package com.dallalix.nvr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dallalix.adapter.DeviceMainAdapter;
import com.dallalix.adapter.DeviceSelectStopPlayAdapter;
import com.dallalix.control.CDialogVedioControl;
import com.dallalix.database.SharedPrefs;
import com.dallalix.gesturedetector.MainActivityGestureDetector;
import com.dallalix.gesturedetector.MainActivityGestureListener;
import com.dallalix.model.MsgHandlerMessage;
import com.dallalix.model.SoftDec;
import com.dallalix.property.SharedPrefsProperty;
import com.dallalix.property.VedioPlayProperty;
import com.dallalix.property.VedioPlayStateBean;
import com.dallalix.thread.AudPrcsThread;
import com.dallalix.thread.AudRecThread;
import com.dallalix.util.CDialogDevicemanage;
import com.dallalix.util.CDialogLogin;
import com.dallalix.util.CDialogSystemManage;
import com.dallalix.util.CPlayEState;
import com.dallalix.util.CVedioPlayBack;
import com.dallalix.util.CVedioPlayBackDownLoad;
import com.dallalix.util.Constant;
import com.dallalix.util.UIDialog;
import com.dallalix.view.VideoPlayView;
import com.dallalix.view.ViewMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener so every menu, PTZ and video-surface view registered in
 * initListener reports to the one onClick, which dispatches on the view id.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Value 1 reaches two handlers: rslnWarningHandler only logs the frame-rate flags for it,
	 * while myHandler, to which onTimerTask posts it, treats 1 as re-enabling the login dialog's
	 * OK button.
	 */
	private static final int MSG_SHOW_HIGH_RSLN_WARNING = 1;

	private static final String TAG = "[Nvr][MainActivity]";

	/** UI mnControl */
	public static ViewMainActivity viewMainActivity;
	public static MsgHandlerMessage msghandlerMessage;
	public GestureDetector gestureDetector;
	public static int screenWidth;
	public static int screenHeight;
	public PointF start = new PointF();
	public PointF mid = new PointF();
	public float oldDist = 1f;
	public float newDist = 1f;
	public Matrix matrix = new Matrix();
	public Matrix savedMatrix = new Matrix();
	public static Bitmap m_cMnBmpBg; // temp variable for bmp load
	public int mode = 0; // initialize mode
	public final static int NONE = 0;
	public final static int DRAG = 1;
	public final static int ZOOM = 2;
	public int ZOOMTYPE = 0; // 0-从小变大 1-从大变小
	public int DRAGTYPE = 0; // 0-从小变大 1-从大变小
	public boolean boolZoom = false;
	public static int longClickX;
	public static int longClickY;
	public boolean isShuzi = false;

	/** Device menu */
	public Button btnDeviceSelect;
	public Button btnPtz;
	public Button btnVedioControl;
	public Button btnVedioReturn;
	public Button btnDeviceManage;
	public Button btnSystemManage;

	public LinearLayout layout_submenu;

	/**
	 * Decides whether the delayed FINALMENU_VISIBILE message hides the menus; onClick sets it,
	 * while scrolling the device list and opening dialogs clear it so the menus stay up.
	 */
	public static boolean bIsClick = false;
	/**
	 * True while a dialog opened from the menu is up; the menu cases return early while it is set,
	 * so only one of them opens at a time. In this class onStop and the exit dialog's cancel
	 * button clear it.
	 */
	public static boolean bIsShow = false;
	public static boolean bIsClick_Ipc = false;
	public static boolean isLogin = false;
	/**
	 * Blocks a second device-list click until the first request settles; cleared by
	 * LOGIN_CLOSE_PROGRESSDialog, the 60-second timer, ProgressCancleThread, or at once when the
	 * clicked device is offline.
	 */
	public static boolean bLstClick = false;
	public static boolean mIsVideoPlayBackUI = false;

	/** 回看录像变量 */
	public List<String> arrayDateForVedioBack;
	public static int jump_setp = 5; // 拖动滚动条跳的秒数

	/**
	 * Set by message 30, the connection timeout, and only logged by myHandler.
	 */
	public boolean mFlagTimeOut = false;

	/** Device selected & manage */
	public ProgressDialog progressDialog;
	private static NcComn SwitchValue = new NcComn(); // 工具类
	public static TNVR_NVRCFG_NET30 g_Net30Param;
	/**
	 * One entry per device found by UpdateDevChnList, in discovery order, holding its device id
	 * and the resolutions of its first channel; the entries are created in initView, and
	 * isDvcChnIdxVaild searches them by device id to pick the stream.
	 */
	static TNVR_DEV_STREAM[] g_atDvcStream = new TNVR_DEV_STREAM[64];
	public static List<CNativeNvrDevInfo> arrayNvrLocalDeviceInfo;
	public static List<CNativeNvrDevInfo> arrayNvrLocalDeviceInfoSecond;
	public static ArrayList<String> arrayDevInfo;
	public static ArrayList<String> arrayDevInfoSecond;
	public static List<CNativeNvrDevInfo> arrayNvrSearchInfo;
	public static List<CNativeNvrDevInfo> arrayNvrSearchInfoSecond;
	static TNVR_PLAYERSTATE nvrState;
	public static String tmpStrTime;
	/**
	 * Both are set once, for the first online device UpdateDevChnList meets; the flag only flips
	 * from false to true, so later rescans keep the first choice.
	 */
	static int autoPlayIndex;// 自动连接登录设备
	static boolean isAutoPlayForOnline;// 自动连接登录设备
	public static int nowDeviceNameIndex = -1;

	/**
	 * Device play properties
	 */
	public static boolean isVedioDownLoad = false;
	/**
	 * Created when MAINACTIVITY_INIT is handled; ConnectTask resets its counters, so that message
	 * has to be handled before the first device is played.
	 */
	public static AsyncTaskThread asyncTaskThread;
	TNVR_DEV_VIDINFO tVidInfo;
	TextView txtFrameInfo;
	static Context context;
	public static boolean bisShowVideoPlayDialog = false;
	static int[] g_anMsgInfo = new int[4];
	public Timer mTimer;
	/**
	 * Packet loss since the last statistics snapshot, written by the monitor task's background
	 * thread and read on the UI thread by FINALPACK_INFO.
	 */
	long dwLosed;
	private static TNVR_DEVINFOLOCAL g_tDvcInfo = new TNVR_DEVINFOLOCAL();
	/**
	 * When false, startAudio and stopAudio skip all audio-thread work.
	 */
	static boolean m_bEnableAudPlay = true;
	/**
	 * True from the moment StartView passes its checks until StopView runs. It makes a second
	 * StartView return true at once, makes StopView return early when nothing plays, and keeps the
	 * monitor loop idle while false.
	 */
	static boolean boolPlayState = false;
	public static AudPrcsThread hAudPlayTrd; // Audio play thread handle
	public static AudRecThread hAudRecTrd; // Audio record thread handle
	SurfaceView SurfaceViewVedio;
	VedioPlayStateBean vpStateBean;
	Button btn_vedioplay_close;

	/** 菜单可见标志 */
	public static boolean mMenuVisbile = false;

	/**
	 * Handles the login-related codes 0 to 2 and the snapshot result; it is created with the
	 * activity on the UI thread, so every case may touch views.
	 */
	public Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message nMsg) {
			Log.d(TAG, "myHandler : nMsg.what = " + nMsg.what);
			switch (nMsg.what) {
			// Case 0 sleeps in 500 ms steps, at most four, stopping early once onDestroy sets
			// isDestroy. Without a login it only frees the NVR id and clears the playback
			// disconnect flag; with a login it shows the disconnect dialog.
			case 0: {
				// 最多等待2秒，界面销毁时提前结束
				for (int sleepCount = 0; sleepCount < 4 && !isDestroy; sleepCount++) {
					SystemClock.sleep(500);
				}
				Log.d(TAG, "myHandler : isLogin = " + isLogin);
				if (!isLogin) {
					Utils.FreeNvrId(Utils.getNvrId());
					VedioPlayBackActivity.isMsgDisconet = false;
					break;
				}
				Log.d(TAG, "myHandler : mFlagTimeOut = " + mFlagTimeOut);
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage(context.getResources().getString(
						R.string.str_nvr_msg_disconnectnvr));
				builder.setTitle(context.getString(R.string.app_name));
				builder.setPositiveButton(context.getString(R.string.btn_ok),
						new DialogInterface.OnClickListener() {
							// OK frees the NVR id, stops any record download and the live view,
							// clears isLogin and closes the activity, so the login state does not
							// outlive the screen.
							public void onClick(DialogInterface dialog, int which) {
								if (dialogLogin != null) {
									CDialogLogin.btnOk.setEnabled(true);
								}
								Log.i("devtest1017", "free nvr id 222222222222222222222222222222222222");
								Utils.FreeNvrId(Utils.getNvrId());
								NcSdk.NVR_StopDownloadRec(Utils.getNvrId());
								StopView(0);
								isLogin = false;
								MainActivity.this.finish();
							}
						});
				builder.create();
				builder.show();
				break;
			}
			// Also reached from onTimerTask, which posts MSG_SHOW_HIGH_RSLN_WARNING (1) here when
			// its 60-second limit is hit.
			case 1:
				if (dialogLogin != null) {
					CDialogLogin.btnOk.setEnabled(true);
				}
				break;
			case 2:
				initLoginDialog();
				break;
			// Posted by SnapshotThread after it has written bSnapShotSucc, so the flag is already
			// set when read here; the button disabled in onClick is enabled again in both
			// outcomes.
			case MSG_SNAPSHOT_COMPLETE:
				// 抓拍完成
				if (bSnapShotSucc) {
					showDialogMessage(getString(R.string.str_zhupai_msg));
					// Asks the media scanner to scan the external storage root path after a
					// successful capture.
					MediaScannerConnection.scanFile(context,
							new String[] { Environment.getExternalStorageDirectory().getPath() }, null, null);
				} else {
					showDialogMessage(getString(R.string.str_zhupai_fail));
				}
				btnGetPhoto.setEnabled(true);
				break;
			default:
				break;
			}
		}
	};
	LinearLayout layout_devices_list;
	public LinearLayout layout_subptz;
	/**
	 * Posted 5 seconds after the last interaction by onHandlerTimerMenu; the message hides the
	 * menus only if bIsClick is still set then.
	 */
	public Runnable runnable = new Runnable() {
		@Override
		public void run() {
			mHandler.sendEmptyMessage(Constant.FINALMENU_VISIBILE);
		}
	};
	Animation animation;

	ListView lstDevice;
	ListView lstDeviceStop;
	static DeviceMainAdapter mainAdapter;
	
	/* 设备播放-AndroidAppVerCfg.Mobile */
	public static VideoPlayView cPlayPanel = null;

	/* 设备播放-AndroidAppVerCfg.Pad */
	public static SoftDec m_cSoftDec = null; // SoftDec handle

	/* 设备播放 */
	public static boolean mIsRealPlay = false;

	/**
	 * Compared with the clicked row so that clicking the row already playing does nothing;
	 * StopView resets it to -1, so after a stop the same row can be started again.
	 */
	private static int lastPosition = -1; // 上一次播放的位置，用于和用户的点击对比
	/* TRUE---PLAY CANCEL */
	private static boolean isPlayCanceled = false;
	public static boolean isPlayStrmFail = false;
	/**
	 * False only while StopView runs; ProgressCancleThread waits on it when it arrives while
	 * nothing is playing.
	 */
	private static boolean isStopFinish = true;

	public static int zoomHeight;
	public static int zoomWidth;
	public static int zoomnPosX;
	public static int zoomnPosY;

	public Button btnGetPhoto;
	public Button btnExit;

	// ptz
	public Button btnPtzUp;
	public Button btnPtzDown;
	public Button btnPtzLeft;
	public Button btnPtzRight;
	public Button btnPtzBit;
	public Button btnPtzSmall;
	public Button btnPtzBrightup;
	public Button btnPtzBrightdown;
	public Button btnLocalVedio;
	static ImageView imgBg;

	/** 系统设置变量 */
	CheckBox chkSaveInfo;

	/**
	 * Value 3, distinct from myHandler's other codes 0, 1 and 2.
	 */
	private final int MSG_SNAPSHOT_COMPLETE = 3;

	/* 抓拍状态判断 */
	private boolean bSnapShotSucc;

	public CDialogLogin dialogLogin;
	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			Log.i("[Nvr][MainActivity]", "onScrollStateChanged");
		}

		// Clearing bIsClick while the list scrolls means a pending hide message leaves the menus
		// visible.
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			bIsClick = false;
			Log.i("[Nvr][MainActivity]", "onScroll");
		}
	};
	public int timerCount = 0;

	/**
	 * Set in onDestroy so the wait in myHandler's case 0 ends early.
	 */
	private boolean isDestroy = false;
	
	/**
	 * Set when a new device is clicked and cleared by ConnectTask once the old view has stopped;
	 * while set, the monitor loop ignores fail and normal states, which would still belong to the
	 * previous stream.
	 */
	public boolean isHaveChgDevice = false; // 标识在播放过程中 用户是否点击了新的设备
	
	/**
	 * True while a start request is outstanding; StateNormal clears it, and ProgressCancleThread
	 * only cancels while it is set.
	 */
	public boolean isRequestPlay = false; 
	
	/**
	 * Set when the user backs out of the loading dialog; the monitor loop then ignores fail and
	 * normal states.
	 */
	public boolean isClickKeyBack = false;
	
	/**
	 * Cleared through ProgressCancleThread.setRun(false) to end a running cancel thread's wait for
	 * StopView.
	 */
	private boolean bPgCancleRun;
	
	/**
	 * onInitActivityCheckDevice has to run before setContentView because it calls
	 * requestWindowFeature, which Android accepts only before content is added; it also returns
	 * the layout to inflate. initView then starts the SDK and wires the views before
	 * getSharedPrefsOnLogin may start a login that posts to mHandler and uses those structures.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate run...");
		getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
		setContentView(onInitActivityCheckDevice());
		initView();
		// bPgClThFinish is false only while a ProgressCancleThread runs; starting true lets device
		// clicks and menu dialogs proceed.
		bPgClThFinish = true;
		// 获取保存的登陆信息
		getSharedPrefsOnLogin();
	}

	/**
	 * Sets full-screen and keep-screen-on, stores the screen size used later by StartView, loads
	 * the empty background bitmap, and picks the pad or mobile layout, recording the choice in
	 * Utils.deviceType (0 pad, 1 mobile) for btnSetVisible and StartView.
	 */
	private int onInitActivityCheckDevice() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		/* Get screen size */
		Display display = this.getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		/* Load bmp from rc file */
		m_cMnBmpBg = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.bgempty)).getBitmap();

		/* 0-pad, 1-mobile */
		int layoutXml = 0;
		if (Utils.isPad(this)) {
			layoutXml = R.layout.mainxml;
			Utils.deviceType = 0;
		} else {
			layoutXml = R.layout.mainxmlmobile;
			Utils.deviceType = 1;
		}
		// The static context lets static methods such as onDownLoadDone and isDvcChnIdxVaild build
		// dialogs and send broadcasts.
		context = this;
		return layoutXml;
	}

	/**
	 * 获取保存的登陆信息
	 */
	private void getSharedPrefsOnLogin() {
		// Auto-login runs only when auto-login is on (1), the user did not ask to change user on
		// exit (0), address, port and user name are non-empty and the password is non-null; every
		// other case starts the monitor task and opens the login dialog.
		SharedPrefsProperty.init(this);
		SharedPrefs.getSharedPrefs();
		SharedPrefsProperty.get();
		if ((SharedPrefsProperty.isAutoLogin() == 1)) {
			SharedPrefsProperty.get();
			if ((SharedPrefsProperty.isChangeUser() == 0)
					&& !"".equals(SharedPrefsProperty.get().getmIpAddress())
					&& !"".equals(SharedPrefsProperty.get().getmPort())
					&& !"".equals(SharedPrefsProperty.get().getmUserName())
					&& (SharedPrefsProperty.get().getmPassWord() != null)) {
				System.out.println("dev1018 1");

				mHandler.sendEmptyMessage(Constant.LOGIN_SHOW_PROGRESSDialog);
				// The progress dialog and a 60-second timer run while the connect happens on a
				// worker thread; if the timer expires first it posts 29, the connection-timeout
				// dialog.
				onTimerTask(29);

				new Thread(new Runnable() {
					@Override
					public void run() {
						// The saved port string is parsed and narrowed to short for the native
						// call; the result reaches the UI only through the messages posted below.
						int result = Utils.onNVRConnect(SharedPrefsProperty
								.get().getmIpAddress(), (short) Integer
								.parseInt(SharedPrefsProperty.get().getmPort()),
								SharedPrefsProperty.get().getmUserName(),
								SharedPrefsProperty.get().getmPassWord(),
								false, null, 0);

						Log.i("devlog", "the result is " + result);
						// In this branch 8 and 9 map to the unable-to-parse-address message (14);
						// any other non-zero code maps to the network error (13). 15, which
						// starts the playback monitor task, is posted either way.
						if (result != 0) {
							if (8 == result || 9 == result) {
								mHandler.sendEmptyMessage(Constant.LOGIN_UNKNOW_URL);
							} else {
								mHandler.sendEmptyMessage(Constant.LOGIN_CONNECT_ERROR);
							}
						}
						mHandler.sendEmptyMessage(Constant.MAINACTIVITY_INIT);
					}
				}).start();
			} else {
				mHandler.sendEmptyMessage(Constant.MAINACTIVITY_INIT);
				initLoginDialog();
			}
		} else {
			mHandler.sendEmptyMessage(Constant.MAINACTIVITY_INIT);
			initLoginDialog();
		}
	}

	/**
	 * Rebuilds the device lists from the NVR byNvrId. For each device id 1 to 64 that GetDevInfo
	 * returns, it walks channels 1 to byVideoEncNum + 1; for valid devices channel 1 goes into
	 * arrayNvrLocalDeviceInfo and arrayDevInfo, the other channels into the Second lists. Example:
	 * a device with byVideoEncNum 1 yields channel 1 in the main lists and channel 2 in the Second
	 * lists. The lists are new objects on each call, which is why btnSelect builds a fresh adapter
	 * each time.
	 */
	public void UpdateDevChnList(byte byNvrId) {
		TNVR_DEVINFOLOCAL tDevInfo = new TNVR_DEVINFOLOCAL();
		TNVR_DEVCHNID tDevChnID = new TNVR_DEVCHNID();
		int nDvcCount = 0;
		arrayNvrLocalDeviceInfo = new ArrayList<CNativeNvrDevInfo>();
		arrayDevInfo = new ArrayList<String>();
		arrayNvrLocalDeviceInfoSecond = new ArrayList<CNativeNvrDevInfo>();
		arrayDevInfoSecond = new ArrayList<String>();
		// Reads the NVR network configuration into g_Net30Param, whose nested structures initView
		// allocated; it is read again after the scan.
		NcSdk.NVR_GetNVRCfgNet30(Utils.getNvrId(), g_Net30Param);
		for (byte byDevID = 1; byDevID <= 64; byDevID++) {
			if (Utils.GetDevInfo(byNvrId, byDevID, tDevInfo)) {
				// One pass per channel; with byVideoEncNum 0 only channel 1 is visited.
				for (byte byChnID = 1; byChnID <= (tDevInfo.byVideoEncNum + 1); byChnID++) {
					tDevChnID.byDevID = byDevID;
					tDevChnID.byChnID = byChnID;
					TNVR_ENCCHNINFO tChnInfo = new TNVR_ENCCHNINFO();
					// The result is stored with the entry even when false; tChnInfo then keeps its
					// defaults, and those values still go into g_atDvcStream for channel 1.
					boolean bRet = NcSdk.NVR_GetEncChnInfo(byNvrId, tDevChnID,
							tChnInfo);
					if (bRet == false) {
						Log.i(TAG, "errrrrrrrrrrrrrrrrrrrrrr" );
					}
					if (Utils.isDvcVaild(tDevInfo)) {
						TNVR_DEVCHNID tEntryDevChnID = new TNVR_DEVCHNID();
						tEntryDevChnID.setByChnID(byChnID);
						tEntryDevChnID.setByDevID(byDevID);
						CNativeNvrDevInfo nvrDevInfo = Utils
								.getNativeNvrDvcInfo(tDevInfo);
						nvrDevInfo.setM_bRecDspl(bRet);
						nvrDevInfo.setG_tDevChnID(tEntryDevChnID);
						// nDvcCount counts every device whose info was read, valid or not, so
						// slots follow discovery order; with ids limited to 64 the 64 slots
						// suffice.
						g_atDvcStream[nDvcCount].byDvcId = byDevID;
						Log.i(TAG, "nCount:" + nDvcCount + ", byDevID:"
								+ byDevID + ", byChnID:" + byChnID + ", DvcId:"
								+ g_atDvcStream[nDvcCount].byDvcId
								+ ", MainStreamType:" + tChnInfo.byResolution
								+ ", SecStreamType:" + tChnInfo.bySecondResolution
								+ ", SupportDoubleStream:" + tDevInfo.bySupportDoubleStream
								+ ", byVideoEncNum:" + tDevInfo.byVideoEncNum);
						if (byChnID == 1) {
							g_atDvcStream[nDvcCount].byMainStream = tChnInfo.byResolution;
							// Without double-stream support the slot keeps its previous secondary
							// value, which on the first scan is the default from initView.
							if (tDevInfo.bySupportDoubleStream != 0) {
								g_atDvcStream[nDvcCount].bySecStream = tChnInfo.bySecondResolution;
							}
							arrayDevInfo.add(tDevInfo.szDevName.trim());
							Log.i(TAG, "ID:" + tDevInfo.byDevID + ", NAME:" + tDevInfo.szDevName.trim());
							arrayNvrLocalDeviceInfo.add(nvrDevInfo);
							// Only the first online device is remembered; inside this channel-1
							// branch byChnID - 1 is always 0.
							if(tDevInfo.byOnlineState == 1 && !isAutoPlayForOnline){
								isAutoPlayForOnline = !isAutoPlayForOnline;
								autoPlayIndex = byChnID - 1;
							}
						}else{
							arrayDevInfoSecond.add(tDevInfo.szDevName.trim());
							arrayNvrLocalDeviceInfoSecond.add(nvrDevInfo);
						} 
					}
				}
				nDvcCount++;
			}
		}

		// Refreshes the device-management dialog's local list when that dialog has been created.
		if (dialogDevicemanage != null) {
			CDialogDevicemanage.onDeviceLocalListAdapter();
		}
		NcSdk.NVR_GetNVRCfgNet30(Utils.getNvrId(), g_Net30Param);
	}

	public void onNvrSearchDevice() {
		int dwIp = NcSdk.GetIpULong("224.16.32.1");
		Log.i(TAG,
				"onNvrSearchDeviceF-nvrId:" + Utils.getNvrId() + ", Ip:" + dwIp
						+ ", port5510");
		NcSdk.NVR_SearchDevice(Utils.getNvrId(), dwIp,
				(short) 5510);
	}

	public static int dwCmd, dwPrmt;

	/**
	 * Always addresses player 0 with the given command and parameter.
	 */
	public static void CtrlPlayer(int mdwCmd, int mdwPrmt) {
		NcSdk.NVR_CtrlPlayer(0, mdwCmd, mdwPrmt);
	}

	/**
	 * Copies the SDK's search results for nNvrId into arrayNvrSearchInfo, keeping only entries
	 * that pass isDvcVaild, then refreshes the device-management dialog. It needs initDeviceManage
	 * to have created arrayNvrSearchInfo and dialogDevicemanage first. Returns true in every case.
	 */
	public boolean OnNvrSearchDevNtf(byte nNvrId) {
		short[] wDvcNum = new short[1];
		boolean bRet = NcSdk.NVR_GetSearchListNumber(nNvrId, wDvcNum);
		short wLoop = 0;
		TNVR_DEVINFOLOCAL tDvcInfo = new TNVR_DEVINFOLOCAL();
		Log.i(TAG, "wDevNum:" + wDvcNum[0] + ", bRet:" + bRet);

		// wLoop is still 0 here, so the lists are reset only for a count of 1 to 255; a count of
		// 0, or of 256 and above, leaves the previous results in place and the loop below adds
		// nothing.
		if (wLoop < wDvcNum[0] && wDvcNum[0] < 256) {
			arrayNvrSearchInfo.clear();
			Utils.arrayDevSearchInfo = new ArrayList<TNVR_DEVINFO>();
			Utils.arrayDevSearchInfo.clear();
		}
		for (wLoop = 0; (wLoop < wDvcNum[0]) && (wDvcNum[0] < 256); wLoop++) {
			if (Utils.GetSearchDevInfo(nNvrId, wLoop, tDvcInfo))
				if (Utils.isDvcVaild(tDvcInfo)) {
					CNativeNvrDevInfo nvrDevInfo = Utils
							.getNativeNvrDvcInfo(tDvcInfo);
					arrayNvrSearchInfo.add(nvrDevInfo);
				}
		}
		dialogDevicemanage.onDeviceSearchListAdapter();
		return true;
	}
	
	/**
	 * The order matters: the stream table is filled before any scan, the decode mode is chosen
	 * before the surfaces are shown, and the SDK is started before SoftDec and the NVR structures
	 * are used.
	 */
	private void initView() {
		Utils.isZoomOptionsFlag = false;
		/** Init device stream */
		for (int nIdx = 0; nIdx < 64; nIdx++) {
			g_atDvcStream[nIdx] = new TNVR_DEV_STREAM();
		}
		
		/* 确定用软解码还是硬解码 */
		Utils.setHardwareDec();

		/* StartNcSdk */
		NcComn.StartNcSdk(this);

		m_cSoftDec = new SoftDec();

		/** Init device info */
		g_Net30Param = new TNVR_NVRCFG_NET30(); 					// Init structure.
		g_Net30Param.tDevSNTPParam = new TNVR_DEVCFG_SNTP();
		g_Net30Param.tDevDDNSParam = new TNVR_DEVCFG_DDNS();
		g_Net30Param.tDevPPPoEParam = new TNVR_DEVCFG_PPPOE();
		for (int nIdx = 0; nIdx < 6; nIdx++) {
			g_Net30Param.tDevNetPortParam[nIdx] = new TNVR_DEVCFG_ETHERNET();
		}
		for (int nIdx = 0; nIdx < 8; nIdx++) {
			g_Net30Param.atDevRouteList[nIdx] = new TNVR_DEVCFG_ROUTE();
		}

		SharedPrefs sharePrefs = UIDialog.sharePrefs;
		SharedPrefs.init(this);

		/** Receiver for UI */
		handlerReceiver = new MHandlerMessageReceiver();
		mBroadcastReceiverForUi = new MBroadcastReceiverForUi();

		viewMainActivity = new ViewMainActivity(this);
		msghandlerMessage = new MsgHandlerMessage(this);

		layout_devices_list = (LinearLayout) findViewById(R.id.layout_devices_list);
		layout_subptz = (LinearLayout) findViewById(R.id.layout_subptz);
		layout_submenu = (LinearLayout) findViewById(R.id.layout_submenu);

		btnDeviceSelect = (Button) findViewById(R.id.btnSelect);
		btnPtz = (Button) findViewById(R.id.btnPtz);
		btnVedioControl = (Button) findViewById(R.id.btnVedioControl);
		btnVedioReturn = (Button) findViewById(R.id.btnVedioReturn);
		btnDeviceManage = (Button) findViewById(R.id.btnDeviceManage);
		btnSystemManage = (Button) findViewById(R.id.btnSystemManage);
		btnLocalVedio = (Button)findViewById(R.id.btnLocalVedio);
		
		lstDevice = (ListView) findViewById(R.id.lstDevice);
		lstDevice.setCacheColorHint(R.drawable.tab_back);
		lstDevice.setItemsCanFocus(false);
		lstDeviceStop = (ListView) findViewById(R.id.lstDeviceStop);
		lstDeviceStop.setCacheColorHint(Color.GRAY);
		lstDeviceStop.setItemsCanFocus(false);
		lstDeviceStop.setAdapter(new DeviceSelectStopPlayAdapter(
				MainActivity.this));
		btnGetPhoto = (Button) findViewById(R.id.btnGetPhoto);
		btnExit = (Button) findViewById(R.id.btnExit);
		imgBg = (ImageView) findViewById(R.id.imgBg);

		// ptz
		btnPtzUp = (Button) findViewById(R.id.btnPtzUp);
		btnPtzDown = (Button) findViewById(R.id.btnPtzDown);
		btnPtzLeft = (Button) findViewById(R.id.btnPtzLeft);
		btnPtzRight = (Button) findViewById(R.id.btnPtzRight);
		btnPtzBit = (Button) findViewById(R.id.btnPtzBit);
		btnPtzSmall = (Button) findViewById(R.id.btnPtzSmall);
		btnPtzBrightup = (Button) findViewById(R.id.btnPtzBrightup);
		btnPtzBrightdown = (Button) findViewById(R.id.btnPtzBrightdown);
		cPlayPanel = (VideoPlayView) findViewById(R.id.mSoftDecView);
		SurfaceViewVedio = (SurfaceView) findViewById(R.id.SurfaceViewVedio);
		// Only the surface matching the decode mode is shown; both get the same click and touch
		// listeners, so menus and gestures work with either.
		if (!Utils.getHardwareDec()) {
			SurfaceViewVedio.setVisibility(View.GONE);
			cPlayPanel.setVisibility(View.VISIBLE);
		} else {
			SurfaceViewVedio.setVisibility(View.VISIBLE);
			cPlayPanel.setVisibility(View.GONE);
		}
		btnSetVisible();
		txtFrameInfo = (TextView) findViewById(R.id.txtFrameInfo);
		txtFrameInfo.setVisibility(View.INVISIBLE);

		initListener();
	}

	/**
	 * The system-management button is hidden on all devices; on mobile (deviceType 1) the playback
	 * and audio-control buttons are hidden too.
	 */
	private void btnSetVisible() {
		btnSystemManage.setVisibility(View.GONE);
		if (Utils.deviceType != 0) {
			btnVedioReturn.setVisibility(View.GONE);
			btnVedioControl.setVisibility(View.GONE);
		}
	}

	private void initListener() {
		btnDeviceSelect.setOnClickListener(this);
		btnPtz.setOnClickListener(this);
		btnVedioReturn.setOnClickListener(this);
		btnVedioControl.setOnClickListener(this);
		btnDeviceManage.setOnClickListener(this);
		btnSystemManage.setOnClickListener(this);
		SurfaceViewVedio.setOnClickListener(this);
		cPlayPanel.setOnClickListener(this);
		btnExit.setOnClickListener(this);
		btnGetPhoto.setOnClickListener(this);
		lstDevice.setOnScrollListener(onScrollListener);
		btnPtzUp.setOnClickListener(this);
		btnPtzDown.setOnClickListener(this);
		btnPtzLeft.setOnClickListener(this);
		btnPtzRight.setOnClickListener(this);
		btnPtzBit.setOnClickListener(this);
		btnPtzSmall.setOnClickListener(this);
		btnPtzBrightup.setOnClickListener(this);
		btnPtzBrightdown.setOnClickListener(this);
		btnLocalVedio.setOnClickListener(this);
		// Both calls toggle, so each panel starts in the opposite of the visibility set in the
		// layout.
		onSurfaceViewVedioClick();
		onLayoutDevicesListVisible();
		// Stopping runs on stopVideoThread so StopView stays off the UI thread; the frame text is
		// hidden only when no cancel is running, and the thread checks the same flag again.
		lstDeviceStop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Log.d(TAG,
						"lstDeviceStop.onItemClick() : bPgClThFinish = "
								+ bPgClThFinish);
				if (bPgClThFinish) {
					txtFrameInfo.setVisibility(View.INVISIBLE);
				}

				stopVideoThread = new stopVideoThread();
				stopVideoThread.start();

			}
		});

		// A click starts a new device only if no cancel thread runs, the row differs from
		// lastPosition and no earlier click is still pending in bLstClick.
		lstDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Log.d(TAG, "onItemClick() : bPgClThFinish = "
						+ bPgClThFinish);
				if (!bPgClThFinish) {
					mHandler.sendEmptyMessage(Constant.PLEASE_WAIT_LAST_DEVICE_STOP_FINISH);
				} else {
					// 添加对于点击不同设备的处理，
					Log.d(TAG, "onItemClick() : lastPosition = "
							+ lastPosition + ", position = " + position);
					if (lastPosition != position) {
						Log.d(TAG, "onItemClick() : bLstClick = " + bLstClick);
						if (!bLstClick) {
							bLstClick = true;
							isHaveChgDevice = true;
							Log.d(TAG, "onItemClick() : getByOnlineState() = "
									+ arrayNvrLocalDeviceInfo.get(position)
											.getByOnlineState());
							// Online state 1 starts the connection: the row is highlighted, the
							// index stored, the progress dialog shown, the cancel flags reset, a
							// 60-second timer that posts 30 on expiry started, and ConnectTask run
							// with the row index.
							if (1 == arrayNvrLocalDeviceInfo.get(position)
									.getByOnlineState()) {
								mainAdapter.setSelectItem(position);
								mainAdapter.notifyDataSetInvalidated();
								VedioPlayProperty.setmNowPlayIndex(position);
								txtFrameInfo.setVisibility(View.VISIBLE);
								mHandler.sendEmptyMessage(Constant.LOGIN_SHOW_PROGRESSDialog);
								 isRequestPlay = true;
								isPlayCanceled = false;
								isClickKeyBack = false;
								onTimerTask(30);
								new ConnectTask().execute(position);
							} else {
								Toast.makeText(
										MainActivity.this,
										MainActivity.this
												.getString(R.string.offline_device_cannot_be_selected),
										Toast.LENGTH_SHORT).show();

								bLstClick = false;
							}

						}

					}

				}
			}
		});
		// 设置手势监听器
		gestureDetector = new GestureDetector(new MainActivityGestureDetector(
				this));
		// Each surface gets its own MainActivityGestureListener; gestureDetector is the instance
		// onTouch forwards to.
		SurfaceViewVedio.setOnTouchListener(new MainActivityGestureListener(
				this));
		cPlayPanel.setOnTouchListener(new MainActivityGestureListener(this));
	}

	public CDialogDevicemanage dialogDevicemanage;

	/**
	 * Builds the login dialog the first time; once dialogLogin is set, later calls do nothing,
	 * which lets several failure paths call it.
	 */
	public void initLoginDialog() {
		if (dialogLogin == null) {
			CDialogLogin.init(context);
			dialogLogin = CDialogLogin.get();
			dialogLogin.initView();
		}

	}

	/**
	 * Playback and download share the reset of the selected record and day to -1 and differ only
	 * in isVedioDownLoad and the dialog they build.
	 */
	private void initVedioPlayBack() {
		VedioPlayProperty.setmNowVedioBackPlayIndex(-1);
		VedioPlayProperty.setmNowVedioBackPlayForSelectDay(-1);
		CVedioPlayBack.init(context);
		CVedioPlayBack cdm = CVedioPlayBack.get();
		isVedioDownLoad = false;
		cdm.initView();
	}

	private void initVedioPlayBackDownLoad() {
		VedioPlayProperty.setmNowVedioBackPlayIndex(-1);
		VedioPlayProperty.setmNowVedioBackPlayForSelectDay(-1);
		CVedioPlayBackDownLoad.init(context);
		CVedioPlayBackDownLoad cdmDownLoad = CVedioPlayBackDownLoad.get();
		isVedioDownLoad = true;
		cdmDownLoad.initView();
	}

	private void initVedioControl() {
		CDialogVedioControl.init(context);
		CDialogVedioControl.get();
	}

	/**
	 * A new search list is created each time the dialog opens, before OnNvrSearchDevNtf can write
	 * to it.
	 */
	private void initDeviceManage() {
		arrayNvrSearchInfo = new ArrayList<CNativeNvrDevInfo>();
		CDialogDevicemanage.init(context);
		dialogDevicemanage = CDialogDevicemanage.get();
		dialogDevicemanage.initView();
	}

	private void initSystemManage() {
		CDialogSystemManage.init(context);
		CDialogSystemManage.get().initView();
	}

	/**
	 * Hides the device list with the exit animation, and only when it is showing.
	 */
	private void setDeviceListGone() {
		if (layout_devices_list.getVisibility() == View.VISIBLE) {
			animation = AnimationUtils.loadAnimation(this, R.anim.zoom_exit);
			layout_devices_list.setAnimation(animation);
			layout_devices_list.setVisibility(View.GONE);
		}
	}

	/**
	 * The PTZ panel is hidden only while the main submenu is visible.
	 */
	private void setSubPTZGone() {
		if (layout_submenu.getVisibility() == View.VISIBLE) {
			layout_subptz.setVisibility(View.GONE);
		}
	}

	private void onLayoutDevicesListVisible() {
		if (layout_devices_list.getVisibility() != View.VISIBLE) {
			layout_devices_list.setVisibility(View.VISIBLE);
			animation = AnimationUtils.loadAnimation(this, R.anim.zoom_enter);
			layout_devices_list.setAnimation(animation);
		} else {
			layout_devices_list.setVisibility(View.GONE);
			animation = AnimationUtils.loadAnimation(this, R.anim.zoom_exit);
			layout_devices_list.setAnimation(animation);
		}
	}

	/**
	 * Toggles the submenu and always hides the PTZ panel.
	 */
	private void onSurfaceViewVedioClick() {
		if (layout_submenu.getVisibility() != View.VISIBLE) {
			layout_submenu.setVisibility(View.VISIBLE);
		} else {
			layout_submenu.setVisibility(View.INVISIBLE);
		}
		layout_subptz.setVisibility(View.INVISIBLE);
	}

	public void onPtzButtonState() { // 点击ptz的处理
		layout_subptz.setBackgroundColor(0x00000000);
		if (layout_devices_list.getVisibility() == View.VISIBLE) {
			layout_devices_list.setVisibility(View.GONE);
		}
		if (layout_submenu.getVisibility() == View.VISIBLE) {
			layout_submenu.setVisibility(View.GONE);
		} else {
			layout_submenu.setVisibility(View.VISIBLE);
		}
		layout_subptz.setVisibility(View.GONE);
	}

	private void onLayoutSubptz() {
		if (layout_subptz.getVisibility() == View.VISIBLE) {
			layout_subptz.setVisibility(View.GONE);
		} else {
			layout_subptz.setVisibility(View.VISIBLE);
		}
	}

	private void exitApp() {
		// 杀进程退出
		int pid = android.os.Process.myPid();
		Log.i(TAG, "MnAtvyF-android.os.Process.myPid:" + pid);
		Log.i(TAG, "MnAtvyF-android.os.Process.killProcess start...");
		android.os.Process.killProcess(pid);
		Log.i(TAG, "MnAtvyF-android.os.Process.killProcess end...");
		System.exit(0);
	}

	/**
	 * Clears bIsShow, stops the live view and finishes before exitApp kills the process.
	 */
	private void stopApp() {
		bIsShow = false;
		Log.i(TAG, "MnAtvyF-stopAppF-1");
		StopView(0);

		Log.i(TAG, "MnAtvyF-stopAppF-2");
		finish();
		Log.i(TAG, "MnAtvyF-stopAppF-3");
		exitApp();
	}

	@Override
	protected void onStop() {
		Log.w(TAG, "MnAtvyF-onStop run...");
		bIsShow = false;
		super.onStop();
	}

	@Override
	protected void onRestart() {
		Log.w(TAG, "MnAtvyF-onRestart run...");
		super.onRestart();
	}

	@Override
	protected void onStart() {
		Log.w(TAG, "MnAtvyF-onStart run...");
		super.onStart();
	}

 

	/**
	 * Every click first hides the PTZ panel, unless it came from the panel or its button, and the
	 * device list, unless it came from btnSelect, then dispatches. Afterwards, if a device list
	 * was loaded, the 5-second menu hide is restarted; cases that return early skip that restart.
	 */
	@Override
	public void onClick(View v) {
		bIsClick = true;
		if ((v.getId() != R.id.layout_subptz) && (v.getId() != R.id.btnPtz))
			setSubPTZGone();

		if (v.getId() != R.id.btnSelect)
			setDeviceListGone();

 

		switch (v.getId()) {
		case R.id.SurfaceViewVedio:
			onSurfaceViewVedioClick();
			break;
		case R.id.mSoftDecView:
			onSurfaceViewVedioClick();
			break;
		// ptz
		case R.id.btnPtzUp:
			// Each PTZ press sets step 5 and sends the command on a new thread so the SDK call
			// stays off the UI thread; the panel is shown again because the code at the top of
			// onClick hid it.
			Utils.mPtzStep = 5;
			new Thread(new Runnable() {
				@Override
				public void run() {
					Utils.sendPtzCommand(SdkFinal.NVR_PTZCMD_STOPMOVE, (byte) 0, SdkFinal.NVR_PTZCMD_TILT_UP, (byte) 5, false);
				}
			}).start();
			layout_subptz.setVisibility(View.VISIBLE);
			break;
		case R.id.btnPtzDown:
			Utils.mPtzStep = 5;
			new Thread(new Runnable() {
				@Override
				public void run() {
					Utils.sendPtzCommand(SdkFinal.NVR_PTZCMD_STOPMOVE, (byte) 0, SdkFinal.NVR_PTZCMD_TILT_DOWN, (byte) 5, false);
				}
			}).start();

			layout_subptz.setVisibility(View.VISIBLE);
			break;
		case R.id.btnPtzLeft:
			Utils.mPtzStep = 5;
			new Thread(new Runnable() {
				@Override
				public void run() {
					Utils.sendPtzCommand(SdkFinal.NVR_PTZCMD_STOPMOVE, (byte) 0, SdkFinal.NVR_PTZCMD_PAN_LEFT, (byte) 5, false);
				}
			}).start();

			layout_subptz.setVisibility(View.VISIBLE);
			break;
		case R.id.btnPtzRight:
			Utils.mPtzStep = 5;
			new Thread(new Runnable() {
				@Override
				public void run() {
					Utils.sendPtzCommand(SdkFinal.NVR_PTZCMD_STOPMOVE, (byte) 0, SdkFinal.NVR_PTZCMD_PAN_RIGHT, (byte) 5, false);
				}
			}).start();
			layout_subptz.setVisibility(View.VISIBLE);
			break;
		case R.id.btnPtzBit:
			Utils.mPtzStep = 5;
			new Thread(new Runnable() {
				@Override
				public void run() {
					Utils.sendPtzCommand(SdkFinal.NVR_PTZCMD_STOPMOVE, (byte) 0, SdkFinal.NVR_PTZCMD_ZOOM_IN, (byte) 5, false);
				}
			}).start();

			layout_subptz.setVisibility(View.VISIBLE);
			break;
		case R.id.btnPtzSmall:
			Utils.mPtzStep = 5;
			new Thread(new Runnable() {
				@Override
				public void run() {
					Utils.sendPtzCommand(SdkFinal.NVR_PTZCMD_STOPMOVE, (byte) 0, SdkFinal.NVR_PTZCMD_ZOOM_OUT, (byte) 5, false);
				}
			}).start();

			layout_subptz.setVisibility(View.VISIBLE);
			break;
		case R.id.btnPtzBrightup:
			Utils.mPtzStep = 5;
			new Thread(new Runnable() {
				@Override
				public void run() {
					Utils.sendPtzCommand(SdkFinal.NVR_PTZCMD_STOPMOVE, (byte) 0, SdkFinal.NVR_PTZCMD_IRIS_ENLARGE, (byte) 5, false);
				}
			}).start();

			layout_subptz.setVisibility(View.VISIBLE);
			break;
		case R.id.btnPtzBrightdown:
			Utils.mPtzStep = 5;
			new Thread(new Runnable() {
				@Override
				public void run() {
					Utils.sendPtzCommand(SdkFinal.NVR_PTZCMD_STOPMOVE, (byte) 0, SdkFinal.NVR_PTZCMD_IRIS_SHRINK, (byte) 5, false);
				}
			}).start();

			layout_subptz.setVisibility(View.VISIBLE);
			break;
		// Each press builds a new adapter over the current list, since UpdateDevChnList replaces
		// the list object; onCheckAutoLoginDeviceError blocks it while no list has been loaded.
		case R.id.btnSelect:
			if(!onCheckAutoLoginDeviceError()){
				mainAdapter = new DeviceMainAdapter(this, arrayNvrLocalDeviceInfo);
				lstDevice.setAdapter(mainAdapter);
				onLayoutDevicesListVisible();
			}
			break;
		case R.id.btnPtz:
			bIsClick = false;
			if(!onCheckAutoLoginDeviceError()){
				onLayoutSubptz();
			}
			break;
		// The menu dialogs share one pattern: refused with a wait message while a cancel thread
		// runs, ignored while another menu dialog is up, blocked without a device list; otherwise
		// bIsShow is set and bIsClick cleared so the menus stay visible.
		case R.id.btnVedioReturn:
			System.out.println("btnVedioReturn--bPgClThFinish is:"+bPgClThFinish);
			if (bPgClThFinish == true) {
				if (bIsShow == false) {
					bIsClick = false;
					
					if(!onCheckAutoLoginDeviceError()){
						bIsShow = true;
						VedioPlayProperty.setmNowVedioBackReturnprogress(0);
						initVedioPlayBack();
					}
				} else {
					// Returning here also skips the menu-timer restart at the end of onClick.
					return;
				}
			} else {
				mHandler.sendEmptyMessage(Constant.PLEASE_WAIT_LAST_DEVICE_STOP_FINISH);
			}
			break;
		case R.id.btnLocalVedio:
			System.out.println("btnLocalVedio--bPgClThFinish is:"+bPgClThFinish);
			
			if (bPgClThFinish == true) {
				if (bIsShow == false) {				
					bIsClick = false;
					if(!onCheckAutoLoginDeviceError()){
						bIsShow = true;
						initVedioPlayBackDownLoad();
					}
				} else {
					return;
				}
			} else {
				mHandler.sendEmptyMessage(Constant.PLEASE_WAIT_LAST_DEVICE_STOP_FINISH);
			}
			break;
		case R.id.btnVedioControl:
			System.out.println("btnVedioControl--bPgClThFinish is:"+bPgClThFinish);
			
			if (bPgClThFinish == true) {
				if (bIsShow == false) {
				bIsClick = false;
				
					if(!onCheckAutoLoginDeviceError()){
						bIsShow = true;
						/** 音频控制界面 */
						btnVedioControl.setEnabled(false);
						initVedioControl();
					}
				} else {
					return;
				}
			} else {
				mHandler.sendEmptyMessage(Constant.PLEASE_WAIT_LAST_DEVICE_STOP_FINISH);
			}
			break;
		// The button stays disabled until MSG_SNAPSHOT_COMPLETE reaches myHandler.
		case R.id.btnGetPhoto:
			bIsClick = false;
			if(!onCheckAutoLoginDeviceError()){
				btnGetPhoto.setEnabled(false);
				new SnapshotThread().start();
			}
			break;
		case R.id.btnDeviceManage:
			System.out.println("btnDeviceManage--bPgClThFinish is:"+bPgClThFinish);
			
			if (bPgClThFinish == true) {
				if (bIsShow == false) {
				bIsClick = false;
					if(!onCheckAutoLoginDeviceError()){
						bIsShow = true;
						btnDeviceManage.setEnabled(false);
						initDeviceManage();
					}
				} else {
					return;
				}
			} else {
				mHandler.sendEmptyMessage(Constant.PLEASE_WAIT_LAST_DEVICE_STOP_FINISH);
			}
			break;
		case R.id.btnSystemManage:
			bIsClick = false;
			if(!onCheckAutoLoginDeviceError()){
				initSystemManage();
			}
			break;
		// Stays disabled until the exit dialog's cancel button enables it again.
		case R.id.btnExit:
			System.out.println("btnExit--bPgClThFinish is:"+bPgClThFinish);
			if (bPgClThFinish == true) {
				if (bIsShow == false) {
				bIsShow = true;
				btnExit.setEnabled(false);
				onClick_BtnExit();
				} else {
					return;
				}
			} else {
				mHandler.sendEmptyMessage(Constant.PLEASE_WAIT_LAST_DEVICE_STOP_FINISH);
			}
			break;
		default:
			break;
		}
		
		// arrayNvrLocalDeviceInfo is null until the first device scan, so before that the menus
		// are not auto-hidden.
		if(arrayNvrLocalDeviceInfo != null){
			onHandlerTimerMenu();
		}
	}

	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
	
	/**
	 * isDestroy ends myHandler's wait, and removing runnable drops a pending menu hide. Releasing
	 * the player and stopApp run on a new thread, so super.onDestroy does not wait for them;
	 * stopApp ends by killing the process.
	 */
	@Override
	protected void onDestroy(){
		Log.w(TAG, "onDestroy run...");
		isDestroy = true;
		mHandler.removeCallbacks(runnable);
		new Thread(new Runnable() {
			@Override
			public void run() {
				NcSdk.NVR_ReleasePlayer();
				stopApp();
			}
		}).start();
		
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * 主动请求录像呢查询返回的录像数据
	 * 
	 * @param nvr_RecQuery
	 *            ：需要查询录像的那一路设备的网络和设备信息
	 * @param nowTime
	 *            ：当前登录设备的服务器的时间
	 */

	public static boolean QuaryRecReqT(CNativeNvr_RecQuery nvr_RecQuery,
			CNativeNvrTime nowTime, int timeLineType, int nowClickValue) {
		// Sends a record query for the channel in nvr_RecQuery around nowTime and returns the SDK
		// result.
		boolean bRet = NcSdk.NVR_QuaryRecReq(Utils.getNvrId(),
				nvr_RecQuery.getNvr_DEVCHNID(), nowTime, timeLineType,
				nowClickValue);
		// One more reply to wait for (6527 lowers the count).
		if (bRet) {
			++Utils.dialogQueryCount;
		}
		return bRet;

	}

	/**
	 * 初始化菜单选项为不可见
	 */
	private void initMenuVisbile() {
		// 设备选择菜单
		if (layout_devices_list.getVisibility() == View.VISIBLE) {
			animation = AnimationUtils.loadAnimation(this, R.anim.zoom_exit);
			layout_devices_list.setAnimation(animation);
			layout_devices_list.setVisibility(View.GONE);
		}
		// Only the device list uses the exit animation; the submenu and PTZ panel are hidden at
		// once.
		layout_submenu.setVisibility(View.INVISIBLE);
		layout_subptz.setVisibility(View.INVISIBLE);
	}

	/**
	 * 录像下载完成处理
	 */
	public static void onDownLoadDone(int mState) {
		// Stops the download and closes its progress dialog before reporting: mState 0 means
		// success and 1 failure, as sent by mHandler cases 7 and 8; any other value shows a dialog
		// with no message.
		NcSdk.NVR_StopDownloadRec(Utils.getNvrId());
		if (mDownloadDialog != null) {
			mDownloadDialog.dismiss();
		}
		AlertDialog.Builder build = new AlertDialog.Builder(context);
		build.setTitle(context.getString(R.string.app_name));
		if (mState == 0) {
			build.setMessage(context.getString(R.string.str_vedio_download_ok));
		}
		if (mState == 1) {
			build.setMessage(context
					.getString(R.string.str_vedio_download_error));
		}
		build.setPositiveButton(context.getString(R.string.btn_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		build.create();
		build.show();
	}

	/**
	 * Built by mHandler case 6 and dismissed by its cancel button or by onDownLoadDone.
	 */
	static ProgressDialog mDownloadDialog;

	/**
	 * 如果上次登录的时候选择了自动连接播放设备，这个方法实现该功能
	 */
	public void onAutoPlayVedio() {
		// Resets the cancel state and, when a saved device id is 0 or more, starts the saved play
		// index after a 500 ms pause on the calling thread. A failed start posts
		// CREATE_MONITOR_FAIL; a successful one records lastPosition so clicking that row again
		// does nothing. A pending cancel skips the start.
		Log.i(TAG, "onAutoPlayVedio-Start");
		bPgClThFinish = true;
		isRequestPlay = true;
		isClickKeyBack = false;
		if (SharedPrefsProperty.get().getmDevID() >= 0) {
			SystemClock.sleep(500);
			SharedPrefsProperty.get();
			VedioPlayProperty.setmNowPlayIndex(SharedPrefsProperty
					.getmNowPlayIndex());
			if( !isPlayCanceled) {
				SharedPrefsProperty.get();
				if (!StartView(SharedPrefsProperty
						.getmNowPlayIndex())) {
					System.out.println("onAutoPlayVedio");
					mHandler.sendEmptyMessage(Constant.CREATE_MONITOR_FAIL);
				} else {
					SharedPrefsProperty.get();
					lastPosition = SharedPrefsProperty
							.getmNowPlayIndex();
				}
				
			} else {
				System.out.println("onAutoPlayVedio()->startview cancled!!!!!!!");
			}
		}
	}

	/**
	 * The checkbox is saved as the change-user flag, and 1 makes getSharedPrefsOnLogin skip
	 * auto-login on the next launch. OK then saves preferences, stops download and view, frees the
	 * NVR id and ends the process; cancel restores the button, bIsShow, bIsClick and the menu
	 * timer.
	 */
	private void onClick_BtnExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View viewExit = View.inflate(this, R.layout.layout_exit_dialog, null);
		builder.setView(viewExit);
		builder.setCancelable(false);
		builder.setTitle(getString(R.string.app_name));

		chkSaveInfo = (CheckBox) viewExit.findViewById(R.id.chk_saveinfo);

		bIsClick = false;

		builder.setPositiveButton(getString(R.string.btn_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// 是否是修改用户信息，如果修改了用户信息，下次启动进入登录界面；否则，直接登录
						SharedPrefsProperty.get();
						SharedPrefsProperty
								.setmChangeUser(chkSaveInfo.isChecked() ? 1 : 0);
						SharedPrefs.onSaveSharedPrefs();
						NcSdk.NVR_StopDownloadRec(Utils.getNvrId());
						StopView(0);
						Utils.FreeNvrId(Utils.getNvrId());
						android.os.Process
								.killProcess(android.os.Process.myPid());
						MainActivity.this.finish();
						System.exit(0);

					}
				})
				.setNegativeButton(getString(R.string.btn_cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								bIsClick = true;
								btnExit.setEnabled(true);
								bIsShow = false;
								onHandlerTimerMenu();
								dialog.cancel();
							}
						});

		builder.create();
		builder.show();
	}
	
	/**
	 * Returns true, after a toast, while arrayNvrLocalDeviceInfo is still null, meaning no device
	 * scan has filled it; callers then skip their action.
	 */
	private boolean onCheckAutoLoginDeviceError(){
		boolean res = false;
		if(arrayNvrLocalDeviceInfo == null){
			Toast.makeText(context,
					context.getResources().getString(R.string.login_net_error), Toast.LENGTH_SHORT)
					.show();
			res = true;
		}
		return res;
	}

	/**
	 * HOME is consumed; BACK returns false without reaching the superclass handler; other keys get
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
			return true;
		case KeyEvent.KEYCODE_BACK:
			return false;
		default:
			return super.onKeyDown(keyCode, msg);
		}
	}

	/**
	 * Called from onClick, the exit dialog's cancel and ConnectTask's background thread; mHandler
	 * belongs to the UI thread, so the hide always runs there.
	 */
	public void onHandlerTimerMenu() {
		// 如果有某个操作的话，应该重置超时时间
		mHandler.removeCallbacks(runnable);
		// 5秒后隐藏菜单
		mHandler.postDelayed(runnable, 5000);
	}

	/**
	 * Any intent delivered here closes the login progress, whatever its action; the action check
	 * only adds a log line.
	 */
	public class MBroadcastReceiverForUi extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("BroadcastReceiverForUi_CLOSE_ProgressDialog")) {
				Log.i(TAG, "devtest1105 MBroadcastReceiverForUi");
			}
			mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);

		}
	}

	static MBroadcastReceiverForUi mBroadcastReceiverForUi;
	public static MHandlerMessageReceiver handlerReceiver;

	/**
	 * Turns each received intent into a message for msghandlerMessage, using ViewMainActivity's
	 * conversion.
	 */
	public class MHandlerMessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			msghandlerMessage
					.sendMessage(ViewMainActivity.getMsgItemMessageToHandler(intent));
		}
	}

	/**
	 * Registers the receiver that onPause unregisters and resets the cancel flags. If live play
	 * was running before the pause, which stopped it, and a saved index exists, the view is
	 * started again here on the UI thread unless a cancel is pending.
	 */
	@Override
	protected void onResume() {
		Log.d(TAG, "Enter onResume()");
		viewMainActivity.onRegisterReceiver(handlerReceiver);
		bPgClThFinish = true;
		isRequestPlay = true;
		isClickKeyBack = false;
		txtFrameInfo.setText(getString(R.string.str_connect_stream_play_cancel));
		if(mIsRealPlay ){
			if(	SharedPrefsProperty.getmNowPlayIndex()>=0){
				if( !isPlayCanceled) {
					if (!StartView(SharedPrefsProperty.getmNowPlayIndex())) {
						System.out.println("onResume");
						mHandler.sendEmptyMessage(Constant.CREATE_MONITOR_FAIL);
					} else {
						lastPosition = SharedPrefsProperty
								.getmNowPlayIndex();
					}
					
				} else {
					System.out.println("onResume()->startView Cancled!!!!!!");
				}
			}
		}
		super.onResume();
	}

	private int msgId = 0;

	/**
	 * Timer set.
	 * 
	 * @param mMsgId
	 */
	public void onTimerTask(int mMsgId) {
		// A new 1-second timer replaces any earlier one. On tick 60, about 60 seconds in, it drops
		// the NVR connection unless a device click is pending, closes the progress, posts mMsgId
		// to mHandler and 1 to myHandler, and stops itself. Example: login calls it with 29, so 60
		// seconds without a result shows the connection-timeout dialog.
		Log.d(TAG, "onTimerTask() : mMsgId = " + mMsgId);
		// Each call cancels the timer stored last and creates a new one.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = new Timer();
		timerCount = 0;
		msgId = mMsgId;
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {

				Log.i(TAG, String.valueOf(timerCount));
				timerCount++;
				// The extra increment leaves timerCount at 61, past the value the ticks compare
				// with, so the check cannot match again before the cancel takes effect.
				if (timerCount == 60) {
					timerCount++;
					Log.i(TAG, String.valueOf(timerCount));
					if (!bLstClick) {
						NcSdk.NVR_Disconnect(Utils.getNvrId());
					}
					bLstClick = false;
					Log.i(TAG, "devtest1105 onTimerTask");
					mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
					mHandler.sendEmptyMessage(msgId);
					myHandler.sendEmptyMessage(MSG_SHOW_HIGH_RSLN_WARNING);
					if(mTimer != null){
						  mTimer.cancel();
					  }
					mHandler.sendEmptyMessage(Constant.TIMERTASK_OFF);
					bLstClick = false;
				}
			}

		}, 1000, 1000);

	}

	/**
	 * 进圈转的设置时间
	 */
	public void onPROGRESSDialogTimer() {
		// Works like onTimerTask but fires on tick 30 and posts VIDEO_PLAY_TIMEOUT; timerCount
		// then ends at 31, which satisfies that message's requirement of a count above 30.
		mTimer = new Timer();
		timerCount = 0;
		Log.i(TAG,
				timerCount + "   video play timeout");
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				Log.i(TAG, timerCount + "   video play timeout");
				timerCount++;
				if (timerCount == 30) {
					timerCount++;
					Log.i(TAG, timerCount + "video play timeout");
					CDialogLogin.mIsClick = false;
					Log.i(TAG,
							"devtest1105 onPROGRESSDialogTimer");
					mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
					mHandler.sendEmptyMessage(Constant.VIDEO_PLAY_TIMEOUT);
						 mTimer.cancel();
					mHandler.sendEmptyMessage(Constant.TIMERTASK_OFF);
				}
			}

		}, 1000, 1000);

	}

	/**
	 * 停止计时器
	 */
	public void onStopTimerTask() {
		// 31 satisfies VIDEO_PLAY_TIMEOUT's above-30 check and is past onPROGRESSDialogTimer's
		// trigger of 30.
		if (mTimer != null) {
			timerCount = 31;
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * 
	 * 实时视频超时提示
	 * 
	 */

	public void startVedioTimeoutTask() {
		// Replaces any timer with a one-shot task that after 30 seconds posts
		// MSG_START_PLAY_TIMEOUT, which toasts that the device is not in service and closes the
		// play progress dialog.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(Constant.MSG_START_PLAY_TIMEOUT);
			}
		};
		mTimer.schedule(task, 30000);
	}

	public void showDialogMessage(final String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage(msg);
		builder.setPositiveButton(getString(R.string.btn_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Only the unable-to-parse-address and network-error messages reopen the
						// login dialog; the match is made on the message text.
						if (msg.equals(getString(R.string.unable_to_parse_url))
								|| msg.equals(getString(R.string.str_connect_net_error))) {
							initLoginDialog();
						}
					}
				});
		builder.create();
		builder.show();
	}
	
	/**
	 * Checks, in order, that nIdx is below the SDK limit of 64, that the device list exists, that
	 * nIdx is within it and that its entry is non-null.
	 */
	private static boolean isDvcPrmtVaild(int nIdx) {
		if (nIdx >= 64) { // Check SDK support
													// max
													// Player
													// number
			Log.e(TAG, "e:DvcId:" + nIdx + " > SdkFinal.TOTAL_BUTTON_NUM:64");
			return false;
		}

		if (arrayNvrLocalDeviceInfo == null) { // Check
												// arrayNvrLocalDeviceInfo
												// have
												// init or not
			Log.e(TAG, "e:DvcId:" + nIdx + ", (null == arrayNvrLocalDeviceInfo)");
			return false;
		}

		if (nIdx >= arrayNvrLocalDeviceInfo.size()) { // Check
														// arrayNvrLocalDeviceInfo
														// size
			Log.e(TAG, "e:DvcId:" + nIdx
					+ ">= arrayNvrLocalDeviceInfo.size())"
					+ arrayNvrLocalDeviceInfo.size());
			return false;
		}

		if (arrayNvrLocalDeviceInfo.get(nIdx) == null) { // Check
															// arrayNvrLocalDeviceInfo
															// ->arrayList<>
															// size
			Log.e(TAG, "e:DvcId:" + nIdx
					+ ", (null == arrayNvrLocalDeviceInfo.get(nIdx))");
			return false;
		}

		return true;
	}

	/**
	 * Finds the stream slot whose device id equals that of entry nIdx and lets Utils.getPlayDvcChn
	 * choose main (0) or sub (1) from its resolutions, writing the choice into abyFlowIndex[0], a
	 * one-element array used as an output. A choice above 1 closes the progress dialog by
	 * broadcasting to this activity's own receiver, posts to rslnWarningHandler and returns false.
	 */
	private static boolean isDvcChnIdxVaild(int nIdx, byte[] abyFlowIndex) {
		/* Check byChnID of stream */
 
			for (int nDvcId = 0; nDvcId < 64; nDvcId++) {
				if (g_atDvcStream[nDvcId].byDvcId == arrayNvrLocalDeviceInfo
						.get(nIdx).getG_tDevChnID().byDevID) {
					Log.i(TAG,
							"find device id:"
									+ g_atDvcStream[nDvcId].byDvcId
									+ ", array index:" + nDvcId);
					abyFlowIndex[0] = (byte) (Utils.getPlayDvcChn(
							g_atDvcStream[nDvcId].byMainStream,
							g_atDvcStream[nDvcId].bySecStream));
					break;
				}
			}
			

		// 只支持主码流(0)和辅码流(1)
		if (abyFlowIndex[0] > 1) {
			Log.e(TAG, "e:DvcId:" + nIdx + ", byFlowIndex:" + abyFlowIndex[0]
					+ " unsupport");
			IntentFilter mFilter = new IntentFilter(
				"BroadcastReceiverForUi_CLOSE_ProgressDialog");
				context.registerReceiver(mBroadcastReceiverForUi, mFilter);
				Intent mIntent = new Intent(
				"BroadcastReceiverForUi_CLOSE_ProgressDialog");
				context.sendBroadcast(mIntent);
			rslnWarningHandler.sendEmptyMessage(MSG_SHOW_HIGH_RSLN_WARNING);
			return false;
		}

		return true;
	}

	/**
	 * Online means a flow index below 2 and an entry whose online state is 1.
	 */
	private static boolean isDvcOnline(int nIdx, byte byFlowIndex) {
		// Get device state
		boolean bDvcOnline = (byFlowIndex < 2)
				&& (1 == arrayNvrLocalDeviceInfo.get(nIdx).getByOnlineState());
		if (!bDvcOnline) {
			Log.e(TAG, "e:DvcId:" + nIdx + ", byFlowIndex:" + byFlowIndex
					+ " offline");
			return false;
		}
		return true;
	}

	static TNVR_PLAYERSTATE tState;

	/**
	 * Returns false only when a check fails or NVR_CreateMonitor fails, and callers then post
	 * CREATE_MONITOR_FAIL or show the failure dialog. Once boolPlayState is set, a cancel in
	 * isPlayCanceled or a stream failure flagged by Utils ends the remaining steps early but still
	 * returns true, so a cancel produces no error dialog.
	 */
	public static boolean StartView(int nIdx) {
		Utils.setIsPlayStrmFail(false);
		byte[] abyFlowIndex = new byte[] { (byte) 0xff }; // 0-main,
															// 1-sub,
															// 0xff-unknown

		// Check input parameter
		if (!isDvcPrmtVaild(nIdx))
		{
			Log.i(TAG, "StartView() : !isDvcPrmtVaild");
			return false;
		}

		// Set resolution
		if (!isDvcChnIdxVaild(nIdx, abyFlowIndex))
		{
			Log.i(TAG, "StartView() : !isDvcChnIdxVaild");
			return false;
		}

		// Set online state
		if (!isDvcOnline(nIdx, abyFlowIndex[0]))
		{
			Log.i(TAG, "StartView() : !isDvcOnline");
			return false;
		}

		Log.i(TAG, "StartView() : boolPlayState = " + boolPlayState);
		// Already playing: nothing is created and the call counts as success.
		if (boolPlayState) { // Check play state 
			return true;
		}
		// Setting it before the monitor is created means a StopView arriving from a cancel during
		// the following steps does the full teardown.
		boolPlayState = true;
		
		byte byNvrId = Utils.getNvrId();
		TNVR_DEVCHNID tDvc = arrayNvrLocalDeviceInfo.get(nIdx)
				.getG_tDevChnID();

		// The stream index, 0 or 1, is passed as the channel argument of the monitor; width and
		// height come from Utils.
		byte byChnId = abyFlowIndex[0];// main-0, sub-1
		int nWidth = Utils.getPlayerWidth();
		int nHeight = Utils.getPlayerHeight();

		Log.i(TAG, "StartView() : tDvc.byDevID = " + tDvc.byDevID);
		Log.i(TAG, "StartView() : isPlayCanceled_01 = " + isPlayCanceled);
		if(isPlayCanceled){
			return true;
		}
		// create monitor
		if (!NcSdk.NVR_CreateMonitor(byNvrId, tDvc, byChnId, 0, 0, nWidth,
				nHeight)) {
			Log.i(TAG, "StartView() : !NcSdk.NVR_CreateMonitor");
			return false;
		}
		Log.i(TAG, "StartView() : isPlayCanceled_02 = " + isPlayCanceled);
		if(isPlayCanceled){
			return true;
		}
		Log.i(TAG, "StartView() : Utils.getIsPlayStrmFail()_01 = " + Utils.getIsPlayStrmFail());
		if(Utils.getIsPlayStrmFail()){
			return true;
		}
		
		Log.i(TAG, "play nvrId:" + byNvrId + ", dvcId:" + tDvc.byDevID
				+ ", chnId:" + tDvc.byChnID + ", Stream:" + byChnId
				+ ", Rsln:" + nWidth + "X" + nHeight);

		// Pads and phones give the SDK different screen geometry built from the sizes stored in
		// onInitActivityCheckDevice; the phone call also passes 90.
		if (Constant.DEVICE_PAD == Utils.deviceType) {
			NcSdk.NVR_SetScreenInfo(0, 0, screenWidth, screenHeight, 0, 0);
		} else {
			NcSdk.NVR_SetScreenInfo(screenWidth, 0, screenHeight, screenWidth,
					90, 0);
		}

		Log.i(TAG, "play screen:" + screenWidth + "X" + screenHeight);

		Log.i(TAG, "StartView() : isPlayCanceled_03 = " + isPlayCanceled);
		if(isPlayCanceled){
			return true;
		}
		
		Log.i(TAG, "StartView() : Utils.getIsPlayStrmFail()_02 = " + Utils.getIsPlayStrmFail());
		if(Utils.getIsPlayStrmFail()){
			return true;
		}
		// The decoder draws into cPlayPanel; audio starts only after it.
		m_cSoftDec.SoftDecoderStart(cPlayPanel);
		Log.i(TAG, "StartView() : isPlayCanceled_04 = " + isPlayCanceled);
		if(isPlayCanceled){
			return true;
		}
		Log.i(TAG, "StartView() : Utils.getIsPlayStrmFail()_03 = " + Utils.getIsPlayStrmFail());
		if(Utils.getIsPlayStrmFail()){
			return true;
		}
		startAudio();
		return true;
	}
     
	/**
	 * nIdx is only checked against 64; any smaller index stops monitor 0. Every return path resets
	 * lastPosition to -1 and sets isStopFinish back to true, which ProgressCancleThread waits for.
	 * Teardown runs decoder, audio thread, then the monitor.
	 */
	public static void StopView(int nIdx) {
		Log.i(TAG, "StopView() in");
		isStopFinish = false;
		if (nIdx >= 64) {
			System.out.println("nIdx >= SdkFinal.TOTAL_BUTTON_NUM");
			lastPosition = -1;
			isStopFinish = true;
			return;
		}
		if (!boolPlayState) {
			System.out.println("!boolPlayState");
			lastPosition = -1;
			isStopFinish = true;
			return;
		}
  	
		boolPlayState = false;
		m_cSoftDec.SoftDecoderStop(cPlayPanel);
		stopAudio();
		if(!NcSdk.NVR_DestroyMonitor((byte)0)){
			System.out.println("stop result 2");
		}
		
		lastPosition = -1;

		isStopFinish = true;

		Log.i(TAG, "StopView() out");
	}
   
	/**
	 * Creates, initialises and starts the audio play thread, checking the cancel and
	 * stream-failure flags before each step so a cancel arriving during the start halts it at the
	 * next check.
	 */
	public static void startAudio() {
		Log.i(TAG, "startAudio() : m_bEnableAudPlay = " + m_bEnableAudPlay);
		if (m_bEnableAudPlay) {
			if(isPlayCanceled){
				Log.i(TAG, "devtest1231 onKeyDown ->AudPrcsThread() don't need to run");
				return;
			}
			if(Utils.getIsPlayStrmFail()){
				Log.i(TAG, "devtest1231 play Fail->AudPrcsThread() don't need to run");
				return;
			}
			hAudPlayTrd = new AudPrcsThread(); // Creat audio process thread
			if(isPlayCanceled){
				Log.i(TAG, "devtest1231 onKeyDown ->AudPrcsThread() don't need to run");
				return;
			}
			if(Utils.getIsPlayStrmFail()){
				Log.i(TAG, "devtest1231 play Fail->AudPrcsThread() don't need to run");
				return;
			}
			if (null != hAudPlayTrd)
				hAudPlayTrd.init();
			if(isPlayCanceled){
				Log.i(TAG, "devtest1231 onKeyDown ->AudPrcsThread() don't need to run");
				return;
			}
			if(Utils.getIsPlayStrmFail()){
				Log.i(TAG, "devtest1231 play Fail->AudPrcsThread() don't need to run");
				return;
			}
			if (null != hAudPlayTrd)
				hAudPlayTrd.start();
			Log.i(TAG, "start audio play exit");
		}
	}

	/**
	 * free is followed by join, so the caller waits until the audio thread has ended before the
	 * handle is dropped; a second call finds the handle null and returns after logging.
	 */
	public static void stopAudio() {
		if (m_bEnableAudPlay) {
			Log.i(TAG, "stop audio run");
			if (null == hAudPlayTrd) {
				Log.e(TAG, "stop audio err(null == hAudPlayTrd)");
				return;
			}
			hAudPlayTrd.free();
			try {
				hAudPlayTrd.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			hAudPlayTrd = null;
		}
		Log.i(TAG, "stop audio finish");
	}
	
	
	// Start intercom
	static public void startAudRec() {
		// Starts the intercom recording thread; stopAudRec frees it without waiting for it to end.
		hAudRecTrd = new AudRecThread(); // Creat audio record thread
		hAudRecTrd.init();
		hAudRecTrd.start();
	}

	// Stop intercom
	static public void stopAudRec() {
		if (hAudRecTrd != null) {
			hAudRecTrd.free();
			hAudRecTrd = null;
		}
	}

	/* SDK image snapshot thread */
	class SnapshotThread extends Thread {
		/**
		 * The hardware path takes a YUV frame through NcComn, the soft path saves cPlayPanel's
		 * bitmap; the outcome reaches myHandler as MSG_SNAPSHOT_COMPLETE.
		 */
		@Override
		public void run() {
			if (Utils.getHardwareDec()) {
				bSnapShotSucc = NcComn.TestNVR_GetYUVFrame();

			} else {
				bSnapShotSucc = cPlayPanel.saveMyBitmap();
			}
			myHandler.sendEmptyMessage(MSG_SNAPSHOT_COMPLETE);

		}
	}

	/**
	 * Runs an endless loop on a background thread that polls the player: about every second it
	 * reads monitor 0's state and posts the matching UI message, and every third pass it reads
	 * video statistics for the loss text and the offline check.
	 */
	class AsyncTaskThread extends AsyncTask<Void, Void, Void> {
		/**
		 * Both are reset to 0 by ConnectTask before each new device so the statistics start fresh.
		 */
		private long m_dwBkPackage = 0;
		private long m_dwBkFrame = 0;

		@Override
		protected void onPreExecute() {
			// / Initialize
			tVidInfo = new TNVR_DEV_VIDINFO();
			nvrState = new TNVR_PLAYERSTATE();

		}

		@Override
		protected void onProgressUpdate(Void... params) {
			// Runs on the UI thread. A positive loss since the last snapshot posts 0, which shows
			// packet totals; no loss leaves the text unchanged.
			if (dwLosed > 0)
				mHandler.sendEmptyMessage(Constant.FINALPACK_INFO);
		}

		private final int ZERO_FRAME_TIMES = 4;
		private long dwOfflineCount = 0;

		/**
		 * Counts polls that bring no new frame number. Example: once the number stops at 500, the
		 * next four checks return false and the fifth returns true, about 15 seconds at one check
		 * per 3 seconds; it keeps returning true until the number changes.
		 */
		private boolean IsDvcOffline(long dwNewFrame) {
			if (dwNewFrame != m_dwBkFrame) {
				m_dwBkFrame = dwNewFrame; // Current
				dwOfflineCount = 0;
			} else if (dwOfflineCount++ >= ZERO_FRAME_TIMES) {
				return true;
			}

			return false;
		}

		@Override
		protected Void doInBackground(Void... params) {
			int nTimeOut = 0;
			int nPlayerState = 987654321; // Dummy value to get initial state

			while (true) {
				// While nothing plays it posts 33, the background and cancel text, every 2 seconds
				// and skips the polling.
				if (!boolPlayState) {
					mHandler.sendEmptyMessage(33);
					SystemClock.sleep(2000);
					continue;
				}
					

				// tVidInfo is set in onPreExecute, so this one-second sleep paces each polling
				// pass.
				if (tVidInfo != null) {
					
			     SystemClock.sleep(1000);
				}
				if (tVidInfo != null)
				{
					// Every third pass, about every 3 seconds.
					if (++nTimeOut >= 3) { // 3S
						if (NcSdk.GetVidInfo(tVidInfo)) {
							Log.i(TAG, "PackInfo-" + tVidInfo.dwPackLose + ","
									+ tVidInfo.dwFrameNum + "," + m_dwBkPackage);
							// Taken here: the loop moves the snapshot on before onProgressUpdate runs.
							dwLosed = tVidInfo.dwPackLose - m_dwBkPackage;
							publishProgress();
						}
	
						// Posts the network-error text each time the check is true, which repeats
						// every 3 seconds until frames resume.
						if (IsDvcOffline(tVidInfo.dwFrameNum)) {
							mHandler.sendEmptyMessage(Constant.FINALDEVICEDISCONNECT);
						}	
						nTimeOut = 0;
					}
	
					int nState = NcSdk.NVR_GetMonitorState((byte) 0);
	
					// 记录播放状态变化
					if (nPlayerState != nState) {
						Log.i(TAG, "nState from:" + nPlayerState + " to:"
								+ nState);
						nPlayerState = nState;
					}
	
					// Idle posts 33, setup and play states post 34, failures 35 and normal
					// MSG_STATE_NORMAL; the state is re-posted on every pass, not only when it
					// changes.
					switch (nState) {
					case CPlayEState.StateIdle: // idle
						Log.i(TAG, "StateIdle");
						mHandler.sendEmptyMessage(33);
						break;
					case CPlayEState.StateSetup:
					case CPlayEState.StateCreateDecoder:
					case CPlayEState.StatePlay: // play
						Log.i(TAG, "StatePlay");
						mHandler.sendEmptyMessage(34);
						break;
					case CPlayEState.StateCreateDecoderFail:
					case CPlayEState.StatePlayFail: // play fail
						// Failure is reported only when the user has not backed out and no newer
						// device has been chosen.
						if(!isClickKeyBack){
							Log.i(TAG, "devtest1105 StatePlayFail");
							System.out.println("devtest1105 isHaveChgDevice is:"+isHaveChgDevice);
							if(!isHaveChgDevice){
								Log.i(TAG, "devtest1105 this StatePlayFail is valid!");
								mHandler.sendEmptyMessage(35);
								mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
							}
							
						}
						break;
					case CPlayEState.StateNormal: // normal
						if(!isClickKeyBack){
							Log.i(TAG, "devtest1105 StateNormal");
							System.out.println("devtest1105 StateNormal->isHaveChgDevice is:"+isHaveChgDevice);
							if(!isHaveChgDevice){
								Log.i(TAG, "devtest1105 this StateNormal is valid!");
								// Clearing isRequestPlay makes a later cancel thread skip its
								// stop, and mIsRealPlay lets onResume restart the view.
								isRequestPlay = false;
								mIsRealPlay = true;
								mHandler.sendEmptyMessage(Constant.MSG_STATE_NORMAL);
								mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
							}
						}
						break;
					default:
						break;
					}
	
					// Snapshot for the next statistics; dwLosed is the loss counted since this
					// value.
					m_dwBkPackage = tVidInfo.dwPackLose;
				}
				
			}
		}

	}


	/**
	 * Only logs the two frame-rate flags when isDvcChnIdxVaild rejects a stream.
	 */
	private static Handler rslnWarningHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_HIGH_RSLN_WARNING:

				Log.w(TAG,
						"showDialog : GlobalData.isVidRsln720PFrmtRtHigh() = "
								+ GlobalData.isVidRsln720PFrmtRtHigh());
				Log.w(TAG,
						"showDialog : GlobalData.isVidRslnD1FrmtRtHigh() = "
								+ GlobalData.isVidRslnD1FrmtRtHigh());
				break;

			default:
				break;
			}
			return;
		}
	};

	/**
	 * Unregisters the receiver registered in onResume and stops the view unless a cancel thread is
	 * running, which handles the stop itself.
	 */
	@Override
	protected void onPause() {
		Log.w(TAG, "onPause run...");
		unregisterReceiver(handlerReceiver);
		if(bPgClThFinish){
			System.out.println("dev1121 stopView hasn't run ");
			StopView(0);
		}
		System.out.println("dev1121 stopView has run once");
			
		super.onPause();
	}
	
	// 截获HOME键
	
	private boolean catchHomeKey = false;
	
	@Override
	public void onAttachedToWindow() {
		if (catchHomeKey) {
			getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
		}
		super.onAttachedToWindow();
	}
	

	
	private ProgressDialog initDialogProgress;
	
	private stopVideoThread stopVideoThread;
	
	private ProgressCancleThread progressCancleThread;
	private boolean bPgClThFinish;
	
	/**
	 * Receives the codes posted by the login thread, timers, the monitor task, ConnectTask and the
	 * cancel threads, and performs their view and dialog changes on the UI thread.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.d(TAG, "mHandler.handleMessage() : msg.what = "+msg.what);
			switch (msg.what) {	
				// 显示丢包信息
				case Constant.FINALPACK_INFO:{
					// The total shown is received plus lost packets, and the loss is the change
					// since the previous snapshot. Example: 980 received and 20 lost, with 15 lost
					// at the snapshot before, shows 1000 total and 5 lost.
					if (tVidInfo != null) {
						txtFrameInfo.setVisibility(View.VISIBLE);
						txtFrameInfo
								.setText(getString(R.string.mainactivity_package_sum)
										+ String.valueOf((tVidInfo.dwPackNum + tVidInfo.dwPackLose))
										+ getString(R.string.mainactivity_package_lose)
										+ String.valueOf(dwLosed)
										+ getString(R.string.mainactivity_frame_sum)
										+ String.valueOf(tVidInfo.dwFrameNum));
					}
					
					break;
				}
				// Hides the menus only if no scroll or dialog has cleared bIsClick since the last
				// click.
				case Constant.FINALMENU_VISIBILE:{
					if(bIsClick){
						initMenuVisbile();
					}
					
					break;
				}
				
				// arg1 carries the device index; StartView then runs on the UI thread.
				case Constant.FINALSTARTVIEW:
					if(!StartView(msg.arg1)){
						System.out.println("devtest1105 FINALSTARTVIEW");
						mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
						showDialogMessage(getString(R.string.str_creat_monitor_fail));
					}

					break;
				case Constant.FINALSTOPVIEW:
					StopView(0);
				break;
				case Constant.FINALDEVICEDISCONNECT:
					imgBg.setVisibility(View.VISIBLE);
					txtFrameInfo.setVisibility(View.VISIBLE);	
					txtFrameInfo.setText(getString(R.string.mainactivity_device_net_error));
				break;
				case Constant.FINAL_FRAMEINFO_VISIBILE:
					txtFrameInfo.setVisibility(View.INVISIBLE);
				
				break;
				// Indeterminate download progress whose cancel clears the download dialog's click
				// flag and stops the download.
				case 6:{
					mDownloadDialog = new ProgressDialog(context);
					mDownloadDialog.setTitle(getString(R.string.app_name));
					mDownloadDialog.setMessage(getString(R.string.vedio_download_message));
					mDownloadDialog.setIndeterminate(true);
					mDownloadDialog.setCancelable(false);
					mDownloadDialog.setButton(getString(R.string.btn_dlg_cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									CVedioPlayBackDownLoad.bIsClick = false;
									NcSdk.NVR_StopDownloadRec(Utils.getNvrId());
									if (mDownloadDialog != null) {
										mDownloadDialog.dismiss();
									}

								}
							});
					mDownloadDialog.show();
					
					break;
				}
				// 正在连接的网络请求
				case Constant.LOGIN_SHOW_PROGRESSDialog:{
					// The back key on this dialog reaches onKeyListener, which can cancel the
					// pending start.
					progressDialog = new ProgressDialog(context);
					progressDialog.setTitle(getString(R.string.app_name));
					progressDialog.setMessage(getString(R.string.str_login_wait_des));
					progressDialog.setIndeterminate(true);
					progressDialog.setCancelable(false);
					progressDialog.setOnKeyListener(onKeyListener);
					progressDialog.show();
					
					System.out.println("dev1018 show the progress");
					break;
				}
				// connect cancle
				case Constant.LOGIN_CLOSE_PROGRESSDialog:{
					// Dismissal is left to TIMERTASK_OFF, which also stops the timer; clearing the
					// click flags lets the next login or device click through.
					mHandler.sendEmptyMessage(Constant.TIMERTASK_OFF);
					CDialogLogin.mIsClick = false;
					bLstClick = false;
					break;
				}
				// Sent only by the auto-login thread, after LOGIN_SHOW_PROGRESSDialog and
				// onTimerTask(29) have set progressDialog and mTimer.
				case Constant.LOGIN_CONNECT_ERROR:
					progressDialog.dismiss();
					mTimer.cancel();
					showDialogMessage(getString(R.string.str_connect_net_error));
					break;
				case Constant.LOGIN_UNKNOW_URL:
					progressDialog.dismiss();
					mTimer.cancel();
					showDialogMessage(getString(R.string.unable_to_parse_url));
					break;
				case Constant.PLEASE_WAIT_LAST_DEVICE_STOP_FINISH:{
					showDialogMessage(getString(R.string.str_please_wait_last_device_stop_finish));
					break;
				}
				// Codes 33 to 35 come from the monitor loop: 33 idle or nothing playing, 34
				// setting up or playing, 35 failed; only 34 hides the background image.
				case 33:		
					// 黑屏不透明了
					imgBg.setVisibility(View.VISIBLE);
					txtFrameInfo.setVisibility(View.VISIBLE);
					txtFrameInfo.setText(getString(R.string.str_connect_stream_play_cancel));
					break;
				case 34:		
					// 黑屏不透明了
					imgBg.setVisibility(View.GONE);
					txtFrameInfo.setVisibility(View.VISIBLE);
					txtFrameInfo.setText(getString(R.string.str_connect_stream_start_now));
					break;
				case 35:		
					// 黑屏不透明了
					imgBg.setVisibility(View.VISIBLE);
					txtFrameInfo.setVisibility(View.VISIBLE);
					txtFrameInfo.setText(getString(R.string.str_connect_stream_play_error));
					break;
				case Constant.VIDEO_PLAY_PROGRESS_DIALOG_SHOW:{
					
					// The old dialog is closed before it is replaced.
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					progressDialog = new ProgressDialog(context);
					progressDialog.setTitle(getString(R.string.app_name));
					progressDialog.setMessage(getString(R.string.str_login_wait_des));
					progressDialog.setIndeterminate(true);
					progressDialog.setCancelable(false);
					progressDialog.show();
					break;
				}
				// Ends any timer and closes the shared progress dialog; the close paths above end
				// here.
				case Constant.TIMERTASK_OFF:{
					
					onStopTimerTask();
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;

					}
						
						
					break;
				}
				// The same 60-second timer a device click starts, posting 30 on expiry.
				case Constant.TIMERTASK_ON:
					onTimerTask(30);
					break;
				case Constant.VIDEO_PLAY_PROGRESS_DIALOG_CLOSE:{
				
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;

					}
					break;
				}	

				// 回看数据获取超时
				case Constant.MSG_SHOW_TIMEOUT_TOAST:{					
					Toast.makeText(
							MainActivity.this,
							getString(R.string.str_get_data_timeout),
							Toast.LENGTH_LONG).show();
					break;
				}
				// 录像下载完成处理
				case 7:
					// Download result codes: 7 success, 8 failure.
					onDownLoadDone(0);
					break;
				case 8:
					onDownLoadDone(1);
					break;
				// 连接超时
				case 30:{
					// Connection timeout, posted by onTimerTask(30) on expiry.
					mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
					showDialogMessage(getString(R.string.str_connect_timeout));
					mFlagTimeOut = true;
					break;
				}
				// 播放视频超时
				case 29:{		
					// bisShowVideoPlayDialog keeps repeated timeouts from stacking dialogs; OK
					// reopens the login dialog only when auto-login is on.
					if(!bisShowVideoPlayDialog){  
						bisShowVideoPlayDialog = true;
						AlertDialog.Builder build = new AlertDialog.Builder(context);
						build.setCancelable(false);
						build.setTitle(getString(R.string.app_name));
						build.setMessage(R.string.str_connect_timeout);
						build.setPositiveButton(getString(R.string.btn_ok),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										bisShowVideoPlayDialog = false;
									
										SharedPrefsProperty.get();
										if(SharedPrefsProperty.isAutoLogin() == 1)
										{
											
											initLoginDialog();		
										}						
									}
								});
						build.create();
						build.show();	
					}
					break;
				}

				case Constant.CREATE_MONITOR_FAIL:{
					Log.i(TAG, "devtest1105 CREATE_MONITOR_FAIL");
					mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
					showDialogMessage(getString(R.string.str_creat_monitor_fail));
					
					break;
				}
				
				// Stops the half-started view before reporting the failure.
				case Constant.START_PLAY_FAIL:
				{	
						Log.i(TAG, "devtest1105 START_PLAY_FAIL");
						StopView(0);
						mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
						showDialogMessage(getString(R.string.str_play_bit_stream_fail));
						
						break;
				}
				// 连接成功，开始监视播放状态
				case Constant.MAINACTIVITY_INIT:
				{
						// A new monitor task is started on each init; ConnectTask uses
						// asyncTaskThread, so this has to be handled before a device is clicked.
						VedioPlayStateBean.init();
						asyncTaskThread = new AsyncTaskThread();
						// The monitor loop never ends, so it gets a pool thread: on the serial
						// executor it would hold back every later AsyncTask (ConnectTask).
						asyncTaskThread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
					break;
				// Shown once per setting of mIsVideoPlayBackUI, and only when timerCount is past
				// 30, as the 30-tick timer and onStopTimerTask both leave it.
				case Constant.VIDEO_PLAY_TIMEOUT:{
					if((timerCount > 30)&& mIsVideoPlayBackUI == true ){
						mIsVideoPlayBackUI = !mIsVideoPlayBackUI;
						AlertDialog.Builder build = new AlertDialog.Builder(context);
						build.setCancelable(false);
						build.setTitle(getString(R.string.app_name));
						build.setMessage(R.string.str_video_getdata_error);
						build.setPositiveButton(getString(R.string.btn_ok),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
									}
								});
						build.create();
						build.show();	
					}
					
					break;
				}

				case Constant.DOWNLOAD_RECORD_FAIL:{
					showDialogMessage(getString(R.string.download_record_fail));
					break;
				}
				case Constant.MSG_SHOW_INIT_PROGRESS:
					// A wait still open is closed before the new one replaces it.
					if (initDialogProgress != null) {
						initDialogProgress.dismiss();
					}
					initDialogProgress = new ProgressDialog(context);
					initDialogProgress.setTitle(getString(R.string.app_name));
					initDialogProgress.setMessage(getString(R.string.str_login_wait_des));
					initDialogProgress.setCancelable(false);
					initDialogProgress.show();
					break;
				// Closes whichever wait MSG_SHOW_INIT_PROGRESS or MSG_SHOW_DELETE_DEV_PROGRESS
				// opened last; both store it in initDialogProgress.
				case Constant.MSG_CLOSE_INIT_PROGRESS:
					initDialogProgress.dismiss();
					break;
				case Constant.MSG_CONNECT_START:
					txtFrameInfo.setVisibility(View.VISIBLE);
					txtFrameInfo.setText(getString(R.string.str_connect_start));
					break;
				case Constant.MSG_CONNECT_START_ERROR:
					txtFrameInfo.setVisibility(View.VISIBLE);
					txtFrameInfo.setText(getString(R.string.str_connect_start_error));
					break;
				case Constant.MSG_CONNECT_RTSP_START:
					txtFrameInfo.setVisibility(View.VISIBLE);
					txtFrameInfo.setText(getString(R.string.str_connect_rtsp_start));
					break;
				case Constant.MSG_CONNECT_RTSP_ERROR:
					txtFrameInfo.setVisibility(View.VISIBLE);
					txtFrameInfo.setText(getString(R.string.str_connect_rtsp_error));
					break;
				case Constant.MSG_CONNECT_JMQ_CREATE:
					txtFrameInfo.setVisibility(View.VISIBLE);
					txtFrameInfo.setText(getString(R.string.str_connect_jmq_create));
					break;
				case Constant.MSG_CONNECT_JMQ_CREATE_ERROR:
					txtFrameInfo.setVisibility(View.VISIBLE);
					txtFrameInfo.
					setText(getString(R.string.str_connect_jmq_create_error));
					break;
				// Text priority: decode failure, then too high a resolution, then too high a frame
				// rate, otherwise plain playing.
				case Constant.MSG_STATE_NORMAL:
					imgBg.setVisibility(View.GONE);
					txtFrameInfo.setVisibility(View.VISIBLE);
					if(GlobalData.isVidDecFail()){
						txtFrameInfo.setText(getString(R.string.str_connect_stream_vid_dec_fail));
					}else if(GlobalData.isVidRslnHigh()){
						txtFrameInfo.setText(getString(R.string.str_connect_stream_rsln_high));
					}else if( GlobalData.isVidRsln720PFrmtRtHigh() || GlobalData.isVidRslnD1FrmtRtHigh()){
						txtFrameInfo.setText(getString(R.string.err_high_frame_rate));
					}else{
						txtFrameInfo.setText(getString(R.string.str_connect_stream_play));
					}
					
					break;
				case Constant.MSG_CONNECT_STREAM_PLAY_ERROR:
					txtFrameInfo.setVisibility(View.VISIBLE);
					txtFrameInfo.setText(getString(R.string.str_connect_stream_play_error));
					break;

				case Constant.MSG_SHOW_DELETE_DEV_PROGRESS:{
					initDialogProgress = new ProgressDialog(context);
					initDialogProgress.setTitle(getString(R.string.app_name));
					initDialogProgress.setMessage(getString(R.string.str_delete_device));
					initDialogProgress.setCancelable(false);
					initDialogProgress.show();
					break;
				}
				// 实时视频超时
				case Constant.MSG_START_PLAY_TIMEOUT:{
					// Shows the not-in-service toast, then closes the play progress dialog.
					Toast.makeText(
							MainActivity.this,
							getString(R.string.str_device_not_in_service),
							Toast.LENGTH_LONG).show();
					mHandler.sendEmptyMessage(Constant.VIDEO_PLAY_PROGRESS_DIALOG_CLOSE);
					System.out.println("MSG_START_PLAY_TIMEOUT-str_device_not_in_service");
					break;
				}
					

				default:
					break;
			}
		}
	};


	/**
	 * On back key down while the connect progress is shown, nothing happens after a stream
	 * failure; otherwise the timer is cancelled, the cancel text shown, the dialog dismissed when
	 * logged in, and a cancel thread started. Returning false passes the key on to the dialog,
	 * which is not cancelable.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			 if (keyCode == KeyEvent.KEYCODE_BACK && (event.getAction() == KeyEvent.ACTION_DOWN)) { 
				 System.out.println("dev1120 click back key");
				 if(Utils.getIsPlayStrmFail()){
					 System.out.println("dev1121 start fail, can't close the progress");
				 }else{
					 if (mTimer != null) {
							mTimer.cancel();
					 }
					 
					 txtFrameInfo.setText(getString(R.string.str_connect_stream_play_cancel));
					 if((isLogin == true)&&(progressDialog!=null)){
						 progressDialog.dismiss();
						 progressDialog = null;
					 }
					 System.out.println("dev1120 begin cancle thread");
					 pgCancleThread();
					
				 }
			 }
			return false;
		}
	};


	/**
	 * Marks a cancel as running, ends and joins any previous cancel thread on the calling thread,
	 * then starts a new one.
	 */
	private void pgCancleThread(){
		System.out.println("dev1120 set thread flage begin1");
		bPgClThFinish = false;
		System.out.println("dev1120 set thread flage end1");
		if (progressCancleThread != null) {
			progressCancleThread.setRun(false);
			try {
				progressCancleThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		progressCancleThread = null;
		progressCancleThread = new ProgressCancleThread();		
        progressCancleThread.setRun(true);			
        progressCancleThread.start();
	}
	
	/**
	 * If a start was requested it flags the cancel, then either stops the current view or, when
	 * nothing plays yet, waits in 100 ms steps until a running StopView finishes or setRun(false)
	 * ends the wait. It always ends by setting bPgClThFinish, which re-allows clicks and menu
	 * dialogs.
	 */
	class ProgressCancleThread extends Thread{
		@Override
		public void run() {
			if(isRequestPlay){
				Log.i(TAG, "devtest1107 begin destroy the loading");
				isClickKeyBack = true;
				isPlayCanceled = true;
				bLstClick= false;

				if(boolPlayState){
					Log.i(TAG, "devtest1107 the stopview need to run");
					// Decoder and audio are stopped first; StopView then repeats the decoder stop,
					// finds no audio thread left and destroys the monitor.
					m_cSoftDec.SoftDecoderStop(cPlayPanel);
					MainActivity.stopAudio();
					StopView(0);

				}else{
					// 等待上一次停止播放完成
					while(!isStopFinish && bPgCancleRun){
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}

			}
			System.out.println("dev1120 set thread flage begin2");
			bPgClThFinish = true;
			System.out.println("dev1120 set thread flage end2");
		}
		
		public void setRun(boolean bFlag) {
			bPgCancleRun = bFlag;
		}
	}
	/**
	 * Runs StopView off the UI thread and clears mIsRealPlay so onResume does not restart the
	 * view; refused with a wait message while a cancel thread runs.
	 */
	class stopVideoThread extends Thread{

		@Override
		public void run() {
			Log.d(TAG, "stopVideoThread.run() : bPgClThFinish = "+bPgClThFinish);
			if (bPgClThFinish) {
				StopView(0);
				mIsRealPlay = false;
			}else{
				mHandler.sendEmptyMessage(Constant.PLEASE_WAIT_LAST_DEVICE_STOP_FINISH);
			}
		}	
	}
	
	/**
	 * Switches the live view to a clicked device off the UI thread; params[0] is the row index in
	 * arrayNvrLocalDeviceInfo.
	 */
	class ConnectTask extends AsyncTask<Integer, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Integer... params) {
			// With the frame snapshot back at 0, the offline count starts over for the new stream.
			asyncTaskThread.m_dwBkFrame = asyncTaskThread.m_dwBkPackage = 0;
			StopView(0);
			// Cleared only after the old view has stopped, so the monitor loop resumes reporting
			// states for the new stream.
			isHaveChgDevice = false;
			Log.d(TAG, "ConnectTask.doInBackground() : isPlayCanceled = "+isPlayCanceled);
			if(!isPlayCanceled){
				Log.i(TAG, "ConnectTask.doInBackground() : params[0] = " + params[0]);
				if (!StartView(params[0]))
				{
					Log.i(TAG, "ConnectTask.doInBackground() : StartView(params[0]) = false");
					mHandler.sendEmptyMessage(Constant.CREATE_MONITOR_FAIL);
				}	
				else{
					Log.i(TAG, "ConnectTask.doInBackground() : StartView(params[0]) = true");
					if(isPlayCanceled){
						Log.i(TAG, "devtest1231 onKeyDown ->lastPosition = params[0]; don't need to run");
						return null;
					}
					if(Utils.getIsPlayStrmFail()){
						Log.i(TAG, "devtest1231 play Fail->lastPosition = params[0]; don't need to run");
						return null;
					}
					// Recorded only for a start that was neither cancelled nor failed, so only
					// such a row counts as already playing.
					lastPosition = params[0];
				}

				// Also reached after CREATE_MONITOR_FAIL; it restarts the menu timer, loads the
				// channel's play info and hides the frame text.
				onHandlerTimerMenu();
				Utils.getPlayInfo(arrayNvrLocalDeviceInfo.get(params[0])
						.getG_tDevChnID(), params[0]);
				mHandler.sendEmptyMessage(Constant.FINAL_FRAMEINFO_VISIBILE);
			}
			
			return null;
		}
		@Override
		protected void onPostExecute(Void result){
			super.onPostExecute(result);
		}
		
	}
	
}
