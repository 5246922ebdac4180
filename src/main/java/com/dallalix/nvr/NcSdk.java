/*
 * Exposes a native NVR client library to Java as one class of static methods. Loading the class
 * loads the NcSdkJni library, and that library supplies the body of every native method here.
 * SetMainCtx stores an Android Context in m_scMnCtx, the only Java-side state, and then calls
 * MsgSetEnv. myCallbackFunc later uses that stored context to send the broadcast intent supplied
 * by ViewMainActivity, so SetMainCtx has to run first. The remaining methods pass ids, handles,
 * buffers and TNVR_ structures straight to native code; Java adds no checks or conversions of its
 * own.
 */
package com.dallalix.nvr;

import android.content.Context;

import com.dallalix.view.ViewMainActivity;

/**
 * Every member is static, so all callers in the process share one context and one loaded library.
 */
public class NcSdk
{
	/**
	 * Package-private and null until SetMainCtx is called; myCallbackFunc only reads it and never
	 * checks it for null.
	 */
	static Context m_scMnCtx;
	
    /**
     * Runs once, when the class is initialised, so the library is bound before any native method
     * below can be reached.
     */
    static 
    {
        // If the library cannot be found, this throws UnsatisfiedLinkError and class
        // initialisation fails; later uses of NcSdk then get NoClassDefFoundError instead of a
        // native call.
        System.loadLibrary("NcSdkJni");
    }
    
    /**
     * Passing a new context replaces the old one for every later broadcast.
     */
    public static void SetMainCtx(Context cCtx)
    {
    	// The context is assigned before MsgSetEnv runs, so it is already set by the time that
    	// native call returns. MsgSetEnv's boolean result is not checked.
    	m_scMnCtx = cCtx;
    	MsgSetEnv();
    }
    
    /**
     * Sends ViewMainActivity.getMessageIntentReceiver() through the stored context and ignores the
     * string argument. If SetMainCtx has not run, m_scMnCtx is null and this throws
     * NullPointerException.
     */
    public static void myCallbackFunc(String nMsg)
    {
        m_scMnCtx.sendBroadcast(ViewMainActivity.getMessageIntentReceiver());       //发送实时预览的控制权回调Notify CB
    }
    
    /**
     * Generic native helpers. Their int[] and byte[] arguments are the only parameters through
     * which the native side could hand data back besides the return value.
     */
    public native static boolean  JSetMsg(int[] vParam, byte[] vData);
    public native static int GetIpULong(String vpIpStr);
    public native static long GetLongLong(long vqCtrl);

    public native static boolean MsgSetEnv();

    /**
     * Returns an int, while NVR_AddDeviceEx returns only a boolean, so the two are not
     * interchangeable for callers that need a numeric result.
     */
    public native static int NVR_AddDevice(byte byNvrId, TNVR_DEVINFO tDevInfo);

    public native static boolean NVR_AddDeviceEx(byte byNvrId, TNVR_DEVINFO tDevInfo);

    public native static boolean NVR_AddNewUser(byte byNvrId, String szUserName, String szPassword);     //添加新用户
    
    /**
     * Takes a local device description, ONVIF settings and a boolean flag for whether the device
     * already exists.
     */
    public native static boolean NVR_AddONVIFDevice(byte byNvrId, TNVR_DEVINFOLOCAL tDevInfo, TNVR_ONVIFINFO tOnvifInfo, boolean bExist);    

    public native static boolean NVR_AddPicTag(byte byNvrId, int nPlaytype, int nPicId);   //给图片标记

    public native static boolean NVR_AddRTSPDevice(byte byNvrId, TNVR_DEVINFOLOCAL tDevInfo, TNVR_RTSPINFO tRtspInfo);

    public native static boolean NVR_ChangeMonitorPlayWnd(byte byWndId, byte bySrcWndId);     //交换分屏的画面

    public native static boolean NVR_ChangePlayerWnd(int nPlayType, int nWndId);      //交换
    
    
    
    /**
     * nCfgType and nSubCfgType are byte and short, so callers must cast int constants. Java
     * narrowing silently keeps only the low bits.
     */
    public native static boolean NVR_CheckCurUserRight(byte nCfgType, short nSubCfgType,TNVR_DEVCHNID tDevChNum,boolean nSet,boolean bCheckDvr);

    public native static boolean NVR_Cleanup();

