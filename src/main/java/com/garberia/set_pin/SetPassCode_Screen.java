package com.garberia.set_pin;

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
import com.garberia.comman.Comman;
import com.garberia.comman.OpenSans;
import com.garberia.session.MySQLiteHalper;

/**
 * Opened from Settings while no PIN is in use: a new PIN typed twice is saved with U_Skip "No"
 * and turns the lock on.
 */
public class SetPassCode_Screen extends Activity {

	private TextView tv_title;
	private EditText[] et_pass;
	private MySQLiteHalper myHalper = new MySQLiteHalper(this, 1);
	/** The first entry of the new PIN while it waits for the confirmation. */
	private String st_firstPin = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login__screen);
		Maping();
	}

	private void Maping() {
		tv_title = (TextView) findViewById(R.id.Login_text);
		et_pass = new EditText[] { (EditText) findViewById(R.id.Login_editText1),
				(EditText) findViewById(R.id.Login_editText2),
				(EditText) findViewById(R.id.Login_editText3),
				(EditText) findViewById(R.id.Login_editText4) };

		tv_title.setTypeface(OpenSans.getInstance(this).getTypeFace());
		tv_title.setText(getString(R.string.setpin_screen_set_pin));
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
		if (st_firstPin == null) {
			st_firstPin = pin;
			clearBoxes();
			tv_title.setText(getString(R.string.setpin_screen_confirm_pin));
		} else if (st_firstPin.equals(pin)) {
			Cursor cursor = myHalper.getUserPassword(myHalper);
			if (cursor.getCount() != 0) {
				cursor.moveToFirst();
				int id = cursor.getInt(cursor.getColumnIndex("U_ID"));
				cursor.close();
				myHalper.updateUserPassword(myHalper, id, pin, "No");
			} else {
				cursor.close();
				myHalper.SaveUserPassword(myHalper, pin, "No");
			}
			Comman.lock = true;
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

	/** Clears the boxes, starts the new PIN over and shows the incorrect-password alert. */
	private void wrongPin() {
		clearBoxes();
		st_firstPin = null;
		tv_title.setText(getString(R.string.setpin_screen_set_pin));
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
