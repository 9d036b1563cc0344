package com.garberia.set_pin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garberia.addictiontracker.R;
import com.garberia.comman.OpenSans;
import com.garberia.home.Home_Screen;

/**
 * The step after the privacy policy on every start. With no password row the user sets a PIN
 * (typed twice) or skips; with a PIN set it must be entered; after a skip nothing is asked. Every
 * way ends on Home_Screen.
 */
public class SetPin_Screen extends SetPassCode_Screen implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null st_skip means no password row was read, so the user may set a PIN or skip.
		if (st_skip == null) {
			TextView tv_skip = (TextView) findViewById(R.id.Login_skip);
			tv_skip.setTypeface(OpenSans.getInstance(this).getTypeFace());
			tv_skip.setVisibility(View.VISIBLE);
			tv_skip.setOnClickListener(this);
		} else if (st_skip.trim().equalsIgnoreCase("Yes")) {
			// After an earlier skip, Home_Screen opens straight from onCreate and this screen
			// finishes.
			pinSaved();
		} else {
			tv_title.setText(getString(R.string.setpin_screen_enter_pin));
		}
	}

	@Override
	protected void pinEntered(String pin) {
		if (st_skip == null) {
			super.pinEntered(pin);
		} else if (st_pass.trim().equalsIgnoreCase(pin.trim())) {
			pinSaved();
		} else {
			wrongPin();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.Login_skip) {
			// Skipping stores an empty PIN with U_Skip "Yes", so later starts pass through without
			// asking.
			myHalper.SaveUserPassword(myHalper, "", "Yes");
			pinSaved();
		}
	}

	/** Opens Home_Screen. */
	@Override
	protected void pinSaved() {
		startActivity(new Intent(this, Home_Screen.class));
		overridePendingTransition(R.anim.right_slide_in, R.anim.left_side_out);
		// finish keeps this screen out of the back stack, so Back on Home_Screen does not return
		// here.
		finish();
	}
}
