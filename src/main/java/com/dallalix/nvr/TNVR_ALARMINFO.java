/*
 * Holds one alarm record's times, classification bytes and attached recording entries;
 * constructing it sizes the entry array.
 */
package com.dallalix.nvr;

class TNVR_ALARMINFO
{
	String                      achName;						//报警设备名称
	long                         dwDataId;						//报警消息索引号
	long                           dwStartTime;					//报警开始时间
	long                         dwEndTime;						//报警结束时间
	long                         dwResumeTime;					//报警恢复时间
	byte                          byDevAlarmType;		//ENU_NVRALARM_TYPE	
    byte                          bySrvAlarmType;        //ENU_NVRALARMORIGIN_TYPE
    byte                          byIsAlarmEnd;					//为1或其他 报警结束 为0 报警尚未结束,仅该字段有效,用于表示此报警类型之后是否还会有报警
	byte                          byAlarmType;
	byte                          byAlarmOrigin;
	byte                          byOriginDetail;			//记录报警数据
	byte                          byAlarmLevel;  			//enum	         	    type	  ENU_NVRALARM_LEVEL
	byte                          byAlarmDetail;			//进一步记录数据信息
	/**
	 * Always 64 slots long; no field here records how many entries are valid.
	 */
	TNVR_ALARMRECINFO[]           atAlarmRecInfo;
	TNVR_ALARMINFO()
	{
		// Slots start null, so each TNVR_ALARMRECINFO must be created before its fields are read.
		atAlarmRecInfo = new TNVR_ALARMRECINFO[64];
	}
		
}
