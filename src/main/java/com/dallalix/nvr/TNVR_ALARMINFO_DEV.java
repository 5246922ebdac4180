package com.dallalix.nvr;

class TNVR_ALARMINFO_DEV
{
	/**
	 * Signed Java byte, so any type code above 127 reads negative.
	 */
	byte 		byDevAlarmType;             //ENU_NVRALARM_TYPE
	byte 		byAlarmLevel;
	int 		byHandleType;            		//报警处理方式    8:关闭 其他：开预览
	long    dwGrRoomFullLimit; 		//DVS硬盘存储告警最小剩余录像天数，0为关闭告警
};
