/*
 * Ties a priority value to one Dvs id and channel id.
 */
package com.dallalix.nvr;

/**
 * 用户权限 按通道级别
 *
 */
class TNVR_USERPRI_DVSCHN {
    byte	byDvsId;
    byte	byChnId;
    short 	wDvsChnPri;
}
