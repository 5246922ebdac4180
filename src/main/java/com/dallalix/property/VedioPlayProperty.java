/*
 * Keeps process-wide playback state in static fields: the live-view play index, the playback
 * index, the year, month and day chosen for playback, a selected-day value, a return progress and
 * a five-slot counter array. There is no instance state, so every caller reads and writes the same
 * values through the static getters and setters.
 */
package com.dallalix.property;

public class VedioPlayProperty {
	/**
	 * -1 marks that no live-view or playback index has been chosen yet; the year, month and day
	 * start at 0.
	 */
	private static int mNowPlayIndex = -1;
	private static int mNowVedioBackPlayIndex = -1;
	private static int mNowVedioBackPlayYear;
	private static int mNowVedioBackPlayMonth;
	private static int mNowVedioBackPlayDay;
	private static int mNowVedioBackPlayForSelectDay = -1;
	private static int mNowVedioBackReturnprogress = 0;
	/**
	 * The getter hands out this array itself, so a caller that changes its elements changes the
	 * shared state. The setter swaps in whatever array the caller passes, of any length.
	 */
	private static int[] mNowedio_playback_next_count = new int[5];
	static{
		for (int i = 0; i < mNowedio_playback_next_count.length; i++) {
			mNowedio_playback_next_count[0] = 0;
		}
	}

	public static int[] getmNowedio_playback_next_count() {
		return mNowedio_playback_next_count;
	}
	public static void setmNowedio_playback_next_count(
			int[] mNowedio_playback_next_count) {
		VedioPlayProperty.mNowedio_playback_next_count = mNowedio_playback_next_count;
	}
	public static int getmNowVedioBackReturnprogress() {
		return mNowVedioBackReturnprogress;
	}
	public static void setmNowVedioBackReturnprogress(int mNowVedioBackReturnprogress) {
		VedioPlayProperty.mNowVedioBackReturnprogress = mNowVedioBackReturnprogress;
	}
	public static int getmNowPlayIndex() {
		return mNowPlayIndex;
	}
	public static void setmNowPlayIndex(int playIndex) {
		VedioPlayProperty.mNowPlayIndex = playIndex;
	}
	public static int getmNowVedioBackPlayIndex() {
		return mNowVedioBackPlayIndex;
	}
	public static void setmNowVedioBackPlayIndex(int mNowVedioBackPlayIndex) {
		VedioPlayProperty.mNowVedioBackPlayIndex = mNowVedioBackPlayIndex;
	}
	public static int getmNowVedioBackPlayYear() {
		return mNowVedioBackPlayYear;
	}
	public static void setmNowVedioBackPlayYear(int mNowVedioBackPlayYear) {
		VedioPlayProperty.mNowVedioBackPlayYear = mNowVedioBackPlayYear;
	}
	public static int getmNowVedioBackPlayMonth() {
		return mNowVedioBackPlayMonth;
	}
	public static void setmNowVedioBackPlayMonth(int mNowVedioBackPlayMonth) {
		VedioPlayProperty.mNowVedioBackPlayMonth = mNowVedioBackPlayMonth;
	}
	public static int getmNowVedioBackPlayDay() {
		return mNowVedioBackPlayDay;
	}
	public static void setmNowVedioBackPlayDay(int mNowVedioBackPlayDay) {
		VedioPlayProperty.mNowVedioBackPlayDay = mNowVedioBackPlayDay;
	}
	public static int getmNowVedioBackPlayForSelectDay() {
		return mNowVedioBackPlayForSelectDay;
	}
	public static void setmNowVedioBackPlayForSelectDay(
			int mNowVedioBackPlayForSelectDay) {
		VedioPlayProperty.mNowVedioBackPlayForSelectDay = mNowVedioBackPlayForSelectDay;
	}
	

}
