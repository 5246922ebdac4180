/*
 * Holds audio recording, offline recording and alarm pre-record time settings.
 */
package com.dallalix.nvr;

class TNVR_DVSCFG_RECORD {
    byte byIsAudioRec;                 // 取值:0(不录音),1(录音),默认值为1
    byte byIsRecWhenOffline;           // 0:不启用断线录像，1：启用断线录像
    int wAlarmPreRecTime;              // 告警预录像时间
}
