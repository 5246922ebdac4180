package com.dallalix.nvr;

/**
 * Same fields as TNVR_DEVINFOLOCAL, but name and type are fixed 32-byte arrays instead of Strings,
 * zero-filled until written.
 */
class TNVR_DEVINFO {
    byte byNVRID;                  // NVR ID
    /**
     * A new instance holds 0, which lies outside the commented [1,n] range.
     */
    byte byDevID;                  // 设备索引号[1,n]
    byte[] szDevName = new byte[32];             // 设备名称
    long dwDevIpAddr;              // 设备IP
    long dwRegIp;                  // NVR的Ip
    byte byManuId;                 // 厂商ID
    byte[] szTypeName = new byte[32];           // 设备类型
    //设备GUID
    byte[] abyGUID = new byte[32];
    byte bySupportDoubleStream;    // 0:支持双流，1：不支持双流
    byte bySupportSave;            // 0:支持存储，1：不支持存储
    byte byVideoInPortNum;         // 视频输入口数量
    byte byVideoEncNum;            // 视频编码通道数
    byte byVideoDecNum;            // 视频解码通道数
    byte byAudioEncNum;            // 音频编码通道数
    byte byAudioDecNum;            // 音频解码通道数
    byte bySerialPortNum;          // 串口数目
    byte byInputPinNum;            // 输入管脚数量
    byte byAlarmInPortNum;         // 报警输入口个数
    byte byAlarmOutPortNum;        // 报警输出口个数
    byte byImageShadeNum;          // 视频遮挡通道数量
    byte byOnlineState;            // 在线状态 0 offline 1 online
    boolean boolisCheck;                // 是否选中
}
