/*
 * Holds an NVR-wide priority plus 64 channel entries that start null.
 */
package com.dallalix.nvr;

/**
 * 用户权限
 *
 */
class TNVR_USERPRIORITY {
    short wNvrPriority;
    TNVR_USERPRI_DVSCHN	atDvsChnPri[]=new TNVR_USERPRI_DVSCHN[64];
}
