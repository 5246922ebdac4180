/*
 * Integer play-state codes for a playback and recording session, grouped by stage.
 */
package com.dallalix.util;

public class CPlayEState {

	public static final int StateIdle = 0;

	/**
	 * From 1 to 14, each stage code n is paired with its failure code n+1, for example StateSetup
	 * 9 and StateSetupFail 10.
	 */
	public static final int StateConnect = 1;
	public static final int StateConnectFail = 2;

	public static final int StateOptions = 3;
	public static final int StateOptionsFail = 4;

	public static final int StateDescribe = 5;
	public static final int StateDescribeFail = 6;

	public static final int StateCreateSession = 7;
	public static final int StateCreateSessionFail = 8;

	public static final int StateSetup = 9;
	public static final int StateSetupFail = 10;

	public static final int StateCreateDecoder = 11;
	public static final int StateCreateDecoderFail = 12;

	public static final int StatePlay = 13;
	public static final int StatePlayFail = 14;

	/**
	 * Codes 15 to 21 are single values with no paired failure code.
	 */
	public static final int StateRecordPrepare = 15;
	public static final int StateRecording = 16;
	public static final int StateRecordCrtFileErr = 17;
	public static final int StateSDCARKFULL = 18;
	public static final int StateRecordFail = 19;

	public static final int StateNetDisconnet = 20;
	public static final int StateNormal = 21;
	
}
