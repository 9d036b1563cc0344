/*
 * Round-trips the stored session through SessionStore's static methods under a Robolectric
 * application context. Nine string fields are saved under one session name, read back as a map
 * keyed by SessionStore's constants, and then cleared. After clearing, a removed key reads as
 * null, but the wake-lock flag reads as the text false, so callers can't treat every cleared field
 * as absent.
 */
package com.garberia.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {

	/** Save, read back and clear the session fields. */
	@Test
	public void savesReadsBackAndClears() {
		Context context = RuntimeEnvironment.getApplication();
		// save is expected to report true; the seventh and eighth values are stored but not
		// checked on read-back.
		assertTrue(SessionStore.save(context, "session", "device", "7", "Ann", "true", "a@b.c", "fb",
				"tw", "home"));

		HashMap<String, String> user = SessionStore.getUserDetails(context, "session");
		assertEquals("device", user.get(SessionStore.DEVICE_ID));
		assertEquals("7", user.get(SessionStore.USER_ID));
		assertEquals("Ann", user.get(SessionStore.USER_NAME));
		assertEquals("true", user.get(SessionStore.WAKELOCKONOFF));
		assertEquals("a@b.c", user.get(SessionStore.EMAIL_ID));
		assertEquals("home", user.get(SessionStore.FROM));

		SessionStore.clear(context, "session");
		// Reading again after clear uses the same session name, so it sees the cleared state.
		user = SessionStore.getUserDetails(context, "session");
		assertNull(user.get(SessionStore.USER_ID));
		assertEquals("false", user.get(SessionStore.WAKELOCKONOFF));
	}
}
