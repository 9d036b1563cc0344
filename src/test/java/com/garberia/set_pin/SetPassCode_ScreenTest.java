/*
 * Drives the settings screen that sets a PIN after the user skipped the PIN step. With a skipped
 * record already stored, typing the same four digits twice must leave exactly one password row
 * holding the PIN with the skip flag off, set the shared lock flag and finish the screen. Shared
 * static state is reset before each test so a flag set here can't carry into another test.
 */
package com.garberia.set_pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garberia.TestSupport;
import com.garberia.addictiontracker.R;
import com.garberia.comman.Comman;
import com.garberia.session.MySQLiteHalper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings' Set Password after the PIN was skipped. */
@RunWith(RobolectricTestRunner.class)
public class SetPassCode_ScreenTest {

	@Before
	public void setUp() {
		TestSupport.resetStatics();
	}

	@Test
	public void savesPinTypedTwiceAndLocks() {
		MySQLiteHalper db = TestSupport.db();
		// An empty password with skip Yes is the state left behind when the PIN step was skipped.
		db.SaveUserPassword(db, "", "Yes");
		SetPassCode_Screen screen = Robolectric.buildActivity(SetPassCode_Screen.class).setup().get();

		// The first round enters the PIN and the second confirms it; the screen reacts to text set
		// into the boxes, so no key events are needed.
		for (int round = 0; round < 2; round++) {
			((EditText) screen.findViewById(R.id.Login_editText1)).setText("4");
			((EditText) screen.findViewById(R.id.Login_editText2)).setText("3");
			((EditText) screen.findViewById(R.id.Login_editText3)).setText("2");
			((EditText) screen.findViewById(R.id.Login_editText4)).setText("1");
		}

		// One row in total means the new PIN replaces the skipped record rather than adding a
		// second one.
		assertEquals(1, TestSupport.rows("userpass", null));
		assertEquals(1, TestSupport.rows("userpass", "U_Pass = '4321' AND U_Skip = 'No'"));
		assertTrue(Comman.lock);
		assertTrue(screen.isFinishing());
	}
}
