/*
 * Pairs a start and end time; the constructor leaves both null, so callers must set them before
 * reading fields.
 */
package com.dallalix.nvr;

public class TNVR_TIMESPAN {
	TNVR_TIME tStartTime;    
	TNVR_TIME tEndTime;
	TNVR_TIMESPAN(){
		
	}
	public TNVR_TIME gettStartTime() {
		return tStartTime;
	}
	public void settStartTime(TNVR_TIME tStartTime) {
		this.tStartTime = tStartTime;
	}
	public TNVR_TIME gettEndTime() {
		return tEndTime;
	}
	public void settEndTime(TNVR_TIME tEndTime) {
		this.tEndTime = tEndTime;
	}
	

}
