/*
 * Holds the device network setup: DHCP flag, six Ethernet port slots, eight static route slots,
 * gateway and DNS addresses, discovery and registration endpoints, PPPoE, DDNS and SNTP parameter
 * objects, and NAS location.
 */
package com.dallalix.nvr;

/**
 * NVR 网络配置参数
 *
 */
public class TNVR_NVRCFG_NET30 {
    byte    byEnableDHCPState;                //是否打开DHCP模式
    TNVR_DEVCFG_ETHERNET    tDevNetPortParam[] = new TNVR_DEVCFG_ETHERNET[6];//数组按照端口顺序1,2,3,4,5,6存储。多网卡-view，双网卡-内网
    /**
     * Like the port array above, this one starts with null elements that must be filled before
     * use.
     */
    TNVR_DEVCFG_ROUTE        atDevRouteList[] = new TNVR_DEVCFG_ROUTE[8];    //静态路由
    long                    dwGatewayIP;                    //网关地址
    long                    dwDNSIP;                        //DNS地址
    long                    dwDiscvMultiIp;                    //发现来源于主机的组播id
    long                    dwRegisterIp;                    //设备主动注册的Ip
    TNVR_DEVCFG_PPPOE        tDevPPPoEParam;
    TNVR_DEVCFG_DDNS            tDevDDNSParam;
    TNVR_DEVCFG_SNTP            tDevSNTPParam;    
    short                    wNcRsPort;                        //NC检索端口
    byte                    byEnableAutoNetwork;                //值为1表示启用NAT穿越功能
    short                    wNVRConnectPort;
    short                    wDiscvPort;                        //发现来源于主机的UDP端口
    short                    wRegisterPort;                    //设备主动注册到会议
    long                     dwNasIP;
    String                 szNasDirectory;

    /**
     * The constructor sets nothing, so object fields stay null and numeric fields zero.
     */
    TNVR_NVRCFG_NET30() {
    }
}
