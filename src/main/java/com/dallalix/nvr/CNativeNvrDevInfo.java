package com.dallalix.nvr;

public class CNativeNvrDevInfo extends TNVR_DEVINFOLOCAL {

	/**
	 * This field is static, so each new instance replaces the channel state that every instance
	 * sees.
	 */
	public static TNVR_DEVCHNSTATE tNvr_DevchnState;
	private int vedioRecordState = 0;

	public CNativeNvrDevInfo() {
		tNvr_DevchnState = new TNVR_DEVCHNSTATE();
	}

	public TNVR_DEVCHNSTATE getTnvr_DevchnState() {
		return tNvr_DevchnState;
	}
        /**
         * This reads the shared static state, so it reflects whichever instance was constructed
         * last.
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
