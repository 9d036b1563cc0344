/*
 * Checks the detail graph screen for one category, which is opened with the category id in the
 * "ID" extra after a purchase row for the product id is stored. One test stores counts for today
 * and for two days ago, then taps the week, month, year and bar-chart controls. Each tap must put
 * a fresh chart view, not a text view, as the single child of the graph layout. The other test
 * taps year with no counts stored and expects the no-data text.
 */
package com.garberia.detail_filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailFilter_ScreenTest {

	private int coffee;

	/** The tests begin behind the purchase check: the purchase row is stored as a purchase would. */
	@Before
	public void setUp() {
		TestSupport.resetStatics();
		coffee = TestSupport.addCategory("Coffee", 1, "cups", 4);
		MySQLiteHalper db = TestSupport.db();
		db.SaveIn_App_Purchase_Purchase(db,
				RuntimeEnvironment.getApplication().getString(R.string.product_purchase_id), "");
	}

	/**
	 * Every test opens the screen through this method, so the "ID" extra always carries the
	 * category made in setUp.
	 */
	private DetailFilter_Screen open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailFilter_Screen.class)
				.putExtra("ID", coffee);
		return Robolectric.buildActivity(DetailFilter_Screen.class, intent).setup().get();
	}

	/**
	 * Requires exactly one child, so a tap that added a second view instead of replacing the old
	 * one fails here.
	 */
	private static View graph(DetailFilter_Screen screen) {
		LinearLayout graph = screen.findViewById(R.id.DetailFilter_Screen_graph);
		assertEquals(1, graph.getChildCount());
		return graph.getChildAt(0);
	}

	/** Week, month and year, each as a line or a bar chart of the stored counts. */
	@Test
	public void drawsWeekMonthAndYearCharts() {
		MySQLiteHalper db = TestSupport.db();
		db.SaveCounter(db, coffee, 3, DateCoversion.getCurrentData(), "");
		db.SaveCounter(db, coffee, 5, DateCoversion.getData(2), "");
		DetailFilter_Screen screen = open();

		View chart = graph(screen);
		assertFalse(chart instanceof TextView);
		for (int tab : new int[] { R.id.DetailFilter_Screen_month, R.id.DetailFilter_Screen_year,
				R.id.DetailFilter_Screen_bar_chart, R.id.DetailFilter_Screen_week,
				R.id.DetailFilter_Screen_month }) {
			screen.findViewById(tab).performClick();
			View next = graph(screen);
			assertFalse(next instanceof TextView);
			// This compares identity, not equality, so each tap must build a new chart view.
			assertTrue(next != chart);
			chart = next;
		}
		// The last tab pressed was month, and the screen keeps the chosen graph in a static field.
		assertEquals("month", DetailFilter_Screen.current_graph);
	}

	/** With no counts the graph area says there is no data. */
	@Test
	public void noDataShowsTheNoDataText() {
		DetailFilter_Screen screen = open();
		screen.findViewById(R.id.DetailFilter_Screen_year).performClick();

		assertEquals(screen.getString(R.string.detailfilter_nodata_alert),
				((TextView) graph(screen)).getText().toString());
	}
}
