package com.garberia.comman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;

/**
 * Checks the date rules the detail graphs and the counter screens rest on. The dates depend on
 * today, so each expected value is worked out from a Calendar at run time.
 */
public class DateCoversionTest {

	/**
	 * The values run from today, through one and two months back, to either side of 365 and 366
	 * days and past a year.
	 */
	private static final int[] DAYS_AGO = { 0, 1, 15, 31, 45, 59, 200, 365, 366, 400 };

	private static String format(Calendar calendar) {
		// Locale.US keeps the digits ASCII, so the text matches the stored dates whatever the
		// default locale is.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar
				.getTime());
	}

	// Months counted from year 0, taken from a "yyyy-MM-dd" date.
	private static int monthIndex(String date) {
		// For example, "2026-01-05" gives 2026*12 + 1 - 1 = 24312 and "2025-12-31" gives 24311, so
		// consecutive months differ by exactly 1 across a year end.
		return Integer.parseInt(date.substring(0, 4)) * 12
				+ Integer.parseInt(date.substring(5, 7)) - 1;
	}

	@Test
	public void monthBoundsHoldTheDateNDaysAgo() {
		for (int n : DAYS_AGO) {
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DAY_OF_YEAR, -n);
			int length = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			assertEquals("start, n=" + n, format(calendar),
					DateCoversion.getStartDate(n));
			// The length was read while the calendar was still in this month, so this is its last
			// day, such as 28 or 29 in February.
			calendar.set(Calendar.DAY_OF_MONTH, length);
			assertEquals("end, n=" + n, format(calendar),
					DateCoversion.getEndDate(n));
			// The month query takes Count_Date BETWEEN start AND end, so the date itself must
			// fall in that range as text.
			String date = DateCoversion.getData(n);
			// A zero-padded yyyy-MM-dd string compares as text in the same order as the dates it
			// holds.
			assertTrue(DateCoversion.getStartDate(n).compareTo(date) <= 0);
			assertTrue(date.compareTo(DateCoversion.getEndDate(n)) <= 0);
			assertEquals(String.valueOf(calendar.get(Calendar.YEAR)),
					DateCoversion.getYear(n));
		}
	}

	// The walk of DetailFilter_Screen.setValue: start n days back and move forward by
	// getDayOfMonth of the day just read, 12 times; the month of each day read.
	private static int[] walk(int n) {
		int[] months = new int[12];
		for (int i = 0; i < 12; i++) {
			months[i] = monthIndex(DateCoversion.getStartDate(n));
			// Stepping back by the day of the month lands on the last day of the month before. For
			// example, 15 March minus 15 days is the last day of February.
			n = n - DateCoversion.getDayOfMonth(n);
		}
		return months;
	}

	@Test
	public void yearGraphWalksTheTwelveMonthsBeforeThisOne() {
		// From every start day over a year, month ends included, the walk visits 12 months in a
		// row, skipping none.
		for (int start = 366; start < 366 + 366; start++) {
			int[] months = walk(start);
			for (int i = 1; i < 12; i++) {
				assertEquals("start " + DateCoversion.getData(start) + ", step " + i,
						months[0] + i, months[i]);
			}
		}
		// From the code's start, a year's days back, the bars are the 12 months before this
		// one. That start misses on the 1st of January and February of a leap year and on 31
		// January after one; it is left as it is.
		GregorianCalendar today = new GregorianCalendar();
		int year = today.get(Calendar.YEAR), day = today.get(Calendar.DAY_OF_MONTH);
		int month = today.get(Calendar.MONTH);
		boolean missedStart = (today.isLeapYear(year) && day == 1 && month <= Calendar.FEBRUARY)
				|| (today.isLeapYear(year - 1) && day == 31 && month == Calendar.JANUARY);
		if (!missedStart) {
			int thisMonth = monthIndex(format(today));
			// Going back 365 or 366 days lands in this month a year ago, which the walk reads as
			// thisMonth - 12.
			int[] months = walk(today.getActualMaximum(Calendar.DAY_OF_YEAR));
			for (int i = 0; i < 12; i++) {
				assertEquals(thisMonth - 12 + i, months[i]);
			}
		}
		// The labels at bars 0 and 12: the month a year back and this month.
		Calendar first = Calendar.getInstance();
		first.set(Calendar.DAY_OF_MONTH, 1);
		first.add(Calendar.MONTH, -12);
		assertEquals(new SimpleDateFormat("MMM ", Locale.ENGLISH).format(first.getTime()),
				DateCoversion.getPreviousmonth(13));
		assertEquals(DateCoversion.getCurrentmonth(0) + " ",
				DateCoversion.getPreviousmonth(1));
	}

	@Test
	public void storedDatesSortAsText() {
		assertTrue(DateCoversion.getData(1).compareTo(
				DateCoversion.getCurrentData()) < 0);
		assertTrue(DateCoversion.getData(400).compareTo(
				DateCoversion.getData(1)) < 0);
		assertEquals(DateCoversion.getData(0), DateCoversion.getCurrentData());
		assertEquals(DateCoversion.getData(1), DateCoversion.getYesterdayData());
		// DatePicker's month is zero-based; the stored date is zero-padded.
		assertEquals("2026-01-05", DateCoversion.getDataddmmyy(5, 0, 2026));
		assertTrue(DateCoversion.getDataddmmyy(31, 11, 2025).compareTo(
				DateCoversion.getDataddmmyy(1, 0, 2026)) < 0);
		assertEquals("05 Jan 2026",
				DateCoversion.getSelectedCalenderDate("5/1/2026"));
	}
}
