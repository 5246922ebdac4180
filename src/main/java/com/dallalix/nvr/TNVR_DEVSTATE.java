/*
 * Holds on/off state bytes for 16 alarm outputs and 16 inputs.
 */
package com.dallalix.nvr;

class TNVR_DEVSTATE {
    byte[] abyAlarmOutState = new byte[16];         // 报警输出状态(0:未打开1:打开)
    byte[] abyAlarmInState = new byte[16];          // 报警输入状态(0:未打开1:打开)
}
