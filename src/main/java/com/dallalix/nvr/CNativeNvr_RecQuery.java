/*
 * Record query that keeps a device/channel ID object next to its inherited fields.
 */
package com.dallalix.nvr;

public class CNativeNvr_RecQuery extends TNVR_RECQUERY {

	/**
	 * The channel and device IDs are copied only at this call, so later changes to the passed
	 * object don't reach the inherited fields.
	 */
	public void setNvr_DEVCHNID(TNVR_DEVCHNID nvr_DEVCHNID) {
		this.nvr_DEVCHNID = nvr_DEVCHNID;
		this.setByChnID(nvr_DEVCHNID.getByChnID());
		this.setByDevID(nvr_DEVCHNID.getByDevID());
	}

	public TNVR_DEVCHNID getNvr_DEVCHNID() {
		return nvr_DEVCHNID;
	}

	private TNVR_DEVCHNID nvr_DEVCHNID;

	public CNativeNvr_RecQuery() {
		super();
		nvr_DEVCHNID = new TNVR_DEVCHNID();

	}

}
