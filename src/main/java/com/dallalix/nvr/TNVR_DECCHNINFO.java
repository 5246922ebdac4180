package com.dallalix.nvr;

/**
 * A new instance holds 0 in every field, which for byDispStyleAtNoVideo is the all-black style
 * named in its note.
 */
class TNVR_DECCHNINFO {
    byte byVideoType;                // 视频制式
    byte byFrequency;                // 帧率
    byte byOutputType;               // 输出制式
    byte byPostPrcLvl;               // 后处理等级
    byte byDispStyleAtNoVideo;               // 窗口无视频的显示风格 0:全黑 1:全蓝
    byte byPlayerBufNum;             // 渲染缓冲区帧数(根据码流自动调节)
    byte byPlayerStartBufNum;        // 渲染播放起播并保持帧数
    byte byReserved;
}
