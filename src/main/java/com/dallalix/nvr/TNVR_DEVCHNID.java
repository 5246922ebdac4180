/*
 * Names one channel of one encoder by device and channel id, plus two reserved bytes, with getters
 * and setters and a ToString that prints all four fields.
 */
package com.dallalix.nvr;

public class TNVR_DEVCHNID {
    byte byDevID;               // 编码器ID号
    byte byChnID;               // 通道ID号(从0开始)
    byte byReserved;
    /**
     * A Java byte holds -1 directly, so the no-dispatch value needs no masking.
     */
    byte byReservedEx;           // 当前编码的解码器接的码流的id(>=0 DecID, -1 No Dispatch)

    /**
     * Package-private, so only classes in com.dallalix.nvr can create one; all fields start at 0.
     */
    TNVR_DEVCHNID() {
    }

    public byte getByDevID() {
        return byDevID;
    }

    public void setByDevID(byte byDevID) {
        this.byDevID = byDevID;
    }

    public byte getByChnID() {
        return byChnID;
    }

    public void setByChnID(byte byChnID) {
        this.byChnID = byChnID;
    }

    public byte getByReserved() {
        return byReserved;
    }

    public void setByReserved(byte byReserved) {
        this.byReserved = byReserved;
    }

    public byte getByReservedEx() {
        return byReservedEx;
    }

    public void setByReservedEx(byte byReservedEx) {
        this.byReservedEx = byReservedEx;
    }

    /**
     * Named ToString, so it does not override Object.toString, and println of the object will not
     * call it.
     */
    public String ToString() {
        return "[TNVR_DEVCHNID]-\n" +
                "byDevID      = " + byDevID + ";\n" +
                "byChnID      = " + byChnID + ";\n" +
                "byReserved   = " + byReserved + ";\n" +
                "byReservedEx = " + byReservedEx;
    }
}
