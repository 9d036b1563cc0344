package com.garberia.comman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

/**
 * Checks the date rules the detail graphs and the counter screens rest on. The dates depend on
 * today, so each expected value is worked out from a Calendar at run time.
 */
public class DateCoversionTest {

	private static final int[] DAYS_AGO = { 0, 1, 15, 31, 45, 59, 200, 365, 366, 400 };

	private static String format(Calendar calendar) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar
				.getTime());
	}

	// Months counted from year 0, taken from a "yyyy-MM-dd" date.
	private static int monthIndex(String date) {
		return Integer.parseInt(date.substring(0, 4)) * 12
				+ Integer.parseInt(date.substring(5, 7)) - 1;
	}

	@Test
	public void monthBoundsHoldTheDateNDaysAgo() {
		for (int n : DAYS_AGO) {
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DAY_OF_YEAR, -n);
			int length = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			assertEquals("days in month, n=" + n, length,
					DateCoversion.getDayOfMonth(n));
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			assertEquals("start, n=" + n, format(calendar),
					DateCoversion.getStartDate(n));
			calendar.set(Calendar.DAY_OF_MONTH, length);
			assertEquals("end, n=" + n, format(calendar),
					DateCoversion.getEndDate(n));
			// The month query takes Count_Date BETWEEN start AND end, so the date itself must
			// fall in that range as text.
			String date = DateCoversion.getData(n);
			assertTrue(DateCoversion.getStartDate(n).compareTo(date) <= 0);
			assertTrue(date.compareTo(DateCoversion.getEndDate(n)) <= 0);
			assertEquals(String.valueOf(calendar.get(Calendar.YEAR)),
					DateCoversion.getYear(n));
		}
	}

	@Test
	public void yearGraphStepsThroughTheMonthsBeforeThisOne() {
		// The walk of DetailFilter_Screen.setValue: start a year's days back and move forward
		// by the length of the month just read, 12 times.
		Calendar today = Calendar.getInstance();
		int thisMonth = monthIndex(format(today));
		int n = today.getActualMaximum(Calendar.DAY_OF_YEAR);
		int[] months = new int[12];
		for (int i = 0; i < 12; i++) {
			months[i] = monthIndex(DateCoversion.getStartDate(n));
			n = n - DateCoversion.getDayOfMonth(n);
		}
		// On any day: each step moves on one month, or two when the walk's day of month (29 to
		// 31) does not exist in the next month; that happens at most once, as the day is then 1
		// to 3. The last bar is last month or, after such a skip, this month.
		int skips = 0;
		for (int i = 1; i < 12; i++) {
			int step = months[i] - months[i - 1];
			assertTrue("step " + i + " is " + step, step == 1 || step == 2);
			if (step == 2) {
				skips++;
			}
		}
		assertTrue(skips <= 1);
		assertTrue(months[11] == thisMonth - 1 || months[11] == thisMonth);
		assertEquals(11 + skips, months[11] - months[0]);
		// From the 2nd to the 27th of a month the walk gives exactly the 12 months before
		// this one.
		int day = today.get(Calendar.DAY_OF_MONTH);
		if (day >= 2 && day <= 27) {
			for (int i = 0; i < 12; i++) {
				assertEquals(thisMonth - 12 + i, months[i]);
			}
		}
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
