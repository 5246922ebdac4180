/*
 * Holds one network card's type, address, mask, bandwidth and a six-byte MAC array, zeroed until
 * filled.
 */
package com.dallalix.nvr;

class TNVR_DEVCFG_ETHERNET {
    byte byNetType;         //网卡类型：0（以太网）
    long dwIPAddr;        // IP地址
    long dwSubnetMask;     // 子网掩码
    long dwNetBand;        // 网卡带宽(1-100M,-1自适应)
    byte[] abyMacAddr = new byte[6];      // MAC地址
    byte byReserved;
}
