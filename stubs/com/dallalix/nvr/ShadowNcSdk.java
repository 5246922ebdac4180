/*
 * All state is static and guarded by m_lock, so callers on the app's threads and the dispatcher
 * thread see one NVR. Sources advance only when touched: every query runs Update with the current
 * real time, and the dispatcher's Tick does so at least every 20 ms. A record player, while it
 * exists, is the source that frame, audio and state calls answer for, ahead of the live monitor.
 */
package com.dallalix.nvr;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Stand-in for the vendor's native NVR SDK (libNcSdkJni, bound by NcSdk) and for the NVR box and
 * cameras behind it, for Robolectric runs. A Robolectric shadow of NcSdk: it implements only the
 * natives the app calls. No network, no codec: every answer is computed from the box's state, read
 * at NVR_Init from a settings file (stubs/nvr-standin.properties, or the file named by the system
 * property nvr.standin), and from the call's arguments.
 *
 * Messages go through a queue and one thread of the stand-in's own, which calls
 * NcSdk.myCallbackFunc once per message; the app then pops it with JSetMsg on that thread.
 * Video is RGB565 drawn per frame: the camera's colour scaled by its brightness, a square that
 * follows pan/tilt and grows with zoom (live), or a bar as long as the recorded second of the day
 * (playback). Audio is an 8 kHz 16-bit tone. PTZ moves one step per command; stop (0x18) is a no-op.
 * Times are local wall-clock times, kept as seconds of a zone-less time line.
 * For tests: dropSession(), getCameras(), getCameraState(); reset() runs after each test
 * (through StandinShadowProvider).
 */
@Implements(NcSdk.class)
public class ShadowNcSdk
{
	private static final String TAG = "NvrStandin";
	public static final String SETTINGS_PROPERTY = "nvr.standin";
	static final String SETTINGS_DEFAULT = "stubs/nvr-standin.properties";

	static final int MSG_CONNECT = 6025;
	static final int MSG_DISCONNECT = 6026;
	static final int MSG_SEARCH = 6224;
	static final int MSG_DEV_CHANGE = 6225;
	static final int MSG_MONTH_CAL = 6526;
	static final int MSG_QUERY_REC = 6527;
	static final int MSG_PLAYER_STATE = 6528;
	static final int MSG_DOWNLOAD = 6529;
	static final int MSG_PLAY_FAIL = 6535;
	static final int MSG_PLAY_STATE = 6624;

	static final int FRM_W = 384;			// recordings, and live video when the rectangle is unusable
	static final int FRM_H = 288;
	static final int FRM_MS = 40;			// 25 fps
	static final int START_MS = 300;		// a source decodes this long after it is created
	static final int AUD_RATE = 8000;
	static final int AUD_TYPE = 2;			// PCMU, handed out decoded as 16-bit PCM
	static final int[] REC_SEG_LEN = { 1800, 3600, 4 * 3600, 8 * 3600, 24 * 3600 };
	static final int[] PALETTE = { 0x3060A0, 0x30A050, 0xA05030, 0x8040A0, 0x40A0A0, 0xA0A040, 0xA04070, 0x607080 };

	static class Cam
	{
		int nIdx;						// 1..64 on the NVR, 0 for a search result
		String szName, szType;
		long dwIp;						// first octet in the low byte
		boolean bOnline = true, bReg = true;
		int nRecMode;					// 0 close, 1 manual, 2 auto
		long[][] aqRec = new long[0][];	// recordings [start, end) in seconds, sorted
		int nPan, nTilt;				// -100..100, positive = right / up
		int nZoom = 1;					// 1..10
		int nBright = 50;				// 0..100
	}

	static class Msg
	{
		int nNvrId, nId, nErr;
		byte[] abyBody;
		long qDue;
	}

	/** A live monitor or a record player. Times are real milliseconds. */
	static class Src
	{
		Cam cCam;
		int nNvrId;
		boolean bPlayer;
		int nW, nH;
		long qCreate, qLast, qPlayMs;
		boolean bDecoding, bFailed, bPaused, bEnd;
		long nServed = -1;
		long nAudSent;
		long[][] aqRec;					// player: recordings in the span, in ms
		long qPos;						// player: recorded time, ms
		int nSpeed = 5;
		long qLastNty;
	}

	static class Download
	{
		int nNvrId;
		Cam cCam;
		long qFrom, qTo;
		List<long[]> alRec;
		String szFile;
		long qDue;
	}

	private static final Object m_lock = new Object();
	private static boolean m_bInit;
	private static final Properties m_cUsers = new Properties();
	private static final TreeMap<Integer, Cam> m_mapCam = new TreeMap<Integer, Cam>();
	private static int m_nPlayerLoss;		// recorded video loses one packet in this many; 0: none
	private static final List<Cam> m_alLan = new ArrayList<Cam>();		// on the LAN; a search finds those not on the NVR
	private static List<Cam> m_alFound = new ArrayList<Cam>();
	private static final boolean[] m_abIdUsed = new boolean[128];
	private static int m_nLoginId;
	private static long m_dwNvrIp;
	private static int m_nNvrPort;
	private static Src m_cMonitor, m_cPlayer;
	private static Download m_cDownload;
	private static int[] m_anRecStart = new int[0], m_anRecEnd = new int[0];
	private static final LinkedList<Msg> m_alMsg = new LinkedList<Msg>();
	private static Dispatcher m_cDispatcher;

	// ---- set-up and session ----

	@Implementation
	protected static boolean MsgSetEnv()
	{
		synchronized (m_lock) {
			if (m_cDispatcher == null || !m_cDispatcher.isAlive()) {
				m_cDispatcher = new Dispatcher();
				m_cDispatcher.start();
			}
		}
		return true;
	}

	@Implementation
	protected static String NVR_GetSDKVersion()
	{
		return "NcSdk stand-in 1.0";
	}

	@Implementation
	protected static String NVR_GetSDKBuildVersion()
	{
		return "NcSdk stand-in 1.0 (Robolectric)";
	}

	@Implementation
	protected static String NVR_GetNvrVer(int nHandle)
	{
		return "NVR stand-in 1.0";
	}

	@Implementation
	protected static void NVR_SetHardwareDec(boolean bInUse)
	{
	}

	@Implementation
	protected static boolean NVR_Init(short wMaxLink, short wMaxUser, boolean bConsole)
	{
		String szPath = System.getProperty(SETTINGS_PROPERTY, SETTINGS_DEFAULT);
		Properties cSet = new Properties();
		try (Reader r = new InputStreamReader(new FileInputStream(szPath), StandardCharsets.UTF_8)) {
			cSet.load(r);
		} catch (IOException e) {
			Log.e(TAG, "settings not read, the NVR is empty: " + szPath + ": " + e);
		}
		synchronized (m_lock) {
			ClearState();
			LoadSettings(cSet, LocalDate.now());
			m_bInit = true;
		}
		return true;
	}

	@Implementation
	protected static byte NVR_NewNVRID()
	{
		synchronized (m_lock) {
			if (!m_bInit) {
				return 0;
			}
			for (int i = 1; i < 128; i++) {
				if (!m_abIdUsed[i]) {
					m_abIdUsed[i] = true;
					return (byte) i;
				}
			}
			return 0;
		}
	}

