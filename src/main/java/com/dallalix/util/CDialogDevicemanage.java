/*
 * Builds and drives a device-management dialog whose ViewFlipper holds two pages: the local device
 * list and the search results. init must run before get returns an instance. initView must run
 * before any listener fires, because it inflates the layouts, fills the static list and adapter
 * fields and wires the buttons. Search and delete run on a DeviceManageThread while a 30 s Timer
 * waits. isShowProgress blocks a second start until results arrive, the delete completion is
 * handled, or the timeout fires.
 */
package com.dallalix.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.dallalix.adapter.DeviceManageResultAdapter;
import com.dallalix.adapter.DeviceSearchResultAdapter;
import com.dallalix.nvr.CNativeNvrDevInfo;
import com.dallalix.nvr.MainActivity;
import com.dallalix.nvr.NcSdk;
import com.dallalix.nvr.R;
import com.dallalix.nvr.Utils;
import com.dallalix.uiinterface.DialogInterface;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CDialogDevicemanage implements DialogInterface {

	private static final String TAG = "[Nvr][CDialogDevicemanage]";
	
	/**
	 * Static so that the static adapter setup and the row listeners can reach the lists;
	 * initViewElements replaces them each time it runs.
	 */
	public static ListView lstDeviceSearchResult;
	
	public static ListView lstLocalDevicelist;

	/**
	 * Static and overwritten by every constructor call, so the static methods use the most
	 * recently constructed instance's context and activity.
	 */
	static Context context;

	static MainActivity mainActivity;

	// 设备管理
	Dialog dialog_deviceManagerSearch;
	LinearLayout layout_device_search;
	LinearLayout layout_device_manage;
	static ViewFlipper contentViewFlipper;
	Button btnDeviceManageClose;
	Button btnsearch_Add;
	Button btnSearch_delete;
	Button btndevice_search_return;
	Button btndevice_search_SearchAgain;
    Button btndevice_search_AddDevice;
   
    /**
     * Codes handled by devManageMsgHander: DelDvc reports completion and failure, and TimeoutTask
     * reports MSG_TIMEOUT.
     */
    private final int MSG_BEGIN = 0;
    private final int MSG_TIMEOUT = 1;
    private final int MSG_DELETE_DEVICE_COMPLETED = 2;
    private final int MSG_DELETE_DEVICE_FAILED = 3;
    
    private TimerTask timeoutTask;
	private Timer timer;
	/**
	 * Set before a search or delete starts, and cleared by onDeviceSearchListAdapter, TimeoutTask,
	 * an empty delete selection or the delete completion message.
	 */
	private boolean isShowProgress = false;
	
	public static DeviceManageResultAdapter manageResultAdapter;
	public static DeviceSearchResultAdapter searchResultAdapter;
	
	private static CDialogDevicemanage devicemanager = null;
	
	/**
	 * Returns null until init has been called.
	 */
	public static CDialogDevicemanage get() {
		return devicemanager ;
	}
	
	public static void init(Context cx) {
		devicemanager = new CDialogDevicemanage(cx);
	}
	
	public CDialogDevicemanage(Context ct) {
		// Throws ClassCastException unless the context is a MainActivity.
		mainActivity = (MainActivity)ct;
		context = ct;
	}
	

	public void initView() {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// deviceType 0 selects the plain layouts, and any other value selects the mobile ones.
		if (Utils.deviceType == 0) {
			layout_device_manage = (LinearLayout) layoutInflater.inflate(
					R.layout.device_manage, null);
			layout_device_search = (LinearLayout) layoutInflater.inflate(
					R.layout.device_search, null);
		} else {
			layout_device_manage = (LinearLayout) layoutInflater.inflate(
					R.layout.device_manage_mobile, null);
			layout_device_search = (LinearLayout) layoutInflater.inflate(
					R.layout.device_search_mobile, null);
		}

		dialog_deviceManagerSearch = new Dialog(context);

		WindowManager.LayoutParams lp = dialog_deviceManagerSearch.getWindow()
				.getAttributes();

		dialog_deviceManagerSearch.getWindow().setAttributes(lp);

		lp.alpha = 1.0f;

		initViewElements();
		dialog_deviceManagerSearch.setTitle(context
				.getString(R.string.str_device_manage));
		dialog_deviceManagerSearch.setCancelable(false);
		// With setCancelable(false) the back key does not close the dialog; only the close button
		// dismisses it.
		dialog_deviceManagerSearch.show();
		System.gc();

	}

	public void initViewElements() {
		if (Utils.deviceType == 0) {
			dialog_deviceManagerSearch.setContentView(R.layout.device);
		} else {
			dialog_deviceManagerSearch.setContentView(R.layout.devicemobile);
		}

		contentViewFlipper = (ViewFlipper) dialog_deviceManagerSearch
				.findViewById(R.id.contentViewFlipper);
		// The manage page becomes child 0. The search page is added after the listeners are wired
		// and becomes child 1; the add and return buttons switch between these indexes.
		contentViewFlipper.addView(layout_device_manage);

		// 设备管理界面信息
		btnDeviceManageClose = (Button) layout_device_manage
				.findViewById(R.id.btnDeviceManageClose);
		btnsearch_Add = (Button) layout_device_manage
				.findViewById(R.id.btnsearch_Add);
		btnSearch_delete = (Button) layout_device_manage
				.findViewById(R.id.btnSearch_delete);
		// Found through the dialog rather than the inflated page, which works because the page is
		// already attached inside the dialog's flipper.
		lstLocalDevicelist = (ListView) dialog_deviceManagerSearch
				.findViewById(R.id.lstDevicelist);
		lstLocalDevicelist.setCacheColorHint(Color.parseColor("#00000000"));
		onDeviceLocalListAdapter();

		// 设备搜索界面信息
		btndevice_search_return = (Button) layout_device_search
				.findViewById(R.id.btndevice_search_return);
		btndevice_search_SearchAgain = (Button) layout_device_search
				.findViewById(R.id.btndevice_search_SearchAgain);
		lstDeviceSearchResult = (ListView) layout_device_search
				.findViewById(R.id.lstDeviceSearchResult);
		lstDeviceSearchResult.setCacheColorHint(Color.parseColor("#00000000"));
		btndevice_search_AddDevice = (Button) layout_device_search
				.findViewById(R.id.btndevice_search_AddDevice);

		initListener();
		contentViewFlipper.addView(layout_device_search);
		contentViewFlipper.setDisplayedChild(0);

	}

	// 设备管理，设备搜索
	public void initListener() {
		// 按钮监听事件--设备管理
		btnDeviceManageClose.setOnClickListener(listener_Layout_Device_Manage);
		btnsearch_Add.setOnClickListener(listener_Layout_Device_Manage);
		btnSearch_delete.setOnClickListener(listener_Layout_Device_Manage);

		// 按钮监听事件--设备搜索
		btndevice_search_return.setOnClickListener(listener_Layout_Device_Search);
		btndevice_search_SearchAgain.setOnClickListener(listener_Layout_Device_Search);
		btndevice_search_AddDevice.setOnClickListener(listener_Layout_Device_Search);

		lstDeviceSearchResult
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Tapping a row flips its checkbox and then asks the adapter to refresh
						// its rows.
						TableLayout ll = (TableLayout) view;
						CheckBox cb = (CheckBox) ll.findViewById(R.id.checkBox);
						cb.setChecked(!cb.isChecked());
						searchResultAdapter.notifyDataSetChanged();

					}
				});
		lstLocalDevicelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				RelativeLayout ll = (RelativeLayout) view;
				CheckBox cb = (CheckBox) ll.findViewById(R.id.checkBox);
				cb.setChecked(!cb.isChecked());
				manageResultAdapter.notifyDataSetChanged();
			}
		});

	}
	
	/**
	 * Rebinds the local list to a new adapter over MainActivity.arrayNvrLocalDeviceInfo, so
	 * lstLocalDevicelist must already be set by initViewElements.
	 */
	public static void onDeviceLocalListAdapter() {
		manageResultAdapter = new DeviceManageResultAdapter(context,
				MainActivity.arrayNvrLocalDeviceInfo);  
		lstLocalDevicelist.setAdapter(manageResultAdapter);
	}
	

	/**
	 * Runs once search results are ready. It cancels the pending timeout so that it cannot fire
	 * after success, shows the results, closes the progress indicator and allows another search or
	 * delete.
	 */
	public void onDeviceSearchListAdapter() {
		if (timer != null) {
			timer.cancel();
		}
		
		searchResultAdapter = new DeviceSearchResultAdapter(context,
				MainActivity.arrayNvrSearchInfo);
		lstDeviceSearchResult.setAdapter(searchResultAdapter);
		mainActivity.mHandler.sendEmptyMessage(Constant.MSG_CLOSE_INIT_PROGRESS);
		isShowProgress = false;
	}
	
	/**
	 * Runs on the Timer thread. UI work is posted to the handlers, and the flags are released so
	 * the user can retry. The Timer is cancelled so that its thread ends.
	 */
	class TimeoutTask extends TimerTask {
		public void run() {
			timer.cancel();
			mainActivity.mHandler.sendEmptyMessage(Constant.MSG_CLOSE_INIT_PROGRESS);
			devManageMsgHander.sendEmptyMessage(MSG_TIMEOUT);
			Utils.isUpdatingDeviceLst = false;
			isShowProgress = false;
		}
	}
	
	/**
	 * Runs the single operation picked by the constructor argument; THREAD_TYPE_ADD_DEVICE and any
	 * other value reach the default case and do nothing.
	 */
	private class DeviceManageThread extends Thread
	{
		public static final int THREAD_TYPE_DELETE_DEVICE = 1;
		public static final int THREAD_TYPE_ADD_DEVICE = 2;
		public static final int THREAD_TYPE_SEARCH_DEVICE = 3;
		
		private static final int THREAD_TYPE_BEGIN = 0;
		
		private int threadType = THREAD_TYPE_BEGIN;
		
		public DeviceManageThread(int type)
		{
			threadType = type;
		}
		
		public void run()
		{
			switch (threadType)
			{
			case THREAD_TYPE_DELETE_DEVICE:
				DelDvc();
				// Completion is sent after a failure too, so the handler always restores the
				// button and progress state; DelDvc has already queued any failure message by
				// then.
				devManageMsgHander.sendEmptyMessage(MSG_DELETE_DEVICE_COMPLETED);
				break;
			case THREAD_TYPE_SEARCH_DEVICE:
				// The search itself runs in MainActivity; this thread only moves it off the
				// caller's thread.
				mainActivity.onNvrSearchDevice();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 验证delete是否成功
	 */
	private boolean deleteDeviceSuccess = true;
	/**
	 * Adds each checked search result through Utils.addDevice, clears its check mark and stops at
	 * the first nonzero return code. Example: with A and B checked and A failing, A loses its mark
	 * and is not added, B keeps its mark, and an error dialog is shown.
	 */
	public static void AddDevice() {
		int returnCode = -1;
		if (MainActivity.arrayNvrSearchInfo != null) {
			for (int i = 0; i < MainActivity.arrayNvrSearchInfo.size(); i++) {
				if (MainActivity.arrayNvrSearchInfo.get(i).isBoolisCheck()) {
					returnCode = Utils.addDevice(MainActivity.arrayNvrSearchInfo.get(i));
					MainActivity.arrayNvrSearchInfo.get(i).setBoolisCheck(false);
					if (returnCode == 0) {
						MainActivity.arrayNvrLocalDeviceInfo
								.add(MainActivity.arrayNvrSearchInfo.get(i));
					} else {
						break;
					}
				}
			}
			
			// returnCode holds the last call's result, so a nonzero value means the loop broke on
			// a failure.
			if (returnCode != 0) {
				showErrMessage(returnCode);
			}
						
			if (MainActivity.arrayNvrSearchInfo != null) {
				searchResultAdapter.notifyDataSetInvalidated();
			}
			manageResultAdapter.notifyDataSetChanged();
			
		}
		
	}
	
	/**
	 * Runs on a DeviceManageThread and keeps Utils.isUpdatingDeviceLst true while it works. It
	 * deletes checked devices through NcSdk.NVR_DeleteDevice and stops at the first nonzero code;
	 * the devices deleted before that stay deleted.
	 */
	public void DelDvc() {
		int errCode = 0;
		
		Utils.isUpdatingDeviceLst = true;
		// Walks backwards so a removal does not shift entries that have not been visited yet. It
		// keeps the list it started on, as a reload (6225) puts a new one without check marks.
		List<CNativeNvrDevInfo> devices = MainActivity.arrayNvrLocalDeviceInfo;
		for (int i = (devices.size() - 1); i >= 0; i--) {
			if (devices.get(i).isBoolisCheck()) {
				byte devID = devices.get(i).getByDevID();
				errCode = NcSdk.NVR_DeleteDevice(Utils.getNvrId(), devID);
				if (errCode == 0) {
					// The list backs the shown adapter, so it changes on the UI thread, with its notice.
					final CNativeNvrDevInfo dev = devices.get(i);
					devManageMsgHander.post(new Runnable() {
						public void run() {
							MainActivity.arrayNvrLocalDeviceInfo.remove(dev);
							manageResultAdapter.notifyDataSetChanged();
						}
					});
				} else {
					break;
				}
			}
		}
		
		Log.e(TAG, "DelDvc() : errCode = " + errCode);
		// Only the failing code is sent, in arg1. Clearing deleteDeviceSuccess stops the success
		// toast when the completion message is handled.
		if (0 != errCode)
		{
			deleteDeviceSuccess = false;
			Message msg = new Message();
			msg.what = MSG_DELETE_DEVICE_FAILED;
			msg.arg1 = errCode;
			devManageMsgHander.sendMessage(msg);
		}
		
		Utils.isUpdatingDeviceLst = false;
		
	}
	
	/**
	 * Maps an SDK error code to a string resource and shows it in an app-titled dialog with one OK
	 * button; any code not listed gets the generic operation-error text.
	 */
	private static void showErrMessage(int errorCode)
	{
		Log.d(TAG, "showErrMessage() : errorCode = " + errorCode);
	
		String errMessage = null;
		
		switch(errorCode)
		{
			case Constant.ERR_SDK_NOT_INITIALIZE:
				errMessage = mainActivity.getString(R.string.str_err_sdk_not_init);
				break;
			case Constant.ERR_TIMEOUT:
				errMessage = mainActivity.getString(R.string.str_err_dev_timeout);
				break;
			case Constant.ERR_INVALID_PARAMS:
				errMessage = mainActivity.getString(R.string.str_err_invalid_params);
				break;
			case Constant.ERR_DEV_HAD_JOINEDIN:
				errMessage = mainActivity.getString(R.string.str_err_dev_had_joinedin);
				break;
			case Constant.ERR_DEV_INVALID_ID:
				errMessage = mainActivity.getString(R.string.str_err_invalid_id);
				break;
			case Constant.ERR_DEV_INVALID_CHN_ID:
				errMessage = mainActivity.getString(R.string.str_err_invalid_chnl_id);
				break;
			case Constant.ERR_DEV_BITRATE_TOO_BIG:
				errMessage = mainActivity.getString(R.string.str_err_dev_bitrate_too_big);
				break;
			case Constant.ERR_DEV_INVALID_GUID:
				errMessage = mainActivity.getString(R.string.str_err_invalid_guid);
				break;
			case Constant.ERR_ANRRUNNING_ERROR:
				errMessage = mainActivity.getString(R.string.str_err_ANR);
				break;	
			case Constant.ERR_DEV_NO_IDLE_CHANNEL:
				errMessage = mainActivity.getString(R.string.str_device_add_error);
				break;
			default:
				errMessage = mainActivity.getString(R.string.str_oper_dev_error);
				break;
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
		builder.setMessage(errMessage);
		builder.setCancelable(false);
		builder.setNegativeButton(context.getString(R.string.btn_ok), null);
		builder.setTitle(mainActivity.getString(R.string.app_name));
		builder.create();
		builder.show();
	}

	public View.OnClickListener listener_Layout_Device_Manage = new View.OnClickListener() {
        public void onClick(View v) {
            // Every click on this page first clears MainActivity's bIsClick and bIsShow; the close
            // case sets bIsClick back to true.
            MainActivity.bIsClick = false;
            MainActivity.bIsShow=false;
            switch(v.getId()){
	            case R.id.btnsearch_Add:
	            	if (!isShowProgress) {
						isShowProgress = true;
						
						// 显示搜索界面
						contentViewFlipper.setDisplayedChild(1);

						// 改变对话框标题
						dialog_deviceManagerSearch.setTitle(context
								.getString(R.string.str_search_add));
	            	
						// 开线程进行设备搜索
		    			new DeviceManageThread(DeviceManageThread.THREAD_TYPE_SEARCH_DEVICE).start();	
		    			
		    			// After the search thread starts, the progress indicator is requested and
		    			// a 30 000 ms (1000 * 30) timer is armed to report a timeout if no results
		    			// arrive.
		    			mainActivity.mHandler.sendEmptyMessage(Constant.MSG_SHOW_INIT_PROGRESS);
		    			
		    			// 开启超时定时器	    		    				 
						timer = new Timer();
						timeoutTask = new TimeoutTask();
						timer.schedule(timeoutTask, 1000 * 30);
	            	}
					break;
	            case R.id.btnSearch_delete:
	            	Log.d(TAG, "listener_Layout_Device_Manage.onClick() : isShowProgress = " + isShowProgress);
	            	if (!isShowProgress)
					{
	            		isShowProgress = true;
	            	
		            	// Checked devices are counted first, so an empty selection shows a toast
		            	// and releases isShowProgress without starting a thread.
		            	boolean isChecked = false;
		            	int checkedItemCount = 0;
		            	for (int i = (MainActivity.arrayNvrLocalDeviceInfo.size() - 1); i >= 0; i--)
						{
							isChecked = MainActivity.arrayNvrLocalDeviceInfo.get(i).isBoolisCheck();
							if (isChecked) {
								checkedItemCount++;
							}
						}
						
		            	Log.d(TAG, "listener_Layout_Device_Manage.onClick() : checkedItemCount = " + checkedItemCount);
		            	
						if (0 == checkedItemCount)
						{
							Toast.makeText(context, R.string.delete_no_item, Toast.LENGTH_SHORT).show();
							isShowProgress = false;
						}
						else
						{
							// Stays disabled until the handler receives MSG_TIMEOUT or
							// MSG_DELETE_DEVICE_COMPLETED.
							btnSearch_delete.setEnabled(false);
							
							mainActivity.mHandler.sendEmptyMessage(Constant.MSG_SHOW_DELETE_DEV_PROGRESS);
							
			    			// 开启超时定时器，并开线程进行设备删除
			    			timer = new Timer();
							timeoutTask = new TimeoutTask();
							timer.schedule(timeoutTask, 1000 * 30);
			    			new DeviceManageThread(DeviceManageThread.THREAD_TYPE_DELETE_DEVICE).start();	
						}
	            	}
	            	
	            	break;
	            case R.id.btnDeviceManageClose:
					MainActivity.bIsClick = true;
					MainActivity.bIsShow=false;
					mainActivity.btnDeviceManage.setEnabled(true);
					mainActivity.onHandlerTimerMenu();
					if (dialog_deviceManagerSearch!=null){
						dialog_deviceManagerSearch.dismiss();
						dialog_deviceManagerSearch=null;	//为了清除搜索过后DeviceSearchResultAdapter对象中的ViewHolder和List
					}
					
					break;
                default:
                	break;
            }
        }
	};

    public View.OnClickListener listener_Layout_Device_Search = new View.OnClickListener() {
        public void onClick(View v) {
            switch(v.getId()){
	            case R.id.btndevice_search_SearchAgain:
	            	
	    			// 重新启动超时定时器
	            	if (!isShowProgress) {
						isShowProgress = true;
						mainActivity.mHandler.sendEmptyMessage(Constant.MSG_SHOW_INIT_PROGRESS);
						timeoutTask = new TimeoutTask();
						timer = new Timer();
						timer.schedule(timeoutTask, 1000 * 30);
						
						new DeviceManageThread(DeviceManageThread.THREAD_TYPE_SEARCH_DEVICE).start();
					}
	    			
					break;
	            case R.id.btndevice_search_AddDevice:
	            	// Runs AddDevice only when there are search results; AddDevice then adds only
	            	// the checked ones.
	            	if (MainActivity.arrayNvrSearchInfo != null && (MainActivity.arrayNvrSearchInfo.size() != 0)) { 
	            		AddDevice();					
					}
					break;
	            case R.id.btndevice_search_return:
					// Returns to the manage page and restores its title; a running search is not
					// cancelled.
					contentViewFlipper.setDisplayedChild(0);
					dialog_deviceManagerSearch.setTitle(context
							.getString(R.string.str_device_manage));
					break;
                default:
                	break;
            }
        }
    };

  //处理设备删除相关消息
    private Handler devManageMsgHander = new Handler() {
        // Built with the no-argument Handler constructor, so messages and posted removals run on
        // the Looper of the thread that constructed this object.
        public void handleMessage(Message msg) {
        	Log.d(TAG, "devManageMsgHander.handleMessage() : msg.what = " + msg.what);
        	switch(msg.what){
	        	// On timeout this only re-enables the delete button and shows a toast, because
	        	// TimeoutTask has already closed the progress indicator and released
	        	// isShowProgress.
	        	case MSG_TIMEOUT:
	        		btnSearch_delete.setEnabled(true);
	        		
	        		Toast.makeText(mainActivity, mainActivity.getString(R.string.str_get_data_timeout), Toast.LENGTH_LONG).show();
	        		break;
	        	case MSG_DELETE_DEVICE_COMPLETED:
	        		// Cancels the 30 s timer so that it does not fire after a delete that finished
	        		// in time.
	        		if (timer != null) {
						timer.cancel();
					}
	        			
	        		btnSearch_delete.setEnabled(true);
	        		manageResultAdapter.notifyDataSetChanged();
	        		
					mainActivity.mHandler.sendEmptyMessage(Constant.MSG_CLOSE_INIT_PROGRESS);
					
					if (deleteDeviceSuccess)
					{
						Toast.makeText(mainActivity, R.string.delete_result_success, Toast.LENGTH_SHORT).show();
					}
					
					// Reset so that the next delete starts out assuming success.
					deleteDeviceSuccess = true;
					isShowProgress = false;
	        		break;
	        	case MSG_DELETE_DEVICE_FAILED:
	        		// DelDvc sends this failure message from one thread to this same handler
	        		// before the completion message, so it is handled first.
	        		showErrMessage(msg.arg1);
	        		break;
	        	default:
	        		break;
        	}
        }
    };
    
  
}
