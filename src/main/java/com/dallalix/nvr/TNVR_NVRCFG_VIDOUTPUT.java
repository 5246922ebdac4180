package com.dallalix.nvr;

class TNVR_NVRCFG_VIDOUTPUT {
    byte    byVideoOuputMode;       //视频格式 0/NTSC，1/PAL
    byte    byVGAMode;              //VGA格式
    byte    byDoubleScreen;         //0/单屏 1/双屏
    /**
     * Width, height and rate use int, so values beyond the byte range fit.
     */
    int     wXres;
    int     wYres;
    int     wRate;
}
