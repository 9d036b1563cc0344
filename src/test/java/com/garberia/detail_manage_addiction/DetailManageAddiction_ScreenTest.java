/*
 * Opens the category detail screen for a category saved with unit 2, attribute cups and limit 6,
 * passing its id in the "ID" extra. One test checks that the fields show the stored name, unit and
 * limit with the name field disabled. It also checks that the button with id AddAddiction_Cancel
 * starts the edit screen with the same id. The other test stores a count and a per-hour row,
 * presses AddAddiction_Save and confirms the dialog. It then expects every category, counter and
 * per-hour row to be removed and the screen to finish.
 */
package com.garberia.detail_manage_addiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.garberia.TestSupport;
import com.garberia.addictiontracker.R;
import com.garberia.comman.DateCoversion;
import com.garberia.edit_manage_addiction.EditManageAddiction_Screen;
import com.garberia.session.MySQLiteHalper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailManageAddiction_ScreenTest {

	private int coffee;
	private DetailManageAddiction_Screen screen;

	@Before
	public void setUp() {
		TestSupport.resetStatics();
		coffee = TestSupport.addCategory("Coffee", 2, "cups", 6);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailManageAddiction_Screen.class)
				.putExtra("ID", coffee);
		screen = Robolectric.buildActivity(DetailManageAddiction_Screen.class, intent).setup().get();
	}

	/** The fields are read-only; Edit opens the edit screen for this category. */
	@Test
	public void showsReadOnlyFieldsAndEditOpensEditScreen() {
		EditText name = screen.findViewById(R.id.AddAddiction_Name);
		assertEquals("Coffee", name.getText().toString());
		assertEquals("2", ((EditText) screen.findViewById(R.id.AddAddiction_unit)).getText().toString());
		assertEquals("6", ((EditText) screen.findViewById(R.id.AddAddiction_limit)).getText().toString());
		assertFalse(name.isEnabled());

		// The button ids come from the add screen's layout: the Cancel id acts as Edit here and
		// the Save id as Delete.
		screen.findViewById(R.id.AddAddiction_Cancel).performClick();
		Intent edit = shadowOf(screen).getNextStartedActivity();
		assertEquals(EditManageAddiction_Screen.class.getName(), edit.getComponent().getClassName());
		assertEquals(coffee, edit.getIntExtra("ID", 0));
	}

	/** Delete asks, then removes the category with its counts. */
	@Test
	public void deleteRemovesCategoryAndCounts() {
		MySQLiteHalper db = TestSupport.db();
		long countId = db.SaveCounter(db, coffee, 2, DateCoversion.getCurrentData(), "");
		db.SavePerCounter(db, countId, coffee, 2, DateCoversion.getCurrentData(), "");

		screen.findViewById(R.id.AddAddiction_Save).performClick();
		TestSupport.latestDialog().findViewById(R.id.double_dialog_ok).performClick();

		// The table checks pass null as the filter, so the whole tables must be empty, not only
		// this category's rows.
		assertEquals(0, TestSupport.rows("categories", null));
		assertEquals(0, TestSupport.rows("counter", null));
		assertEquals(0, TestSupport.rows("per_hour_count", null));
		assertTrue(screen.isFinishing());
	}
}
