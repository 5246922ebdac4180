/*
 * Holds the login, proxy choice, state and progress of one NVR connection; ToString lists every
 * field except tSocks.
 */
package com.dallalix.nvr;

class TNVR_CONNECTINFO {
    String szNVRAddr;
    /**
     * Short is signed: port 40000 reads back as -25536, so take wNVRPort & 0xFFFF.
     */
    short wNVRPort;
    String szUserName;
    String szPassword;

    boolean bRemoteConnect;
    boolean bUsedSocks;
    TNVR_SOCKS5INFO tSocks;

    short wConnectState;
    short wConnectProgress;//连接进度

    public String ToString() {
        return "[TNVR_CONNECTINFO]-\n" +
                "szNVRAddr        = " +szNVRAddr+ ";\n" +
                "wNVRPort         = " +wNVRPort+ ";\n" +
                "szUserName       = " +szUserName+ ";\n" +
                "szPassword       = " +szPassword+ ";\n" +
                "bRemoteConnect   = " +bRemoteConnect+ ";\n" +
                "bUsedSocks       = " +bUsedSocks+ ";\n" +
                "wConnectState    = " +wConnectState+ ";\n" +
                "wConnectProgress = " +wConnectProgress;
    }
}
