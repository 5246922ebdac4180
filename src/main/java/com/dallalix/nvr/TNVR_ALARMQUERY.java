package com.dallalix.nvr;

class TNVR_ALARMQUERY
{
	long 		dwStartTime;			//起始时间
	long 		dwEndTime;			//截止时间
	long                dwRecIndex;        		//起始查询的索引号
	byte                byDevAlarmType;		//报警设备类型ENU_NVRALARM_TYPE
	byte 		bySrvAlarmType;     		//报警类型 ENU_NVRALARM_TYPE
	byte 		byAlarmType;           		//报警事件  ENU_ALARMTYPE_NVDS
	byte 		byAlarmOrigin;         		//报警源          0:报警源有效  1：忽略报警源
	/**
	 * Declared byte despite the dw prefix, so it holds only -128 to 127.
	 */
	byte 		dwIsQueryCurState;
};
