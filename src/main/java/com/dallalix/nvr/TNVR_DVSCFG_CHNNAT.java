package com.dallalix.nvr;

class TNVR_DVSCFG_CHNNAT {
    byte byDvsNotInOneNatWithNvr;       //取值:0(dvs与nvr在同一个nat),1(dvs与nvr不在同一个nat),默认值为0
    /**
     * An int covers the full [1, 65535] range without sign trouble, but the 0 on a new instance
     * lies outside it.
     */
    int wRcvVideoPortMapPort;          //NAT域端口 取值范围[1, 65535]
    int wRcvAudioPortMapPort;          //NAT域端口 取值范围[1, 65535]
    int wRcvSecVideoPortMapPort;       //NAT域端口 取值范围[1, 65535]
    int wRcvVideoPort;                 //本域端口 取值范围[1, 65535]
    int wRcvAudioPort;                 //本域端口 取值范围[1, 65535]
    int wRcvSecVideoPort;              //本域端口 取值范围[1, 65535]
}
