/*
 * Describes one device attached to an NVR: ids, name, addresses, maker, type, GUID, capability
 * counts, online state and a selection flag. It carries the same fields as TNVR_DEVINFO but keeps
 * name and type as String instead of 32-byte arrays. Callers fill it through the setters and read
 * it through the getters or the multi-line ToString dump; no setter checks its value.
 */
package com.dallalix.nvr;

public class TNVR_DEVINFOLOCAL {
    /**
     * Signed byte: ids above 127 read back negative, e.g. 200 as -56; mask with 0xFF.
     */
    byte byNVRID;                  // NVR ID
    byte byDevID;                  // 设备索引号[1,n]
    /**
     * Null until set; ToString then prints the word null.
     */
    String szDevName;             // 设备名称
    /**
     * A long, so an unsigned 32-bit value above 0x7FFFFFFF stays positive without masking.
     */
    long dwDevIpAddr;              // 设备IP
    long dwRegIp;                  // NVR的Ip
    byte byManuId;                 // 厂商ID
    String szTypeName;           // 设备类型
    //设备GUID
    byte[] abyGUID = new byte[32];
    /**
     * Zero means supported, so test == 0, not != 0, for dual-stream support.
     */
    byte bySupportDoubleStream;    // 0:支持双流，1：不支持双流
    /**
     * Same sense as above: 0 means storage is supported.
     */
    byte bySupportSave;            // 0:支持存储，1：不支持存储
    byte byVideoInPortNum;         // 视频输入口数量
    byte byVideoEncNum;            // 视频编码通道数
    byte byVideoDecNum;            // 视频解码通道数
    byte byAudioEncNum;            // 音频编码通道数
    byte byAudioDecNum;            // 音频解码通道数
    /**
     * Counts like this are signed bytes, so more than 127 ports would read back negative.
     */
    byte bySerialPortNum;          // 串口数目
    byte byInputPinNum;            // 输入管脚数量
    byte byAlarmInPortNum;         // 报警输入口个数
    byte byAlarmOutPortNum;        // 报警输出口个数
    byte byImageShadeNum;          // 视频遮挡通道数量
    byte byOnlineState;            // 在线状态 0 offline 1 online
    /**
     * Read through isBoolisCheck, the bean form for booleans, and left out of ToString.
     */
    boolean boolisCheck;                // 是否选中

    /**
     * Package-private, so only classes in com.dallalix.nvr can create one.
     */
    TNVR_DEVINFOLOCAL() {

    }

    /**
     * Named ToString, so it does not override Object.toString. Strings print as null when unset,
     * and abyGUID prints as the array's type and identity hash rather than its bytes; use
     * java.util.Arrays.toString to see them.
     */
    public String ToString() {
        return "[TNVR_DEVINFO]-\n" +
                "byNVRID               = " + byNVRID + ";\n" +
                "byDevID               = " + byDevID + ";\n" +
                "szDevName             = " + szDevName + ";\n" +
                "dwDevIpAddr           = " + dwDevIpAddr + ";\n" +
                "dwRegIp               = " + dwRegIp + ";\n" +
                "byManuId              = " + byManuId + ";\n" +
                "szTypeName            = " + szTypeName + ";\n" +
                "abyGUID               = " + abyGUID + ";\n" +
                "bySupportDoubleStream = " + bySupportDoubleStream + ";\n" +
                "bySupportSave         = " + bySupportSave + ";\n" +
                "byVideoInPortNum      = " + byVideoInPortNum + ";\n" +
                "byVideoEncNum         = " + byVideoEncNum + ";\n" +
                "byVideoDecNum         = " + byVideoDecNum + ";\n" +
                "byAudioEncNum         = " + byAudioEncNum + ";\n" +
                "byAudioDecNum         = " + byAudioDecNum + ";\n" +
                "bySerialPortNum       = " + bySerialPortNum + ";\n" +
                "byInputPinNum         = " + byInputPinNum + ";\n" +
                "byAlarmInPortNum      = " + byAlarmInPortNum + ";\n" +
                "byAlarmOutPortNum     = " + byAlarmOutPortNum + ";\n" +
                "byImageShadeNum       = " + byImageShadeNum + ";\n" +
                "byOnlineState         = " + byOnlineState;
    }

    /**
     * Returns the raw signed byte; apply & 0xFF for an unsigned id.
     */
    public byte getByNVRID() {
        return byNVRID;
    }

    public void setByNVRID(byte byNVRID) {
        this.byNVRID = byNVRID;
    }

    public byte getByDevID() {
        return byDevID;
    }

