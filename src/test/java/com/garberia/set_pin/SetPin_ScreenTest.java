/*
 * Exercises the PIN screen in its three starting states: no password row, a stored PIN and a
 * stored skip. Each test builds the activity with Robolectric and types digits into the four boxes
 * through the type helper. It then checks the saved userpass row, any alert dialog, and whether
 * Home_Screen was started and the screen finished. Shared static state is reset before each test
 * so one test's leftovers can't change another's result.
 */
package com.garberia.set_pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garberia.TestSupport;
import com.garberia.addictiontracker.R;
import com.garberia.home.Home_Screen;
import com.garberia.session.MySQLiteHalper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The PIN step after the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class SetPin_ScreenTest {

	@Before
	public void setUp() {
		TestSupport.resetStatics();
	}

	private static SetPin_Screen open() {
		// setup() runs create, start and resume, so any navigation decided at startup is already
		// recorded when this returns; the skipped case relies on that.
		return Robolectric.buildActivity(SetPin_Screen.class).setup().get();
	}

	private static EditText box(Activity screen, int id) {
		return screen.findViewById(id);
	}

	/** Types one digit per box, as the focus moves along. */
	private static void type(Activity screen, String pin) {
		int[] ids = { R.id.Login_editText1, R.id.Login_editText2, R.id.Login_editText3,
				R.id.Login_editText4 };
		for (int i = 0; i < 4; i++) {
			// substring(i, i + 1) takes one character per box, so pin needs at least four
			// characters; "1234" puts 1, 2, 3 and 4 into boxes one to four.
			box(screen, ids[i]).setText(pin.substring(i, i + 1));
		}
	}

	private static void assertOpenedHome(Activity screen) {
		// getNextStartedActivity gives null when nothing was started, so if home never opened this
		// throws a NullPointerException instead of failing the assertion.
		assertEquals(Home_Screen.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void withoutPinSetsOneTypedTwice() {
		SetPin_Screen screen = open();
		TextView prompt = screen.findViewById(R.id.Login_text);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.Login_skip).getVisibility());

		type(screen, "1234");
		assertEquals(screen.getString(R.string.setpin_screen_confirm_pin), prompt.getText().toString());
		// Null here shows the first entry only switches the prompt to confirmation and starts
		// nothing.
		assertNull(shadowOf(screen).getNextStartedActivity());
		type(screen, "1234");

		assertEquals(1, TestSupport.rows("userpass", "U_Pass = '1234' AND U_Skip = 'No'"));
		assertOpenedHome(screen);
	}

	@Test
	public void withoutPinSkipSavesSkip() {
		SetPin_Screen screen = open();
		screen.findViewById(R.id.Login_skip).performClick();

		assertEquals(1, TestSupport.rows("userpass", "U_Pass = '' AND U_Skip = 'Yes'"));
		assertOpenedHome(screen);
	}

	@Test
	public void withPinWrongPinAlertsThenRightPinOpensHome() {
		MySQLiteHalper db = TestSupport.db();
		db.SaveUserPassword(db, "1234", "No");
		SetPin_Screen screen = open();
		// With a PIN already stored, the skip option is hidden.
		assertEquals(View.GONE, screen.findViewById(R.id.Login_skip).getVisibility());

		type(screen, "9999");
		Dialog alert = TestSupport.latestDialog();
		assertTrue(alert.isShowing());
		assertEquals(screen.getString(R.string.incorrect_password),
				TestSupport.text(alert, R.id.dialog_title));
		assertNull(shadowOf(screen).getNextStartedActivity());

		// Dismissing the alert is expected to empty every box so the PIN can be typed again from
		// the first one.
		alert.findViewById(R.id.dialog_ok).performClick();
		assertEquals("", box(screen, R.id.Login_editText1).getText().toString());
		assertEquals("", box(screen, R.id.Login_editText4).getText().toString());
		type(screen, "1234");
		assertOpenedHome(screen);
	}

	@Test
	public void skippedBeforeGoesStraightHome() {
		MySQLiteHalper db = TestSupport.db();
		db.SaveUserPassword(db, "", "Yes");

		// Nothing is typed: opening alone must send a user who skipped before straight to home.
		assertOpenedHome(open());
	}
}
