package com.garberia;

import android.app.Dialog;
import android.database.Cursor;
import android.widget.TextView;

import com.garberia.comman.Comman;
import com.garberia.detail_filter.DetailFilter_Screen;
import com.garberia.home.Home_Screen;
import com.garberia.session.MySQLiteHalper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared set-up for the screen tests: the app's own database helper, and the static fields the
 * screens keep between runs in one JVM.
 */
public final class TestSupport {

	private TestSupport() {
	}

	public static MySQLiteHalper db() {
		// Same helper and version as the app, so tests read and write the screens' own tables.
		return new MySQLiteHalper(RuntimeEnvironment.getApplication(), 1);
	}

	/** Saves a category through the app's helper and returns its C_ID. */
	public static int addCategory(String name, int unit, String word, int limit) {
		MySQLiteHalper db = db();
		// A fixed creation date keeps the row independent of today. The returned row id is
		// narrowed from long to int.
		return (int) db.SaveCategory(db, name, unit, word, limit, "2026-01-01");
	}

	public static int rows(String table, String where) {
		MySQLiteHalper db = db();
		Cursor cursor = db.getReadableDatabase().rawQuery(
				"SELECT COUNT(*) FROM " + table + (where == null ? "" : " WHERE " + where), null);
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count;
	}

	public static void resetStatics() {
		Comman.lock = false;
		Comman.product_purchase = "";
		Home_Screen.popupFlage = false;
		Home_Screen.itemPosition = 0;
		Home_Screen.temPosition = 0;
		Home_Screen.mainpost = 0;
		DetailFilter_Screen.current_graph = "week";
	}

	public static Dialog latestDialog() {
		// The dialog shown most recently, alerts and pickers alike.
		return ShadowDialog.getLatestDialog();
	}

	public static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