    public native static boolean NVR_CloseSearchHandle(int nHandle);     //关闭

    /**
     * The port is a Java short, signed from -32768 to 32767. Port 8000 passes unchanged, but
     * (short)40000 becomes -25536, because 40000 - 65536 = -25536. The native side has to read it
     * as unsigned to recover 40000.
     */
    public native static boolean NVR_Connect(byte byNvrId, String szAddress, short wPort, String szUserName, String szPassword, boolean bIsCanOverLoop, TNVR_SOCKS5INFO tOutParam, int nTimeout);      //连接

    public native static boolean NVR_ConnectEx(byte byNvrId, String szAddress, short wPort, String szUserName, String szPassword, boolean bCanOverLoop, int nTimeout);

    /**
     * Returns an int upgrader id; NVR_GetDVSUpgraderProgress and NVR_DestroyDVSUpgrader take an
     * int nUpgraderId.
     */
    public native static int NVR_CreateDVSUpgrader(byte byNvrId, byte byRegId, String szFileName);     //创建升级器

    /**
     * Position is given as left, top, right and bottom edges, not as width and height.
     */
    public native static boolean NVR_CreateMonitor(byte byNvrId, TNVR_DEVCHNID tDevChn, byte byWndId, int nLeft, int nTop, int nRight, int nBottom);  //创建电视墙

    public native static int NVR_CreateNVRUpgrader(byte byNvrId, String szFileName);

    /**
     * Returns an int, and NVR_CtrlPlayer, NVR_GetPlayerState and NVR_DestroyPlayer take an int
     * nPlayerId.
     */
    public native static int NVR_CreatePlayer(byte byNvrId, TNVR_DEVCHNID tChnId, TNVR_TIMESPAN tRecTimeSpan, int nStreamType, int nShowType, int nScreenId, int nWndId);  //打开实时

    public native static boolean NVR_CtrlMonitor(byte byNvrId, int nCmd, byte byWndIdx);   //关闭或恢复屏幕

    public native static boolean NVR_CtrlPlayer(int nPlayerId, int nCmd, int nParam);  //视频控制
    
    
    /**
     * Returns a byte rather than a boolean, so callers must compare against a specific value
     * instead of testing for true or false.
     */
    public native static byte NVR_DelNvrUser(byte byNvrId, byte byListCount, byte byIsNormalUser);

    public native static int NVR_DeleteDevice(byte byNvrId, byte byDevIdx);  //删除

    /**
     * The id array and nListCount are passed separately, so the count is not taken from
     * nLogIdList.length.
     */
    public native static boolean NVR_DeleteNVRLog(byte byNvrId, int[] nLogIdList, int nListCount);

    public native static boolean NVR_DeletePicture(byte byNvrId, TNVR_PIC_GRABTASK tGrabTask, int nDeletePicNum, boolean bForce);      //是否启用强制删除,无视用户权限

    public native static boolean NVR_DeleteUser(byte byNvrId, TNVR_USERINFO tUser);

    public native static boolean NVR_DestroyDVSUpgrader(int nUpgraderId);     //销毁升级器

    public native static boolean NVR_DestroyMonitor(byte byNvrId);   //关闭电视墙

    public native static boolean NVR_DestroyNVRUpgrader(int nUpgraderId);

    public native static boolean NVR_DestroyPlayer(int nPlayerId);    //关闭实时

    public native static boolean NVR_Disconnect(byte byNvrId);

    public native static boolean NVR_DownloadPic(byte byNvrId, String szPssIP, String szFileName, int nTaskId);

    public native static boolean NVR_DownloadRec(byte byNvrId, TNVR_DEVCHNID tChnId, TNVR_TIMESPAN tRecTimeSpan, String szSaveFile, int nTimeout);

    public native static boolean NVR_FreeNVRID(byte byNvrId);

    public native static boolean NVR_GetAllNvrUserInfoReq();


    /**
     * Year, month and day results come back through three separate int arrays. A Java int argument
     * cannot carry a value out of the call.
     */
    public native static boolean NVR_GetAllRecInfo(byte byNvrId, int nRequestInfo, int nUseTime, int[] nResultYear, int[] nResultMonth, int[] nResultDay);

    public native static boolean NVR_GetAudioStatus(byte byNvrId, TNVR_AUDIOINFO tAudioInfo);

