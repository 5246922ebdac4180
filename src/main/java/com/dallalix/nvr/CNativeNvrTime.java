/*
 * Time value whose constructor only runs the TNVR_TIME constructor.
 */
package com.dallalix.nvr;

public class CNativeNvrTime extends TNVR_TIME {
	public CNativeNvrTime() {
		super();
	}

}
