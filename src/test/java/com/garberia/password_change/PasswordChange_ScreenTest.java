/*
 * Stores PIN 1234 with skip set to No, then types the current PIN and the new PIN twice into the
 * same four boxes. It expects a single userpass row holding 5678 with skip still No, and the
 * screen finishing.
 */
package com.garberia.password_change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.garberia.TestSupport;
import com.garberia.addictiontracker.R;
import com.garberia.session.MySQLiteHalper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The current PIN, then the new one twice, replaces the stored PIN. */
@RunWith(RobolectricTestRunner.class)
public class PasswordChange_ScreenTest {

	@Before
	public void setUp() {
		TestSupport.resetStatics();
	}

	/**
	 * Sets each box to one character of the four-character pin, and filling the boxes is the whole
	 * input, with no button press between steps. A pin shorter than four characters would throw in
	 * substring.
	 */
	private static void type(Activity screen, String pin) {
		int[] ids = { R.id.Login_editText1, R.id.Login_editText2, R.id.Login_editText3,
				R.id.Login_editText4 };
		for (int i = 0; i < 4; i++) {
			((EditText) screen.findViewById(ids[i])).setText(pin.substring(i, i + 1));
		}
	}

	@Test
	public void currentPinThenNewPinTwiceReplacesIt() {
		MySQLiteHalper db = TestSupport.db();
		db.SaveUserPassword(db, "1234", "No");
		PasswordChange_Screen screen = Robolectric.buildActivity(PasswordChange_Screen.class)
				.setup().get();

		type(screen, "1234");
		type(screen, "5678");
		type(screen, "5678");

		assertEquals(1, TestSupport.rows("userpass", null));
		assertEquals(1, TestSupport.rows("userpass", "U_Pass = '5678' AND U_Skip = 'No'"));
		assertTrue(screen.isFinishing());
	}
}
