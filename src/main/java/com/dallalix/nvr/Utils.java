/*
 * Wraps the native NcSdk calls of an Android NVR client and keeps the session in static fields
 * that other screens read. onNVRConnect allocates a recorder id, turns a host name into dotted
 * IPv4 text if needed, and connects; getNvrId then supplies that id to getPlayInfo and addDevice.
 * GetSearchDevInfo caches each raw search record in arrayDevSearchInfo, and addDevice later looks
 * a device up there by IP, so a search must run first. setHardwareDec picks hardware decoding from
 * the CPU and Android release and sets the stream limit that getPlayDvcChn compares against. The
 * remaining helpers send PTZ moves, convert device records, and check screen, storage and playback
 * flags.
 */
package com.dallalix.nvr;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import com.dallalix.database.SharedPrefs;
import com.dallalix.model.IdentifyEncoding;
import com.dallalix.property.SharedPrefsProperty;
import com.dallalix.util.Constant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class Utils {
	static final String TAG = "[Nvr][Utils]";
	/**
	 * Id of the current recorder session; onNVRConnect and setNvrId write it, and FreeNvrId resets
	 * it.
	 */
	static byte byNvrId;

	public static int deviceType = 0;
	public static int monthCallType = 0;

	// PTZ
	public static boolean isNowPtz = false; // 标记是否是在PTZ状态模式下
	public static boolean isZoomOptionsFlag = false;

	public static boolean isPTZRunFlag = false;// 标记ptz手势是否已经执行

	/**
	 * PTZ speed; sendPtzCommand replaces values outside 0..15 with 15, uses the value as a delay
	 * in tenths of a second, then sets it to 10.
	 */
	public static byte mPtzStep = 5;
	/**
	 * Hold time in milliseconds for zoom moves in sendPtzCommand, kept within 50..1500.
	 */
	public static int mZoomStep = 100;

	public static boolean isAutoLogin = false;

	public static int m_nScrnWidth;
	public static int m_nScrnHeight;
	
	public static boolean onSaveInfoisOnline = false;

	/**
	 * Raw search results that GetSearchDevInfo appends and addDevice scans; it must be assigned a
	 * list before GetSearchDevInfo runs.
	 */
	public static List<TNVR_DEVINFO> arrayDevSearchInfo;
	public static ProgressDialog progressDialog = null;
	public static boolean m_bHardwareDec = true;
	static final String m_strAdrdRlsVer = Build.VERSION.RELEASE;
	static final int m_nMinPadScreenInches = 6;
	/**
	 * Stream limit read by getPlayDvcChn; it stays 0 until setHardwareDec sets it to 5.
	 */
	static int m_nMaxSupportStream = 0;
	
	public static int dialogQueryCount = 0; //对话框查询次数

	public static boolean isUpdatingDeviceLst = false;
	
	private static boolean isVedioBackStopSuccess=true;

	/**
	 * Zero-length array used only as the monitor guarding isVedioBackStopSuccess.
	 */
	private static byte[] isSuccessLock=new byte[0];
    public static boolean isReturnFromPlayBack=false;
    static boolean isPlayStrmFail = false;	
    
	/**
	 * Returns 0 on success or a step code. Codes 1 to 4 mean a null address, zero port, null user
	 * or null password. 5 means a non-positive new id and 6 an empty address. 7 means connecting
	 * to an IP literal failed, and 8 means the host text failed createNewStr. 9 means no IPv4
	 * address resolved, and 10 means connecting to the resolved address failed. Once allocated,
	 * the new id stays in byNvrId on every path.
	 */
	public static int onNVRConnect(String lpszNVRAddr,short wNVRPort,String lpszUserName,String lpszPassword,boolean bRemoteConnect,TNVR_SOCKS5INFO lpSocks5Info,int dwSender){
		System.out.println("onNVRConnect Is Called!\n");
		
		if (null == lpszNVRAddr) {
			Log.e(TAG, "onNVRConnectF-(null == lpszNVRAddr)");
			return 1;
		}
		if (0 == wNVRPort) {
			Log.e(TAG, "onNVRConnectF-(0 == wNVRPort)");
			return 2;
		}
		if (null == lpszUserName) {
			Log.e(TAG, "onNVRConnectF-(null == lpszUserName)");
			return 3;
		}
		if (null == lpszPassword) {
			Log.e(TAG, "onNVRConnectF-(null == lpszPassword)");
			return 4;
		}

		// Each call asks the SDK for a fresh id and stores it before any connect attempt, so
		// getNvrId returns it even when the connect below fails.
		byNvrId = NcSdk.NVR_NewNVRID();
		if (byNvrId > 0 && byNvrId <= 255) {
			char[] as8achAddr = lpszNVRAddr.toCharArray();
			// A leading NUL char counts as empty, just like a zero-length string.
			if (0 == as8achAddr.length || 0 == as8achAddr[0]) {
				Log.e(TAG, "onNVRConnectF-NvrIp error:==0");
				return 6;
			}
			if ('1' <= as8achAddr[0] && '9' >= as8achAddr[0]) {
				Log.i(TAG, "NVR:is a ip addr:" + lpszNVRAddr);
				if (!NcSdk.NVR_Connect(byNvrId, lpszNVRAddr, wNVRPort, lpszUserName, lpszPassword, bRemoteConnect, lpSocks5Info, dwSender)) {
					return 7;
				}
			} else {
				Log.i(TAG, "NVR:is a domain addr" + lpszNVRAddr);
				String newStr = createNewStr(lpszNVRAddr);
				if(!newStr.equals("")){
					InetAddress addr = null;
					try {
						// The SDK takes dotted IPv4 text, so the host's first IPv4 address is used.
						for (InetAddress a : InetAddress.getAllByName(newStr)) {
							if (addr == null && a instanceof Inet4Address) {
								addr = a;
							}
						}
						if (addr == null) {
							throw new UnknownHostException(newStr);
						}
			        } catch (UnknownHostException e) {
			            System.out.println("Unknown host");
			            return 9;
			        }
					// An IPv4 address is 4 bytes, so the loop fills all of ip.
					byte[] bytes = addr.getAddress();
			           
					int[] ip = new int[4];
					for (int i = 0; i < bytes.length; i++) {
			            ip[i] = bytes[i] & 0xff;
			        }
					
					String lpszNVRAddr2 = ip[0] + "." + ip[1] + "." + ip[2] + "." + ip[3];
					Log.i(TAG, "lpszNVRAddr2:" + lpszNVRAddr2);
					
					if (!NcSdk.NVR_Connect(byNvrId, lpszNVRAddr2, wNVRPort, lpszUserName, lpszPassword, bRemoteConnect,	lpSocks5Info, dwSender)) {
						return 10;
					}
				}else{
					return 8;
				}
			}
		} else {
			Log.e(TAG, "byNvrId error:" + byNvrId);
			return 5;
		}
		return 0;
	}

	/**
	 * 检查输入的地址字符串（去掉 "http://" 前缀）
	 * @param oldStr 输入的字符串
	 * @return 只含小写字母、数字、'-'、'.' 时返回该字符串，否则返回空
	 */
	public static String createNewStr(String oldStr){
		String newStr = oldStr;
		String findStr = "http://";
		int findStrIndex = oldStr.indexOf(findStr);
		if (findStrIndex != -1) {
			newStr = oldStr.substring(findStrIndex + 7, oldStr.length());
			char[] newStrArry = newStr.toCharArray();
			for (int i = 0; i < newStrArry.length; i++) {
				if ((newStrArry[i] >= 'a' && newStrArry[i] <= 'z') || (newStrArry[i] >= '0' && newStrArry[i] <= '9') || (newStrArry[i] == '-') || (newStrArry[i] == '.')) {
					continue;
				}else {
					newStr = "";
					break;
				}
			}		
		}else {
			char[] newStrArry = oldStr.toCharArray();
			for (int i = 0; i < newStrArry.length; i++) {
				if ((newStrArry[i] >= 'a' && newStrArry[i] <= 'z') || (newStrArry[i] >= '0' && newStrArry[i] <= '9') || (newStrArry[i] == '-') || (newStrArry[i] == '.')) {
					continue;
				}else {
					newStr = "";
					break;
				}
			}	
		}

		return newStr;

	}
	
	public static byte getNvrId(){
		return byNvrId;
	}
	
	public static void setNvrId(byte byId){
		byNvrId = byId;
	}
	
	/**
	 * The invalid-id sentinel is never freed; after a free, the stored id is reset even if byId
	 * was not the stored one.
	 */
	public static void FreeNvrId(byte byId){
		if (byId != (byte)SdkFinal.NVR_INVALID_NVRID) {
			NcSdk.NVR_FreeNVRID(byId);
			byNvrId = (byte)SdkFinal.NVR_INVALID_NVRID;
		}
	}

	/**
	 * 判断目标IP（登录的设备IP）是否与当前连接的NVR相同
	 * 判断方法，遍历当前连接NVR对应的设备网卡IP是否有相同条目
	 * @param RegeditNvrIp ：登录的设备IP
	 * @return 相同:true
		       不同:false
	 */
	public static boolean NvrIpCompare(String RegeditNvrIp){
		// Checks only ports with a non-zero address, turns each into dotted text with
		// IpLong2String and compares it ignoring case; false when no port matches.
		String IP;
		for(int Index = 0; Index < SdkFinal.NVR_MAX_ETHERNET; Index++){
			if(MainActivity.g_Net30Param.tDevNetPortParam[Index].dwIPAddr != 0){
				IP = IpLong2String(MainActivity.g_Net30Param.tDevNetPortParam[Index].dwIPAddr);
				if(RegeditNvrIp.equalsIgnoreCase(IP)){
					return true;
				}
			}
		}
		return false;
	}

	public static String IpLong2String(long lIpAddr){
		// IP转字符串
		String strIp = new String();
		short[] wIp = new short[4];
		wIp[0] = (short)((lIpAddr>>0)&255);
		wIp[1] = (short)((lIpAddr>>8)&255);
		wIp[2] = (short)((lIpAddr>>16)&255);
		wIp[3] = (short)((lIpAddr>>24)&255);
		
		for (int nIdx = 0; nIdx < 4; ++nIdx) {
			strIp += String.valueOf(wIp[nIdx]);
			
			if (nIdx != 3) {
				strIp += ".";
			}
		}
		return strIp;
	}
	
	/**
	 * Clears the touch mode and the isShuzi flag on the activity when a gesture ends.
	 */
	public static void onActionUpCommand(MainActivity mainActivity) {
		mainActivity.mode = 0;
		mainActivity.isShuzi = false;
	}

	/**
	 * Sends dwPTZCommand to monitor 0, blocks the calling thread for the wait, then sends
	 * stopPtzCommand, so the length of the wait sets how far the camera moves.
	 */
	public static void sendPtzCommand(int stopPtzCommand,byte byMonitor, int dwPTZCommand ,byte byStep,boolean isZoom){
		Log.d(TAG, "sendPtzCommand() : dwPTZCommand = " + dwPTZCommand);
		if(Utils.mPtzStep<0 || Utils.mPtzStep>15){
			Utils.mPtzStep = 15;
        }
		// The delay comes from the clamped step before it is overwritten with 10. With the default
		// 5, the first call waits 500 ms when not zooming, and later non-zoom calls wait 1000 ms.
		int nDelayStep = Utils.mPtzStep;
		if(Utils.mZoomStep<50 || Utils.mZoomStep>1500){
			Utils.mZoomStep = 1500;
        }
		
		Utils.mPtzStep = 10;
		Log.i(TAG,"sendPtzCommand() : mPtzStep = " + Utils.mPtzStep + ", mZoomStep = " + Utils.mZoomStep);
		
		// The move and the stop both go out with speed 10.
		NcSdk.NVR_PTZControl((byte)0,dwPTZCommand,Utils.mPtzStep);
		// An interrupt only prints the trace; the stop command is still sent.
		try {  
			if (isZoom) {
				Thread.sleep(Utils.mZoomStep);  
			}else{
				Thread.sleep(nDelayStep*100);  
			}
        } catch(InterruptedException e) {  
        	e.printStackTrace();  
        }  		
		NcSdk.NVR_PTZControl((byte)0,stopPtzCommand,Utils.mPtzStep);
	}
	
	/**
	 * Sends one 10-byte frame through NVR_TransPTZControl for monitor 0, then sleeps 50 ms on the
	 * caller's thread.
	 */
	public static void SendPtzSerialCmd(byte byCmdType, int nPosX, int nPosY, int nPosW, int nPosH) {
		int nScreenW = MainActivity.screenWidth;
		int nScreenH = MainActivity.screenHeight;
		
		// Positions become offsets from the screen centre, with y growing upward. On a 1080x1920
		// screen, x=810 gives (810-540)*254/1080 = 63 and y=480 gives (960-480)*254/1920 = 63. A
		// zero screen size makes the division throw.
		byte bySwitchX = (byte)((nPosX - (nScreenW >> 1)) * 254/nScreenW);
		byte bySwitchY = (byte)(((nScreenH >> 1) - nPosY) * 254/nScreenH);
		// Sizes use the same 254 scale, so 540 of 1080 gives 127, and a width over half the screen
		// exceeds 127 and wraps negative in the byte cast.
		byte bySwitchW = (byte)(nPosW*254/nScreenW);
		byte bySwitchH = (byte)(nPosH*254/nScreenH);
		
		// Bytes 7 to 9 stay zero.
		byte[] abyCmd = new byte[10];
		abyCmd[0] = 0x02;
		abyCmd[1] = 0x01;
		abyCmd[2] = byCmdType;
		abyCmd[3] = bySwitchX;
		abyCmd[4] = bySwitchY;
		abyCmd[5] = bySwitchW;
		abyCmd[6] = bySwitchH;
		
		Log.i("Utils", "PTZSerial-x:" + bySwitchX + ", y:" + bySwitchY + ", w:" + bySwitchW + ", h:"+ bySwitchH);

		NcSdk.NVR_TransPTZControl((byte) 0, abyCmd, abyCmd.length);
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {  
			e.printStackTrace();  
		}  
	}
	
	/**
	 * True only for the four diagonal move codes 40 to 43 defined below.
	 */
	public static boolean PtzPosSerial(int nMovePos) {
		if ((MOVE_LEFT_TOP == nMovePos) || (MOVE_RIGHT_TOP == nMovePos) 
				|| (MOVE_LEFT_BOTTOM == nMovePos) || (MOVE_RIGHT_BOTTOM == nMovePos)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Logs and ignores any command other than the four diagonals; each diagonal maps to the one
	 * byte placed in abyCmd[3].
	 */
	public static void SendPtzPosSerialCmd(int nPtzCmd) {
		int byPosVar;
		
		if (!PtzPosSerial(nPtzCmd)) {
			Log.e("Ptz", "serial cmd invaild:" + nPtzCmd);
			return ;
		}
		
		if (MOVE_LEFT_TOP == nPtzCmd) {
			byPosVar = 20; //左上
		}
		else if (MOVE_RIGHT_TOP == nPtzCmd) {
			byPosVar = 18; //右上
		}
		else if (MOVE_LEFT_BOTTOM == nPtzCmd) {
			byPosVar = 12; //左下
		}
		else {
			byPosVar = 10; //右下
		}
		
		byte[] abyCmd = new byte[7];
		abyCmd[0] = (byte)0xFF;
		abyCmd[1] = 0x01;
		abyCmd[2] = 0x00;
		abyCmd[3] = (byte)byPosVar;
		abyCmd[4] = 0x3A;
		abyCmd[5] = 0x3A;
		abyCmd[6] = 0x00;
		
		// After the 7-byte frame and a 50 ms pause, a PTZ command with code 0x18 and speed 10
		// follows.
		NcSdk.NVR_TransPTZCtrlPos((byte) 0, abyCmd, abyCmd.length);
		try {  
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}  
		NcSdk.NVR_PTZControl((byte)0,PTZ_SETKEY_0x18,(byte)10);
	}
	
	static final int MOVE_LEFT_TOP = 40;
	static final int MOVE_RIGHT_TOP = 41;
	static final int MOVE_LEFT_BOTTOM = 42;
	static final int MOVE_RIGHT_BOTTOM = 43;
	static final int PTZ_SETKEY_0x18 = 0x18;

	/**
	 * A record with no video decoders passes. Otherwise it passes only when its trimmed type name
	 * is exactly "ONVIF", since isDvcTypeOther and isDvcOnvif make the same check. Any other
	 * record is logged and rejected.
	 */
	public static boolean isDvcVaild(TNVR_DEVINFOLOCAL tDvcInfo){
		boolean ret = true;
		String strType = tDvcInfo.szTypeName.trim();
		if(0 == tDvcInfo.byVideoDecNum){
			ret = true;
		}else if (isDvcTypeOther(strType)) {
			if (!isDvcOnvif(strType)) {
				ret = false;
			}else{
				ret = true;
			}
		}else{
			Log.e(TAG, "VidDecNum:"+tDvcInfo.byVideoDecNum);
			ret = false;
		}
		return ret;
	}
	public static boolean isDvcTypeDec(String strName){
		return isDvcDec(strName);
	}
	public static boolean isDvcTypeOther(String strName){
		return isDvcOnvif(strName);
	}
	
	/**
	 * Exact, case-sensitive match against eight model names; no trimming happens here.
	 */
	public static boolean isDvcDec(String strName){
		if(strName.equals("KDM-D01H")||strName.equals("KDM201-D01H")||
			strName.equals("KDM-D0H")||strName.equals("KDM201-D0H")||
            strName.equals("KDM-D01G")||strName.equals("KDM201-D01G")||
            strName.equals("KDM-D0G")||strName.equals("KDM201-D0G")){
            return true;
		}else{
			return false;
		}
	}
    
    public static boolean isDvcRtsp(String strName){
    	if(strName.equals("RTSP")){
            return true;
    	}else{
    		return false;
    	}
    }
    
    public static boolean isDvcOnvif(String strName){
    	if(strName.equals("ONVIF")){
            return true;
    	}else{
    		return false;
    	}
    }

	/**
	 * Copies each field into a new CNativeNvrDevInfo, trimming only the device and type names.
	 */
	public static CNativeNvrDevInfo getNativeNvrDvcInfo(TNVR_DEVINFOLOCAL tDvcInfo){
		CNativeNvrDevInfo nvrDevInfo = new CNativeNvrDevInfo();
		nvrDevInfo.setByNVRID(tDvcInfo.byNVRID);
		nvrDevInfo.setByDevID(tDvcInfo.byDevID);
		nvrDevInfo.setSzDevName(tDvcInfo.szDevName.trim());
		nvrDevInfo.setDwDevIpAddr(tDvcInfo.dwDevIpAddr);
		nvrDevInfo.setDwRegIp(tDvcInfo.dwRegIp);
		nvrDevInfo.setByManuId(tDvcInfo.byManuId);
		nvrDevInfo.setSzTypeName(tDvcInfo.szTypeName.trim());
		nvrDevInfo.setAbyGUID(tDvcInfo.abyGUID);
		nvrDevInfo.setBySupportDoubleStream(tDvcInfo.bySupportDoubleStream);
		nvrDevInfo.setBySupportSave(tDvcInfo.bySupportSave);
		nvrDevInfo.setByVideoInPortNum(tDvcInfo.byVideoInPortNum);
		nvrDevInfo.setByVideoDecNum(tDvcInfo.byVideoDecNum);
		nvrDevInfo.setByVideoEncNum(tDvcInfo.byVideoEncNum);
		nvrDevInfo.setByAudioDecNum(tDvcInfo.byAudioDecNum);
		nvrDevInfo.setByAudioEncNum(tDvcInfo.byAudioEncNum);
		nvrDevInfo.setBySerialPortNum(tDvcInfo.bySerialPortNum);
		nvrDevInfo.setByInputPinNum(tDvcInfo.byInputPinNum);
		nvrDevInfo.setByAlarmInPortNum(tDvcInfo.byAlarmInPortNum);
		nvrDevInfo.setByAlarmOutPortNum(tDvcInfo.byAlarmOutPortNum);
		nvrDevInfo.setByImageShadeNum(tDvcInfo.byImageShadeNum);
		nvrDevInfo.setByOnlineState(tDvcInfo.byOnlineState);

		return nvrDevInfo;
	}

	/**
	 * 用 来 判 断 月 、 日 时 的 字 符 串 转 换 为 2 位 字 符 串
	 */
	public static String formatDataTime(String d) {
		// Left-pads a one-character string with "0", so "7" becomes "07" and "" becomes "0";
		// longer strings come back unchanged.
		String date = "";
		if (d.length() < 2) {
			date = "0" + d;
		} else
			date = d;
		return date;
	}

	/**
	 * Lists the 32 bits of i, least significant first. 5 gives "1","0","1" then 29 "0" entries,
	 * and -1 gives 32 "1" entries because the loop count is fixed.
	 */
	public static List<String> trans(int i) {
		List<String> listrst = new ArrayList<String>();
		int ii = i;
		for (int j = 0; j < 32; j++) {
			if ((ii & 1) == 0) {
				listrst.add("0");
			} else {
				listrst.add("1");
			}
			ii >>= 1;
		}
		return listrst;
	}


	public static  void getPlayInfo(TNVR_DEVCHNID tmpDevChnid,int mNowPlayIndex)
	{
		// Saves the current recorder id, device, channel, reserved bytes and play index into the
		// shared property holder, then writes them out with onSaveSharedPrefs.
		SharedPrefsProperty.get().setmNvrId(getNvrId());
		SharedPrefsProperty.get().setmDevID(tmpDevChnid.getByDevID());
		SharedPrefsProperty.get().setmChnID(tmpDevChnid.getByChnID());
		SharedPrefsProperty.get().setReserved(tmpDevChnid.getByReserved());
		SharedPrefsProperty.get().setByReservedEx(tmpDevChnid.getByReservedEx());
		SharedPrefsProperty.get().setmNowPlayIndex(mNowPlayIndex);
		SharedPrefs.onSaveSharedPrefs();
	}
	
	
	/**
	 * <p>
	 * 方法的功能： 检查SD卡路径
	 * </p>
	 * <p>
	 * 返回类型： 如果SD卡存在，则返回路径，否则返回空字符串 String
	 * </p>
	 */
	public static String checkSDCardPath() {
		// Needs the storage to be mounted and its root to list at least one entry; an unreadable
		// root, where listFiles returns null, also gives "".
		File sdDirectory = Environment.getExternalStorageDirectory(); // 获取sdcard路径
		String state = Environment.getExternalStorageState(); // Environment
																// SD 卡的实用程序
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			// 根据手机的不同，需要判断是否包含sdcard存储
			File[] files = sdDirectory.listFiles();
			if (files != null && files.length > 0)
				return sdDirectory.getPath(); // 获得sdcard的目录
			else
				return "";
		} else
			return "";
	}

	/**
	 * Scans /proc/cpuinfo for lines whose part before the first ':' is "Hardware" and returns the
	 * trimmed text after that colon. If several lines match, the last one wins. Returns null when
	 * no line matches or reading fails.
	 */
	public static String getCpuInfoByReadFile() {
		File file = new File("/proc/cpuinfo");
		String strCpu = null;
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			int line = 1;
			String tempString;
			while ((tempString = reader.readLine()) != null) {
				if (!tempString.trim().equals("")) {
					System.out.println("line " + line + ":" + tempString);
					String[] arrayOfString = tempString.split(":");
					if (arrayOfString[0].trim().toString().equals("Hardware")) {
						strCpu = arrayOfString[1].trim().toString();
					}
				}
				line++;
			}
			reader.close();
			return strCpu;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return strCpu;
	}

	/**
	 * Repeats the scan of getCpuInfoByReadFile and checks whether the Hardware value starts with
	 * either CPU prefix from Constant.
	 */
	public static boolean isCpuTegra2() {
		File file = new File("/proc/cpuinfo");
		String strCpu = null;
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			int line = 1;
			String tempString;
			while ((tempString = reader.readLine()) != null) {
				if (!tempString.trim().equals("")) {
					System.out.println("line " + line + ":" + tempString);
					String[] arrayOfString = tempString.split(":");
					if (arrayOfString[0].trim().toString().equals("Hardware")) {
						strCpu = arrayOfString[1].trim().toString();
					}
				}
				line++;
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 没有 Hardware 行时视为不支持
		return strCpu != null
				&& (strCpu.startsWith(Constant.CPU_TYPE_TEGRA2) | strCpu.startsWith(Constant.CPU_TYPE_NVIDIA));
	}

	/**
	 * Hardware decoding is chosen only for a matching CPU on release "2.2" or "2.2.2", and the
	 * choice is passed to the SDK. The method also sets m_nMaxSupportStream to 5, so call it
	 * before getPlayDvcChn.
	 */
	public static void setHardwareDec() {
		boolean bIsTegra2 = isCpuTegra2();
		boolean bIsRlsVer2 = getAdrdRlsVer2();
		boolean bHardDec = false;
		String strCpu = getCpuInfoByReadFile();
		// m_nScrnWidth and m_nScrnHeight are 0 here unless setScreenSize ran first.
		Log.i(TAG, "Android system info:Cpu:" + strCpu + ", RlsVer:" + m_strAdrdRlsVer + ", Screen:" + m_nScrnWidth + "x" + m_nScrnHeight);
		if (bIsTegra2 && bIsRlsVer2) {
			bHardDec = true;
		}
		Log.i(TAG, "decoder hardware:" + bHardDec);
		m_bHardwareDec = bHardDec;
		m_nMaxSupportStream = 5;
		NcSdk.NVR_SetHardwareDec(m_bHardwareDec);
	}

	public static void setScreenSize(int nWidth, int nHeight) {
		m_nScrnWidth = nWidth;
		m_nScrnHeight = nHeight;
	}

	/**
	 * Returns false whatever setHardwareDec chose, so getPlayerWidth and getPlayerHeight give the
	 * CIF size.
	 */
	public static boolean getHardwareDec() {
		return false;
	}

	private static boolean getAdrdRlsVer2() {
		Log.i(TAG, "android release version:" + m_strAdrdRlsVer);
		// Exact string match, so "2.2.1" or "2.3" do not count.
		return m_strAdrdRlsVer.equals("2.2") || m_strAdrdRlsVer.equals("2.2.2");
	}

	/**
	 * @return 0:主流, 1:辅流, 其他:不支持
	 */
	public static int getPlayDvcChn(byte byMainVidType, byte bySecVidType) {
		// With neither type the result is 10, with only a sub type 1, and with only a main type 0.
		// With both, the sub stream is chosen when the main type exceeds m_nMaxSupportStream. At
		// limit 5, main 6 with sub 3 gives 1 and main 3 with sub 3 gives 0. Before setHardwareDec
		// the limit is 0, so any positive main type with a sub type gives 1.
		int nStreamId;
		if (byMainVidType == 0) {
			if (bySecVidType == 0) {
				nStreamId = 10;
			} else {
				nStreamId = 1;
			}
		} else if (bySecVidType == 0) {
			nStreamId = 0;
		} else if (byMainVidType > m_nMaxSupportStream) {
			System.out.println("dev play two");
			nStreamId = 1;
		} else {
			System.out.println("dev play one");
			nStreamId = 0;
		}
		Log.i(TAG, "play stream(0:main,1:sec,other:unsupport):" + nStreamId + ", m_nMaxSupportStream:"
				+ m_nMaxSupportStream + ", byMainVidType:" + byMainVidType + ", bySecVidType:" + bySecVidType);
		return nStreamId;
	}

	/**
	 * Keeps the dialog in the static field so onProgressDialogClose can dismiss it; a second call
	 * replaces the stored reference. The caller still has to show it.
	 */
	public static ProgressDialog onCreateProgressDialog(Context context) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("Please wait");
		progressDialog.setMessage("Please wait while loading...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		return progressDialog;
	}

		
	public static void onProgressDialogClose() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public static int getPlayerWidth() {
		int nWidth = Constant.PLAY_CIF_WIDTH;
		if (getHardwareDec()) {
			nWidth = Constant.PLAY_720P_WIDTH;
		}
		return nWidth;
	}

	public static int getPlayerHeight() {
		int nHeight = Constant.PLAY_CIF_HEIGHT;
		if (getHardwareDec()) {
			nHeight = Constant.PLAY_720P_HEIGHT;
		}
		return nHeight;
	}

	// 按屏幕对角线英寸数判断是否为平板
	public static boolean isPad(Context cCtx) {
		// Diagonal inches are the pixel diagonal divided by 160 times density. 1080x1920 at
		// density 3 gives about 2203/480 = 4.6, a phone; 1200x1920 at density 1.5 gives about
		// 2264/240 = 9.4, a pad against the 6-inch threshold. The context must be a MainActivity
		// or the cast throws.
		DisplayMetrics cDm = new DisplayMetrics();
		((MainActivity) cCtx).getWindowManager().getDefaultDisplay().getMetrics(cDm);
		double fX = Math.pow(cDm.widthPixels, 2.0);
		double fY = Math.pow(cDm.heightPixels, 2.0);
		Log.i(TAG, "Screen widthPixels....:" + cDm.widthPixels + ", fX:" + fX);
		Log.i(TAG, "Screen heightPixels...:" + cDm.heightPixels + ", fY:" + fY);
		double diagonalPixels = Math.sqrt(fX + fY);
		Log.i(TAG, "Screen diagonalPixels.:" + diagonalPixels);
		double screenInches = diagonalPixels / (160.0F * cDm.density);
		Log.i(TAG, "Screen inches.........:" + screenInches);
		if (screenInches >= m_nMinPadScreenInches) {
			Log.i(TAG, "Screen current device is pad");
			return true;
		} else {
			Log.i(TAG, "Screen current device is mobile");
			return false;
		}
	}

	/**
	 * On API 11 and later, calls Configuration.isLayoutSizeAtLeast(4), the extra-large layout
	 * size, by reflection. Any reflection failure, and every older release, gives false.
	 */
	private boolean isTabletDevice(Context cCtx) {
		boolean isTablet = false;
		if (Build.VERSION.SDK_INT >= 11) {
			Configuration con = ((MainActivity) cCtx).getResources().getConfiguration();
			try {
				Method mIsLayoutSizeAtLeast = con.getClass().getMethod("isLayoutSizeAtLeast", int.class);
				Boolean r = (Boolean) mIsLayoutSizeAtLeast.invoke(con, 4);
				System.err.println("pad");
				isTablet = r;
			} catch (Exception x) {
				x.printStackTrace();
				System.err.println("not pad");
			}
		} else {
			System.err.println("not pad");
		}
		return isTablet;
	}

	public static void PrcsPlayerState() {
		// tState gets a fresh TNVR_TIME in tProgress before the query; the state is only logged,
		// and only when NVR_GetPlayerState returns true.
		TNVR_PLAYERSTATE tState = new TNVR_PLAYERSTATE();
		TNVR_TIME tTime = new TNVR_TIME();
		tState.tProgress = tTime;
		if (NcSdk.NVR_GetPlayerState(0, tState)) {
			Log.i(TAG, "TNVR_PLAYERSTATE-" + tState.ToString());
		}
	}
	
	public static void setIsVedioBackSuccess(boolean isSuccess) {
		// Reads and writes of this flag go through isSuccessLock; isPlayStrmFail below uses no
		// lock.
		synchronized(isSuccessLock) {
			isVedioBackStopSuccess = isSuccess;
		}
	}
	
	public static boolean getIsVedioBackSuccess() {
		synchronized(isSuccessLock) {
			return isVedioBackStopSuccess;
		}		
	}

	public static boolean getIsPlayStrmFail() {
		return isPlayStrmFail;
	}

	public static void setIsPlayStrmFail(boolean Flag) {
		isPlayStrmFail = Flag;
	}
	
	/**
	 * Fills lptDevInfo only when the SDK returns the device; on false it is left untouched.
	 */
	public static boolean GetDevInfo(byte byNVRID,byte byDevID,TNVR_DEVINFOLOCAL lptDevInfo)
	{
		TNVR_DEVINFO tempDevInfo = new TNVR_DEVINFO();
		if(NcSdk.NVR_GetDevInfo(byNVRID, byDevID, tempDevInfo))
		{
			IdentifyEncoding tempEncoding = new IdentifyEncoding();
			String encode;
			
			lptDevInfo.byNVRID = tempDevInfo.byNVRID;
			lptDevInfo.byDevID = tempDevInfo.byDevID;
			// The detected encoding name becomes the charset, except that "CNS 11643" is read as
			// UTF-8 and "OTHER" as ASCII. If the charset is unsupported, the trace is printed and
			// szDevName keeps its old value.
			encode = tempEncoding.GetEncodingName(tempDevInfo.szDevName);
			System.out.println("dev1211 name encode:"+encode);
			if (encode.equals("CNS 11643")) {
				encode = "UTF-8";
			}else if (encode.equals("OTHER")) {
				encode = "ASCII";
			}
			try {
				lptDevInfo.szDevName = new String(tempDevInfo.szDevName,encode);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			lptDevInfo.dwDevIpAddr = tempDevInfo.dwDevIpAddr;
			lptDevInfo.dwRegIp = tempDevInfo.dwRegIp;
			lptDevInfo.byManuId = tempDevInfo.byManuId;
			encode = tempEncoding.GetEncodingName(tempDevInfo.szTypeName);
			System.out.println("dev1211 type encode:"+encode);
			if (encode.equals("CNS 11643")) {
				encode = "UTF-8";
			}else if (encode.equals("OTHER")) {
				encode = "ASCII";
			}
			try {
				lptDevInfo.szTypeName = new String(tempDevInfo.szTypeName,encode);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			lptDevInfo.abyGUID = tempDevInfo.abyGUID;
			lptDevInfo.bySupportDoubleStream = tempDevInfo.bySupportDoubleStream;
			lptDevInfo.bySupportSave = tempDevInfo.bySupportSave;
			lptDevInfo.byVideoInPortNum = tempDevInfo.byVideoInPortNum;
			lptDevInfo.byVideoEncNum = tempDevInfo.byVideoEncNum;
			lptDevInfo.byVideoDecNum = tempDevInfo.byVideoDecNum;
			lptDevInfo.byAudioEncNum = tempDevInfo.byAudioEncNum;
			lptDevInfo.byAudioDecNum = tempDevInfo.byAudioDecNum;
			lptDevInfo.bySerialPortNum = tempDevInfo.bySerialPortNum;
			lptDevInfo.byInputPinNum = tempDevInfo.byInputPinNum;
			lptDevInfo.byAlarmInPortNum = tempDevInfo.byAlarmInPortNum;
			lptDevInfo.byAlarmOutPortNum = tempDevInfo.byAlarmOutPortNum;
			lptDevInfo.byImageShadeNum = tempDevInfo.byImageShadeNum;
			lptDevInfo.byOnlineState = tempDevInfo.byOnlineState;
			lptDevInfo.boolisCheck = tempDevInfo.boolisCheck;
			return true;
		}else
			return false;
	}

	/**
	 * 获取搜索列表的序号的设备信息
	 * @param byNVRID
	 * @param wNum
	 * @param lptDevInfo
	 * @return
	 */
	
	public static boolean GetSearchDevInfo(byte byNVRID,short wNum,TNVR_DEVINFOLOCAL lptDevInfo)
	{
		// Same conversion as GetDevInfo, but each raw record is also appended to
		// arrayDevSearchInfo. Repeated calls for the same number add duplicates, and addDevice
		// uses the first one with a matching IP.
		TNVR_DEVINFO tempDevInfo = new TNVR_DEVINFO();
		
		if(NcSdk.NVR_GetSearchDeviceInfoByNum(byNVRID, wNum, tempDevInfo))
		{
			arrayDevSearchInfo.add(tempDevInfo);
			IdentifyEncoding tempEncoding = new IdentifyEncoding();
			String encode;
			
			lptDevInfo.byNVRID = tempDevInfo.byNVRID;
			lptDevInfo.byDevID = tempDevInfo.byDevID;
			encode = tempEncoding.GetEncodingName(tempDevInfo.szDevName);
			System.out.println("dev1211 name encode:"+encode);
			if (encode.equals("CNS 11643")) {
				encode = "UTF-8";
			}else if (encode.equals("OTHER")) {
				encode = "ASCII";
			}
			try {
				lptDevInfo.szDevName = new String(tempDevInfo.szDevName,encode);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			lptDevInfo.dwDevIpAddr = tempDevInfo.dwDevIpAddr;
			lptDevInfo.dwRegIp = tempDevInfo.dwRegIp;
			lptDevInfo.byManuId = tempDevInfo.byManuId;
			encode = tempEncoding.GetEncodingName(tempDevInfo.szTypeName);
			System.out.println("dev1211 type encode:"+encode);
			if (encode.equals("CNS 11643")) {
				encode = "UTF-8";
			}else if (encode.equals("OTHER")) {
				encode = "ASCII";
			}
			try {
				lptDevInfo.szTypeName = new String(tempDevInfo.szTypeName,encode);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			lptDevInfo.abyGUID = tempDevInfo.abyGUID;
			lptDevInfo.bySupportDoubleStream = tempDevInfo.bySupportDoubleStream;
			lptDevInfo.bySupportSave = tempDevInfo.bySupportSave;
			lptDevInfo.byVideoInPortNum = tempDevInfo.byVideoInPortNum;
			lptDevInfo.byVideoEncNum = tempDevInfo.byVideoEncNum;
			lptDevInfo.byVideoDecNum = tempDevInfo.byVideoDecNum;
			lptDevInfo.byAudioEncNum = tempDevInfo.byAudioEncNum;
			lptDevInfo.byAudioDecNum = tempDevInfo.byAudioDecNum;
			lptDevInfo.bySerialPortNum = tempDevInfo.bySerialPortNum;
			lptDevInfo.byInputPinNum = tempDevInfo.byInputPinNum;
			lptDevInfo.byAlarmInPortNum = tempDevInfo.byAlarmInPortNum;
			lptDevInfo.byAlarmOutPortNum = tempDevInfo.byAlarmOutPortNum;
			lptDevInfo.byImageShadeNum = tempDevInfo.byImageShadeNum;
			lptDevInfo.byOnlineState = tempDevInfo.byOnlineState;
			lptDevInfo.boolisCheck = tempDevInfo.boolisCheck;
			return true;
		}else
			return false;
	}

	/**
	 *  IP进行匹配成功以后，获取arrayDevSearchInfo中该IP地址的设备信息，可以添加设备到NVR设备列表。
	 * @param lptDevInfo ：输入的设备信息（ip）
	 * @return NVR_AddDevice 的返回值，失败返回 -1
	 */
	
	public static int addDevice(TNVR_DEVINFOLOCAL lptDevInfo){
		// Returns -1 when no search results are cached or none has the same dwDevIpAddr. Otherwise
		// it adds the first matching raw record to the current recorder and returns the SDK
		// result.
		int i;
		System.out.println("MainActivity.arrayNvrSearchInfo size if:"+MainActivity.arrayNvrSearchInfo.size());
		System.out.println("arrayDevSearchInfo size if:"+(arrayDevSearchInfo == null ? 0 : arrayDevSearchInfo.size()));
		if(arrayDevSearchInfo == null || arrayDevSearchInfo.size() == 0){
			System.out.println("addDevice fail 1!!!!!!!!!!!!!!!!!!!!!!!!!!");
			return -1;
		}
		TNVR_DEVINFO tempDevInfo = new TNVR_DEVINFO();
		for (i = 0; i < arrayDevSearchInfo.size(); i++) {
			if (arrayDevSearchInfo.get(i).dwDevIpAddr == lptDevInfo.dwDevIpAddr) {
				tempDevInfo = arrayDevSearchInfo.get(i);
				break;
			}
		}
		
		// i reaches the list size only when the loop ended without a match.
		if (i == arrayDevSearchInfo.size()) {
			System.out.println("addDevice fail 2!!!!!!!!!!!!!!!!!!!!!!!!!!");
			return -1;
		}
		
		return NcSdk.NVR_AddDevice(getNvrId(), tempDevInfo);
	}

}
