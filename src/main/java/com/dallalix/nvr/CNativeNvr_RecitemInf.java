/*
 * Record item that allocates its start and end times up front and copies them onto a TimeLine
 * view.
 */
package com.dallalix.nvr;

import com.dallalix.view.TimeLine;

public class CNativeNvr_RecitemInf extends TNVR_RECITEMINFO {

	/**
	 * Days go to the TimeLine as decimal strings and hours, minutes and seconds as raw bytes; for
	 * example, day 7 becomes "7".
	 */
	public void setTimeLine(TimeLine tl) {

		tl.setmStartDay(String.valueOf(this.tStartTime.getByDay()));
		tl.setStartHour(this.tStartTime.getByHour());
		tl.setStartMinute(this.tStartTime.getByMinute());
		tl.setStartSecond(this.tStartTime.getBySecond());

		tl.setmEndDay(String.valueOf(this.tEndTime.getByDay()));
		tl.setEndHour(this.tEndTime.getByHour());
		tl.setEndMinute(this.tEndTime.getByMinute());
		tl.setEndSecond(this.tEndTime.getBySecond());
	}

	public CNativeNvr_RecitemInf() {
		super();
		this.tStartTime = new TNVR_TIME();
		this.tEndTime = new TNVR_TIME();
	}

	public String getEndDay() {
		return String.valueOf(this.tEndTime.getByDay());
	}

}
