package com.dallalix.nvr;

class TNVR_DISKPTINFO {
    byte byDiskID;               //所属磁盘
    byte byPartitionID;          //分区号
    /**
     * A signed byte: 83 fits, but any type code above 127 reads back negative unless masked with
     * 0xFF.
     */
    byte byPartitionType;        //分区类型 0 空; 8 swap; 83 ext3
    byte byPartitionStatus;      //分区状态 0 未格式化分区; 1 未记录或未分配分区; 2 记录分区; 15磁盘不存在或磁盘状态异常
    long dwPartitionSize;        //分区大小,以MB为单位
    long dwPartitionFreeSize;    //分区剩余大小,以MB为单位，0表示该分区已经已经完全被录像占用
    String szPartitionName;       //分区缓存名
    String szDiskName;            //该磁盘在系统中显示块设别名称，如/dev/sda或./dev/hda
    String szPartitionPath;       //分区路径
}
