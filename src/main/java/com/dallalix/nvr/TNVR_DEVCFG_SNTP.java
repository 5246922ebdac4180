package com.dallalix.nvr;

class TNVR_DEVCFG_SNTP {
    String szDomain;   // 域名
    long dwIPAddr;           // IP地址
    /**
     * Selects which of szDomain or dwIPAddr applies; a new instance holds 0, the IP choice.
     */
    byte byDomainOrIp;       // 0：IP，1：域名
}
