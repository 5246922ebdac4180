/*
 * Keeps one shared UIDialog that init creates and stores the Context that showToast uses. get
 * returns null until init runs. Each showToast call builds and shows a new long-duration toast.
 */
package com.dallalix.util;

import android.content.Context;
import android.widget.Toast;

import com.dallalix.database.SharedPrefs;
import com.dallalix.property.SharedPrefsProperty;

public class UIDialog {

	private static UIDialog uiDialog;
	private static Context context;
	public static SharedPrefs sharePrefs;
	public static SharedPrefsProperty sharedPrefsProperty;
	private static Toast toast; 
	
	public static UIDialog get()
	{
		return uiDialog;
	}
	
	public static void init(Context context)
	{
		UIDialog.context = context;
		uiDialog = new UIDialog(UIDialog.context); 
	}
	
	public UIDialog(Context context) {
		super();
		toast = new Toast(context); 
	}

	public void showToast(String strMsg) {
		Toast.makeText(context, strMsg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Returns true for every device; no version is actually read.
	 */
	public boolean onCheckAndroidVersion() {
		return true;
	}
}
