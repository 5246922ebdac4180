/*
 * Describes one recording: device, channel, resolution, start and end times, size.
 */
package com.dallalix.nvr;

class TNVR_RECITEMINFO {
	byte	byDevID;
	byte	byChnID;
	byte	byResolution;
	byte	byReserve;
	TNVR_TIME 	tStartTime;
	TNVR_TIME 	tEndTime;
	long 		dwRecSize;    //KB为单位
}
