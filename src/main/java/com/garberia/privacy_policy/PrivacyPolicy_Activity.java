/*
 * Shows a privacy policy screen that either asks the user to agree or, when started with a nonzero
 * "ID" extra, only displays the text. Disagree just closes the screen. Agree checks for a stored
 * user password; when none exists and the category table is empty, it copies every category from a
 * bundled asset database, then opens the pin setup screen in either case. A static flag, set in
 * onPause and onBackPressed and consumed in onResume, decides whether to show a full-screen
 * four-digit passcode prompt while the shared lock setting is on.
 */
package com.garberia.privacy_policy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garberia.addictiontracker.R;
import com.garberia.comman.Comman;
import com.garberia.comman.DateCoversion;
import com.garberia.comman.OpenSans;
import com.garberia.session.MySQLiteHalper;
import com.garberia.set_pin.SetPin_Screen;
import com.garberia.squilitedatabasedemo.SQLiteAssetHelper;

public class PrivacyPolicy_Activity extends Activity implements View.OnClickListener{
	private TextView tv_titel,tv_discription,tv_agree,tv_disagree;
	private Intent intent;
	/**
	 * Copied from the "ID" extra: 0 means agreement mode, and any other value hides the agree and
	 * disagree controls.
	 */
	int value=0;
	private LinearLayout ll_agreeDisagree;
	/**
	 * Static, so it is shared by every instance of this screen; onResume reads it and resets it to
	 * false.
	 */
	public static boolean privacypolicypopupFlage=false;
	private SQLiteDatabase sqlitedatabase;
	private SQLiteAssetHelper sqliteHelper;
	/**
	 * cursor serves the agree flow; cursor1 holds the password row for the passcode prompt and is
	 * read on every fourth-digit entry.
	 */
	private Cursor cursor=null,cursor1=null;
	// The passcode prompt last shown, so a resume while it still shows opens no second one.
	private Dialog passcodeDialog;
	private MySQLiteHalper myHalper;
	private EditText et_pass1,et_pass2,et_pass3,et_pass4;
	{
		// Runs before onCreate, so the helper exists before any click or resume uses it.
		myHalper=new MySQLiteHalper(PrivacyPolicy_Activity.this, 1);
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_privacy_policy_);
		intent=getIntent();
		// Falls back to 0 when the extra is absent, which selects agreement mode.
		value=intent.getIntExtra("ID", 0);
		maping();
	}

	private void maping() {
		tv_titel=(TextView) findViewById(R.id.PrivacyPolicy_Titel);
		tv_discription=(TextView) findViewById(R.id.PrivacyPolicy_Description);
		tv_disagree=(TextView) findViewById(R.id.PrivacyPolicy_Disagree);
		tv_agree=(TextView) findViewById(R.id.PrivacyPolicy_Agree);
		ll_agreeDisagree=(LinearLayout) findViewById(R.id.PrivacyPolicy_AgreeDisagree_layout);
		tv_titel.setTypeface(OpenSans.getInstance(this).getTypeFace());
		tv_discription.setTypeface(OpenSans.getInstance(this).getTypeFace());
		tv_disagree.setTypeface(OpenSans.getInstance(this).getTypeFace());
		tv_agree.setTypeface(OpenSans.getInstance(this).getTypeFace());
		
		tv_agree.setOnClickListener(this);
		tv_disagree.setOnClickListener(this);
		
		// A read-only view keeps only the title and text.
		if(value!=0){
			tv_agree.setVisibility(View.GONE);
			tv_disagree.setVisibility(View.GONE);
			ll_agreeDisagree.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.PrivacyPolicy_Disagree:
			finish();
			break;
		case R.id.PrivacyPolicy_Agree:
			// An empty result means no PIN has been set yet, which is the only case where
			// categories may be seeded.
			cursor = myHalper.getUserPassword(myHalper);
			if(cursor.getCount() == 0){
			cursor.close();
			// The password cursor is closed first because this variable is reused; the close after
			// the if then closes whichever cursor it holds.
			cursor=myHalper.getAllCategory(myHalper);
			// First run: seed the categories from the bundled asset database
			if(cursor.getCount()==0){
			sqliteHelper  = new SQLiteAssetHelper(this, "AddictionCounterSave.db", null, 1);
			sqliteHelper.createOrOpenDatabase(true);
			sqlitedatabase = sqliteHelper.getReadableDatabase();
			// This local variable shadows the field, so seeding leaves the prompt's password
			// cursor untouched.
			Cursor cursor1=sqlitedatabase.rawQuery("select * from categories", null);		
			if(cursor1.getCount()!=0){
				cursor1.moveToFirst();
				do {
					// Each asset row is copied by column name, stamped with the current date from
					// DateCoversion.
					myHalper.SaveCategory(myHalper,cursor1.getString(cursor1.getColumnIndex("C_Name")),cursor1.getInt(cursor1.getColumnIndex("C_Unit")),cursor1.getString(cursor1.getColumnIndex("C_Attribute")),cursor1.getInt(cursor1.getColumnIndex("C_Limit")),DateCoversion.getCurrentData());
				} while (cursor1.moveToNext());
			}
			cursor1.close();
			sqlitedatabase.close();
			}
			}
			cursor.close();
			// Reached whether or not a password existed, so agreeing always leads to the pin setup
			// screen.
			Intent intent=new Intent(PrivacyPolicy_Activity.this, SetPin_Screen.class);
			startActivity(intent);
			overridePendingTransition(R.anim.right_slide_in, R.anim.left_side_out);
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before the check, so one pause and resume cycle shows at most one
		// prompt.
		if(privacypolicypopupFlage){
			privacypolicypopupFlage=false;
			if(Comman.lock && (passcodeDialog == null || !passcodeDialog.isShowing()))
				passcodePopup();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Only the read-only mode toggles the flag: false becomes true, so the next resume
		// prompts, while true becomes false.
		if(value!=0){			
			if(privacypolicypopupFlage){
				privacypolicypopupFlage=false;
			}else{			
				privacypolicypopupFlage=true;
			}
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// onPause still runs after this. In read-only mode it flips the flag back to false, but in
		// agreement mode the flag stays true.
		privacypolicypopupFlage=true;
		overridePendingTransition(R.anim.left_side_in, R.anim.right_slide_out);
		finish();
	}
	private void passcodePopup() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View passcodePopup = layoutInflater.inflate(R.layout.activity_login__screen, null);
		final Dialog dialogPasscodeLock=new Dialog(PrivacyPolicy_Activity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		// The prompt ignores the back key, so only a matching code closes it.
		dialogPasscodeLock.setCancelable(false);
		passcodeDialog = dialogPasscodeLock;
		// Queried once per prompt and kept open until the code matches.
		cursor1 = myHalper.getUserPassword(myHalper);
		et_pass1=(EditText) passcodePopup.findViewById(R.id.Login_editText1);
		et_pass2=(EditText) passcodePopup.findViewById(R.id.Login_editText2);
		et_pass3=(EditText) passcodePopup.findViewById(R.id.Login_editText3);
		et_pass4=(EditText) passcodePopup.findViewById(R.id.Login_editText4);
		// Any entry moves focus on. Clearing the next field fires that field's watcher with empty
		// text, so the clearing does not cascade.
		et_pass1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!et_pass1.getText().toString().trim().equalsIgnoreCase("")){
					et_pass2.setText("");
					et_pass2.setFocusable(true);
					et_pass2.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		et_pass2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!et_pass2.getText().toString().trim().equalsIgnoreCase("")){
					et_pass3.setText("");
					et_pass3.setFocusable(true);
					et_pass3.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		et_pass3.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!et_pass3.getText().toString().trim().equalsIgnoreCase("")){
					et_pass4.setText("");
					et_pass4.setFocusable(true);
					et_pass4.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		et_pass4.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs once the fourth box holds text. The four trimmed entries are joined, so 1,
				// 2, 3 and 4 give "1234", which is compared case-insensitively with U_Pass.
				if(!et_pass4.getText().toString().trim().equalsIgnoreCase("")){
					String st_len=et_pass1.getText().toString().trim();
					st_len=st_len + et_pass2.getText().toString().trim();
					st_len=st_len + et_pass3.getText().toString().trim();
					st_len=st_len + et_pass4.getText().toString().trim();

					// With no password row nothing happens and the prompt stays open.
					if(cursor1.getCount()!=0){
						cursor1.moveToFirst();
						if(cursor1.getString(cursor1.getColumnIndex("U_Pass")).trim().equalsIgnoreCase(st_len.trim())){
							// Closed only on a match. After a wrong code it stays open for the
							// next attempt.
							cursor1.close();
							dialogPasscodeLock.dismiss();
						}else{
							final Dialog dialog_Alert=new Dialog(PrivacyPolicy_Activity.this);
							dialog_Alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog_Alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							dialog_Alert.setContentView(R.layout.alert_dialog);
							Button btnOkay=(Button) dialog_Alert.findViewById(R.id.dialog_ok);
							TextView tv_message=(TextView) dialog_Alert.findViewById(R.id.dialog_description);
							TextView tv_title=(TextView) dialog_Alert.findViewById(R.id.dialog_title);
							tv_title.setText(getString(R.string.incorrect_password));
							tv_message.setText(getString(R.string.setpin_incorecr_pass_alert));
							btnOkay.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Clearing the first field fires its watcher with empty text,
									// so focus does not jump, and the explicit request below
									// returns focus to the first box.
									et_pass1.setText("");
									et_pass2.setText("");
									et_pass3.setText("");
									et_pass4.setText("");
									et_pass1.setFocusable(true);
									et_pass1.requestFocus();
									dialog_Alert.dismiss();
								}
							});
							dialog_Alert.show();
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
		// Window features must be requested before the content view is set, or Android throws.
		dialogPasscodeLock.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogPasscodeLock.setContentView(passcodePopup);
		dialogPasscodeLock.show();
	}
}
