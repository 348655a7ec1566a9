/*
 * Holds one alert as plain fields: type and code, the date as separate month, day and year ints,
 * the time and time zone as text, the source and user ids, and the message. Every String field
 * starts empty rather than null, and every int starts at 0, so values never set read as empty text
 * or zero.
 */
package org.cysadex.web.services.alertService;

/**
 * A system alert: what happened, when, where and to whom.
 */
public class Alert {
	private String type = "";
	private String code = "";
	private int month = 0;
	private int day = 0;
	private int year = 0;
	private String time = "";
	private String timeZone = "";
	private String sourceID = "";
	private String userID = "";
	private String message = "";

	public String getType(){ return type; }
	public void setType(String type){ this.type = type; }
	public String getCode(){ return code; }
	public void setCode(String code){ this.code = code; }
	public int getMonth(){ return month; }
	public void setMonth(int month){ this.month = month; }
	public int getDay(){ return day; }
	public void setDay(int day){ this.day = day; }
	public int getYear(){ return year; }
	public void setYear(int year){ this.year = year; }
	public String getTime(){ return time; }
	public void setTime(String time){ this.time = time; }
	public String getTimeZone(){ return timeZone; }
	public void setTimeZone(String timeZone){ this.timeZone = timeZone; }
	public String getSourceID(){ return sourceID; }
	public void setSourceID(String sourceID){ this.sourceID = sourceID; }
	public String getUserID(){ return userID; }
	public void setUserID(String userID){ this.userID = userID; }
	/** paragraphs separated by "|" */
	public String getMessage(){ return message; }
	public void setMessage(String message){ this.message = message; }
}
