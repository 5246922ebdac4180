/*
 * Describes one picture-grab task: file paths and name, task id, channel, grab type, backup,
 * result and tag flags.
 */
package com.dallalix.nvr;

class TNVR_PIC_GRABTASK {
    String[] strFilePath;//		//抓拍文件路径
    long        dwTaskId;        //	TaskId;
    String        strFileName;
    TNVR_DEVCHNID tQueryDevChnID;
    byte        byGrabType;        //		//0代表手动，1代表报警，2代表定时
    byte        byBakeupFlag;
    byte        byGrabpResult;
    byte        byIsTag;
    long         dwTime;
}
