/*
 * Drives the clear-history screen end to end under Robolectric. Two categories each get one
 * counter row and one per-hour row, then the first list row is tapped, Clear is pressed and the
 * confirm dialog's OK is clicked. The asserts check that only the tapped category's rows are gone,
 * that the other category's rows and both category rows remain, that a toast is shown and that the
 * screen finishes.
 */
package com.garberia.clear_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.garberia.TestSupport;
import com.garberia.addictiontracker.R;
import com.garberia.session.MySQLiteHalper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Clearing the history of a chosen addiction. */
@RunWith(RobolectricTestRunner.class)
public class ClearHistory_ScreenTest {

	@Before
	public void setUp() {
		TestSupport.resetStatics();
	}

	@Test
	public void clearsCountsOfChosenCategoryOnly() {
		MySQLiteHalper db = TestSupport.db();
		int coffee = TestSupport.addCategory("Coffee", 1, "cups", 4);
		int sugar = TestSupport.addCategory("Sugar", 1, "spoons", 3);
		// Both categories get identical data, so the one row left for each of sugar's tables shows
		// the delete was filtered by C_ID rather than emptying the tables.
		for (int id : new int[] { coffee, sugar }) {
			// The id returned by SaveCounter is passed to SavePerCounter, tying the per-hour row
			// to this counter row.
			long countId = db.SaveCounter(db, id, 2, "2026-01-01", "10:00");
			db.SavePerCounter(db, countId, id, 2, "2026-01-01", "10:00");
		}
		ClearHistory_Screen screen = Robolectric.buildActivity(ClearHistory_Screen.class).setup().get();

		ListView list = screen.findViewById(R.id.ClearHistory_listview);
		// populateItems makes the ListView lay out its children so getChildAt(0) is not null;
		// without it there would be no row to click.
		shadowOf(list).populateItems();
		list.getChildAt(0).findViewById(R.id.Clear_Data_Row).performClick();
		// A redrawn row shows the stored selection.
		View redrawn = list.getAdapter().getView(0, null, list);
		assertEquals(R.drawable.active32,
				shadowOf(redrawn.findViewById(R.id.Clear_Data_Row_icon).getBackground()).getCreatedFromResId());
		screen.findViewById(R.id.ClearHistory_clear).performClick();
		Dialog confirm = TestSupport.latestDialog();
		confirm.findViewById(R.id.double_dialog_ok).performClick();

		assertEquals(0, TestSupport.rows("counter", "C_ID = " + coffee));
		assertEquals(0, TestSupport.rows("per_hour_count", "C_ID = " + coffee));
		assertEquals(1, TestSupport.rows("counter", "C_ID = " + sugar));
		assertEquals(1, TestSupport.rows("per_hour_count", "C_ID = " + sugar));
		assertEquals(2, TestSupport.rows("categories", null));
		assertEquals(screen.getString(R.string.clearhistory_screen_cleared_toast),
				ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}
}
