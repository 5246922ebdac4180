package com.dallalix.nvr;

/**
 * All three addresses are longs, so a 32-bit address keeps its high bit without turning negative.
 */
class TNVR_DEVCFG_ROUTE {
    long dwIPAddr;        // IP地址
    long dwNetMask;     // 子网掩码
    long dwGateWay;        // 网关
}
