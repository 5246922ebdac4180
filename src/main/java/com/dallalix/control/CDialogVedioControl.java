/*
 * Shows a dialog listing the NVR channels flagged for record display and sets their recording
 * modes through NcSdk, running each native call on a worker thread guarded by a 30-second timer.
 * The constructor starts the load at once. The worker fills the shared static channel list, then
 * posts to mHandler, which builds the dialog. The set and all-channels buttons start new workers
 * that write modes and post a dismiss message. The timer instead posts a timeout message and marks
 * the worker so it skips its result message; one instance is kept in a static field through init
 * and get.
 */
package com.dallalix.control;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dallalix.adapter.VedioSetItemAdapter;
import com.dallalix.nvr.CNativeNvrDevInfo;
import com.dallalix.nvr.MainActivity;
import com.dallalix.nvr.NcSdk;
import com.dallalix.nvr.R;
import com.dallalix.nvr.Utils;
import com.dallalix.uiinterface.DialogInterface;
import com.dallalix.util.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CDialogVedioControl implements DialogInterface {
	Dialog dialogVedioControl;
	LinearLayout vediosetxml;
	VedioSetItemAdapter vedioSetItemAdapter;
	ListView lstvedioset_device;
	Button btnVedioSet_all,btnVedioSet_ok,btnVedioSet_cancel;
	Context context;
	MainActivity mainActivity;
	CNativeNvrDevInfo devinfo;
	/**
	 * Public static, so every instance and outside code share one list; the constructor replaces
	 * it, and the adapter, the set path and the all-channels path all index into it.
	 */
	public static List<CNativeNvrDevInfo> arrayDeviceInfo;
	/**
	 * Holds one byte per channel in arrayDeviceInfo, in the same order; it is created all zero
	 * when the list is filled, and updateRecordSettings sends only channels whose current state
	 * differs from their byte.
	 */
	public static byte[] tmpbyteDeviceInfo;
	/**
	 * Set by init and returned by get, so get returns null until init has been called.
	 */
	static CDialogVedioControl  vedioControl; 
	private final int MSG_INIT_VIEW = 1;
	private final int MSG_DISMISS_SELF = 2;
	private final int MSG_TIMEOUT = 3;
	/**
	 * Both are replaced on each startControlThread call, so they refer only to the latest
	 * operation; the timeout task reads the worker through this field.
	 */
	private Timer timer;
	private VideoControllThread videoControllThread;
	
	/**
	 * True while a set or all-channels worker is running and cleared on dismiss or timeout, so a
	 * second click cannot start an overlapping worker.
	 */
	private boolean isShowProgress = false;
	
	
	//构造函数
	public CDialogVedioControl(Context context) {
		this.context = context;
		this.mainActivity = (MainActivity) context;
		// A new empty list each time, so initRecordDeviceInfo's appends fill it once instead of
		// adding to an earlier load.
		arrayDeviceInfo = new ArrayList<CNativeNvrDevInfo>();
		
		// Loading begins during construction; the dialog itself appears only when the worker posts
		// MSG_INIT_VIEW.
		startControlThread(VideoControllThread.OPERATION_TYPE_INIT);
	}

	public static void init(Context context){
		vedioControl = new CDialogVedioControl(context);
	}
	
	public static CDialogVedioControl get(){
		return vedioControl;
	}
	
	/**
	 * Called from the handler once loading has finished, since the adapter is built over
	 * arrayDeviceInfo at this point.
	 */
	@Override
	public void initView() {
		dialogVedioControl = new Dialog(context);
		
		WindowManager.LayoutParams lp =  dialogVedioControl.getWindow().getAttributes();  
		lp.alpha = 1.0f;   
		dialogVedioControl.getWindow().setAttributes(lp); 
		dialogVedioControl.setContentView(R.layout.vediosetxml);
		lstvedioset_device = (ListView) dialogVedioControl.findViewById(R.id.lstvedioset_device);
		initViewElement();
		initListener();
		
		vedioSetItemAdapter = new VedioSetItemAdapter(this.context,arrayDeviceInfo);
		lstvedioset_device.setAdapter(vedioSetItemAdapter);
		dialogVedioControl.setTitle(context.getString(R.string.str_vedio_control_title));
		// Back presses do not close it, so it closes only through the cancel button or a dismiss
		// message, both of which re-enable the menu button.
		dialogVedioControl.setCancelable(false);
		dialogVedioControl.show();
		System.gc();  
	}

	// ======================================初始化布局元素==============
	private void initViewElement() {
		btnVedioSet_all = (Button) dialogVedioControl.findViewById(R.id.btnVedioSet_all);
		btnVedioSet_ok = (Button) dialogVedioControl.findViewById(R.id.btnVedioSet_ok);
		btnVedioSet_cancel = (Button) dialogVedioControl.findViewById(R.id.btnVedioSet_cancel);
	}

	// ======================================按钮事件====================
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			MainActivity.bIsClick = true;
			MainActivity.bIsShow = false;
			mainActivity.onHandlerTimerMenu();
			switch (v.getId()) {
			case R.id.btnVedioSet_all://所有通道
				// The flag is set here on the UI thread before the worker starts and cleared only
				// by the handler.
				if(!isShowProgress){
					isShowProgress = true;  //子线程开启
					startControlThread(VideoControllThread.OPERATION_TYPE_APPLY_ALL);
				}
				
				break;
			case R.id.btnVedioSet_ok://设置
				if(!isShowProgress){
					isShowProgress = true;  //子线程开启
					startControlThread(VideoControllThread.OPERATION_TYPE_SET);
				}
				
				break;
			case R.id.btnVedioSet_cancel:
				// Cancel closes the dialog directly and does not stop a running worker.
				mainActivity.btnVedioControl.setEnabled(true);
				dialogVedioControl.dismiss();
				dialogVedioControl = null;
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void initListener() {
		btnVedioSet_all.setOnClickListener(onClickListener);
		btnVedioSet_ok.setOnClickListener(onClickListener);
		btnVedioSet_cancel.setOnClickListener(onClickListener);

	}

	//线程间传递消息
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_INIT_VIEW:
				// Cancelling stops the pending 30-second task, so a finished load is not followed
				// by a timeout toast.
				if(timer != null){
					timer.cancel();
				}
				
				mainActivity.mHandler.sendEmptyMessage(Constant.MSG_CLOSE_INIT_PROGRESS);
				initView();
				break;
			case MSG_DISMISS_SELF:
				mainActivity.btnVedioControl.setEnabled(true);
				if(timer != null){
					timer.cancel();
				}
				isShowProgress = false;//子线程取消
				mainActivity.mHandler.sendEmptyMessage(Constant.MSG_CLOSE_INIT_PROGRESS);
				// Cancel may have dropped the dialog while the worker ran
				if (dialogVedioControl != null) {
					dialogVedioControl.dismiss();
					dialogVedioControl = null;
				}
				break;
			case MSG_TIMEOUT:
				Toast.makeText(mainActivity, mainActivity.getString(R.string.str_get_data_timeout), Toast.LENGTH_LONG).show();
				// Cancelling the fired timer ends its thread before a retry makes a new one
				if(timer != null){
					timer.cancel();
				}
				
				isShowProgress = false;
				mainActivity.btnVedioControl.setEnabled(true);
				mainActivity.mHandler.sendEmptyMessage(Constant.MSG_CLOSE_INIT_PROGRESS);
				
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 从native中获取录像信息
	 */
	private void initRecordDeviceInfo() {
		// Runs on the worker and calls NVR_GetNVRCfgNet30 into MainActivity.g_Net30Param, then
		// copies the local channels whose isM_bRecDspl is true. For example, three entries flagged
		// true, false, true give a list of the first and third and two zero bytes in
		// tmpbyteDeviceInfo.
		Log.i("devtag", "initialize device info");
		mainActivity.mHandler.sendEmptyMessage(Constant.MSG_SHOW_INIT_PROGRESS);
		NcSdk.NVR_GetNVRCfgNet30(Utils.getNvrId(), MainActivity.g_Net30Param);
		for (int i = 0; i < MainActivity.arrayNvrLocalDeviceInfo.size(); i++) {
			if (MainActivity.arrayNvrLocalDeviceInfo.get(i).isM_bRecDspl()) {
				arrayDeviceInfo
						.add(MainActivity.arrayNvrLocalDeviceInfo.get(i));
			}
		}
		tmpbyteDeviceInfo = new byte[arrayDeviceInfo.size()];
	}

	/**
	 * 在“所有通道”按钮点击事件中调用函数，实现录像设置全局化.
	 */
	private void applyToAllDevices() {
		Log.i("devtag", "update settings");
		mainActivity.mHandler.sendEmptyMessage(Constant.MSG_SHOW_INIT_PROGRESS);

		// 将所有的设备的录像方式改为当前所选的录像方式
		if (Constant.LASTVEDIOSTATE >= 0) {
			for (int i = 0; i < arrayDeviceInfo.size(); i++) {
				NcSdk.NVR_SetChnRecMode(Utils.getNvrId(),
						arrayDeviceInfo.get(i).getG_tDevChnID(),
						Constant.LASTVEDIOSTATE);
			}
		}
	}
	
	/**
	 * 发送录像设置的消息
	 */
	private void updateRecordSettings(){
		Log.i("devtag", "apply to all divices");
		mainActivity.mHandler.sendEmptyMessage(Constant.MSG_SHOW_INIT_PROGRESS);
		if(arrayDeviceInfo != null){
			for(int i = 0; i < arrayDeviceInfo.size(); i++){
				Log.i("TAG",(byte)arrayDeviceInfo.get(i).getVedioRecordState()+"");
				// The list and tmpbyteDeviceInfo are indexed by the same position, so both must
				// come from the same load. For example, states 0 and 2 against bytes 0 and 0 send
				// only the second channel's mode.
				if(tmpbyteDeviceInfo[i] != arrayDeviceInfo.get(i).getVedioRecordState()){
					NcSdk.NVR_SetChnRecMode(Utils.getNvrId(), arrayDeviceInfo.get(i).getG_tDevChnID(),(byte)arrayDeviceInfo.get(i).getVedioRecordState());
				}
			}
		}
	}
	
	/**
	 * 录像设置处理子线程
	 */
	class VideoControllThread extends Thread{
		//录像设置的操作类型，用于区别当前操作用途
		public static final int OPERATION_TYPE_INIT = 1;
		public static final int OPERATION_TYPE_SET = 2;
		public static final int OPERATION_TYPE_APPLY_ALL = 3;
		private int operationType;
		/**
		 * Written by the timer thread and read by the worker, hence the synchronized accessors.
		 */
		private boolean isTimeout = false;
		
		public void run() {
			switch (operationType) {
			case OPERATION_TYPE_INIT:
				initRecordDeviceInfo();
				// Skipped after a timeout, so a late load does not open the dialog.
				if(!getIsTimeout()){
					mHandler.sendEmptyMessage(MSG_INIT_VIEW);
				}
				break;
			case OPERATION_TYPE_SET:
				updateRecordSettings();
				if(!getIsTimeout()){
					mHandler.sendEmptyMessage(MSG_DISMISS_SELF);
				}
				break;
			case OPERATION_TYPE_APPLY_ALL:
				applyToAllDevices();
				if(!getIsTimeout()){
					mHandler.sendEmptyMessage(MSG_DISMISS_SELF);
				}
				break;
			default:
				break;
			}
		}
		
		/**
		 * 设置具体的操作类型
		 */
		public void setOperaionType(int operationType){
			this.operationType = operationType;
		}
		
		/**
		 * 设置超时标志
		 */
		public synchronized void setIsTimeout(boolean isTimeout){
			this.isTimeout = isTimeout;
		}
		
		/**
		 * 返回当前是否存在超时
		 */
		public synchronized boolean getIsTimeout(){
			return this.isTimeout;
		}
	}
	
	/**
	 * 线程的具体实现方法
	 * @param operationType 录像设置的操作类型，用于区别当前操作用途
	 */
	private void startControlThread(int operationType){
		videoControllThread = new VideoControllThread();
		videoControllThread.setOperaionType(operationType);
		timer = new Timer();
		// Fires once after 30000 ms, posting MSG_TIMEOUT and marking the current worker timed out
		// so it skips its result message.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(MSG_TIMEOUT);
				videoControllThread.setIsTimeout(true);
			}
		}, 30000);
		// Started after the timer is scheduled, so the timeout covers the whole run.
		videoControllThread.start();
	}
	
}
