/*
 * Local device record that adds a channel state object, a device/channel ID, two recording flags,
 * a display flag and a video type byte to TNVR_DEVINFOLOCAL, each reached through a getter and
 * setter.
 */
package com.dallalix.nvr;

public class CNativeNvrDevInfo extends TNVR_DEVINFOLOCAL {

	/**
	 * Each instance keeps its own channel state.
	 */
	public TNVR_DEVCHNSTATE tNvr_DevchnState;
	/**
	 * Kept apart from isVedioRecording; setting one never changes the other.
	 */
	private int vedioRecordState = 0;

	public CNativeNvrDevInfo() {
		tNvr_DevchnState = new TNVR_DEVCHNSTATE();
	}

	/**
	 * Returns the live object rather than a copy, so a caller's changes show up in
	 * getTnvr_DevchnState_RecordNvr.
	 */
	public TNVR_DEVCHNSTATE getTnvr_DevchnState() {
		return tNvr_DevchnState;
	}
        /**
         * Reads this instance's channel state.
         */
        public byte getTnvr_DevchnState_RecordNvr() {
		return tNvr_DevchnState.getByRecordNvr();
	}
	public int getVedioRecordState() {
		return vedioRecordState;
	}

	public void setVedioRecordState(int vedioRecordState) {
		this.vedioRecordState = vedioRecordState;
	}

	/**
	 * Null until setG_tDevChnID is called; the setter stores the reference exactly as given.
	 */
	public TNVR_DEVCHNID getG_tDevChnID() {
		return g_tDevChnID;
	}

	public void setG_tDevChnID(TNVR_DEVCHNID gTDevChnID) {
		g_tDevChnID = gTDevChnID;
	}
	private TNVR_DEVCHNID g_tDevChnID;
	private boolean isVedioRecording;

	public boolean isVedioRecording() {
		return isVedioRecording;
	}

	public void setVedioRecording(boolean isVedioRecording) {
		this.isVedioRecording = isVedioRecording;
	}
	boolean m_bRecDspl;
	public boolean isM_bRecDspl() {
		return m_bRecDspl;
	}

	public void setM_bRecDspl(boolean mBRecDspl) {
		m_bRecDspl = mBRecDspl;
	}

	public byte getM_byVidType() {
		return m_byVidType;
	}

	public void setM_byVidType(byte mByVidType) {
		m_byVidType = mByVidType;
	}

	/*video type*/
	byte m_byVidType;
}
