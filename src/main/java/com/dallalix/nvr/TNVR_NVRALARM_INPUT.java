/*
 * Holds an alarm input's source device or channel id and source type.
 */
package com.dallalix.nvr;

class TNVR_NVRALARM_INPUT {
    byte byInputDevID;                                // 告警输入源设备ID(通道ID)
    byte byInputDevType;             // 告警输入源设备类型(1:DVS,2:nvr输出引脚)
}
