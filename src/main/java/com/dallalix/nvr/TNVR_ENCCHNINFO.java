/*
 * Describes one encoder channel of a device: video standard, audio type, main and second stream
 * formats, bitrates and stream counts, input port and alias; ToString prints every field, one per
 * line.
 */
package com.dallalix.nvr;

class TNVR_ENCCHNINFO {
    byte byDevID;                                //设备ID号
    byte byChnID;                                //编码通道号(从0开始)
    byte byVideoType;                            //视频制式 EVIDEOSTAND
    byte byAudioType;                            //音频类型 EENUM_AUDTYPE
    byte byResolution;                           //视频格式 EVIDEOFORMAT
    byte bySecondResolution;                     //次视频格式 EVIDEOFORMAT
    /**
     * A signed short caps at 32767; a larger rate reads back negative, e.g. 40000 as -25536, so
     * use wBitrate & 0xFFFF.
     */
    short wBitrate;                                //编码速率(AVC_BITRATE)
    /**
     * Same signed-short range as wBitrate.
     */
    short wSecondBitrate;                          //次编码速率(AVC_BITRATE)
    byte byVideoInPortIndex;                     //视频输入口号(从0开始)
    byte byTransferNum;                          //码流数目
    byte bySecondTransferNum;                    //次码流数目
    byte byReserved;                             //保留字段
    String achChnAlias;   //通道别名

    /**
     * Named ToString, so it does not override Object.toString; a null alias prints as null.
     */
    public String ToString() {
        return "[TNVR_ENCCHNINFO]-\n" +
                "byDevID             = " + byDevID + ";\n" +
                "byChnID             = " + byChnID + ";\n" +
                "byVideoType         = " + byVideoType + ";\n" +
                "byAudioType         = " + byAudioType + ";\n" +
                "byResolution        = " + byResolution + ";\n" +
                "bySecondResolution  = " + bySecondResolution + ";\n" +
                "wBitrate            = " + wBitrate + ";\n" +
                "wSecondBitrate      = " + wSecondBitrate + ";\n" +
                "byVideoInPortIndex  = " + byVideoInPortIndex + ";\n" +
                "byTransferNum       = " + byTransferNum + ";\n" +
                "bySecondTransferNum = " + bySecondTransferNum + ";\n" +
                "byReserved          = " + byReserved + ";\n" +
                "achChnAlias         = " + achChnAlias;
    }
}
