/*
 * Covers the privacy-policy screen. The launcher from the manifest opens it with both choices
 * visible. On a first run, Agree fills the categories table, starts the PIN setup screen and
 * finishes. Disagree finishes without starting anything or storing categories. Opening the screen
 * with an "ID" extra hides the agree and disagree controls.
 */
package com.garberia.privacy_policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garberia.TestSupport;
import com.garberia.addictiontracker.R;
import com.garberia.set_pin.SetPin_Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicy_ActivityTest {

	@Before
	public void setUp() {
		TestSupport.resetStatics();
	}

	/** The README's start command: the manifest's launcher shows the policy. */
	@Test
	public void launcherShowsPrivacyPolicy() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// The launch intent is resolved through the package manager, so the test follows the
		// manifest rather than naming the activity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the launcher is not an Activity, before
		// buildActivity is reached.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		assertEquals(PrivacyPolicy_Activity.class, activity.getClass());
		TextView title = activity.findViewById(R.id.PrivacyPolicy_Titel);
		TextView agree = activity.findViewById(R.id.PrivacyPolicy_Agree);
		TextView disagree = activity.findViewById(R.id.PrivacyPolicy_Disagree);
		assertEquals(View.VISIBLE, agree.getVisibility());
		assertEquals(View.VISIBLE, disagree.getVisibility());
		// Prints the title and both choices to standard output; nothing is asserted on their text.
		System.out.println("Started " + launcher.getSimpleName() + ": " + title.getText() + " ["
				+ disagree.getText() + "] [" + agree.getText() + "]");
	}

	/** Agree on the first run seeds the categories from the bundled database. */
	@Test
	public void agreeSeedsCategoriesAndOpensSetPin() {
		PrivacyPolicy_Activity activity = Robolectric.buildActivity(PrivacyPolicy_Activity.class)
				.setup().get();
		activity.findViewById(R.id.PrivacyPolicy_Agree).performClick();

		// Any category count above zero passes, and only Coffee is checked by name, where it must
		// appear exactly once.
		assertTrue(TestSupport.rows("categories", null) > 0);
		assertEquals(1, TestSupport.rows("categories", "C_Name = 'Coffee'"));
		assertEquals(SetPin_Screen.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());

	}

	@Test
	public void disagreeCloses() {
		PrivacyPolicy_Activity activity = Robolectric.buildActivity(PrivacyPolicy_Activity.class)
				.setup().get();
		activity.findViewById(R.id.PrivacyPolicy_Disagree).performClick();

		assertTrue(activity.isFinishing());
		// No activity may be started on Disagree.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertEquals(0, TestSupport.rows("categories", null));
	}

	/** Opened from Settings with an ID the policy is read-only. */
	@Test
	public void fromSettingsIsReadOnly() {
		// The ID extra with value 1 selects the read-only mode, in which the whole agree/disagree
		// layout and the agree control are gone.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyPolicy_Activity.class)
				.putExtra("ID", 1);
		Activity activity = Robolectric.buildActivity(PrivacyPolicy_Activity.class, intent).setup()
				.get();

		assertEquals(View.GONE, activity.findViewById(R.id.PrivacyPolicy_AgreeDisagree_layout)
				.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.PrivacyPolicy_Agree).getVisibility());
	}
}
