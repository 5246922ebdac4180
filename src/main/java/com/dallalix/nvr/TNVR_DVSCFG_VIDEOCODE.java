/*
 * Holds video encoder settings: format, bitrate mode and rate, key frame interval, frame rate,
 * resolution, image adjustments, quantizer bounds and supported capabilities.
 */
package com.dallalix.nvr;

class TNVR_DVSCFG_VIDEOCODE {
    byte byVdEncTpye;                 // 视频编码格式，具体值见EUM_VIDEOENCTYPE
    byte byBitrateType;               // 取值:0(定码流),1(变码流),默认值为0
    /**
     * Range is 25 to 6250 (250*25); the default 125*25 is 3125.
     */
    int wMaxKeyFrameInterval;         // 取值[25,250*25],默认为125*25
    int wVideoEncBitRate;             // 编码比特率kbps,具体取值也与编码格式复杂度有关
    byte byFrameRate;                 // 编码帧率,具体取值也与编码格式复杂度相关
    int wResolution;                  // 分辨率取值,具体取值也与编码格式复杂度相关
    byte byFluency;                   // 流畅性
    /**
     * Signed byte: the default 128 reads back as -128; use & 0xFF for 0-255.
     */
    byte bySaturation;                // [0,255],饱和度,默认值为128
    byte byBrightness;                // [0,255],亮度,默认值为128
    byte byMaxQuant;                  // [0,51],编码量化精度,默认值为45
    byte byMinQuant;                  // [0,51],编码量化精度,默认值为7
    byte byContrast;                  // [0,255],对比度,默认值为26
    byte bySupportedEncType;          // 视频编码能力,具体值见EUM_VIDEOENCTYPE中A域
    byte bySharpness;                 // [0,255],锐度,默认值为7
    TNVR_SPVIDEORESOLUTION tSupportedVideoResolution;   // 视频能力
}
