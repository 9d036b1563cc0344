/*
 * Shows each tracked category with today's count, lets the user open settings, asks for a
 * four-digit passcode on return when the lock is on, and sets up in-app billing. onResume rebuilds
 * the list from the database every time: setValue reads categories and counters, reverses them,
 * and setSelectedItemPositionToTop may swap one row to the top before a new adapter is attached.
 * The passcode prompt depends on the static popupFlage, which onPause toggles and onResume reads
 * and clears, together with Comman.lock, which Maping sets from the stored user row.
 */
package com.garberia.home;

import android.app.Activity;
import android.app.Dialog;
import android.app.backup.BackupManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.garberia.adapter.HomeScreen_Adapter;
import com.garberia.addictiontracker.R;
import com.garberia.been.AddictionCounterBeen;
import com.garberia.comman.Comman;
import com.garberia.comman.DateCoversion;
import com.garberia.comman.OpenSans;
import com.garberia.session.MySQLiteHalper;
import com.garberia.setting.Setting_Screen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Home_Screen extends Activity implements View.OnClickListener
{
	/**
	 * Static, so every instance of this screen shares one value. onPause flips it and onResume
	 * clears it, and a prompt is shown only when it is true on resume.
	 */
	public static boolean popupFlage = false;
	private TextView tv_setting,tv_alert;
	private TextView tv_title;
	private ListView lv_listView;
	private MySQLiteHalper myHalper = new MySQLiteHalper(this, 1);
	private Cursor cursor = null, cursor2 = null;
	private List<AddictionCounterBeen> categoryList = new ArrayList<AddictionCounterBeen>();
	private List<AddictionCounterBeen> tempcategoryList = new ArrayList<AddictionCounterBeen>();
	private ArrayAdapter<AddictionCounterBeen> adpater;
	/**
	 * Static state used only by setSelectedItemPositionToTop here; a row is moved to the top only
	 * while mainpost is non-zero.
	 */
	public static int itemPosition=0;
	public static int temPosition=0;
	public static int mainpost=0;
	/**
	 * Set by the first back press and cleared by a Runnable posted 2000 ms later, so a second
	 * press within that window exits.
	 */
	private boolean doubleBackToExitPressedOnce=false;
	private BillingProcessor billingPro;	
	private String PUBLISH_KEY;

	private EditText et_pass1, et_pass2, et_pass3, et_pass4;

	private Cursor cursor1 = null;
	// The passcode prompt last shown, so a resume while it still shows opens no second one.
	private Dialog passcodeDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home__screen);
	// Must be read before billingProcessMethod, which passes it to the BillingProcessor
	// constructor.
	PUBLISH_KEY = getString(R.string.publish_key);
		Maping();
		billingProcessMethod();
	}

	private void Maping() {
		DateCoversion.getCurrentTime();
		tv_setting = (TextView) findViewById(R.id.Home_Screen_Setting);
		tv_alert = (TextView) findViewById(R.id.Home_Screen_alert);
		tv_title = (TextView) findViewById(R.id.Home_Screen_title);
		tv_alert.setTypeface(OpenSans.getInstance(this).getTypeFace());
		tv_setting.setTypeface(OpenSans.getInstance(this).getTypeFace());
		tv_title.setTypeface(OpenSans.getInstance(this).getTypeFace());
		lv_listView = (ListView) findViewById(R.id.Home_Screen_listview);
		
		// Read here only for the lock; passcodePopup loads it anew before comparing.
		cursor1 = myHalper.getUserPassword(myHalper);
		
		// Only the first user row is checked; a U_Skip of "No" (ignoring case and surrounding
		// spaces) turns the lock on. Nothing here sets it back to false.
		if(cursor1.getCount() != 0){
			cursor1.moveToFirst();
			if(cursor1.getString(cursor1
				.getColumnIndex("U_Skip")).trim().equalsIgnoreCase("No")){
				Comman.lock=true;
				
				
			}
		}
		cursor1.close();
		
		tv_setting.setOnClickListener(this);
		
	}
	private void billingProcessMethod() {
		billingPro=new BillingProcessor(this, PUBLISH_KEY, new BillingProcessor.IBillingHandler() {
			
			@Override
			public void onProductPurchased(String productId, TransactionDetails details) {
				// The purchase is saved only when its id matches the configured product id, with
				// both sides trimmed.
				if(productId.trim().equals(getString(R.string.product_purchase_id).trim())){
					myHalper.SaveIn_App_Purchase_Purchase(myHalper,productId,""+details);
				}
				// Asks the Android backup service to schedule a backup. This happens for every
				// purchase callback, whether or not the purchase was saved.
				BackupManager bm = new BackupManager(Home_Screen.this);
				bm.dataChanged();
				Log.e("Heloooo ", "onProductPurchased");
			}
			
			@Override
			public void onPurchaseHistoryRestored() {
				for(String str : billingPro.listOwnedProducts()){
				}
				Log.e("Heloooo ", "onPurchaseHistoryRestored");
				BackupManager bm = new BackupManager(Home_Screen.this);
				bm.dataChanged();
			}
			
			@Override
			public void onBillingInitialized() {
				Log.e("Heloooo ", "onBillingInitialized");
			}
			
			@Override
			public void onBillingError(int errorCode, Throwable error) {
				Log.e("Heloooo ", "onBillingError");
			}
		});	
	}
	/**
	 * Rebuilds categoryList from scratch each time it runs, so repeated resumes never add
	 * duplicate rows.
	 */
	private void setValue() {
		categoryList.clear();
		tempcategoryList.clear();
		
		cursor = myHalper.getAllCategory(myHalper);
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				int count=0;
				
				cursor2 = myHalper.getCounterForCategory(myHalper, cursor
						.getInt(cursor.getColumnIndex("C_ID")));
				if( cursor2.getCount() != 0)
				{
					cursor2.moveToFirst();
					do {
						
						// A counter row counts only if its date equals today's. If several rows
						// match, the last one read wins; if none match, the count stays 0.
						if (cursor2.getString(
								cursor2
										.getColumnIndex("Count_Date")).trim()
								.equals(DateCoversion.getCurrentData())) {
							count = cursor2.getInt(cursor2
									.getColumnIndex("Count"));
					}
					

					} while (cursor2.moveToNext());
				}
				// Each category opens its own counter cursor, which is closed before the next
				// category is read.
				cursor2.close();
				
				
				categoryList.add(new AddictionCounterBeen(cursor.getInt(cursor
						.getColumnIndex("C_ID")), count, cursor
						.getInt(cursor.getColumnIndex("C_Limit")), cursor
						.getInt(cursor.getColumnIndex("C_Unit")), cursor
						.getString(cursor.getColumnIndex("C_Date")),
						cursor.getString(cursor.getColumnIndex("C_Name")),DateCoversion.getCurrentTime(), cursor.getString(cursor.getColumnIndex("C_Attribute"))));
				
		
			} while (cursor.moveToNext());
		}
		cursor.close();

		
		// The empty-state text shows only when no category exists.
		if(categoryList.size()==0){
			tv_alert.setVisibility(View.VISIBLE);
		}else{
			tv_alert.setVisibility(View.GONE);
		}
		
		
		// Copies the rows in reverse order, so categories read as A, B, C are listed as C, B, A.
		for (int i=categoryList.size()-1; i>=0; i--) {
			
			tempcategoryList.add(categoryList.get(i));
		}
		categoryList.clear();
		categoryList.addAll(tempcategoryList);
		setSelectedItemPositionToTop();
		
	}

	/**
	 * Chooses a swap from itemPosition and temPosition, then always attaches a new adapter.
	 * Example: itemPosition 2 and temPosition 0 make the first branch run, which sets temPosition
	 * to 2 and swaps rows 0 and 2. On the next call the two positions are equal, so the else
	 * branch resets temPosition to 0 without swapping.
	 */
	private void setSelectedItemPositionToTop() {
		if(mainpost!=0 ){
			
			if(categoryList.size()==0){
			itemPosition=0;	
			temPosition=0;
			}else if(itemPosition!=0 && categoryList.size()>0 && itemPosition!=temPosition){
					temPosition=itemPosition;
					Collections.swap(categoryList, 0, itemPosition);
			}else if(itemPosition==0 && temPosition!=0){
				Collections.swap(categoryList, 0, temPosition);
			}else{
				if(categoryList.size()>0){
				temPosition=0;}
			}
		}
		
		
		// A fresh adapter is built over the rebuilt list each time rather than refreshing the old
		// one.
		adpater = new HomeScreen_Adapter(this,
				R.layout.manage_addiction_row, categoryList,tv_setting);
		lv_listView.setAdapter(adpater);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs before the lock check so the list is current behind any passcode prompt.
		setValue();
		
		if(popupFlage){
			popupFlage=false;
			// The stored dialog reference stops a second prompt from opening while one is already
			// showing.
			if(Comman.lock && (passcodeDialog == null || !passcodeDialog.isShowing())){
				passcodePopup();
			}
		}
	}
	
	/**
	 * Trace: on the first launch the flag is false, so this pause sets it true and the next resume
	 * asks for the passcode. Tapping settings sets it true first, so this pause sets it false and
	 * returning from settings asks nothing.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Toggled so that pausing for a screen opened from here does not ask for the passcode on return
		if(popupFlage){
			popupFlage=false;
		}else{
			popupFlage=true;
		}
		
	}

	@Override
	protected void onDestroy() {
		if (billingPro != null)
        {
            // Releases the billing connection before the activity goes away.
            billingPro.release();
        }
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Only a press within 2000 ms of an earlier press exits; otherwise a toast asks for one
		// more press.
		if (doubleBackToExitPressedOnce) {

			super.onBackPressed();
			popupFlage=true;
			finish();

		} else {
			this.doubleBackToExitPressedOnce = true;
			Toast.makeText(this, "Press once again to exit!",
					Toast.LENGTH_SHORT).show();
		}

		// Posted on every press, including the one that exits.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.Home_Screen_Setting:
			// Set before leaving so that onPause flips it to false and the return from settings
			// shows no passcode prompt.
			popupFlage=true;
			Intent i = new Intent(this,Setting_Screen.class);
			startActivity(i);
			overridePendingTransition(R.anim.right_slide_in, R.anim.left_side_out);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Builds a full-screen, non-cancellable prompt with four one-character fields, and the user
	 * row is read again for the comparison. The prompt closes only when the digits entered match
	 * the stored passcode.
	 */
	private void passcodePopup() {

		LayoutInflater Li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View return_Dialog = Li.inflate(R.layout.activity_login__screen, null);
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		// With cancel turned off, the back key cannot close the prompt.
		dialog.setCancelable(false);
		passcodeDialog = dialog;

		// Kept open while the prompt is up; it is closed only after a correct entry.
		cursor1 = myHalper.getUserPassword(myHalper);
		
		// Mapping...
		et_pass1 = (EditText) return_Dialog.findViewById(R.id.Login_editText1);
		et_pass2 = (EditText) return_Dialog.findViewById(R.id.Login_editText2);
		et_pass3 = (EditText) return_Dialog.findViewById(R.id.Login_editText3);
		et_pass4 = (EditText) return_Dialog.findViewById(R.id.Login_editText4);

		// Entering text in a field clears the next field and moves focus to it, so each digit
		// moves the cursor forward. The fourth field's listener checks the code.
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
		et_pass4.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!et_pass4.getText().toString().trim()
						.equalsIgnoreCase("")) {

					// Joins the four trimmed fields. For example, entries 1, 2, 3, 4 give "1234".
					String st_len = et_pass1.getText().toString().trim();

					st_len += et_pass2.getText().toString().trim();
					st_len += et_pass3.getText().toString().trim();
					st_len += et_pass4.getText().toString().trim();
					
					if (cursor1.getCount() != 0) {
						cursor1.moveToFirst();

						// Compares with the stored U_Pass after trimming both sides and ignoring
						// case.
						if (cursor1
								.getString(
										cursor1
												.getColumnIndex("U_Pass"))
								.trim().equalsIgnoreCase(st_len.trim())) {
							// Closing the cursor and the prompt together ends the check; the
							// prompt cannot be reached again without a new popup.
							cursor1.close();
							dialog.dismiss();
						} else {
							// This alert dialog shadows the outer prompt, so its OK button
							// dismisses only the alert and leaves the passcode prompt showing.
							final Dialog dialog = new Dialog(
									Home_Screen.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.getWindow().setBackgroundDrawable(
									new ColorDrawable(
											android.graphics.Color.TRANSPARENT));
							dialog.setContentView(R.layout.alert_dialog);
							// mapping..
							Button btnOkay = (Button) dialog.findViewById(R.id.dialog_ok);
							TextView tv_message = (TextView) dialog.findViewById(R.id.dialog_description);
							TextView tv_title = (TextView) dialog.findViewById(R.id.dialog_title);
							tv_title.setText(getString(R.string.incorrect_password));
							tv_message.setText(getString(R.string.setpin_incorecr_pass_alert));

							// touch listener...
							btnOkay.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Clears all four fields and returns focus to the first, so
									// the user starts the entry over.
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
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Android requires window features to be requested before content is set, so this call
		// comes before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		dialog.setContentView(return_Dialog);
		dialog.show();

	}

}
