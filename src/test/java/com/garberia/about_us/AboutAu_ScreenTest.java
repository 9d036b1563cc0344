package com.garberia.about_us;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.garberia.TestSupport;
import com.garberia.addictiontracker.R;
import com.garberia.user_guide.UserGuide_Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 18: About App leads to the user guide. */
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
		screen.findViewById(R.id.AboutUs_userguide).performClick();

		assertEquals(UserGuide_Screen.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
