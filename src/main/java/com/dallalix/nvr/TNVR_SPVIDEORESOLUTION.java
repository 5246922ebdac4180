/*
 * Holds five integers, one for each listed video codec.
 */
package com.dallalix.nvr;

class TNVR_SPVIDEORESOLUTION {
    int wH261;
    int wH263;
    int wH264;
    int wMEPG4;
    int wSN4;
}
