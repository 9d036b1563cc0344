/*
 * Collects a new entry's name, unit, attribute and limit, stores them through
 * MySQLiteHalper.SaveCategory and then closes the screen. Each field has an EditText whose text is
 * copied into a TextView. Tapping a row shows only that row's EditText and leaves the other rows
 * as text, hiding any that are empty. A static flag is flipped in onPause and set by
 * onBackPressed, and onResume reads it to tell whether the screen is coming back from the
 * background. In that case, when Comman.lock is set, onResume shows a full-screen four-digit
 * passcode dialog that is checked against the stored password.
 */
package com.garberia.add_manage_addiction;

import android.app.Activity;
import android.app.Dialog;
import android.app.backup.BackupManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garberia.addictiontracker.R;
import com.garberia.comman.Comman;
import com.garberia.comman.DateCoversion;
import com.garberia.session.MySQLiteHalper;

/**
 * Serves as the single click listener for the save and cancel labels and the four row layouts;
 * onClick tells them apart by view id.
 */
public class AddAddiction_Screen extends Activity implements OnClickListener {
	private TextView tv_cancel, tv_titel, tv_save, tv_name, tv_unit,
			tv_attribut, tv_limit;
	private EditText et_name, et_unit, et_attribut, et_limit, et_pass1, et_pass2,
			et_pass3, et_pass4;
	private LinearLayout ll_name, ll_unit, ll_attribut, ll_limit;
	/**
	 * Static, so its value outlives this instance. onPause flips it, and onResume acts only when
	 * it is true, clearing it first. Trace: the screen opens with the flag false, Home flips it to
	 * true on pause, and returning finds it true, clears it and may show the passcode prompt.
	 * onBackPressed sets it to true so that the pause after finishing flips it back to false.
	 */
	public static boolean addaddictionpopupFlage=false;
	private MySQLiteHalper myHalper = new MySQLiteHalper(
			AddAddiction_Screen.this, 1);
	/**
	 * Holds the stored password rows for the current passcode dialog; the fourth digit's watcher
	 * reads it and closes it on a match.
	 */
	private Cursor cursor1 = null;
	// The passcode prompt last shown, so a resume while it still shows opens no second one.
	private Dialog passcodeDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An activity's window feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_addiction__screen);
		// Must follow setContentView, because Maping looks its views up in that layout.
		Maping();
	}

	/**
	 * Binds the views, registers this activity as their click listener and attaches the mirroring
	 * watchers. All four EditTexts start visible; the row taps in onClick later narrow this to
	 * one.
	 */
	private void Maping() {
		tv_cancel = (TextView) findViewById(R.id.AddAddiction_Cancel);
		tv_titel = (TextView) findViewById(R.id.AddAddiction_Titel);
		tv_save = (TextView) findViewById(R.id.AddAddiction_Delete);
		et_name = (EditText) findViewById(R.id.AddAddiction_Name);

		et_unit = (EditText) findViewById(R.id.AddAddiction_unit);
		et_attribut = (EditText) findViewById(R.id.AddAddiction_attribut);
		et_limit = (EditText) findViewById(R.id.AddAddiction_limit);
		ll_name = (LinearLayout) findViewById(R.id.AddAddiction_Name_Layout);
		ll_unit = (LinearLayout) findViewById(R.id.AddAddiction_unit_Layout);
		ll_attribut = (LinearLayout) findViewById(R.id.AddAddiction_attribut_Layout);
		ll_limit = (LinearLayout) findViewById(R.id.AddAddiction_limit_Layout);
		tv_name = (TextView) findViewById(R.id.AddAddiction_Name_text);
		tv_unit = (TextView) findViewById(R.id.AddAddiction_unit_text);
		tv_attribut = (TextView) findViewById(R.id.AddAddiction_attribut_text);
		tv_limit = (TextView) findViewById(R.id.AddAddiction_limit_text);
		tv_save.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		ll_name.setOnClickListener(this);
		ll_unit.setOnClickListener(this);
		ll_attribut.setOnClickListener(this);
		ll_limit.setOnClickListener(this);
		et_name.setVisibility(View.VISIBLE);
		et_unit.setVisibility(View.VISIBLE);
		et_attribut.setVisibility(View.VISIBLE);
		et_limit.setVisibility(View.VISIBLE);

		// Mirror every EditText into its TextView
		et_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The row handlers in onClick read this copied text to decide whether each
				// TextView should stay visible.
				tv_name.setText(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		et_unit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				tv_unit.setText(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		et_attribut.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				tv_attribut.setText(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		et_limit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				tv_limit.setText(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
				
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Acts only on a resume that follows a background pause. Clearing the flag first means a
		// later resume without a new pause shows nothing.
		if(addaddictionpopupFlage){
			addaddictionpopupFlage=false;
			if(Comman.lock && (passcodeDialog == null || !passcodeDialog.isShowing())){
				passcodePopup();
			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Flips the flag rather than setting it. A pause from leaving the app leaves it true,
		// while a pause after onBackPressed set it true leaves it false.
		if(addaddictionpopupFlage){
			addaddictionpopupFlage=false;
		}else{
			addaddictionpopupFlage=true;	
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.AddAddiction_Delete:
			// A field counts as blank when it is empty after trimming, so a field of only spaces
			// fails. All four fields are required before anything is saved.
			if (et_name.getText().toString().trim().equalsIgnoreCase("")
					|| et_unit.getText().toString().trim().equalsIgnoreCase("")
					|| et_attribut.getText().toString().trim()
							.equalsIgnoreCase("")
					|| et_limit.getText().toString().trim()
							.equalsIgnoreCase("")) {
				// Feature and background must be set before setContentView and show.
				// The transparent background leaves only the layout's own shape visible.
				final Dialog dialog = new Dialog(this);
				// Without the title feature the dialog would add its own title bar above the
				// layout's title text.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.alert_dialog);
				Button btnOkay = (Button) dialog.findViewById(R.id.dialog_ok);
				TextView tv_message = (TextView) dialog
						.findViewById(R.id.dialog_description);
				TextView tv_title = (TextView) dialog
						.findViewById(R.id.dialog_title);
				tv_title.setText(getString(R.string.alert_titel));
				tv_message
						.setText(getString(R.string.addmanageaddictions_screen_filed_blank_alert));
				btnOkay.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			} else {
				// Database Opertaion -> Store the data;

				myHalper.SaveCategory(myHalper, et_name.getText().toString()
						.trim(), Integer.parseInt(et_unit.getText().toString()
						.trim()), et_attribut.getText().toString().trim(),
						Integer.parseInt(et_limit.getText().toString().trim()),
						DateCoversion.getCurrentData());
				// Reached only after SaveCategory returns. Unit and limit went through
				// Integer.parseInt, so they must hold whole numbers, and the date comes from
				// DateCoversion.getCurrentData().
				Toast.makeText(
						this,
						getString(R.string.addmanageaddictions_screen_savedata_alert),
						Toast.LENGTH_SHORT).show();
				// Finishes the screen with the exit animation and marks the flag, so the pause
				// that follows is not taken as going to the background.
				onBackPressed();
				BackupManager backup = new BackupManager(this);
				// Tells the backup service that app data changed so a backup is scheduled.
				// Requesting finish above does not stop this method, so this line still runs.
				backup.dataChanged();

			}
			break;
		// Each row tap shows and focuses only that row's EditText, hides the row's own TextView
		// and shows every other TextView only if it has text. Example: with name "Tea" and unit
		// empty, tapping the unit row shows tv_name as "Tea" and hides tv_unit and tv_attribut.
		case R.id.AddAddiction_Name_Layout:
			et_name.setVisibility(View.VISIBLE);
			et_unit.setVisibility(View.GONE);
			et_attribut.setVisibility(View.GONE);
			et_limit.setVisibility(View.GONE);
			et_name.requestFocus();
			tv_name.setVisibility(View.GONE);
			if (tv_unit.getText().toString().trim().equalsIgnoreCase(""))
				tv_unit.setVisibility(View.GONE);
			else
				tv_unit.setVisibility(View.VISIBLE);
			if (tv_attribut.getText().toString().trim().equalsIgnoreCase(""))
				tv_attribut.setVisibility(View.GONE);
			else
				tv_attribut.setVisibility(View.VISIBLE);
			if (tv_limit.getText().toString().trim().equalsIgnoreCase(""))
				tv_limit.setVisibility(View.GONE);
			else
				tv_limit.setVisibility(View.VISIBLE);

			// Hides the keyboard using the tapped row's window token and then force-shows it, so
			// the keyboard comes up for the EditText that was just focused.
			InputMethodManager inputMethodManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManger.hideSoftInputFromWindow(v.getWindowToken(), 0);
			inputMethodManger.toggleSoftInput(
					InputMethodManager.SHOW_FORCED, 0);
			break;
		// Same pattern as the name row, applied to the unit field.
		case R.id.AddAddiction_unit_Layout:
			et_name.setVisibility(View.GONE);
			et_unit.setVisibility(View.VISIBLE);
			et_attribut.setVisibility(View.GONE);
			et_limit.setVisibility(View.GONE);
			et_unit.requestFocus();
			if (tv_name.getText().toString().trim().equalsIgnoreCase(""))
				tv_name.setVisibility(View.GONE);
			else
				tv_name.setVisibility(View.VISIBLE);
			if (tv_attribut.getText().toString().trim().equalsIgnoreCase(""))
				tv_attribut.setVisibility(View.GONE);
			else
				tv_attribut.setVisibility(View.VISIBLE);
			if (tv_limit.getText().toString().trim().equalsIgnoreCase(""))
				tv_limit.setVisibility(View.GONE);
			else
				tv_limit.setVisibility(View.VISIBLE);
			tv_unit.setVisibility(View.GONE);
			InputMethodManager inputMethodManger1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManger1.hideSoftInputFromWindow(v.getWindowToken(), 0);
			inputMethodManger1.toggleSoftInput(
					InputMethodManager.SHOW_FORCED, 0);
			break;
		// Same pattern, applied to the attribute field.
		case R.id.AddAddiction_attribut_Layout:
			et_name.setVisibility(View.GONE);
			et_unit.setVisibility(View.GONE);
			et_attribut.setVisibility(View.VISIBLE);
			et_limit.setVisibility(View.GONE);
			et_attribut.requestFocus();
			if (tv_name.getText().toString().trim().equalsIgnoreCase(""))
				tv_name.setVisibility(View.GONE);
			else
				tv_name.setVisibility(View.VISIBLE);
			if (tv_unit.getText().toString().trim().equalsIgnoreCase(""))
				tv_unit.setVisibility(View.GONE);
			else
				tv_unit.setVisibility(View.VISIBLE);
			if (tv_limit.getText().toString().trim().equalsIgnoreCase(""))
				tv_limit.setVisibility(View.GONE);
			else
				tv_limit.setVisibility(View.VISIBLE);
			tv_attribut.setVisibility(View.GONE);
			InputMethodManager inputMethodManger2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManger2.hideSoftInputFromWindow(v.getWindowToken(), 0);
			inputMethodManger2.toggleSoftInput(
					InputMethodManager.SHOW_FORCED, 0);
			break;
		// Same pattern, applied to the limit field.
		case R.id.AddAddiction_limit_Layout:

			et_name.setVisibility(View.GONE);
			et_unit.setVisibility(View.GONE);
			et_attribut.setVisibility(View.GONE);
			et_limit.setVisibility(View.VISIBLE);
			et_limit.requestFocus();
			if (tv_name.getText().toString().trim().equalsIgnoreCase(""))
				tv_name.setVisibility(View.GONE);
			else
				tv_name.setVisibility(View.VISIBLE);
			if (tv_unit.getText().toString().trim().equalsIgnoreCase(""))
				tv_unit.setVisibility(View.GONE);
			else
				tv_unit.setVisibility(View.VISIBLE);
			if (tv_attribut.getText().toString().trim().equalsIgnoreCase(""))
				tv_attribut.setVisibility(View.GONE);
			else
				tv_attribut.setVisibility(View.VISIBLE);
			tv_limit.setVisibility(View.GONE);
			InputMethodManager inputMethodManger3 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManger3.hideSoftInputFromWindow(v.getWindowToken(), 0);
			inputMethodManger3.toggleSoftInput(
					InputMethodManager.SHOW_FORCED, 0);
			break;
		case R.id.AddAddiction_Cancel:
			// Cancel goes through onBackPressed, so it sets the same flag and plays the same
			// animation as the back key.
			onBackPressed();
			break;

		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set after super.onBackPressed has asked the activity to finish. The pause that flips
		// this flag comes through the lifecycle afterward.
		addaddictionpopupFlage=true;
		// Gives the closing transition its own slide animation instead of the default.
		overridePendingTransition(R.anim.left_side_in, R.anim.right_slide_out);
		finish();
	}
	/**
	 * Builds a full-screen dialog from the login layout. Because it is not cancelable, back cannot
	 * close it; only a matching four-digit entry dismisses it.
	 */
	private void passcodePopup(){
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View promptsView = li.inflate(R.layout.activity_login__screen, null);
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setCancelable(false);
		// Stored before show, so onResume can see that a prompt is already showing.
		passcodeDialog = dialog;
		
		// Fetched once per dialog, so every attempt reads this same cursor.
		cursor1=myHalper.getUserPassword(myHalper);
		et_pass1 = (EditText) promptsView.findViewById(R.id.Login_editText1);
		et_pass2 = (EditText) promptsView.findViewById(R.id.Login_editText2);
		et_pass3 = (EditText) promptsView.findViewById(R.id.Login_editText3);
		et_pass4 = (EditText) promptsView.findViewById(R.id.Login_editText4);
		// Once a digit field is non-empty, its watcher clears the next field and moves focus
		// there, so digits are entered left to right. The non-empty test also keeps the
		// setText("") calls from cascading, because clearing a field fires its own watcher with
		// empty text, which does nothing.
		et_pass1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!et_pass1.getText().toString().trim()
						.equalsIgnoreCase("")) {
					et_pass2.setText("");
					et_pass2.setFocusable(true);
					et_pass2.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		et_pass2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!et_pass2.getText().toString().trim()
						.equalsIgnoreCase("")) {
					et_pass3.setText("");
					et_pass3.setFocusable(true);
					et_pass3.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		et_pass3.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!et_pass3.getText().toString().trim()
						.equalsIgnoreCase("")) {
					et_pass4.setText("");
					et_pass4.setFocusable(true);
					et_pass4.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The fourth digit completes the PIN; compare it with the stored one
		et_pass4.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!et_pass4.getText().toString().trim()
						.equalsIgnoreCase("")) {
					// Joins the four trimmed digits in order. For example, 1, 2, 3 and 4 give
					// "1234", which is compared, ignoring case, with the trimmed U_Pass of the
					// first row.
					String st_len = et_pass1.getText().toString().trim();
					st_len = st_len
							+ et_pass2.getText().toString().trim();
					st_len = st_len
							+ et_pass3.getText().toString().trim();
					st_len = st_len
							+ et_pass4.getText().toString().trim();
					
					// If no password row is stored, nothing happens and the dialog stays open.
					if (cursor1.getCount() != 0) {
						cursor1.moveToFirst();
						if (cursor1
								.getString(
										cursor1.getColumnIndex("U_Pass"))
								.trim().equalsIgnoreCase(st_len.trim())) {
							// A match closes the cursor and dismisses the passcode dialog; this is
							// the only path that closes it.
							cursor1.close();
							dialog.dismiss();
							
						} else {
							// On a wrong entry, an alert built the same way as the blank-field
							// alert is shown over the passcode dialog.
							final Dialog dialog1 = new Dialog(
									AddAddiction_Screen.this);
							dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog1.getWindow().setBackgroundDrawable(
									new ColorDrawable(Color.TRANSPARENT));
							dialog1.setContentView(R.layout.alert_dialog);
							Button btnOkay = (Button) dialog1
									.findViewById(R.id.dialog_ok);
							TextView tv_message = (TextView) dialog1
									.findViewById(R.id.dialog_description);
							TextView tv_title = (TextView) dialog1
									.findViewById(R.id.dialog_title);
							tv_title.setText(getString(R.string.incorrect_password));
							tv_message.setText(getString(R.string.setpin_incorecr_pass_alert));
							btnOkay.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Resets all four digits and returns focus to the first one.
									// Each watcher ignores empty text, so these resets cause no
									// focus jumps.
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

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The dialog's feature request must come before its setContentView, and show comes last.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(promptsView);
		dialog.show();
	}

}
