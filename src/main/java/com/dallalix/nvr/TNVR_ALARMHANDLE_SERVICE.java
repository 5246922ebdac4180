/*
 * Groups alarm handlers; the constructor makes 64 device slots, all initially null.
 */
package com.dallalix.nvr;

class TNVR_ALARMHANDLE_SERVICE
{
	byte 						 byDvsChnNum;
	TNVR_ALARMHANDLE_DVS[]    tDvsHandle;
	TNVR_ALARMHANDLE_NVR      tNvrHandle;

	TNVR_ALARMHANDLE_SERVICE()
	{
		tDvsHandle = new TNVR_ALARMHANDLE_DVS[64];
	}
};
