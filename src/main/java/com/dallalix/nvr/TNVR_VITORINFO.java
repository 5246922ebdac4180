package com.dallalix.nvr;

/**
 * 云台相关参数
 *
 */
class TNVR_VITORINFO {
    byte	byUseDns;                           //是否使用dns   0/否   1/是
    /**
     * szhDns pairs with byUseDns set to 1.
     */
    String szhDns;
}
