package com.garberia.comman;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * This class holds static helpers for the dates and times the app stores and shows. Stored dates
 * are "yyyy-MM-dd" text, so they sort and compare (BETWEEN) as text. Every int n is a number of
 * days before today unless said otherwise.
 */
public class DateCoversion {

	private static final String DATE_FORMAT = "yyyy-MM-dd";

	/**************************** Helper Methods ****************************************************************/
	// The calendar n days before now.
	private static Calendar daysAgo(int n) {
		Calendar calendar = Calendar.getInstance();
		// Adding to DAY_OF_YEAR rolls across month and year ends, so n 1 on the first of January
		// gives the last day of the previous year. A negative n moves forward.
		calendar.add(Calendar.DAY_OF_YEAR, -n);
		return calendar;
	}

	private static String format(String pattern, Calendar calendar) {
		// Locale.ENGLISH keeps month names and digits the same on every device locale. A new
		// formatter is made on each call because SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar
				.getTime());
	}

	/**************************** Stored Date Methods ****************************************************************/
	public static String getCurrentData() {
		return getData(0);
	}

	public static String getYesterdayData() {
		return getData(1);
	}

	public static String getData(int n) {
		return format(DATE_FORMAT, daysAgo(n));
	}

	// The month is zero-based, as DatePicker gives it.
	public static String getDataddmmyy(int day, int month, int year) {
		Calendar calendar = Calendar.getInstance();
		// clear drops the current time fields. The calendar is lenient, so day 31 with month 1
		// becomes early March rather than an error.
		calendar.clear();
		calendar.set(year, month, day);
		return format(DATE_FORMAT, calendar);
	}

	public static String getCurrentTime() {
		// 12-hour clock with a marker, e.g. "03:05 PM".
		return format("hh:mm a", Calendar.getInstance());
	}

	/**************************** Display Methods ****************************************************************/
	// Takes "d/M/yyyy" and gives e.g. "12 Dec 2026"; input that does not parse comes back as it is.
	public static String getSelectedCalenderDate(String date) {
		try {
			Date selected = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH)
					.parse(date);
			return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
					.format(selected);
		} catch (ParseException e) {
			return date;
		}
	}

	// Day of month followed by a space, for the graph labels.
	public static String getDateOfWeek(int n) {
		return daysAgo(n).get(Calendar.DAY_OF_MONTH) + " ";
	}

	public static String getCurrentmonth(int n) {
		return format("MMM", daysAgo(n));
	}

	// Here n counts months, not days: the month n - 1 months before this one (1 is this month).
	public static String getPreviousmonth(int n) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// n 1 gives this month and n 2 the one before. On any day in March, n 3 gives "Jan ".
		calendar.add(Calendar.MONTH, 1 - n);
		return format("MMM", calendar) + " ";
	}

	/**************************** Month Methods ****************************************************************/
	public static String getStartDate(int n) {
		Calendar calendar = daysAgo(n);
		// The first day of the month that contains the date n days ago. On the 15th with n 20,
		// that is the 1st of last month.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return format(DATE_FORMAT, calendar);
	}

	public static String getEndDate(int n) {
		Calendar calendar = daysAgo(n);
		// getActualMaximum gives 28, 29, 30 or 31 to suit that month and year.
		calendar.set(Calendar.DAY_OF_MONTH,
				calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		return format(DATE_FORMAT, calendar);
	}

	// Days from the date n days ago to the same day of the next month, or to that month's last
	// day when it has no such day, so that the year graph's walk visits every month once.
	public static int getDayOfMonth(int n) {
		Calendar calendar = daysAgo(n);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int rest = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - day;
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.add(Calendar.MONTH, 1);
		// From the 15th of a 30-day month: rest 15 plus min(15, next max) 15 gives 30. From the
		// 31st before a 30-day month: rest 0 plus min(31, 30) gives 30, landing on the 30th.
		return rest + Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	public static String getYear(int n) {
		return String.valueOf(daysAgo(n).get(Calendar.YEAR));
	}
}
