/*
 * Carries native SDK messages through a broadcast. getMessageIntentReceiver reads one message and
 * packs it into a message_handler_broadcast intent. onRegisterReceiver registers the activity's
 * receiver for that action, and getMsgItemMessageToHandler turns a received intent back into a
 * Message whose obj is a MsgItem.
 */
package com.dallalix.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Message;

import com.dallalix.entity.MsgItem;
import com.dallalix.nvr.MainActivity;
import com.dallalix.nvr.NcSdk;

public class ViewMainActivity
{
	private Context context;
	private MainActivity mainActivity;

	/**
	 * The context must be a MainActivity, or the cast throws ClassCastException.
	 */
	public ViewMainActivity(Context context)
	{
		this.context = context;
		mainActivity = (MainActivity) context;
	}

	/**
	 * Shared static buffer for the nvr id, message id, error code and body length; each call
	 * overwrites it.
	 */
	static int[] g_anMsgInfo = new int[4];

	/** Signature permission of the manifest: only apps signed with this app's key hold it. */
	static final String MSG_PERMISSION = "com.dallalix.nvr.permission.NVR_MESSAGE";

	public static Intent getMessageIntentReceiver()
	{
		Message cTmpMsg = new Message();
		MsgItem cMsgItem = new MsgItem();

		// After JSetMsg the four ints are copied, in the same order, into the MsgItem and into the
		// intent extras.
		NcSdk.JSetMsg(g_anMsgInfo, cMsgItem.m_abyBody);

		cMsgItem.SetNvrId(g_anMsgInfo[0]);
		cMsgItem.SetId(g_anMsgInfo[1]);
		cMsgItem.SetErrCode(g_anMsgInfo[2]);
		cMsgItem.SetLen(g_anMsgInfo[3]);

		cTmpMsg.obj = cMsgItem;
		Intent hIntent = new Intent("message_handler_broadcast");
		hIntent.putExtra("nNvrId", g_anMsgInfo[0]);
		hIntent.putExtra("nMsgId", g_anMsgInfo[1]);
		hIntent.putExtra("nErrCode", g_anMsgInfo[2]);
		hIntent.putExtra("nMsgLen", g_anMsgInfo[3]);
		hIntent.putExtra("abyMsgBody", cMsgItem.m_abyBody);

		return hIntent;
	}

	/**
	 * intent to message object
	 */
	public static Message getMsgItemMessageToHandler(Intent mIntent)
	{
		// A missing int extra falls back to 0, and a missing body to null.
		MsgItem msgItem = new MsgItem();
		msgItem.SetNvrId(mIntent.getIntExtra("nNvrId", 0));
		msgItem.SetId(mIntent.getIntExtra("nMsgId", 0));
		msgItem.SetErrCode(mIntent.getIntExtra("nErrCode", 0));
		msgItem.SetLen(mIntent.getIntExtra("nMsgLen", 0));
		msgItem.SetBody(mIntent.getByteArrayExtra("abyMsgBody"));

		Message msg = new Message();
		msg.obj = msgItem;

		return msg;
	}

	public void onRegisterReceiver(MainActivity.MHandlerMessageReceiver handlerReceiver)
	{
		// This action must match the one set in getMessageIntentReceiver.
		IntentFilter mFilter = new IntentFilter("message_handler_broadcast");
		// RECEIVER_NOT_EXPORTED exists from API 33 and keeps the receiver private to the app.
		// Older versions take only senders holding the app's signature permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			context.registerReceiver(handlerReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
		}
		else
		{
			context.registerReceiver(handlerReceiver, mFilter, MSG_PERMISSION, null);
		}
	}
}
