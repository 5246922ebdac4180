/*
 * Holds the SDK's shared integer codes as public static final fields of one class, with no methods
 * and no state. The fields cover ports, buffer lengths and counts, id ranges, status and type
 * enumerations, bit-flag masks, error codes and message numbers. Some families use consecutive
 * numbers. Others use powers of two, so several can share one int through bitwise OR. Every field
 * is a compile-time constant, so the Java compiler copies each value into the classes that use it.
 * Changing a number here therefore needs those classes recompiled as well.
 */
package com.dallalix.nvr;

public class SdkFinal {
	/**
	 * Declared short, so the value must stay within 32767. Both 21000 here and 16100 below fit,
	 * but a larger port would need the type widened to int.
	 */
	public static final short LOCALSTREAMPORT = 21000;
	public static final short TELNETPORT = 16100;
	/**
	 * NVR_MSG_BEGIN below, 6024, equals this value plus 5000, though it is written as a literal
	 * rather than derived from it.
	 */
	public static final int WM_USER = 1024;
	/**
	 * NVR_CHNID_BEGIN to NVR_CHNID_END below spans 1 to 16, which is exactly this many channel
	 * ids.
	 */
	public static final int NVR_MAX_DEVCHNNUM = 16;
	public static final int NVR_MAX_NVRCHNNUM = 64;
	public static final int NVR_LEN_DEVSERIAL = 16;
	public static final int NVR_LEN_LOGCONTENT = 256;
	public static final int NVR_LEN_NAME = 32;
	public static final int NVR_LEN_USERNAME = 32;
	public static final int NVR_LEN_GUID = 32;
	public static final int NVR_LEN_FILENAME = 128;
	public static final int NVR_MAX_USERNUM = 64;
	public static final int NVR_LEN_USERPWD = 16;
	public static final int NVR_LEN_LIST = 256;
	public static final int NVR_MAXLEN_IPLIST = 256;
	public static final int NVR_LEN_VERSION = 64;

	/**
	 * 0xFF is 255, above the valid range NVR_NVRID_BEGIN to NVR_NVRID_END (1 to 127), so it cannot
	 * collide with a real id. That range holds 127 ids, matching NVR_MAX_NVRNUM.
	 */
	public static final int NVR_INVALID_NVRID = 0xFF;
	public static final int NVR_NVRID_BEGIN = 0x1;
	public static final int NVR_NVRID_END = 127;
	/**
	 * NVR_GETFILE_FAILED at the end also uses -1, so a -1 alone does not say which of the two
	 * families it came from.
	 */
	public static final int NVR_INVALID_HANDLE = -1;

	public static final int NVR_MAX_MACADDR = 6;
	public static final int NVR_MAX_ETHERNET = 6;
	/**
	 * Storage kinds are numbered 0 to 7 without gaps, and UNTYPEDISK is the highest.
	 */
	public static final int HANDLE = 0;
	public static final int IDEDISK = 1;
	public static final int USBDISK = 2;
	public static final int USBRECD = 3;
	public static final int NASDISK = 4;
	public static final int SMBDISK = 5;
	public static final int FTPDISK = 6;
	public static final int UNTYPEDISK = 7;

	/**
	 * File-system codes run from 0 to 5, with 0 for a disk carrying none.
	 */
	public static final int UNFORMAT = 0;
	public static final int YAFFS = 1;
	public static final int EXT3 = 2;
	public static final int FAT32 = 3;
	public static final int NTFS = 4;
	public static final int XFS = 5;

	/**
	 * The partition and disk state codes are spread over three declarations. Together they cover 0
	 * to 0xC (12) and name 0 twice, as UNKNOW and as INVAILD, so a comparison against either
	 * matches the same state.
	 */
	public static final int MOUNT = 0x3,
	UNMOUNT = 0x1,
	UNKNOW = 0x0,
	FREESPACE = 0x4,
	SLEEP = 0x2, DEADFAULT = 0x5;

	public static final int NOTSYNCPT = 0x6, NOTSAFEUNMOUNT = 0xa,
			WAITUNMOUNT = 0xc;

	public static final int INVAILD = 0x0,
			TMPCREATEPT = 0xb,

			PTSYNCING = 0x7, PTSYNCWT = 0x8, PTSYNCFAILED = 0x9;

	/**
	 * MAX_PATH is 255, the same value as NVR_LEN_PATH and NVR_LEN_URL further down.
	 */
	public static final int NVR_DVSCHN_ENC = 0x5, NVR_DVSCHN_DEC = 0x6,
			MAX_PATH = 0xFF;

	/**
	 * Device and DVS type codes are spread over two declarations: invalid 0, NVR 2, encoder 3,
	 * decoder 4.
	 */
	public static final int NVR_DEVTYPE_INVALID = 0,

	NVR_DEVTYPE_NVR = 2;

	public static final int NVR_DVSTYPE_ENC = 3, NVR_DVSTYPE_DEC = 4;

	public static final int NVR_ACESS_TYPE_SP2 = 0,
	NVR_ACESS_TYPE_2800 = 1, NVR_ACESS_TYPE_V5_64 = 2,
	NVR_ACESS_TYPE_2800_64 = 3, NVR_ACESS_TYPE_HD_64 = 4;

	/**
	 * Port kinds run from 0 to 3, with 0 meaning no serial port.
	 */
	public static final int NVR_COMTYPE_NONE = 0,
	NVR_COMTYPE_RS232 = 1, NVR_COMTYPE_RS422 = 2, NVR_COMTYPE_RS485 = 3;

