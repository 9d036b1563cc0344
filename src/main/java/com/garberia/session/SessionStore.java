/*
 * Stores and reads one user's session fields as strings in a private SharedPreferences file named
 * by the caller. save writes all eight keys in one synchronous commit, getUserDetails reads them
 * back into a map, and clear empties the file. The same name must be passed to all three for them
 * to share data.
 */
package com.garberia.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionStore {

	public static final String DEVICE_ID = "device_Id";
	public static final String USER_ID = "user_Id";
	public static final String USER_NAME = "user_Name";
	public static final String WAKELOCKONOFF = "Wake_Lock_On_Off";
	public static final String EMAIL_ID = "email_Id";
	public static final String FB_ID = "fb_Id";
	public static final String TW_ID = "tw_Id";
	public static final String FROM = "from";

	/**
	 * Returns commit's result, true once the values are written to storage. Passing null for a
	 * field removes that key, since putString with null acts as remove.
	 */
	public static boolean save(Context context, String pre_Name,
			String device_ID, String user_ID, String user_Name,
			String setting, String E_Id, String Fb_Id, String Tw_id, String from) {
		SharedPreferences.Editor prefEditor = context.getSharedPreferences(pre_Name,
				Context.MODE_PRIVATE).edit();
		prefEditor.putString(USER_ID, user_ID);
		prefEditor.putString(DEVICE_ID, device_ID);
		prefEditor.putString(USER_NAME, user_Name);

		prefEditor.putString(WAKELOCKONOFF, setting);
		prefEditor.putString(EMAIL_ID, E_Id);
		prefEditor.putString(FB_ID, Fb_Id);
		prefEditor.putString(TW_ID, Tw_id);
		prefEditor.putString(FROM, from);

		return prefEditor.commit();
	}

	public static HashMap<String, String> getUserDetails(Context context,
			String name) {

		SharedPreferences pref = context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
		HashMap<String, String> user = new HashMap<String, String>();

		user.put(DEVICE_ID, pref.getString(DEVICE_ID, null));
		user.put(USER_ID, pref.getString(USER_ID, null));
		user.put(USER_NAME, pref.getString(USER_NAME, null));

		// The wake-lock setting reads as the text "false" when it was never saved; every other key
		// reads as null.
		user.put(WAKELOCKONOFF, pref.getString(WAKELOCKONOFF, "false"));
		user.put(EMAIL_ID, pref.getString(EMAIL_ID, null));
		user.put(FB_ID, pref.getString(FB_ID, null));
		user.put(TW_ID, pref.getString(TW_ID, null));
		user.put(FROM, pref.getString(FROM, null));

		return user;
	}

	public static void clear(Context context, String name) {

		SharedPreferences.Editor prefEditor = context.getSharedPreferences(name,
				Context.MODE_PRIVATE).edit();

		// clear followed by commit blocks until the file is empty. After that, getUserDetails
		// gives null for every key except the "false" wake-lock default.
		prefEditor.clear();
		prefEditor.commit();

	}

}
