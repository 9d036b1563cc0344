package com.garberia.set_pin;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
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
 * and turns the lock on. SetPin_Screen and PasswordChange_Screen build on its four boxes.
 */
public class SetPassCode_Screen extends Activity {

	protected TextView tv_title;
	protected EditText et_pass1, et_pass2, et_pass3, et_pass4;
	/**
	 * The helper is built in the field initializer, with this activity as its context.
	 */
	protected MySQLiteHalper myHalper = new MySQLiteHalper(this, 1);
	/** The stored password row, or 0, null and null while there is none. */
	protected int U_ID = 0;
	protected String st_pass = null, st_skip = null;
	/** The prompt for the first entry of the new PIN. */
	protected int newPinPrompt = R.string.setpin_screen_set_pin;
	/** The first entry of the new PIN while it waits for the confirmation. */
	private String st_firstPin = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login__screen);
		// Only the first row of the password query is read.
		Cursor cursor = myHalper.getUserPassword(myHalper);
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			U_ID = cursor.getInt(cursor.getColumnIndex("U_ID"));
			st_pass = cursor.getString(cursor.getColumnIndex("U_Pass"));
			st_skip = cursor.getString(cursor.getColumnIndex("U_Skip"));
		}
		cursor.close();
		Maping();
	}

	private void Maping() {
		tv_title = (TextView) findViewById(R.id.Login_text);
		et_pass1 = (EditText) findViewById(R.id.Login_editText1);
		et_pass2 = (EditText) findViewById(R.id.Login_editText2);
		et_pass3 = (EditText) findViewById(R.id.Login_editText3);
		et_pass4 = (EditText) findViewById(R.id.Login_editText4);
		tv_title.setTypeface(OpenSans.getInstance(this).getTypeFace());
		// The title comes from newPinPrompt, so subclasses must set it before calling
		// super.onCreate.
		tv_title.setText(getString(newPinPrompt));

		// Each filled box clears the next one and moves the focus there; the 4th completes the
		// entry with the four trimmed boxes joined.
		moveOn(et_pass1, et_pass2);
		moveOn(et_pass2, et_pass3);
		moveOn(et_pass3, et_pass4);
		// Box 4's watcher also fires when clearBoxes or moveOn empties it. The join is then
		// shorter than 4, so nothing happens.
		et_pass4.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String st_len = et_pass1.getText().toString().trim()
						+ et_pass2.getText().toString().trim()
						+ et_pass3.getText().toString().trim()
						+ et_pass4.getText().toString().trim();
				// Only a full four characters complete the entry. For example "1", "2", "3", "4"
				// gives "1234".
				if (st_len.length() == 4) {
					pinEntered(st_len);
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

	private void moveOn(final EditText box, final EditText next) {
		box.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A box that fills clears the next one, so retyping an earlier box wipes the ones
				// after it. Emptying a box does not move the focus.
				if (!box.getText().toString().trim().equalsIgnoreCase("")) {
					next.setText("");
					next.setFocusable(true);
					next.requestFocus();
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

	/** A new PIN: typed once, then again to confirm; a mismatch starts it over. */
	protected void pinEntered(String pin) {
		// First pass: the entry is kept and the user is asked to type it again.
		if (st_firstPin == null) {
			st_firstPin = pin;
			clearBoxes();
			tv_title.setText(getString(R.string.setpin_screen_confirm_pin));
		} else if (st_firstPin.equals(pin)) {
			// A non-zero U_ID means a password row was read, so it is updated. Otherwise a row is
			// inserted, which keeps one password row.
			if (U_ID != 0) {
				myHalper.updateUserPassword(myHalper, U_ID, pin, "No");
			} else {
				myHalper.SaveUserPassword(myHalper, pin, "No");
			}
			// The lock goes on only after the PIN has been stored.
			Comman.lock = true;
			pinSaved();
		} else {
			// On a mismatch the first entry is dropped, so the user starts from the first prompt
			// again.
			st_firstPin = null;
			tv_title.setText(getString(newPinPrompt));
			wrongPin();
		}
	}

	/** Back to Settings, whose label then reads Change Password. */
	protected void pinSaved() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_side_in, R.anim.right_slide_out);
		finish();
	}

	protected void clearBoxes() {
		et_pass1.setText("");
		et_pass2.setText("");
		et_pass3.setText("");
		et_pass4.setText("");
		// setFocusable comes first so requestFocus can take effect on box 1.
		et_pass1.setFocusable(true);
		et_pass1.requestFocus();
	}

	/** The incorrect-password alert; its OK clears the boxes for another try. */
	protected void wrongPin() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.alert_dialog);
		Button btnOkay = (Button) dialog.findViewById(R.id.dialog_ok);
		TextView tv_message = (TextView) dialog.findViewById(R.id.dialog_description);
		TextView tv_alert_title = (TextView) dialog.findViewById(R.id.dialog_title);
		tv_alert_title.setText(getString(R.string.incorrect_password));
		tv_message.setText(getString(R.string.setpin_incorecr_pass_alert));
		btnOkay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The boxes are cleared before dismiss, so the next try starts empty with box 1
				// focused.
				clearBoxes();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
