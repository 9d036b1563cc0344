/*
 * Loads the edit screen for a stored category (unit 2, attribute cups, limit 6) through the "ID"
 * extra and keeps the controller so a test can pause and resume it. Saving is triggered by the
 * view with id AddAddiction_Delete. It must write the typed name and limit back into the same row
 * while the unit and attribute stay as they were. When a field is blank, it must instead show the
 * blank-field alert and leave the row unchanged.
 */
package com.garberia.edit_manage_addiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.garberia.TestSupport;
import com.garberia.addictiontracker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EditManageAddiction_ScreenTest {

	private ActivityController<EditManageAddiction_Screen> controller;
	private EditManageAddiction_Screen screen;

	@Before
	public void setUp() {
		TestSupport.resetStatics();
		int coffee = TestSupport.addCategory("Coffee", 2, "cups", 6);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditManageAddiction_Screen.class)
				.putExtra("ID", coffee);
		controller = Robolectric.buildActivity(EditManageAddiction_Screen.class, intent).setup();
		screen = controller.get();
	}

	private void type(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** The loaded category is updated. */
	@Test
	public void updatesTheCategory() {
		assertEquals("Coffee", ((EditText) screen.findViewById(R.id.AddAddiction_Name)).getText().toString());
		type(R.id.AddAddiction_Name, "Espresso");
		type(R.id.AddAddiction_limit, "3");
		// Leaving the app and coming back keeps the unsaved edits.
		controller.pause().resume();
		screen.findViewById(R.id.AddAddiction_Delete).performClick();

		assertEquals(1, TestSupport.rows("categories",
				"C_Name = 'Espresso' AND C_Unit = 2 AND C_Attribute = 'cups' AND C_Limit = 3"));
		assertTrue(screen.isFinishing());
	}

	/** A blank field shows the alert and changes nothing. */
	@Test
	public void blankFieldShowsAlert() {
		type(R.id.AddAddiction_unit, "");
		screen.findViewById(R.id.AddAddiction_Delete).performClick();

		assertEquals(screen.getString(R.string.editmanageaddictions_screen_filed_blank_alert),
				TestSupport.text(TestSupport.latestDialog(), R.id.dialog_description));
		assertEquals(1, TestSupport.rows("categories", "C_Name = 'Coffee' AND C_Unit = 2"));
	}
}
