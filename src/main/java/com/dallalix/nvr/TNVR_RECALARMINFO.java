package com.dallalix.nvr;

class TNVR_RECALARMINFO {
	byte      		bySrvAlarmType;     //0比对 1 黑名单 2人数检测 3 声音 4 移动侦测 5 IO
	byte      		byReserve;
	byte	  		byDevID;
	byte 	  		byChnID;
	/**
	 * Both times start null and must be set before use.
	 */
	TNVR_TIME 			tStartTime;      
	TNVR_TIME 			tEndTime;
}