	/**
	 * Each bit-rate constant's value is the rate itself, so it can be used directly as a number.
	 * The same declaration goes on to define the error codes. 0 is success, and the other codes
	 * fall in separate blocks: 1 to 21, 100 to 103, 201 to 240, 302 to 304 and 48001 to 48020. A
	 * code's block can therefore be found with range tests.
	 */
	public static final int NVR_COMBITRATE_2400 = 2400,
			NVR_COMBITRATE_4800 = 4800, NVR_COMBITRATE_9600 = 9600,
			NVR_COMBITRATE_19200 = 19200, NVR_COMBITRATE_38400 = 38400,
			NVR_COMBITRATE_57600 = 57600, NVR_COMBITRATE_115200 = 115200,


	NVR_ERR_OK = 0,
	NVR_ERR_TIMEOUT = 1,
	NVR_ERR_OUTOFMEMORY = 2,
	NVR_ERR_SDKNOTINITED = 3,
	NVR_ERR_SDKALREADYINITED = 4,
	NVR_ERR_OUTOFNVRID = 6,
	NVR_ERR_INVALIDNVRADDRESS = 7,
	NVR_ERR_EMPTYUSERORPWD = 8,
	NVR_ERR_ERRORUSERORPWD = 9,
	NVR_ERR_SYNCDATAFAILED = 10,
	NVR_ERR_CONNECTPROGRESS = 11,
	NVR_ERR_NVRSTATE = 12,
	NVR_ERR_NOTSUPPORT_VERSION = 21,
	
	NVR_ERR_DIVISIONBYZERO = 100,
	NVR_ERR_FILENOTFOUND = 101,
	NVR_ERR_FILEALREADYEXISTS = 102,
	NVR_ERR_INVLIDPARAM = 103,

	NVR_ERR_INITAUDIOFAILED = 201,
	NVR_ERR_CREATEDECORDFAIL = 202,
	NVR_ERR_VIDEONETPARAM = 203,
	NVR_ERR_VIDEODECORDFAIL = 204,
	NVR_ERR_VIDEORCVFAIL = 205,
	NVR_ERR_AUDIONETPARAM = 206,
	NVR_ERR_AUDIODECORDFAIL = 207,
	NVR_ERR_AUDIORCVFAIL = 208,
	NVR_ERR_LOCALCAPTURETIMEOUT = 209,
	NVR_ERR_LOCALREC_DECODEVIDEO = 210,
	NVR_ERR_LOCALREC_DECODEAUDIO = 211,
	NVR_ERR_LOCALREC_RPS = 212,
	NVR_ERR_LOCALREC_PATH = 213,
	NVR_ERR_LOCALREC_RECORDING = 214,
	NVR_ERR_SOCKETFAIL = 215,
	NVR_ERR_RCVPORTUSED = 216,
	NVR_ERR_DEVNOTEXIST = 217,
	NVR_ERR_NETWORKMESSAGE = 218,

	NVR_ERR_PRI_RECSNAP = 219,
	NVR_ERR_PRI_DEVMGR = 220,
	NVR_ERR_PRI_ALARMMGR = 221,
	NVR_ERR_PRI_TVWALL = 222,
	NVR_ERR_PRI_CFGMGR = 223,
	NVR_ERR_PRI_USERMGR = 224,
	NVR_ERR_PRI_LOGMGR = 225,
	NVR_ERR_PRI_PTZCTRL = 226,
	NVR_ERR_PRI_MONITOR = 227,
	NVR_ERR_PRI_PLAYER = 228,
	NVR_ERR_PRI_ADMIN = 229,
	NVR_ERR_INVALIDHANDLE = 230,
	NVR_ERR_OUTOFHANDLE = 231,
	NVR_ERR_NVRSENDREC = 232,
	NVR_ERR_PLAYSTATE = 233,
	NVR_ERR_FTPDOWNLOAD_ERROR = 234,
	NVR_ERR_FTPDOWNLOAD_PROGRESS = 235,
	NVR_ERR_FTPDOWNLOAD_CONNECTFAILED = 236,
	NVR_ERR_FTPDOWNLOAD_NOTEXISTFILE = 237,
	NVR_ERR_FTPDOWNLOAD_GETFILEERR = 238,
	NVR_ERR_FTPDOWNLOAD_EXCEPTION = 239,
	NVR_ERR_DOWNLOADING = 240,

	NVR_ERR_VID_RSLN_HIGH = 302,
	NVR_ERR_D1_FRAME_RATE_HIGH = 303,
	NVR_ERR_720P_FRAME_RATE_HIGH = 304,

	NVR_ERR_USER_NO_PRIORITY = 48001,
	NVR_ERR_USER_ALLOC_USERID_FAILED = 48002,
	NVR_ERR_USER_HAS_EXISTED = 48003,
	NVR_ERR_USER_DB_EXCEPTIOIN = 48004,
	NVR_ERR_USER_PWD_ERR = 48005,
	NVR_ERR_USER_LOGIN_PSW = 48006,
	NVR_ERR_USER_LOGIN_PSW3 = 48007,
	NVR_ERR_USER_LOGIN_IPRESTRICT = 48008,
	NVR_ERR_USER_ISSTOPED = 48009,
	NVR_ERR_USER_ADMIN = 48010,
	NVR_ERR_USER_GET_USERLIST_ERROR = 48011,
	NVR_ERR_USER_OTHER_EXCEPTION = 48012,
	NVR_ERR_USER_IS_DELETED = 48013,
	NVR_ERR_USER_IS_STOPED = 48014,
	NVR_ERR_USER_ISNOT_EXISTED = 48015,
	NVR_ERR_SET_VIDOUT_ERROR = 48016,
	NVR_ERR_SAVE_CUTLINE_ERROR = 48017,
	NVR_ERR_GET_CUTLINE_ERROR = 48018,
	
