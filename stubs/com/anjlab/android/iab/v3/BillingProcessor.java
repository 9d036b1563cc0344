// Stand-in for the anjlab in-app billing library (a client of Google Play's billing service),
// which can't be had here: there is no billing service in this build, so every purchase
// fails with a billing-unavailable error and no product is ever owned.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BillingProcessor {

	/** Error code given to onBillingError: billing is not available. */
	public static final int BILLING_UNAVAILABLE = 3;

	public interface IBillingHandler {
		void onProductPurchased(String productId, TransactionDetails details);

		void onPurchaseHistoryRestored();

		void onBillingError(int errorCode, Throwable error);

		void onBillingInitialized();
	}

	private final IBillingHandler handler;

	/**
	 * The context and key are ignored and onBillingInitialized never comes, unlike the library.
	 */
	public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
		this.handler = handler;
	}

	/** Never buys anything: reports BILLING_UNAVAILABLE and returns false. */
	public boolean purchase(Activity activity, String productId) {
		if (handler != null) {
			handler.onBillingError(BILLING_UNAVAILABLE,
					new IllegalStateException("Google Play billing is not available here"));
		}
		return false;
	}

	/** No product is ever owned. */
	public List<String> listOwnedProducts() {
		return Collections.emptyList();
	}

	public void release() {
	}
}
