/*
 * Holds per-channel record settings, including a 7-by-4 schedule whose cells start null.
 */
package com.dallalix.nvr;

class TNVR_RECORDPARAMCHN {
    byte		m_byRecordAudio;       //是否录制音频
    byte		m_byRecordMode;        //录像模式
    TNVR_SCHEMETIME	m_tRecordTimeTable[][]=new TNVR_SCHEMETIME[7][4];       //录像时间表
    byte m_byAbstractRecInterval;    //摘要录像间隔
    
}