    public native static byte NVR_GetChnRecMode(byte byNvrId, TNVR_DEVCHNID tDevChnId);

    public native static boolean NVR_GetConnectInfo(byte byNvrId, TNVR_CONNECTINFO tConnectInfo);

    public native static boolean NVR_GetCurLoginUserBaseInfo(byte byNvrId, TNVR_USERINFO tOutParam);

    public native static byte NVR_GetCurNvrUserInfo(byte byNvrId, TNVR_USERINFO tUserInfo);


    /**
     * The buffer and its length are passed separately, so nBufferLen may be smaller than
     * pBuffer.length. nResultLen is the only parameter able to report how many bytes were used.
     */
    public native static boolean NVR_GetDVSConfig(byte byNvrId, TNVR_DEVCHNID tDevChn, int nCfgType, byte[] pBuffer, int nBufferLen, int[] nResultLen);

    /**
     * Same buffer, length and result-length pattern as NVR_GetDVSConfig, applied to status for one
     * device channel.
     */
    public native static boolean NVR_GetDVSStatus(byte byNvrId, TNVR_DEVCHNID tDevChnId, byte[] szBuffer, int nBufferLen, int[] pnResultLen);

    public native static boolean NVR_GetDVSUpgraderProgress(int nUpgraderId, int[] nProgress);

    public native static byte NVR_GetDecCaps(byte byNvrId);

    public native static boolean NVR_GetDecChnInfo(byte byNvrId, TNVR_DEVCHNID tDecChnId, TNVR_DECCHNINFO tDecChnInfo);

    public native static byte NVR_GetDecCount(byte byNvrId);

    /**
     * The caller allocates aSubDecId and states its capacity in nListCount.
     */
    public native static byte NVR_GetDecId(byte byNvrId, byte[] aSubDecId, int nListCount);

    public native static boolean NVR_GetDevAlarm(byte byNvrId, TNVR_ALARMINFO_DEV tAlarmInfo, int nDevCount);

    public native static boolean NVR_GetDevChnState(byte byNvrId, TNVR_DEVCHNID tDevChnId, TNVR_DEVCHNSTATE tDevChnState);

    public native static boolean NVR_GetDevInfo(byte byNvrId, byte byDevIdx, TNVR_DEVINFO tDevInfo);

    public native static boolean NVR_GetDevState(byte byNvrId, byte byDevIdx, TNVR_DEVSTATE tDevState);

    public native static byte NVR_GetEncCaps(byte byNvrId);

    public native static byte NVR_GetEncChnCount(byte byNvrId);

    public native static boolean NVR_GetEncChnInfo(byte byNvrId, TNVR_DEVCHNID tEncChnId, TNVR_ENCCHNINFO tEncChnInfo);

    public native static boolean NVR_GetEncChnInfoByIndex(byte byNvrId, byte byIndex, TNVR_ENCCHNINFO tEncChnInfo);

    public native static byte NVR_GetEncCount(byte byNvrId);

    /**
     * Same caller-allocated array and count pattern as NVR_GetDecId, for encoder ids.
     */
    public native static byte NVR_GetEncId(byte byNvrId, byte[] aSubEncId, int nListCount);

    /**
     * Takes no NVR id: output parameters are an int array and a caller-supplied frame buffer, with
     * no length argument.
     */
    public native static boolean NVR_GetFrame(int[] aResultParam, byte[] pFrameBuffer);	//打开实时预览才可以,每秒

    public native static boolean NVR_GetGlobalRecordParam(byte byNvrId, TNVR_RECORDPARAMSTD tRecParamStd);

    /**
     * Read from native state. SetLastError below writes the same kind of int code from Java.
     */
    public native static int NVR_GetLastError();

    public native static boolean NVR_GetMonitorInfo(byte byRet);

    public native static int NVR_GetMonitorState(byte byNvrId);

    public native static boolean NVR_GetNVRAlarmInput(byte byNvrId, TNVR_NVRALARM_INPUT tAlarmInInfo, int nInputcount);

    public native static boolean NVR_GetNVRCfgBase(byte byNvrId, TNVR_DEVCFG_BASE tDevCfg);

    public native static boolean NVR_GetNVRCfgNat(byte byNvrId, TNVR_NVRCFG_NAT tNatCfg);

    public native static boolean NVR_GetNVRCfgNet(byte byNvrId, TNVR_NVRCFG_NET tNetCfg);
    
