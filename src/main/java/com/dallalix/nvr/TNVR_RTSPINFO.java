package com.dallalix.nvr;

class TNVR_RTSPINFO {
    byte	byUseDns;                           //是否使用dns   0/否   1/是
    /**
     * szDns pairs with byUseDns set to 1.
     */
    String  szDns;
    String  szUrl;
}
