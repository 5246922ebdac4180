/*
 * Routes each notification from the NVR SDK to the main activity, the playback helpers and shared
 * static flags; every notification arrives as a MsgItem in Message.obj. handleMessage reads the
 * message id, device id, error code and body, then forwards the work to MainActivity methods,
 * posts follow-up messages to mainActivity.mHandler, or sets flags on VedioPlayBackActivity and
 * Utils. Connection results go through OnNVRConnectNVR, which refreshes devices and starts
 * playback once progress reaches 100 and otherwise closes the progress dialog and shows an alert
 * through showLoginMsg. Play-state codes go through OnProcPlayState, which records them in
 * GlobalData and keeps a count of consecutive decode failures.
 */
package com.dallalix.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dallalix.entity.MsgItem;
import com.dallalix.nvr.GlobalData;
import com.dallalix.nvr.MainActivity;
import com.dallalix.nvr.NcComn;
import com.dallalix.nvr.R;
import com.dallalix.nvr.SdkFinal;
import com.dallalix.nvr.Utils;
import com.dallalix.nvr.VedioPlayBackActivity;
import com.dallalix.property.SharedPrefsProperty;
import com.dallalix.util.CDialogLogin;
import com.dallalix.util.CVedioPlayBack;
import com.dallalix.util.CVedioPlayBackDownLoad;
import com.dallalix.util.Constant;

public class MsgHandlerMessage extends Handler {

	static final String TAG = "[Nvr][MsgHandlerMessage]";
	/**
	 * Holds the last number decoded from a message body: connect progress, month calendar value or
	 * download value. Every case that uses it overwrites it, so it only ever holds the latest one.
	 */
	private int nData = 0;
	private Context context;
	private MainActivity mainActivity;

	boolean mboolTimer = false;

	/**
	 * Converts message body bytes into numbers for the cases that read a body.
	 */
	private NcComn SwitchValue = new NcComn();