	@Implementation
	protected static boolean NVR_Connect(byte byNvrId, String szAddress, short wPort, String szUserName,
			String szPassword, boolean bIsCanOverLoop, TNVR_SOCKS5INFO tOutParam, int nTimeout)
	{
		synchronized (m_lock) {
			if (!IsIdUsed(byNvrId) || szAddress == null || (wPort & 0xFFFF) == 0
					|| szUserName == null || szPassword == null) {
				return false;
			}
			boolean bOk = szPassword.equals(m_cUsers.getProperty(szUserName));
			if (bOk) {
				m_nLoginId = byNvrId;
				long dwIp = IpToLong(szAddress);
				m_dwNvrIp = dwIp < 0 ? IpToLong("127.0.0.1") : dwIp;
				m_nNvrPort = wPort & 0xFFFF;
			}
			Post(byNvrId, MSG_CONNECT, bOk ? 0 : 9, bOk ? Int32(100) : null, 200);
			return true;
		}
	}

	@Implementation
	protected static boolean NVR_Disconnect(byte byNvrId)
	{
		synchronized (m_lock) {
			if (!IsIdUsed(byNvrId)) {
				return false;
			}
			if (m_nLoginId == byNvrId) {
				EndSession();
			}
			Post(byNvrId, MSG_DISCONNECT, 0, null, 0);
			return true;
		}
	}

	@Implementation
	protected static boolean NVR_FreeNVRID(byte byNvrId)
	{
		synchronized (m_lock) {
			if (!IsIdUsed(byNvrId)) {
				return false;
			}
			if (m_nLoginId == byNvrId) {
				EndSession();
			}
			m_abIdUsed[byNvrId] = false;
			return true;
		}
	}

	@Implementation
	protected static int GetIpULong(String vpIpStr)
	{
		return (int) IpToLong(vpIpStr);
	}

	@Implementation
	protected static boolean NVR_GetNVRCfgNet30(byte byNvrId, TNVR_NVRCFG_NET30 tNetCfg)
	{
		synchronized (m_lock) {
			if (!IsLogin(byNvrId) || tNetCfg == null) {
				return false;
			}
			if (tNetCfg.tDevNetPortParam != null && tNetCfg.tDevNetPortParam.length > 0
					&& tNetCfg.tDevNetPortParam[0] != null) {
				tNetCfg.tDevNetPortParam[0].dwIPAddr = m_dwNvrIp;
			}
			tNetCfg.wNVRConnectPort = (short) m_nNvrPort;
			return true;
		}
	}

	// ---- messages ----

	@Implementation
	protected static boolean JSetMsg(int[] vParam, byte[] vData)
	{
		Msg m = null;
		synchronized (m_lock) {
			if (!m_alMsg.isEmpty() && m_alMsg.getFirst().qDue <= Now()) {
				m = m_alMsg.removeFirst();
			}
		}
		int nLen = (m == null || m.abyBody == null) ? 0 : m.abyBody.length;
		int[] anInfo = { m == null ? 0 : m.nNvrId, m == null ? 0 : m.nId, m == null ? 0 : m.nErr, nLen };
		for (int i = 0; vParam != null && i < vParam.length && i < 4; i++) {
			vParam[i] = anInfo[i];
		}
		if (nLen > 0 && vData != null) {
			System.arraycopy(m.abyBody, 0, vData, 0, Math.min(nLen, vData.length));
		}
		return m != null;
	}

	// ---- cameras on the NVR, search, add, delete ----

	@Implementation
	protected static boolean NVR_GetDevInfo(byte byNvrId, byte byDevIdx, TNVR_DEVINFO tDevInfo)
	{
		synchronized (m_lock) {
			Cam c = m_mapCam.get((int) byDevIdx);
			if (!IsLogin(byNvrId) || c == null || tDevInfo == null) {
				return false;
			}
			FillDevInfo(tDevInfo, c, byNvrId);
			return true;
		}
	}

	@Implementation
	protected static boolean NVR_GetEncChnInfo(byte byNvrId, TNVR_DEVCHNID tEncChnId, TNVR_ENCCHNINFO tEncChnInfo)
	{
		synchronized (m_lock) {
			Cam c = CamOf(tEncChnId);
			// a camera that has not registered with the box has reported no encoder channel
			if (!IsLogin(byNvrId) || c == null || !c.bReg || tEncChnInfo == null || tEncChnId.byChnID != 1) {
				return false;
			}
			tEncChnInfo.byDevID = (byte) c.nIdx;
			tEncChnInfo.byChnID = tEncChnId.byChnID;
			tEncChnInfo.byResolution = 5;				// 4CIF main stream
			tEncChnInfo.bySecondResolution = 3;			// CIF sub stream
			tEncChnInfo.wBitrate = 2048;
			tEncChnInfo.wSecondBitrate = 512;
			tEncChnInfo.byAudioType = AUD_TYPE;
			tEncChnInfo.byTransferNum = 1;
			tEncChnInfo.bySecondTransferNum = 1;
			tEncChnInfo.achChnAlias = c.szName;
			return true;
		}
	}

	@Implementation
	protected static boolean NVR_SearchDevice(byte byNvrId, int nCmdParam, short nTimeOut)
	{
		synchronized (m_lock) {
			if (!IsLogin(byNvrId)) {
				return false;
			}
			m_alFound = new ArrayList<Cam>();
			for (Cam l : m_alLan) {
				if (!OnNvr(l.dwIp)) {
					m_alFound.add(l);
				}
			}
			Post(byNvrId, MSG_SEARCH, 0, null, 500);
			return true;
		}
	}

	@Implementation
	protected static boolean NVR_GetSearchListNumber(byte byNvrId, short[] pwStartOrEndNum)
	{
		synchronized (m_lock) {
			if (!IsLogin(byNvrId) || pwStartOrEndNum == null || pwStartOrEndNum.length < 1) {
				return false;
			}
			pwStartOrEndNum[0] = (short) m_alFound.size();
			return true;
		}
	}

	@Implementation
	protected static boolean NVR_GetSearchDeviceInfoByNum(byte byNvrId, short wNum, TNVR_DEVINFO tOutParam)
	{
		synchronized (m_lock) {
			if (!IsLogin(byNvrId) || tOutParam == null || wNum < 0 || wNum >= m_alFound.size()) {
				return false;
			}
			FillDevInfo(tOutParam, m_alFound.get(wNum), byNvrId);
			return true;
		}
	}