    public native static boolean NVR_GetNVRCfgNet3(byte byNvrId, TNVR_NVRCFG_PORT3 tNet3Cfg);

    public native static boolean NVR_GetNVRCfgNet30(byte byNvrId, TNVR_NVRCFG_NET30 tNetCfg);

    public native static boolean NVR_GetNVRCfgPlatform(byte byNvrId, TNVR_NVRCFG_PLATFORM tPlatformCfg);

    public native static boolean NVR_GetNVRCfgSPort(byte byNvrId, TNVR_DEVCFG_SERIALPORT tSerialPort);

    public native static boolean NVR_GetNVRCfgSys(byte byNvrId, TNVR_NVRCFG_SYSCFG tSysCfg);

    public native static boolean NVR_GetNVRCfgSysTime(byte byNvrId, TNVR_TIME tTimeCfg);

    public native static boolean NVR_GetNVRCfgVer(byte byNvrId, TNVR_NVRCFG_VERSION tVerCfg);

    public native static boolean NVR_GetNVRCfgVidOutput(byte byNvrId, TNVR_NVRCFG_VIDOUTPUT tOutPutCfg);

    /**
     * Whole-NVR counterpart of NVR_GetDVSConfig, with the same buffer, length and result-length
     * contract but no channel argument.
     */
    public native static boolean NVR_GetNVRConfig(byte byNvrId, int nCfgType, byte[] pBuffer, int nBufferLen, int[] nResultLen);

    public native static boolean NVR_GetNVRState(byte byNvrId, int[] p_nState);

    public native static boolean NVR_GetNVRStatus(byte byNvrId, byte[] szBuffer, int nBufferLen, int[] nResultLen);

    public native static boolean NVR_GetNVRUpgraderProgress(int nUpgraderId, int[] pnProgress);

    /**
     * The version comes back as short values and the date as raw bytes. Converting the bytes to a
     * String is left to the caller.
     */
    public native static boolean NVR_GetNVRVersion(byte byNvrId, short[] awVersion, byte[] strDate);

    public native static boolean NVR_GetNextNVRLog(int nLogHandle, TNVR_LOGINFO tLogInfo, int[] nResultYear, int[] nResultMonth);

    /**
     * The caller supplies the array of TNVR_USERINFO objects for the native side to fill; no count
     * is passed, so only the array's own length is available.
     */
    public native static boolean NVR_GetNvrAllUserInfo(byte byNvrId, TNVR_USERINFO[] arrUsers);

    public native static boolean NVR_GetNvrAllUserInfoReq(byte byNvrId);

    public native static boolean NVR_GetNvrAllUserNum(byte byNvrId, byte[] pNum);

    public native static boolean NVR_GetNvrImageCutParam(byte byNvrId, TNVR_NVRCFG_IMAGECUT tImageCutParam);

    /**
     * Takes an int handle, not the byte NVR id most other calls use.
     */
    public native static String NVR_GetNvrVer(int nHandle);  //获取NVR版本信息,login获取

    public native static boolean NVR_GetPicTagContent(byte byNvrId, TNVR_PIC_TAGCFG tPicTagInfo);

    public native static boolean NVR_GetPlayerState(int nPlayerId, TNVR_PLAYERSTATE tPlayerState);

    /**
     * Fills a primary output structure plus an auxiliary one; the auxiliary count is passed as an
     * int.
     */
    public native static boolean NVR_GetPrimaryVideoOutputParam(byte byNvrId, TNVR_NVRCFG_VIDOUTPUT tPrimaryVidOutPutParam,
            TNVR_NVRCFG_VIDOUTPUT tAuxiliaryVidOutPutParam, int nAuxiliarynum);

    /**
     * Per-index getters such as this one pair with int count methods like NVR_GetRecAlarmCount,
     * which give the index range.
     */
    public native static boolean NVR_GetRecAlarm(byte byNvrId, int nIdx, TNVR_RECALARMINFO tRecLmInfo);

    public native static int NVR_GetRecAlarmCount(byte byNvrId);

    public native static boolean NVR_GetRecItem(byte byNvrId, int nIdx, TNVR_RECITEMINFO tRecItemInfo);

    public native static int NVR_GetRecItemCount(byte byNvrId);

