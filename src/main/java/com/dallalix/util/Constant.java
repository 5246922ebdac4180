/*
 * Holds shared values for the rest of the app: handler message codes, error codes, pan-tilt-zoom
 * command codes, codec and resolution codes, record-time tables, the settings table schema and its
 * column names, plus public mutable display and playback state. A few static helpers sit among
 * them. spacing and midPoint measure the first two pointers of a touch event. checkSDCardPath
 * feeds getFileNameForTime, which saveMyBitmap uses to pick a timestamped file under external
 * storage. getHtmlSource sends a GET with sessionCookie through one lazily created HttpClient that
 * every call shares.
 */
package com.dallalix.util;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Environment;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Every member is static, so callers use the class name and the shown code keeps no per-instance
 * state.
 */
public final class Constant {
	/**
	 * The display and screen sizes start at zero and are public and mutable. Code that reads them
	 * before any assignment sees zero.
	 */
	public static int DISPLAYWIDTH=0;
	public static int DISPLAYHEIGHT=0;
	public static int SCREENWIDTH=0;
	public static int SCREENHEIGHT=0;
	public static int PLAY_720P_WIDTH = 1280;
	public static int PLAY_720P_HEIGHT = 720;
	public static int PLAY_CIF_WIDTH = 384;
	public static int PLAY_CIF_HEIGHT = 288;
	private static String TAG="[Nvr][Constant]";
	public static final int MAX_FRAME_LOST_TIME = 250;
	
	/**
	 * The handler-style codes in this class (10–16, 21–32, 36–44 and 50–52) do not repeat one
	 * another, so any of them can be told apart in a single switch.
	 */
	public static final int MSG_SHOW_INIT_PROGRESS = 40;
    public static final int MSG_CLOSE_INIT_PROGRESS = 41;
    public static final int MSG_SNAP_SHOT_COMPLETE = 42;
    public static final int MSG_START_PLAY_TIMEOUT = 43;
    public static final int MSG_SHOW_DELETE_DEV_PROGRESS = 44;
    public static final int MSG_SHOW_TIMEOUT_TOAST = 16;
    public static final int MSG_CONNECT_START = 21;
    public static final int MSG_CONNECT_START_ERROR = 22;
    public static final int MSG_CONNECT_RTSP_START = 23;
    public static final int MSG_CONNECT_RTSP_ERROR = 24;
    public static final int MSG_CONNECT_JMQ_CREATE = 25;
    public static final int MSG_CONNECT_JMQ_CREATE_ERROR = 26;
    public static final int MSG_STATE_NORMAL = 27; 
    public static final int MSG_CONNECT_STREAM_PLAY_ERROR = 28;
    public static final int MSG_CONNECT_TIMEOUT = 29;
	/**
	 * Starts at -1 and is public and mutable, so any class can read or overwrite the last stored
	 * state.
	 */
	public static byte LASTVEDIOSTATE = -1;
	

/**
 * These values, 0–5, overlap DIALOG_OK_MESSAGE, ERR_TIMEOUT and other small codes here, so they
 * are distinct only within their own group.
 */
public  static  final int FINALPACK_INFO=0;
public  static  final  int FINALMENU_VISIBILE=1;
public  static final int FINALSTARTVIEW=2;
public  static  final int FINALSTOPVIEW=3;
public  static final int FINALDEVICEDISCONNECT=4;	
public  static  final int FINAL_FRAMEINFO_VISIBILE=5;	


    
        /**
         * Error codes fall into small values plus 42xxx and 43xxx blocks, and
         * ERR_DEV_INVALID_ID/ERR_DEV_INVALID_CHN_ID follow 42002 out of sequence. Compare results
         * against these, not against the message codes above.
         */
        public static final int ERR_TIMEOUT = 1;
        public static final int ERR_SDK_NOT_INITIALIZE = 3;
        public static final int ERR_INVALID_PARAMS = 103;
        public static final int ERR_DEV_HAD_JOINEDIN = 43001;
        public static final int ERR_DEV_DISCONNECT = 43002;
        public static final int ERR_DEV_PLAY_FAIL = 43003;
        public static final int ERR_DEV_BITRATE_TOO_BIG = 43004;
        public static final int ERR_NO_DEVAUDDEC_CHANNEL = 43005;
        public static final int ERR_NO_DEVAUDENC_CHANNEL = 43006;
        public static final int ERR_DEV_FAIL_GET_DNSIP = 43007;
        public static final int ERR_DEV_DEC_DISCONNECT = 43008;
        public static final int ERR_DEV_URLFORM_ERROR = 43009;
        public static final int ERR_DEV_UNKNOWN_TYPE = 43010;
        public static final int ERR_DEV_NO_IDLE_CHANNEL = 42001;
        public static final int ERR_DEV_INVALID_GUID = 42002;
        public static final int ERR_DEV_INVALID_ID = 42011;
        public static final int ERR_DEV_INVALID_CHN_ID = 42012;
        public static final int ERR_ANRRUNNING_ERROR = 55004;
        
