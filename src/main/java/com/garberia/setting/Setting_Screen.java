/*
 * Settings screen that links to the app's other feature screens and asks for the passcode after a
 * pause that its own navigation did not cause. onCreate binds the rows and sets their font once.
 * Every onResume rereads the database through setValue to relabel the password row, hide the
 * clear-history row when there are no categories, and hide the purchase row when the stored
 * purchase matches the product id. The static sattingpopupFlage links onPause, the row clicks and
 * the back press to the onResume check that opens passcodePopup when Comman.lock is on.
 */
package com.garberia.setting;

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
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garberia.about_us.AboutAu_Screen;
import com.garberia.addictiontracker.R;
import com.garberia.been.AddictionCounterBeen;
import com.garberia.clear_data.ClearHistory_Screen;
import com.garberia.comman.Comman;
import com.garberia.comman.OpenSans;
import com.garberia.in_app_purchase.In_App_Purchase_Screen;
import com.garberia.manage_addictions.ManageAddictions_Screen;
import com.garberia.password_change.PasswordChange_Screen;
import com.garberia.privacy_policy.PrivacyPolicy_Activity;
import com.garberia.session.MySQLiteHalper;
import com.garberia.set_pin.SetPassCode_Screen;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, so one onClick handles every settings row by switching on the
 * view id.
 */
public class Setting_Screen extends Activity implements View.OnClickListener {

	private LinearLayout ll_AboutApp, ll_ManageAddictions,
			ll_ClearHistory, ll_ChangePWD, ll_purchase, ll_subscription,
			ll_privacypolicy;
	private TextView tv_ChangePWD, tv_Setting_title, tv_manage_addiction,
			tv_clear_addiction_count, tv_about_app, tv_privacy_policy,
			tv_change_password, tv_graph;

	private MySQLiteHalper myHalper = new MySQLiteHalper(this, 1);
	/**
	 * Reused in turn for each of setValue's three queries.
	 */
	private Cursor cursor = null;
	/**
	 * Rebuilt on each setValue; its size decides both the clear-history row's visibility and the
	 * guard in onClick.
	 */
	private List<AddictionCounterBeen> cateegoryList = new ArrayList<AddictionCounterBeen>();
	/**
	 * Holds the last U_Skip value read. It starts as Yes, so with no password row the label reads
	 * Set Password, and on a later resume an empty table keeps whatever value was read before.
	 */
	private String st_skip = "Yes";

