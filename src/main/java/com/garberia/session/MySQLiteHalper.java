/*
 * Keeps the app's local SQLite store. It creates five tables on first open, and on any version
 * change it drops them all and builds them again. It also offers save, read, update and delete
 * helpers for each table. Each helper opens the database through the MySQLiteHalper passed in as
 * an argument, not through the instance it is called on. Save helpers close that connection before
 * returning, while update, delete and query helpers leave it open. Query helpers return a live
 * Cursor that the caller reads and then closes. Counter rows carry a category's C_ID, and per-hour
 * rows carry both C_ID and a Count_ID.
 */
package com.garberia.session;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Extends SQLiteOpenHelper, so the framework calls onCreate the first time the file is opened and
 * onUpgrade when the version stored in the file is lower than the one given to the constructor.
 */
public class MySQLiteHalper extends SQLiteOpenHelper {

	// table name
	public String TABLE_COMMENTS = "comments";

	// Table columns
	public String COLUMN_ID = "_id";
	public String COLUMN_COMMENT = "comment";

	// Datebase properties
	public static String DATABASE_NAME = "AddictionCounter.db";

	// name
	private int DATABASE_VERSION = 1;
	/**
	 * Table names used by onCreate, onUpgrade and every helper below; an already installed file
	 * keeps the old names until onUpgrade rebuilds it.
	 */
	private String CATEGORIES_TABLE_NAME = "categories";
	private String COUNTER_TABLE_NAME = "counter";
	private String TIMECOUNTER_TABLE_NAME = "per_hour_count";
	private String USERPASS_TABLE_NAME = "userpass";
	private String INAPPPURCHASE_PURCCHASE_TABLE_NAME = "inapppurchase_purchase";

	private String DATABASE_CREATE;

	/**************************** Constructer ********************************************************************/
	public MySQLiteHalper(Context context, int dataBase_Virsion) {
		// The version comes from the caller. A file at version 1 opened with 2 makes the framework
		// call onUpgrade(db, 1, 2), and the null selects the default cursor factory.
		super(context, DATABASE_NAME, null, dataBase_Virsion);
	}

	/**************************** OnCreate Method ********************************************************************/
	@Override
	public void onCreate(SQLiteDatabase database) {
		// Create Tables
		// Category_Table
		database.execSQL("create table "
				+ CATEGORIES_TABLE_NAME
				+ " (C_ID INTEGER PRIMARY KEY,"
				+ " C_Name TEXT,"
				+ " C_Unit INTEGER, C_Attribute TEXT, C_Limit INTEGER, C_Date TEXT)");
		// Counter_Table
		database.execSQL("create table "
				+ COUNTER_TABLE_NAME
				+ " (Count_ID INTEGER PRIMARY KEY,"
				+ " C_ID INTEGER,"
				+ " Count INTEGER, Count_Date TEXT, Count_time TEXT)");
		// Timewise_Counter_Table
		database.execSQL("create table "
				+ TIMECOUNTER_TABLE_NAME
				+ " (Per_Count_ID INTEGER PRIMARY KEY,Count_ID INTEGER,"
				+ " C_ID INTEGER,"
				+ " Count INTEGER, Count_Date TEXT, Count_time TEXT)");
		// UserPass_Table
		database.execSQL("create table " + USERPASS_TABLE_NAME
				+ " (U_ID INTEGER PRIMARY KEY," + " U_Pass TEXT,"
				+ " U_Skip TEXT)");
		// In_App_Purchase_Purches_Table
		database.execSQL("create table "
				+ INAPPPURCHASE_PURCCHASE_TABLE_NAME
				+ " (Pro_ID INTEGER PRIMARY KEY," + " Pro_Name TEXT,"
				+ " Pro_Detail TEXT)");
	}

	/**************************** onUpgrade Method ********************************************************************/
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any upgrade discards every row. The warning is logged, each table is dropped and
		// onCreate rebuilds them empty, so going from 1 to 2 loses all categories, counts,
		// password rows and purchase rows.
		Log.w(MySQLiteHalper.class.getName(),

		"Upgrading database from version " + oldVersion + " to " + newVersion
				+ ", which will destroy all old data");

		// IF EXISTS keeps a drop from failing when that table was never created in this file.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMENTS);
		db.execSQL("DROP TABLE IF EXISTS " + CATEGORIES_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + COUNTER_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + TIMECOUNTER_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + USERPASS_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + INAPPPURCHASE_PURCCHASE_TABLE_NAME);

