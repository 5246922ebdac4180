/*
 * Process-wide static state for a test step sequence and for playback status. A step counter moves
 * through numbered test steps under the lock_step monitor. The play state and the decode-failure
 * count are plain static fields, read by predicates that compare the state with SdkFinal error
 * codes. Message, step and mode constants each sit in their own numeric range, so a value from one
 * range never matches a value from another.
 */
package com.dallalix.nvr;

public class GlobalData {
	/**
	 * The zero-length arrays serve only as monitors for synchronized blocks; in this class only
	 * lock_step is used.
	 */
	public static byte[] lock_step = new byte[0];
	public static byte[] lock_month_rec_cal = new byte[0];
	public static byte[] lock_query_record = new byte[0];
	public static byte[] lock_create_player=new byte[0];
	/**
	 * Message codes run from 0x10000000 up to TEST_MSG_END, which is 0x11000000, well above the
	 * step and mode ranges.
	 */
	public static final int TEST_MSG_BEGIN = 0x10000000;

    public static final int MSG_TEST_INFOMATION = TEST_MSG_BEGIN + 1;
    public static final int MSG_TEST_THREAD_STOPPED = TEST_MSG_BEGIN + 2;

	public static final int TEST_MSG_END = TEST_MSG_BEGIN + 0x1000000;
    
	/**
	 * Steps use 0x0000 to 0x1000 and modes use 0x2000 to 0x2010, so the two ranges never overlap.
	 */
	public static final int TEST_STEP_BEGIN = 0x00000000;
	public static final int TEST_MODE_BEGIN = 0x00002000;

    public static final int TEST_MODE_ALL = TEST_MODE_BEGIN + 0x0001;
    public static final int TEST_MODE_SINGLE = TEST_MODE_BEGIN + 0x0002;

    public static final int TEST_STEP_END = TEST_STEP_BEGIN + 0x1000;
	public static final int TEST_MODE_END = TEST_MODE_BEGIN + 0x0010;
	
	/*android 版本测试步骤*/
    public static final int TEST_GET_REC_MONTHCAL = TEST_STEP_BEGIN + 0x0001;
    public static final int TEST_QUERY_RECORD = TEST_STEP_BEGIN + 0x0002;
    public static final int TEST_GET_REC_ITEM_COUNT = TEST_STEP_BEGIN + 0x0003;
    public static final int TEST_GET_REC_ITEM = TEST_STEP_BEGIN + 0x0004;

    public static final int TEST_GET_REC_ALARM_COUNT = TEST_STEP_BEGIN + 0x0005;
    public static final int TEST_GET_REC_ALARM = TEST_STEP_BEGIN + 0x0006;
    public static final int TEST_GET_REC_TAG_COUNT = TEST_STEP_BEGIN + 0x0007;
    public static final int TEST_GET_REC_TAG = TEST_STEP_BEGIN + 0x0008;
    public static final int TEST_CREATE_PLAYER = TEST_STEP_BEGIN + 0x0009;
    public static final int TEST_CHANGE_PALYER_WND = TEST_STEP_BEGIN + 0x000a;
    public static final int TEST_SWITCH_PLAYER = TEST_STEP_BEGIN + 0x000b;
    public static final int TEST_GET_PLAYER_STATE = TEST_STEP_BEGIN + 0x000c;
    public static final int TEST_CONTROL_PLAYER = TEST_STEP_BEGIN + 0x000d;
  	public static final int TEST_DESTROY_PLAYER = TEST_STEP_BEGIN + 0x000e;
  	public static final int TEST_DOWNLOAD_REC = TEST_STEP_BEGIN + 0x000f;
  	public static final int TEST_STOP_DOWNLAOD_REC = TEST_STEP_BEGIN + 0x0010;
  	public static final int TEST_START_LOCAL_REC = TEST_STEP_BEGIN + 0x0011;
  	public static final int TEST_STOP_LOCAL_REC = TEST_STEP_BEGIN + 0x0012;
  	public static final int TEST_NVR_UPGRADER = TEST_STEP_BEGIN + 0x0013;
  	public static final int TEST_START_VIDEO_DEC = TEST_STEP_BEGIN + 0x0014;
  	public static final int TEST_STOP_VIDEO_DEC = TEST_STEP_BEGIN + 0x0015;
  	public static final int TEST_SAVE_SANP = TEST_STEP_BEGIN + 0x0016;
 	public static final int TEST_PLAY_ACM_AUDIO = TEST_STEP_BEGIN + 0x0017;
 	public static final int TEST_PLAY_ACM_AUDIOEX = TEST_STEP_BEGIN + 0x0018;
 	public static final int TEST_GET_CHN_REC_MODE = TEST_STEP_BEGIN + 0x0019;
 	public static final int TEST_SET_CHN_REC_MODE = TEST_STEP_BEGIN + 0x001a;
 	public static final int TEST_GET_FRAME = TEST_STEP_BEGIN + 0x001b;
 	