	NVR_ERR_NC_CONNECT_TOO_EARLY = 48020;
	
	

	/**
	 * Log type 0 stands for every type, while 1 to 5 each select one kind.
	 */
	public static final int NVR_LOG_TYPE_ALL = 0,
	NVR_LOG_TYPE_LOGIN = 1,
	NVR_LOG_TYPE_OPERATION = 2,
	NVR_LOG_TYPE_ALARM = 3,
	NVR_LOG_TYPE_BACKUP = 4,
	NVR_LOG_TYPE_UPDATE = 5;

	/**
	 * Level 0 is invalid, and 1 to 3 rise from general to important.
	 */
	public static final int NVR_LOG_LEVEL_INVALID = 0,
	NVR_LOG_LEVEL_GENERAL = 1,
	NVR_LOG_LEVEL_SECONDARY = 2,
	NVR_LOG_LEVEL_IMPORTANT = 3;



	/**
	 * Every NVR_MSG_ code in this class lies inside 6024 to 7024. Most are grouped by offsets from
	 * this base: for example 6124 = base + 100 for alarm queries, 6324 = base + 300 for user
	 * notices and 6524 = base + 500 for log and record messages.
	 */
	public static final int NVR_MSG_BEGIN = 6024;
	public static final int NVR_MSG_END = 7024;
	public static final int NVR_MSG_SNAP_PIC_NTY = 6624;
	/**
	 * 6025 is NVR_MSG_BEGIN + 1, the first code after the base itself.
	 */
	public static final int NVR_MSG_CONNECTNVR = 6025;
	public static final int NVR_MSG_DISCONNECTNVR = 6026;
	public static final int NVR_MSG_MONITOR_STATUS_NTY = 6144;
	public static final int NVR_MSG_PLAY_STATUS_NTY = 6184;
	public static final int NVR_MSG_DVS_SEARCH_NTY = 6224;
	public static final int NVR_MSG_DVS_INFO_CHANGE_NTY = 6225;
	public static final int NVR_MSG_USER_GETALLUSERINFO_NTY = 6324;
	public static final int NVR_MSG_USER_INFOCHANGE_NTY = 6325;
	public static final int NVR_MSG_NVRCFG_SYSCHANGED_NTY = 6424;
	public static final int NVR_MSG_NVRCFG_PRIVDOP_NTY = 6425;
	public static final int NVR_MSG_NVRCFG_ICCHANGED_NTY = 6426;
	public static final int NVR_MSG_LOGRESULT_NTY = 6524;
	public static final int NVR_MSG_LOGDELETE_NTY = 6525;
	public static final int NVR_MSG_RECMONTHCAL = 6526;
	public static final int NVR_MSG_QUERYRECORD = 6527;
	public static final int NVR_MSG_PLAYERSTATECHANGED = 6528;
	public static final int NVR_MSG_RECDOWNLOAD_NTY = 6529;
	public static final int NVR_MSG_UPLOAD_TRANSFER = 6531;
	public static final int NVR_MSG_UPLOAD_END = 6532;
	public static final int NVR_MSG_UPLOAD_SUC = 6533;
	public static final int NVR_MSG_UPLOAD_ERROR = 6534;
	public static final int NVR_MSG_PLAY_VEDIO_FAIL = 6535;
	/**
	 * 6530 is declared after 6535 but belongs to the run 6524 to 6535 above. Check the whole run
	 * when adding a code to it, so that no value is reused.
	 */
	public static final int NVR_MSG_LOCALREC_NTY = 6530;

	public static final int NVR_MSG_QUERY_PIC_NTY = 6625;

	public static final int NVR_MSG_DELETE_PIC_NTY = 6626;
	public static final int NVR_MSG_REST_PICNUM_NTY = 6627;
	public static final int NVR_MSG_FTPDOWNLOAD_RESULT = 6628;
	public static final int NVR_MSG_ALARM_QUERY_NTY = 6124;
	public static final int NVR_WM_ALARM_ALL_NTY = 6125;
	public static final int NVR_MSG_CALL_STATUS_NTY = 6174;
	
	/**
	 * Shares 6624 with NVR_MSG_SNAP_PIC_NTY, so the two cannot be told apart by value. A Java
	 * switch over message codes can list only one of them as a case label.
	 */
	public static final int NVR_MSG_PLAY_STATE = 6624;
	
	
	
	/**
	 * 6724 is base + 700, the highest message code here.
	 */
	public static final int NVR_MSG_STOP_FINISH = 6724;

	/**
	 * Notification codes start at 300, and the first one, NVR_NTY_VID_RSLN_CHANGE, has this same
	 * value.
	 */
	public static final int NVR_NTY_START = 300;

	public static final int NVR_NTY_VID_RSLN_CHANGE = 300;
	public static final int NVR_NTY_VID_DEC_SUCC = 301;

