package com.dallalix.nvr;

class TNVR_DVSCFG_ALARM {
    byte byAlarmDetectState;                         // 报警检测能力 0:不支持 1:支持
    byte byRelateEncId;                              // 是否关联AlarmLink 0:不关联 1:关联
    byte byAlarmOSDState;                            // 是否在视频叠加报警信息
    byte byAlarmInitState;                           // 报警布防状态 0:布防 1:撤防
    byte byOutputPinID;                              // 报警输出通道
    /**
     * Both arrays hold 7 null slots at creation; create each TNVR_TIME before reading its fields.
     */
    TNVR_TIME[] atAlarmDetectStartTime = new TNVR_TIME[7];        // 报警监测开始时间
    TNVR_TIME[] atAlarmDetectDuration = new TNVR_TIME[7];                // 报警检测时间段设置
    String szAlarmOSDName;                         // 报警输出通道名
}
