package com.dallalix.nvr;

class TNVR_ALARMINFO_SERVICE
{
	/**
	 * achAlarmAlias stays null until assigned.
	 */
	String                  	achAlarmAlias; 
	byte 						bySrvAlarmType; 		//enum        type ENU_NVRALARMORIGIN_TYPE
	byte 						byAlarmOrigin; 		//enum NVR报警源类别         	    type	  ENU_NVRALARMORIGIN_LEVEL
	byte 						byOriginDetail;		//记录报警数据
	byte 						byAlarmLevel;  			    //enum	         	    type	  ENU_NVRALARM_LEVEL
	TNVR_ALARMHANDLE_SERVICE[][] atSrvAlarmHandleTable;		// 用于记录不同时间段的报警处理方法
	TNVR_SCHEMETIME[][] atSrvAlarmSchemeTime;	  			// 用于记录不同时间段的布防与否
	
	TNVR_ALARMINFO_SERVICE()
	{
		// Both tables are 7 by 4, and all 28 entries start null.
		atSrvAlarmHandleTable = new TNVR_ALARMHANDLE_SERVICE[7][4];
		atSrvAlarmSchemeTime = new TNVR_SCHEMETIME[7][4];
	}
};
