package com.dallalix.nvr;

class TNVR_LOGQUERY {
    byte byQueryFlag;             // 查询方式(0:按类型 1：按用户查询)
    long dwQueryStartTime;        // 起始时间(yyyy:mm:dd:hh:mm:ss)
    long dwQueryEndTime;          // 结束时间(yyyy:mm:dd:hh:mm:ss)
    String achUserName;        // 用户名(qyquery为1时有效)
    byte byUserId;                // 用户id
    byte byLogType;               // 查询日志类型
    byte byLogLangType;           //日志的语言   0: 中文； 1：英文
    /**
     * Per the notes, this and dwQueryCount matter only when byQueryFlag is 1, the query by user.
     */
    long dwQueryIndex;            // 开始查询Index(qyquery为1时有效)
    long dwQueryCount;            // 查询条数(qyquery为1时有效)
}
