/*
 * Shows every stored addiction in a list and opens the add screen from a header action. Each
 * resume rebuilds the list from MySQLiteHalper and shows an empty-state message when no rows
 * exist. A static flag, flipped in onPause and set before in-app navigation, decides whether the
 * resume also shows a full-screen passcode prompt while Comman.lock is on. The prompt checks a
 * four-box entry against the stored password and stays open until it matches.
 */
package com.garberia.manage_addictions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garberia.adapter.ManageAddiction_Adapter;
import com.garberia.add_manage_addiction.AddAddiction_Screen;
import com.garberia.addictiontracker.R;
import com.garberia.been.AddictionCounterBeen;
import com.garberia.comman.Comman;
import com.garberia.comman.DateCoversion;
import com.garberia.comman.OpenSans;
import com.garberia.session.MySQLiteHalper;

import java.util.ArrayList;
import java.util.List;

public class ManageAddictions_Screen extends Activity implements OnClickListener{

	private TextView tv_add, tv_titel, tv_alert;
	private ListView lv_listView;
	private MySQLiteHalper myHalper = new MySQLiteHalper(
			ManageAddictions_Screen.this, 1);
	private Cursor cursor = null;
	/**
	 * Reused across resumes; setValue clears it before refilling, so rows never duplicate.
	 */
	private List<AddictionCounterBeen> categoryList = new ArrayList<AddictionCounterBeen>();
	private ArrayAdapter<AddictionCounterBeen> adpater;
	/**
	 * Static, so it is shared by every instance; true at resume means the last pause came from
	 * outside this screen's own navigation and the passcode prompt is due.
	 */
	public static boolean manageaddictionpopupFlage = false;

	private EditText et_pass1,et_pass2,et_pass3,et_pass4;
	private Cursor cursor1 = null;
	// The passcode prompt last shown, so a resume while it still shows opens no second one.
	private Dialog passcodeDialog;

