package com.garberia.squilitedatabasedemo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This is a helper for a database shipped in the APK: it copies assets/databases/<name> to the
 * app's database path, where SQLiteOpenHelper opens it. The bundled file's user_version must
 * equal the version passed in, so onCreate and onUpgrade never run on the copy.
 */
public class SQLiteAssetHelper extends SQLiteOpenHelper {

	private Context context;
	private String name;

	/**************************** Constructer ********************************************************************/
	public SQLiteAssetHelper(Context context, String name,
			CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.context = context;
		this.name = name;
	}

	/**************************** OnCreate Method ********************************************************************/
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The tables come from the copied asset, so there is nothing to create.
	}

	/**************************** onUpgrade Method ********************************************************************/
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The asset is copied again when it changes, so there is nothing to upgrade.
	}

	/**************************** Copy And Open Method ****************************************************************/
	public SQLiteDatabase createOrOpenDatabase(boolean force) {
		// getDatabasePath gives the same file SQLiteOpenHelper opens for this name.
		File dbFile = context.getDatabasePath(name);
		// force copies again even over an existing file. Otherwise the copy happens only when the
		// file is missing.
		if (force || !dbFile.exists()) {
			// Any connection still open on the old copy is closed, and the old copy is deleted with
			// its journal files, so none of them is applied to the new copy.
			close();
			SQLiteDatabase.deleteDatabase(dbFile);
			copyDatabase(dbFile);
		}
		// Opening here runs SQLiteOpenHelper's version check against the copied file.
		return getReadableDatabase();
	}

	/**************************** Copy Method ****************************************************************/
	private void copyDatabase(File dbFile) {
		// The database folder may not exist before the first copy.
		dbFile.getParentFile().mkdirs();
		InputStream input = null;
		OutputStream output = null;
		try {
			input = context.getAssets().open("databases/" + name);
			output = new FileOutputStream(dbFile);
			// The asset is streamed through an 8192-byte buffer until read returns -1 at the end.
			byte[] buffer = new byte[8192];
			int length;
			while ((length = input.read(buffer)) > 0) {
				output.write(buffer, 0, length);
			}
			output.flush();
		} catch (IOException e) {
			// A failed copy is rethrown unchecked with the asset name, so callers need no throws
			// clause.
			throw new RuntimeException("Could not copy asset database " + name, e);
		} finally {
			try {
				// Each stream is closed only if it was opened, since open or the FileOutputStream
				// may have failed first.
				if (input != null) {
					input.close();
				}
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				// Nothing more to do once the copy has finished or failed.
			}
		}
	}
}
