package com.dallalix.nvr;

class TNVR_NVRSTATE {
    /**
     * Usage percentages of 0-100 fit in a signed byte without wrapping, since its maximum is 127.
     */
    byte byCPUUsage;        //CPU利用率 0-100
    byte byMemoryUsage;        //内存利用率 0-100
    byte byDiskUsage;        //存储设备利用率	0-100
    byte byInNetWork;        //0离线，1在线
    long dwIssueDate;        //设备发布日期
    String    szSoftwareVersion;    //软件版本信息
    String    szDeviceSerial;        //序列号
}