    public native static boolean NVR_GetRecMonthCal(byte byNvrId, TNVR_DEVCHNID tDevChnId, int nRequestYear, int nUseless, int nRequestMonth);

    public native static boolean NVR_GetRecTag(byte byNvrId, int nIdx, TNVR_RECTAGINFO tRecTagInfo);

    public native static int NVR_GetRecTagCount(byte byNvrId);

    public native static boolean NVR_GetRecordParamChn(byte byNvrId, TNVR_DEVCHNID tEncChnid, TNVR_RECORDPARAMCHN tRecParamChn);

    /**
     * Like NVR_GetSDKVersion, needs no NVR id, so it can be called before any connection exists.
     */
    public native static String NVR_GetSDKBuildVersion();
    
    public native static String NVR_GetSDKVersion();

    public native static boolean NVR_GetSearchDeviceInfoByDvsId(byte byNvrId, byte byDvsId, TNVR_DEVINFO tOutParam);

    public native static boolean NVR_GetSearchDeviceInfoByNum(byte byNvrId, short wNum, TNVR_DEVINFO tOutParam);

    /**
     * One short array carries the search list positions back to the caller.
     */
    public native static boolean NVR_GetSearchListNumber(byte byNvrId, short[] pwStartOrEndNum);

    public native static boolean NVR_GetSnapParam(byte byNvrId, TNVR_NVRCFG_PICGRAB tSnapParam);

    public native static boolean NVR_GetSrvAlarm(byte byNvrId, byte bySrvAlarmType, byte byListCount, byte byIdx, TNVR_ALARMINFO_SERVICE tSrvLmInfo);

    public native static boolean NVR_GetTimeZoneBias(byte byNvrId, int[] nTimeZoneBias);

    public native static boolean NVR_GetUserList(byte byNvrId, TNVR_USERLIST tUserList);

    /**
     * wMaxLink and wMaxUser are Java shorts, so limits above 32767 cannot be expressed.
     */
    public native static boolean NVR_Init(short wMaxLink, short wMaxUser, boolean bConsole);

    public native static boolean NVR_IsValidNVR(byte byId);

    public native static boolean NVR_LocalCapture(byte byNvrId, String szPicSavePath, byte lWndIdx);    //实时抓图

    public native static boolean NVR_ModifyDeviceIP(byte byNvrId, TNVR_DEV_IPINFO tDevIpInfo);

    public native static boolean NVR_ModifyUserBaseInfo(byte byNvrId, TNVR_USERINFO tUserInfo);

    public native static boolean NVR_ModifyUserPassword(byte byNvrId, TNVR_USERINFO tUserInfo, String szOldPwd, String szNewPwd, boolean bOnLy);

    public native static boolean NVR_NVRUpgrader(byte byNvrId, String szNvMappingFile, String szPackageName, int nCallBackArg);

    /**
     * Returns a signed Java byte. A native id above 127 shows up negative, for example (byte)200
     * == -56; use id & 0xFF to get 200 back. The byNvrId parameter of the other calls goes through
     * the same byte range.
     */
    public native static byte NVR_NewNVRID();

    /**
     * Channel-less PTZ call; NVR_PTZControlEx adds a TNVR_DEVCHNID to target one channel.
     */
    public native static boolean NVR_PTZControl(byte byNvrId, int iCtrl, byte bySpeed);

    public native static boolean NVR_PTZControlEx(byte byNvrId, TNVR_DEVCHNID tDecChn, int nCmd, byte bySpeed);

    public native static boolean NVR_PlayACMAudio(byte byNvrId, String szACMFileName);

    public native static boolean NVR_PlayACMAudioEx(String lpszFileName);

    /**
     * dwBufCount and dwStartIndex are signed Java ints.
     */
    public native static boolean NVR_QuaryRecReq(byte byNvrId, TNVR_DEVCHNID tDecChn, TNVR_TIME tOutParam, int dwBufCount, int dwStartIndex);

    public native static boolean NVR_QueryAlarm(byte byNvrId, TNVR_ALARMQUERY tAlarmQuery);

    public native static boolean NVR_QueryPicture(byte byNvrId, TNVR_PIC_QUERY tPicQueryInfo);

    public native static boolean NVR_QueryRecord(byte byNvrId, TNVR_RECQUERY tRecQuery, int nStartRecInfoId);

    public native static boolean NVR_RebootDVS(byte byNvrId, TNVR_DEVCHNID tDevChnId);