	/**
	 * Starts at TEST_SET_CHN_REC_MODE (0x1a); one NextStep call moves it to TEST_GET_FRAME (0x1b),
	 * the last named step, and further calls go past every named step.
	 */
	public static int m_iCurrentTestStep = TEST_SET_CHN_REC_MODE;
	public static int m_iCurrentTestMode	= TEST_MODE_SINGLE;

	/**
	 * Read and written without synchronization; the predicates below compare the play state with
	 * SdkFinal error codes rather than with the NVR_PLAYSTATE values.
	 */
	static int m_nPlayState = 0;
	static int m_nDecFailTimes = 0;
	  public final static int NVR_PLAYSTATE_IDLE = 1;
	  public final static int NVR_PLAYSTATE_PLAYING = 2;
	  public final static int NVR_PLAYSTATE_PAUSE = 3;
	  public final static int NVR_PLAYSTATE_ERROR = 4;
	  public final static int NVR_PLAYS_MODE_CLOSE = 0;
	  public final static int NVR_PLAY_MODE_MANUAL = 1;
	  public final static int NVR_PLAY_MODE_AUTO = 2;
		/**
		 * The increment runs under lock_step so that concurrent callers don't lose an update;
		 * because the steps are consecutive, steps advance in declaration order.
		 */
		public static void NextStep() {
		synchronized (lock_step) {
			m_iCurrentTestStep++;
		}
	}

	public static int GetCurrentStep() {
		synchronized (lock_step) {
			return m_iCurrentTestStep;
		}
	}

	/**
	 * Read without locking; only step access goes through lock_step.
	 */
	public static int GetCurrentMode() {
		return m_iCurrentTestMode;
	}


	public static int getM_nPlayState() {
		return m_nPlayState;
	}

	public static void setM_nPlayState(int mNPlayState) {
		m_nPlayState = mNPlayState;
	}

	public static int getM_nDecFailTimes() {
		return m_nDecFailTimes;
	}

	public static void setM_nDecFailTimes(int mNDecFailTimes) {
	    	m_nDecFailTimes = mNDecFailTimes;
	}

	/**
	 * True only when the state holds the video-decode error code and at least one failure has been
	 * counted; that code with a count of 0 gives false.
	 */
	public static boolean isVidDecFail(){
		return SdkFinal.NVR_ERR_VIDEODECORDFAIL == m_nPlayState &&
			      ( m_nDecFailTimes >= 1);
	}
	/**
	 * Each of these three checks only the play state against a single error code and ignores the
	 * failure count.
	 */
	public static boolean isVidRslnHigh(){
		return  SdkFinal.NVR_ERR_VID_RSLN_HIGH == m_nPlayState ;
	}
 	public static boolean isVidRslnD1FrmtRtHigh(){
		return  SdkFinal.NVR_ERR_D1_FRAME_RATE_HIGH == m_nPlayState;
	}
	public static boolean isVidRsln720PFrmtRtHigh(){
		return  SdkFinal.NVR_ERR_720P_FRAME_RATE_HIGH == m_nPlayState;
	}

}
