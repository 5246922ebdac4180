/*
 * Builds the system-management dialog, whose ViewFlipper holds three inflated pages: a four-column
 * grid menu, a user page and a PTZ/zoom options page. Grid item 0 flips to the user page, item 1
 * to the options page and item 2 dismisses the dialog. Every page change goes through
 * onDisplayedChild, which sets the title, reloads both option checkboxes from stored settings and
 * flips the page. Saving options writes the step values and flags to the static Utils fields and
 * to SharedPrefsProperty, then persists them; cancelling restores the seek bars from Utils.
 */
package com.dallalix.util;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dallalix.adapter.SystemManagerAdapter;
import com.dallalix.database.SharedPrefs;
import com.dallalix.nvr.MainActivity;
import com.dallalix.nvr.R;
import com.dallalix.nvr.Utils;
import com.dallalix.property.SharedPrefsProperty;
import com.dallalix.uiinterface.DialogInterface;

public class CDialogSystemManage implements DialogInterface, View.OnClickListener {
	/**
	 * Flipper child indexes, matching the order pages are added in initViewElements; the options
	 * page is index 2 and has no constant.
	 */
	private final static int	PAGE_SYSTEMMANAGE_MAINPAGE	= 0;
	private final static int	PAGE_SYSTEMMANAGE_USERPAGE	= 1;

	private GridView			gViewSystemManage;				// 系统管理主界面
	private Dialog				dialog_SystemManage;		// 系统管理对话框
	private ListView			lstDeviceManager;

	private static CDialogSystemManage	systemManage;
	Context						context;
	private MainActivity		mainActivity;

	LinearLayout				system_manage;
	LinearLayout				system_user_manage;
	Button						btnManage_user_close;

	LinearLayout				layout_zoomOptions;
	CheckBox					chkZoomOptions;
	CheckBox					chkAutoLogin;
	Button						btnSystemZoomOptionsSave;
	Button						btnSystemZoomOptionsCancel;
	SeekBar						skb_ptzStep;
	TextView					txtPtzStep;
	SeekBar						skb_ZoomStep;
	TextView					txtZoomStep;

	public static void init(Context context) {
		systemManage = new CDialogSystemManage(context);
	}

	public static CDialogSystemManage get() {
		return systemManage;
	}

	public CDialogSystemManage(Context context) {
		this.context = context;
		mainActivity = (MainActivity) context;
	}

	public void initView() {
		LayoutInflater localLayoutInflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
		// The pages are inflated with no parent so they can be added to the dialog's flipper
		// later. initViewElements needs setContentView done first because it looks the flipper up
		// in the dialog.
		system_manage = (LinearLayout) localLayoutInflater.inflate(R.layout.system_manage,
				null);
		system_user_manage = (LinearLayout) localLayoutInflater.inflate(R.layout.system_user_manage,
				null);
		layout_zoomOptions = (LinearLayout) localLayoutInflater.inflate(
				R.layout.system_zoom_options, null);

		btnSystemZoomOptionsSave = (Button) layout_zoomOptions
				.findViewById(R.id.btnSystemZoomOptionsSave);
		btnSystemZoomOptionsCancel = (Button) layout_zoomOptions
				.findViewById(R.id.btnSystemZoomOptionsCancel);
		chkZoomOptions = (CheckBox) layout_zoomOptions.findViewById(R.id.chkZoomOptions);
		chkAutoLogin = (CheckBox) layout_zoomOptions.findViewById(R.id.chkAutoLogin);

		txtPtzStep = (TextView) layout_zoomOptions.findViewById(R.id.txtPtzStep);
		skb_ptzStep = (SeekBar) layout_zoomOptions.findViewById(R.id.skb_ptzStep);
		txtZoomStep = (TextView) layout_zoomOptions.findViewById(R.id.txtZoomStep);
		skb_ZoomStep = (SeekBar) layout_zoomOptions.findViewById(R.id.skb_zoomStep);

		// The PTZ step ranges from 0 to 20 and the zoom step from 0 to 800; setProgress clamps a
		// Utils value outside that range to the nearest end.
		skb_ptzStep.setMax(20);
		skb_ZoomStep.setMax(800);

		skb_ptzStep.setProgress(Utils.mPtzStep);
		skb_ZoomStep.setProgress(Utils.mZoomStep);

		// Each label is a prefix plus the value, for example progress 5 gives PTZCurrentStep:5.
		txtPtzStep.setText(initPTZStepText() + String.valueOf(skb_ptzStep.getProgress()));
		txtZoomStep.setText(initZoomStepText() + String.valueOf(skb_ZoomStep.getProgress()));

		/**
		 * 用户管理
		 */
		btnManage_user_close = (Button) system_user_manage.findViewById(R.id.btnUserManage_ReturnClose);

		dialog_SystemManage = new Dialog(context);
		// The layout params are fetched before the content is set but applied only after the pages
		// are built; alpha 1.0 means fully opaque.
		WindowManager.LayoutParams lp = dialog_SystemManage.getWindow().getAttributes();
		lp.alpha = 1.0f;
		dialog_SystemManage.setContentView(R.layout.system);
		dialog_SystemManage.setCancelable(true);

		initViewElements();
		initSystemManageView();

		dialog_SystemManage.getWindow().setAttributes(lp);
		dialog_SystemManage.show();
		System.gc();

		// Listeners are attached after show; initSystemManageView must already have created the
		// grid, which initListener dereferences.
		initListener();
	}

