/*
 * Button listener for the high-resolution dialog; a click unregisters MainActivity's UI broadcast
 * receiver through MainActivity's static context.
 */
package com.dallalix.nvr;

import android.content.DialogInterface;

/** 
 * 与分辨率过高对话框的监听器类
 * 
 *
 */
class ResolutionDialogListener implements DialogInterface.OnClickListener {
	final ResolutionHandler  handler;
	ResolutionDialogListener(ResolutionHandler  resolutionHandler){
		handler = resolutionHandler;
	}
	public void onClick(DialogInterface dialog,int id){
	     MainActivity.context.unregisterReceiver(MainActivity.mBroadcastReceiverForUi);
	}
}
