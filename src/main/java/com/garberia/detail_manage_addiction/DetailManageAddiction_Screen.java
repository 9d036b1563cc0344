/*
 * Shows one saved category read-only, looked up by the "ID" extra of the launching intent, in the
 * add screen's layout with its bottom buttons relabeled Edit and Delete. Each onResume reloads the
 * fields from the database, so changes made in the edit screen appear on return. A static flag,
 * set by onClick and onBackPressed and toggled in onPause, decides whether a resume shows a
 * full-screen four-box passcode prompt while Comman.lock is set. Delete asks for confirmation,
 * removes the category and its counter rows, notifies backup and leaves the screen.
 */
package com.garberia.detail_manage_addiction;

import android.app.Activity;
import android.app.Dialog;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garberia.addictiontracker.R;
import com.garberia.comman.Comman;
import com.garberia.edit_manage_addiction.EditManageAddiction_Screen;
import com.garberia.session.MySQLiteHalper;

public class DetailManageAddiction_Screen extends Activity implements
		OnClickListener {
	private TextView tv_cancel, tv_back, tv_titel, tv_save, tv_delete;
	private TextView tv_name, tv_unit, tv_attribut, tv_limit;
	private EditText et_name, et_unit, et_attribut, et_limit;
	private EditText et_pass1, et_pass2, et_pass3, et_pass4;
	private LinearLayout ll_name, ll_unit, ll_attribut, ll_limit,
			ll_saveCancel;
	/**
	 * Helper used here for the category read, the three deletes and the stored password lookup.
	 */
	private MySQLiteHalper myHalper = new MySQLiteHalper(this, 1);
	/**
	 * Static, so its value is shared by every instance of this screen and outlives the activity.
	 */
	public static boolean detailaddictionpopupFlage = false;
	/**
	 * Category key; stays 0 when the intent carries no "ID" extra.
	 */
	private int ID = 0;
	private Cursor cursor = null;
	/**
	 * Password cursor opened per prompt; the fourth box's watcher reads it, so it must stay open
	 * while the prompt shows.
	 */
	private Cursor cursor1 = null;
	// The passcode prompt last shown, so a resume while it still shows opens no second one.
	private Dialog passcodeDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_addiction__screen);
		ID = getIntent().getIntExtra("ID", 0);
		// Only wires views here; values are filled in onResume so they refresh on each return.
		Maping();
	}

	/**
	 * Repurposes the add-screen layout as a read-only detail view: relabels buttons, restyles and
	 * disables the inputs.
	 */
	private void Maping() {
		tv_cancel = (TextView) findViewById(R.id.AddAddiction_Cancel);
		tv_titel = (TextView) findViewById(R.id.AddAddiction_Titel);
		tv_save = (TextView) findViewById(R.id.AddAddiction_Save);
		tv_delete = (TextView) findViewById(R.id.AddAddiction_Delete);
		tv_back = (TextView) findViewById(R.id.AddAddiction_back);
		et_name = (EditText) findViewById(R.id.AddAddiction_Name);
		et_unit = (EditText) findViewById(R.id.AddAddiction_unit);
		et_attribut = (EditText) findViewById(R.id.AddAddiction_attribut);
		et_limit = (EditText) findViewById(R.id.AddAddiction_limit);
		ll_name = (LinearLayout) findViewById(R.id.AddAddiction_Name_Layout);
		ll_unit = (LinearLayout) findViewById(R.id.AddAddiction_unit_Layout);
		ll_attribut = (LinearLayout) findViewById(R.id.AddAddiction_attribut_Layout);
		ll_saveCancel = (LinearLayout) findViewById(R.id.AddAddiction_SaveCancel);
		tv_name = (TextView) findViewById(R.id.AddAddiction_Name_text);
		tv_unit = (TextView) findViewById(R.id.AddAddiction_unit_text);
		tv_attribut = (TextView) findViewById(R.id.AddAddiction_attribut_text);
		tv_limit = (TextView) findViewById(R.id.AddAddiction_limit_text);

		tv_save.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		tv_delete.setOnClickListener(this);

		// The Save view now reads Delete and the Cancel view reads Edit, but their ids are
		// unchanged, so onClick's AddAddiction_Cancel case opens the editor and AddAddiction_Save
		// deletes.
		tv_titel.setText("Detail");
		tv_delete.setVisibility(View.GONE);
		tv_back.setVisibility(View.GONE);
		tv_save.setText("Delete");
		tv_cancel.setText("Edit");
		ll_saveCancel.setVisibility(View.VISIBLE);

		et_name.setBackgroundResource(R.drawable.detail_editbox_bg);
		et_unit.setBackgroundResource(R.drawable.detail_editbox_bg);
		et_attribut.setBackgroundResource(R.drawable.detail_editbox_bg);
		et_limit.setBackgroundResource(R.drawable.detail_editbox_bg);

		et_name.setTextColor(getResources().getColor(R.color.right_text_color));
		et_unit.setTextColor(getResources().getColor(R.color.right_text_color));
		et_attribut.setTextColor(getResources()
				.getColor(R.color.right_text_color));
		et_limit.setTextColor(getResources().getColor(R.color.right_text_color));

		// Disabled so nothing can be typed here; changes go through the edit screen.
		et_name.setEnabled(false);
		et_unit.setEnabled(false);
		et_attribut.setEnabled(false);
		et_limit.setEnabled(false);

		et_name.setGravity(Gravity.RIGHT);
		et_unit.setGravity(Gravity.RIGHT);
		et_attribut.setGravity(Gravity.RIGHT);
		et_limit.setGravity(Gravity.RIGHT);
	}

	/**
	 * Loads the category for ID; each row overwrites the same views, so with several rows the last
	 * wins, and with none the views keep their earlier text.
	 */
	private void setValue() {
		cursor = myHalper.getCategory(myHalper, ID);
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				et_name.setText(cursor.getString(cursor
						.getColumnIndex("C_Name")));
				et_name.setSelection(et_name.getText().toString().trim()
						.length());
				// Unit and limit are read as ints and turned to text by concatenation, e.g. 5
				// becomes "5".
				et_unit.setText("" + cursor.getInt(cursor.getColumnIndex("C_Unit")));
				et_unit.setSelection(et_unit.getText().toString().trim()
						.length());
				et_attribut.setText(cursor.getString(cursor
						.getColumnIndex("C_Attribute")));
				et_attribut.setSelection(et_attribut.getText().toString()
						.trim().length());
				et_limit.setText(""
						+ cursor.getInt(cursor.getColumnIndex("C_Limit")));
				et_limit.setSelection(et_limit.getText().toString().trim()
						.length());

				// The plain labels get the same values but are hidden below; only the disabled
				// edit boxes are shown.
				tv_name.setText(cursor.getString(cursor
						.getColumnIndex("C_Name")));
				tv_unit.setText(""
						+ cursor.getInt(cursor.getColumnIndex("C_Unit")));
				tv_attribut.setText(cursor.getString(cursor
						.getColumnIndex("C_Attribute")));
				tv_limit.setText(""
						+ cursor.getInt(cursor.getColumnIndex("C_Limit")));

				tv_name.setVisibility(View.GONE);
				tv_unit.setVisibility(View.GONE);
				tv_attribut.setVisibility(View.GONE);
				tv_limit.setVisibility(View.GONE);

				et_name.setVisibility(View.VISIBLE);
				et_unit.setVisibility(View.VISIBLE);
				et_attribut.setVisibility(View.VISIBLE);
				et_limit.setVisibility(View.VISIBLE);
			} while (cursor.moveToNext());
		}
		// Closed each call because onResume opens a fresh cursor every time.
		cursor.close();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so edits saved in the edit screen show when coming back.
		setValue();
		// The flag is consumed here; the prompt opens only when the lock is on and no earlier
		// prompt is still showing.
		if (detailaddictionpopupFlage) {
			detailaddictionpopupFlage = false;
			if (Comman.lock && (passcodeDialog == null || !passcodeDialog.isShowing())) {
				passcodePopup();
			}
		}

	}

	// Toggled so the passcode is only asked for when returning from outside the app
	@Override
	protected void onPause() {
		super.onPause();
		// Example: tapping Edit sets the flag true, this pause flips it to false, and the return
		// shows no prompt; leaving via Home finds it false, flips it to true, and the next resume
		// prompts.
		if (detailaddictionpopupFlage) {
			detailaddictionpopupFlage = false;
		} else {
			detailaddictionpopupFlage = true;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.AddAddiction_Cancel:
			// Set before leaving so this screen's own onPause flips it back to false and no prompt
			// follows the return.
			detailaddictionpopupFlage = true;
			Intent intent = new Intent(DetailManageAddiction_Screen.this,
					EditManageAddiction_Screen.class);
			intent.putExtra("ID", ID);
			startActivity(intent);
			overridePendingTransition(R.anim.right_slide_in, R.anim.left_side_out);
			break;
		case R.id.AddAddiction_Save:
			// Confirmation dialog; nothing is deleted unless its OK button is pressed.
			final Dialog dialog = new Dialog(DetailManageAddiction_Screen.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(R.layout.alert_dialog_two_buttons);
			Button btnOkay = (Button) dialog.findViewById(R.id.double_dialog_ok);
			Button btnCancel = (Button) dialog
					.findViewById(R.id.double_dialog_cancel);
			TextView tv_message = (TextView) dialog
					.findViewById(R.id.double_dialog_description);
			TextView tv_title = (TextView) dialog
					.findViewById(R.id.double_dialog_title);
			tv_title.setText(getString(R.string.alert_titel));
			tv_message
					.setText(getString(R.string.editmanageaddictions_screen_delete_alert));
			btnOkay.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes the category row first, then the counter and per-counter rows tied
					// to the same ID.
					myHalper.deleteCategory(myHalper, ID);
					myHalper.deleteCounterForCategory(myHalper, ID);
					myHalper.deletePerCounterForCategory(myHalper, ID);
					Toast.makeText(
							DetailManageAddiction_Screen.this,
							getString(R.string.editmanageaddictions_screen_delete_toast),
							Toast.LENGTH_SHORT).show();
					// Finishes this screen; the rest of this listener still runs afterwards, so
					// backup is notified and the dialog dismissed.
					onBackPressed();
					BackupManager backup = new BackupManager(
							DetailManageAddiction_Screen.this);
					// Marks the app's data as changed so the backup service schedules a new
					// backup.
					backup.dataChanged();
					dialog.dismiss();
				}
			});
			btnCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set after super.onBackPressed; this activity's onPause runs later and flips it to false.
		detailaddictionpopupFlage = true;
		overridePendingTransition(R.anim.left_side_in, R.anim.right_slide_out);
		finish();
	}

	// ...............Security...............
	private void passcodePopup() {
		// Builds a full-screen passcode dialog in the login layout; each box, once non-empty,
		// clears the next box and moves focus to it, and the fourth box checks the code.
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View v = li.inflate(R.layout.activity_login__screen, null);

		final Dialog dialog = new Dialog(DetailManageAddiction_Screen.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		// Not cancelable, so Back cannot dismiss it without a matching code.
		dialog.setCancelable(false);
		// Kept so onResume can tell whether this prompt is still showing.
		passcodeDialog = dialog;
		cursor1 = myHalper.getUserPassword(myHalper);
		et_pass1 = (EditText) v.findViewById(R.id.Login_editText1);
		et_pass2 = (EditText) v.findViewById(R.id.Login_editText2);
		et_pass3 = (EditText) v.findViewById(R.id.Login_editText3);
		et_pass4 = (EditText) v.findViewById(R.id.Login_editText4);

		et_pass1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Clearing the next box before focusing it makes a retry overwrite the old entry;
				// empty text, as set by a clear, does nothing.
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

		et_pass4.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Joins the four trimmed boxes, e.g. "1","2","3","4" into "1234", and compares it
				// to stored U_Pass, trimmed, ignoring case.
				if (!et_pass4.getText().toString().trim()
						.equalsIgnoreCase("")) {
					String st_len = et_pass1.getText().toString().trim();
					st_len += et_pass2.getText().toString().trim();
					st_len += et_pass3.getText().toString().trim();
					st_len += et_pass4.getText().toString().trim();
					// With no stored password row nothing happens and the prompt stays open.
					if (cursor1.getCount() != 0) {
						cursor1.moveToFirst();
						if (cursor1
								.getString(cursor1.getColumnIndex("U_Pass"))
								.trim().equalsIgnoreCase(st_len.trim())) {
							// On a match the password cursor is closed and the prompt dismissed.
							cursor1.close();
							dialog.dismiss();
						} else {
							// On a mismatch an alert is shown; its OK button clears all four boxes
							// and returns focus to the first for a new try.
							final Dialog dialog1 = new Dialog(
									DetailManageAddiction_Screen.this);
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
							tv_message
									.setText(getString(R.string.setpin_incorecr_pass_alert));
							btnOkay.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Clearing a box fires its watcher with empty text, which
									// returns without acting.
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

		// The title feature must be requested before setContentView, as Android requires.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(v);
		dialog.show();

	}
	// ...............End of Security...............
}