	/**
	 * Static, so it holds the flipper of the most recently built dialog.
	 */
	static ViewFlipper	contentViewFlipper;

	public void initViewElements() {
		contentViewFlipper = (ViewFlipper) dialog_SystemManage.findViewById(R.id.contentViewFlipper);

		contentViewFlipper.addView(system_manage);
		contentViewFlipper.addView(system_user_manage);
		contentViewFlipper.addView(layout_zoomOptions);

		// Also resets both checkboxes from the settings. Switching pages therefore drops unsaved
		// checkbox changes.
		onDisplayedChild(PAGE_SYSTEMMANAGE_MAINPAGE);
	}

	private void onDisplayedChild(int page) {
		// set title name
		switch (page) {
		case PAGE_SYSTEMMANAGE_MAINPAGE:
			dialog_SystemManage.setTitle(context.getString(R.string.str_system_manage));
			break;
		case PAGE_SYSTEMMANAGE_USERPAGE:
			dialog_SystemManage.setTitle(context.getString(R.string.str_user_manage));
			break;

		// The options page leaves the title unchanged, so it keeps the main-page title it was
		// opened from.
		case 2:
			break;
		}

		chkZoomOptions.setChecked(Utils.isZoomOptionsFlag);
		// The stored value: the login dialog's "save info" sets it without Utils.isAutoLogin
		chkAutoLogin.setChecked(SharedPrefsProperty.isAutoLogin() == 1);

		contentViewFlipper.setDisplayedChild(page);
	}

	private void initSystemManageView() {
		// 初始化系统管理界面
		gViewSystemManage = (GridView) system_manage.findViewById(R.id.GridView);
		// Grid positions 0, 1 and 2 are handled by the click listener; any other position does
		// nothing.
		gViewSystemManage.setNumColumns(4);

		SystemManagerAdapter adapter = new SystemManagerAdapter(context);

		gViewSystemManage.setAdapter(adapter);
	}

	@Override
	public void initListener() {
		gViewSystemManage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0:
					Log.i("TAG", String.valueOf(position));
					onDisplayedChild(PAGE_SYSTEMMANAGE_USERPAGE);
					break;
				case 1:
					Log.i("TAG", String.valueOf(position));
					onDisplayedChild(2);
					break;

				case 2:
					// The reference is dropped after dismiss, so the dialog can be shown again
					// only through a new initView call.
					dialog_SystemManage.dismiss();
					dialog_SystemManage = null;
					break;
				}
			}

		});
		skb_ptzStep.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Reads the bar's own progress, so programmatic changes such as the Cancel restore
				// also refresh the label.
				txtPtzStep.setText(initPTZStepText() + String.valueOf(skb_ptzStep.getProgress()));
			}
		});

		skb_ZoomStep.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				txtZoomStep.setText(initZoomStepText() + String.valueOf(skb_ZoomStep.getProgress()));
			}
		});

		btnManage_user_close.setOnClickListener(this);
		btnSystemZoomOptionsSave.setOnClickListener(this);
		btnSystemZoomOptionsCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnUserManage_ReturnClose:
			onDisplayedChild(PAGE_SYSTEMMANAGE_MAINPAGE);
			break;
		case R.id.btnSystemZoomOptionsSave:
			// The PTZ step fits in a byte because its bar tops out at 20; zoom steps up to 800 are
			// kept as int.
			Utils.mPtzStep = (byte) skb_ptzStep.getProgress();
			Utils.mZoomStep = skb_ZoomStep.getProgress();
			Utils.isZoomOptionsFlag = chkZoomOptions.isChecked();
			// Unlike the login dialog, this path sets both Utils.isAutoLogin and the stored
			// auto-login value.
			Utils.isAutoLogin = chkAutoLogin.isChecked();
			SharedPrefsProperty.get().setmPtzStep(skb_ptzStep.getProgress());
			SharedPrefsProperty.get().setmZoomStep(skb_ZoomStep.getProgress());
			SharedPrefsProperty.get().setZoomOptionsFlag(chkZoomOptions.isChecked() ? 1 : 0);
			SharedPrefsProperty.get().setAutoLogin(chkAutoLogin.isChecked() ? 1 : 0);
			SharedPrefs.onSaveSharedPrefs();
			onDisplayedChild(PAGE_SYSTEMMANAGE_MAINPAGE);
			break;
		case R.id.btnSystemZoomOptionsCancel:
			// Only the bars need restoring here; onDisplayedChild reloads the checkboxes from
			// settings.
			skb_ptzStep.setProgress(Utils.mPtzStep);
			skb_ZoomStep.setProgress(Utils.mZoomStep);
			onDisplayedChild(PAGE_SYSTEMMANAGE_MAINPAGE);
			break;
		}
	}

	/**
	 * Fixed label prefixes, joined with the current value in initView and in the seek bar
	 * listeners.
	 */
	private String initPTZStepText() {
		return "PTZCurrentStep:";
	}

	private String initZoomStepText() {
		return "CurrentZoomStep:";
	}
}
