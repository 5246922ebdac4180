/*
 * Holds the device, channel and record task ids of an alarm recording.
 */
package com.dallalix.nvr;

class TNVR_ALARMRECINFO {
    byte byDevId;
    byte byChnId;
    long dwRecTaskId;
}
