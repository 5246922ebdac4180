package com.dallalix.nvr;

class TNVR_ALARMHANDLE_NVR
{
	int 	wNvrHandleType;						//取值 定义为EHANDLETYPENVR
	/**
	 * An int mask covers at most 32 outputs, bits 0 through 31.
	 */
	int 	wAlarmOutChn;							//bit位标识报警输出口
};