        /**
         * Both success codes are zero, so a zero result means success for adding and for deleting
         * alike.
         */
        public static final int ADD_DEV_SUCC = 0;
        public static final int DELETE_DEV_SUCC = 0;
        
        public static final int DOWNLOAD_RECORD_FAIL = 39;
        public static final int START_PLAY_FAIL = 50;
        public static final int CREATE_MONITOR_FAIL = 51;
        public static final int PLEASE_WAIT_LAST_DEVICE_STOP_FINISH = 52;
    
    	public static final int VIDEO_PLAY_PROGRESS_DIALOG_SHOW = 36;
    	public static final int VIDEO_PLAY_PROGRESS_DIALOG_CLOSE = 37;
    	public static final int VIDEO_PLAY_TIMEOUT = 38;
    
    	public static final int LOGIN_SHOW_PROGRESSDialog = 10;
    	public static final int LOGIN_CLOSE_PROGRESSDialog = 11;
    	public static final int LOGIN_AUTOLOGIN_INIT = 12;
    	public static final int LOGIN_CONNECT_ERROR = 13;
    	public static final int LOGIN_UNKNOW_URL = 14;
    
    	public static final int MAINACTIVITY_INIT = 15;
    
    	/**
    	 * Request codes (1, 2) and result codes (1001, 1002) use separate ranges, so a result
    	 * handler can match each independently.
    	 */
    	public static final int RESULT_CODE_LOGIN_SET = 1001;
    	public static final int RESULT_CODE_LOGIN_SAVE = 1002;
    	public static final int REQUEST_CODE_LOGIN_SET = 1;
    	public static final int REQUEST_CODE_DEVICES_LIST = 2;
    
    	/**
    	 * Public mutable flags that start false. Any class may flip them, so their value reflects
    	 * the last writer.
    	 */
    	public static boolean isRecord =false;
    
        public static boolean isPlay =false;
    
        public static final String SDK_VERSION = "2.";
        public static int DEVICE_PAD = 0;
        public static int DEVICE_MOBILE = 1;
        /**
         * Stays null until the first getHtmlSource call creates it. After that the same client,
         * with its connection state, serves every later request.
         */
        private static HttpClient client;
        
        public final static int INT_DVC_CHN_MAIN            = 0;
        public final static int INT_DVC_CHN_SECOND          = 1;
    
        /**
         * Login values for two server profiles, SH and SZ, each paired with an address constant
         * further down (SH_ServerAdd, SZ_ServerAdd).
         */
        public static final String SH_CustDomain = "sample.domain@100000";
    
        public static final String SH_UserName = "sampleuser";
    
        public static final String SH_PassWord = "PASSWORD_PLACEHOLDER";
    
        public static final String SZ_CustDomain = "sample.domain@200";
        public static final String SZ_UserName = "sampleuser2";
    
        public static final String SZ_PassWord = "PASSWORD_PLACEHOLDER";
    
        public static final String SZ_ServerAdd = "http://203.0.113.73/msp/user.do";
    
