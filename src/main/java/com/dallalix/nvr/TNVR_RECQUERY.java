/*
 * Carries a recording search: device and channel ids, an event flag and a start/end time range,
 * read and written through plain getters and setters.
 */
package com.dallalix.nvr;

public class TNVR_RECQUERY {

	byte 	byDevID;
	byte 	byChnID;
	byte 	byEventFlag;
	TNVR_TIME tStartTime;
	TNVR_TIME tEndTime;
	/**
	 * Package-private, so only code in this package can create a query; all fields start zero or
	 * null.
	 */
	TNVR_RECQUERY(){
		
	}
	public byte getByDevID() {
		return byDevID;
	}
	public void setByDevID(byte byDevID) {
		this.byDevID = byDevID;
	}
	public byte getByChnID() {
		return byChnID;
	}
	public void setByChnID(byte byChnID) {
		this.byChnID = byChnID;
	}
	public byte getByEventFlag() {
		return byEventFlag;
	}
	public void setByEventFlag(byte byEventFlag) {
		this.byEventFlag = byEventFlag;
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
