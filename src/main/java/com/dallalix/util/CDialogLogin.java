/*
 * Shows the non-cancelable NVR login dialog and, on OK, saves or clears the typed credentials,
 * posts handler messages to MainActivity and tries the connection on a new thread. init creates
 * the shared instance that get returns. initView must run before any click, since it finds the
 * fields and attaches the shared click listener. The static mIsClick flag blocks repeated OK
 * presses while an attempt is pending.
 */
package com.dallalix.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dallalix.database.SharedPrefs;
import com.dallalix.nvr.MainActivity;
import com.dallalix.nvr.NcSdk;
import com.dallalix.nvr.R;
import com.dallalix.nvr.Utils;
import com.dallalix.property.SharedPrefsProperty;
import com.dallalix.uiinterface.DialogInterface;

public class CDialogLogin implements DialogInterface {

	/**
	 * Null until init runs; each init call replaces it with a fresh instance.
	 */
	static private CDialogLogin		dialogLogin	= null;
	private Dialog					uiDialogLogin;
	private final static String		TAG			= "[Nvr][CDialogLogin]";

	private EditText				edtNvrAddress;
	private EditText				edtNvrPort;
	private EditText				edtUserName;
	private EditText				edtPassWord;

	private TextView				lblversion;
	private Button					btnCancel;
	public static Button			btnOk;

	CheckBox						chkSaveInfo;

	public ProgressDialog			progressDialog;
	MainActivity					mainActivity;
	Context							context;

	/**
	 * Set on the first accepted OK press and cleared only by a nonzero connection result or by
	 * initView, so after a successful connect further OK presses do nothing.
	 */
	public static boolean			mIsClick	= false;

	public static CDialogLogin get() {
		return dialogLogin;
	}

	public static void init(Context context) {
		dialogLogin = new CDialogLogin(context);
	}

	public CDialogLogin(Context context) {
		mainActivity = (MainActivity) context;
		this.context = context;
	}

