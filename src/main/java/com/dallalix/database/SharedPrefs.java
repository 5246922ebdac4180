/*
 * Copies app settings between the default SharedPreferences and the SharedPrefsProperty singleton,
 * and mirrors some of them into static fields of Utils. init must run before either static method,
 * because both use pref, which the constructor sets. onSaveSharedPrefs writes every property with
 * commit, and getSharedPrefs reads them back with a default for each missing key.
 */
package com.dallalix.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dallalix.nvr.Utils;
import com.dallalix.property.SharedPrefsProperty;

public class SharedPrefs {
	private static SharedPreferences pref;
	private static SharedPrefs shprefs;
	private static int timeLineType;
	private static SharedPrefsProperty sharedPrefsProperty;
	/**
	 * Returns null until init has run.
	 */
	public static SharedPrefs get(){
		return shprefs;
	}
	public static void init(Context ctx){
		shprefs = new SharedPrefs(ctx);
	}
	
	public SharedPrefs(Context ctx){
		Log.i(this.toString(), "SharedPrefs LoginInfo init");
        // Stored in a static field, so creating another instance replaces the preferences used by
        // the static methods.
        pref = PreferenceManager.getDefaultSharedPreferences(ctx);
	}
	
	public static void onSaveSharedPrefs() {
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("TimeLineType",SharedPrefsProperty.get().getmTimeLineType());
		editor.putString("IpAddress", SharedPrefsProperty.get().getmIpAddress());
		editor.putString("Port", SharedPrefsProperty.get().getmPort());
		editor.putString("UserName", SharedPrefsProperty.get().getmUserName());
		editor.putString("PassWord", SharedPrefsProperty.get().getmPassWord());
		editor.putInt("AutoLogin", SharedPrefsProperty.get().isAutoLogin());
		editor.putInt("ChangeUser", SharedPrefsProperty.get().isChangeUser());
		editor.putInt("ZoomOptionsFlag", SharedPrefsProperty.get()
					.isZoomOptionsFlag());
		editor.putInt("AutoLogin", SharedPrefsProperty.get().isAutoLogin());
		editor.putInt("PtzStep", SharedPrefsProperty.get().getmPtzStep());
		editor.putInt("ZoomStep", SharedPrefsProperty.get().getmZoomStep());
		editor.putInt("NvrId", SharedPrefsProperty.get().getmNvrId());
		editor.putInt("DevID", SharedPrefsProperty.get().getmDevID());
		editor.putInt("ChnID", SharedPrefsProperty.get().getmChnID());
		editor.putInt("Reserved", SharedPrefsProperty.get().getReserved());
		editor.putInt("ReservedEx", SharedPrefsProperty.get().getByReservedEx());
		
		editor.putInt("NowPlayIndex", SharedPrefsProperty.get().getmNowPlayIndex());
		// commit writes synchronously and blocks the caller until the write finishes.
		editor.commit();

	}

	public static void getSharedPrefs() {
		SharedPrefsProperty.get().setmTimeLineType(4);
		SharedPrefsProperty.get().setmIpAddress(pref.getString("IpAddress", ""));
		SharedPrefsProperty.get().setmPort(pref.getString("Port", ""));
		SharedPrefsProperty.get().setmUserName(pref.getString("UserName", ""));
		SharedPrefsProperty.get().setmPassWord(pref.getString("PassWord", ""));
		SharedPrefsProperty.get().setZoomOptionsFlag(pref.getInt("ZoomOptionsFlag", 0));
		SharedPrefsProperty.get().setAutoLogin(pref.getInt("AutoLogin", 0));
		SharedPrefsProperty.get().setmChangeUser(pref.getInt("ChangeUser", 0));

		SharedPrefsProperty.get().setmPtzStep(pref.getInt("PtzStep",5));
		SharedPrefsProperty.get().setmZoomStep(pref.getInt("ZoomStep",100));
		
		// The Utils copies are adjusted to usable values, while SharedPrefsProperty above keeps
		// the raw ones. The byte cast keeps the low eight bits, so 300 becomes 44. A stored 0
		// becomes 10, and a ZoomStep below 50, such as 30, becomes 100.
		Utils.mPtzStep = (byte) pref.getInt("PtzStep",5);
		if(Utils.mPtzStep == 0){
			Utils.mPtzStep = 10;
		}
		Utils.mZoomStep = pref.getInt("ZoomStep", 100);
		if(Utils.mZoomStep<50){
			Utils.mZoomStep= 100;
		}
		
		// Any nonzero stored int means true.
		if (pref.getInt("ZoomOptionsFlag", 0) == 0) {
			Utils.isZoomOptionsFlag = false;
		} else {
			Utils.isZoomOptionsFlag = true;
		}
		if (pref.getInt("AutoLogin", 0) == 0) {
			Utils.isAutoLogin = false;
		} else {
			Utils.isAutoLogin = true;
		}
		
		// -1 is returned for each of these keys that has never been saved.
		SharedPrefsProperty.get().setmNvrId(pref.getInt("NvrId",-1));
		SharedPrefsProperty.get().setmDevID(pref.getInt("DevID",-1));
		SharedPrefsProperty.get().setmChnID(pref.getInt("ChnID",-1));
		SharedPrefsProperty.get().setReserved(pref.getInt("Reserved",-1));
		SharedPrefsProperty.get().setByReservedEx(pref.getInt("ReservedEx",-1));
		SharedPrefsProperty.get().setmNowPlayIndex(pref.getInt("NowPlayIndex",-1));
		
	}
}
