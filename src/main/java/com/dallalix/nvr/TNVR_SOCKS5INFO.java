/*
 * Holds a SOCKS5 proxy address, port, user name and password; the constructor sets nothing.
 */
package com.dallalix.nvr;

public class TNVR_SOCKS5INFO {
	long 		dwProxyIP;                                  
    short 		wProxyPort;                           
    String      szUserName;                          
    String      szPassword;                        

    TNVR_SOCKS5INFO(){
    }
}
