/*
 * Holds player state, error code, speed, mute, volume and progress time, and renders them as text.
 */
package com.dallalix.nvr;

class TNVR_PLAYERSTATE
{
    int	nState;
    long	dwErrCode;
    int	nSpeed;
    boolean bMute;
    int   nVoiceVolume;        // 0 - 0xFFFF
    TNVR_TIME tProgress;
    
    /**
     * Joins every field into one header-prefixed line; calls tProgress.ToString(), so tProgress
     * must be set before calling.
     */
    public String ToString ()
    {
        return new String (   
        		"[TNVR_PLAYERSTATE]-\n"		+
        		"nState      = " + nState			+ ";" + 
        		"dwErrCode    = " + dwErrCode		+ ";" +
        		"nSpeed      = " + nSpeed			+ ";" +
        		"bMute     = " + bMute				+ ";" +
        		"nVoiceVolume   = " + nVoiceVolume		+ ";" +
        		"tProgress   = " + tProgress.ToString()
              );
    }
}