        /**
         * Kept apart from the main (0) and second (1) channel values so it cannot be mistaken for
         * a real channel index.
         */
        public final static int INT_DVC_CHN_UNSUPPORT     = 10;
        public static final String STR_ADRD_RLS_VER2_2 = "2.2";
        public static final String STR_ADRD_RLS_VER2_2_2 = "2.2.2";
        public static final String USER_INFO_ERROR = "USER_INFO_ERROR";
        /**
         * Mode values 0–4 index g_lRecTimeMode, g_lRecTimeMin and g_aanRecItem;
         * RECORD_TIME_MODE_NUM is 5, the length of each. For RECORD_TIME_MODE_4HOURS = 2 the
         * tables give 14400 seconds, 240 minutes and {2, 6}, since 24 / 4 = 6 items a day. A new
         * mode needs a row in all three arrays and a new END value.
         */
        public static final int RECORD_TIME_MODE_START = 0;
        public static final int RECORD_TIME_MODE_30MINUTES = RECORD_TIME_MODE_START;
        public static final int RECORD_TIME_MODE_1HOUR = 1;
        public static final int RECORD_TIME_MODE_4HOURS = 2;
        public static final int RECORD_TIME_MODE_8HOURS = 3;
        public static final int RECORD_TIME_MODE_24HOURS = 4;
        public static final int RECORD_TIME_MODE_END = RECORD_TIME_MODE_24HOURS;
        public static final int RECORD_TIME_MODE_NUM = (RECORD_TIME_MODE_END + 1);
        /**
         * Seconds per mode, indexed by mode value. Each entry is 60 times the entry at the same
         * index in g_lRecTimeMin, and the two must stay in step.
         */
        public static final int[] g_lRecTimeMode =
        {
            1800,
            3600,
            4 * 3600,
            8 * 3600,
            24 * 3600,
        };
    
        /**
         * Minutes per mode, in the same order as g_lRecTimeMode: index 1 gives 60 here and 3600
         * there.
         */
        public static final int[] g_lRecTimeMin =
        {
            30,
            60,
            240,
            480,
            1440,
        };
    
        // record time mode paired with the number of items it yields per day
        public static final int[][] g_aanRecItem =
        {
            {
                RECORD_TIME_MODE_30MINUTES,
                48
            },
            {
                RECORD_TIME_MODE_1HOUR,
                24
            },
            {
                RECORD_TIME_MODE_4HOURS,
                6
            },
            {
                RECORD_TIME_MODE_8HOURS,
                3
            },
            {
                 RECORD_TIME_MODE_24HOURS,
                 1
            },
        };
    
        public static final String SH_ServerAdd = "http://203.0.113.67:8080/user.do";
        /**
         * Has no initializer, so it is null until some code assigns it.
         */
        public static String URI_SERVERADDRESS_FORMAT;
    
        public static final String RTSPURL = "RtspUrl";
        /**
         * Three distinct codes starting at 1, so zero is never a valid month-call value.
         */
        public static final int MONTH_CALL_FIRST = 1;
        public static final int MONTH_CALL_PRE = 2;
        public static final int MONTH_CALL_NEXT = 3;

        /**
         * Not final, unlike most strings here, so these can be reassigned at runtime.
         */
        public static String CPU_TYPE_TEGRA2 = "Tegra 2";
        public static String CPU_TYPE_NVIDIA = "NVIDIA";
    
        /**
         * Starts with a fixed value and is sent as the Cookie header by getHtmlSource while it is
         * non-null. Setting it to null makes later requests go without any cookie.
         */
        public  static String sessionCookie = "s=12342342352354234";
    
       /**
        * Each broadcast action string equals its own name, so senders and receivers match only
        * when the text is exactly the same.
        */
       public static final String MESSAGE_HANDLER_BROADCAST = "message_handler_broadcast";
       
       public static final String BroadcastReceiverForUi_CLOSE_ProgressDialog  = "BroadcastReceiverForUi_CLOSE_ProgressDialog";
       
       public static final String BroadcastReceiver_VideoPlayBackActivity_UpdateState  = "BroadcastReceiver_VideoPlayBackActivity_UpdateState";
       
