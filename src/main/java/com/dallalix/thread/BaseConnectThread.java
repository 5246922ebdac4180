/*
 * A Thread carrying one public timeout flag, initially false.
 */
package com.dallalix.thread;

public class BaseConnectThread extends Thread{
	public boolean isThreadTimeOut =false;
}
