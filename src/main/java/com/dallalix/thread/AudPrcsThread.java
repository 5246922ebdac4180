/*
 * Plays audio from the NVR SDK. init() asks NcSdk for the audio type and format, then builds a
 * streaming AudioTrack and a byte buffer of the track's minimum size. run() pulls frames with
 * NcSdk.GetAudFrame and writes them to the track until free() clears m_bKeepRunning; it then stops
 * and releases the track. init() must finish before start(), because run() uses the track and
 * buffer that init() creates.
 */
package com.dallalix.thread;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.dallalix.nvr.AudFmtEx;
import com.dallalix.nvr.NcSdk;

import java.io.FileInputStream;

public class AudPrcsThread extends Thread {
	final String TAG = "KdcNcAudPrcsT";

	volatile boolean m_bKeepRunning;
	AudioTrack m_cOutTrk;
	int m_OutBufSize;
	boolean m_bRet = true;

	byte[] m_abyAudBuf;
	int[] m_anAudBufSize = new int[1];
	AudFmtEx m_cAudFmt = new AudFmtEx();
	int[] m_anAudFmt = new int[7];
	int[] m_anAudType = new int[1];

	FileInputStream m_fisIn;
	final int m_nTimeout = 20;

	final String m_strPcmFile = "/sdcard/audio_pcmu_dec_pcm.pcm";
	final boolean m_bTstFile = false;


	
	public AudioTrack getM_cOutTrk() {
		return m_cOutTrk;
	}

	public void setM_cOutTrk(AudioTrack m_cOutTrk) {
		this.m_cOutTrk = m_cOutTrk;
	}

	public void init() {
		try {
			// Init the audio type
			int nCount = 0;
			// Polls for the audio type every 100 ms. With a timeout of 20, the SDK is asked at
			// most 19 times; when the loop gives up, nCount is exactly 20, so the type falls back
			// to 0xFF.
			while (++nCount < m_nTimeout
					&& !NcSdk.GetAudType(m_anAudType)) {
				Thread.sleep(100);
			}
			if (nCount >= m_nTimeout) {
				Log.i(TAG, "nCount is timeout:" + nCount + "m_anAudType[0]=255");
				m_anAudType[0] = 0xFF;
			}

			// m_anAudFmt : [0]=type, [1]=Channel, [2]=Sample, [3]=AlignSize,
			// [4]=BitsPerSample, [5]=AvgBps, [6]AudFrmSz
			if (NcSdk.GetAudInfo(
					m_anAudType[0], m_anAudFmt) == false) {
				m_cAudFmt.nChannels = 2;
				m_cAudFmt.nSamplesPerSec = 8000; // sample rate
				m_cAudFmt.nAvgBytesPerSec = 2; // AV
				// bytes-per-sample
				m_cAudFmt.nBlockAlign = 2; // audioformat bytes per frame
			} else {
				// Channels stay 2 in both branches. Only the rate, encoding and block alignment
				// come from the SDK's reply, and element 4 serves as the encoding.
				m_cAudFmt.nChannels = 2;
				m_cAudFmt.nSamplesPerSec = m_anAudFmt[2]; // sample
																							// rate
				m_cAudFmt.nAvgBytesPerSec = m_anAudFmt[4]; // AV
																							// bytes-per-sample
				m_cAudFmt.nBlockAlign = m_anAudFmt[3]; // audioformat
																							// bytes
																							// per
																							// frame
			}
			m_bKeepRunning = true;

			// nAvgBytesPerSec is passed to AudioTrack as the encoding, and AudioTrack rejects
			// anything other than a valid encoding constant. So any other value is forced to
			// 16-bit PCM.
			if (m_cAudFmt.nAvgBytesPerSec != AudioFormat.ENCODING_PCM_8BIT
					&& m_cAudFmt.nAvgBytesPerSec != AudioFormat.ENCODING_PCM_16BIT)
			{
				Log.i(TAG, "AvgBytesPerSec:" + m_cAudFmt.nAvgBytesPerSec
						+ "err, used AudioFormat.ENCODING_PCM_16BIT");
				m_cAudFmt.nAvgBytesPerSec = AudioFormat.ENCODING_PCM_16BIT;
			}

			m_OutBufSize = AudioTrack.getMinBufferSize(
					m_cAudFmt.nSamplesPerSec, m_cAudFmt.nChannels,
					m_cAudFmt.nAvgBytesPerSec);

			m_cOutTrk = new AudioTrack(AudioManager.STREAM_MUSIC,
					m_cAudFmt.nSamplesPerSec, m_cAudFmt.nChannels,
					m_cAudFmt.nAvgBytesPerSec, m_OutBufSize,
					AudioTrack.MODE_STREAM);

			Log.i(TAG, "smaple:" + m_cAudFmt.nSamplesPerSec
					+ ", Channel:" + m_cAudFmt.nChannels
					+ ", AvgBytesPerSec:" + m_cAudFmt.nAvgBytesPerSec
					+ ", m_OutBufSize:" + m_OutBufSize);

			m_abyAudBuf = new byte[m_OutBufSize];

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drains frames queued in the SDK by reading until GetAudFrame returns false. The logged count
	 * includes that final failed call, so an empty queue logs 1.
	 */
	void ClearAudBuf() {
		int nPreAudBuf = 0;
		do {
			m_bRet = NcSdk.GetAudFrame(m_abyAudBuf,
					m_anAudBufSize);

			++nPreAudBuf;
		} while (m_bRet == true);

		Log.i(TAG, "first run:" + nPreAudBuf);
	}

	public void run() {
		// Process an audio data
		try {
			m_cOutTrk.flush();
			m_cOutTrk.play();
		} catch (Exception e) {
			e.printStackTrace();
		}

		while (m_bKeepRunning) {
			try {
				m_bRet = NcSdk.GetAudFrame(m_abyAudBuf,
						m_anAudBufSize);

				if (m_bRet == true) {
					// Only the m_anAudBufSize[0] bytes that the SDK reported are written, not the
					// whole buffer.
					m_cOutTrk.write(m_abyAudBuf, 0, m_anAudBufSize[0]);
				}

				try {
					Thread.sleep(1);
				} catch (Exception e) {
					Log.e(TAG, "sleep 1 ms exceptions...");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (null != m_cOutTrk) {
			m_cOutTrk.stop();
			m_cOutTrk.release();
			m_cOutTrk = null;
		}
	}

	public void free() {
		m_bKeepRunning = false;
	}

	/**
	 * Kills the whole app process, not just this thread.
	 */
	public void Exit() {
		android.os.Process.killProcess(android.os.Process.myPid());
		Log.i(TAG, "android.os.Process.killProcess...");
	}
}