	/** 0 added; 1 no answer (not logged in, or no such camera on the LAN), 43001 already on the NVR, 42011 no free index. */
	@Implementation
	protected static int NVR_AddDevice(byte byNvrId, TNVR_DEVINFO tDevInfo)
	{
		synchronized (m_lock) {
			if (!IsLogin(byNvrId) || tDevInfo == null) {
				return 1;
			}
			if (OnNvr(tDevInfo.dwDevIpAddr)) {
				return 43001;
			}
			Cam cLan = null;
			for (Cam c : m_alLan) {
				if (c.dwIp == tDevInfo.dwDevIpAddr) {
					cLan = c;
				}
			}
			if (cLan == null) {
				return 1;
			}
			int nIdx = 1;
			while (nIdx <= 64 && m_mapCam.containsKey(nIdx)) {
				nIdx++;
			}
			if (nIdx > 64) {
				return 42011;
			}
			Cam c = new Cam();
			c.nIdx = nIdx;
			c.szName = cLan.szName;
			c.szType = cLan.szType;
			c.dwIp = cLan.dwIp;
			m_mapCam.put(nIdx, c);
			Post(byNvrId, MSG_DEV_CHANGE, 0, null, 50);
			return 0;
		}
	}

	private static boolean OnNvr(long dwIp)
	{
		for (Cam c : m_mapCam.values()) {
			if (c.dwIp == dwIp) {
				return true;
			}
		}
		return false;
	}

	/** 0 deleted; 1 not logged in, 42011 no such index. */
	@Implementation
	protected static int NVR_DeleteDevice(byte byNvrId, byte byDevIdx)
	{
		synchronized (m_lock) {
			if (!IsLogin(byNvrId)) {
				return 1;
			}
			Cam c = m_mapCam.remove((int) byDevIdx);
			if (c == null) {
				return 42011;
			}
			if (m_cMonitor != null && m_cMonitor.cCam == c) {
				m_cMonitor.bFailed = true;
			}
			boolean bOnLan = false;
			for (Cam l : m_alLan) {
				bOnLan |= l.dwIp == c.dwIp;
			}
			if (!bOnLan) {
				Cam l = new Cam();
				l.szName = c.szName;
				l.szType = c.szType;
				l.dwIp = c.dwIp;
				m_alLan.add(l);
			}
			Post(byNvrId, MSG_DEV_CHANGE, 0, null, 50);
			return 0;
		}
	}

	// ---- record mode ----

	@Implementation
	protected static boolean NVR_GetDevChnState(byte byNvrId, TNVR_DEVCHNID tDevChnId, TNVR_DEVCHNSTATE tDevChnState)
	{
		synchronized (m_lock) {
			Cam c = CamOf(tDevChnId);
			if (!IsLogin(byNvrId) || c == null || tDevChnState == null) {
				return false;
			}
			tDevChnState.byVideoInPortState = (byte) (c.bOnline ? 1 : 0);
			tDevChnState.byRecordNvr = (byte) (c.bOnline && c.nRecMode != 0 ? 1 : 0);
			tDevChnState.bySendVideo = (byte) (m_cMonitor != null && m_cMonitor.cCam == c ? 1 : 0);
			tDevChnState.bySendAudio = tDevChnState.bySendVideo;
			return true;
		}
	}

	@Implementation
	protected static byte NVR_GetChnRecMode(byte byNvrId, TNVR_DEVCHNID tDevChnId)
	{
		synchronized (m_lock) {
			Cam c = CamOf(tDevChnId);
			return (byte) (IsLogin(byNvrId) && c != null ? c.nRecMode : -1);
		}
	}

	@Implementation
	protected static boolean NVR_SetChnRecMode(byte byNvrId, TNVR_DEVCHNID tEncChn, byte tRecModeParam)
	{
		synchronized (m_lock) {
			Cam c = CamOf(tEncChn);
			if (!IsLogin(byNvrId) || c == null || tRecModeParam < 0 || tRecModeParam > 2) {
				return false;
			}
			c.nRecMode = tRecModeParam;
			return true;
		}
	}

	// ---- live view and PTZ ----

	@Implementation
	protected static boolean NVR_CreateMonitor(byte byNvrId, TNVR_DEVCHNID tDevChn, byte byWndId,
			int nLeft, int nTop, int nRight, int nBottom)
	{
		synchronized (m_lock) {
			Cam c = CamOf(tDevChn);
			if (!IsLogin(byNvrId) || c == null || !c.bOnline) {
				return false;
			}
			int nW = nRight - nLeft, nH = nBottom - nTop;
			if (nW < 16 || nH < 16 || nW > 1280 || nH > 720) {
				nW = FRM_W;
				nH = FRM_H;
			}
			m_cMonitor = NewSrc(c, byNvrId, false, nW, nH);
			return true;
		}
	}

	@Implementation
	protected static boolean NVR_SetScreenInfo(int dwScreenID, int nScreenRelativePos, int nWidth, int nHeight,
			int nBitsPerPixel, int nExtParam)
	{
		return true;
	}

	@Implementation
	protected static boolean NVR_DestroyMonitor(byte byNvrId)
	{
		synchronized (m_lock) {
			boolean bRet = m_cMonitor != null;
			m_cMonitor = null;
			return bRet;
		}
	}

	/** 0 idle, 13 starting, 21 playing, 14 failed; of the record player if there is one, else of the live monitor. */
	@Implementation
	protected static int NVR_GetMonitorState(byte byNvrId)
	{
		synchronized (m_lock) {
			Src s = Active();
			if (s == null) {
				return 0;
			}
			Update(s, Now());
			return s.bFailed ? 14 : !s.bDecoding ? 13 : s.bEnd ? 0 : 21;
		}
	}

	@Implementation
	protected static boolean GetVidInfo(TNVR_DEV_VIDINFO tVidInfo)
	{
		synchronized (m_lock) {
			Src s = Active();
			if (s == null || tVidInfo == null) {
				return false;
			}
			Update(s, Now());
			long nFrames = s.qPlayMs / FRM_MS;
			// 3 packets a frame, 12 more for each key frame (one a second); live video loses one in 400,
			// recorded video as the settings say
			long nPacks = nFrames * 3 + (nFrames + 24) / 25 * 12;
			long nLost = s.bPlayer ? (m_nPlayerLoss > 0 ? nPacks / m_nPlayerLoss : 0) : nPacks / 400;
			tVidInfo.dwFrameNum = nFrames;
			tVidInfo.dwPackNum = nPacks - nLost;
			tVidInfo.dwRSPackNum = tVidInfo.dwPackNum;
			tVidInfo.dwPackLose = nLost;
			tVidInfo.dwPackIndexError = 0;
			return true;
		}
	}