	/**
	 * Invalid channel and DVS ids use 255, which lies beyond channel ids 1 to 16, encoder ids 1 to
	 * 64 and decoder ids 128 to 191.
	 */
	public static final int NVR_INVALID_CHNID = 0xFF;
	public static final int NVR_INVALID_DVSID = 0xFF;
	public static final int NVR_CHNID_BEGIN = 0x1;
	public static final int NVR_CHNID_END = 16;
	/**
	 * Encoder ids 1 to 64 give 64 ids, matching NVR_MAX_NVRENCNUM.
	 */
	public static final int NVR_ENCID_BEGIN = 0x1;
	public static final int NVR_ENCID_END = 64;

	/**
	 * 0x80 to 0xBF is 128 to 191, again 64 ids, matching NVR_MAX_NVRDECNUM. This range starts
	 * above the encoder ids, so the range an id falls in shows whether it is an encoder or a
	 * decoder.
	 */
	public static final int NVR_DECID_BEGIN = 0x80;
	public static final int NVR_DECID_END = 0xBF;

	public static final int NVR_LANGUAGE_TYPE_INVALID = 0;
	public static final int NVR_LANGUAGE_TYPE_CHINESE = 1;
	public static final int NVR_LANGUAGE_TYPE_ENGLISH = 2;

	public static final int NVR_LEN_URL = 255;
	public static final int NVR_LEN_PATH = 255;


	public static final int NVR_MAX_ALARMIN = 16;
	public static final int NVR_MAX_ALARMOUT = 16;
	public static final int NVR_MAX_DISKNUM = 16;
	public static final int NVR_MAX_NVRDEVNUM = 64;
	public static final int NVR_MAX_NVRENCNUM = 64;
	public static final int NVR_MAX_NVRDECNUM = 64;
	public static final int NVR_MAX_NVRDEVALARM = 8;
	public static final int NVR_MAX_NVRALARM_INPUT = 2;
	public static final int NVR_MAX_DAYS = 7;
	public static final int NVR_HANDLETYPE_BEEP = 1;
	public static final int NVR_HANDLETYPE_ALARMLED = 2;

	public static final int NVR_TYPE_2820 = 0;
	public static final int NVR_TYPE_2820E = 1;
	public static final int NVR_TYPE_2860 = 2;
	public static final int NVR_TYPE_2880 = 3;

	/**
	 * User types run from 0 to 4, with 4 as the invalid marker rather than 0.
	 */
	public static final int NVR_USER_TYPE_DEFAULT = 0;
	public static final int NVR_USER_TYPE_ADMIN = 1;
	public static final int NVR_USER_TYPE_NORMAL = 2;
	public static final int NVR_USER_TYPE_DEFAULT_ADMIN = 3;
	public static final int NVR_USER_TYPE_INVALID = 4;

	/**
	 * Connection states in order: 0 offline, 1 connecting, 2 online.
	 */
	public static final int NVR_STATE_OFFLINE = 0;
	public static final int NVR_STATE_CONNECTING = 1;
	public static final int NVR_STATE_ONLINE = 2;

	/**
	 * NVR privilege flags are single bits from 0x01 to 0x40, so a mask combines them with |. For
	 * example, RECSNAP | CFGMGR gives 0x11, and a test reads (mask & PRI_NVR_CFGMGR) != 0. The
	 * NVR_ERR_PRI_ codes 219 to 225 list the same privileges in the same order.
	 */
	public static final int PRI_NVR_RECSNAP = 0x00000001;
	public static final int PRI_NVR_DEVMGR = 0x00000002;
	public static final int PRI_NVR_ALARMMGR = 0x00000004;
	public static final int PRI_NVR_TVWALL = 0x00000008;
	public static final int PRI_NVR_CFGMGR = 0x00000010;
	public static final int PRI_NVR_USERMGR = 0x00000020;
	public static final int PRI_NVR_LOGMGR = 0x00000040;
	/**
	 * DVS flags reuse bits 0x1 to 0x4, the same values as PRI_NVR_RECSNAP, DEVMGR and ALARMMGR. A
	 * DVS mask and an NVR mask therefore cannot share one int without clashing.
	 */
	public static final int PRI_DVS_PTZCTRL = 0x00000001;
	public static final int PRI_DVS_MONITOR = 0x00000002;
	public static final int PRI_DVS_PLAYER = 0x00000004;
	public static final int NVR_LEN_PPPOE_USERNAME = 32;
	public static final int NVR_LEN_PPPOE_PWD = 32;

	public static final int NVR_LEN_DDNS_USERNAME = 128;
	public static final int NVR_LEN_DDNS_PWD = 128;
	/**
	 * 4 * 1024 is 4096.
	 */
	public static final int NVR_LEN_DDNSSTATE = 4 * 1024;

	public static final int NVR_OUTPUT_MODE_VGA = 0;
	public static final int NVR_OUTPUT_MODE_NTSC = 1;
	public static final int NVR_OUTPUT_MODE_PAL = 2;
	public static final int NVR_OUTPUT_MODE_HDMI = 3;

	/**
	 * VGA modes run from 0 to 12, and the HDMI modes continue at 13 and 14, so one int can hold a
	 * mode of either family without overlap. 0xFF means none.
	 */
	public static final int NVR_VGAMODE_VGA_60HZ = 0;
	public static final int NVR_VGAMODE_VGA_75HZ = 1;
	public static final int NVR_VGAMODE_VGA_85HZ = 2;
	public static final int NVR_VGAMODE_SVGA_60HZ = 3;
	public static final int NVR_VGAMODE_SVGA_75HZ = 4;
	public static final int NVR_VGAMODE_SVGA_85HZ = 5;
	public static final int NVR_VGAMODE_XGA_60HZ = 6;
	public static final int NVR_VGAMODE_XGA_75HZ = 7;
	public static final int NVR_VGAMODE_XGA_85HZ = 8;
	public static final int NVR_VGAMODE_SXGA_60HZ = 9;
	public static final int NVR_VGAMODE_SXGA_75HZ = 10;
	public static final int NVR_VGAMODE_WXGA_60HZ = 11;
	public static final int NVR_VGAMODe_WXGA_75HZ = 12;
	public static final int NVR_VGAMODE_NONE = 0xFF;