    public void setByDevID(byte byDevID) {
        this.byDevID = byDevID;
    }

    public String getSzDevName() {
        return szDevName;
    }

    /**
     * Stores the reference as given; null is accepted.
     */
    public void setSzDevName(String szDevName) {
        this.szDevName = szDevName;
    }

    public long getDwDevIpAddr() {
        return dwDevIpAddr;
    }

    public boolean isBoolisCheck() {
        return boolisCheck;
    }

    public void setBoolisCheck(boolean boolisCheck) {
        this.boolisCheck = boolisCheck;
    }

    /**
     * Takes any long; no check that it is a valid address.
     */
    public void setDwDevIpAddr(long dwDevIpAddr) {
        this.dwDevIpAddr = dwDevIpAddr;
    }

    public long getDwRegIp() {
        return dwRegIp;
    }

    public void setDwRegIp(long dwRegIp) {
        this.dwRegIp = dwRegIp;
    }

    public byte getByManuId() {
        return byManuId;
    }

    public void setByManuId(byte byManuId) {
        this.byManuId = byManuId;
    }

    public String getSzTypeName() {
        return szTypeName;
    }

    /**
     * Stores the reference as given; null makes ToString print null for the type.
     */
    public void setSzTypeName(String szTypeName) {
        this.szTypeName = szTypeName;
    }

    /**
     * Returns the stored array itself, so writes into it change this object.
     */
    public byte[] getAbyGUID() {
        return abyGUID;
    }

    /**
     * Keeps the caller's array by reference, not a copy; later changes by the caller show through
     * getAbyGUID.
     */
    public void setAbyGUID(byte[] abyGUID) {
        this.abyGUID = abyGUID;
    }

    public byte getBySupportDoubleStream() {
        return bySupportDoubleStream;
    }

    public void setBySupportDoubleStream(byte bySupportDoubleStream) {
        this.bySupportDoubleStream = bySupportDoubleStream;
    }

    public byte getBySupportSave() {
        return bySupportSave;
    }

    public void setBySupportSave(byte bySupportSave) {
        this.bySupportSave = bySupportSave;
    }

    public byte getByVideoInPortNum() {
        return byVideoInPortNum;
    }

    public void setByVideoInPortNum(byte byVideoInPortNum) {
        this.byVideoInPortNum = byVideoInPortNum;
    }

    public byte getByVideoEncNum() {
        return byVideoEncNum;
    }

    public void setByVideoEncNum(byte byVideoEncNum) {
        this.byVideoEncNum = byVideoEncNum;
    }

    public byte getByVideoDecNum() {
        return byVideoDecNum;
    }

    public void setByVideoDecNum(byte byVideoDecNum) {
        this.byVideoDecNum = byVideoDecNum;
    }

    public byte getByAudioEncNum() {
        return byAudioEncNum;
    }

    public void setByAudioEncNum(byte byAudioEncNum) {
        this.byAudioEncNum = byAudioEncNum;
    }

    public byte getByAudioDecNum() {
        return byAudioDecNum;
    }

    public void setByAudioDecNum(byte byAudioDecNum) {
        this.byAudioDecNum = byAudioDecNum;
    }

    public byte getBySerialPortNum() {
        return bySerialPortNum;
    }

    public void setBySerialPortNum(byte bySerialPortNum) {
        this.bySerialPortNum = bySerialPortNum;
    }

    public byte getByInputPinNum() {
        return byInputPinNum;
    }

    public void setByInputPinNum(byte byInputPinNum) {
        this.byInputPinNum = byInputPinNum;
    }

    public byte getByAlarmInPortNum() {
        return byAlarmInPortNum;
    }

    public void setByAlarmInPortNum(byte byAlarmInPortNum) {
        this.byAlarmInPortNum = byAlarmInPortNum;
    }

    public byte getByAlarmOutPortNum() {
        return byAlarmOutPortNum;
    }

    public void setByAlarmOutPortNum(byte byAlarmOutPortNum) {
        this.byAlarmOutPortNum = byAlarmOutPortNum;
    }

    public byte getByImageShadeNum() {
        return byImageShadeNum;
    }

    public void setByImageShadeNum(byte byImageShadeNum) {
        this.byImageShadeNum = byImageShadeNum;
    }

    public byte getByOnlineState() {
        return byOnlineState;
    }

    /**
     * Stores any byte; the 0 offline, 1 online meaning is not enforced.
     */
    public void setByOnlineState(byte byOnlineState) {
        this.byOnlineState = byOnlineState;
    }
}