	@Implementation
	protected static boolean NVR_GetFrame(int[] aResultParam, byte[] pFrameBuffer)
	{
		int nW, nH, nRgb, nMx = 0, nMy = 0, nMs = 0, nBar = -1, nTick;
		synchronized (m_lock) {
			Src s = Active();
			if (s == null || aResultParam == null || aResultParam.length < 2 || pFrameBuffer == null) {
				return false;
			}
			Update(s, Now());
			long nFrame = s.qPlayMs / FRM_MS;
			if (!s.bDecoding || s.bFailed || s.bEnd || nFrame <= s.nServed
					|| pFrameBuffer.length < s.nW * s.nH * 2) {
				return false;
			}
			s.nServed = nFrame;
			nW = s.nW;
			nH = s.nH;
			Cam c = s.cCam;
			nRgb = Scale(PALETTE[(c.nIdx + 7) % PALETTE.length], s.bPlayer ? 50 : c.nBright);
			// a bar for the recorded second of the day and a tick for the second of the minute;
			// live: the aim square and a tick that moves every frame
			if (s.bPlayer) {
				nBar = (int) ((s.qPos / 1000) % 86400 * nW / 86400);
				nTick = (int) (s.qPos / 1000 % 60 * (nW - 4) / 60);
			} else {
				nTick = (int) (nFrame * 4 % nW);
				nMs = 8 * c.nZoom;
				nMx = nW / 2 + c.nPan * (nW / 2) / 100;
				nMy = nH / 2 - c.nTilt * (nH / 2) / 100;
			}
		}
		aResultParam[0] = nW;
		aResultParam[1] = nH;
		Rect(pFrameBuffer, nW, nH, 0, 0, nW, nH, nRgb);
		if (nMs > 0) {
			Rect(pFrameBuffer, nW, nH, nMx - nMs / 2, nMy - nMs / 2, nMx + nMs / 2, nMy + nMs / 2, 0xFFFFFF);
		}
		if (nBar >= 0) {
			Rect(pFrameBuffer, nW, nH, 0, 0, nBar, 8, 0xFFE040);
		}
		Rect(pFrameBuffer, nW, nH, nTick, nH - 6, nTick + 4, nH, 0xFFFFFF);
		return true;
	}

	@Implementation
	protected static boolean GetAudType(int[] nAudType)
	{
		synchronized (m_lock) {
			Src s = Active();
			if (s == null || s.bFailed || nAudType == null || nAudType.length < 1) {
				return false;
			}
			nAudType[0] = AUD_TYPE;
			return true;
		}
	}

	/** [0] type [1] channels [2] rate [3] block align [4] bits a sample [5] bytes a second [6] frame bytes. */
	@Implementation
	protected static boolean GetAudInfo(int nAudType, int[] nAudioType)
	{
		if (nAudType != AUD_TYPE || nAudioType == null || nAudioType.length < 7) {
			return false;
		}
		int[] an = { AUD_TYPE, 1, AUD_RATE, 2, 16, AUD_RATE * 2, AUD_RATE * 2 / 50 };
		System.arraycopy(an, 0, nAudioType, 0, an.length);
		return true;
	}

	/** 16-bit little-endian mono PCM, as much as has played since the last call (at least 20 ms). */
	@Implementation
	protected static boolean GetAudFrame(byte[] tAudioBuffer, int[] nSizeResult)
	{
		long nFirst;
		int nCount, nHz;
		synchronized (m_lock) {
			Src s = Active();
			if (s == null || tAudioBuffer == null || nSizeResult == null || nSizeResult.length < 1) {
				return false;
			}
			Update(s, Now());
			long nDue = s.qPlayMs * AUD_RATE / 1000;
			if (nDue - s.nAudSent > AUD_RATE) {
				s.nAudSent = nDue - AUD_RATE;
			}
			if (nDue - s.nAudSent < AUD_RATE / 50 || s.bEnd || s.bFailed) {
				return false;
			}
			nCount = (int) Math.min(nDue - s.nAudSent, tAudioBuffer.length / 2);
			nFirst = s.nAudSent;
			s.nAudSent += nCount;
			nHz = 300 + 100 * (s.cCam.nIdx % 8);
		}
		for (int i = 0; i < nCount; i++) {
			int v = (int) (6000 * Math.sin(2 * Math.PI * nHz * (nFirst + i) / AUD_RATE));
			tAudioBuffer[2 * i] = (byte) v;
			tAudioBuffer[2 * i + 1] = (byte) (v >> 8);
		}
		nSizeResult[0] = nCount * 2;
		return true;
	}

	/** Moves the camera of the live monitor one step: 1 up, 2 down, 3 left, 4 right, 14/15 zoom, 19/20 brightness. */
	@Implementation
	protected static boolean NVR_PTZControl(byte byNvrId, int iCtrl, byte bySpeed)
	{
		synchronized (m_lock) {
			Cam c = PtzCam(byNvrId);
			if (c == null) {
				return false;
			}
			int nStep = bySpeed <= 0 ? 5 : Math.min(bySpeed, 15);
			switch (iCtrl) {
			case 1: c.nTilt += nStep; break;
			case 2: c.nTilt -= nStep; break;
			case 3: c.nPan -= nStep; break;
			case 4: c.nPan += nStep; break;
			case 14: c.nZoom++; break;
			case 15: c.nZoom--; break;
			case 19: c.nBright += 10; break;
			case 20: c.nBright -= 10; break;
			default: break;			// 0x18 stop and the rest: nothing keeps moving
			}
			Clamp(c);
			return true;
		}
	}

	/** {0x02, 0x01, 0x88, X, Y, ...}: turns toward screen point X, Y (-127..127, Y up); the turn shrinks with zoom. */
	@Implementation
	protected static boolean NVR_TransPTZControl(byte byNvrId, byte[] szCmd, int nCmdLen)
	{
		synchronized (m_lock) {
			Cam c = PtzCam(byNvrId);
			if (c == null || szCmd == null || nCmdLen < 5 || szCmd.length < 5
					|| szCmd[0] != 0x02 || szCmd[2] != (byte) 0x88) {
				return false;
			}
			c.nPan += szCmd[3] * 50 / (127 * c.nZoom);
			c.nTilt += szCmd[4] * 50 / (127 * c.nZoom);
			Clamp(c);
			return true;
		}
	}

	/** Pelco-D {0xFF, addr, cmd1, cmd2, pan speed, tilt speed, sum}: cmd2 bits 0x02 right, 0x04 left, 0x08 up, 0x10 down, 0x20/0x40 zoom in/out. */
	@Implementation
	protected static boolean NVR_TransPTZCtrlPos(byte byNvrId, byte[] tPTZCtrlPos, int nBufferLen)
	{
		synchronized (m_lock) {
			Cam c = PtzCam(byNvrId);
			// Byte 6 is never read, and a six-byte command passes. A Pelco-D receiver, by
			// contrast, takes seven-byte messages and drops one whose checksum does not match.
			// That checksum is the sum of bytes 1 to 5 modulo 256, counting from 0.
			if (c == null || tPTZCtrlPos == null || nBufferLen < 6 || tPTZCtrlPos.length < 6
					|| tPTZCtrlPos[0] != (byte) 0xFF) {
				return false;
			}
			int nCmd = tPTZCtrlPos[3] & 0xFF;
			int nPan = (tPTZCtrlPos[4] & 0x3F) * 10 / 0x3F, nTilt = (tPTZCtrlPos[5] & 0x3F) * 10 / 0x3F;
			c.nPan += ((nCmd & 0x02) != 0 ? nPan : 0) - ((nCmd & 0x04) != 0 ? nPan : 0);
			c.nTilt += ((nCmd & 0x08) != 0 ? nTilt : 0) - ((nCmd & 0x10) != 0 ? nTilt : 0);
			c.nZoom += ((nCmd & 0x20) != 0 ? 1 : 0) - ((nCmd & 0x40) != 0 ? 1 : 0);
			Clamp(c);
			return true;
		}
	}

	// ---- recordings: calendar, query ----

