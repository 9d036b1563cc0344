/*
 * Covers the purchase screen. With no stored purchase row, the purchase control is visible and a
 * click ends in the "Billing Error" toast with the purchase table still empty. A stored row for
 * the product id from resources hides the control.
 */
package com.garberia.in_app_purchase;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.garberia.TestSupport;
import com.garberia.addictiontracker.R;
import com.garberia.session.MySQLiteHalper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class In_App_Purchase_ScreenTest {

	@Before
	public void setUp() {
		TestSupport.resetStatics();
	}

	/** A purchase reaches billing, which answers unpaid; nothing is stored. */
	@Test
	public void purchaseAnswersUnpaid() {
		In_App_Purchase_Screen screen = Robolectric.buildActivity(In_App_Purchase_Screen.class).setup().get();
		View purchase = screen.findViewById(R.id.InAppPurchase_purchase);
		assertEquals(View.VISIBLE, purchase.getVisibility());

		purchase.performClick();
		assertEquals("Billing Error", ShadowToast.getTextOfLatestToast());
		// Nothing is written when billing does not succeed, so the control would still show on the
		// next start.
		assertEquals(0, TestSupport.rows("inapppurchase_purchase", null));
	}

	/** The purchase control hides once a purchase row for the product exists. */
	@Test
	public void purchasedHidesThePurchaseControl() {
		MySQLiteHalper db = TestSupport.db();
		// A row for the product id with an empty second value is enough to hide the control.
		db.SaveIn_App_Purchase_Purchase(db, RuntimeEnvironment.getApplication().getString(R.string.product_purchase_id), "");
		In_App_Purchase_Screen screen = Robolectric.buildActivity(In_App_Purchase_Screen.class).setup().get();

		assertEquals(View.GONE, screen.findViewById(R.id.InAppPurchase_purchase).getVisibility());
	}
}
