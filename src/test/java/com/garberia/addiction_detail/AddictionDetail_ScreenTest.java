/*
 * Robolectric tests of AddictionDetail_Screen for one category, "Coffee" with unit 1, word "cups"
 * and limit 4, created fresh in setUp. They check the day totals, the add-old-data popup with its
 * date picker, and the purchase check in front of the graphs. Counts are stored at dates from
 * DateCoversion.getData, so every test is relative to the day it runs.
 */
package com.garberia.addiction_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garberia.TestSupport;
import com.garberia.addictiontracker.R;
import com.garberia.comman.DateCoversion;
import com.garberia.detail_filter.DetailFilter_Screen;
import com.garberia.in_app_purchase.In_App_Purchase_Screen;
import com.garberia.session.MySQLiteHalper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AddictionDetail_ScreenTest {

	private int coffee;

	@Before
	public void setUp() {
		TestSupport.resetStatics();
		// The C_ID returned here is the "ID" extra that open() puts on the intent.
		coffee = TestSupport.addCategory("Coffee", 1, "cups", 4);
	}

	private AddictionDetail_Screen open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddictionDetail_Screen.class)
				.putExtra("ID", coffee);
		return Robolectric.buildActivity(AddictionDetail_Screen.class, intent).setup().get();
	}

	private static String text(AddictionDetail_Screen screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private void count(int daysAgo, int count) {
		MySQLiteHalper db = TestSupport.db();
		// Each call stores one counter row daysAgo days before today.
		db.SaveCounter(db, coffee, count, DateCoversion.getData(daysAgo), "");
	}

	/** Today, yesterday, last 7 days, last 30 days and total. */
	@Test
	public void showsTotalsOverDays() {
		// The counts are picked so each total shows which days it includes. Today is 3 and
		// yesterday is 2. Days 0 to 6 give 3+2+10=15, so day 7 falls outside the week. Days 0 to
		// 29 give 15+100+1000=1115, so day 30 falls outside. All rows give 11115.
		count(0, 3);
		count(1, 2);
		count(6, 10);
		count(7, 100);
		count(29, 1000);
		count(30, 10000);
		AddictionDetail_Screen screen = open();

		assertEquals("Coffee", text(screen, R.id.AddictionDetail_Screen_titel));
		assertEquals("3 cups", text(screen, R.id.AddictionDetail_Screen_today));
		assertEquals("2 cups", text(screen, R.id.AddictionDetail_Screen_yestarday));
		assertEquals("15 cups", text(screen, R.id.AddictionDetail_Screen_thisweek));
		// The "this month" field shows the last 30 days, not the calendar month.
		assertEquals("1115 cups", text(screen, R.id.AddictionDetail_Screen_thismonth));
		assertEquals("11115 cups", text(screen, R.id.AddictionDetail_Screen_total));
	}

	/**
	 * Opens the date picker from the popup, sets the day daysAgo days back and presses OK.
	 * Calendar's month is zero-based, which is what updateDate expects. idleMainLooper runs the
	 * pending callbacks so the popup has the date before the caller goes on.
	 */
	private static void pickDate(Dialog popup, int daysAgo) {
		popup.findViewById(R.id.AddictionDetailpopup_Screen_selectDate).performClick();
		DatePickerDialog picker = (DatePickerDialog) TestSupport.latestDialog();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -daysAgo);
		picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** A date with no row inserts one, a date with a row overwrites it. */
	@Test
	public void addOldDataInsertsThenOverwrites() {
		AddictionDetail_Screen screen = open();

		screen.findViewById(R.id.AddictionDetail_Screen_addolddata).performClick();
		Dialog popup = TestSupport.latestDialog();
		// Three days back lies inside the 7-day total, which the assertion below then checks.
		pickDate(popup, 3);
		((EditText) popup.findViewById(R.id.AddictionDetailpopup_Screen_entercounter)).setText("5");
		popup.findViewById(R.id.AddictionDetailpopup_Screen_save).performClick();
		assertFalse(popup.isShowing());
		String date = DateCoversion.getData(3);
		// One save writes a row to both counter and per_hour_count.
		assertEquals(1, TestSupport.rows("counter", "Count = 5 AND Count_Date = '" + date + "'"));
		assertEquals(1, TestSupport.rows("per_hour_count", "Count = 5 AND Count_Date = '" + date + "'"));
		// The screen's totals are refreshed right after the save, without reopening the screen.
		assertEquals("5 cups", text(screen, R.id.AddictionDetail_Screen_thisweek));

		screen.findViewById(R.id.AddictionDetail_Screen_addolddata).performClick();
		popup = TestSupport.latestDialog();
		// Saving the same date again with 8 has to replace the count, not add to it: there is
		// still one row, and the total is 8, not 13.
		pickDate(popup, 3);
		((EditText) popup.findViewById(R.id.AddictionDetailpopup_Screen_entercounter)).setText("8");
		popup.findViewById(R.id.AddictionDetailpopup_Screen_save).performClick();
		assertEquals(1, TestSupport.rows("counter", null));
		assertEquals(1, TestSupport.rows("counter", "Count = 8 AND Count_Date = '" + date + "'"));
		assertEquals(1, TestSupport.rows("per_hour_count", "Count = 8"));
		assertEquals("8 cups", text(screen, R.id.AddictionDetail_Screen_total));
	}

	/** A missing date or a missing count shows an alert and stores nothing. */
	@Test
	public void addOldDataNeedsDateAndCount() {
		AddictionDetail_Screen screen = open();
		screen.findViewById(R.id.AddictionDetail_Screen_addolddata).performClick();
		Dialog popup = TestSupport.latestDialog();

		((EditText) popup.findViewById(R.id.AddictionDetailpopup_Screen_entercounter)).setText("5");
		// A count without a date fails on the date check first.
		popup.findViewById(R.id.AddictionDetailpopup_Screen_save).performClick();
		assertEquals("Please select date", TestSupport.text(TestSupport.latestDialog(), R.id.dialog_description));

		((EditText) popup.findViewById(R.id.AddictionDetailpopup_Screen_entercounter)).setText("");
		pickDate(popup, 1);
		popup.findViewById(R.id.AddictionDetailpopup_Screen_save).performClick();
		assertEquals("Please enter addiction count.",
				TestSupport.text(TestSupport.latestDialog(), R.id.dialog_description));
		// Neither failed save stores a row.
		assertEquals(0, TestSupport.rows("counter", null));
	}

	/** The graphs open only once the purchase row exists. */
	@Test
	public void graphsNeedThePurchase() {
		AddictionDetail_Screen screen = open();
		// With no purchase row, the graph button leads to In_App_Purchase_Screen instead of the
		// graphs.
		screen.findViewById(R.id.AddictionDetail_Screen_detailfilter).performClick();
		assertEquals(In_App_Purchase_Screen.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		MySQLiteHalper db = TestSupport.db();
		// The purchase row is stored under the product id from the app's string resource.
		db.SaveIn_App_Purchase_Purchase(db, screen.getString(R.string.product_purchase_id), "");
		// A fresh screen is built after the row is saved, and this time the button starts
		// DetailFilter_Screen with the same category ID.
		screen = open();
		screen.findViewById(R.id.AddictionDetail_Screen_detailfilter).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(DetailFilter_Screen.class.getName(), next.getComponent().getClassName());
		assertEquals(coffee, next.getIntExtra("ID", 0));
	}
}
