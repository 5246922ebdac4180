package com.dallalix.nvr;

class TNVR_DEVCFG_BASE {
    String szDevName; // 设备名称
    String szDevType; // 设备类型
    String szDevVersion; // 设备版本号
    /**
     * Held as an int, so any minute count up to 2^31-1 stays positive.
     */
    int wAlarmContinuance; // 报警持续时间(单位:分钟)
    byte byAlarmInPortNum; // 报警输入口个数
    byte byAlarmOutPortNum; // 报警输出口个数
    byte bySysTimeZone; // 本地系统时区(取值范围：[0~23]<<1|我国东八区是16)
    byte byLanguage; // 系统支持语言：0（中文）1（英文）
}
