/*
 * Holds a NAT address, an in-NAT flag and four port numbers.
 */
package com.dallalix.nvr;

class TNVR_NVRCFG_NAT {
    long dwNatIp;
    byte byNvrInNat;
    int wRcvNcNatDetectPackPortMapPort;
    int wRcvNcNatDetectPackPort;
    int wRcvDvsNatDetectPackPortMapPort;
    int wRcvDvsNatDetectPackPort;
}
