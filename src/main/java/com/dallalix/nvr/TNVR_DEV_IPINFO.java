package com.dallalix.nvr;

class TNVR_DEV_IPINFO {
    long dwOldIp;      //原IP地址
    byte[] abyGUID = new byte[32];     //设备GUID
    long dwNewIp;      //IP地址
    long dwNewMask;   //子网掩码
    long dwNewGW;      //IP网关
    short wPort;       //端口
    long dwRegisterIP; //注册地址
    long dwGroupIp;    //组播IP地址
    /**
     * Both modify flags start false on a new instance.
     */
    boolean bModifyDevIP;     //是否修改设备IP
    boolean bModifyDevRegisterIP; //是否修改设备注册地址
}
