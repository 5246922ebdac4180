package com.dallalix.control;

import android.widget.SeekBar;

import com.dallalix.nvr.CNativeNvrTime;
import com.dallalix.nvr.CRecordTime;
import com.dallalix.nvr.Utils;

public class CVedioPlayBackControl {

	static CNativeNvrTime[] tmpStime;
	CNativeNvrTime[] tmpEtime;

	/*
	 * 给开始时间和结束时间初始化, mTimeLineType为0 表示30分钟 1为60分钟,
	 * 当外面值不对时按0处理
	 */
	public static void init_nvrStartTime_nvrEndTime(CNativeNvrTime nvrStartTime,CNativeNvrTime nvrEndTime, 
			int mTimeLineType) {
		// Any type outside 0..4 falls back to 0.
		if (mTimeLineType < 0 || mTimeLineType > 4)
			mTimeLineType = 0;

		nvrStartTime.setByHour(CRecordTime.GetStartHour(mTimeLineType));
		nvrStartTime.setByMinute(CRecordTime
				.GetStartMinute(mTimeLineType));
		nvrStartTime.setBySecond(CRecordTime
				.GetStartSecond(mTimeLineType));

		nvrEndTime.setByHour(CRecordTime.GetEndHour(mTimeLineType));
		nvrEndTime.setByMinute(CRecordTime.GetEndMinute(mTimeLineType));
		nvrEndTime.setBySecond(CRecordTime.GetEndSecond(mTimeLineType));
	}

	/*
	 * 按时间轴类型设置滚动条最大值(秒)
	 */
	public static void setSeekBarMax(SeekBar seekbar, int nTimeLineType) {
		// The maximum is in seconds. For example, type 1 gives 3600 and type 3 gives 28800.
		// The progress is reset first, so a lower maximum does not clamp and report it.
		seekbar.setProgress(0);
		switch (nTimeLineType) {
		case 0:
			// 30
			seekbar.setMax(30 * 60);
			break;
		case 1:
			// 60
			seekbar.setMax(60 * 60);
			break;
		case 2:
			// 240
			seekbar.setMax(240 * 60);
			break;
		case 3:
			// 480
			seekbar.setMax(480 * 60);
			break;
		default:
			// 1440
			seekbar.setMax(24 * 60 * 60 - 1);
			break;
		}
	}

	// 日期显示值
	public static String setDateValue(int _year, int _month) {
		// For example, year and month become "<year>-<month>", each passed through
		// Utils.formatDataTime.
		return Utils.formatDataTime(String.valueOf(_year)) + "-"
				+ Utils.formatDataTime(String.valueOf(_month));
	}

}
