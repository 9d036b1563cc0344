/*
 * Exercises the home screen: the category list with today's totals, the + button that adds each
 * category's unit step, the PIN prompt shown on return when a PIN is stored, and the two-press
 * back exit. Rows are read by asking the adapter for fresh views, so each check sees what the
 * adapter would draw from its current data. Counts are stored with DateCoversion's dates, which
 * keep today's and yesterday's rows apart.
 */
package com.garberia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garberia.TestSupport;
import com.garberia.addictiontracker.R;
import com.garberia.comman.Comman;
import com.garberia.comman.DateCoversion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Home_ScreenTest {

	@Before
	public void setUp() {
		TestSupport.resetStatics();
	}

	/**
	 * Builds a new row view from the adapter rather than reading a laid-out child, so it works
	 * without populating the ListView and reflects the adapter's data at call time.
	 */
	private static View row(Home_Screen home, int position) {
		ListView list = home.findViewById(R.id.Home_Screen_listview);
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Each category with today's count, unit step and limit; the alert when none. */
	@Test
	public void listsCategoriesWithTodaysCount() {
		// Built before any category exists, so the empty-list alert must show.
		Home_Screen empty = Robolectric.buildActivity(Home_Screen.class).setup().get();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.Home_Screen_alert).getVisibility());

		int coffee = TestSupport.addCategory("Coffee", 1, "cups", 4);
		TestSupport.addCategory("Tea", 2, "mugs", 6);
		TestSupport.db().SaveCounter(TestSupport.db(), coffee, 3, DateCoversion.getCurrentData(), "");
		// Yesterday's 9 must not be added to today's 3 shown in the Coffee row.
		TestSupport.db().SaveCounter(TestSupport.db(), coffee, 9, DateCoversion.getYesterdayData(), "");
		Home_Screen home = Robolectric.buildActivity(Home_Screen.class).setup().get();

		assertEquals(View.GONE, home.findViewById(R.id.Home_Screen_alert).getVisibility());
		// The newest category comes first.
		assertEquals("Tea", text(row(home, 0), R.id.HomeScreen_Row_Name));
		// Tea has no counter row, so its total reads 0 followed by its attribute.
		assertEquals("0 mugs", text(row(home, 0), R.id.HomeScreen_Row_todaysCount));
		View coffeeRow = row(home, 1);
		assertEquals("Coffee", text(coffeeRow, R.id.HomeScreen_Row_Name));
		assertEquals("3 cups", text(coffeeRow, R.id.HomeScreen_Row_todaysCount));
		assertEquals("1 cups", text(coffeeRow, R.id.HomeScreen_Row_unit));
		assertEquals("4 cups", text(coffeeRow, R.id.HomeScreen_Row_dailyLimit));
	}

	/** + adds the unit step to today and stores it; the limit alert at and over it. */
	@Test
	public void plusAddsUnitStepAndAlertsAtLimit() {
		int cigarettes = TestSupport.addCategory("Cigarettes", 2, "cigarettes", 4);
		Home_Screen home = Robolectric.buildActivity(Home_Screen.class).setup().get();

		View first = row(home, 0);
		// With unit step 2 and limit 4, the first press gives 2 (below the limit), the second
		// gives 4 (at it) and the third gives 6 (over it).
		first.findViewById(R.id.HomeScreen_Row_Add).performClick();
		assertEquals("2 cigarettes", text(first, R.id.HomeScreen_Row_todaysCount));
		assertEquals("Cigarettes count added.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, TestSupport.rows("counter", "C_ID = " + cigarettes + " AND Count = 2 AND Count_Date = '"
				+ DateCoversion.getCurrentData() + "'"));
		// Kept so the next press can be shown to open a new dialog rather than leave this one as
		// the latest.
		Dialog before = TestSupport.latestDialog();

		// The second press reaches the limit: the same counter row is updated, a per-press row added.
		row(home, 0).findViewById(R.id.HomeScreen_Row_Add).performClick();
		assertEquals(1, TestSupport.rows("counter", "C_ID = " + cigarettes));
		// Count = 4 with no C_ID filter still matches one row, because only this category exists.
		assertEquals(1, TestSupport.rows("counter", "Count = 4"));
		assertEquals(2, TestSupport.rows("per_hour_count", "C_ID = " + cigarettes));
		Dialog alert = TestSupport.latestDialog();
		assertNotSame(before, alert);
		assertEquals("Alert!", TestSupport.text(alert, R.id.dialog_title));
		assertTrue(TestSupport.text(alert, R.id.dialog_description).contains("reached your daily limit of 4"));

		row(home, 0).findViewById(R.id.HomeScreen_Row_Add).performClick();
		assertTrue(TestSupport.text(TestSupport.latestDialog(), R.id.dialog_description)
				.contains("over your daily limit of 4"));
		assertEquals(1, TestSupport.rows("counter", "Count = 6"));
	}

	/** With a PIN set, coming back from outside asks for it. */
	@Test
	public void lockAsksForPinOnReturn() {
		// Storing a PIN before the screen starts leads setup to set Comman.lock.
		TestSupport.db().SaveUserPassword(TestSupport.db(), "1234", "No");
		ActivityController<Home_Screen> controller = Robolectric.buildActivity(Home_Screen.class).setup();
		assertTrue(Comman.lock);

		// The prompt is checked after a pause and resume, as when coming back from another app.
		controller.pause().resume();
		Dialog lock = TestSupport.latestDialog();
		assertTrue(lock.isShowing());
		// Leaving and coming back while it shows keeps that one prompt.
		controller.pause().resume();
		assertSame(lock, TestSupport.latestDialog());
		EditText[] boxes = { lock.findViewById(R.id.Login_editText1), lock.findViewById(R.id.Login_editText2),
				lock.findViewById(R.id.Login_editText3), lock.findViewById(R.id.Login_editText4) };

		// Only the last digit differs, and filling the fourth box triggers the check with no
		// button press.
		String[] wrong = { "1", "2", "3", "5" };
		for (int i = 0; i < 4; i++) {
			boxes[i].setText(wrong[i]);
		}
		Dialog alert = TestSupport.latestDialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.setpin_incorecr_pass_alert), TestSupport.text(alert, R.id.dialog_description));
		// Dismissing the wrong-PIN alert clears all four boxes while the lock dialog stays up for
		// another try.
		alert.findViewById(R.id.dialog_ok).performClick();
		for (EditText box : boxes) {
			assertEquals("", box.getText().toString());
		}
		assertTrue(lock.isShowing());

		String[] right = { "1", "2", "3", "4" };
		for (int i = 0; i < 4; i++) {
			boxes[i].setText(right[i]);
		}
		assertFalse(lock.isShowing());
	}

	/** Back twice within two seconds leaves the app; once does not. */
	@Test
	public void backTwiceWithinTwoSecondsExits() {
		Home_Screen home = Robolectric.buildActivity(Home_Screen.class).setup().get();

		home.onBackPressed();
		assertFalse(home.isFinishing());
		assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
		// Idling the main looper for two seconds lets the first press's window run out, so the
		// next press counts as a first press again.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		home.onBackPressed();
		assertFalse(home.isFinishing());

		// This press comes right after the previous one, inside the window, so the screen
		// finishes.
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
