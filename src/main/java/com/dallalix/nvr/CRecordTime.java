/*
 * Fixed table of five recording time windows, read by index through static getters. Every window
 * starts at 00:00:00 and ends at 00:30:00, 01:00:00, 04:00:00, 08:00:00 or 23:59:59 for indices 0
 * to 4.
 */
package com.dallalix.nvr;

public class CRecordTime {
	// 录像时间限定的开始时间
	private CCurTime m_cStart;
	// 录像时间限定的结束时间
	private CCurTime m_cEnd;

	private static CRecordTime[] g_cRecTime = new CRecordTime[] {
			new CRecordTime((byte) 0, (byte) 0, (byte) 0,
					(byte) 0, (byte) 30, (byte) 0),
			new CRecordTime((byte) 0, (byte) 0, (byte) 0,
					(byte) 1, (byte) 0, (byte) 0),
			new CRecordTime((byte) 0, (byte) 0,
					(byte) 0, (byte) 4, (byte) 0, (byte) 0),
			new CRecordTime((byte) 0, (byte) 0,
					(byte) 0, (byte) 8, (byte) 0, (byte) 0),
			new CRecordTime((byte) 0, (byte) 0, (byte) 0,
					(byte) 23, (byte) 59, (byte) 59) };

	/**
	 * Package-private; copies the six bytes into two new CCurTime objects, so no two entries share
	 * state.
	 */
	CRecordTime(byte byStartHour, byte byStartMinute, byte byStartSecond,
			byte byEndHour, byte byEndMinute, byte byEndSecond) {
		m_cStart = new CCurTime();
		m_cEnd = new CCurTime();
		m_cStart.byHour = byStartHour;
		m_cStart.byMinute = byStartMinute;
		m_cStart.bySecond = byStartSecond;
		m_cEnd.byHour = byEndHour;
		m_cEnd.byMinute = byEndMinute;
		m_cEnd.bySecond = byEndSecond;
	}

	/**
	 * nIdx must be 0 to 4; any other value throws ArrayIndexOutOfBoundsException. For example,
	 * GetStartHour(3) gives 0 and GetEndHour(3) gives 8.
	 */
	public static byte GetStartHour(int nIdx) {
		return CRecordTime.g_cRecTime[nIdx].m_cStart.byHour;
	}

	public static byte GetStartMinute(int nIdx) {
		return CRecordTime.g_cRecTime[nIdx].m_cStart.byMinute;
	}

	public static byte GetStartSecond(int nIdx) {
		return CRecordTime.g_cRecTime[nIdx].m_cStart.bySecond;
	}

	public static byte GetEndHour(int nIdx) {
		return CRecordTime.g_cRecTime[nIdx].m_cEnd.byHour;
	}

	public static byte GetEndMinute(int nIdx) {
		return CRecordTime.g_cRecTime[nIdx].m_cEnd.byMinute;
	}

	public static byte GetEndSecond(int nIdx) {
		return CRecordTime.g_cRecTime[nIdx].m_cEnd.bySecond;
	}
}
