/*
 * Holds an area count and a fixed 16-slot array of area settings.
 */
package com.dallalix.nvr;

class TNVR_DVSCFG_MOTIONDETECT {
    byte byMotionDetectAreaNum;                                             // 运动检测区域数量
    TNVR_MOTIONDETECTAREA[] tMotionDetectArea = new TNVR_MOTIONDETECTAREA[16];     // 运动检测区域参数
}
