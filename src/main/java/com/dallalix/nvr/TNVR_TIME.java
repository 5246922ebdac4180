/*
 * Holds a calendar date and time of day in separate fields, with get/set accessors and a text dump
 * that the player state's ToString also uses for its progress time.
 */
package com.dallalix.nvr;

public class TNVR_TIME {
	/**
	 * The byte fields are signed, holding 0 to 127, which covers every listed range; the short
	 * year fits any four-digit year.
	 */
	public short wYear;  //19xx or 20xx 
	public byte byMonth;   //1 ~ 12  
	public byte byDay;     //1 ~ 31
	public byte byHour;    //0 ~ 23
	public byte byMinute;  //0 ~ 59
	public byte bySecond;  //0 ~ 59
	
	/**
	 * Package-private and empty, so a fresh object reads year 0, month 0 and day 0, which is not a
	 * valid date until set.
	 */
	TNVR_TIME(){
		
	}
	
	/**
	 * Joins the six fields into one header-prefixed line, for example a month of 3 prints as
	 * "byMonth    = 3;".
	 */
	public String ToString()
    {
		new SdkStruct();
        return new String ("[TNVR_TIME]-\n"				+
        				   "wYear      = " + wYear			+ ";" + 
        				   "byMonth    = " + byMonth		+ ";" +
        				   "byDay      = " + byDay			+ ";" +
        				   "byHour     = " + byHour			+ ";" +
        				   "byMinute   = " + byMinute		+ ";" +
        				   "bySecond   = " + bySecond
                            );
    }

	public short getwYear() {
		return wYear;
	}

	public void setwYear(short wYear) {
		this.wYear = wYear;
	}

	public byte getByMonth() {
		return byMonth;
	}

	public void setByMonth(byte byMonth) {
		this.byMonth = byMonth;
	}

	public byte getByDay() {
		return byDay;
	}

	public void setByDay(byte byDay) {
		this.byDay = byDay;
	}

	public byte getByHour() {
		return byHour;
	}

	public void setByHour(byte byHour) {
		this.byHour = byHour;
	}

	public byte getByMinute() {
		return byMinute;
	}

	public void setByMinute(byte byMinute) {
		this.byMinute = byMinute;
	}

	public byte getBySecond() {
		return bySecond;
	}

	public void setBySecond(byte bySecond) {
		this.bySecond = bySecond;
	}
	

}
