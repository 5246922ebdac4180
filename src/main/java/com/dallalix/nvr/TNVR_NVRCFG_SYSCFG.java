/*
 * Holds discovery switch, NVR identifier, discovering host address and port, and time server
 * address.
 */
package com.dallalix.nvr;

class TNVR_NVRCFG_SYSCFG {
    byte    byDetPacketSend;                    //是否开启设备发现功能
    byte    byNVRID;
    long    dwDiscoveredIpAddr;             //发现来源于主机的ip
    int     wDiscoveredPort;                //发现来源于主机的udp端口
    long    dwTimeServerIpAddr;             //时间服务器ip
}
