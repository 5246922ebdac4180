/*
 * Mutable holder of audio format values; four fields public, three package-private.
 */
package com.dallalix.nvr;

public class AudFmtEx {
   public int nChannels;
   public int nSamplesPerSec;
   public int nAvgBytesPerSec;
   public int nBlockAlign;
   int cbSize;
   int wFormatTag;
   int wBitsPerSample;
}
