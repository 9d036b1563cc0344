/*
 * Edits one stored addiction record, chosen by the "ID" intent extra. onCreate reads that ID,
 * Maping wires the views and mirrors each editor into a matching label, and setValue fills both
 * from the database. The Save view, and the Delete view relabelled "Save", both check that all
 * four fields are non-blank and write them back with the current date through updateCategory, then
 * leave the screen. The static editaddictionpopupFlage is flipped in onPause, set in onBackPressed
 * and read in onResume. When onResume finds it set and Comman.lock holds, a full-screen four-digit
 * passcode dialog covers the screen until the stored password is typed.
 */
package com.garberia.edit_manage_addiction;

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

public class EditManageAddiction_Screen extends Activity implements OnClickListener {
	private TextView tv_save,tv_cancel,tv_titel,tv_back,tv_delete;
	/**
	 * Created with the activity as its Context. Every query and update in this class goes through
	 * it, and each call passes the helper itself as the first argument.
	 */
	private MySQLiteHalper myHalper=new MySQLiteHalper(this,1);
	private EditText et_name,et_unit,et_attribut,et_limit,et_pass1,et_pass2,et_pass3,et_pass4;
	private TextView tv_name,tv_unit,tv_attribut,tv_limit;
	private LinearLayout ll_name,ll_unit,ll_attribut,ll_limit;
	/**
	 * Primary key of the record being edited; it is 0 if the launching intent carries no "ID"
	 * extra.
	 */
	private int ID=0;
	/**
	 * cursor holds the record read by setValue and is closed there. cursor1 holds the stored
	 * password for the passcode dialog and is closed only after a correct entry.
	 */
	private Cursor cursor=null,cursor1=null;
	// The passcode prompt last shown, so a resume while it still shows opens no second one.
	private Dialog passcodeDialog;
	/**
	 * Static, so its value outlives this instance. onPause flips it, onResume uses it to decide
	 * whether to ask for the passcode, and onBackPressed sets it.
	 */
	public static boolean editaddictionpopupFlage=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the platform rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_addiction__screen);
		// Read before Maping() and setValue(), which queries by this ID.
		ID=getIntent().getIntExtra("ID", 0);
		
		Maping();
		// Loaded once here, so coming back to the screen keeps unsaved edits.
		setValue();
	}
	/**
	 * Looks up every view in the shared add-addiction layout and adapts it for editing. It sets a
	 * new title, shows the Delete view but labels it "Save", hides the back view, makes all four
	 * editors visible and hides their read-only labels.
	 */
	private void Maping(){
		tv_cancel=(TextView) findViewById(R.id.AddAddiction_Cancel);
		tv_titel=(TextView) findViewById(R.id.AddAddiction_Titel);
		tv_save=(TextView) findViewById(R.id.AddAddiction_Save);
		tv_delete=(TextView) findViewById(R.id.AddAddiction_Delete);
		tv_back=(TextView) findViewById(R.id.AddAddiction_back);
		
		et_name=(EditText)findViewById(R.id.AddAddiction_Name);
		et_unit=(EditText)findViewById(R.id.AddAddiction_unit);
		et_attribut=(EditText)findViewById(R.id.AddAddiction_attribut);
		et_limit=(EditText)findViewById(R.id.AddAddiction_limit);
		
		ll_name=(LinearLayout)findViewById(R.id.AddAddiction_Name_Layout);
		ll_unit=(LinearLayout)findViewById(R.id.AddAddiction_unit_Layout);
		ll_attribut=(LinearLayout)findViewById(R.id.AddAddiction_attribut_Layout);
		ll_limit=(LinearLayout)findViewById(R.id.AddAddiction_limit_Layout);
		
		tv_name=(TextView)findViewById(R.id.AddAddiction_Name_text);
		tv_unit=(TextView)findViewById(R.id.AddAddiction_unit_text);
		tv_attribut=(TextView)findViewById(R.id.AddAddiction_attribut_text);
		tv_limit=(TextView)findViewById(R.id.AddAddiction_limit_text);
		

		tv_save.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		tv_delete.setOnClickListener(this);
		
		tv_titel.setText(getString(R.string.editmanageaddictions_screen_titel));
		tv_delete.setVisibility(View.VISIBLE);
		// The Delete view now acts as a second save button; its case in onClick performs the same
		// update.
		tv_delete.setText("Save");
		tv_back.setVisibility(View.INVISIBLE);

		et_name.setVisibility(View.VISIBLE);
		et_unit.setVisibility(View.VISIBLE);
		et_attribut.setVisibility(View.VISIBLE);
		et_limit.setVisibility(View.VISIBLE);
		
		tv_name.setVisibility(View.GONE);
		tv_unit.setVisibility(View.GONE);
		tv_attribut.setVisibility(View.GONE);
		tv_limit.setVisibility(View.GONE);

		// The attribute is shown but cannot be changed here. onClick still requires it to be
		// non-blank, so saving depends on the value setValue loaded.
		et_attribut.setEnabled(false);
		et_attribut.setBackgroundResource(R.drawable.disableedit_bg);
		
		// Each watcher copies its editor's text into the matching label on every change, so the
		// labels always show the current unsaved input. The setText calls in setValue fire these
		// watchers too.
		et_name.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				tv_name.setText(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		et_unit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				tv_unit.setText(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		et_attribut.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				tv_attribut.setText(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		et_limit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				tv_limit.setText(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	/**
	 * Fills the editors and labels from the rows getCategory returns. If more than one row comes
	 * back, each overwrites the last, so the final row wins. With no rows the fields stay empty,
	 * and the cursor is closed either way.
	 */
	private void setValue(){
		cursor=myHalper.getCategory(myHalper, ID);
		if(cursor.getCount()!=0){
			cursor.moveToFirst();
			do{
				et_name.setText(cursor.getString(cursor.getColumnIndex("C_Name")));
				// Places the caret after the trimmed text, for example at 4 for "Beer". The
				// trimmed length never exceeds the full length, so the index stays in range.
				et_name.setSelection(et_name.getText().toString().trim().length());
				// Unit and limit are read as integers and turned into text by concatenation, so 5
				// becomes "5".
				et_unit.setText(""+cursor.getInt(cursor.getColumnIndex("C_Unit")));
				et_unit.setSelection(et_unit.getText().toString().trim().length());
				et_attribut.setText(cursor.getString(cursor.getColumnIndex("C_Attribute")));
				et_attribut.setSelection(et_attribut.getText().toString().trim().length());
				et_limit.setText(""+cursor.getInt(cursor.getColumnIndex("C_Limit")));
				et_limit.setSelection(et_limit.getText().toString().trim().length());
				//Textview set
				tv_name.setText(cursor.getString(cursor.getColumnIndex("C_Name")));
				tv_unit.setText(""+cursor.getInt(cursor.getColumnIndex("C_Unit")));
				tv_attribut.setText(cursor.getString(cursor.getColumnIndex("C_Attribute")));
				tv_limit.setText(""+cursor.getInt(cursor.getColumnIndex("C_Limit")));
				
			}while(cursor.moveToNext());
		}
		cursor.close();
	}
	@Override
	protected void onResume() {
		super.onResume();
		//Password add for Edit block
		if(editaddictionpopupFlage){
			editaddictionpopupFlage=false;
			// The dialog check stops a second prompt from stacking over one that is still on
			// screen.
			if(Comman.lock && (passcodeDialog == null || !passcodeDialog.isShowing())){
			passcodePopup();
			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Flips the flag. Starting from false, the first pause sets it, so the next resume asks
		// for the passcode. A pause that finds it true, as after onBackPressed set it, clears it
		// instead.
		if(editaddictionpopupFlage){
			editaddictionpopupFlage=false;
}else{
            editaddictionpopupFlage=true;
		}
	}

	@Override
	public void onClick(View v) {

		
		switch (v.getId()) {
		// The relabelled Delete view saves in the same way as the Save case. All four trimmed
		// fields must be non-blank. Unit and limit go through Integer.parseInt, so they must hold
		// whole numbers. The row is stamped with DateCoversion.getCurrentData().
		case R.id.AddAddiction_Delete:
			
				if(!et_name.getText().toString().trim().equalsIgnoreCase("") && !et_unit.getText().toString().trim().equalsIgnoreCase("") && !et_attribut.getText().toString().trim().equalsIgnoreCase("") && !et_limit.getText().toString().trim().equalsIgnoreCase("")){
					myHalper.updateCategory(myHalper, ID, et_name.getText().toString().trim(), Integer.parseInt(et_unit.getText().toString().trim()), et_attribut.getText().toString().trim(), Integer.parseInt(et_limit.getText().toString().trim()), DateCoversion.getCurrentData());
					Toast.makeText(this, getString(R.string.editmanageaddictions_screen_savedata_alert), Toast.LENGTH_SHORT).show();
					// Leaves the screen after the toast; onBackPressed also sets the popup flag
					// and plays the slide-out transition.
					onBackPressed();
				}else{
					//alart
					final Dialog dialog = new Dialog(this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialog.setContentView(R.layout.alert_dialog);

					Button btnOkay = (Button) dialog.findViewById(R.id.dialog_ok);
					TextView tv_message=(TextView) dialog.findViewById(R.id.dialog_description);
					TextView tv_title=(TextView) dialog.findViewById(R.id.dialog_title);
					tv_title.setText(getString(R.string.alert_titel));
					tv_message.setText(getString(R.string.editmanageaddictions_screen_filed_blank_alert));
					
					// if button is clicked, close the custom dialog
					btnOkay.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					dialog.show();
				}
			
			
			break;
		// Tapping a field's row shows and focuses only that field's editor and hides its own
		// label. Each other label is shown only if it holds non-blank text. The three cases below
		// repeat this pattern for unit, attribute and limit.
		case R.id.AddAddiction_Name_Layout:
			et_name.setVisibility(View.VISIBLE);
			et_unit.setVisibility(View.GONE);
			et_attribut.setVisibility(View.GONE);
			et_limit.setVisibility(View.GONE);
			
			et_name.requestFocus();
			tv_name.setVisibility(View.GONE);
			
			if(tv_unit.getText().toString().trim().equalsIgnoreCase("")){
				tv_unit.setVisibility(View.GONE);
			}else{
				tv_unit.setVisibility(View.VISIBLE);
			}
			if(tv_attribut.getText().toString().trim().equalsIgnoreCase("")){
				tv_attribut.setVisibility(View.GONE);
			}else{
				tv_attribut.setVisibility(View.VISIBLE);
			}
			if(tv_limit.getText().toString().trim().equalsIgnoreCase("")){
				tv_limit.setVisibility(View.GONE);
			}else{
				tv_limit.setVisibility(View.VISIBLE);
			}
			// Hides the keyboard for the tapped view's window and then forces it open again, so it
			// appears for the newly focused editor.
			InputMethodManager inputMethodManger =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManger.hideSoftInputFromWindow(v.getWindowToken(), 0);
			inputMethodManger.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

			break;
		case R.id.AddAddiction_unit_Layout:
			et_name.setVisibility(View.GONE);
			et_unit.setVisibility(View.VISIBLE);
			et_attribut.setVisibility(View.GONE);
			et_limit.setVisibility(View.GONE);
			
			et_unit.requestFocus();
			if(tv_name.getText().toString().trim().equalsIgnoreCase("")){
				tv_name.setVisibility(View.GONE);
			}else{
				tv_name.setVisibility(View.VISIBLE);
			}
			if(tv_attribut.getText().toString().trim().equalsIgnoreCase("")){
				tv_attribut.setVisibility(View.GONE);
			}else{
				tv_attribut.setVisibility(View.VISIBLE);
			}
			if(tv_limit.getText().toString().trim().equalsIgnoreCase("")){
				tv_limit.setVisibility(View.GONE);
			}else{
				tv_limit.setVisibility(View.VISIBLE);
			}
			
			tv_unit.setVisibility(View.GONE);
			
			InputMethodManager inputMethodManger1 =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManger1.hideSoftInputFromWindow(v.getWindowToken(), 0);
			inputMethodManger1.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

			break;
		case R.id.AddAddiction_attribut_Layout:
			et_name.setVisibility(View.GONE);
			et_unit.setVisibility(View.GONE);
			et_attribut.setVisibility(View.VISIBLE);
			et_limit.setVisibility(View.GONE);
			
			et_attribut.requestFocus();
			if(tv_name.getText().toString().trim().equalsIgnoreCase("")){
				tv_name.setVisibility(View.GONE);
			}else{
				tv_name.setVisibility(View.VISIBLE);
			}
			if(tv_unit.getText().toString().trim().equalsIgnoreCase("")){
				tv_unit.setVisibility(View.GONE);
			}else{
				tv_unit.setVisibility(View.VISIBLE);
			}
			if(tv_limit.getText().toString().trim().equalsIgnoreCase("")){
				tv_limit.setVisibility(View.GONE);
			}else{
				tv_limit.setVisibility(View.VISIBLE);
			}
			
			tv_attribut.setVisibility(View.GONE);
			
			InputMethodManager inputMethodManger2 =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManger2.hideSoftInputFromWindow(v.getWindowToken(), 0);
			inputMethodManger2.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			
			break;
		case R.id.AddAddiction_limit_Layout:
			et_name.setVisibility(View.GONE);
			et_unit.setVisibility(View.GONE);
			et_attribut.setVisibility(View.GONE);
			et_limit.setVisibility(View.VISIBLE);
			
			et_limit.requestFocus();
			if(tv_name.getText().toString().trim().equalsIgnoreCase("")){
				tv_name.setVisibility(View.GONE);
			}else{
				tv_name.setVisibility(View.VISIBLE);
			}
			if(tv_unit.getText().toString().trim().equalsIgnoreCase("")){
				tv_unit.setVisibility(View.GONE);
			}else{
				tv_unit.setVisibility(View.VISIBLE);
			}
			if(tv_attribut.getText().toString().trim().equalsIgnoreCase("")){
				tv_attribut.setVisibility(View.GONE);
			}else{
				tv_attribut.setVisibility(View.VISIBLE);
			}
			
			tv_limit.setVisibility(View.GONE);
			
			InputMethodManager inputMethodManger3=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManger3.hideSoftInputFromWindow(v.getWindowToken(), 0);
			inputMethodManger3.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			
			break;
case R.id.AddAddiction_Save:
			
			// Same validation and update as the Delete case; this path also tells BackupManager
			// that the app's data changed.
			if(!et_name.getText().toString().trim().equalsIgnoreCase("") && !et_unit.getText().toString().trim().equalsIgnoreCase("") && !et_attribut.getText().toString().trim().equalsIgnoreCase("") && !et_limit.getText().toString().trim().equalsIgnoreCase("")){
				myHalper.updateCategory(myHalper, ID, et_name.getText().toString().trim(), Integer.parseInt(et_unit.getText().toString().trim()), et_attribut.getText().toString().trim(), Integer.parseInt(et_limit.getText().toString().trim()), DateCoversion.getCurrentData());
				Toast.makeText(this, getString(R.string.editmanageaddictions_screen_savedata_alert), Toast.LENGTH_SHORT).show();
				onBackPressed();
				// Still runs after onBackPressed, because finish() only schedules the teardown and
				// then returns.
				BackupManager backup = new BackupManager(this);
				backup.dataChanged();
			}else{
				//alart
				final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.alert_dialog);

				Button btnOkay = (Button) dialog.findViewById(R.id.dialog_ok);
				TextView tv_message=(TextView) dialog.findViewById(R.id.dialog_description);
				TextView tv_title=(TextView) dialog.findViewById(R.id.dialog_title);
				tv_title.setText(getString(R.string.alert_titel));
				tv_message.setText(getString(R.string.editmanageaddictions_screen_filed_blank_alert));
				
				// if button is clicked, close the custom dialog
				btnOkay.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				dialog.show();
			}
		
		break;
// Leaves without writing, so any unsaved edits are dropped.
case R.id.AddAddiction_Cancel:
	
	onBackPressed();
	
	break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set after super.onBackPressed() has called finish. The pause that follows finds it true
		// and clears it, so leaving this way does not arm the passcode prompt for the next resume.
		editaddictionpopupFlage=true;
		overridePendingTransition(R.anim.left_side_in, R.anim.right_slide_out);
		finish();
	}
	
	/**
	 * Builds a full-screen dialog from the login layout with four single-character fields. Typing
	 * in each of the first three fields clears the next one and moves focus to it. Text in the
	 * fourth field starts the check against the stored password.
	 */
	private void passcodePopup(){
		LayoutInflater inflater = (LayoutInflater) 
				getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		View layout = inflater.inflate(R.layout.activity_login__screen, null);

		final Dialog passDialog=new Dialog(this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		// Back cannot dismiss it, so only a correct passcode closes it.
		passDialog.setCancelable(false);
		// Kept so that onResume can tell whether this prompt is still showing.
		passcodeDialog = passDialog;
		// Queried once per prompt; the fourth field's watcher reads its first row.
		cursor1=myHalper.getUserPassword(myHalper);
		
		//Id find
		et_pass1=(EditText)layout.findViewById(R.id.Login_editText1);
		et_pass2=(EditText)layout.findViewById(R.id.Login_editText2);
		et_pass3=(EditText)layout.findViewById(R.id.Login_editText3);
		et_pass4=(EditText)layout.findViewById(R.id.Login_editText4);
		et_pass1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!et_pass1.getText().toString().trim().equalsIgnoreCase("")){
					// The next field is cleared before it gets focus, so it is ready for a fresh
					// digit. Its own watcher then sees empty text and does nothing, which keeps
					// the chain from running ahead.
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
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!et_pass2.getText().toString().trim().equalsIgnoreCase("")){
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
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!et_pass3.getText().toString().trim().equalsIgnoreCase("")){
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
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!et_pass4.getText().toString().trim().equalsIgnoreCase("")){

					// Joins the four trimmed fields in order, so "1", "2", "3" and "4" give
					// "1234".
					String st_len=et_pass1.getText().toString().trim();
					st_len=st_len+et_pass2.getText().toString().trim();
					st_len=st_len+et_pass3.getText().toString().trim();
					st_len=st_len+et_pass4.getText().toString().trim();

					// With no stored password row the entry is ignored and the dialog stays open.
					if(cursor1.getCount()!=0){
						cursor1.moveToFirst();

						// Compared, after trimming and ignoring case, against U_Pass of the first
						// row. A match closes the cursor and dismisses the dialog.
						if(cursor1.getString(cursor1.getColumnIndex("U_Pass")).trim().equalsIgnoreCase(st_len.trim())){
							cursor1.close();
							passDialog.dismiss();
						}else{
							//alart
							final Dialog dialog1 = new Dialog(EditManageAddiction_Screen.this);
							dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							dialog1.setContentView(R.layout.alert_dialog);

							Button btnOkay = (Button) dialog1.findViewById(R.id.dialog_ok);
							TextView tv_message=(TextView) dialog1.findViewById(R.id.dialog_description);
							TextView tv_title=(TextView) dialog1.findViewById(R.id.dialog_title);
							tv_title.setText(getString(R.string.incorrect_password));
							tv_message.setText(getString(R.string.setpin_incorecr_pass_alert));


							// if button is clicked, close the custom dialog
							btnOkay.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Clearing all four fields fires their watchers with empty
									// text, which do nothing. Focus then returns to the first
									// field for a new attempt.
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

		
		// The window feature is requested before setContentView, as the platform requires, and
		// only then is the dialog shown.
		passDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		passDialog.setContentView(layout);
		passDialog.show();
	}

}
