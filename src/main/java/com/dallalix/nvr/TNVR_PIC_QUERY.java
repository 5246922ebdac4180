package com.dallalix.nvr;

class TNVR_PIC_QUERY {
    TNVR_DEVCHNID tQueryDevChnID;
    /**
     * Start and end times bound the query window for one device channel.
     */
    long         dwGrabpStartTime;
    long       dwGrabpEndTime;
    byte byGrabpType;        //抓拍类型，0手动	1 ,报警2	88 定时
    int  wQueryKey;            //索引
    long dwRecIndex;        //录像索引
    long  dwRecCount;        //返回录像的个数
}