	View.OnClickListener	listener	= new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										switch (v.getId()) {
										case R.id.btnOk:
											// Only exact empty strings are rejected; a field
											// holding just spaces passes this check.
											if (edtNvrAddress.getText().toString().equals("")
													|| edtNvrPort.getText().toString().equals("")
													|| edtUserName.getText().toString().equals("")
													|| edtPassWord.getText().toString().equals("")) {
												Toast.makeText(context, context
														.getString(R.string.str_connect_error),
														Toast.LENGTH_SHORT).show();
												break;
											}

											if (!mIsClick) {
												mIsClick = true;

												// Checked stores all four values and sets auto-login
												// to 1; unchecked blanks them and sets 0. Either
												// way, onSaveSharedPrefs then persists the result.
												if (chkSaveInfo.isChecked()) {
													SharedPrefsProperty.get().setmIpAddress(
															edtNvrAddress.getText().toString());
													SharedPrefsProperty.get().setmPort(
															edtNvrPort.getText().toString());
													SharedPrefsProperty.get().setmUserName(
															edtUserName.getText().toString());
													SharedPrefsProperty.get().setmPassWord(
															edtPassWord.getText().toString());
													SharedPrefsProperty.setAutoLogin(1);
												} else {
													SharedPrefsProperty.get().setmIpAddress("");
													SharedPrefsProperty.get().setmPort("");
													SharedPrefsProperty.get().setmUserName("");
													SharedPrefsProperty.get().setmPassWord("");
													SharedPrefsProperty.setAutoLogin(0);
												}
												SharedPrefs.onSaveSharedPrefs();

												mainActivity.mHandler
														.sendEmptyMessage(10);
												/**
												 * Connect NVR
												 */
												Runnable runnable = new Runnable() {
													
													@Override
													public void run() {
														/**
														 * 提示框
														 */
														mainActivity.mHandler
																.sendEmptyMessage(32);

														// The port is parsed as int and narrowed to short,
														// so values above 32767 wrap: 40000 is passed as
														// -25536.
														int result = Utils.onNVRConnect(
																edtNvrAddress.getText().toString(),
																(short) Integer.parseInt(edtNvrPort
																		.getText().toString()),
																edtUserName.getText().toString(),
																edtPassWord.getText().toString(),
																false,
																null,
																0);

														Log.i(TAG, "OnClickListener() : result = "
																+ result);

														// Zero counts as success and sends no message from
														// this thread. Any other result posts 14 for codes 8
														// and 9, or 13 otherwise, and lets the next OK press
														// through.
														if (result != 0) {
															// 8 and 9 report a wrong user name or password
															if (result == 8
																	|| result == 9) {
																mainActivity.mHandler
																		.sendEmptyMessage(14);
															} else {
																mainActivity.mHandler
																		.sendEmptyMessage(13);
															}
															mIsClick = false;
														}
													}
												};
												new Thread(runnable).start();
											}
											break;
										case R.id.btnCancel:
											// Cancel ends the whole app process instead of just
											// closing the dialog.
											android.os.Process.killProcess(android.os.Process
													.myPid());
											System.exit(0);
											break;
										default:
											break;
										}
									}
								};

	@Override
	public void initListener() {

	}

	@Override
	public void initView() {
		// Cleared here so a rebuilt dialog accepts an OK press even if the last attempt succeeded.
		mIsClick = false;
		uiDialogLogin = new Dialog(context);
		WindowManager.LayoutParams lp = uiDialogLogin.getWindow().getAttributes();
		lp.alpha = 1.0f;
		uiDialogLogin.getWindow().setAttributes(lp);
		// deviceType 0 selects loginxml and every other value selects loginxmlmobile; both layouts
		// must provide the same view ids.
		if (Utils.deviceType == 0) {
			Log.i("LOGIN_XML", "R.layout.loginxml");
			uiDialogLogin.setContentView(R.layout.loginxml);
		} else {
			Log.i("LOGIN_XML", "loginxmlmobile");
			uiDialogLogin.setContentView(R.layout.loginxmlmobile);
		}

		uiDialogLogin.setTitle(R.string.login_title);

		// Not cancelable, so neither the back key nor a touch outside dismisses it.
		uiDialogLogin.setCancelable(false);

		chkSaveInfo = (CheckBox) uiDialogLogin.findViewById(R.id.chkSaveInfo);
		chkSaveInfo.setText(context.getString(R.string.btn_save_info));

		edtNvrAddress = (EditText) uiDialogLogin.findViewById(R.id.edtNvrAddress);
		edtNvrPort = (EditText) uiDialogLogin.findViewById(R.id.edtNvrPort);
		edtUserName = (EditText) uiDialogLogin.findViewById(R.id.edtUserName);
		edtPassWord = (EditText) uiDialogLogin.findViewById(R.id.edtPassWord);

		edtNvrAddress.setText("");
		edtNvrPort.setText("");
		edtUserName.setText("");
		edtPassWord.setText("");

		edtNvrAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean ret = false;
				// Only the Next action on the address field is consumed and moves focus to the
				// port; other actions return false and get default handling.
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					edtNvrPort.requestFocus();
					ret = true;
				}
				return ret;
			}
		});

		lblversion = (TextView) uiDialogLogin.findViewById(R.id.lblversion);
		lblversion.setText(NcSdk.NVR_GetSDKBuildVersion());

		// init and getSharedPrefs run before any getter below is read.
		SharedPrefsProperty.init(context);

		SharedPrefs.getSharedPrefs();
		// A non-empty saved user name is taken as the sign that info was saved: all four fields
		// are restored and the checkbox is ticked.
		if (!SharedPrefsProperty.get().getmUserName().equals("")) {
			chkSaveInfo.setChecked(true);
			edtNvrAddress.setText(SharedPrefsProperty.get().getmIpAddress());
			edtNvrPort.setText(SharedPrefsProperty.get().getmPort());
			edtUserName.setText(SharedPrefsProperty.get().getmUserName());
			edtPassWord.setText(SharedPrefsProperty.get().getmPassWord());
		}

		btnOk = (Button) uiDialogLogin.findViewById(R.id.btnOk);
		btnOk.setOnClickListener(listener);
		btnCancel = (Button) uiDialogLogin.findViewById(R.id.btnCancel);

		// Any exception from attaching the Cancel listener or showing the dialog is discarded,
		// leaving the dialog unshown.
		try {
			btnCancel.setOnClickListener(listener);
			uiDialogLogin.show();
		} catch (Exception e) {
		}
		System.gc();
	}

	public void onCloseDialog() {
		// Close dialog
		if (uiDialogLogin != null) {
			uiDialogLogin.dismiss();
			uiDialogLogin = null;
		}
	}
}
