/*
 * Shows a user guide screen with two text views in a shared font and, when the app lock is on,
 * covers it with a full-screen passcode prompt on coming back to the screen. A static flag,
 * toggled in onPause and checked in onResume, decides whether a resume counts as a return; back
 * press sets it just before leaving. The prompt reads the stored password once when shown, moves
 * focus along four entry boxes as each gets input, and compares the joined entry with the first
 * row's password when the fourth box is filled.
 */
package com.garberia.user_guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garberia.addictiontracker.R;
import com.garberia.comman.Comman;
import com.garberia.comman.OpenSans;
import com.garberia.session.MySQLiteHalper;

public class UserGuide_Screen extends Activity {

	private TextView tv_title, tv_addiction_list;
	/**
	 * Holds the password query of the latest prompt; it is closed only after a correct entry.
	 */
	private Cursor cursor1 = null;
	// The passcode prompt last shown, so a resume while it still shows opens no second one.
	private Dialog passcodeDialog;
	// create object of MySQLiteHalper to get results from database
	private MySQLiteHalper myHalper = new MySQLiteHalper(this, 1);
	/**
	 * Static, so every instance of this screen shares it; true means the next onResume should
	 * consider asking for the passcode.
	 */
	public static boolean userguidepopupFlage = false;
	private TextView tv_popup_title;
	/**
	 * Reassigned each time a prompt is built, so they always refer to the boxes of the latest
	 * prompt.
	 */
	private EditText et_pass1, et_pass2, et_pass3, et_pass4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_guide__screen);

		tv_title = (TextView) findViewById(R.id.User_guide_title);
		tv_addiction_list = (TextView) findViewById(R.id.userguide_addictionlistscreen);

		// set fonts to the textviews
		tv_title.setTypeface(OpenSans.getInstance(getApplicationContext()).getTypeFace());
		tv_addiction_list.setTypeface(OpenSans.getInstance(getApplicationContext()).getTypeFace());
	}

	@Override
	public void onBackPressed() {
		// closing the current activity
		super.onBackPressed();
		// The activity is already finishing here; the onPause that follows flips this back to
		// false, because onPause toggles rather than sets it.
		userguidepopupFlage = true;
		UserGuide_Screen.this.overridePendingTransition(R.anim.left_side_in, R.anim.right_slide_out);
		UserGuide_Screen.this.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Trace: on first launch the flag is false, so no prompt; leaving runs onPause, which
		// turns it true, so coming back clears it and shows the prompt when locked.
		if (userguidepopupFlage) {
			userguidepopupFlage = false;
			// check condition for lock
			if (Comman.lock == true && (passcodeDialog == null || !passcodeDialog.isShowing())) {
				passcodePopup();

			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Toggling means a pause after a resume that cleared the flag arms it, while a pause after
		// back press, which armed it, disarms it.
		if (userguidepopupFlage) {
			userguidepopupFlage = false;
		} else {
			userguidepopupFlage = true;
		}

	}

	/*
	 * method for displaying the dialog for entering the passcode
	 */
	private void passcodePopup() {
		// Inflate the login layout into a view
		final View view1 = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.activity_login__screen, null);

		final Dialog dialog = new Dialog(UserGuide_Screen.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		// Not cancelable, so back cannot close it; only a matching passcode dismisses it.
		dialog.setCancelable(false);
		passcodeDialog = dialog;

		// Queried once per prompt; every later comparison reads this same cursor.
		cursor1 = myHalper.getUserPassword(myHalper);

		tv_popup_title = (TextView) view1.findViewById(R.id.Login_text);
		et_pass1 = (EditText) view1.findViewById(R.id.Login_editText1);
		et_pass2 = (EditText) view1.findViewById(R.id.Login_editText2);
		et_pass3 = (EditText) view1.findViewById(R.id.Login_editText3);
		et_pass4 = (EditText) view1.findViewById(R.id.Login_editText4);

		// set fonts to the text
		tv_popup_title.setTypeface(OpenSans.getInstance(getApplicationContext()).getTypeFace());
		et_pass1.setTypeface(OpenSans.getInstance(getApplicationContext()).getTypeFace());
		et_pass2.setTypeface(OpenSans.getInstance(getApplicationContext()).getTypeFace());
		et_pass3.setTypeface(OpenSans.getInstance(getApplicationContext()).getTypeFace());
		et_pass4.setTypeface(OpenSans.getInstance(getApplicationContext()).getTypeFace());

		et_pass1.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Non-blank input clears the next box and moves focus there; clearing fires the
				// next box's watcher with empty text, which does nothing, so the chain does not
				// cascade.
				if (!et_pass1.getText().toString().trim().equalsIgnoreCase("")) {
					et_pass2.setText("");
					et_pass2.setFocusable(true);
					et_pass2.requestFocus();
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});

		et_pass2.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (!et_pass2.getText().toString().trim().equalsIgnoreCase("")) {
					et_pass3.setText("");
					et_pass3.setFocusable(true);
					et_pass3.requestFocus();
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});

		et_pass3.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (!et_pass3.getText().toString().trim().equalsIgnoreCase("")) {
					et_pass4.setText("");
					et_pass4.setFocusable(true);
					et_pass4.requestFocus();
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});

		et_pass4.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (!et_pass4.getText().toString().trim().equalsIgnoreCase("")) {
					// Entries are trimmed and joined in box order, e.g. 1, 2, 3, 4 gives "1234";
					// the comparison below also ignores case and surrounding spaces.
					String st_len = et_pass1.getText().toString().trim();
					st_len = st_len + et_pass2.getText().toString().trim();
					st_len = st_len + et_pass3.getText().toString().trim();
					st_len = st_len + et_pass4.getText().toString().trim();

					// With no stored password row, nothing happens and the prompt stays open.
					if (cursor1.getCount() != 0) {
						cursor1.moveToFirst();
						if (cursor1.getString(cursor1.getColumnIndex("U_Pass")).trim()
								.equalsIgnoreCase(st_len.trim())) {
							// Closing here means a new prompt must query again, which
							// passcodePopup does.
							cursor1.close();
							dialog.dismiss();

						} else {
							// show alert for incorrect password
							final Dialog dialog1 = new Dialog(UserGuide_Screen.this);
							dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							dialog1.setContentView(R.layout.alert_dialog);

							Button btnOkay = (Button) dialog1.findViewById(R.id.dialog_ok);
							TextView tv_message = (TextView) dialog1.findViewById(R.id.dialog_description);
							TextView tv_title = (TextView) dialog1.findViewById(R.id.dialog_title);
							tv_title.setText(UserGuide_Screen.this.getString(R.string.incorrect_password));
							tv_message.setText(UserGuide_Screen.this.getString(R.string.setpin_incorecr_pass_alert));

							btnOkay.setOnClickListener(new View.OnClickListener() {

								public void onClick(View view) {
									// Clearing fires each watcher with empty text, so no focus
									// jumps happen; focus then returns to the first box for a
									// fresh attempt.
									et_pass1.setText("");
									et_pass2.setText("");
									et_pass3.setText("");
									et_pass4.setText("");
									et_pass1.setFocusable(true);
									et_pass1.requestFocus();
									dialog1.dismiss();
								}
							});

							dialog1.show();
						}
					}

				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});

		// The no-title feature has to be requested before setContentView, or Android refuses it.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view1);
		dialog.show();

	}
}