    public native static boolean NVR_RebootNVR(byte byNvrId);

    public native static boolean NVR_ReleasePlayer();

    public native static boolean NVR_RestoreNVRConfig(byte byNvrId);

    /**
     * The name is used as it stands. It takes a file name and a caller-supplied byte buffer with
     * no separate length.
     */
    public native static boolean NVR_SaveSanp(byte byNvrId, String szFileName, byte[] szBuffer);

    public native static boolean NVR_SearchDevice(byte byNvrId, int nCmdParam, short nTimeOut);

    public native static boolean NVR_SearchNVRLog(byte byNvrId, TNVR_LOGQUERY tLogQuery);

    /**
     * Returns void, so Java gets no success indication for this call.
     */
    public native static void NVR_SetAdrdSysInfo(String szInfoDir, String szTypeName, int dwTotalNum, int wColorDepth, int wVisibleScreenWidth, int wVisibleScreenHeight);

    public native static boolean NVR_SetAlarmInfo(byte byNvrId, TNVR_ALARMINFO tAlarmInfo);

    /**
     * The record mode is a single byte, matching the byte returned by NVR_GetChnRecMode.
     */
    public native static boolean NVR_SetChnRecMode(byte byNvrId, TNVR_DEVCHNID tEncChn, byte tRecModeParam);

    /**
     * Neither argument is an NVR id; this applies a time value to the native connection settings.
     */
    public native static boolean NVR_SetConnectTime(int nDstParam, int nTime);

    public native static boolean NVR_SetDVSConfig(byte byNvrId, TNVR_DEVCHNID tDevChn, int nCfgType, byte[] pBuffer, int nBufferLen);

    public native static boolean NVR_SetDevAlarm(byte byNvrId, TNVR_ALARMINFO_DEV tAlarmInfo, int nDevCount);

    public native static boolean NVR_SetGlobalRecordParam(byte byNvrId, TNVR_RECORDPARAMSTD tRecParamStd);

    public native static void NVR_SetHardwareDec(boolean bInUse);   //开关与SDKGlobalInit同级 ,盒子就调用这个,要早于NVR_Init

    public native static boolean NVR_SetNVRAlarmInput(byte byNvrId, TNVR_NVRALARM_INPUT tAlarmInInfo, int nIdx);

    public native static boolean NVR_SetNVRCfgBase(byte byNvrId, TNVR_DEVCFG_BASE tDevCfg);

    public native static boolean NVR_SetNVRCfgNat(byte byNvrId, TNVR_NVRCFG_NAT tNatCfg);

    public native static boolean NVR_SetNVRCfgNet(byte byNvrId, TNVR_NVRCFG_NET tNetCfg);

    public native static boolean NVR_SetNVRCfgNet3(byte byNvrId, TNVR_NVRCFG_PORT3 tNet3Cfg);

    public native static boolean NVR_SetNVRCfgNet30(byte byNvrId, TNVR_NVRCFG_NET30 tTNet30Cfg);

    public native static boolean NVR_SetNVRCfgPlatform(byte byNvrId, TNVR_NVRCFG_PLATFORM tPlatformCfg);

    public native static boolean NVR_SetNVRCfgSPort(byte byNvrId, TNVR_DEVCFG_SERIALPORT tSerialPort);

    public native static boolean NVR_SetNVRCfgSys(byte byNvrId, TNVR_NVRCFG_SYSCFG tSysCfg);

    public native static boolean NVR_SetNVRCfgSysTime(byte byNvrId, TNVR_TIME tTimeCfg);

    public native static boolean NVR_SetNVRCfgVer(byte byNvrId, TNVR_NVRCFG_VERSION tVerCfg);

    public native static boolean NVR_SetNVRCfgVidOutput(byte byNvrId, TNVR_NVRCFG_VIDOUTPUT tOutPutCfg);

    /**
     * The fourth argument is an int named ConfigStruct, where NVR_GetNVRConfig takes the buffer
     * length in that position.
     */
    public native static boolean NVR_SetNVRConfig(byte byNvrId, int nCfgType, byte[] pBuffer, int ConfigStruct);

    public native static boolean NVR_SetNvrImageCutParam(byte byNvrId, TNVR_NVRCFG_IMAGECUT tImageCutParam);