	private EditText et_pass1, et_pass2, et_pass3, et_pass4;
	/**
	 * Password row for the open prompt, queried when the prompt is built and closed once the
	 * entered code matches.
	 */
	private Cursor cursor1 = null;
	// The passcode prompt last shown, so a resume while it still shows opens no second one.
	private Dialog passcodeDialog;
	/**
	 * Static, so every instance shares it, as does any code that reads
	 * Setting_Screen.sattingpopupFlage. Example: tapping About sets it to true, onPause turns that
	 * into false, and the resume on return shows no prompt. Pressing Home while it is false makes
	 * it true on pause, so the next resume clears it and prompts.
	 */
	public static boolean sattingpopupFlage = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_setting__screen);
		Maping();
	}

	private void Maping() {
		ll_AboutApp = (LinearLayout) findViewById(R.id.Setting_Screen_AboutApp);
		ll_ManageAddictions = (LinearLayout) findViewById(R.id.Setting_Screen_ManageAddiction);
		ll_ClearHistory = (LinearLayout) findViewById(R.id.Setting_Screen_ClearHistory);
		ll_ChangePWD = (LinearLayout) findViewById(R.id.Setting_ChangePassword);
		ll_purchase = (LinearLayout) findViewById(R.id.Setting_Screen_Purchase);
		ll_subscription = (LinearLayout) findViewById(R.id.Setting_Screen_Subscription);
		ll_privacypolicy = (LinearLayout) findViewById(R.id.Setting_Screen_PrivacyPolicy);
		tv_ChangePWD = (TextView) findViewById(R.id.Setting_ChangePassword_Name);
		tv_Setting_title = (TextView) findViewById(R.id.Setting_title);
		tv_manage_addiction = (TextView) findViewById(R.id.Setting_manage_addiction_title);
		tv_clear_addiction_count = (TextView) findViewById(R.id.Setting_clear_history);
		tv_about_app = (TextView) findViewById(R.id.Setting_about_app);
		tv_privacy_policy = (TextView) findViewById(R.id.Setting_privacy_policy);
		tv_graph = (TextView) findViewById(R.id.Setting_view_past_count_data);

		// Each label gets the same shared OpenSans typeface.
		tv_about_app.setTypeface(OpenSans.getInstance(getApplicationContext())
				.getTypeFace());
		tv_ChangePWD.setTypeface(OpenSans.getInstance(getApplicationContext())
				.getTypeFace());
		tv_Setting_title.setTypeface(OpenSans.getInstance(
				getApplicationContext()).getTypeFace());
		tv_manage_addiction.setTypeface(OpenSans.getInstance(
				getApplicationContext()).getTypeFace());
		tv_clear_addiction_count.setTypeface(OpenSans.getInstance(
				getApplicationContext()).getTypeFace());
		tv_privacy_policy.setTypeface(OpenSans.getInstance(
				getApplicationContext()).getTypeFace());
		tv_graph.setTypeface(OpenSans.getInstance(getApplicationContext())
				.getTypeFace());

		ll_AboutApp.setOnClickListener(this);
		ll_ClearHistory.setOnClickListener(this);
		ll_ManageAddictions.setOnClickListener(this);
		ll_ChangePWD.setOnClickListener(this);
		ll_purchase.setOnClickListener(this);
		ll_subscription.setOnClickListener(this);
		ll_privacypolicy.setOnClickListener(this);

	}

	/**
	 * Called from every onResume, so changes made on the screens opened from here show on return.
	 */
	private void setValue() {

		// Cleared first so that a repeated resume does not add the categories a second time.
		cateegoryList.clear();

		cursor = myHalper.getUserPassword(myHalper);

		if (cursor.getCount() != 0) {

			cursor.moveToFirst();
			// Only the first row is read; the comparison below trims it and ignores case.
			st_skip = cursor.getString(cursor.getColumnIndex("U_Skip"));

		}

		if (st_skip.trim().equalsIgnoreCase("Yes")) {

			// This literal is the text onClick later compares with the
			// settingscreen_setpasscode_alert string to choose between the set and change screens.
			tv_ChangePWD.setText("Set Password");

		} else {

			tv_ChangePWD
					.setText(getString(R.string.Setting_change_pwd));

		}

		// Categories decide whether clearing history is offered

		cursor.close();
		cursor = myHalper.getAllCategory(myHalper);

		if (cursor.getCount() != 0) {

			cursor.moveToFirst();

			do {

				// Only the id and name come from the row; the counters are zero, the flag is false
				// and the last two strings are empty, because this list is used only for its size.
				AddictionCounterBeen category = new AddictionCounterBeen(
						cursor.getInt(cursor.getColumnIndex("C_ID")),
						0, 0, 0, "false",
						cursor.getString(cursor.getColumnIndex("C_Name")),"","");

				cateegoryList.add(category);

			} while (cursor.moveToNext());

		}

		if (cateegoryList.size() == 0) {

			ll_ClearHistory.setVisibility(View.GONE);

		} else {

			ll_ClearHistory.setVisibility(View.VISIBLE);

		}

		// for In app purchase

		cursor.close();
		// Every purchase row overwrites both Comman.product_purchase and the row's visibility, so
		// the last row decides. Rows A then the product id hide the purchase row, while the
		// product id then A show it. With no rows, neither changes.
		cursor = myHalper.getIn_App_Purchase_Purchase(myHalper);

		if (cursor.getCount() != 0) {

			cursor.moveToFirst();

			do {

				Comman.product_purchase = cursor.getString(cursor
						.getColumnIndex("Pro_Name"));

				if (Comman.product_purchase.trim().equalsIgnoreCase(
						getString(R.string.product_purchase_id).trim())) {

					ll_purchase.setVisibility(View.GONE);

				} else {

					ll_purchase.setVisibility(View.VISIBLE);

				}

			} while (cursor.moveToNext());

		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		setValue();

		// The flag is cleared before the lock is checked, so a resume with the lock off still uses
		// it up.
		if (sattingpopupFlage) {
			sattingpopupFlage = false;

			// Checking passcodeDialog keeps a second full-screen prompt from stacking over one
			// that is still showing.
			if (Comman.lock && (passcodeDialog == null || !passcodeDialog.isShowing())) {
				passcodePopup();

			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Inverts the flag rather than setting it: a pause after a row click or back press (flag
		// true) ends at false, and any other pause ends at true.
		if (sattingpopupFlage) {

			sattingpopupFlage = false;
		} else {
			sattingpopupFlage = true;
		}

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.Setting_Screen_ManageAddiction:

			sattingpopupFlage = true;

			Intent intent = new Intent(Setting_Screen.this,
					ManageAddictions_Screen.class);
			startActivity(intent);

			overridePendingTransition(R.anim.right_slide_in,
					R.anim.left_side_out);

			break;

		case R.id.Setting_Screen_ClearHistory:

			sattingpopupFlage = true;
			// The row is hidden when the list is empty, but this check still shows the
			// empty-history toast if a click arrives anyway.
			if (cateegoryList.size() != 0) {

				Intent intent1 = new Intent(Setting_Screen.this,
						ClearHistory_Screen.class);
				startActivity(intent1);
				overridePendingTransition(R.anim.right_slide_in,
						R.anim.left_side_out);

			} else {

				Toast.makeText(this,
						getString(R.string.settingscreen_empty_alert),
						Toast.LENGTH_SHORT).show();
			}

			break;

		case R.id.Setting_ChangePassword:

			sattingpopupFlage = true;
			// The screen chosen depends on the label text that setValue wrote, compared with a
			// string resource ignoring case, not on the database.
			if (tv_ChangePWD
					.getText()
					.toString()
					.trim()
					.equalsIgnoreCase(
							getString(R.string.settingscreen_setpasscode_alert))) {

				Intent intent2 = new Intent(Setting_Screen.this,
						SetPassCode_Screen.class);
				startActivity(intent2);
				overridePendingTransition(R.anim.right_slide_in,
						R.anim.left_side_out);

			} else {

				Intent intent2 = new Intent(Setting_Screen.this,
						PasswordChange_Screen.class);
				startActivity(intent2);
				overridePendingTransition(R.anim.right_slide_in,
						R.anim.left_side_out);

			}

			break;

		case R.id.Setting_Screen_AboutApp:

			sattingpopupFlage = true;

			Intent intent3 = new Intent(Setting_Screen.this,
					AboutAu_Screen.class);
			startActivity(intent3);
			overridePendingTransition(R.anim.right_slide_in,
					R.anim.left_side_out);

			break;

		case R.id.Setting_Screen_PrivacyPolicy:

			sattingpopupFlage = true;
			Intent intent4 = new Intent(Setting_Screen.this,
					PrivacyPolicy_Activity.class);
			// The privacy screen receives the extra ID with the value 1.
			intent4.putExtra("ID", 1);
			startActivity(intent4);

			overridePendingTransition(R.anim.right_slide_in,
					R.anim.left_side_out);

			break;

		case R.id.Setting_Screen_Purchase:

			sattingpopupFlage = true;
			Intent intent5 = new Intent(Setting_Screen.this,
					In_App_Purchase_Screen.class);
			startActivity(intent5);

			overridePendingTransition(R.anim.right_slide_in,
					R.anim.left_side_out);
			break;

		case R.id.Setting_Screen_Subscription:
			sattingpopupFlage = true;

			break;
		}

	}

	public void onBackPressed() {

		super.onBackPressed();
		// Set after super.onBackPressed has asked to finish, so the onPause that follows turns it
		// back to false rather than to true.
		sattingpopupFlage = true;
		overridePendingTransition(R.anim.left_side_in, R.anim.right_slide_out);
		finish();
	}

	/**
	 * Builds a full-screen four-box passcode prompt over this screen. Typing in boxes one to three
	 * clears the next box and moves focus to it. A character in box four joins the four trimmed
	 * boxes and compares the result, ignoring case, with U_Pass from the first password row. A
	 * match closes the cursor and dismisses the prompt; a mismatch opens an alert whose OK button
	 * empties all four boxes.
	 */
	private void passcodePopup() {

		LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v2 = vi.inflate(R.layout.activity_login__screen, null);
		final Dialog dialog = new Dialog(Setting_Screen.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);

		// Not cancelable, so Back cannot skip it; only a matching code dismisses it.
		dialog.setCancelable(false);
		// Stored before show so that onResume can tell this prompt is still open.
		passcodeDialog = dialog;

		// Kept open across attempts because the fourth box's watcher reads it on every try.
		cursor1 = myHalper.getUserPassword(myHalper);

		et_pass1 = (EditText) v2.findViewById(R.id.Login_editText1);
		et_pass2 = (EditText) v2.findViewById(R.id.Login_editText2);
		et_pass3 = (EditText) v2.findViewById(R.id.Login_editText3);
		et_pass4 = (EditText) v2.findViewById(R.id.Login_editText4);

		
		et_pass1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (!et_pass1.getText().toString().trim()
						.equalsIgnoreCase("")) {

					// Clearing the next box drops any digit left from an earlier attempt; its own
					// watcher then sees empty text and does not cascade.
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

				if (!et_pass4.getText().toString().trim()
						.equalsIgnoreCase("")) {

					// Example: boxes holding 1, 2, 3 and 4 give 1234, which is then compared with
					// the stored U_Pass.
					String st_len = et_pass1.getText().toString().trim();
					st_len += et_pass2.getText().toString().trim();
					st_len += et_pass3.getText().toString().trim();
					st_len += et_pass4.getText().toString().trim();

					// With no password row nothing happens here, and since the prompt cannot be
					// cancelled it stays up.
					if (cursor1.getCount() != 0) {

						cursor1.moveToFirst();

						if (cursor1
								.getString(
										cursor1.getColumnIndex("U_Pass"))
								.trim().equalsIgnoreCase(st_len.trim())) {

							cursor1.close();
							dialog.dismiss();

						} else {

							// A small alert on top of the prompt, which itself stays open for the
							// retry.
							final Dialog dialog1 = new Dialog(Setting_Screen.this);
							dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							// The transparent window background lets the alert_dialog layout
							// supply its own frame.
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

							btnOkay.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Clearing box four fires its watcher with empty text, so no
									// second comparison runs; clearing box one first does not
									// cascade either.
									et_pass1.setText("");
									et_pass2.setText("");
									et_pass3.setText("");
									et_pass4.setText("");

									et_pass1.setFocusable(true);
									// Focus returns to box one so the next attempt starts from the
									// first digit.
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

		// As in onCreate, the no-title feature must be requested before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(v2);

		dialog.show();
	}
}
