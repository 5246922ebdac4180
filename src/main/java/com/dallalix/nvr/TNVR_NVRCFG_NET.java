/*
 * Holds a network configuration: DHCP flag, per-port Ethernet settings, gateway and DNS addresses,
 * discovery and registration endpoints, PPPoE, DDNS, NTP and NAS settings.
 */
package com.dallalix.nvr;

class TNVR_NVRCFG_NET {
    byte byEnableDHCPState;        //是否打开DHCP模式
    /**
     * The array is created with six null slots, so each element must be assigned before its fields
     * are read.
     */
    TNVR_DEVCFG_ETHERNET tDevNetPortParam[]=new TNVR_DEVCFG_ETHERNET[6];    //数组按照端口顺序1,2,3,4,5,6存储。多网卡-view，双网卡-内网
    long dwGatewayIP;            //网关地址
    long dwDNSIP;                //DNS地址
    long dwDiscvMultiIp;        //发现来源于主机的组播id
    long dwRegisterIp;            //设备主动注册的Ip
    TNVR_DEVCFG_PPPOE tDevPPPoEParam;
    TNVR_DEVCFG_DDNS  tDevDDNSParam;
    long dwSNTPIP;                //NTP IP
    byte byEnableAutoNetwork;    //值为1表示启用NAT穿越功能
    short wNVRConnectPort;
    short wDiscvPort;            //发现来源于主机的UDP端口
    short wRegisterPort;        //设备主动注册到会议
    long dwNasIP;
    String szNasDirectory;
}
