/*
 * Builds the string cells of a month view from java.util.Calendar: blank cells first, then one
 * label per day.
 */
package com.dallalix.util;

import java.util.Calendar;

/**
 * Cells of a month grid with 7 columns, the week starting on Sunday.
 */
public class DataUtils {

	/**
	 * month runs from 1 to 12. The cells before the 1st are the literal "", then each day is its
	 * number followed by three spaces, as CalendarAdapter compares them.
	 */
	public static String[] getData(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, 1);
		// Calendar months are zero-based and DAY_OF_WEEK counts from Sunday, so May 2030, whose
		// 1st is a Wednesday (4), gets 3 blanks and 34 cells, with "1   " at index 3.
		int nBlank = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int nDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		String[] days = new String[nBlank + nDays];
		for (int i = 0; i < nBlank; i++) {
			days[i] = "";
		}
		for (int day = 1; day <= nDays; day++) {
			days[nBlank + day - 1] = day + "   ";
		}
		return days;
	}
}