	/**
	 * Define the Methods of Activity Life Cycle
	 **/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_manage_addictions__screen);
		Maping();
	}

	/**
	 * Define the Maping Method for Finding the every one Element of Layout
	 **/
	private void Maping() {
		tv_titel = (TextView) findViewById(R.id.ManageAddiction_titel);
		tv_add = (TextView) findViewById(R.id.ManageAddiction_add);
		tv_alert = (TextView) findViewById(R.id.ManageAddiction_alert);
		lv_listView = (ListView) findViewById(R.id.ManageAddiction_listview);
		
		// Both header views take the shared OpenSans typeface from its singleton.
		tv_titel.setTypeface(OpenSans.getInstance(getApplicationContext()).getTypeFace());
		tv_add.setTypeface(OpenSans.getInstance(getApplicationContext()).getTypeFace());
		
		tv_add.setOnClickListener(this);
	}

	/**
	 * Define the setValue Method for loading all addictions into the list
	 **/
	private void setValue() {
		// Cleared first, because setValue runs on every resume and would otherwise append the same
		// rows again.
		categoryList.clear();
		cursor = myHalper.getAllCategory(myHalper);

		if (cursor.getCount() != 0) {
			cursor.moveToFirst();

			do {
				// Each row keeps its C_ID, C_Date and C_Name, with zeros and the current time
				// filling the other constructor arguments.
				categoryList.add(new AddictionCounterBeen(cursor.getInt(cursor
						.getColumnIndex("C_ID")), 0, 0, 0, cursor
						.getString(cursor.getColumnIndex("C_Date")), cursor
						.getString(cursor.getColumnIndex("C_Name")), DateCoversion.getCurrentTime(), "'"));
			} while (cursor.moveToNext());
		}
		// The cursor is closed as soon as its rows are copied into categoryList.
		cursor.close();
		// A new adapter is built on every resume; it also receives tv_alert along with the list.
		adpater = new ManageAddiction_Adapter(
				ManageAddictions_Screen.this, R.layout.manage_addiction_row, categoryList, tv_alert);
		lv_listView.setAdapter(adpater);

		// The empty-state message shows only when the query returned no rows.
		if (categoryList.size() == 0) {
			tv_alert.setVisibility(View.VISIBLE);
		} else {
			tv_alert.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Call the Set Value Method
		setValue();
		if(manageaddictionpopupFlage)
		{
			// The flag is cleared before the check, so one outside pause yields at most one
			// prompt, and none opens while an earlier prompt is still showing.
			manageaddictionpopupFlage = false;
			if(Comman.lock && (passcodeDialog == null || !passcodeDialog.isShowing()))
			{
				passcodePopup();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// In-app navigation sets the flag beforehand; any other pause arms the passcode popup
		if(manageaddictionpopupFlage)
		{
			// Example: switching apps with the flag false sets it true, so the return shows the
			// prompt; tapping add sets it true first, so this pause resets it and coming back from
			// the add screen shows none.
			manageaddictionpopupFlage = false;
		}
		else
		{
			manageaddictionpopupFlage = true;
		}
	}

	/**
	 * Click Event for All View Action who implementing setOnClickListener()
	 * Method
	 **/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ManageAddiction_add:
			// Set before starting AddAddiction_Screen, so the pause that launch causes counts as
			// in-app navigation.
			manageaddictionpopupFlage = true;
			Intent intent = new Intent(this, AddAddiction_Screen.class);
			startActivity(intent);
			overridePendingTransition(R.anim.right_slide_in,
					R.anim.left_side_out);
			break;

		default:
			break;
		}

	}
	/**
	 * Define the Back Press action. when user press the back button by hard key or soft key
	 **/
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set after super.onBackPressed(), so the pause caused by finishing only clears the flag.
		manageaddictionpopupFlage = true;
		overridePendingTransition(R.anim.left_side_in, R.anim.right_slide_out);
		finish();
	}

	private void passcodePopup()
	{
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View dialogView = inflater.inflate(R.layout.activity_login__screen, null);

		// Full-screen and not cancelable, so the back key cannot close it; only a matching entry
		// dismisses it.
		final Dialog dialog = new Dialog(this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setCancelable(false);
		passcodeDialog = dialog;

		// The stored password is queried once per prompt and read on every completed entry.
		cursor1 = myHalper.getUserPassword(myHalper);
		et_pass1 = (EditText)dialogView.findViewById(R.id.Login_editText1);
		et_pass2 = (EditText)dialogView.findViewById(R.id.Login_editText2);
		et_pass3 = (EditText)dialogView.findViewById(R.id.Login_editText3);
		et_pass4 = (EditText)dialogView.findViewById(R.id.Login_editText4);

		et_pass1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A filled field clears the next one and moves focus there, so the code is typed
				// left to right across the four boxes.
				if (!et_pass1.getText().toString().trim().equalsIgnoreCase(""))
				{
					et_pass2.setText("");
					et_pass2.setFocusable(true);
					et_pass2.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_pass2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!et_pass2.getText().toString().trim().equalsIgnoreCase(""))
				{
					et_pass3.setText("");
					et_pass3.setFocusable(true);
					et_pass3.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_pass3.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!et_pass3.getText().toString().trim().equalsIgnoreCase(""))
				{
					et_pass4.setText("");
					et_pass4.setFocusable(true);
					et_pass4.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_pass4.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!et_pass4.getText().toString().trim().equalsIgnoreCase(""))
				{
					// The four trimmed entries are joined in order; for example 5, 0, 7, 1 gives
					// "5071", which is compared case-insensitively with U_Pass from the first
					// password row.
					String st_len = et_pass1.getText().toString().trim();
					st_len = st_len+et_pass2.getText().toString().trim();
					st_len = st_len+et_pass3.getText().toString().trim();
					st_len = st_len+et_pass4.getText().toString().trim();

					// With no stored password row the entry is ignored and the prompt stays open.
					if(cursor1.getCount() != 0)
					{
						cursor1.moveToFirst();
						if(cursor1.getString(cursor1.getColumnIndex("U_Pass")).trim().equalsIgnoreCase(st_len.trim()))
						{

							cursor1.close();
							dialog.dismiss();

						}else
						{
							// This alert shadows the outer dialog, so its OK button closes only
							// the alert and the passcode prompt remains.
							final Dialog dialog = new Dialog(ManageAddictions_Screen.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							dialog.setContentView(R.layout.alert_dialog);
							Button btnOkay = (Button)dialog.findViewById(R.id.dialog_ok);
							TextView tv_message = (TextView)dialog.findViewById(R.id.dialog_description);
							TextView tv_title = (TextView)dialog.findViewById(R.id.dialog_title);
							tv_title.setText(getString(R.string.incorrect_password));
							tv_message.setText(getString(R.string.setpin_incorecr_pass_alert));
							btnOkay.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// All four fields are emptied and focus returns to the first
									// box for another try.
									et_pass1.setText("");
									et_pass2.setText("");
									et_pass3.setText("");
									et_pass4.setText("");

									et_pass1.setFocusable(true);
									et_pass1.requestFocus();

									dialog.dismiss();
								}
							});

							dialog.show();
						}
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

		// The no-title feature has to be requested before setContentView, as Dialog requires.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);
		dialog.show();
	}

}
