package com.dallalix.nvr;

/**
 * The enable flag is a byte while auto-dial is a boolean; both start off (0 and false).
 */
class TNVR_DEVCFG_PPPOE {
    byte byEnablePPPoEState;               // 是否启用PPOE
    boolean bEnableAutoDial;                 // 是否启用自拨号
    short wDialRetryTimes;                 // 拨号重试次数
    long dwAutoDialInterval;               // 自动拨号间隔
    String szUserName;          //用户名
    String szPassword;          //密码
    long dwPPPoEIP;                        // PPPoE IP
}
