/*
 * Holds whether DDNS is on, its provider type and account strings.
 */
package com.dallalix.nvr;

class TNVR_DEVCFG_DDNS {
    byte byEnableDDNSState;      //是否启用DDNS
    byte byDDNSType;             //DDNS类型:0(3322.org);1(6600.org),2(有线宽带)
    String szDDNSPassPort;
    String szDDNSPassword;
}
