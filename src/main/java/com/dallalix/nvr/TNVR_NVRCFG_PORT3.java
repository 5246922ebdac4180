/*
 * Holds Ethernet settings for three ports in an array whose slots start null.
 */
package com.dallalix.nvr;

class TNVR_NVRCFG_PORT3 {
    TNVR_DEVCFG_ETHERNET	tDevNetPortParam[] = new TNVR_DEVCFG_ETHERNET[3];//数组按照端口顺序1,2,4存储。
}
