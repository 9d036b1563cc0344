/*
 * Offers one in-app product for purchase and hides the purchase button once the local database
 * records it as bought. onCreate reads the billing key and product id from resources, binds the
 * views and creates a BillingProcessor. That processor's handler saves purchased or restored
 * products through MySQLiteHalper and tells the backup manager that data changed. Each resume
 * rereads the stored purchase. The static flag that onPause, onClick and onBackPressed toggle
 * decides whether that resume also raises a full-screen passcode prompt while Comman.lock is set.
 */
package com.garberia.in_app_purchase;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.BillingProcessor.IBillingHandler;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.garberia.addictiontracker.R;
import com.garberia.comman.Comman;
import com.garberia.session.MySQLiteHalper;

public class In_App_Purchase_Screen extends Activity implements OnClickListener{

	private TextView tv_description, tv_titel, tv_purchase;
	/**
	 * Static, so it is shared by every instance of this screen; true at resume means the last
	 * pause came from outside this screen's own navigation, and the passcode prompt is due.
	 */
	public static boolean inapppurchasepopupFlage = false;
	private MySQLiteHalper myHalper = new MySQLiteHalper(In_App_Purchase_Screen.this, 1);
	private String PUBLISH_KEY;
	private String PRODUCT_ID;
	private Cursor cursor = null;
	private Cursor cursor1 = null;
	// The passcode prompt last shown, so a resume while it still shows opens no second one.
	private Dialog passcodeDialog;
	private EditText et_pass1, et_pass2, et_pass3, et_pass4;

