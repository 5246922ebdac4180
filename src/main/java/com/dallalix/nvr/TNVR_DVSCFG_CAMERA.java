/*
 * Holds a camera channel's name, serial port number, address and type.
 */
package com.dallalix.nvr;

class TNVR_DVSCFG_CAMERA {
    String szCameraName;          // dvs 通道名称;
    byte bySerialPortNO;          // DEV_SERIALPORT.bySerialNo
    byte byAddrNO;
    byte byCameraType;
}