	public static final int NVR_HDMIMODE_HD1080_60HZ = 13;
	public static final int NVR_HDMIMODE_HD720_60HZ = 14;

	public static final int NVR_MAX_PRIMARYSCRSETNUM = 32;
	public static final int NVR_LEN_PROXY_NAMEPWD = 64;
	public static final int NVR_MAX_TIMESEGMENT = 4;
	public static final int NVR_MAXNUM_ROUTE = 8;
	public static final int NVR_LEN_DEVFLOWCODE = 8;

	/**
	 * Time zone code 0 is UTC, 1 to 12 are east and 13 to 24 are west, 25 codes in all.
	 */
	public static final int NVR_TIMEZONE_UTC = 0;
	public static final int NVR_TIMEZONE_EAST_BEGIN = 1;
	public static final int NVR_TIMEZONE_EAST_END = 12;
	public static final int NVR_TIMEZONE_WEST_BEGIN = 13;
	public static final int NVR_TIMEZONE_WEST_END = 24;

	/**
	 * NVR configuration kinds 0 to 15 and the DVS kinds below, 0 to 10, overlap in value, so a
	 * bare code does not say which family it belongs to.
	 */
	public static final int NVR_NVRCFG_TYPE_BASE = 0;
	public static final int NVR_NVRCFG_TYPE_SYS = 1;
	public static final int NVR_NVRCFG_TYPE_NET = 2;
	public static final int NVR_NVRCFG_TYPE_SERIALPORT = 3;
	public static final int NVR_NVRCFG_TYPE_VIDOUTPUT = 4;
	public static final int NVR_NVRCFG_TYPE_SYSTIME = 5;
	public static final int NVR_NVRCFG_TYPE_VERSION = 6;
	public static final int NVR_NVRCFG_TYPE_TAG = 7;
	public static final int NVR_NVRCFG_TYPE_VER = 8;
	public static final int NVR_NVRCFG_TYPE_RECORD = 9;
	public static final int NVR_NVRCFG_TYPE_GLOBAL_RECORD = 10;
	public static final int NVR_NVRCFG_TYPE_INPUTALARM = 11;
	public static final int NVR_NVRCFG_TYPE_NAT = 12;
	public static final int NVR_NVRCFG_TYPE_PLATFORM = 13;
	public static final int NVR_NVRCFG_TYPE_EXTEND = 14;
	public static final int NVR_NVRCFG_TYPE_NET_3 = 15;

	public static final int NVR_DVSCFG_TYPE_BASE = 0;
	public static final int NVR_DVSCFG_TYPE_NET = 1;
	public static final int NVR_DVSCFG_TYPE_VIDENCODE = 2;
	public static final int NVR_DVSCFG_TYPE_AUXVIDENC = 3;
	public static final int NVR_DVSCFG_TYPE_AUDENCODE = 4;
	public static final int NVR_DVSCFG_TYPE_OSD = 5;
	public static final int NVR_DVSCFG_TYPE_ALARM = 6;
	public static final int NVR_DVSCFG_TYPE_SERIALPORT = 7;
	public static final int NVR_DVSCFG_TYPE_CAMERA = 8;
	public static final int NVR_DVSCFG_TYPE_MD = 9;
	public static final int NVR_DVSCFG_TYPE_RECORD = 10;

	/**
	 * Query limits differ per kind: 20 records, 20 alarms and 50 log entries.
	 */
	public static final int NVR_MAXNUM_RECORDER = 64;
	public static final int NVR_MAXNUM_RECORDQUERY = 20;
	public static final int NVR_MAXNUM_ALARMQUERY = 20;
	public static final int NVR_MAXNUM_LOGQUERY = 50;
	public static final int NVR_MAXLEN_PICNAME = 128;
	/**
	 * 0x10 is 16.
	 */
	public static final int NVR_MAXLEN_PRODUCTDATE = 0x10;
	/**
	 * 0xFF marks an output pin or a linked encoder id as disabled. It is the same 255 used for
	 * invalid ids.
	 */
	public static final int NVR_PIN_OUTPUT_DISABLE = 0xFF;

	public static final int NVR_PIN_RELATE_ENCID_DISABLE = 0xFF;

	public static final int NVR_PIN_DECTSTATE_NONE = 0;
	public static final int NVR_PIN_DECTSTATE_ONE = 1;
	public static final int NVR_PIN_DECTSTATE_CYCLE = 2;
	public static final int NVR_PIN_DECTSTATE_ALWAYS = 3;

	public static final int NVR_ALARMINPUT_DEVTYPE_OPEN = 0;
	public static final int NVR_ALARMINPUT_DEVTYPE_CLOSE = 1;

	/**
	 * 0 is the most urgent level, and the number rises as urgency falls, down to 3.
	 */
	public static final int NVR_ALARMLEVEL_URGENT = 0;
	public static final int NVR_ALARMLEVEL_IMPORTANT = 1;
	public static final int NVR_ALARMLEVEL_LESSER = 2;
	public static final int NVR_ALARMLEVEL_SUGGEST = 3;

