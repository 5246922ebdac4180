/*
 * Keeps app-wide settings in memory. A singleton made by init() holds connection details (address,
 * port, user, password), a timeline type and a zoom-options flag. Static fields hold the current
 * play index, the NVR, device and channel ids, the auto-login and change-user flags, and the PTZ
 * and zoom step sizes. Call init() before get(), which returns null until then; the static values
 * work without init(). The Context passed in is not kept, so this class writes nothing to storage.
 */
package com.dallalix.property;

import android.content.Context;

public class SharedPrefsProperty {
	/**
	 * Set only by init(). Each call replaces the instance, which drops any values set on the
	 * earlier one.
	 */
	static SharedPrefsProperty sharedPrefsProperty;
	
	
	private int mTimeLineType;
	private String mIpAddress;
	private String mPort;
	private String mUserName;
	private String mPassWord;
	
	private int isZoomOptionsFlag;
	
	
	private static int mNowPlayIndex;
	private static int mNvrId;
	private static int mDevID;
	private static int mChnID;
	private static int Reserved;
	private static int byReservedEx;
	/**
	 * This one field is read and written through two getter/setter pairs, isAutoLogin/setAutoLogin
	 * and getmAutoLogin/setmAutoLogin, as well as directly, since it is public.
	 */
	public static int mAutoLogin;
	public static int mChangeUser;
	
	public static int getmNowPlayIndex() {
		return mNowPlayIndex;
	}
	public static void setmNowPlayIndex(int mNowPlayIndex) {
		SharedPrefsProperty.mNowPlayIndex = mNowPlayIndex;
	}
	public static int getmNvrId() {
		return mNvrId;
	}
	public static void setmNvrId(int mNvrId) {
		SharedPrefsProperty.mNvrId = mNvrId;
	}
	public static int getmDevID() {
		return mDevID;
	}
	public static void setmDevID(int mDevID) {
		SharedPrefsProperty.mDevID = mDevID;
	}
	public static int getmChnID() {
		return mChnID;
	}
	public static void setmChnID(int mChnID) {
		SharedPrefsProperty.mChnID = mChnID;
	}
	public static int getReserved() {
		return Reserved;
	}
	public static void setReserved(int reserved) {
		Reserved = reserved;
	}
	public static int getByReservedEx() {
		return byReservedEx;
	}
	public static void setByReservedEx(int byReservedEx) {
		SharedPrefsProperty.byReservedEx = byReservedEx;
	}
	public static void init(Context context){
		sharedPrefsProperty = new SharedPrefsProperty(context);
	}
	public static SharedPrefsProperty get(){
		return sharedPrefsProperty;
	}
	/**
	 * The Context argument is ignored, so every instance field starts at its Java default of 0 or
	 * null.
	 */
	public SharedPrefsProperty (Context context){}
	
	
	
	public int getmTimeLineType() {
		return mTimeLineType;
	}
	public void setmTimeLineType(int mTimeLineType) {
		this.mTimeLineType = mTimeLineType;
	}
	public String getmIpAddress() {
		return mIpAddress;
	}
	public void setmIpAddress(String mIpAddress) {
		this.mIpAddress = mIpAddress;
	}
	public String getmPort() {
		return mPort;
	}
	public void setmPort(String mPort) {
		this.mPort = mPort;
	}
	public String getmUserName() {
		return mUserName;
	}
	public void setmUserName(String mUserName) {
		this.mUserName = mUserName;
	}
	public String getmPassWord() {
		return mPassWord;
	}
	public void setmPassWord(String mPassWord) {
		this.mPassWord = mPassWord;
	}
	/**
	 * Despite the is-prefix, this returns an int flag rather than a boolean.
	 */
	public int isZoomOptionsFlag() {
		return isZoomOptionsFlag;
	}
	public void setZoomOptionsFlag(int isZoomOptionsFlag) {
		this.isZoomOptionsFlag = isZoomOptionsFlag;
	}
	public static int getmPtzStep() {
		return mPtzStep;
	}
	public static void setmPtzStep(int mPtzStep) {
		SharedPrefsProperty.mPtzStep = mPtzStep;
	}
	public static int getmZoomStep() {
		return mZoomStep;
	}
	public static void setmZoomStep(int mZoomStep) {
		SharedPrefsProperty.mZoomStep = mZoomStep;
	}
	
	/**
	 * The defaults of 5 and 100 apply until a setter runs. Being static, they are shared by every
	 * instance and by code that never calls init().
	 */
	public static int mPtzStep = 5;
	public static int mZoomStep = 100;
	
	public static int isAutoLogin() {
		return mAutoLogin;
	}
	public static void setAutoLogin(int isAutoLogin) {
		mAutoLogin = isAutoLogin;
	}
	public static int isChangeUser() {
		return mChangeUser;
	}
	public static void setmChangeUser(int mChangeUser) {
		SharedPrefsProperty.mChangeUser = mChangeUser;
	}
	public static int getmAutoLogin() {
		return mAutoLogin;
	}
	public static void setmAutoLogin(int mAutoLogin) {
		SharedPrefsProperty.mAutoLogin = mAutoLogin;
	}

}
