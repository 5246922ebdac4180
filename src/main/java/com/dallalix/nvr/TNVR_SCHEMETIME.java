/*
 * One schedule slot: enable flag and start and stop hour/minute.
 */
package com.dallalix.nvr;

class TNVR_SCHEMETIME
{
    byte	byEnable;
    byte	byStartHour;
    byte	byStartMin;
    byte	byStopHour;
    byte	byStopMin;
    
    TNVR_SCHEMETIME(){
    	
    }
    
}
