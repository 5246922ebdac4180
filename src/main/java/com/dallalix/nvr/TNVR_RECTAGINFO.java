/*
 * Pairs a device channel and tag time with the tag text.
 */
package com.dallalix.nvr;

/**
 * 录像标签结构
 *
 */
class TNVR_RECTAGINFO {

	byte  byDevID;
	byte  byChnID;
	TNVR_TIME 	  tTagTime;
	String  szContent;
}
