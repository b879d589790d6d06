package com.meldetra.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts.
 */
public class UtilTime {
	private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/** The current time in the pattern; null gives "yyyy-MM-dd HH:mm:ss". */
	public static String getTimeString(String pattern) {
		return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.US).format(new Date());
	}

	/** The current date in the pattern. */
	public static String getDateString(String pattern) {
		return getTimeString(pattern);
	}

	/** Re-formats a time text from inPattern to outPattern; text that does not parse comes back as is. */
	public static String getTimeString(String time, String inPattern, String outPattern) {
		Date date = parse(time, inPattern);
		return date == null ? time : new SimpleDateFormat(outPattern, Locale.US).format(date);
	}

	/**
	 * a − b in whole calendar days, e.g. ("2024-03-02", "2024-02-28") gives 3. "/" may stand for
	 * "-" and a time part after the date is ignored; a text that does not parse counts as 0.
	 */
	public static int compareDay(String a, String b, String pattern) {
		Date da = parse(a, pattern), db = parse(b, pattern);
		if (da == null || db == null) {
			return 0;
		}
		// Dates parse to local midnight; rounding absorbs a daylight-saving hour.
		return (int) Math.round((da.getTime() - db.getTime()) / 86400000.0);
	}

	private static Date parse(String text, String pattern) {
		if (text == null) {
			return null;
		}
		if (pattern.contains("-")) {
			text = text.replace('/', '-');
		}
		// Parses from the start and leaves whatever follows the pattern (e.g. a time) unread.
		return new SimpleDateFormat(pattern, Locale.US).parse(text.trim(), new ParsePosition(0));
	}
}