       /**
        * Differs from ERR_TIMEOUT (1) and MSG_CONNECT_TIMEOUT (29), so each timeout check must use
        * the constant of its own group.
        */
       public static final int CONNECT_TIMEOUT_ERROR_CODE = 30;
       
       public static final int DIALOG_OK_MESSAGE = 1;
       
       public static final int DIALOG_YES_NO_MESSAGE = 2;
       public static final int TIMERTASK_OFF = 31;
       public static final int TIMERTASK_ON = 32;
	 /**
	  * These hold the same text as KDC_USERNAME and KDC_PASSWORD, so one key serves both the
	  * preference and the table column.
	  */
	 public static final String USER_NAME = "username";
	 public static final String USER_PASSWORD = "password";
    
    
    /**
     * Display modes start at 1, so a default zero matches none of them.
     */
    public static final int DISPLAY_MODE_ORIGIN = 1;
    public static final int DISPLAY_MODE_RATIO_FULL = 2;
    public static final int DISPLAY_MODE_RATIO_FULL_CUT = 3;
    public static final int DISPLAY_MODE_FULL = 4;
    
    
	/**
	 * Distance between pointer 0 and pointer 1, the value that changes as two fingers pinch. The
	 * event must carry at least two pointers. With pointers at (0,0) and (3,4) it returns sqrt(9 +
	 * 16) = 5.
	 */
	public static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
    }
    /**
     * Writes the halfway point of the first two pointers into the caller's PointF rather than
     * allocating one. Pointers at (0,0) and (4,6) set it to (2,3).
     */
    public  static  void  midPoint(PointF point,MotionEvent event){
        float x = event.getX(0)+event.getX(1);
        float y = event.getY(0)+event.getY(1);
        point.set(x/2,y/2);
    }
	
	/**
	 * Builds storage root + "/DCIM/Camera/" + year, month, day, hour, minute and second +
	 * fileType. Every field but the year is padded to two digits, so names sort in time order.
	 * With no usable storage the root is empty and the path begins at "/DCIM/Camera/".
	 * saveMyBitmap calls checkSDCard before asking for a name.
	 */
	public static String getFileNameForTime(String fileType){
		long time=System.currentTimeMillis();
		
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTimeInMillis(time);
		int year = mCalendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so the +1 yields the usual 1–12.
		int month = mCalendar.get(Calendar.MONTH)+1;
		int day = mCalendar.get(Calendar.DAY_OF_MONTH);
		int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
		int minute = mCalendar.get(Calendar.MINUTE);
		int sec = mCalendar.get(Calendar.SECOND);
		
		return checkSDCardPath()+"/DCIM/Camera/"+formatDataTime(String.valueOf(year))+
				formatDataTime(String.valueOf(month))+
				formatDataTime(String.valueOf(day))+
				formatDataTime(String.valueOf(hour))+
				formatDataTime(String.valueOf(minute))+
				formatDataTime(String.valueOf(sec))+fileType;
	}
	/**
	 * Pads only a one-character string with a leading zero: "7" becomes "07", while "12" and
	 * longer strings pass through unchanged. An empty string becomes "0".
	 */
	public static String formatDataTime(String d){
		if(d.length()<2){
			return "0"+d;
		}else{
			return d;
		}
	}
	
	/**
	 * Returns false when storage fails checkSDCard, when the stream cannot be opened or when flush
	 * fails. It returns true only after close succeeds. IOException from createNewFile, or from
	 * close on the flush-failure path, propagates to the caller.
	 */
	public static boolean saveMyBitmap(Bitmap mBitmap) throws IOException{
		boolean flag=false;
		if(checkSDCard()){
			String SDPath=getFileNameForTime(".jpg");
			
			Log.d(TAG, "saveMyBitmap() : SDPath = " + SDPath);
			
			File f = new File(SDPath);
			if (!f.exists()) {
				// mkdirs also creates DCIM when the storage has none yet.
				if (!f.getParentFile().exists())
				{
					f.getParentFile().mkdirs();
				}
				// createNewFile throws when the parent directory is missing, which is why the
				// directories are made first.
				f.createNewFile();
			}
			FileOutputStream fOut = null;
			try {
				// Opening the stream truncates the file, so a file already at this path is
				// replaced.
				fOut = new FileOutputStream(f);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return flag;
			}
			// A null bitmap writes nothing. The method then leaves an empty file and still returns
			// true once close succeeds.
			if(mBitmap!=null){
				mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			}
			try {
				fOut.flush();
			} catch (IOException e) {
				e.printStackTrace();
				// This close can itself throw, and that IOException leaves the method instead of
				// returning false.
				fOut.close();
				return flag;
			}
			try {
				fOut.close();
				flag=true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return flag;
	}
	
	/**
	 * True only when external storage is mounted and its root lists at least one entry. Mounted
	 * but empty storage counts as unavailable.
	 */
	public static boolean checkSDCard(){
		File sdDir=null;
		boolean sdCardExist=Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if(sdCardExist){
			sdDir = Environment.getExternalStorageDirectory();
		}
		
		// && short-circuits, so sdDir, which stays null when unmounted, is read only after the
		// mount check passes.
		if(!(sdCardExist&&sdDir.listFiles().length>0)){
			return false;
		}
		return true;
	}
	/**
	 * Applies the same test as checkSDCard and returns the storage root's absolute path, or an
	 * empty string when the test fails.
	 */
	public static String checkSDCardPath(){
		File sdDir=null;
		String path="";
		boolean sdCardExist=Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if(sdCardExist){
			sdDir = Environment.getExternalStorageDirectory();
		}
		
		if(!(sdCardExist&&sdDir.listFiles().length>0)){
			path="";
		}else{
			path=sdDir.getAbsolutePath();
		}
		
		return path;
	}
	
	/**
	 * Returns the body decoded as UTF-8 only for status 200. Other statuses and any protocol or
	 * I/O exception give null, so callers must check for null.
	 */
	public static String getHtmlSource(String url) {
		HttpGet request = new HttpGet(url);
        if (sessionCookie != null)
        {
        	Log.d(TAG, "Setting Cookie");
        	request.setHeader("Cookie", sessionCookie);
        }
        else
        {
        	Log.i(TAG, "Null session request get()");
        }
        
        String myString = null;
        if (client == null)
           client = new DefaultHttpClient(); 
        try {
			HttpResponse httpResponse = client.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpEntity = httpResponse.getEntity();
				myString = EntityUtils.toString(httpEntity, "utf-8");
			}
			// String.valueOf turns a null result into the text "null", so the log line appears
			// even on failure.
			Log.i(TAG, String.valueOf(myString));
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		return myString;
	}
        
    /**
     * Video and audio type codes both use 0 for none and reuse the same small numbers, so a value
     * is meaningful only together with its category.
     */
    public static final int IPCSDK_VIDEO_TYPE_NONE        =  0x00000000;
    public static final int IPCSDK_VIDEO_TYPE_SN4         =  0x00000001;
    public static final int IPCSDK_VIDEO_TYPE_MPEG4       =  0x00000002;
    public static final int IPCSDK_VIDEO_TYPE_H261        =  0x00000003;
    public static final int IPCSDK_VIDEO_TYPE_H263        =  0x00000004;
    public static final int IPCSDK_VIDEO_TYPE_H264        =  0x00000005;
    
    public static final int IPCSDK_AUDIO_TYPE_NONE        =  0x00000000;
    public static final int IPCSDK_AUDIO_TYPE_PCMA        =  0x00000001;
    public static final int IPCSDK_AUDIO_TYPE_PCMU        =  0x00000002;
    public static final int IPCSDK_AUDIO_TYPE_GSM         =  0x00000003;
    public static final int IPCSDK_AUDIO_TYPE_G729        =  0x00000004;
    public static final int IPCSDK_AUDIO_TYPE_ADPCM       =  0x00000005;
    public static final int IPCSDK_AUDIO_TYPE_G7221C      =  0x00000006;
    public static final int IPCSDK_AUDIO_TYPE_G722        =  0x00000007;
    public static final int IPCSDK_AUDIO_TYPE_AACLC       =  0x00000008;
    
    /**
     * Resolution codes reserve 0 for none and 1 for auto, and real sizes run from 2 upward.
     */
    public static final int IPCSDK_VIDEO_RESOLUTION_NONE         =    0x00000000;
    public static final int IPCSDK_VIDEO_RESOLUTION_AUTO         =    0x00000001;                              
    public static final int IPCSDK_VIDEO_RESOLUTION_QCIF         =    0x00000002;                              
    public static final int IPCSDK_VIDEO_RESOLUTION_CIF          =    0x00000003;                              
    public static final int IPCSDK_VIDEO_RESOLUTION_2CIF         =    0x00000004;                              
    public static final int IPCSDK_VIDEO_RESOLUTION_4CIF         =    0x00000005;
    public static final int IPCSDK_VIDEO_RESOLUTION_QQCIF        =    0x00000006;
    public static final int IPCSDK_VIDEO_RESOLUTION_VGA          =    0x00000007;
    public static final int IPCSDK_VIDEO_RESOLUTION_QVGA         =    0x00000008;
    public static final int IPCSDK_VIDEO_RESOLUTION_720P         =    0x00000009;
    public static final int IPCSDK_VIDEO_RESOLUTION_1080P        =    0x0000000A;
    
    public static final int IPCSDK_VIDEO_RESOLUTION_QXGA         =    0x0000000B;
    
    /**
     * Command codes run 0–27 in sequence. The diagonal moves take 40–43 (LEFT_UP, 41, is declared
     * last among them), and 50 stands alone.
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
    public static final int NVR_PTZCMD_RIGHT_UP = 40;
    public static final int NVR_PTZCMD_RIGHT_DOWN = 42;
    public static final int NVR_PTZCMD_LEFT_DOWN = 43;
    public static final int NVR_PTZCMD_LEFT_UP = 41;
    public static final int NVR_PTZCMD_NORMAL_POSITION = 50;
     
    /**
     * The four move codes equal NVR_PTZCMD 1–4 and PTZ_STOP equals NVR_PTZCMD_STOPMOVE (24). Codes
     * 5–8 mean different things in the two sets, so they are not interchangeable.
     */
    public static final int PTZ_MOVEUP = 1;
    public static final int PTZ_MOVEDOWN = 2;
    public static final int PTZ_MOVELEFT = 3;
    public static final int PTZ_MOVERIGHT = 4;
    public static final int PTZ_BRIGHTUP = 5;
    public static final int PTZ_BRIGHTDOWN = 6;
    public static final int PTZ_ZOOMTELE = 7;
    public static final int PTZ_ZOOMWIDE = 8;
    public static final int PTZ_STOP = 24;    
    
    public static final String DB_NAME = "kdc.db";

    public static final int DB_VERSION = 2;


    public static final String TABLE_NAME_KDC_PARAMS = "kdcparams";



    /**
     * IF NOT EXISTS lets this statement run repeatedly without error. p_id autoincrements. The
     * column names must stay identical to the KDC_* constants below, or queries built from those
     * constants will miss.
     */
    public static final String CREATE_TABLE_KDC_PARAMS =

    "create table IF NOT EXISTS kdcparams(p_id integer primary key autoincrement,server_address varchar(255) not null,custdomain varchar(150),username varchar(20) not null,password varchar,yt integer,jt integer,nowactive varchar(2));";




    public static final String KDC_SERVER_ADDRESS = "server_address";
    
    public static final String KDC_CUSTDOMAIN = "custdomain";

    public static final String KDC_USERNAME = "username";

    public static final String KDC_PASSWORD = "password";

    public static final String KDC_YT = "yt";

    public static final String KDC_JT = "jt";

    /**
     * Stored as varchar(2) in the schema, so values must fit in two characters.
     */
    public static final String KDC_NOWACTIVE = "nowactive";


    public static final String KDC_ID = "p_id";

    public static final String STREMPTY = "";

}