		// Rebuilds the schema during the same upgrade call, so the file is not left without its
		// tables once the upgrade finishes.
		onCreate(db);

	}

	// Category_Functions

	/**************************** saveData Categories Method ****************************************************************/
	public long SaveCategory(MySQLiteHalper mySqulie, String C_Name, int C_Unit,
			String C_Attribute, int C_Limit, String C_Date) {
		// Returns the new row id from insert, or -1 when insert fails. C_ID is left out so SQLite
		// assigns the INTEGER PRIMARY KEY, and the first category in an empty table gets 1.
		long status = 0;
		SQLiteDatabase database;
		database = mySqulie.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("C_Name", C_Name);
		values.put("C_Unit", C_Unit);
		values.put("C_Attribute", C_Attribute);
		values.put("C_Limit", C_Limit);
		values.put("C_Date", C_Date);
		status = database.insert(CATEGORIES_TABLE_NAME, null, values);
		// Closes the connection after the insert, so the next call through the helper reopens it.
		database.close();
		return status;
	}

	/**************************** AllCategory Method ****************************************************************/
	public Cursor getAllCategory(MySQLiteHalper mySqulie) {
		// Returns an unpositioned cursor over every category row with all six columns. The caller
		// must move it before reading and close it afterwards, and an empty table gives a count of
		// 0.
		SQLiteDatabase database = mySqulie.getReadableDatabase();
		String selectQuery = "SELECT  * FROM " + CATEGORIES_TABLE_NAME;
		Cursor cursor = database.rawQuery(selectQuery, null);
		return cursor;
	}

	/**************************** Read Method ****************************************************************/
	public Cursor getCategory(MySQLiteHalper mySqulie, int id) {

		SQLiteDatabase db = mySqulie.getReadableDatabase();
		// The primary key is in the WHERE clause, so at most one row comes back. The id is joined
		// in as an int, so only a number reaches the SQL.
		Cursor mCursor = db.query(
				true,
				CATEGORIES_TABLE_NAME,
				new String[] { "C_ID", "C_Name", "C_Unit", "C_Attribute",
						"C_Limit", "C_Date" }, "C_ID" + "=" + id, null, null,
				null, null, null);
		// Puts the cursor on its single row so columns can be read at once. When no category has
		// that id, moveToFirst returns false and getCount is 0, so callers should check before
		// reading.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**************************** Update Method ***************************************************************/
	public int updateCategory(MySQLiteHalper mySqulie, int C_ID, String C_Name,
			int C_Unit, String C_Attribute, int C_Limit, String C_Date) {
		int status = 0;
		SQLiteDatabase database;
		database = mySqulie.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("C_Name", C_Name);
		values.put("C_Unit", C_Unit);
		values.put("C_Attribute", C_Attribute);
		values.put("C_Limit", C_Limit);
		values.put("C_Date", C_Date);
		// Returns the number of rows changed: 1 when a category has this C_ID, 0 when none does.
		// All five columns are overwritten, so callers must pass the current values of any fields
		// they do not mean to change.
		status = database.update(CATEGORIES_TABLE_NAME, values, "C_ID" + "="
				+ C_ID, null);
		return status;
	}

	/*********************************** Delete Method ****************************************************************/
	public long deleteCategory(MySQLiteHalper mySqulie, long id) {
		long status = 0;
		SQLiteDatabase database;
		database = mySqulie.getWritableDatabase();
		// Returns 0 or 1 because C_ID is the key. Counter and per-hour rows with that C_ID stay
		// until deleteCounterForCategory and deletePerCounterForCategory are called.
		status = database.delete(CATEGORIES_TABLE_NAME, "C_ID" + "=" + id,
				null);
		return status;
	}

	// Counter_Functions

	/***************************** SaveCounter Method ****************************************************************/
	public long SaveCounter(MySQLiteHalper mySqulie, int C_ID, int Count,
			String Count_Date, String Count_time) {
		// SQLite assigns Count_ID and insert returns it, or -1 on failure. SavePerCounter takes a
		// Count_ID to tie per-hour rows to a counter row.
		long status = 0;
		SQLiteDatabase database;
		database = mySqulie.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("C_ID", C_ID);
		values.put("Count", Count);
		values.put("Count_Date", Count_Date);
		values.put("Count_time", Count_time);
		status = database.insert(COUNTER_TABLE_NAME, null, values);
		database.close();
		return status;
	}

	/**************************** AllCounter Method ****************************************************************/
	public Cursor getAllCounter(MySQLiteHalper mySqulie) {
		// Same contract as getAllCategory: the cursor is unpositioned and the caller must close
		// it.
		SQLiteDatabase database = mySqulie.getReadableDatabase();
		String selectQuery = "SELECT  * FROM " + COUNTER_TABLE_NAME;
		Cursor cursor = database.rawQuery(selectQuery, null);
		return cursor;
	}

	/**************************** Counter Method ****************************************************************/
	public Cursor getCounter(MySQLiteHalper mySqulie, int id) {

		SQLiteDatabase db = mySqulie.getReadableDatabase();
		// Looks up the Count_ID key, so there is at most one row, and after moveToFirst below the
		// cursor sits on it.
		Cursor mCursor = db.query(
				true,
				COUNTER_TABLE_NAME,
				new String[] { "Count_ID", "C_ID", "Count", "Count_Date",
						"Count_time" }, "Count_ID" + "=" + id, null, null,
				null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**************************** CounterForCategory Method ****************************************************************/
	public Cursor getCounterForCategory(MySQLiteHalper mySqulie, int id) {

		SQLiteDatabase db = mySqulie.getReadableDatabase();
		// Filters on C_ID, so it can match many rows, one for each saved count of that category.
		// Distinct merges nothing here because Count_ID differs on every row, and with no ORDER BY
		// the row order is not fixed.
		Cursor mCursor = db.query(
				true,
				COUNTER_TABLE_NAME,
				new String[] { "Count_ID", "C_ID", "Count", "Count_Date",
						"Count_time" }, "C_ID" + "=" + id, null, null, null,
				null, null);
		if (mCursor != null) {
			// Leaves the cursor on the first match, so callers read that row before calling
			// moveToNext; with no match, getCount is 0.
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**************************** CounterForCategorymoth Method ****************************************************************/
	public Cursor getCounterForCategorymoth(MySQLiteHalper mySqulie, int id,
			String start, String end) {

		// Returns counter rows of one category whose Count_Date lies in an inclusive range, with
		// the cursor already on the first row.
		SQLiteDatabase db = mySqulie.getReadableDatabase();

		// date bounds are bound as arguments, not pasted into the SQL
		String strQuery = "SELECT * FROM " + COUNTER_TABLE_NAME
				+ " WHERE C_ID = " + id + " AND Count_Date BETWEEN  ? AND ?";
		// BETWEEN compares Count_Date as text, so the range follows date order only when dates are
		// stored zero-padded as year, month, day. If start is greater than end, no rows match.
		Cursor mCursor = db.rawQuery(strQuery,
				new String[] { start, end });

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**************************** updateCounter Method ****************************************************************/
	public int updateCounter(MySQLiteHalper mySqulie, int Count_ID, int C_ID,
			int Count, String Count_Date, String Count_time) {
		int status = 0;
		SQLiteDatabase database;
		database = mySqulie.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("C_ID", C_ID);
		values.put("Count", Count);
		values.put("Count_Date", Count_Date);
		values.put("Count_time", Count_time);
		// Also overwrites C_ID, so this call can move a counter row to another category. It
		// returns 0 or 1.
		status = database.update(COUNTER_TABLE_NAME, values, "Count_ID" + "="
				+ Count_ID, null);
		return status;
	}

	/**************************** deleteCounter Method ****************************************************************/
	public long deleteCounter(MySQLiteHalper mySqulie, long id) {
		long status = 0;
		SQLiteDatabase database;
		database = mySqulie.getWritableDatabase();
		// Removes one counter row by its key; per-hour rows that carry the same Count_ID are not
		// touched.
		status = database.delete(COUNTER_TABLE_NAME, "Count_ID" + "=" + id,
				null);
		return status;
	}

	/**************************** deleteCounterForCategory Method ****************************************************************/
	public long deleteCounterForCategory(MySQLiteHalper mySqulie, long id) {
		long status = 0;
		SQLiteDatabase database;
		database = mySqulie.getWritableDatabase();
		// Removes every counter row of a category and returns how many, e.g. 3 when three counts
		// were saved for it.
		status = database.delete(COUNTER_TABLE_NAME, "C_ID" + "=" + id, null);
		return status;
	}

	// Per_Counter_Functions

	/**************************** SavePerCounter Method ****************************************************************/
	public long SavePerCounter(MySQLiteHalper mySqulie, long Count_ID, int C_ID,
			int Count, String Count_Date, String Count_time) {
		// SQLite generates Per_Count_ID. Count_ID is stored exactly as given, and nothing ties it
		// to an existing counter row.
		long status = 0;
		SQLiteDatabase database;
		database = mySqulie.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("C_ID", C_ID);
		values.put("Count_ID", Count_ID);
		values.put("Count", Count);
		values.put("Count_Date", Count_Date);
		values.put("Count_time", Count_time);
		status = database.insert(TIMECOUNTER_TABLE_NAME, null, values);
		database.close();
		return status;
	}

	/**************************** AllPerCounter Method ****************************************************************/
	public Cursor getAllPerCounter(MySQLiteHalper mySqulie) {
		SQLiteDatabase database = mySqulie.getReadableDatabase();
		String selectQuery = "SELECT  * FROM " + TIMECOUNTER_TABLE_NAME;
		Cursor cursor = database.rawQuery(selectQuery, null);
		return cursor;
	}

	/**************************** PerCounter Method ****************************************************************/
	public Cursor getPerCounter(MySQLiteHalper mySqulie, int id) {

		SQLiteDatabase db = mySqulie.getReadableDatabase();
		// Matches on Count_ID, which is not this table's key, so several per-hour rows can share
		// it and the cursor holds them all. Per_Count_ID is not among the columns returned.
		Cursor mCursor = db.query(
				true,
				TIMECOUNTER_TABLE_NAME,
				new String[] { "Count_ID", "C_ID", "Count", "Count_Date",
						"Count_time" }, "Count_ID" + "=" + id, null, null,
				null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**************************** PerCounterForCategory Method ****************************************************************/
	public Cursor getPerCounterForCategory(MySQLiteHalper mySqulie, int id) {

		SQLiteDatabase db = mySqulie.getReadableDatabase();

		// Returns every per-hour row of the category, already on the first one; as in
		// getCounterForCategory, distinct merges nothing because every row's Per_Count_ID differs.
		Cursor mCursor = db.query(
				true,
				TIMECOUNTER_TABLE_NAME,
				new String[] { "Count_ID", "C_ID", "Count", "Count_Date",
						"Count_time" }, "C_ID" + "=" + id, null, null, null,
				null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**************************** PerCounterForCategorymoth Method ****************************************************************/
	public Cursor getPerCounterForCategorymoth(MySQLiteHalper mySqulie, int id,
			String start, String end) {

		SQLiteDatabase db = mySqulie.getReadableDatabase();

		// date bounds are bound as arguments, not pasted into the SQL
		String strQuery = "SELECT * FROM " + TIMECOUNTER_TABLE_NAME
				+ " WHERE C_ID = " + id + " AND Count_Date BETWEEN  ? AND ?";

		// Uses the same inclusive text range on Count_Date as getCounterForCategorymoth, here
		// applied to per-hour rows.
		Cursor mCursor = db.rawQuery(strQuery,
				new String[] { start, end });
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**************************** updatePerCounter Method ****************************************************************/
	public int updatePerCounter(MySQLiteHalper mySqulie, int Count_ID,
			int C_ID, int Count, String Count_Date, String Count_time) {
		int status = 0;
		SQLiteDatabase database;
		database = mySqulie.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("C_ID", C_ID);
		values.put("Count_ID", Count_ID);
		values.put("Count", Count);
		values.put("Count_Date", Count_Date);
		values.put("Count_time", Count_time);
		// The WHERE is on Count_ID, so every per-hour row with that Count_ID gets the same values.
		// The return value is how many rows changed, which can be more than 1.
		status = database.update(TIMECOUNTER_TABLE_NAME, values, "Count_ID"
				+ "=" + Count_ID, null);
		return status;
	}

	/**************************** updatePerCounterForCount Method ****************************************************************/
	public int updatePerCounterForCount(MySQLiteHalper mySqulie, int Count_ID,
			int C_ID, int Count, String Count_Date, String Count_time) {
		int status = 0;
		SQLiteDatabase database;
		database = mySqulie.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("C_ID", C_ID);
		values.put("Count_ID", Count_ID);
		values.put("Count", Count);
		values.put("Count_Date", Count_Date);
		values.put("Count_time", Count_time);
		// Runs the same update as updatePerCounter, with the same arguments, rows and return
		// value.
		status = database.update(TIMECOUNTER_TABLE_NAME, values, "Count_ID"
				+ "=" + Count_ID, null);
		return status;
	}

	/**************************** deletePerCounter Method ****************************************************************/
	public long deletePerCounter(MySQLiteHalper mySqulie, long id) {
		long status = 0;
		SQLiteDatabase database;
		database = mySqulie.getWritableDatabase();
		// Deletes every per-hour row sharing the Count_ID. Passing the id given to deleteCounter
		// clears the per-hour rows left behind by that call.
		status = database.delete(TIMECOUNTER_TABLE_NAME, "Count_ID" + "="
				+ id, null);
		return status;
	}

	/**************************** deletePerCounterForCategory Method ****************************************************************/
	public long deletePerCounterForCategory(MySQLiteHalper mySqulie, long id) {
		long status = 0;
		SQLiteDatabase database;
		database = mySqulie.getWritableDatabase();
		// Deletes every per-hour row of the category and returns the count removed.
		status = database
				.delete(TIMECOUNTER_TABLE_NAME, "C_ID" + "=" + id, null);
		return status;
	}

	// User_Password_Functions

	/*************************** SaveUserPassword Method ******************************************************************/
	public long SaveUserPassword(MySQLiteHalper mySqulie, String U_Pass,
			String U_Skip) {
		// Each call inserts a new row rather than replacing one, so repeated calls leave several
		// rows, and getUserPassword returns all of them.
		long status = 0;
		SQLiteDatabase database;
		database = mySqulie.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("U_Pass", U_Pass);
		values.put("U_Skip", U_Skip);
		status = database.insert(USERPASS_TABLE_NAME, null, values);
		database.close();
		return status;
	}

	/*************************** AllUserPassword Method ******************************************************************/
	public Cursor getUserPassword(MySQLiteHalper mySqulie) {
		// Returns every userpass row, unpositioned; the caller moves the cursor to the row it
		// wants before reading U_Pass or U_Skip.
		SQLiteDatabase database = mySqulie.getReadableDatabase();
		String selectQuery = "SELECT  * FROM " + USERPASS_TABLE_NAME;
		Cursor cursor = database.rawQuery(selectQuery, null);
		return cursor;
	}

	/*************************** updateUserPassword Method ******************************************************************/
	public int updateUserPassword(MySQLiteHalper mySqulie, int U_ID,
			String U_Pass, String U_Skip) {
		int status = 0;
		SQLiteDatabase database;
		database = mySqulie.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("U_ID", U_ID);
		values.put("U_Pass", U_Pass);
		values.put("U_Skip", U_Skip);
		// Matches the row by U_ID and writes U_ID back with its own value. Returns 0 when no row
		// has that id, e.g. before any SaveUserPassword call.
		status = database.update(USERPASS_TABLE_NAME, values, "U_ID" + "="
				+ U_ID, null);
		return status;
	}

	// In App Purchase Perches Funcions

	/************************** InAppPurchasePerches Method *******************************************************************/
	public long SaveIn_App_Purchase_Purchase(MySQLiteHalper mySqulie,
			String Pro_Name, String Pro_Detail) {
		// Stores a product name and detail under a generated Pro_ID. Saving the same name twice
		// adds a second row.
		long status = 0;
		SQLiteDatabase database;
		database = mySqulie.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Pro_Name", Pro_Name);
		values.put("Pro_Detail", Pro_Detail);
		status = database.insert(INAPPPURCHASE_PURCCHASE_TABLE_NAME, null,
				values);
		database.close();
		return status;
	}

	/*********************** Get In App Purchase Perches Method **********************************************************/
	public Cursor getIn_App_Purchase_Purchase(MySQLiteHalper mySqulie) {
		// Returns every stored purchase row, unpositioned, for the caller to step through and
		// close.
		SQLiteDatabase database = mySqulie.getReadableDatabase();
		String selectQuery = "SELECT  * FROM "
				+ INAPPPURCHASE_PURCCHASE_TABLE_NAME;
		Cursor cursor = database.rawQuery(selectQuery, null);
		return cursor;
	}

	/************************* Close DataBase Method *****************************************************************/
	public void closeDataBase(SQLiteDatabase database) {
		// Closes whichever connection is passed in; a later getReadableDatabase or
		// getWritableDatabase call reopens the helper's own connection.
		database.close();
	}

}
