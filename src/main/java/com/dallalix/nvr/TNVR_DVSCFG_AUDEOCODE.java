/*
 * Holds audio encoder settings: echo cancel, mute, input type, volume 0-49 and encoding types.
 */
package com.dallalix.nvr;

class TNVR_DVSCFG_AUDEOCODE {
    byte byAECEnable;       // 取值:0(禁用),1(启用),默认值为1
    byte byAudioMuteEnable; // 取值:0(禁用),1(启用),默认值为0
    byte byAudioInputType;  // 取值:0(线性音频),1(麦克风输入),默认值为1
    byte byAudioEncVolume;  // 取值:[0,49],默认值为34
    byte bySupportedEncType; // 音频编码能力,具体值见EUM_ENCTYPE中A域
    byte byAdEncType;
}
