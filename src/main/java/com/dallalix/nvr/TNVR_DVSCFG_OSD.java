/*
 * Holds one text overlay: time style, enable flag, top-left position and text.
 */
package com.dallalix.nvr;

class TNVR_DVSCFG_OSD {
    byte byOSDType;                                                               // 时间样式
    byte byEnableOSD;                                                             // 是否启用
    /**
     * An int, so 0-255 needs no masking, unlike a byte.
     */
    int wTopLeftX;                                                                // 左上角x坐标 取值范围[0, 255]
    int wTopLeftY;                                                                // 左上角y坐标 取值范围[0, 255]
    String szOSDTitle;        // 字符叠加内容
}
