package com.garberia.password_change;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garberia.addictiontracker.R;
import com.garberia.comman.OpenSans;
import com.garberia.session.MySQLiteHalper;

/**
 * Changes the PIN: the current PIN first, then the new PIN typed twice replaces the stored one.
 */
public class PasswordChange_Screen extends Activity {

	private TextView tv_title;
	private EditText[] et_pass;
	private MySQLiteHalper myHalper = new MySQLiteHalper(this, 1);
	private int U_ID = 0;
	private String st_pass = "";
	/** True once the current PIN has been entered correctly. */
	private boolean currentChecked = false;
	/** The first entry of the new PIN while it waits for the confirmation. */
	private String st_newPin = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login__screen);
		Maping();

		Cursor cursor = myHalper.getUserPassword(myHalper);
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			U_ID = cursor.getInt(cursor.getColumnIndex("U_ID"));
			st_pass = cursor.getString(cursor.getColumnIndex("U_Pass"));
		}
		cursor.close();
	}

	private void Maping() {
		tv_title = (TextView) findViewById(R.id.Login_text);
		et_pass = new EditText[] { (EditText) findViewById(R.id.Login_editText1),
				(EditText) findViewById(R.id.Login_editText2),
				(EditText) findViewById(R.id.Login_editText3),
				(EditText) findViewById(R.id.Login_editText4) };

		tv_title.setTypeface(OpenSans.getInstance(this).getTypeFace());
		tv_title.setText(getString(R.string.passwordchange_screen_current_pin));
		setWatchers();
	}

	/**
	 * A digit in a box clears the next box and moves the focus there; a digit in the 4th box
	 * completes the entry with the four trimmed boxes joined.
	 */
	private void setWatchers() {
		for (int i = 0; i < et_pass.length; i++) {
			final int index = i;
			et_pass[i].addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (et_pass[index].getText().toString().trim().equalsIgnoreCase("")) {
						return;
					}
					if (index < et_pass.length - 1) {
						et_pass[index + 1].setText("");
						et_pass[index + 1].setFocusable(true);
						et_pass[index + 1].requestFocus();
					} else {
						String st_pin = "";
						for (EditText box : et_pass) {
							st_pin += box.getText().toString().trim();
						}
						if (st_pin.length() == 4) {
							pinEntered(st_pin);
						}
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}
	}

	private void pinEntered(String pin) {
		if (!currentChecked) {
			if (st_pass.trim().equalsIgnoreCase(pin.trim())) {
				currentChecked = true;
				clearBoxes();
				tv_title.setText(getString(R.string.passwordchange_screen_new_pin));
			} else {
				wrongPin();
			}
		} else if (st_newPin == null) {
			st_newPin = pin;
			clearBoxes();
			tv_title.setText(getString(R.string.setpin_screen_confirm_pin));
		} else if (st_newPin.equals(pin)) {
			myHalper.updateUserPassword(myHalper, U_ID, pin, "No");
			finish();
			overridePendingTransition(R.anim.left_side_in, R.anim.right_slide_out);
		} else {
			wrongPin();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_side_in, R.anim.right_slide_out);
		finish();
	}

	private void clearBoxes() {
		for (EditText box : et_pass) {
			box.setText("");
		}
		et_pass[0].requestFocus();
	}

	/** Clears the boxes, restarts the current step and shows the incorrect-password alert. */
	private void wrongPin() {
		clearBoxes();
		if (currentChecked) {
			st_newPin = null;
			tv_title.setText(getString(R.string.passwordchange_screen_new_pin));
		}
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.alert_dialog);
		Button btnOkay = (Button) dialog.findViewById(R.id.dialog_ok);
		TextView tv_message = (TextView) dialog.findViewById(R.id.dialog_description);
		TextView tv_alert_title = (TextView) dialog.findViewById(R.id.dialog_title);
		tv_alert_title.setText(getString(R.string.incorrect_password));
		tv_message.setText(getString(R.string.setpin_incorecr_pass_alert));
		btnOkay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
