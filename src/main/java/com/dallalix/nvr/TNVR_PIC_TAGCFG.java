/*
 * Holds up to three text tags for a picture.
 */
package com.dallalix.nvr;

class TNVR_PIC_TAGCFG{
    String szTag1;
    String szTag2;
    String szTag3;
}
