/*
 * Plays back recorded NVR video full-screen. onCreate builds the views, starts a polling
 * AsyncTask, and starts a thread that collects the devices flagged for recorded display and opens
 * a player on the chosen one. The poller wakes about every second, reads the monitor state and,
 * every third pass, the video info, and turns each into a numbered message for mHandler, which
 * updates the title text on the UI thread. A popup menu drives pause, speed, jumps and return, and
 * seeking destroys the player and recreates it at the new time. Leaving goes through rtnPreMenu: a
 * close dialog with a 30-second timer, a thread that stops playback, then MSG_RETURN_MAIN_ACT,
 * which hands back the seek position and finishes.
 */
package com.dallalix.nvr;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dallalix.model.SoftDec;
import com.dallalix.property.SharedPrefsProperty;
import com.dallalix.property.VedioPlayProperty;
import com.dallalix.property.VedioPlayStateBean;
import com.dallalix.util.CPlayEState;
import com.dallalix.util.CVedioPlayBack;
import com.dallalix.view.TimeLine;
import com.dallalix.view.VideoPlayView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VedioPlayBackActivity extends Activity {

	
	private static final String TAG = "[Nvr][VedioPlayBackActivity]";

	/**
	 * Speed step passed to CtrlPlayer(3, ...); the slow and fast menu items keep it within 1..9 by
	 * wrapping to 5, and menu case 2 resets it to 5.
	 */
	public static int jump_setp=5;
    public static VideoPlayView m_cVidPbPlayPanel=null;
    
    private Timer timer;
    /**
     * When the poller sees this true, it clears it and starts the return to the previous screen
     * through rtnPreMenu.
     */
    public static boolean isMsgDisconet=false;
    
    
	static TNVR_PLAYERSTATE nvrState;
	public TextView txt_play_title;
	
    
	List<CNativeNvrDevInfo> aNvrRecDev;

	AsyncTaskThread	asyncTaskThread;
	
	SoftDec m_cVidPbSoftDec=null;

	public static SeekBar seekBar_play;
	
    private TextView txt_play_state;
    
    /**
     * Speed level shown by onPlayStateUI, from -4 to 4: negative after slow presses, positive
     * after fast ones, 0 for no label.
     */
    private int			mNowPlayState=0;      

	public static TimeLine timeLine;

	/**
	 * Cleared in onDestroy to end the poller loop and set again in onResume; it also gates the
	 * close dialog in MSG_SHOW_CLOSE_PROGRESS.
	 */
	public boolean g_bApkRun = true;

	/**
	 * While true, every poller pass posts MSG_PLAY_BACK_FAIL; onDestroy clears it because it is
	 * static and would otherwise carry into the next instance.
	 */
	public static boolean isPlayBackFail = false;
	
	private ProgressDialog progressDialog;
	
	/**
	 * Codes 6 to 10 are named here; codes 0 to 5 are plain numbers the poller uses for status
	 * text.
	 */
	private final int MSG_CLOSE_PROGRESSDIALOG = 6;
	private final int MSG_SHOW_CLOSE_PROGRESS = 7;
	private final int MSG_INIT_TIME_OUT = 8;
	private final int MSG_RETURN_MAIN_ACT = 9;
	private final int MSG_PLAY_BACK_FAIL = 10;
	
	/**
	 * Created on the main thread, so every case below runs on the UI thread; the poller, the
	 * timers and the worker threads only post codes to it.
	 */
	public Handler mHandler =new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			Log.d(TAG, "mHandler.handleMessage() : msg.what = " + msg.what);
			switch(msg.what){
			// Packet and frame summary; dwLosed is the loss counted since the previous info read,
			// set by the poller before publishProgress.
			case 0:
				txt_play_title.setVisibility(View.VISIBLE);
				txt_play_title.setText(getString(R.string.mainactivity_package_sum) 
										+ String.valueOf(tVidInfo.dwPackNum)
										+ getString(R.string.mainactivity_package_lose)
										+ String.valueOf(dwLosed)
										+ getString(R.string.mainactivity_frame_sum)
										+ String.valueOf(tVidInfo.dwFrameNum));
				break;
			// Posted when the frame count has stayed the same on more than ZERO_FRAME_TIMES info
			// reads in a row.
			case 1:
				if(txt_play_title!=null){
					txt_play_title.setVisibility(View.VISIBLE);
					txt_play_title.setText(getString(R.string.mainactivity_device_net_error));
				}
				break;
			case 2:
				if(txt_play_title!=null){
					txt_play_title.setVisibility(View.VISIBLE);
					txt_play_title.setText(getString(R.string.str_connect_stream_play_cancel));
				}
				break;
			// Normal play; the GlobalData checks pick a more specific text, and the first match
			// wins: decode failure, then resolution too high, then a high frame rate at 720P or
			// D1.
			case 3:
				if(txt_play_title!=null){
					txt_play_title.setVisibility(View.VISIBLE);
					if (GlobalData.isVidDecFail()) {
						txt_play_title.setText(getString(R.string.str_connect_stream_vid_dec_fail));
					} else if (GlobalData.isVidRslnHigh()) {
						txt_play_title.setText(getString(R.string.str_connect_stream_rsln_high));
					} else if (GlobalData.isVidRsln720PFrmtRtHigh() || GlobalData.isVidRslnD1FrmtRtHigh()) {
						txt_play_title.setText(getString(R.string.err_high_frame_rate));
					} else	{
						txt_play_title.setText(getString(R.string.str_connect_stream_play));
					}
				}
				break;
			case 4:
				if(txt_play_title!=null){
					txt_play_title.setVisibility(View.VISIBLE);
					txt_play_title.setText(getString(R.string.str_connect_stream_play_error));
				}
				break;
			case 5:
				if(txt_play_title!=null){
					txt_play_title.setVisibility(View.VISIBLE);
					txt_play_title.setText(getString(R.string.str_connect_stream_start_now));
				}
				break;
			// Sent by both timeout tasks and by the init thread; the null check covers a dialog
			// that was never made.
			case MSG_CLOSE_PROGRESSDIALOG:
				Log.d(TAG, "mHandler(MSG_CLOSE_PROGRESSDIALOG) : progressDialog = " + progressDialog + ", VedioPlayBackActivity.this = " + VedioPlayBackActivity.this);
				if( null != progressDialog && null != VedioPlayBackActivity.this ){
					progressDialog.dismiss();
				}
				break;
			case MSG_SHOW_CLOSE_PROGRESS:
				Log.d(TAG, "mHandler(MSG_SHOW_CLOSE_PROGRESS) : g_bApkRun = " + g_bApkRun);
				// Skipped once onDestroy has cleared g_bApkRun, so no dialog is made for a
				// finishing activity.
				if ( g_bApkRun ) {
					progressDialog = new ProgressDialog(VedioPlayBackActivity.this);
					progressDialog.setTitle(getString(R.string.app_name));
					progressDialog.setMessage(getString(R.string.str_close));
					progressDialog.setCancelable(false);
					progressDialog.show();
					
					// A cancelled java.util.Timer cannot schedule again, so the earlier one is
					// cancelled and a new one made.
					if( null != timer){
						timer.cancel();
					}
					
					timer = new Timer();
					CloseTimeoutTask timeoutTask= new CloseTimeoutTask();
					// If closing has not reported back within 30 s, CloseTimeoutTask forces the
					// return.
					timer.schedule(timeoutTask, 30*1000);
				}
				break;
			case MSG_INIT_TIME_OUT:
				Toast.makeText(VedioPlayBackActivity.this,
						getString(R.string.str_get_data_timeout), Toast.LENGTH_LONG).show();
				break;
			case MSG_RETURN_MAIN_ACT:
				// The close dialog and its timer, shown and started after the close thread began,
				// end here.
				if( null != progressDialog ){
					progressDialog.dismiss();
				}
				if( null != timer){
					timer.cancel();
				}
				// cancel(true) interrupts the pool thread waiting in doInBackground's join; the
				// inner polling thread keeps looping while g_bApkRun is true.
				if( null != asyncTaskThread ){
					asyncTaskThread.cancel(true);
					asyncTaskThread = null;
				}
				MainActivity.bIsShow = false;
				Intent mIntent = new Intent();
				// Progress is in seconds, as decoded in onStopTrackingTouch; result code 1 carries
				// it back to the caller.
				mIntent.putExtra("SEEKBARNOWTIME", seekBar_play.getProgress());//设置返回数据
				VedioPlayBackActivity.this.setResult(1, mIntent);
				VedioPlayBackActivity.this.finish();
				break;
				
			case MSG_PLAY_BACK_FAIL:
				txt_play_title.setText(R.string.err_play_back_fail);
				break;
			
			default:
				break;
			}
		}
	};
	
	
	/**
	 * doInBackground starts a polling thread and joins it, so this task holds a pool thread for
	 * the life of the loop; publishProgress lets onProgressUpdate run on the UI thread.
	 */
	class AsyncTaskThread extends AsyncTask<Void, Void, Void>{
		
		private long	m_dwBkPackage = 0;
		private long	m_dwBkFrame = 0;
		private long	dwOfflineCount = 0;
		/**
		 * Example: with the frame count unchanged, reads one to four raise the count to 4 and
		 * return false; the fifth raises it to 5, which is above 4, so the device counts as
		 * offline.
		 */
		private final int ZERO_FRAME_TIMES=4;
		
		
		AsyncTaskThread(){

		}

		@Override
		protected void onPreExecute() {
			// Created before the background work starts; the loop body does nothing while tVidInfo
			// is null.
			tVidInfo = new TNVR_DEV_VIDINFO();
			nvrState = new TNVR_PLAYERSTATE();
		}

		//将检测到的信息发送到主线程
		@Override
		protected void onProgressUpdate(Void... params) {
			
			// Loss since the previous pass, taken by the worker when it read the info. Message 0 is
			// sent only for a positive difference.
			if (dwLosed > 0) {
				mHandler.sendEmptyMessage(0);
			}
		}

		@Override
		protected Void doInBackground(final Void... params) {
			//在单独的线程中循环检测播放状态，并等待其结束
			Thread thread = new Thread() {
				@Override
				public void run() {
					int nTimeOut = 0;
					// Holds the last state seen and is used only to log transitions.
					int nPlayerState = 0x3ADE68B1;
					int sleepCount=0;
					while (g_bApkRun) {//apk只要在前台或者后台运行(返回键没有按下)
						if (null != tVidInfo) {
							if(isMsgDisconet){//连接断开，返回上一界面
								CVedioPlayBack.isShow = false;
								isMsgDisconet=false;
								rtnPreMenu(); 
							}

							if (isPlayBackFail) {//回放失败
								mHandler.sendEmptyMessage(MSG_PLAY_BACK_FAIL);
							}
							
							//让线程睡
							for(sleepCount=0;sleepCount<2;sleepCount++){
								if (g_bApkRun) {
									SystemClock.sleep(500);
								} else {
									return;
								}
							}
							sleepCount = 0;

							if (g_bApkRun) {
								nTimeOut++;
								// Example: info is read on passes 3, 6, 9 and so on, about every 3
								// s, given the roughly one-second pass.
								if (nTimeOut >= 3) {// 每3次循环检测一次视频信息
									nTimeOut = 0;
									
									if (NcSdk.GetVidInfo(tVidInfo)) {
										
										Log.i(TAG, "PackInfo-"
														+ tVidInfo.dwPackLose + ","
														+ tVidInfo.dwFrameNum + ","
														+ m_dwBkPackage);
										// Taken here: the loop moves the snapshot on before onProgressUpdate runs.
										dwLosed = tVidInfo.dwPackLose - m_dwBkPackage;
										publishProgress();
									}
									
									// Runs even when GetVidInfo returns false, comparing whatever
									// frame count tVidInfo then holds.
									if (IsDvcOffline(tVidInfo.dwFrameNum)) {
										mHandler.sendEmptyMessage(1);
									}
								}
								
								//由于状态的变化不是调用该方法就能获取到的所以循环调用获取状态然后判断是否跟上次的状态相等，就可以根据
								//状态的变化来调用相对应的处理函数
								int nState = NcSdk.NVR_GetMonitorState((byte) 0);
								if (nPlayerState != nState) {
									Log.i(TAG, "nState from:"+ nPlayerState + " to:" + nState);
									nPlayerState = nState;
								}
								// The status message is posted on every pass, not only on a
								// change, so the title is rewritten about once a second.
								switch (nState) {
									case CPlayEState.StateSetup:
									case CPlayEState.StateCreateDecoder:
									case CPlayEState.StatePlay:
										Log.i(TAG, "StatePlay");
										mHandler.sendEmptyMessage(5);
										break;
									case CPlayEState.StateNormal:
										mHandler.sendEmptyMessage(3);
										break;
									case CPlayEState.StateCreateDecoderFail:
									case CPlayEState.StatePlayFail:
										Log.i(TAG, "StatePlayFail");
										mHandler.sendEmptyMessage(4);
										break;
									case CPlayEState.StateIdle:
										Log.i(TAG, "StateIdle");
										mHandler.sendEmptyMessage(2);
										break;

									default:
										break;
								}
								
								// Taken on every pass; passes without an info read store the same
								// value again, so the next read's difference covers all loss since
								// the last read.
								m_dwBkPackage = tVidInfo.dwPackLose;
							}
							
						}
					}// while
				}
			};
			thread.start();
			try {
				// Blocks until the loop returns; an interrupt from cancel(true) ends the wait
				// early and is ignored.
				thread.join();
			} catch (InterruptedException e) {
			}
			return null;
		}

		/**
		 * Any change of frame count stores the new count, resets the counter and returns false.
		 */
		private boolean IsDvcOffline(long	dwNewFrame)
		{
			if(dwNewFrame!=m_dwBkFrame)
			 {
				m_dwBkFrame=dwNewFrame;
				dwOfflineCount=0;
			 }
			else
			{
				dwOfflineCount++;
				if(dwOfflineCount>ZERO_FRAME_TIMES)
				{
					return true;
				}
			}
			
			return false;
		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//将APK变为全屏状态，手机中电量，运营商等状态栏不显示
		Log.w(TAG, "onCreate run...");
		// requestWindowFeature has to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
	    		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//亮屏状态

		setContentView(R.layout.vedioplay_back_main);
		Display display = getWindowManager().getDefaultDisplay();
		// Read before initView, which sizes the time line from mWidth.
		mWidth = display.getWidth();
		mHeight = display.getHeight();
		CVedioPlayBack.bIsClick = false;

		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		this.getWindow().setAttributes(lp);

		// initView assigns seekBar_play, so the intent extras can only be applied after it;
		// missing extras give 0.
		initView();
		
		Intent tmpIntent = this.getIntent();
		if(tmpIntent !=null ){
			seekBar_play.setMax(tmpIntent.getIntExtra("SEEKBARMAXLENG", 0));
			seekBar_play.setProgress(tmpIntent.getIntExtra("SEEKBARPROGRESS", 0));
		}
		
		// Opens the player off the UI thread; the waiting dialog shown in initView closes when
		// this finishes.
		new InitVedioPlayBackThread().start();
	}

	private void initView() {
		FrameLayout mylayout=(FrameLayout)this.findViewById(R.id.mylayout);

		timeLine = (TimeLine) this.findViewById(R.id.vedioplayback_timeLine);
		timeLine.setTimeLineType(SharedPrefsProperty.get().getmTimeLineType());

		timeLine.setBoolDraw(true);
		timeLine.setTimeLineWidth(mWidth);

		seekBar_play = (SeekBar)this.findViewById(R.id.seekBar_play);
		seekBar_play.setVisibility(View.VISIBLE);
		txt_play_title = (TextView)this.findViewById(R.id.txt_play_title);
		
		txt_play_state = (TextView)this.findViewById(R.id.txt_play_state);

		/*******************************************软解码动画初始化********************************************/
		// VideoPlayview
		m_cVidPbPlayPanel = (VideoPlayView) findViewById(R.id.VidPbSoftDecView);
		// Reuses MainActivity's static decoder instance rather than creating one.
		m_cVidPbSoftDec = MainActivity.m_cSoftDec;
		/*******************************************软解码动画初始化********************************************/
		
		
		 
		NcSdk.SetMainCtx(this);	//为了调用xx.so 把当前的环境放入到之中
	
        asyncTaskThread=new AsyncTaskThread();
        // Run on the thread pool so this long-running task does not block AsyncTasks queued on the
        // default serial executor.
        asyncTaskThread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	
		mylayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMenu();	
			}
		});
		
        seekBar_play.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The player is destroyed before the new start time is written, then recreated for
				// nvrStartTime to nvrEndTime.
				stopPlayRec(0);//停止播放
				// Example: progress 3725 gives hour 1, minute (3725 - 3600) / 60 = 2, second 3725
				// - 3600 - 120 = 5.
				int hour = seekBar.getProgress()/3600;
				int minute = (seekBar.getProgress() - hour*3600)/60;
				int second = seekBar.getProgress() - hour*3600 - minute*60;
				CVedioPlayBack.nvrStartTime.setByHour((byte)hour );
				CVedioPlayBack.nvrStartTime.setByMinute((byte) minute);
				CVedioPlayBack.nvrStartTime.setBySecond((byte) second);

				CNativeNvrTimeSpan nvrTimeSpan=new CNativeNvrTimeSpan();
				nvrTimeSpan.settStartTime(CVedioPlayBack.nvrStartTime);
				nvrTimeSpan.settEndTime(CVedioPlayBack.nvrEndTime);
				// Needs aNvrRecDev, which InitVedioPlayBackThread builds.
				startPlayRec(aNvrRecDev.get(VedioPlayProperty.getmNowVedioBackPlayIndex()).getG_tDevChnID(), nvrTimeSpan, true);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			}
		});
        
        // Waiting dialog for startup, closed through MSG_CLOSE_PROGRESSDIALOG either by the init
        // thread or by InitTimeoutTask after 30 s.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.app_name));
        progressDialog.setMessage(getString(R.string.str_login_wait_des));
        progressDialog.setCancelable(false);
        progressDialog.show();
        
        // InitVedioPlayBackThread cancels this timer when done, so the timeout toast shows only if
        // starting takes more than 30 s.
        timer = new Timer();
        InitTimeoutTask timeoutTask= new InitTimeoutTask();
        timer.schedule(timeoutTask, 30*1000);
	}

	@Override
	protected void onDestroy() {
		Log.w(TAG, "onDestroy run...");
		Log.w(TAG, "asyncTaskThread:"+asyncTaskThread);
		// Ends the poller loop and makes any later MSG_SHOW_CLOSE_PROGRESS skip its dialog.
		g_bApkRun = false;
		
		if ( asyncTaskThread != null ) {
			asyncTaskThread.cancel(true);
			asyncTaskThread = null;
		}
		
		isPlayBackFail = false;
		super.onDestroy();
	}

	// 创建回放控制菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Each item's id equals its order and matches a case in onOptionsItemSelected.
		menu.add(0, 1, 1, getString(R.string.mainactivity_btnstr_pause));
		menu.add(0, 3, 3, getString(R.string.str_vedio_play_mansu));
		menu.add(0, 4, 4, getString(R.string.str_vedio_play_kuaisu));
		menu.add(0, 5, 5, getString(R.string.str_vedio_play_houtiao));
		menu.add(0, 6, 6, getString(R.string.str_vedio_play_qiantiao));
		menu.add(0, 7, 7, getString(R.string.btn_str_return));
		return super.onCreateOptionsMenu(menu);
	}

	// 菜单被点击的句柄，通过getItemId()得到每个MenuItem的id
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:

			// The command sent is the opposite of the current flag, which is then flipped, so the
			// title names the next action.
			if(VedioPlayStateBean.get().isPause()){
				MainActivity.CtrlPlayer(2, 0);//播放
				item.setTitle(getString(R.string.mainactivity_btnstr_pause));
			}
			else{
				MainActivity.CtrlPlayer(1, 0);//暂停
				item.setTitle(getString(R.string.mainactivity_btnstr_continue));
			}
			VedioPlayStateBean.get().setPause(!VedioPlayStateBean.get().isPause());
			showMenu();
			break;
		case 2:
			jump_setp=5;
			if(VedioPlayStateBean.get().isStop()){
				
				CNativeNvrTimeSpan nvrTimeSpan=new CNativeNvrTimeSpan();
				nvrTimeSpan.settStartTime(CVedioPlayBack.nvrStartTime);
				nvrTimeSpan.settEndTime(CVedioPlayBack.nvrEndTime);		
				//重新打开连接
				startPlayRec(aNvrRecDev.get(VedioPlayProperty.getmNowVedioBackPlayIndex()).getG_tDevChnID(), nvrTimeSpan, false);

				item.setTitle(getString(R.string.mainactivity_btnstr_stop));
	
			}
			else{
				MainActivity.StopView(0);
				stopPlayRec(1);
				item.setTitle(getString(R.string.mainactivity_btnstr_play));

			}
			VedioPlayStateBean.get().setStop(!(VedioPlayStateBean.get().isStop()));
			showMenu();
			break;
		case 3:
			//慢速播放
			jump_setp--;
			if(jump_setp<1)
				jump_setp=5;
			// mNowPlayState moves by its own rule, wrapping past ±4 to 0, and only drives the
			// label.
			getPlayState(-1);
			onPlayStateUI();	
			MainActivity.CtrlPlayer(3, jump_setp);
			showMenu();
			break;
		case 4:
			//快速播放
			jump_setp++;
			if(jump_setp>9)
				jump_setp=5;
			getPlayState(1);
			onPlayStateUI();
			MainActivity.CtrlPlayer(3, jump_setp);
			showMenu();
			break;
		case 5:
			MainActivity.CtrlPlayer(6, 0x0A);//后跳
			showMenu();
			break;
		case 6:
			MainActivity.CtrlPlayer(7, 0x14);//前跳
			showMenu();
			break;
		case 7:
			CVedioPlayBack.isShow=false;
			rtnPreMenu();
			break;
		}

		return false;
	}

	private PopupMenu m_cMenu;

	/**
	 * Posts with no delay, so the popup opens after the current click or menu callback returns;
	 * the popup is built once and reused.
	 */
	private void showMenu(){
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Android opens no options panel on xlarge screens for an app without an action
				// bar, so the same menu shows as a popup over the video.
				if (m_cMenu == null) {
					m_cMenu = new PopupMenu(VedioPlayBackActivity.this, findViewById(R.id.mylayout));
					// Fills the popup with the same items as the options menu, and routes its
					// clicks back to onOptionsItemSelected.
					onCreateOptionsMenu(m_cMenu.getMenu());
					m_cMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(MenuItem item) {
							return onOptionsItemSelected(item);
						}
					});
				}
				m_cMenu.show();
			}
		}, 0);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Back is not passed to super.onKeyDown; the menu's return item leads out through
		// rtnPreMenu.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, msg);

	}
	/**
	 * Called from both the poller thread and the UI thread; the dialog is made on the UI thread
	 * through the message, while stopping runs on its own thread.
	 */
	private void rtnPreMenu(){
		mHandler.sendEmptyMessage(MSG_SHOW_CLOSE_PROGRESS);
		new ClosePlayBackThread().start();
	}
	
	
	private void startPlayRec(TNVR_DEVCHNID tDvcChnId, TNVR_TIMESPAN tTimeSpan, boolean bStopView){
		if(bStopView){
			MainActivity.StopView(0);//在开始播放录像文件之前暂停开始播放其它的
		}
		
		// Player size comes from Utils, and the software decoder is started only when hardware
		// decoding is off.
		NcSdk.NVR_CreatePlayer(Utils.getNvrId(), tDvcChnId, tTimeSpan, 0,
				0, Utils.getPlayerWidth(), Utils.getPlayerHeight());
		if (!Utils.getHardwareDec()) {
			m_cVidPbSoftDec.SoftDecoderStart(m_cVidPbPlayPanel);//开启软件解码器
		}
		MainActivity.startAudio();//该音频模式是用来取录像文件中的声音
	}
	
	/**
	 * Flag 0 also stops the software decoder and audio; any other flag tears down only the player.
	 */
	private void stopPlayRec( int nFlag ){
		if( nFlag == 0 ){
			// The software decoder runs only when hardware decoding is off.
			if (!Utils.getHardwareDec()) {
				m_cVidPbSoftDec.SoftDecoderStop(m_cVidPbPlayPanel);//停止与解码器的链接
			}
			MainActivity.stopAudio();//停止音频播放
		}
		NcSdk.NVR_DestroyPlayer(0);//停止播放
	}	
	@Override
	protected void onResume() {
		Log.d(TAG, "Enter onResume()");
		if(MainActivity.handlerReceiver!=null){
			MainActivity.viewMainActivity.onRegisterReceiver(MainActivity.handlerReceiver);
		}
		// Set again on every resume; the poller ends only when onDestroy clears this.
		g_bApkRun = true;
		
		super.onResume();
	}

	/**
	 * Example: from 4, a fast step gives 5, which is out of range and resets to 0, clearing the
	 * label.
	 */
	private int getPlayState(int nDirection) {

		if(-1==nDirection)
			mNowPlayState-- ;
		else
			mNowPlayState++;
		
		if (mNowPlayState > 4 || mNowPlayState < -4)
			mNowPlayState=0;

		return mNowPlayState;
	}

	private void onPlayStateUI() {

		switch (mNowPlayState) {
		case -1:
			txt_play_state.setText(getString(R.string.str_video_play_mansu2));
			break;
		case -2:
			txt_play_state.setText(getString(R.string.str_video_play_mansu4));
			break;
		case -3:
			txt_play_state.setText(getString(R.string.str_video_play_mansu8));
			break;
		case -4:
			txt_play_state.setText(getString(R.string.str_video_play_mansu16));
			break;
		case 0:
			txt_play_state.setText(null);
			break;

		case 1:
			txt_play_state.setText(getString(R.string.str_video_play_kuaisu2));
			break;
		case 2:
			txt_play_state.setText(getString(R.string.str_video_play_kuaisu4));
			break;
		case 3:
			txt_play_state.setText(getString(R.string.str_video_play_kuaisu8));
			break;
		case 4:
			txt_play_state.setText(getString(R.string.str_video_play_kuaisu16));
			break;
		}
	}

	/**
	 * Static so it can be called without an instance. It reads player 0's position through
	 * tState.tProgress into tTime and moves the seek bar to hours*3600 + minutes*60 + seconds; a
	 * zero result is ignored, so a position of exactly 0:00:00 never moves the bar.
	 */
	public static void PrcsPlayerState(){
		TNVR_PLAYERSTATE tState = new TNVR_PLAYERSTATE();
		TNVR_TIME tTime = new TNVR_TIME();
		tState.tProgress = tTime;
		
		if (NcSdk.NVR_GetPlayerState(0, tState)) {	
			int mSkbProgress = tTime.getByHour() * 3600
					+ tTime.getByMinute() * 60
					+ tTime.getBySecond();
			
			Log.i(TAG, "PrcsPlayerState() : mSkbProgress = " + mSkbProgress);
			if( seekBar_play != null && mSkbProgress != 0 ){
				seekBar_play.setProgress(mSkbProgress);
			}
		}
	}
	
	public int mWidth;
	public int mHeight;
	
	public int getWidth() {
		return mWidth;
	}
	public void setWidth(int width) {
		mWidth = width;
	}
	public int getHeight() {
		return mHeight;
	}
	public void setHeight(int height) {
		mHeight = height;
	}
	
	/**
	 * Shared by the poller thread and the UI thread; created in onPreExecute and filled by
	 * GetVidInfo.
	 */
	TNVR_DEV_VIDINFO	tVidInfo;	
	/**
	 * Written on the poller thread, read in onProgressUpdate and in handler case 0.
	 */
	long dwLosed;
	
	/**
	 * Runs on the Timer's thread and only posts messages, leaving UI work to mHandler.
	 */
	class InitTimeoutTask extends TimerTask {

		@Override
		public void run() {		    
		     mHandler.sendEmptyMessage(MSG_CLOSE_PROGRESSDIALOG);
		     mHandler.sendEmptyMessage(MSG_INIT_TIME_OUT);
		}
		
	}
	
	/**
	 * Fallback for when ClosePlayBackThread has not posted MSG_RETURN_MAIN_ACT within 30 s.
	 */
	class CloseTimeoutTask extends TimerTask {

		@Override
		public void run() {		    
		     mHandler.sendEmptyMessage(MSG_CLOSE_PROGRESSDIALOG);
		     mHandler.sendEmptyMessage(MSG_RETURN_MAIN_ACT);
		}
		
	}
	
	class InitVedioPlayBackThread extends Thread {

		@Override
		public void run() {
			CNativeNvrTimeSpan nvrTimeSpan=new CNativeNvrTimeSpan();
			nvrTimeSpan.settStartTime(CVedioPlayBack.nvrStartTime);
			nvrTimeSpan.settEndTime(CVedioPlayBack.nvrEndTime);

			// Keeps only devices whose isM_bRecDspl is true; the playback index from
			// VedioPlayProperty indexes this filtered list, not the full device list.
			aNvrRecDev = new ArrayList<CNativeNvrDevInfo>();
			NcSdk.NVR_GetNVRCfgNet30(Utils.getNvrId(), MainActivity.g_Net30Param);
			for(int i=0;i<MainActivity.arrayNvrLocalDeviceInfo.size();i++){
				if(MainActivity.arrayNvrLocalDeviceInfo.get(i).isM_bRecDspl()){
					aNvrRecDev.add(MainActivity.arrayNvrLocalDeviceInfo.get(i));
				}
			}
			
			startPlayRec(aNvrRecDev.get(VedioPlayProperty.getmNowVedioBackPlayIndex()).getG_tDevChnID(), nvrTimeSpan, true);
			// Closes the waiting dialog and cancels the init timeout, so no timeout toast follows
			// a start that finished in time.
			mHandler.sendEmptyMessage(MSG_CLOSE_PROGRESSDIALOG);
			if (null != timer) {
				timer.cancel();
			}
		}		
	}

	class ClosePlayBackThread extends Thread {

		@Override
		public void run() {
			// Flag 0 also stops the decoder and audio before the return message is posted.
			stopPlayRec(0);
			if( null != timer){
				timer.cancel();
			}
			mHandler.sendEmptyMessage(MSG_RETURN_MAIN_ACT);
		}		
	}
}
