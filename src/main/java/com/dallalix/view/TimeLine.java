/*
 * A timeline view that hands drawing and its type and click-item state to a TimeLineModel. It also
 * keeps the start and end of a playback range as offsets, at 25 units per hour, so a full day
 * spans 600. The start setters zero the start when mStartDay is not CVedioPlayBack.nowDay. The end
 * setters move the end to 23:59:59 when mEndDay is not today, so setmStartDay and setmEndDay must
 * run first. setTimeLineType must come before setNowClickItem, because the item range depends on
 * the type.
 */
package com.dallalix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dallalix.model.TimeLineModel;
import com.dallalix.util.CVedioPlayBack;
import com.dallalix.util.Constant;

public class TimeLine extends View
{
	private boolean boolDraw = false;
	public static int timeType = 0;

	public int mWidth = 640;
	
	float startHour;
	float startMinute;
	float startSecond;

	float endHour;
	float endMinute;
	float endSecond;
	
	/**
	 * Divisor for the calibration: 60 minutes per hour, and 60 times 60 seconds per hour.
	 */
	long lv = 60;

	private String mStartDay;
	private String mEndDay;

	TimeLineModel timeLineModel;
	
	/**
	 * The model gets the initial 640 width here; setTimeLineWidth later changes only mWidth.
	 */
	public TimeLine(Context context, AttributeSet attr)
	{
		super(context, attr);
		timeLineModel = new TimeLineModel(this);
		timeLineModel.setScreenWidth(mWidth);
	}

	/**
	 * Types outside 0..4 are replaced by 4 rather than rejected, so 7 becomes 4.
	 */
	public void setTimeLineType(int nType)
	{
		if (!IsTimeLineVaild(nType))
		{
			nType = 4;
		}
		timeLineModel.setTimeLineType(nType);
	}

	public int getTimeLineType()
	{
		return timeLineModel.getTimeLineType();
	}

	public boolean IsTimeLineVaild(final int nType)
	{
		if ((nType >= 0) && (nType <= 4))
			return true;

		return false;
	}

	public void setNowClickItem(final int nowClickItem)
	{
		int nClickItem = nowClickItem;
		if (!IsNowClickItemVaild(nowClickItem))
		{
			// An invalid item falls back to the first item.
			nClickItem = 0;
		}
		timeLineModel.setNowClickItem(nClickItem);
	}

	public int getNowClickItem()
	{
		return timeLineModel.getNowClickItem();
	}

	public boolean IsNowClickItemVaild(final int nItem)
	{
		final int nTimeLineType = timeLineModel.getTimeLineType();
		// The range is half-open, 0 <= nItem < row[1] (the item count), for the model's current
		// type. Set the type before the click item.
		if (IsTimeLineVaild(nTimeLineType)
				&& (nItem >= 0 && nItem < Constant.g_aanRecItem[nTimeLineType][1]))
		{
			return true;
		}

		return false;
	}

	/**
	 * Each redraw calls initSize and paints the timeline in black, then draws the state line on
	 * top of it.
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);

		timeLineModel.initSize();

		timeLineModel.onTimeLineDraw(canvas, paint);

		paint.setColor(Color.YELLOW);
		
		// With boolDraw off the state line is still drawn, but in a transparent colour, so none of
		// it shows.
		if (boolDraw){
			timeLineModel.onDrawForStateLine(canvas, paint);
		}else {
			paint.setColor(Color.TRANSPARENT);
			timeLineModel.onDrawForStateLine(canvas, paint);
		}
	}

	public float getStartHour()
	{
		return startHour;
	}

	/**
	 * mStartDay must be set, since checkDateWhereStartDate calls equals on it.
	 */
	public void setStartHour(long startHour)
	{
		if(!checkDateWhereStartDate()){
			// 不是当前日期
			this.startHour = 0;
		}else {
			// 当前日期
			this.startHour = getHourCalibration(startHour);
		}
	}

	public float getStartMinute()
	{
		return startMinute;
	}

	public void setStartMinute(long startMinute)
	{
		if(!checkDateWhereStartDate()){
			this.startMinute = 0;
		}else {
			this.startMinute = getMinuteCalibration(startMinute);
		}
	}

	public float getStartSecond()
	{
		return startSecond;
	}

	public void setStartSecond(long startSecond)
	{
		if(!checkDateWhereStartDate()){
			this.startSecond = 0;
		}else {
			this.startSecond = getSecondCalibration(startSecond);
		}
	}

	public float getEndHour()
	{
		return endHour;
	}

	/**
	 * For a day other than today the end hour is fixed at 23, which is 575 units; the minute and
	 * second setters add at most 24.58 and 0.41.
	 */
	public void setEndHour(long endHour)
	{
		if(!checkDateWhereEndDate()){
			// 不是当前日期
			this.endHour = getHourCalibration(23);
		}else {
			// 当前日期
			this.endHour = getHourCalibration(endHour);
		}
	}

	public float getEndMinute()
	{
		return endMinute;
	}

	public void setEndMinute(long endMinute)
	{
		if(!checkDateWhereEndDate()){
			this.endMinute = getMinuteCalibration(59);
		}else {
			this.endMinute = getMinuteCalibration(endMinute);
		}
	}

	public float getEndSecond()
	{
		return endSecond;
	}

	public void setEndSecond(long endSecond)
	{
		if(!checkDateWhereEndDate()){
			this.endSecond = getSecondCalibration(59);
		}else {
			this.endSecond = getSecondCalibration(endSecond);
		}
		
	}
	
	/**
	 * 1200/48 is integer division and gives exactly 25, so hour 10 gives 250.
	 */
	public float getHourCalibration(float hour){
		return hour * (1200/48);
	}

	
	/**
	 * 25/60 units per minute, so 30 minutes gives 12.5.
	 */
	public float getMinuteCalibration(float mMinute){
		return mMinute * ((1200.0f/48) / lv);
	}
	
	/**
	 * 25/3600 units per second, so 36 seconds gives 0.25.
	 */
	public float getSecondCalibration(float mSecond){
		return mSecond * ((1200.0f/48) / (lv * lv));
	}

	public boolean isBoolDraw()
	{
		return boolDraw;
	}

	public void setBoolDraw(boolean isBoolDraw)
	{
		boolDraw = isBoolDraw;
	}

	public String getmStartDay()
	{
		return mStartDay;
	}

	public void setmStartDay(String mStartDay)
	{
		this.mStartDay = mStartDay;
	}

	public String getmEndDay()
	{
		return mEndDay;
	}

	public void setmEndDay(String mEndDay)
	{
		this.mEndDay = mEndDay;
	}

	/**
	 * True only when mStartDay equals the trimmed nowDay; mStartDay must not be null.
	 */
	private boolean checkDateWhereStartDate()
	{
		return CVedioPlayBack.nowDay.trim() != null && mStartDay.equals(CVedioPlayBack.nowDay.trim());
	}
	
	private boolean checkDateWhereEndDate()
	{
		return mEndDay.equals(CVedioPlayBack.nowDay.trim());
	}

	public int getTimeLineWidth()
	{
		return mWidth;
	}

	/**
	 * Only stores the width and requests a redraw.
	 */
	public void setTimeLineWidth(int iWidth)
	{
		mWidth = iWidth;
		invalidate();
	}
}
