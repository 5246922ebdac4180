/*
 * Time span whose constructor gives it fresh start and end times.
 */
package com.dallalix.nvr;

public class CNativeNvrTimeSpan  extends  TNVR_TIMESPAN {
	public CNativeNvrTimeSpan() {
		super();
		this.tStartTime = new TNVR_TIME();
		this.tEndTime = new TNVR_TIME();
	}
}