    public native static boolean NVR_SetNvrUserInfo(byte byNvrId, byte byAddType, TNVR_USERINFO tNvrUserInfo);

    public native static boolean NVR_SetPicTagContent(byte byNvrId, TNVR_PIC_TAGCFG tPicTagInfo);

    public native static boolean NVR_SetRecordParamChn(byte byNvrId, TNVR_DEVCHNID tEncChnid, TNVR_RECORDPARAMCHN tRecParamChn);

    /**
     * Screen geometry and pixel depth are plain ints with no Java range checks.
     */
    public native static boolean NVR_SetScreenInfo(int dwScreenID, int nScreenRelativePos, int nWidth, int nHeight, int nBitsPerPixel, int nExtParam);

    public native static boolean NVR_SetSnapParam(byte byNvrId, TNVR_NVRCFG_PICGRAB tSnapParam);

    public native static boolean NVR_SetSrvAlarm(byte byNvrId, TNVR_ALARMINFO_SERVICE tSrvLmInfo);

    public native static boolean NVR_ShutDownNVR(byte byNvrId);

    public native static boolean NVR_Snap(byte byNvrId, TNVR_DEVCHNID tDevChn);

    public native static boolean NVR_StartLocalRec(byte byNvrId, String szSavePath, String szFileName, int nFileMaxLen);

    public native static boolean NVR_StartVideoDec(byte byNvrId);

    public native static boolean NVR_StopDownloadPic(byte byNvrId);

    public native static boolean NVR_StopDownloadRec(byte byNvrId);

    public native static boolean NVR_StopLocalRec(byte byNvrId);

    public native static boolean NVR_StopUser(byte byNvrId, TNVR_USERINFO tTNvrUserInfo);

    public native static boolean NVR_StopVideoDec(byte byNvrId);

    /**
     * byForce is a byte rather than a boolean.
     */
    public native static boolean NVR_SwitchMonitor(byte byNvrId, byte wWndId, TNVR_DEVCHNID tDecChnId, byte byForce);  //电视墙

    /**
     * Returns only a boolean, unlike NVR_CreatePlayer, which returns an int.
     */
    public native static boolean NVR_SwitchPlayer(int nPlayType, byte wScreenId, TNVR_DEVCHNID tChnid, TNVR_TIMESPAN tTimeSpan);   //打开除了实时以外的播放

    /**
     * The command is raw bytes plus an explicit length. NVR_TransPTZControlEx takes a String with
     * a length instead.
     */
    public native static boolean NVR_TransPTZControl(byte byNvrId, byte[] szCmd, int nCmdLen);      //云台控制

    public native static boolean NVR_TransPTZControlEx(byte byNvrId, TNVR_DEVCHNID tDecChnId, String szCmd, int nCmdLen);

    public native static boolean NVR_TransPTZCtrlPos(byte byNvrId, byte[] tPTZCtrlPos, int nBufferLen);
    
    /**
     * Hands a two-dimensional array of alarm-handling structures to native code and returns
     * nothing.
     */
    public native static void SetAlarmTst2Ary(TNVR_ALARMHANDLE_SERVICE[][] tSrvAlarm);
    
    /**
     * SetUserPriToJni1 and SetUserPriDvcChnToJni1 below pass whole arrays of the same kind of data
     * but return void.
     */
    public native static boolean SetUserPriToJni(TNVR_USERPRIORITY tUserPri);
    
    public native static void SetUserPriDvcChnToJni1(TNVR_USERPRI_DVSCHN[] tUserPriDvcChn);
    
    public native static void SetUserPriToJni1(TNVR_USERPRIORITY[] tUserPri);
    
    /**
     * Sets the code that NVR_GetLastError reports.
     */
    public native static void SetLastError(int nLastErr);
    
    /**
     * Together with the GetAud methods below, reads decoded-media details. Scalar results come
     * back through int arrays, since int arguments are passed by value.
     */
    public native static boolean GetVidInfo(TNVR_DEV_VIDINFO tVidInfo);
    
    public native static boolean GetAudInfo(int nAudType, int[] nAudioType);
    
    public native static boolean GetAudFrame(byte[] tAudioBuffer, int[] nSizeResult);
    
    public native static boolean GetAudType(int[] nAudType);

    /**
     * Read-side counterpart of NVR_SetHardwareDec.
     */
    public native static boolean IsHardwareDec();
}
