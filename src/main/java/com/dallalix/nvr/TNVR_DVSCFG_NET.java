/*
 * Holds a device's network settings: gateway, multicast and register addresses, discovery and
 * register ports, up to six network cards and PPPoE settings.
 */
package com.dallalix.nvr;

class TNVR_DVSCFG_NET {
    long dwGateWay;                                                              // 网关,默认值:0.0.0.0
    long dwMultiBroadcastIP;                                                      // 多播地址,默认值:0.0.0.0
    int wDiscvport;                                                               // 设备发现端口,默认值:40000
    long dwRegisterIP;                                                            // 注册IP地址,默认值:0.0.0.0
    int wRegisterPort;                                                           // 注册端口号,默认值:3000
    /**
     * The six slots and tDevPPPoEParam start null until assigned.
     */
    TNVR_DEVCFG_ETHERNET[] atDevNetPortParam = new TNVR_DEVCFG_ETHERNET[6];      // 网卡参数
    TNVR_DEVCFG_PPPOE tDevPPPoEParam;                                            // PPPoe参数
}
