package com.dallalix.nvr;

class TNVR_MOTIONDETECTAREA {
    /**
     * An int holds [0, 255] directly; nothing here keeps the position plus the size within it.
     */
    int wXPos;                    // 检测区域起点x坐标 取值范围[0, 255]
    int wYPos;                    // 检测区域起点y坐标 取值范围[0, 255]
    int wWidth;                   // 检测区域宽度 取值范围[0, 255]
    int wHeigth;                  // 检测区域高度 取值范围[0, 255]
    byte byDetectEnable;          // 检测区域有效性 0:无效 1:有效
    byte byDetectSense;
    byte byDetectAlarmRate;       // 检测灵敏度 取值范围[0, 4]
}
