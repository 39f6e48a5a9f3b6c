package com.wellaren.mobile.timeformat;

import android.content.Context;

import com.TTFF.app.malum.R;
import com.wellaren.mobile.context.ApplicationContext;

import java.text.DateFormat;
import java.util.Date;

public final class TimeFormatter {

    /**
     * Parse a duration string (hh:mm:ss, mm:ss or ss) to milliseconds
     * 
     * @param duration
     * 
     * @return millis, 0 if the duration can't be parsed
     */
    public static int parseDuration(String duration) {
        // Any parse failure leaves 0: null input, a non-numeric field, or more than three fields.
        int retVal = 0;
        try {
            String[] strings = duration.split(":");
            // hh:mm:ss
            if (strings.length == 3)
                retVal = (Integer.parseInt(strings[0]) * 60 * 60 + Integer.parseInt(strings[1]) * 60 + Integer.parseInt(strings[2])) * 1000;
            // mm:ss
            else if (strings.length == 2)
                retVal = (Integer.parseInt(strings[0]) * 60 + Integer.parseInt(strings[1])) * 1000;
            // ss
            else if (strings.length == 1) {
                retVal = Integer.parseInt(strings[0]) * 1000;
            }
        } catch (Exception e) {
        }
        return retVal;
    }

    /**
     * Format milliseconds to string
     * 
     * @param millis
     * 
     * @return h:mm:ss (11:05:21)
     */
    public static String formatDuration(int millis) {
        String result = "0:00:00";
        try {
            long[] time = { 0, 0, 0 };
            // Integer division drops the sub-second part. For example, 3,725,999 ms becomes 3725
            // s, which formats as 1:02:05.
            long timeLong = millis / 1000;
            time[2] = (timeLong >= 60) ? (timeLong % 60) : timeLong;
            timeLong = timeLong / 60;
            time[1] = (timeLong >= 60) ? (timeLong % 60) : timeLong;
            timeLong = timeLong / 60;
            // Hours keep whole days, so 90,000,000 ms (25 h) shows as 25:00:00. Only minutes and
            // seconds are zero-padded.
            time[0] = timeLong;
            result = String.valueOf(time[0]) + ":" + (time[1]>=10 ? String.valueOf(time[1]) : ("0"+String.valueOf(time[1]))) + ":" + (time[2]>=10 ? String.valueOf(time[2]) : ("0"+String.valueOf(time[2])));
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Format the time passed since the given moment as days, hours or minutes ago
     * 
     * @param millis
     * 
     * @return formatted time passed since millis
     */
    private static String timeAgoMillis(Context context, long millis) {
        String result = "";
        try {
        	long now = new Date().getTime();
            // Example: a diff of 90,061 s splits into 1 day, 1 h, 1 min and 1 s.
            long diff = ((now - millis) / 1000);
            long[] time = { 0, 0, 0, 0 };
            time[3] = (diff >= 60) ? (diff % 60) : diff;
            diff = diff / 60;
            time[2] = (diff >= 60) ? (diff % 60) : diff;
            diff = diff/60;
            time[1] = (diff >= 24) ? (diff % 24) : diff;
            diff = diff/24;
            time[0] = diff;
            
            // Only the largest nonzero unit is shown. Anything under a minute reads as 0 minutes
            // ago, and seconds are never shown.
            if (time[0] > 0)
            	result = String.format(context.getString(R.string.days_ago), time[0]);
            else if (time[1] > 0)
            	result = String.format(context.getString(R.string.hours_ago), time[1]);
            else 
            	result = String.format(context.getString(R.string.minutes_ago), time[2]);
        } catch(Exception ex) {
        }
        
        return result;
    }
    
    /**
     * A null date gives an empty string, not null.
     */
    public static String timeAgo(Context context, Date date) {
    	if (date == null) 
    		return "";
    	return timeAgoMillis(context, date.getTime());
    }

    /**
     * Format Date with the device's date and time format
     * 
     * @param date
     * 
     * @return formatted date and time, null if date or appContext is null
     */
    public static String formatDateTime(ApplicationContext appContext, Date date) {
        String result = null;
        // Returns null, not an empty string, when either argument is null.
        if (date == null || appContext == null)
            return result;
        try {
        	java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(appContext);
        	java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(appContext);
        	result = dateFormat.format(date) + " " + timeFormat.format(date);
        } catch (Exception ex) {
        }
        return result;
    }

}