	public static final int NVR_ALARM_HANDLE_BUZZ = 1;
	public static final int NVR_ALARM_HANDLE_FLASH = 2;

	public static final int NVR_NVRALARM_INPUT = 1;
	public static final int NVR_NVRALARM_SERVICE = 2;
	public static final int NVR_NVRALARM_SRVSCHEME = 3;
	public static final int NVR_NVRALARM_SYSALARM = 4;
	public static final int NVR_NVRALARM_QUERYRES = 5;
	public static final int NVR_NVRALARM_INPUTDEVID_INVALID = 0xFF;

	/**
	 * The two handle flags are separate bits, 0x1 and 0x4, so both fit in one int via |.
	 */
	public static final int NVR_NVRALARMHANDLE_OUTPUT = 0x1;
	public static final int NVR_NVRALARMHANDLE_OUTBEEP = 0x4;

	public static final int NVR_MAX_MONITORNUM = 64;
	public static final int NVR_MAXNUM_ALARMIN = 16;
	public static final int NVR_MAXNUM_ALARMOUT = 16;
	public static final int NVR_MAXLEN_PTZCMD_DATA = 32;

	/**
	 * Alarm types form one run from 0 to 0x0B (11): service alarms 0 to 3, then device alarms 4 to
	 * 11. 0xFF asks for all types.
	 */
	public static final int NVR_ALARMTYPE_SRV_MD = 0;
	public static final int NVR_ALARMTYPE_SRV_VIDEOLOST = 1;
	public static final int NVR_ALARMTYPE_SRV_SHADE = 2;
	public static final int NVR_ALARMTYPE_SRV_INPUT = 3;
	public static final int NVR_ALARMTYPE_DEV_PUILINEDOWN = 4;
	public static final int NVR_ALARMTYPE_DEV_NODISK = 5;
	public static final int NVR_ALARMTYPE_DEV_DISKERROR = 6;
	public static final int NVR_ALARMTYPE_DEV_IPCONFLICT = 7;
	public static final int NVR_ALARMTYPE_DEV_RETICLEBREAK = 8;
	public static final int NVR_ALARMTYPE_DEV_NETDROP = 9;
	public static final int NVR_ALARMTYPE_DEV_RECROOMFULL = 10;
	public static final int NVR_ALARMTYPE_DEV_GRPROOMFULL = 0x0B;
	public static final int NVR_ALARMTYPE_ALL = 0xFF;
	public static final int TOTAL_BUTTON_NUM = 64;
	public static final int NVR_PICTYPE_BMP = 0;
	public static final int NVR_PICTYPE_JPG = 1;

	public static final int NVR_COM_WORKMODE_NARROWBAND = 0,
	NVR_COM_WORKMODE_CAMERA = 1, NVR_COM_WORKMODE_TRANSCHN = 2;

	public static final int NVR_MAXLEN_PTZCMD_COMMENT = 16;
	/**
	 * The address kinds are indexes 0 to 4. NVR_NETPARAM_ENDIP = 5 is one past the last, so it
	 * equals their count and can size an array or bound a loop.
	 */
	public static final int NVR_NETPARAM_IP1 = 0;
	public static final int NVR_NETPARAM_IP2 = 1;
	public static final int NVR_NETPARAM_IP3 = 2;
	public static final int NVR_NETPARAM_NATIP = 3;
	public static final int NVR_NETPARAM_PPPOEIP = 4;
	public static final int NVR_NETPARAM_ENDIP = 5;
	/**
	 * Version numbers grow with the name: 0xA00 = 2560, 0xA05 = 2565, 0x1400 = 5120, 0x1E00 = 7680
	 * and 0x1E03 = 7683. Comparing two with < or > therefore orders them the same way as their
	 * names.
	 */
	public static final int NVR_VERSION_1000 = 0xA00;
	public static final int NVR_VERSION_1005 = 0xA05;
	public static final int NVR_VERSION_2000 = 0x1400;
	public static final int NVR_VERSION_3000 = 0x1e00;
	public static final int NVR_VERSION_3003 = 0x1e03;
	

	/**
	 * DVS alarm actions are single bits 0x1, 0x2, 0x4, 0x8 and 0x10, though they are declared out
	 * of numeric order. Record plus snatch, for example, is 0x1 | 0x2 = 0x3.
	 */
	public static final int NVR_DVSALARMHANDLE_RECORD = 0x1;

	public static final int NVR_DVSALARMHANDLE_SNATCH = 0x2;

	public static final int NVR_DVSALARMHANDLE_ADDOSD = 0x8;
	public static final int NVR_DVSALARMHANDLE_CHANGESRC = 0x4;

	public static final int NVR_DVSALARMHANDLE_CAMCTRL = 0x10;

	public static final int NVR_OSDTYPE_ENCNAME = 1;
	public static final int NVR_OSDTYPE_ALARMCAPTION = 2;
	public static final int NVR_OSDTYPE_DECODE = 3;
	public static final int NVR_OSDTYPE_GRABCAPTION = 4;
	public static final int NVR_OSDTYPE_CUSTOMCAPTION = 5;


	public static final int NVR_GRAB_TYPE_NULL = 0;
	public static final int NVR_GRAB_TYPE_DVS = 2;
	public static final int NVR_MAXNUM_PARTITION = 24;
	public static final int NVR_MDTYPE_NONE = 0;
	public static final int NVR_MDTYPE_ALWAYS = 1;
	public static final int NVR_MDTYPE_BYSCHEME = 2;

