package com.garberia.password_change;

import android.os.Bundle;

import com.garberia.addictiontracker.R;
import com.garberia.set_pin.SetPassCode_Screen;

/**
 * Changes the PIN: the current PIN first, then the new PIN typed twice replaces the stored one.
 */
public class PasswordChange_Screen extends SetPassCode_Screen {

	/** True once the current PIN has been entered correctly. */
	private boolean currentChecked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, because the base class reads newPinPrompt while it maps the
		// views and sets the first title.
		newPinPrompt = R.string.passwordchange_screen_new_pin;
		super.onCreate(savedInstanceState);
		// This overwrites that first title, so the flow starts by asking for the current PIN.
		tv_title.setText(getString(R.string.passwordchange_screen_current_pin));
	}

	@Override
	protected void pinEntered(String pin) {
		if (currentChecked) {
			// Once the current PIN has passed, the base class's typed-twice flow takes over.
			super.pinEntered(pin);
		} else if (st_pass != null && st_pass.trim().equalsIgnoreCase(pin.trim())) {
			currentChecked = true;
			clearBoxes();
			tv_title.setText(getString(newPinPrompt));
		} else {
			wrongPin();
		}
	}
}