	/** Called as (id, chn, year, month, 0): the month is the 4th argument. Posts 6526 with the day bitmask. */
	@Implementation
	protected static boolean NVR_GetRecMonthCal(byte byNvrId, TNVR_DEVCHNID tDevChnId, int nRequestYear,
			int nUseless, int nRequestMonth)
	{
		synchronized (m_lock) {
			if (!IsLogin(byNvrId) || nUseless < 1 || nUseless > 12 || nRequestYear < 1900 || nRequestYear > 2999) {
				return false;
			}
			Cam c = CamOf(tDevChnId);
			int nMask = 0;
			LocalDate d = LocalDate.of(nRequestYear, nUseless, 1);
			for (int nDay = 1; c != null && nDay <= d.lengthOfMonth(); nDay++) {
				long qDay = d.withDayOfMonth(nDay).toEpochDay() * 86400;
				if (!Clip(c.aqRec, qDay, qDay + 86400).isEmpty()) {
					nMask |= 1 << (nDay - 1);
				}
			}
			Post(byNvrId, MSG_MONTH_CAL, 0, Int32(nMask), 30);
			return true;
		}
	}

	/** Recordings of the query's camera between its start and end times; 6527 when done. */
	@Implementation
	protected static boolean NVR_QueryRecord(byte byNvrId, TNVR_RECQUERY tRecQuery, int nStartRecInfoId)
	{
		synchronized (m_lock) {
			if (!IsLogin(byNvrId) || tRecQuery == null) {
				return false;
			}
			long qFrom = ToSec(tRecQuery.tStartTime), qTo = ToSec(tRecQuery.tEndTime);
			if (qFrom < 0) {
				return false;
			}
			if (qTo <= qFrom) {
				qTo = qFrom / 86400 * 86400 + 86400;
			}
			Cam c = m_mapCam.get((int) tRecQuery.byDevID);
			StoreResult(c, qFrom / 86400 * 86400, qFrom, qTo, Math.max(nStartRecInfoId, 0));
			Post(byNvrId, MSG_QUERY_REC, c == null ? 42011 : 0, null, 30);
			return true;
		}
	}

	/** Segment nStartIndex of the time-line type dwBufCount (30 min .. 24 h) on tOutParam's date; 6527 when done. */
	@Implementation
	protected static boolean NVR_QuaryRecReq(byte byNvrId, TNVR_DEVCHNID tDecChn, TNVR_TIME tOutParam,
			int dwBufCount, int dwStartIndex)
	{
		synchronized (m_lock) {
			long qDay = ToSec(tOutParam);
			if (!IsLogin(byNvrId) || qDay < 0) {
				return false;
			}
			qDay = qDay / 86400 * 86400;
			long nLen = REC_SEG_LEN[dwBufCount < 0 || dwBufCount > 4 ? 4 : dwBufCount];
			long qFrom = Math.min(qDay + nLen * Math.max(dwStartIndex, 0), qDay + 86400);
			Cam c = CamOf(tDecChn);
			StoreResult(c, qDay, qFrom, Math.min(qFrom + nLen, qDay + 86400), 0);
			Post(byNvrId, MSG_QUERY_REC, c == null ? 42011 : 0, null, 30);
			return true;
		}
	}

	@Implementation
	protected static int NVR_GetRecItemCount(byte byNvrId)
	{
		synchronized (m_lock) {
			return IsLogin(byNvrId) ? m_anRecStart.length : 0;
		}
	}

	/** Fills the start and end seconds of the day of the last query's recordings (arrays 5 and 6; array 4 is unused). */
	@Implementation
	protected static boolean NVR_GetAllRecInfo(byte byNvrId, int nRequestInfo, int nUseTime, int[] nResultYear,
			int[] nResultMonth, int[] nResultDay)
	{
		synchronized (m_lock) {
			if (!IsLogin(byNvrId)) {
				return false;
			}
			int n = m_anRecStart.length;
			for (int i = 0; i < n; i++) {
				if (nResultMonth != null && i < nResultMonth.length) {
					nResultMonth[i] = m_anRecStart[i];
				}
				if (nResultDay != null && i < nResultDay.length) {
					nResultDay[i] = m_anRecEnd[i];
				}
			}
			return n > 0;
		}
	}

	// ---- record player ----

	/** Plays the camera's recordings from the span's start (to its end, or to the end of that day when the end is not later). */
	@Implementation
	protected static int NVR_CreatePlayer(byte byNvrId, TNVR_DEVCHNID tChnId, TNVR_TIMESPAN tRecTimeSpan,
			int nStreamType, int nShowType, int nScreenId, int nWndId)
	{
		synchronized (m_lock) {
			Cam c = CamOf(tChnId);
			long qFrom = tRecTimeSpan == null ? -1 : ToSec(tRecTimeSpan.tStartTime);
			if (!IsLogin(byNvrId) || c == null || qFrom < 0) {
				return -1;
			}
			long qTo = ToSec(tRecTimeSpan.tEndTime);
			if (qTo <= qFrom) {
				qTo = qFrom / 86400 * 86400 + 86400;
			}
			List<long[]> alRec = Clip(c.aqRec, qFrom, qTo);
			Src s = NewSrc(c, byNvrId, true, FRM_W, FRM_H);
			s.aqRec = new long[alRec.size()][];
			for (int i = 0; i < alRec.size(); i++) {
				s.aqRec[i] = new long[] { alRec.get(i)[0] * 1000, alRec.get(i)[1] * 1000 };
			}
			m_cPlayer = s;
			if (alRec.isEmpty()) {
				s.bFailed = true;
				Post(byNvrId, MSG_PLAY_FAIL, 0, null, 30);
				return -1;
			}
			s.qPos = s.aqRec[0][0];
			return 0;
		}
	}

	/** 1 pause, 2 resume, 3 speed (1..9, 5 normal, 2^(p-5) times), 6/7 jump p recorded seconds back/forward. */
	@Implementation
	protected static boolean NVR_CtrlPlayer(int nPlayerId, int nCmd, int nParam)
	{
		synchronized (m_lock) {
			Src s = m_cPlayer;
			if (nPlayerId != 0 || s == null || s.bFailed) {
				return false;
			}
			Update(s, Now());
			switch (nCmd) {
			case 1: s.bPaused = true; break;
			case 2: s.bPaused = false; break;
			case 3: s.nSpeed = Math.max(1, Math.min(9, nParam)); break;
			case 6: s.qPos = Step(s.aqRec, s.qPos, -1000L * nParam); s.bEnd = false; break;
			case 7: s.qPos = Step(s.aqRec, s.qPos, 1000L * nParam); s.bEnd = s.qPos >= s.aqRec[s.aqRec.length - 1][1]; break;
			default: return false;
			}
			return true;
		}
	}

