package com.dallalix.nvr;

/**
 * Three signed bytes; any value above 127 reads back negative unless masked with 0xFF.
 */
class TNVR_DEV_STREAM {
    byte byDvcId;  //码流映射关系索引ID
    byte byMainStream; //主流码流映射关系
    byte bySecStream; //次流码流映射关系
}
