/*
 * Checks that the settings rows follow the stored data. The password row's label and target depend
 * on whether a PIN is stored, the clear-history row shows only when a category exists, and the
 * purchase row hides once the product is recorded as bought. Each test seeds the database through
 * TestSupport before open(), because it expects the rows to be set when the screen is created. It
 * then clicks rows and reads the intent that Robolectric recorded.
 */
package com.garberia.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garberia.TestSupport;
import com.garberia.about_us.AboutAu_Screen;
import com.garberia.addictiontracker.R;
import com.garberia.clear_data.ClearHistory_Screen;
import com.garberia.in_app_purchase.In_App_Purchase_Screen;
import com.garberia.manage_addictions.ManageAddictions_Screen;
import com.garberia.password_change.PasswordChange_Screen;
import com.garberia.privacy_policy.PrivacyPolicy_Activity;
import com.garberia.session.MySQLiteHalper;
import com.garberia.set_pin.SetPassCode_Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Setting_ScreenTest {

	@Before
	public void setUp() {
		TestSupport.resetStatics();
	}

	private static Setting_Screen open() {
		return Robolectric.buildActivity(Setting_Screen.class).setup().get();
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so successive clicks each see only
	 * their own start; a row that starts nothing gives null, and the caller's getComponent then
	 * throws.
	 */
	private static Intent click(Setting_Screen screen, int id) {
		screen.findViewById(id).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	private static String label(Setting_Screen screen) {
		return ((TextView) screen.findViewById(R.id.Setting_ChangePassword_Name)).getText().toString();
	}

	/** With no PIN the row reads Set Password and opens SetPassCode_Screen. */
	@Test
	public void withoutPinOffersSetPassword() {
		Setting_Screen screen = open();

		// This compares against a literal rather than a string resource, so the label must read
		// exactly Set Password in the test locale.
		assertEquals("Set Password", label(screen));
		assertEquals(SetPassCode_Screen.class.getName(),
				click(screen, R.id.Setting_ChangePassword).getComponent().getClassName());
		// No categories: nothing to clear.
		assertEquals(View.GONE, screen.findViewById(R.id.Setting_Screen_ClearHistory).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.Setting_Screen_Purchase).getVisibility());
	}

	/** With a PIN, categories and the purchase, the rows change with them. */
	@Test
	public void withPinCategoriesAndPurchase() {
		MySQLiteHalper db = TestSupport.db();
		db.SaveUserPassword(db, "1234", "No");
		// Storing the id named by product_purchase_id, with an empty second value, is what marks
		// the purchase as owned.
		db.SaveIn_App_Purchase_Purchase(db, RuntimeEnvironment.getApplication().getString(R.string.product_purchase_id), "");
		TestSupport.addCategory("Coffee", 1, "cups", 4);
		Setting_Screen screen = open();

		assertEquals(screen.getString(R.string.Setting_change_pwd), label(screen));
		assertEquals(PasswordChange_Screen.class.getName(),
				click(screen, R.id.Setting_ChangePassword).getComponent().getClassName());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.Setting_Screen_ClearHistory).getVisibility());
		// Because the purchase is stored, the purchase row is hidden.
		assertEquals(View.GONE, screen.findViewById(R.id.Setting_Screen_Purchase).getVisibility());
	}

	/** Each row opens its screen; the privacy policy opens read-only. */
	@Test
	public void rowsOpenTheirScreens() {
		// One category makes the clear-history row visible so it can be clicked.
		TestSupport.addCategory("Coffee", 1, "cups", 4);
		Setting_Screen screen = open();

		assertEquals(ManageAddictions_Screen.class.getName(),
				click(screen, R.id.Setting_Screen_ManageAddiction).getComponent().getClassName());
		assertEquals(ClearHistory_Screen.class.getName(),
				click(screen, R.id.Setting_Screen_ClearHistory).getComponent().getClassName());
		assertEquals(AboutAu_Screen.class.getName(),
				click(screen, R.id.Setting_Screen_AboutApp).getComponent().getClassName());
		assertEquals(In_App_Purchase_Screen.class.getName(),
				click(screen, R.id.Setting_Screen_Purchase).getComponent().getClassName());
		Intent policy = click(screen, R.id.Setting_Screen_PrivacyPolicy);
		assertEquals(PrivacyPolicy_Activity.class.getName(), policy.getComponent().getClassName());
		// getIntExtra falls back to 0, so an intent without the ID extra fails this check.
		assertEquals(1, policy.getIntExtra("ID", 0));
	}
}
