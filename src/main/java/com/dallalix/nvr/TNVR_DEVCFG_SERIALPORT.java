/*
 * Holds one serial port's number, protocol type and line settings: baud rate, data bits, parity,
 * flow control and stop bits.
 */
package com.dallalix.nvr;

class TNVR_DEVCFG_SERIALPORT {
    byte bySerialNo;               // 第几个串口
    byte bySerialType;             // 串口类型(EPROTO_TYPE)
    long dwBandRate;               // 波特率              2400,4800,9600，19200
    byte byDataBit;                 // 数据位?              87
    byte byParity;                  // 奇偶校验            无校验
    byte byFlowcontrol;             // 流控
    byte byStopBit;                 // 停止位              1
}
