package com.dallalix.nvr;

class TNVR_NVRCFG_PLATFORM {
    byte    byIsRegCms;            //平台是否上报CMS  0：不上报，1：上报平台
    String achPuid;            //Puid
    byte    byCmsStreamNum;        //前端视频发送码流数
    /**
     * 0 selects the IP fields (byIpOrLDNS, dwCmsIpAddr) and 1 selects the domain fields
     * (byRegCmsState, achLDNS).
     */
    byte    byRegCMStype;        //平台上报CMS 模式  0/ip  1/ 域名
    byte    byIpOrLDNS;            //平台上报CMS 模式为ip  ，内网ip / 外网IP
    byte    byRegCmsState;        //平台上报CMS 模式为域名时，域名使能
    byte    byPlatType;            //平台类型
    int        wCmsPort;            //CMS端口号
    int        wNmsPort;
    long    dwCmsIpAddr;        //CMS IP地址
    long    dwNmsIpAddr;
    String achLDNS;            //CMS域名
    String achPassword;
}