	/** Writes the play position into the caller's tProgress. */
	@Implementation
	protected static boolean NVR_GetPlayerState(int nPlayerId, TNVR_PLAYERSTATE tPlayerState)
	{
		synchronized (m_lock) {
			Src s = m_cPlayer;
			if (nPlayerId != 0 || s == null || tPlayerState == null) {
				return false;
			}
			Update(s, Now());
			tPlayerState.nState = s.bFailed ? 4 : s.bEnd ? 1 : s.bPaused ? 3 : 2;
			tPlayerState.dwErrCode = 0;
			tPlayerState.nSpeed = s.nSpeed;
			tPlayerState.bMute = false;
			tPlayerState.nVoiceVolume = 0xFFFF;
			if (tPlayerState.tProgress == null) {
				tPlayerState.tProgress = new TNVR_TIME();
			}
			if (!s.bFailed) {
				PutTime(tPlayerState.tProgress, s.qPos / 1000);
			}
			return true;
		}
	}

	@Implementation
	protected static boolean NVR_DestroyPlayer(int nPlayerId)
	{
		synchronized (m_lock) {
			boolean bRet = nPlayerId == 0 && m_cPlayer != null;
			if (bRet) {
				m_cPlayer = null;
			}
			return bRet;
		}
	}

	@Implementation
	protected static boolean NVR_ReleasePlayer()
	{
		synchronized (m_lock) {
			m_cPlayer = null;
			m_cMonitor = null;
			return true;
		}
	}

	// ---- download ----

	/** Writes the span's recordings of the camera to szSaveFile a moment later, then posts 6529 (11 written, 15 nothing recorded). */
	@Implementation
	protected static boolean NVR_DownloadRec(byte byNvrId, TNVR_DEVCHNID tChnId, TNVR_TIMESPAN tRecTimeSpan,
			String szSaveFile, int nTimeout)
	{
		synchronized (m_lock) {
			Cam c = CamOf(tChnId);
			if (!IsLogin(byNvrId) || c == null || tRecTimeSpan == null || szSaveFile == null || m_cDownload != null) {
				return false;
			}
			long qFrom = ToSec(tRecTimeSpan.tStartTime), qTo = ToSec(tRecTimeSpan.tEndTime);
			if (qFrom < 0 || qTo <= qFrom) {
				return false;
			}
			List<long[]> alRec = Clip(c.aqRec, qFrom, qTo);
			if (alRec.isEmpty()) {
				Post(byNvrId, MSG_DOWNLOAD, 15, Int32(0), 30);
				return true;
			}
			Download d = new Download();
			d.nNvrId = byNvrId;
			d.cCam = c;
			d.qFrom = qFrom;
			d.qTo = qTo;
			d.alRec = alRec;
			d.szFile = szSaveFile;
			d.qDue = Now() + 500;
			m_cDownload = d;
			return true;
		}
	}

	@Implementation
	protected static boolean NVR_StopDownloadRec(byte byNvrId)
	{
		synchronized (m_lock) {
			boolean bRet = m_cDownload != null && m_cDownload.nNvrId == byNvrId;
			if (bRet) {
				m_cDownload = null;
			}
			return bRet;
		}
	}

	// ---- for tests ----

	/** The NVR drops the logged-in session: sources stop and 6026 is posted. False when nobody is logged in. */
	public static boolean dropSession()
	{
		synchronized (m_lock) {
			int nId = m_nLoginId;
			if (nId <= 0) {
				return false;
			}
			EndSession();
			Post(nId, MSG_DISCONNECT, 0, null, 0);
			return true;
		}
	}

	/** The cameras on the NVR: index to name. */
	public static SortedMap<Integer, String> getCameras()
	{
		synchronized (m_lock) {
			SortedMap<Integer, String> map = new TreeMap<Integer, String>();
			for (Cam c : m_mapCam.values()) {
				map.put(c.nIdx, c.szName);
			}
			return map;
		}
	}

	/** {pan, tilt, zoom, brightness, record mode} of camera nIdx (pan/tilt -100..100, zoom 1..10, brightness 0..100), or null. */
	public static int[] getCameraState(int nIdx)
	{
		synchronized (m_lock) {
			Cam c = m_mapCam.get(nIdx);
			return c == null ? null : new int[] { c.nPan, c.nTilt, c.nZoom, c.nBright, c.nRecMode };
		}
	}

