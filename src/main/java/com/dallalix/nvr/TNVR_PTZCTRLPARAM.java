/*
 * Holds a PTZ command with user details, 32 data bytes, comment and timer.
 */
package com.dallalix.nvr;

class TNVR_PTZCTRLPARAM 
{
    byte	byIsControled;
    byte	byUserID; 
    byte	byUserType;                     // 0user login， 1 vsip login
    byte	byPtzCmdID;	
    byte abyCmdData[] = new byte[32];
    String szCmdComment;
    long       dwPtzCtrlTimer;
}