	/**
	 * The context must be a MainActivity, because the cast throws ClassCastException otherwise.
	 * The same object supplies the strings, the dialogs and the activity callbacks.
	 */
	public MsgHandlerMessage(Context context) {
		this.context = context;
		mainActivity = (MainActivity) context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Every message posted to this handler must carry a MsgItem in obj. Any other object fails
		// the cast, and a null obj fails at GetId.
		MsgItem cTMsgItem = (MsgItem) msg.obj;
			
		int nMsgId = cTMsgItem.GetId();
		// Narrowing to byte keeps only the low 8 bits of the device id.
		byte nNvrId = (byte) cTMsgItem.GetNvrId();
		int nErrCode = cTMsgItem.GetErrCode();
		byte[] abyMsgBody = cTMsgItem.GetBody();
		
		System.out.println(cTMsgItem.ToString());

		switch (nMsgId) {
		case SdkFinal.NVR_MSG_CONNECTNVR:
		{
			System.out.println("SdkFinal.NVR_MSG_CONNECTNVR");
			// The body decodes to the connection progress passed on as dwCnctPrgrs, and only a
			// value of 100 with error code 0 completes the login.
			nData = (int) SwitchValue.Byte2Long(abyMsgBody);
			
			OnNVRConnectNVR(nNvrId, nErrCode, nData);
		}
		break;

		case SdkFinal.NVR_MSG_DVS_SEARCH_NTY:
		{
			System.out.println("SdkFinal.NVR_MSG_DVS_SEARCH_NTY");
			mainActivity.OnNvrSearchDevNtf(nNvrId);
		}
		break;
		
		case SdkFinal.NVR_MSG_PLAY_STATE:
		{
			// While the user is leaving through the back key, play-state notifications are dropped
			// so they do not touch the playback UI. This break only leaves the switch.
			if (mainActivity.isClickKeyBack) {
				break;
			}
			OnProcPlayState(nErrCode);
		}
		break;
			
		case SdkFinal.NVR_MSG_MONITOR_STATUS_NTY:
		{
			if (mainActivity.isClickKeyBack) {
				break;
			}
			System.out.println("SdkFinal.NVR_MSG_MONITOR_STATUS_NTY");
			System.out.println("play fail!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
			// The failure flag is set before START_PLAY_FAIL is posted, so the flag is already
			// true when the main handler processes that message.
			Utils.setIsPlayStrmFail(true);

			mainActivity.mHandler.sendEmptyMessage(Constant.START_PLAY_FAIL);
		}
		break;
		
		case SdkFinal.NVR_MSG_DVS_INFO_CHANGE_NTY:
		{
			System.out.println("NVR_MSG_DVS_INFO_CHANGE_NTY");
			// The refresh is skipped while a device list update is already running, so two updates
			// do not overlap.
			if (!Utils.isUpdatingDeviceLst) {
				mainActivity.UpdateDevChnList(nNvrId);
			}
		}
		break;
			
		case SdkFinal.NVR_MSG_DISCONNECTNVR:
		{
			System.out.println("SdkFinal.NVR_MSG_DISCONNECTNVR");
			// Sets the static disconnect flag read by the playback screen, then posts empty
			// message 0 to mainActivity.myHandler.
			VedioPlayBackActivity.isMsgDisconet = true;
			mainActivity.myHandler.sendEmptyMessage(0);
		}
		break;
			
		case SdkFinal.NVR_MSG_RECMONTHCAL:
		{
			// This case decodes the body with Byte22Long, not the Byte2Long used elsewhere.
			// Utils.trans turns the value into the dates array that backs the playback calendar
			// grid.
			nData = (int) SwitchValue.Byte22Long(cTMsgItem.GetBody());
			
			Log.i("KdcNvr", "NVR_MSG_RECMONTHCAL-nData:" + nData);

			mainActivity.arrayDateForVedioBack = Utils.trans(nData);
			
			// When monthCallType is 1 the initial progress dialog is left open here, but the grid
			// adapter is refreshed in both cases.
			if (Utils.monthCallType != 1) {
				mainActivity.mHandler.sendEmptyMessage(Constant.MSG_CLOSE_INIT_PROGRESS);
			}
			CVedioPlayBack.onGridViewSetAdapter();
		}
		break;
		
		case SdkFinal.NVR_MSG_QUERYRECORD:
		{
			System.out.println("NVR_MSG_QUERYRECORD");
			// dialogQueryCount counts record queries still waiting for a reply, and only the reply
			// that brings it to 0 acts. For example, with 3 queries the first two replies only
			// decrement it to 2 and 1. The third reply then reports its own error or loads the
			// items. Error codes on earlier replies are not checked.
			Utils.dialogQueryCount--;
			Log.d(TAG
					, "handleMessage(SdkFinal.NVR_MSG_QUERYRECORD) : Utils.dialogQueryCount = "
							+ Utils.dialogQueryCount);
			if (Utils.dialogQueryCount == 0) {
				if (nErrCode != 0) {
					Log.e(TAG, "NVR_MSG_QUERYRECORD error:" + nErrCode);
					mainActivity.mHandler.sendEmptyMessage(Constant.MSG_CLOSE_INIT_PROGRESS);
					mainActivity.showDialogMessage(context.getString(R.string.str_video_getdata_error));
					// Returning here has the same effect as break, because nothing follows the
					// switch.
					return;
				}
				CVedioPlayBack.onNvr_GetRecItem();
			}
		}
		break;
		
		case SdkFinal.NVR_MSG_PLAYERSTATECHANGED:
		{
			System.out.println("NVR_MSG_PLAYERSTATECHANGED");
			VedioPlayBackActivity.PrcsPlayerState();
		}
		break;
			
		case SdkFinal.NVR_MSG_RECDOWNLOAD_NTY:
		{
			nData = (int)SwitchValue.Byte2Long(abyMsgBody);
			Log.i("Main", "NVR_MSG_RECDOWNLOAD_NTY,nErrCode:"+nErrCode+", nData:"+nData);
			// Error code 11 reports 0 to the downloader and codes 9, 2, 3 and 15 report 1. Any
			// other code is only logged.
			if (nErrCode == 11) {
				CVedioPlayBackDownLoad.onMainActivityDownLoadDown(0);
			}
			// 下载时出现播放错误
			if (nErrCode == 9 || nErrCode == 2 || nErrCode == 3
					|| nErrCode == 15) {
				CVedioPlayBackDownLoad.onMainActivityDownLoadDown(1);
			}
		}
		break;
			
		// Alarm notifications and the stop-finish notification are only logged.
		case SdkFinal.NVR_WM_ALARM_ALL_NTY:
		{
			Log.i(TAG, "NVR_WM_ALARM_ALL_NTY");
		} 
		break;
		case SdkFinal.NVR_MSG_ALARM_QUERY_NTY:
		{
			Log.i(TAG, "NVR_MSG_ALARM_QUERY_NTY");
		} 
		break;
			
		case SdkFinal.NVR_MSG_STOP_FINISH:
		{
			System.out.println("stop result 1");
		}
		break;
		
		case SdkFinal.NVR_MSG_PLAY_VEDIO_FAIL:
		{
			System.out.println("play record fail!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
			// This only sets a static flag, and the playback activity reads it on its own
			// schedule.
			VedioPlayBackActivity.isPlayBackFail = true;
			
		}
		break;

		default:
		{
			// Unknown message ids are only printed.
			System.out.println("default");
		}
		break;
		}
	}

	/**
	 * First handles login-side state when a stored play index exists: it closes the login progress
	 * unless the device was changed, and marks the user as logged in. It then stores the code as
	 * the current play state and updates the decode-failure counter.
	 */
	public void OnProcPlayState(int nErrCode) {
		
		Log.i("Main", "NVR_MSG_PLAY_STATE,nErrCode:"+nErrCode);
		SharedPrefsProperty.get();
		// A negative stored index means no channel is set to play, so the progress and login flags
		// are left alone.
		if (SharedPrefsProperty.getmNowPlayIndex() >= 0) {
			System.out.println("dbgtest1105 MsgHdl->isHaveChgDevice is:"
					+ mainActivity.isHaveChgDevice);
			if (!mainActivity.isHaveChgDevice) {
				Log.i(TAG, "dbgtest1105 this OnProcPlayState is valid!");
				mainActivity.isRequestPlay = false;
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
			}
			
			MainActivity.isLogin = true;
		}
		// The raw code is stored before the switch, so every code, including unknown ones, becomes
		// the current play state.
		GlobalData.setM_nPlayState(nErrCode);
		
		switch (nErrCode) {
		case SdkFinal.NVR_NTY_VID_DEC_SUCC:
		{
			// 该消息表示播放成功
			GlobalData.setM_nDecFailTimes(0);
			Log.i("Main", "NVR_MSG_PLAY_STATE, NVR_NTY_VID_DEC_SUCC");
		}
		break;
		case SdkFinal.NVR_NTY_VID_RSLN_CHANGE:
		{
			GlobalData.setM_nDecFailTimes(0);
			Log.i("Main", "NVR_MSG_PLAY_STATE, NVR_NTY_VID_RSLN_CHANGE");
		}
		break;
		case SdkFinal.NVR_ERR_VIDEODECORDFAIL:
		{
			// Decode failures add one, while a successful decode or a resolution change resets the
			// count to 0. The count therefore holds consecutive failures: fail, fail, success
			// gives 1, 2, 0.
			GlobalData.setM_nDecFailTimes(GlobalData.getM_nDecFailTimes() + 1);
			Log.i("Main", "NVR_MSG_PLAY_STATE, NVR_ERR_VIDEODECORDFAIL");
		}
		break;
		case SdkFinal.NVR_ERR_VID_RSLN_HIGH:
		{
			Log.i("Main", "NVR_MSG_PLAY_STATE, NVR_ERR_VID_RSLN_HIGH");
		}
		break;
		case SdkFinal.NVR_ERR_D1_FRAME_RATE_HIGH:
		{
			System.out.println("receive NVR_ERR_D1_FRAME_RATE_HIGH!!!!!!!!!!!!!!!!!!!!!!");
		}
		break;
		case SdkFinal.NVR_ERR_720P_FRAME_RATE_HIGH:
		{
			System.out.println("receive NVR_ERR_720P_FRAME_RATE_HIGH!!!!!!!!!!!!!!!!!!!!!!");
		}
		break;
		default:
		{
			Log.e("Main", "NVR_MSG_PLAY_STATE,nErrCode:" + nErrCode);
		}
		break;
		

		}
	}

	/**
	 * OnNVRConnectNVR: 处理登录/异常登录/注销消息 <br/>
	 * 
	 * @param nNvrId
	 * @param wErrCode
	 * @param dwCnctPrgrs
	 * @return
	 */
	public long OnNVRConnectNVR(byte nNvrId, int wErrCode, int dwCnctPrgrs) {
		// 联接状态定时器
		
		mboolTimer = false;
		// Error code 0 can arrive several times with rising progress, and only the report with
		// progress 100 refreshes devices, auto-plays and closes the login dialog.
		if (wErrCode == 0)// 登录成功!
		{
			System.out.println("[JNcSdk:OnNVRConnectNVR]-Connecting rate:"
					+ String.valueOf(dwCnctPrgrs));
			if (dwCnctPrgrs == 100) {
				mainActivity.UpdateDevChnList(nNvrId);
				mainActivity.onAutoPlayVedio();
				MainActivity.isLogin = true;
				SharedPrefsProperty.get();
				// With no stored play index only the progress dialog is closed. Otherwise any
				// running timer task is stopped before the video timeout task is started, so that
				// replaying the stored device is watched by a fresh timeout.
				if (SharedPrefsProperty.getmNowPlayIndex() < 0) {
					mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				} else {
					// 登录成功后，如果需要重发正在播放的设备，启动相关的定时器
					mainActivity.onStopTimerTask();
					mainActivity.startVedioTimeoutTask();
				}
				// mIsClick is reset before the dialog closes, so the login button is clickable
				// again the next time the dialog opens.
				if (null != mainActivity.dialogLogin) {
					CDialogLogin.mIsClick = false;
					mainActivity.dialogLogin.onCloseDialog();
				}
			}
		} else {
			MainActivity.isLogin = false;
			Log.i(TAG, "OnNVRConnectNVRF-wErrCode:" + wErrCode);
			// Every error branch closes the progress dialog first and then shows an alert with the
			// matching string. Codes 14 and 13 are matched as literals and the rest as SdkFinal
			// constants. Unlisted codes fall through to the generic login_net_error text.
			switch (wErrCode) {
			case 14: {
				Log.i("str_connect_net_error", context.getString(R.string.str_connect_net_error));
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_connect_net_error));
			}
			break;
			case SdkFinal.NVR_ERR_ERRORUSERORPWD: {
				Log.i("str_connect_login_username_error", context.getString(R.string.str_connect_login_username_error));
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_connect_login_username_error));
			}
			break;
			case 13: {
				Log.i("str_connect_login_count_error", context.getString(R.string.str_connect_login_count_error));
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_connect_login_count_error));
			}
			break;
			case SdkFinal.NVR_ERR_NOTSUPPORT_VERSION: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_connect_nvr_version_is_not_support));
			}
			break;
			case SdkFinal.NVR_ERR_USER_NO_PRIORITY: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_err_user_no_priority));
			}
			break;
			case SdkFinal.NVR_ERR_USER_ALLOC_USERID_FAILED: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_err_user_alloc_userid_failed));
			}
			break;
			case SdkFinal.NVR_ERR_USER_HAS_EXISTED: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_err_user_has_existed));
			}
			break;
			case SdkFinal.NVR_ERR_USER_DB_EXCEPTIOIN: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_err_user_db_exception));
			}
			break;
			case SdkFinal.NVR_ERR_USER_PWD_ERR: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_err_user_pwd_err));
			}
			break;
			case SdkFinal.NVR_ERR_USER_LOGIN_PSW: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_err_user_login_psw));
			}
			break;
			case SdkFinal.NVR_ERR_USER_LOGIN_PSW3: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_err_user_login_psw3));
			}
			break;
			case SdkFinal.NVR_ERR_USER_LOGIN_IPRESTRICT: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_err_user_login_iprestrict));
			}
			break;
			case SdkFinal.NVR_ERR_USER_ISSTOPED: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_err_user_isstoped));
			}
			break;
			case SdkFinal.NVR_ERR_USER_ADMIN: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_err_user_admin));
			}
			break;
			case SdkFinal.NVR_ERR_USER_GET_USERLIST_ERROR: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_err_user_get_userlist_error));
			}
			break;
			case SdkFinal.NVR_ERR_USER_OTHER_EXCEPTION: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_err_user_other_exception));
			}
			break;
			case SdkFinal.NVR_ERR_USER_IS_DELETED: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_err_user_is_deleted));
			}
			break;
			case SdkFinal.NVR_ERR_USER_IS_STOPED: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_err_user_is_stoped));
			}
			break;
			case SdkFinal.NVR_ERR_USER_ISNOT_EXISTED: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_err_user_isnot_existed));
			}
			break;
			case SdkFinal.NVR_ERR_SET_VIDOUT_ERROR: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_err_set_vidout_error));
			}
			break;
			case SdkFinal.NVR_ERR_SAVE_CUTLINE_ERROR: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_err_save_cutline_error));
			}
			break;
			case SdkFinal.NVR_ERR_GET_CUTLINE_ERROR: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_err_get_cutline_error));
			}
			break;
			case SdkFinal.NVR_ERR_NC_CONNECT_TOO_EARLY: {
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.str_err_nc_connect_too_early));
			}
			break;
			default: {
				Log.i("default_connect_msg", context.getString(R.string.login_net_error));
				mainActivity.mHandler.sendEmptyMessage(Constant.LOGIN_CLOSE_PROGRESSDialog);
				showLoginMsg(context.getString(R.string.login_net_error));
			}
			break;
			}
		}
		// The same constant is returned on every path, and handleMessage ignores it.
		return 1254L;
	} // end_of_on_nvr_connectnvr_callback

	/**
	 * showLoginMsg:展示登录信息. <br/>
	 * 
	 * @param msg
	 */
	private void showLoginMsg(String msg) {
		// The alert is titled with the app name. Its OK button always re-enables the login
		// dialog's OK button and clears mIsClick. When mAutoLogin is 1 it first rebuilds the login
		// dialog through initLoginDialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(msg);
		builder.setTitle(context.getString(R.string.app_name));
		builder.setPositiveButton(
				context.getString(R.string.btn_ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						SharedPrefsProperty.get();
						if (SharedPrefsProperty.mAutoLogin == 1) {
							mainActivity.initLoginDialog();
							CDialogLogin.btnOk.setEnabled(true);
						} else {
							CDialogLogin.btnOk.setEnabled(true);
						}
						CDialogLogin.mIsClick = false;
					}
				});
		// The result of create() is discarded; Builder.show() creates and shows its own dialog.
		builder.create();
		builder.show();
	}
}