	/** Stops the message thread and forgets all state. */
	@Resetter
	public static void reset()
	{
		Dispatcher cOld;
		synchronized (m_lock) {
			ClearState();
			m_bInit = false;
			cOld = m_cDispatcher;
			m_cDispatcher = null;
			m_lock.notifyAll();
		}
		if (cOld != null) {
			cOld.bRun = false;
			cOld.interrupt();
			if (cOld != Thread.currentThread()) {
				try {
					cOld.join(2000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	// ---- the message thread ----

	static class Dispatcher extends Thread
	{
		volatile boolean bRun = true;

		Dispatcher()
		{
			super("NvrStandin-msg");
			setDaemon(true);
		}

		@Override
		public void run()
		{
			while (bRun) {
				Msg mHead;
				synchronized (m_lock) {
					if (m_cDispatcher != this) {
						return;
					}
					Tick(Now());
					mHead = m_alMsg.isEmpty() || m_alMsg.getFirst().qDue > Now() || NcSdk.m_scMnCtx == null
							? null : m_alMsg.getFirst();
					if (mHead == null) {
						try {
							m_lock.wait(20);
						} catch (InterruptedException e) {
							return;
						}
						continue;
					}
				}
				try {
					NcSdk.myCallbackFunc("");
				} catch (Throwable t) {
					Log.e(TAG, "callback failed for message " + mHead.nId + ": " + t);
				}
				synchronized (m_lock) {
					// not popped by JSetMsg (the callback failed): drop it rather than loop on it
					if (!m_alMsg.isEmpty() && m_alMsg.getFirst() == mHead) {
						m_alMsg.removeFirst();
					}
				}
			}
		}
	}

	/** Runs under the lock: sources move on, a finished download is written. */
	private static void Tick(long qNow)
	{
		if (m_cMonitor != null) {
			Update(m_cMonitor, qNow);
		}
		if (m_cPlayer != null) {
			Update(m_cPlayer, qNow);
		}
		Download d = m_cDownload;
		if (d != null && d.qDue <= qNow) {
			m_cDownload = null;
			Post(d.nNvrId, MSG_DOWNLOAD, WriteRec(d) ? 11 : 3, Int32(100), 0);
		}
	}

	private static void Update(Src s, long qNow)
	{
		if (s.bFailed || s.bEnd) {
			s.qLast = qNow;
			return;
		}
		if (!s.bDecoding) {
			if (qNow - s.qCreate < START_MS) {
				return;
			}
			s.bDecoding = true;
			s.qLast = s.qCreate + START_MS;
			s.qLastNty = s.qLast;
			if (!s.bPlayer) {
				Post(s.nNvrId, MSG_PLAY_STATE, 301, null, 0);
			}
		}
		long dt = qNow - s.qLast;
		s.qLast = qNow;
		if (s.bPaused || dt <= 0) {
			return;
		}
		s.qPlayMs += dt;
		if (s.bPlayer) {
			s.qPos = Step(s.aqRec, s.qPos, Math.round(dt * Math.pow(2, s.nSpeed - 5)));
			s.bEnd = s.qPos >= s.aqRec[s.aqRec.length - 1][1];
			if (qNow - s.qLastNty >= 1000 || s.bEnd) {
				s.qLastNty = qNow;
				Post(s.nNvrId, MSG_PLAYER_STATE, 0, null, 0);
			}
		}
	}

	/** Moves pos by d ms of recorded time (d < 0: back), skipping the gaps between recordings. */
	static long Step(long[][] aq, long qPos, long d)
	{
		if (d >= 0) {
			for (long[] r : aq) {
				if (qPos >= r[1]) {
					continue;
				}
				qPos = Math.max(qPos, r[0]);
				long n = Math.min(d, r[1] - qPos);
				qPos += n;
				d -= n;
				if (d == 0 && qPos < r[1]) {
					return qPos;
				}
			}
			return qPos;
		}
		d = -d;
		for (int i = aq.length - 1; i >= 0; i--) {
			long[] r = aq[i];
			if (qPos <= r[0]) {
				continue;
			}
			qPos = Math.min(qPos, r[1]);
			long n = Math.min(d, qPos - r[0]);
			qPos -= n;
			d -= n;
			if (d == 0) {
				return qPos;
			}
		}
		return aq.length > 0 ? aq[0][0] : qPos;
	}

	// ---- helpers (callers hold the lock) ----

	private static void ClearState()
	{
		m_cUsers.clear();
		m_mapCam.clear();
		m_alLan.clear();
		m_nPlayerLoss = 0;
		m_alFound = new ArrayList<Cam>();
		java.util.Arrays.fill(m_abIdUsed, false);
		m_nLoginId = 0;
		m_dwNvrIp = 0;
		m_nNvrPort = 0;
		m_cMonitor = null;
		m_cPlayer = null;
		m_cDownload = null;
		m_anRecStart = new int[0];
		m_anRecEnd = new int[0];
		m_alMsg.clear();
	}

	private static void LoadSettings(Properties cSet, LocalDate dToday)
	{
		TreeMap<Integer, Cam> mapLan = new TreeMap<Integer, Cam>();
		for (String szKey : cSet.stringPropertyNames()) {
			String szVal = cSet.getProperty(szKey).trim();
			String[] as = szVal.split("\\|", -1);
			try {
				if (szKey.startsWith("user.")) {
					m_cUsers.setProperty(szKey.substring(5), szVal);
				} else if (szKey.matches("camera\\.\\d+") && as.length >= 5) {
					Cam c = NewCam(as);
					c.nIdx = Integer.parseInt(szKey.substring(7));
					c.bOnline = "1".equals(as[3].trim());
					c.bReg = "1".equals(as[4].trim());
					c.nRecMode = as.length > 5 ? Integer.parseInt(as[5].trim()) : 2;
					String szRec = cSet.getProperty(szKey + ".rec");
					c.aqRec = szRec == null ? new long[0][] : ParseRec(szRec, dToday);
					if (c.nIdx >= 1 && c.nIdx <= 64) {
						m_mapCam.put(c.nIdx, c);
					}
				} else if (szKey.equals("player.loss")) {
					m_nPlayerLoss = Integer.parseInt(szVal);
				} else if (szKey.matches("search\\.\\d+") && as.length >= 3) {
					mapLan.put(Integer.parseInt(szKey.substring(7)), NewCam(as));
				}
			} catch (RuntimeException e) {
				Log.e(TAG, "bad setting " + szKey + "=" + szVal + ": " + e);
			}
		}
		m_alLan.addAll(mapLan.values());
	}

	private static Cam NewCam(String[] as)
	{
		Cam c = new Cam();
		c.szName = as[0].trim();
		c.szType = as[1].trim();
		c.dwIp = IpToLong(as[2].trim());
		if (c.dwIp < 0) {
			throw new IllegalArgumentException("bad ip " + as[2]);
		}
		return c;
	}

	/** "today 08:00-09:30, today-1 00:00-23:59:59, 2024-05-01 10:00-11:00 12:00-13:00" */
	static long[][] ParseRec(String szRec, LocalDate dToday)
	{
		List<long[]> al = new ArrayList<long[]>();
		for (String szItem : szRec.split(",")) {
			String[] as = szItem.trim().split("\\s+");
			if (as.length < 2) {
				continue;
			}
			LocalDate d = as[0].equals("today") ? dToday
					: as[0].startsWith("today-") ? dToday.minusDays(Integer.parseInt(as[0].substring(6)))
					: LocalDate.parse(as[0]);
			for (int i = 1; i < as.length; i++) {
				String[] asSpan = as[i].split("-");
				long s = Hms(asSpan[0]), e = Hms(asSpan[1]);
				if (e <= s) {
					e += 86400;			// runs past midnight
				}
				al.add(new long[] { d.toEpochDay() * 86400 + s, d.toEpochDay() * 86400 + e });
			}
		}
		al.sort(Comparator.comparingLong((long[] r) -> r[0]));
		List<long[]> alMerged = new ArrayList<long[]>();
		for (long[] r : al) {
			long[] last = alMerged.isEmpty() ? null : alMerged.get(alMerged.size() - 1);
			if (last != null && r[0] <= last[1]) {
				last[1] = Math.max(last[1], r[1]);
			} else {
				alMerged.add(r);
			}
		}
		return alMerged.toArray(new long[0][]);
	}

	private static long Hms(String sz)
	{
		String[] as = sz.split(":");
		long n = Integer.parseInt(as[0]) * 3600L + Integer.parseInt(as[1]) * 60L;
		return as.length > 2 ? n + Integer.parseInt(as[2]) : n;
	}

	/** The parts of the recordings within [qFrom, qTo). */
	static List<long[]> Clip(long[][] aq, long qFrom, long qTo)
	{
		List<long[]> al = new ArrayList<long[]>();
		for (long[] r : aq) {
			long s = Math.max(r[0], qFrom), e = Math.min(r[1], qTo);
			if (e > s) {
				al.add(new long[] { s, e });
			}
		}
		return al;
	}

	private static void StoreResult(Cam c, long qDay, long qFrom, long qTo, int nSkip)
	{
		List<long[]> al = c == null ? Collections.<long[]>emptyList() : Clip(c.aqRec, qFrom, qTo);
		int n = Math.max(al.size() - nSkip, 0);
		m_anRecStart = new int[n];
		m_anRecEnd = new int[n];
		for (int i = 0; i < n; i++) {
			m_anRecStart[i] = (int) (al.get(i + nSkip)[0] - qDay);
			m_anRecEnd[i] = (int) (al.get(i + nSkip)[1] - qDay);
		}
	}

	private static boolean WriteRec(Download d)
	{
		File f = new File(d.szFile);
		try (Writer w = new OutputStreamWriter(new FileOutputStream(f), StandardCharsets.UTF_8)) {
			long nTotal = 0;
			w.write("NVR-STANDIN-REC 1\n");
			w.write("camera " + d.cCam.nIdx + " " + d.cCam.szName + "\n");
			w.write("span " + Fmt(d.qFrom) + " " + Fmt(d.qTo) + "\n");
			for (long[] r : d.alRec) {
				w.write(Fmt(r[0]) + " " + Fmt(r[1]) + " " + (r[1] - r[0]) + "s\n");
				nTotal += r[1] - r[0];
			}
			w.write("total " + nTotal + "s\n");
			return true;
		} catch (IOException e) {
			Log.e(TAG, "download not written: " + d.szFile + ": " + e);
			return false;
		}
	}

	private static String Fmt(long q)
	{
		return LocalDateTime.ofEpochSecond(q, 0, ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	private static void FillDevInfo(TNVR_DEVINFO t, Cam c, byte byNvrId)
	{
		t.byNVRID = byNvrId;
		t.byDevID = (byte) c.nIdx;
		t.szDevName = PutStr(t.szDevName, c.szName);
		t.szTypeName = PutStr(t.szTypeName, c.szType);
		t.dwDevIpAddr = c.dwIp;
		t.dwRegIp = c.nIdx > 0 && c.bReg ? m_dwNvrIp : 0;
		t.bySupportDoubleStream = 1;
		t.byVideoInPortNum = 1;
		t.byVideoEncNum = 0;			// one channel
		t.byVideoDecNum = 0;			// an encoder: Utils.isDvcVaild keeps it
		t.byAudioEncNum = 1;
		t.bySerialPortNum = 1;
		t.byOnlineState = (byte) (c.bOnline ? 1 : 0);
		t.boolisCheck = false;
	}

	/** NUL-padded UTF-8 into the caller's 32-byte array. */
	private static byte[] PutStr(byte[] aby, String sz)
	{
		if (aby == null) {
			aby = new byte[32];
		}
		java.util.Arrays.fill(aby, (byte) 0);
		byte[] abySrc = sz.getBytes(StandardCharsets.UTF_8);
		System.arraycopy(abySrc, 0, aby, 0, Math.min(abySrc.length, aby.length - 1));
		return aby;
	}

	private static Src NewSrc(Cam c, byte byNvrId, boolean bPlayer, int nW, int nH)
	{
		Src s = new Src();
		s.cCam = c;
		s.nNvrId = byNvrId;
		s.bPlayer = bPlayer;
		s.nW = nW;
		s.nH = nH;
		s.qCreate = Now();
		s.qLast = s.qCreate;
		return s;
	}

	private static Src Active()
	{
		return m_cPlayer != null ? m_cPlayer : m_cMonitor;
	}

	private static Cam CamOf(TNVR_DEVCHNID t)
	{
		return t == null ? null : m_mapCam.get((int) t.byDevID);
	}

	/** PTZ goes to the camera of the live monitor; the app passes NVR id 0. */
	private static Cam PtzCam(byte byNvrId)
	{
		if (!IsLogin(byNvrId) || m_cMonitor == null || m_cMonitor.bFailed) {
			return null;
		}
		return m_cMonitor.cCam;
	}

	private static void Clamp(Cam c)
	{
		c.nPan = Math.max(-100, Math.min(100, c.nPan));
		c.nTilt = Math.max(-100, Math.min(100, c.nTilt));
		c.nZoom = Math.max(1, Math.min(10, c.nZoom));
		c.nBright = Math.max(0, Math.min(100, c.nBright));
	}

	private static boolean IsIdUsed(byte byNvrId)
	{
		return m_bInit && byNvrId > 0 && m_abIdUsed[byNvrId];
	}

	private static boolean IsLogin(byte byNvrId)
	{
		return m_nLoginId > 0 && (byNvrId == m_nLoginId || byNvrId == 0);
	}

	private static void EndSession()
	{
		m_nLoginId = 0;
		m_cMonitor = null;
		m_cPlayer = null;
		m_cDownload = null;
	}

	private static void Post(int nNvrId, int nId, int nErr, byte[] abyBody, long qDelay)
	{
		Msg m = new Msg();
		m.nNvrId = nNvrId;
		m.nId = nId;
		m.nErr = nErr;
		m.abyBody = abyBody;
		m.qDue = Now() + qDelay;
		int i = m_alMsg.size();
		while (i > 0 && m_alMsg.get(i - 1).qDue > m.qDue) {
			i--;
		}
		m_alMsg.add(i, m);
		m_lock.notifyAll();
	}

	private static byte[] Int32(int n)
	{
		return new byte[] { (byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24) };
	}

	/** "a.b.c.d" with the first octet in the low byte, or -1. */
	static long IpToLong(String sz)
	{
		String[] as = sz == null ? new String[0] : sz.trim().split("\\.", -1);
		if (as.length != 4) {
			return -1;
		}
		long n = 0;
		for (int i = 0; i < 4; i++) {
			try {
				int v = Integer.parseInt(as[i]);
				if (v < 0 || v > 255) {
					return -1;
				}
				n |= (long) v << (8 * i);
			} catch (NumberFormatException e) {
				return -1;
			}
		}
		return n;
	}

	/** Seconds on the zone-less local time line, or -1. */
	private static long ToSec(TNVR_TIME t)
	{
		if (t == null) {
			return -1;
		}
		try {
			return LocalDateTime.of(t.wYear, t.byMonth, t.byDay, t.byHour, t.byMinute, t.bySecond)
					.toEpochSecond(ZoneOffset.UTC);
		} catch (RuntimeException e) {
			return -1;
		}
	}

	private static void PutTime(TNVR_TIME t, long q)
	{
		LocalDateTime dt = LocalDateTime.ofEpochSecond(q, 0, ZoneOffset.UTC);
		t.wYear = (short) dt.getYear();
		t.byMonth = (byte) dt.getMonthValue();
		t.byDay = (byte) dt.getDayOfMonth();
		t.byHour = (byte) dt.getHour();
		t.byMinute = (byte) dt.getMinute();
		t.bySecond = (byte) dt.getSecond();
	}

	/** Real milliseconds (this class is not instrumented, so this is not Robolectric's clock). */
	private static long Now()
	{
		return System.nanoTime() / 1000000L;
	}

	private static int Scale(int nRgb, int nBright)
	{
		int r = Math.min(255, ((nRgb >> 16) & 0xFF) * nBright / 50);
		int g = Math.min(255, ((nRgb >> 8) & 0xFF) * nBright / 50);
		int b = Math.min(255, (nRgb & 0xFF) * nBright / 50);
		return (r << 16) | (g << 8) | b;
	}

	/** Fills [x0, x1) x [y0, y1), clipped, with an RGB colour as RGB565 little-endian. */
	private static void Rect(byte[] aby, int nW, int nH, int x0, int y0, int x1, int y1, int nRgb)
	{
		int v = ((nRgb >> 8) & 0xF800) | ((nRgb >> 5) & 0x07E0) | ((nRgb >> 3) & 0x001F);
		byte lo = (byte) v, hi = (byte) (v >> 8);
		x0 = Math.max(x0, 0);
		y0 = Math.max(y0, 0);
		x1 = Math.min(x1, nW);
		y1 = Math.min(y1, nH);
		for (int y = y0; y < y1; y++) {
			for (int i = (y * nW + x0) * 2, e = (y * nW + x1) * 2; i < e; i += 2) {
				aby[i] = lo;
				aby[i + 1] = hi;
			}
		}
	}
}
