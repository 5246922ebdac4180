/*
 * Holds one message: an NVR id, message id, type, error code, time and length, plus a body byte
 * array. Callers fill and read these through the paired getters and setters; ToString prints all
 * header fields and the current time for logging.
 */
package com.dallalix.entity;

import com.dallalix.nvr.NcComn;

public class MsgItem
{
	private int  m_nNvrId		= 0;
	private int  m_nId   		= 0;
	private int  m_nType 		= 0;
	private int  m_nErrCode		= 0;
	private int  m_nTime		= 0;
	private int  m_nLen  		= 0;
	private static final int MSG_BUF_LEN = 32*1024;
	/**
	 * Starts as a 32768-byte buffer; SetBody swaps in the caller's array reference, so the body
	 * length can then differ from this size and from m_nLen.
	 */
	public byte[] m_abyBody	= new byte[MSG_BUF_LEN];		
	public int GetId()		{return m_nId;}
	public void SetId(int nSetId) {m_nId = nSetId;}
	
	public int GetType()	{return m_nType;}
	public void SetType(int nSetType) {m_nType = nSetType;}
	
	public int GetNvrId()	{return m_nNvrId;}
	public void SetNvrId(int nSetNvrId) {m_nNvrId = nSetNvrId;}
	
	public int GetErrCode() {return m_nErrCode;}
	public void SetErrCode(int nSetErr) {m_nErrCode = nSetErr;}
	
	public int GetTime()	{return m_nTime;}
	public void SetTime(int nSetTime) {m_nTime = nSetTime;}
	
	public int GetLen()	{return m_nLen;}
	public void SetLen(int nSetLen) {m_nLen = nSetLen;}
	
	public byte[] GetBody() {return m_abyBody;}
	public void SetBody(byte[] abySetBody)
	{
		m_abyBody = abySetBody;	
	}

	public String ToString()
	{
		return "[MsgItem]-m_nId=" + m_nId + ";m_nType=" + m_nType + ";m_nNvrId=" + m_nNvrId
				+ ";m_nErrCode=" + m_nErrCode + ";m_nTime=" + m_nTime + ";m_nLen=" + m_nLen
				+ ";systime=" + NcComn.getNow();
	}

}