	private BillingProcessor billingPro;
	/**
	 * Set to true only when the billing library reports that it has finished initializing.
	 */
	private boolean readyToPurchase = false;
	/** 
	 * Define the Methods of Activity Life Cycle
	 **/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_in__app__purchase__screen);
		// Both values must be read before maping(), because billingProcessMethod() passes
		// PUBLISH_KEY to the BillingProcessor and onClick later buys PRODUCT_ID.
		PUBLISH_KEY = getResources().getString(R.string.publish_key);
		PRODUCT_ID = getString(R.string.product_purchase_id);
		maping();
	}
	/**
	 * Define the Maping Method for Finding the every one Element of Layout
	 **/
	private void maping()
	{
		tv_description = (TextView)findViewById(R.id.InAppPurchase_text);
		tv_titel = (TextView)findViewById(R.id.InAppPurchase_Titel);
		tv_purchase = (TextView)findViewById(R.id.InAppPurchase_purchase);
		tv_purchase.setOnClickListener(this);

		// The BillingProcessor is created once per activity instance here and released in
		// onDestroy.
		billingProcessMethod();
	}
	/**
	 * Define the setValue Method for showing the purchase button only while the product is not purchased
	 **/
	private void setValue()
	{
		// Walks every stored purchase row, so the Pro_Name of the last row ends up in
		// Comman.product_purchase; with no rows the field keeps whatever value it already held.
		cursor = myHalper.getIn_App_Purchase_Purchase(myHalper);
		if (cursor.getCount() != 0)
		{
			cursor.moveToFirst();
			do
			{
				Comman.product_purchase = cursor.getString(cursor.getColumnIndex("Pro_Name"));

			} while (cursor.moveToNext());
		}

		// The match is trimmed and case-insensitive, so stored and resource ids that differ only
		// in spaces or letter case still count as bought and hide the button.
		if(Comman.product_purchase.trim().equalsIgnoreCase(getString(R.string.product_purchase_id).trim()))
		{
			tv_purchase.setVisibility(View.GONE);
		}
		else
		{
			tv_purchase.setVisibility(View.VISIBLE);
		}

	}

	private void billingProcessMethod()
	{

		billingPro = new BillingProcessor(this, PUBLISH_KEY, new IBillingHandler() 
		{
			@Override
			public void onProductPurchased(String productId, TransactionDetails details) {
				
				// Only the configured product is saved and closes the screen; a purchase with any
				// other id still reaches the backup notification below.
				if(productId.trim().equals(getString(R.string.product_purchase_id).trim()))
				{
					// The TransactionDetails object is stored in its string form next to the
					// product id.
					myHalper.SaveIn_App_Purchase_Purchase(myHalper, productId, ""+details);
					Toast.makeText(In_App_Purchase_Screen.this, "Graph purchase has done successfully. Now you can view Graphs for your addiction logs.", Toast.LENGTH_SHORT).show();
					// Leaving through onBackPressed sets the static flag, so the pause that
					// follows finishing only clears it and arms no prompt.
					onBackPressed();
				}
				BackupManager Manager = new BackupManager(In_App_Purchase_Screen.this);
				// Tells the Android backup service that app data changed, so the new purchase row
				// can be included in the next backup.
				Manager.dataChanged();
			}

			@Override
			public void onPurchaseHistoryRestored()
			{

				// Every product the billing library lists as owned is saved with empty details, so
				// setValue finds it on the next resume.
				for(String sku : billingPro.listOwnedProducts())
				{
					myHalper.SaveIn_App_Purchase_Purchase(myHalper,sku,"");
				}
				BackupManager Manager = new BackupManager(In_App_Purchase_Screen.this);
				Manager.dataChanged();
			}

			@Override
			public void onBillingError(int errorCode, Throwable error) {
				Toast.makeText(In_App_Purchase_Screen.this, "Billing Error", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onBillingInitialized() {
				readyToPurchase = true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		setValue();
		if(inapppurchasepopupFlage)
		{
			inapppurchasepopupFlage = false;
			// The prompt opens only when an outside pause armed the flag, the lock is on and no
			// earlier prompt is still showing; the flag is cleared first so a later resume does
			// not prompt again.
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
		if(inapppurchasepopupFlage)
		{
			// Example: pressing Home with the flag false sets it true, so the next onResume shows
			// the prompt; tapping purchase sets it true first, so this pause resets it to false
			// and the return shows no prompt.
			inapppurchasepopupFlage = false;
		}
		else
		{
			inapppurchasepopupFlage = true;
		}
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set after super.onBackPressed(), so the pause caused by finishing is treated as in-app
		// navigation.
		inapppurchasepopupFlage = true;
		overridePendingTransition(R.anim.left_side_in, R.anim.right_slide_out);
		finish();
	}



	@Override
	protected void onDestroy() {
		// Dont forget to release all resources!
		if (billingPro != null) {
			// Releases the billing connection the processor holds, before the activity itself is
			// torn down.
			billingPro.release();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.InAppPurchase_purchase:

			// Marks the purchase flow as in-app navigation, so a pause during that flow does not
			// arm the passcode prompt.
			inapppurchasepopupFlage = true;
			// The result arrives later through the handler's onProductPurchased or onBillingError
			// callbacks.
			boolean isOk = billingPro.purchase(this, PRODUCT_ID);

			Log.e("Heloooo ","hiiiii"+isOk);
			break;

		default:
			break;
		}

	}
	/**
	 * Define The Pass Code Popup shown when the user has activated the lock in Settings
	 */

	private void passcodePopup()
	{
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View dialogView = inflater.inflate(R.layout.activity_login__screen, null);

		// Full-screen and not cancelable, so the back key cannot close it; only a matching
		// four-field entry dismisses it.
		final Dialog dialog = new Dialog(this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setCancelable(false);
		passcodeDialog = dialog;

		// The stored password is queried once per prompt and checked against every completed
		// entry.
		cursor1 = myHalper.getUserPassword(myHalper);
		et_pass1 = (EditText)dialogView.findViewById(R.id.Login_editText1);
		et_pass2 = (EditText)dialogView.findViewById(R.id.Login_editText2);
		et_pass3 = (EditText)dialogView.findViewById(R.id.Login_editText3);
		et_pass4 = (EditText)dialogView.findViewById(R.id.Login_editText4);

		et_pass1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Once a field holds text, the next field is cleared and takes focus, so the code
				// is typed left to right across the four boxes.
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
					// The four trimmed entries are joined in order; for example 1, 2, 3, 4 gives
					// "1234", which is compared case-insensitively with U_Pass from the first
					// password row.
					String st_len = et_pass1.getText().toString().trim();
					st_len = st_len+et_pass2.getText().toString().trim();
					st_len = st_len+et_pass3.getText().toString().trim();
					st_len = st_len+et_pass4.getText().toString().trim();

					// With no stored password row nothing happens, and the prompt stays open.
					if(cursor1.getCount() != 0)
					{
						cursor1.moveToFirst();
						if(cursor1.getString(cursor1.getColumnIndex("U_Pass")).trim().equalsIgnoreCase(st_len.trim()))
						{

							cursor1.close();
							dialog.dismiss();

						}else
						{
							// This alert shadows the outer dialog, so its OK button dismisses only
							// the alert and leaves the passcode prompt on screen.
							final Dialog dialog = new Dialog(In_App_Purchase_Screen.this);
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
									// for a new attempt.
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
