/*
 * Holds record policy: disk-full handling, restore, pre-record and resume times.
 */
package com.dallalix.nvr;

class TNVR_RECORDPARAMSTD {
    long			m_dwDiskFullPolicy;    //磁盘满处理策略
    byte	m_byRecRestore;        //断火恢复自动录象
    int		m_wPreRecordTime;      //预录时间
    int		m_wAlarmResumeRecTime; //定时恢复时间
}
