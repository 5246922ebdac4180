/*
 * Holds listen and call mute, status, volume and mode bytes for audio.
 */
package com.dallalix.nvr;

class TNVR_AUDIOINFO {
    byte byListenMute;
    byte byListenStatus;
    byte byCallMute;
    byte byVolumeIn;
    byte byVolumeOut;
    byte byCallMode;
}
