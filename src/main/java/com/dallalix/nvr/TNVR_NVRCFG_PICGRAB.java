/*
 * Holds picture-grab settings: interval, picture count, and maximum and used storage space.
 */
package com.dallalix.nvr;

class TNVR_NVRCFG_PICGRAB {
    int                wGrabInterval;        //		0-3600
    int                wGrabPicNum;        //            1-360
    long            dwMaxSpace;            //最大的抓拍文夹大小
    long            dwPicSavedSpace;    //已使用空间						单位M
}
