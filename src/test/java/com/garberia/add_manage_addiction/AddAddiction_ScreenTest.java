/*
 * Robolectric tests of AddAddiction_Screen's save button, whose id is AddAddiction_Delete. The
 * button either stores one category from the four text fields or shows the blank-field alert.
 */
package com.garberia.add_manage_addiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garberia.TestSupport;
import com.garberia.addictiontracker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddAddiction_ScreenTest {

	private AddAddiction_Screen screen;

	@Before
	public void setUp() {
		TestSupport.resetStatics();
		// setup() takes the activity through create, start and resume, so its views and listeners
		// are ready.
		screen = Robolectric.buildActivity(AddAddiction_Screen.class).setup().get();
	}

	private void type(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** All four fields save the category. */
	@Test
	public void savesTheCategory() {
		// The spaces around the name are there because the query below looks for 'Coffee', which
		// checks that the name is trimmed.
		type(R.id.AddAddiction_Name, " Coffee ");
		type(R.id.AddAddiction_unit, "2");
		type(R.id.AddAddiction_attribut, "cups");
		type(R.id.AddAddiction_limit, "6");
		screen.findViewById(R.id.AddAddiction_Delete).performClick();

		// Unit and limit are typed as text and must be stored as the numbers 2 and 6.
		assertEquals(1, TestSupport.rows("categories",
				"C_Name = 'Coffee' AND C_Unit = 2 AND C_Attribute = 'cups' AND C_Limit = 6"));
		// After a successful save the screen closes itself.
		assertTrue(screen.isFinishing());
	}

	/** A blank field (spaces count as blank) shows the alert and saves nothing. */
	@Test
	public void blankFieldShowsAlert() {
		type(R.id.AddAddiction_Name, "Coffee");
		type(R.id.AddAddiction_unit, "2");
		// Two spaces count as blank, so this field alone triggers the alert.
		type(R.id.AddAddiction_attribut, "  ");
		type(R.id.AddAddiction_limit, "6");
		screen.findViewById(R.id.AddAddiction_Delete).performClick();

		assertEquals(screen.getString(R.string.addmanageaddictions_screen_filed_blank_alert),
				TestSupport.text(TestSupport.latestDialog(), R.id.dialog_description));
		// A failed save must not write even a partial category row.
		assertEquals(0, TestSupport.rows("categories", null));
	}
}
