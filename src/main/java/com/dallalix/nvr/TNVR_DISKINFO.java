/*
 * Describes one disk: id, type, partition number, name, capacity and free space in MB, and a
 * 24-entry partition table.
 */
package com.dallalix.nvr;

class TNVR_DISKINFO {
    byte byDiskId;                                // 磁盘ID号
    byte byDiskType;                              // 磁盘类型0表示IDE 1表示SATA
    byte byPartitionNum;                          // 分区号(从0开始)
    String szDiskName;                          // 磁盘名称
    byte[] abyPartition = new byte[24];               // 磁盘分区
    long dwDiskCapacity;                       // 总容量(单位MB)
    long dwDiskFreeSpace;                       // 磁盘剩余容量(单位MB)
    /**
     * All 24 slots start null until filled.
     */
    TNVR_DISKPTINFO[] atDiskPTTable = new TNVR_DISKPTINFO[24];  // 分区表
}
