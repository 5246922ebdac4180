/*
 * Names the charset of a zero-terminated byte buffer by running UniversalDetector over the bytes
 * before the first zero.
 */
package com.dallalix.model;

import org.mozilla.universalchardet.UniversalDetector;

import java.nio.charset.Charset;

/**
 * Guesses the charset of a zero-padded name from the SDK. The answer is never null: "OTHER" when
 * nothing usable is found.
 */
public class IdentifyEncoding {

	public String GetEncodingName(byte[] raw) {
		int nLen = 0;
		// For {0x41, 0x42, 0, 0} the scan stops with nLen 2; with no zero byte the whole array is
		// read, and a null array throws at raw.length.
		while (nLen < raw.length && raw[nLen] != 0) {
			nLen++;
		}
		UniversalDetector detector = new UniversalDetector(null);
		detector.handleData(raw, 0, nLen);
		detector.dataEnd();
		String encode = detector.getDetectedCharset();
		if (encode == null || !Charset.isSupported(encode)) {
			return "OTHER";
		}
		return encode;
	}
}
