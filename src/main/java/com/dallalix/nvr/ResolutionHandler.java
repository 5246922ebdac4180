/*
 * Handler that, for message code 1, builds a non-cancelable alert from MainActivity's static
 * context with the high-resolution message and an OK button whose listener unregisters the UI
 * receiver; any other code is ignored.
 */
package com.dallalix.nvr;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

/** 
 * 分辨率过高处理对话框信息Handler
 * 
 */
final class ResolutionHandler extends Handler {

	/**
	 * Only delegates to handlerMessage.
	 */
	@Override
	public void handleMessage(Message msg) {
		handlerMessage(msg);
	}
	
	public void handlerMessage(Message msg){
		switch(msg.what){
		case 1:
			AlertDialog.Builder builder =	new AlertDialog.Builder(MainActivity.context) ;
			
			builder.setCancelable(false);
			builder.setTitle(MainActivity.context.getString(R.string.app_name));
			builder.setMessage(MainActivity.context.getString(R.string.str_connect_stream_rsln_high));
			builder.setPositiveButton(MainActivity.context.getString(R.string.btn_ok), new ResolutionDialogListener(this));
			builder.create();
			builder.show();
			break;
		default:
			break;
		}
	}

}