	public static final int NVR_VDENC_TYPE_NONE = 0;
	/**
	 * Video encoder types are single bits, so one int can list several codecs at once, e.g. MPEG4
	 * | H264 = 0x2 | 0x10 = 0x12.
	 */
	public static final int NVR_VDENC_TYPE_SN4 = 0x1;
	public static final int NVR_VDENC_TYPE_MPEG4 = 0x2;
	public static final int NVR_VDENC_TYPE_H261 = 0x4;
	public static final int NVR_VDENC_TYPE_H263 = 0x8;
	public static final int NVR_VDENC_TYPE_H264 = 0x10;

	public static final int NVR_VDBITRATE_TYPE_VARIABLE = 0;
	public static final int NVR_VDBITRATE_TYPE_CONSTANT = 1;

	public static final int NVR_ADENC_TYPE_NONE = 0;
	/**
	 * Audio encoder types are single bits from 0x1 to 0x20 and combine the same way.
	 */
	public static final int NVR_ADENC_TYPE_PCMA = 0x1;
	public static final int NVR_ADENC_TYPE_PCMU = 0x2;
	public static final int NVR_ADENC_TYPE_GSM = 0x4;
	public static final int NVR_ADENC_TYPE_G729 = 0x8;
	public static final int NVR_ADENC_TYPE_ADPCM = 0x10;
	public static final int NVR_ADENC_TYPE_G7221C = 0x20;

	public static final int NVR_RESOLUTION_NONE = 0;
	/**
	 * Resolution flags are single bits from 0x1 to 0x100 (256), nine in all. A mask of CIF | D1 is
	 * 0x4 | 0x10 = 0x14.
	 */
	public static final int NVR_RESOLUTION_AUTO = 0x1;
	public static final int NVR_RESOLUTION_QCIF = 0x2;
	public static final int NVR_RESOLUTION_CIF = 0x4;
	public static final int NVR_RESOLUTION_2CIF = 0x8;
	public static final int NVR_RESOLUTION_D1 = 0x10;
	public static final int NVR_RESOLUTION_VGA = 0x20;
	public static final int NVR_RESOLUTION_QQCIF = 0x40;
	public static final int NVR_RESOLUTION_720P = 0x80;
	public static final int NVR_RESOLUTION_1080P = 0x100;

	public static final int NVR_AUDIOCMD_CALL = 0;
	public static final int NVR_AUDIOCMD_BROADCAST = 1;
	public static final int NVR_AUDIOCMD_LISTEN = 2;
	public static final int NVR_AUDIOCMD_VOLUMEIN = 3;
	public static final int NVR_AUDIOCMD_VOLUMEOUT = 4;

	/**
	 * Playback commands start at 1, not 0.
	 */
	public static final int NVR_PLAYCMD_PAUSE = 1;
	public static final int NVR_PLAYCMD_RESUME = 2;
	public static final int NVR_PLAYCMD_SETSPEED = 3;
	public static final int NVR_PLAYCMD_SEEK = 4;
	public static final int NVR_PLAYCMD_NEXTFRAME = 5;
	public static final int NVR_PLAYCMD_JUMPBACK = 6;
	public static final int NVR_PLAYCMD_JUMPFORWARD = 7;

	/**
	 * Nine speeds in steps of one, with NVR_PLAYSPEED_NORMAL = 5 in the middle: four slower codes
	 * below it and four faster above. Moving one step faster or slower means adding or subtracting
	 * 1 within 1 to 9.
	 */
	public static final int NVR_PLAYSPEED_1OF16 = 1;
	public static final int NVR_PLAYSPEED_1OF8 = 2;
	public static final int NVR_PLAYSPEED_1OF4 = 3;
	public static final int NVR_PLAYSPEED_1OF2 = 4;
	public static final int NVR_PLAYSPEED_NORMAL = 5;
	public static final int NVR_PLAYSPEED_2FOLD = 6;
	public static final int NVR_PLAYSPEED_4FOLD = 7;
	public static final int NVR_PLAYSPEED_8FOLD = 8;
	public static final int NVR_PLAYSPEED_16FOLD = 9;

	/**
	 * Play states run from 1 to 4, and 0 is not among them.
	 */
	public static final int NVR_PLAYSTATE_IDLE = 1;
	public static final int NVR_PLAYSTATE_PLAYING = 2;
	public static final int NVR_PLAYSTATE_PAUSE = 3;
	public static final int NVR_PLAYSTATE_ERROR = 4;



	/**
	 * 65535 is 0xFFFF, the largest unsigned 16-bit value, and it lies above every other error code
	 * here.
	 */
	public static final int NVR_ERR_FAILED = 65535;

	/**
	 * Camera protocol codes run from 0 to 21, with 0 for unknown.
	 */
	public static final int NVR_CAMERA_TYPE_UNKNOWN = 0;
	public static final int NVR_CAMERA_TYPE_SONY = 1;
	public static final int NVR_CAMERA_TYPE_AD = 2;
	public static final int NVR_CAMERA_TYPE_PELCD = 3;
	public static final int NVR_CAMERA_TYPE_PIH = 4;
	public static final int NVR_CAMERA_TYPE_PELCO = 5;
	public static final int NVR_CAMERA_TYPE_PARCO = 6;
	public static final int NVR_CAMERA_TYPE_AB = 7;
	public static final int NVR_CAMERA_TYPE_YUNTAI = 8;
	public static final int NVR_CAMERA_TYPE_SUMSUNG = 9;
	public static final int NVR_CAMERA_TYPE_YAAN = 10;
	public static final int NVR_CAMERA_TYPE_AD169 = 11;
	public static final int NVR_CAMERA_TYPE_KALATEL = 12;
	public static final int NVR_CAMERA_TYPE_JN = 13;
	public static final int NVR_CAMERA_TYPE_WV_CS650 = 14;
	public static final int NVR_CAMERA_TYPE_WV_CS850 = 15;
	public static final int NVR_CAMERA_TYPE_ALEC = 16;
	public static final int NVR_CAMERA_TYPE_AB_P = 17;
	public static final int NVR_CAMERA_TYPE_AB_D = 18;
	public static final int NVR_CAMERA_TYPE_JEC_PELCO_D = 19;
	public static final int NVR_CAMERA_TYPE_JEC_PELCO_P = 20;
	public static final int NVR_CAMERA_TYPE_ROBOT = 21;

