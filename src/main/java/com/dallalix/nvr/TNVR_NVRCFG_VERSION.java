/*
 * Holds two dates, a device code, and software version, flow and serial strings.
 */
package com.dallalix.nvr;

class TNVR_NVRCFG_VERSION {
    long    dwSoftwareProduceDate;
    long    dwProductDate;
    long    dwDeviceCode;

    String    szSoftwareVersion;        //版本号字符串
    String    szFlowCode;        //流水号
    String    szDeviceSerial;    //设备序列号
}
