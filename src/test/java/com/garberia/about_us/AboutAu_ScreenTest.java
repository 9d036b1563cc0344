/*
 * Robolectric tests of the About screen's link to the user guide, and of the user guide's PIN
 * prompt across pause and resume. setUp resets the static fields the screens keep between tests in
 * one JVM, including UserGuide_Screen's own popup flag.
 */
package com.garberia.about_us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.garberia.TestSupport;
import com.garberia.addictiontracker.R;
import com.garberia.comman.Comman;
import com.garberia.user_guide.UserGuide_Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** About App leads to the user guide. */
@RunWith(RobolectricTestRunner.class)
public class AboutAu_ScreenTest {

	@Before
	public void setUp() {
		TestSupport.resetStatics();
		UserGuide_Screen.userguidepopupFlage = false;
	}

	@Test
	public void userGuideEntryOpensUserGuide() {
		AboutAu_Screen screen = Robolectric.buildActivity(AboutAu_Screen.class).setup().get();
		// performClick runs the screen's onClick, and Robolectric records the started intent for
		// getNextStartedActivity.
		screen.findViewById(R.id.AboutUs_userguide).performClick();

		assertEquals(UserGuide_Screen.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	/** On the user guide, leaving while the PIN prompt shows keeps that one prompt, and the PIN closes it. */
	@Test
	public void userGuideKeepsOnePinPrompt() {
		// The PIN "1234" is stored with U_Skip "No" and the lock is turned on, so resuming the
		// guide shows the PIN prompt.
		TestSupport.db().SaveUserPassword(TestSupport.db(), "1234", "No");
		Comman.lock = true;
		ActivityController<UserGuide_Screen> guide = Robolectric.buildActivity(UserGuide_Screen.class).setup();
		guide.pause().resume();
		Dialog lock = TestSupport.latestDialog();
		// A second pause and resume must not open a new prompt: the latest dialog has to be the
		// same object as before.
		guide.pause().resume();
		assertSame(lock, TestSupport.latestDialog());

		int[] ids = { R.id.Login_editText1, R.id.Login_editText2, R.id.Login_editText3, R.id.Login_editText4 };
		// The boxes receive "1", "2", "3" and "4" in order, which forms the stored PIN "1234", so
		// the prompt has to close.
		for (int i = 0; i < 4; i++) {
			((EditText) lock.findViewById(ids[i])).setText(String.valueOf(i + 1));
		}
		assertFalse(lock.isShowing());
	}
}
