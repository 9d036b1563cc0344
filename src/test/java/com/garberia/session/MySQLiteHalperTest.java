/*
 * Checks that opening the database helper at a higher version resets its data: a category saved at
 * version 1 must be gone once the helper is reopened at version 2, while saving a new category
 * must still succeed.
 */
package com.garberia.session;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySQLiteHalperTest {

	/** Opening the database with a higher version drops the old tables and builds them again. */
	@Test
	public void upgradeRebuildsTheTables() {
		Context context = RuntimeEnvironment.getApplication();
		MySQLiteHalper first = new MySQLiteHalper(context, 1);
		first.SaveCategory(first, "Coffee", 1, "cups", 4, "2026-01-01");
		// The first helper is closed so the second one opens the database afresh with the higher
		// version.
		first.close();

		MySQLiteHalper upgraded = new MySQLiteHalper(context, 2);
		// A count of 0 shows the Coffee row did not survive the upgrade.
		assertEquals(0, upgraded.getAllCategory(upgraded).getCount());
		// SaveCategory is expected to return 1 here, which shows the category table exists again
		// after the upgrade.
		assertEquals(1, upgraded.SaveCategory(upgraded, "Tea", 1, "mugs", 2, "2026-01-01"));
	}
}
