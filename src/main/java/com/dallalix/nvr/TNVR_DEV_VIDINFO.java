package com.dallalix.nvr;

/**
 * The counters are longs starting at 0; nothing here ties them to each other.
 */
class TNVR_DEV_VIDINFO {
    long dwRSPackNum;      //实际收到的包数
    long dwPackNum;        //有效包，也就是需要的包数目
    long dwPackLose;       //丢的包数
    long dwPackIndexError; //包序号错误数目
    long dwFrameNum;       //帧数量
}