	/**
	 * PTZ commands run from 1 to 27, with 0 marked invalid.
	 */
	public static final int NVR_PTZCMD_INVALID = 0;
	public static final int NVR_PTZCMD_TILT_UP = 1;
	public static final int NVR_PTZCMD_TILT_DOWN = 2;
	public static final int NVR_PTZCMD_PAN_LEFT = 3;
	public static final int NVR_PTZCMD_PAN_RIGHT = 4;
	public static final int NVR_PTZCMD_PAN_AUTO = 5;
	public static final int NVR_PTZCMD_LIGHT_PWRON = 6;
	public static final int NVR_PTZCMD_LIGHT_PWROFF = 7;
	public static final int NVR_PTZCMD_WIPER_PWRON = 8;
	public static final int NVR_PTZCMD_WIPER_PWROFF = 9;
	public static final int NVR_PTZCMD_FAN_PWRON = 10;
	public static final int NVR_PTZCMD_FAN_PWROFF = 11;
	public static final int NVR_PTZCMD_AUX_PWRON = 12;
	public static final int NVR_PTZCMD_AUX_PWROFF = 13;
	public static final int NVR_PTZCMD_ZOOM_IN = 14;
	public static final int NVR_PTZCMD_ZOOM_OUT = 15;
	public static final int NVR_PTZCMD_FOCUS_IN = 16;
	public static final int NVR_PTZCMD_FOCUS_OUT = 17;
	public static final int NVR_PTZCMD_ZOOM_AUTO = 18;
	public static final int NVR_PTZCMD_IRIS_ENLARGE = 19;
	public static final int NVR_PTZCMD_IRIS_SHRINK = 20;
	public static final int NVR_PTZCMD_SET_PRESET = 21;
	public static final int NVR_PTZCMD_CLR_PRESET = 22;
	public static final int NVR_PTZCMD_GOTO_PRESET = 23;
	public static final int NVR_PTZCMD_STOPMOVE = 24;
	public static final int NVR_PTZCMD_ZOOMSTOP = 25;
	public static final int NVR_PTZCMD_BRIGHTSTOP = 26;
	public static final int NVR_PTZCMD_FOCUSSTOP = 27;

	/**
	 * 0 disables a service and 1 enables it.
	 */
	public static final int NVR_DISABLE_SERVICE = 0x0;
	public static final int NVR_ENABLE_SERVICE = 0x1;
	/**
	 * Receive states form one run from 1 to 15. NVR_RCV_DATA_TYPE sits inside it at 14, so a new
	 * status must not reuse that value.
	 */
	public static final int NVR_RCV_STATUS_START = 1;
	public static final int NVR_RCV_STATUS_ADD_STREAM_ERROR = 2;
	public static final int NVR_RCV_STASTU_ADD_FRAME_ERROR = 3;
	public static final int NVR_RCV_STATUS_SND_REQ = 4;
	public static final int NVR_RCV_STATUS_WAIT_STREAM_PROPERTY = 5;
	public static final int NVR_RCV_STATUS_SND_PROPERTY_ACK = 6;
	public static final int NVR_RCV_STATUS_WAIT_FRAME_DATA = 7;
	public static final int NVR_RCV_STATUS_SND_FRAME_DATA_ACK = 8;
	public static final int NVR_RCV_STATUS_TIMEOUT = 9;
	public static final int NVR_RCV_STATUS_CLOSE = 10;
	public static final int NVR_RCV_STATUS_RCV_END = 11;
	public static final int NVR_RCV_STATUS_REQ_INVALID = 12;
	public static final int NVR_RCV_STATUS_PROBE = 13;
	public static final int NVR_RCV_DATA_TYPE = 14;
	public static final int NVR_RCV_STATUS_NONE_REC = 15;
	/**
	 * File search and lookup results together use 2 to 5 without overlap: 2 not found, 3 still
	 * searching, 4 no more files, 5 exception.
	 */
	public static final int NVR_SEARCHFILE_NOMOREFILE = 0x04;
	public static final int NVR_SEARCHFILE_EXCEPTION = 0x05;

	public static final int NVR_FILE_NOTFOUND = 0x02;
	public static final int NVR_FILE_ISFINDING = 0x03;
	/**
	 * Matches the id range 1 to 127 given by NVR_NVRID_BEGIN and NVR_NVRID_END.
	 */
	public static final int NVR_MAX_NVRNUM = 127;
	public static final int NVR_MAX_MD_AREANUM = 16;

	/**
	 * 1 means success and -1 means failure, so checking the sign separates them.
	 */
	public static final int NVR_GETFILE_SUCCESS = 1;
	public static final int NVR_GETFILE_FAILED = -1;

}
