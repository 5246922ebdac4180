/*
 * Holds one device's alarm linkage settings as plain fields without behavior.
 */
package com.dallalix.nvr;

class TNVR_ALARMHANDLE_DVS
{
	byte byDevId;
	byte byChnId;
	int   wDvsHandleType;	//取值 定义为EHANDLETYPEDEV
	int   byDvsAlarmOutChn;//bit位标识报警输出口
	byte byVidSrcChnId;	//联动的设备为开窗到视频源时的通道号
	byte byPresetPos;
};
