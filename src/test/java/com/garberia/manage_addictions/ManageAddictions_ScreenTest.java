/*
 * Checks deleting a category from the manage list. A category with one counter row and one
 * per-hour row is shown as the first row. Delete then Cancel keeps everything, while delete then
 * OK removes the category and its counts, empties the adapter and shows the empty-list alert.
 */
package com.garberia.manage_addictions;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garberia.TestSupport;
import com.garberia.addictiontracker.R;
import com.garberia.comman.DateCoversion;
import com.garberia.session.MySQLiteHalper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManageAddictions_ScreenTest {

	@Before
	public void setUp() {
		TestSupport.resetStatics();
	}

	/** The row's delete asks, then removes the category with its counts. */
	@Test
	public void deleteAsksThenRemovesCategoryAndCounts() {
		int coffee = TestSupport.addCategory("Coffee", 1, "cups", 4);
		MySQLiteHalper db = TestSupport.db();
		long countId = db.SaveCounter(db, coffee, 2, DateCoversion.getCurrentData(), "");
		db.SavePerCounter(db, countId, coffee, 2, DateCoversion.getCurrentData(), "");
		ManageAddictions_Screen screen = Robolectric.buildActivity(ManageAddictions_Screen.class).setup().get();
		ListView list = screen.findViewById(R.id.ManageAddiction_listview);
		// A view built by the adapter is enough for clicks, so the ListView need not be laid out
		// for the delete button to respond.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Coffee", ((TextView) row.findViewById(R.id.row_manage_addiction_txt_category_title))
				.getText().toString());

		row.findViewById(R.id.row_manage_addiction_btn_delete_category).performClick();
		Dialog confirm = TestSupport.latestDialog();
		confirm.findViewById(R.id.double_dialog_cancel).performClick();
		assertEquals(1, TestSupport.rows("categories", null));

		// The same row view is clicked again after Cancel, so the cancelled dialog must leave that
		// row's delete button working.
		row.findViewById(R.id.row_manage_addiction_btn_delete_category).performClick();
		TestSupport.latestDialog().findViewById(R.id.double_dialog_ok).performClick();
		assertEquals(0, TestSupport.rows("categories", null));
		assertEquals(0, TestSupport.rows("counter", null));
		assertEquals(0, TestSupport.rows("per_hour_count", null));
		// The adapter itself must drop the row, not just the database.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ManageAddiction_alert).getVisibility());
	}
}
