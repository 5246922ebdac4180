/*
 * Holds four crop cut lines, one for each image edge.
 */
package com.dallalix.nvr;

class TNVR_NVRCFG_IMAGECUT {
    long dwLeftCutLine;    //	裁剪左边线（%），S32	0-99
    long dwRightCutLine;
    long dwTopCutLine;
    long dwBottomCutLine;

}
