/*
 * Records microphone audio to a file. init() opens the output file and builds an 8000 Hz, mono,
 * 16-bit AudioRecord. run() appends each buffer it reads to the file while bKeepRunning holds,
 * then stops the recorder and closes the file. free() clears the flag and waits 100 ms without
 * joining, so run() may still be finishing when free() returns.
 */
package com.dallalix.thread;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudRecThread extends Thread {
	private final String CUR_TAG = "AudRecThread";

	private volatile boolean bKeepRunning;
	private boolean bRet = true;
	AudioRecord cAudioRecord;
	FileOutputStream out;
	File file;
	private int bufSize;

	private final int nMediaSrc = MediaRecorder.AudioSource.MIC;
	private final int nAudType = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	private final int nAudEnc = AudioFormat.ENCODING_PCM_16BIT;
	private final int nAudSampleRate = 8000;

	final String FILE_PATH = "/sdcard/";
	final String FILE_NAME = "test-rec.wav";

	public AudRecThread() {
	}

	public void init() {
		// Set before start, so a free() that comes before run() still ends it
		bKeepRunning = true;
		try {
			file = new File(FILE_PATH, FILE_NAME);
			file.createNewFile();

			out = new FileOutputStream(file);
			bufSize = AudioRecord.getMinBufferSize(nAudSampleRate, nAudType,
					nAudEnc);
			// The recorder's buffer is three times the minimum size, and run() reads into a buffer
			// of that same size.
			cAudioRecord = new AudioRecord(nMediaSrc, nAudSampleRate, nAudType,
					nAudEnc, bufSize * 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void run() {
		byte[] buf = new byte[bufSize * 3];
		try {
			cAudioRecord.startRecording();
		} catch (Exception e) {
			e.printStackTrace();
		}

		while (bKeepRunning) {
			int n = cAudioRecord.read(buf, 0, buf.length);
			// read() returns 0 or a negative error code when it yields no samples; only a positive
			// count is written.
			if (n >= 1) {
				try {
					out.write(buf, 0, n);
				} catch (IOException e) {
					e.printStackTrace();
					Log.w(CUR_TAG, e);
				}
			}
		}

		try {
			cAudioRecord.stop();
		} catch (Exception e) {
			Log.w(CUR_TAG, e);
		}
		cAudioRecord.release();
		// Closing the file writes out what it buffers and frees its handle
		try {
			out.close();
		} catch (IOException e) {
			Log.w(CUR_TAG, e);
		}
	}

	public void free() {
		bKeepRunning = false;

		try {
			Thread.sleep(100);
		} catch (Exception e) {
			Log.d(CUR_TAG, "sleep exceptions...\n");
		}
	}

	public void Exit() {
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
		Log.d(CUR_TAG, "android.os.Process.killProcess-" + pid);
	}
}
