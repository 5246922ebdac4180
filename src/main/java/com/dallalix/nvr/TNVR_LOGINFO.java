/*
 * Holds one log entry: index, user, level, content, type and time.
 */
package com.dallalix.nvr;

class TNVR_LOGINFO {
    /**
     * Take dwLogIndex & 0xFFFF; 0x10005 gives 5.
     */
    long dwLogIndex;                            // 日志索引 低16位有效
    String szUserName;                         // 日志用户名
    byte byUserId;                              // 用户Id
    byte byLogLevel;                            // 日志级别
    String szLogContent;                       // 日志内容
    byte byLogType;                             // 日志类型
    long dwLogTime;                             // 日志记录时间
    /**
     * Null until assigned.
     */
    TNVR_TIME tLogTime;                        // 日志记录时间
}
