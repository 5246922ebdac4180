package com.dallalix.nvr;

/**
 * Like TNVR_LOGINFO, but without the TNVR_TIME copy of the time.
 */
class TNVR_LOGRESULT {        // 查询结果
    long dwLogIndex;           // 日志索引
    String achUserName;        // 日志用户名
    byte byUserId;             // 用户id
    byte byLogLevel;           // 日志级别
    String achLogContent;      // 日志内容
    byte byLogType;            // 日志类型
    long dwLogTime;            // 日志时间
}
