/*
 * Shows the stored counts for one category, picked by the "ID" intent extra, as today, yesterday,
 * a seven-day sum, a thirty-day sum and an all-time total, with the category's C_Attribute text
 * after each number. setValue rebuilds every figure from the database on each resume and after
 * each save. A popup takes a date, held to no later than today, and a count, then inserts a
 * counter row or overwrites the row already stored for that date. The static
 * addictiondetailpopupFlage, set before leaving and toggled in onPause, decides whether a resume
 * shows the fullscreen four-box passcode prompt while Comman.lock is on.
 */
package com.garberia.addiction_detail;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garberia.addictiontracker.R;
import com.garberia.been.AddictionCounterBeen;
import com.garberia.comman.Comman;
import com.garberia.comman.DateCoversion;
import com.garberia.comman.OpenSans;
import com.garberia.detail_filter.DetailFilter_Screen;
import com.garberia.in_app_purchase.In_App_Purchase_Screen;
import com.garberia.session.MySQLiteHalper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddictionDetail_Screen extends Activity implements OnClickListener{

	Context mContext;
	private TextView tv_addolddata,tv_titel,tv_detailfilter,tv_yesterday,tv_today,tv_thisweek,tv_thismonth,tv_total,tv_titelpopup,
	tv_yesterday_title,tv_today_title,tv_thisweek_title,tv_thismonth_title,tv_total_title;
	/**
	 * One entry per stored counter row, holding only its Count_ID and Count_Date. The save handler
	 * searches it by date to choose between an update and an insert.
	 */
	private List<AddictionCounterBeen> countList=new ArrayList<AddictionCounterBeen>();
	private MySQLiteHalper myHelper= new MySQLiteHalper(this, 1);
	/**
	 * Reused for every query in setValue, and closed before it is reassigned.
	 */
	private Cursor cursor=null;
	/**
	 * in_ID falls back to 0 when the intent has no "ID" extra.
	 */
	private int in_yesterday=0,in_today=0,in_thisweek=0,in_thismonth=0,in_total=0,in_ID=0;
	private String st_Titel="",st_attribut="",st_selectedDate="";
	/**
	 * Static, so it keeps its value across instances. onResume shows the passcode prompt only when
	 * it is true.
	 */
	public static boolean addictiondetailpopupFlage=false;
	private TextView tv_selectdate,tv_save,tv_cancel;
	private EditText et_entercount,et_pass1,et_pass2,et_pass3,et_pass4;
	/**
	 * m* hold the date being picked. cm* hold the date captured in onCreate, which is the picker's
	 * upper bound and the value the picker resets to after an insert.
	 */
	private int mday,mmonth,myear,cmday,cmmonth,cmyear;
    private Calendar c;
    /**
     * Stored-password query opened when the prompt is built. It is closed only when the right code
     * is entered.
     */
    private Cursor cursor1;
    // The passcode prompt last shown, so a resume while it still shows opens no second one.
    private Dialog passcodeDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_addiction_detail__screen);
		in_ID=getIntent().getIntExtra("ID", 0);
		// Today is captured once here, so the picker's upper bound does not move if the screen
		// stays open past midnight.
		c = Calendar.getInstance();
		cmyear = c.get(Calendar.YEAR);
		cmmonth = c.get(Calendar.MONTH);
		cmday = c.get(Calendar.DAY_OF_MONTH);
		Maping();
	}
	@SuppressWarnings("deprecation")
	private void Maping() {
		mContext=this;
		tv_addolddata=(TextView)findViewById(R.id.AddictionDetail_Screen_addolddata);
		tv_titel=(TextView)findViewById(R.id.AddictionDetail_Screen_titel);
		tv_detailfilter=(TextView)findViewById(R.id.AddictionDetail_Screen_detailfilter);
		tv_yesterday=(TextView)findViewById(R.id.AddictionDetail_Screen_yestarday);
		tv_today=(TextView)findViewById(R.id.AddictionDetail_Screen_today);
		tv_thisweek=(TextView)findViewById(R.id.AddictionDetail_Screen_thisweek);
		tv_thismonth=(TextView)findViewById(R.id.AddictionDetail_Screen_thismonth);
		tv_total=(TextView)findViewById(R.id.AddictionDetail_Screen_total);
		tv_yesterday_title=(TextView)findViewById(R.id.AddictionDetail_Screen_yestarday_title);
		tv_today_title=(TextView)findViewById(R.id.AddictionDetail_Screen_today_title);
		tv_thisweek_title=(TextView)findViewById(R.id.AddictionDetail_Screen_thisweek_title);
		tv_thismonth_title=(TextView)findViewById(R.id.AddictionDetail_Screen_thismonth_title);
		tv_total_title=(TextView)findViewById(R.id.AddictionDetail_Screen_total_title);
		// Only these two views react to taps. The number views are display only.
		tv_detailfilter.setOnClickListener(this);
		tv_addolddata.setOnClickListener(this);

		tv_addolddata.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		tv_titel.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		tv_detailfilter.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		tv_yesterday.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		tv_today.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		tv_thisweek.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		tv_thismonth.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		tv_total.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		tv_detailfilter.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		tv_addolddata.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		tv_yesterday_title.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		tv_today_title.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		tv_thisweek_title.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		tv_thismonth_title.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		tv_total_title.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		tv_addolddata .setTypeface(OpenSans.getInstance(mContext).getTypeFace());
	}
	private void setValue()
	{
		// The totals and the list are reset first because this runs on every resume and after each
		// save, and the sums below only add.
		countList.clear();
		in_yesterday=0;
		in_today=0;
		in_thisweek=0;
		in_thismonth=0;
		in_total=0;
		// The category row supplies the title and the C_Attribute text shown after each count and
		// in the popup title.
		cursor=myHelper.getCategory(myHelper, in_ID);
		if(cursor.getCount()!=0)
		{
			cursor.moveToFirst();
			st_attribut=cursor.getString(cursor.getColumnIndex("C_Attribute"));
			st_Titel=cursor.getString(cursor.getColumnIndex("C_Name"));
			tv_titel.setText(cursor.getString(cursor.getColumnIndex("C_Name")));
		}
		cursor.close();
		cursor=myHelper.getCounterForCategory(myHelper, in_ID);
		if(cursor.getCount()!=0)
		{
			cursor.moveToFirst();
			do {

				// Count_Date strings are compared with DateCoversion's formatted strings, ignoring
				// case. If several rows share a date, the last one read wins.
				if(DateCoversion.getCurrentData().trim().equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("Count_Date"))))
				{
					in_today=cursor.getInt(cursor.getColumnIndex("Count"));
				}
				if(DateCoversion.getYesterdayData().trim().equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("Count_Date"))))
				{
					in_yesterday=cursor.getInt(cursor.getColumnIndex("Count"));
				}

			}while(cursor.moveToNext());
		}
		cursor.close();
		cursor=myHelper.getCounterForCategory(myHelper, in_ID);
		if(cursor.getCount()!=0)
		{
			cursor.moveToFirst();
			// For each of the seven strings getData(0)..getData(6), the whole cursor is rescanned
			// and the matching row's count is added. A date with no row adds 0. For example, if
			// matching rows hold 3 and 2, in_thisweek is 5. This costs seven times the row count
			// in comparisons.
			for(int i=0;i<7;i++)
			{
				cursor.moveToFirst();
				int days=0;
				do {
					if(DateCoversion.getData(i).trim().equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("Count_Date"))))
					{
						days=cursor.getInt(cursor.getColumnIndex("Count"));
					}
				}while(cursor.moveToNext());
				in_thisweek=in_thisweek+days;
			}
		}
		cursor.close();
		cursor=myHelper.getCounterForCategory(myHelper, in_ID);
		if(cursor.getCount()!=0)
		{
			cursor.moveToFirst();
			// Same scan as the weekly one, over thirty date strings getData(0)..getData(29).
			for(int i=0;i<30;i++)
			{
				cursor.moveToFirst();
				int days=0;
				do {
					if(DateCoversion.getData(i).trim().equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("Count_Date"))))
					{
						days=cursor.getInt(cursor.getColumnIndex("Count"));
					}
				}while(cursor.moveToNext());
				in_thismonth=in_thismonth+days;
			}
		}
		cursor.close();
		cursor=myHelper.getCounterForCategory(myHelper, in_ID);
		if(cursor.getCount()!=0)
		{
			cursor.moveToFirst();
			do {
				// The total sums every row for the category, whatever its date.
				in_total=in_total+cursor.getInt(cursor.getColumnIndex("Count"));
			}while(cursor.moveToNext());
		}
		cursor.close();
		cursor=myHelper.getCounterForCategory(myHelper, in_ID);
		if(cursor.getCount()!=0)
		{
			cursor.moveToFirst();
			do {
				countList.add(new AddictionCounterBeen(cursor.getInt(cursor.getColumnIndex("Count_ID")),0,0,0,cursor.getString(cursor.getColumnIndex("Count_Date")),"","",""));
			}while(cursor.moveToNext());
		}
		cursor.close();
		// Each purchase row overwrites Comman.product_purchase, so the last row decides whether
		// the filter link shows. With no rows, both the visibility and the shared value keep what
		// they had before.
		cursor=myHelper.getIn_App_Purchase_Purchase(myHelper);
		if(cursor.getCount()!=0)
		{
			cursor.moveToFirst();
			do {
				Comman.product_purchase=cursor.getString(cursor.getColumnIndex("Pro_Name"));
				if(Comman.product_purchase.trim().equalsIgnoreCase(getString(R.string.product_purchase_id).trim()))
				{
					tv_detailfilter.setVisibility(View.VISIBLE);
				}
				else
				{
					tv_detailfilter.setVisibility(View.INVISIBLE);
				}
			}while(cursor.moveToNext());
		}
		tv_today.setText(in_today+" "+st_attribut);
		tv_yesterday.setText(in_yesterday+" "+st_attribut);
		tv_thisweek.setText(in_thisweek+" "+st_attribut);
		tv_thismonth.setText(in_thismonth+" "+st_attribut);
		tv_total.setText(in_total+" "+st_attribut);
	}
	@Override
	protected void onResume() {
		super.onResume();
		setValue();
		// Trace: pressing home makes onPause flip false to true, so the next resume prompts.
		// Opening the filter screen first sets true, onPause flips it to false, and the return
		// does not prompt.
		if(addictiondetailpopupFlage)
		{
			addictiondetailpopupFlage=false;
			// The showing check stops a second prompt from stacking on one that was never
			// answered.
			if(Comman.lock && (passcodeDialog == null || !passcodeDialog.isShowing()))
			{
				passcodePopup();
			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Toggles rather than sets, so an earlier true (from onClick or onBackPressed) cancels out
		// to false.
		if(addictiondetailpopupFlage)
		{
			addictiondetailpopupFlage=false;
		}
		else
		{
			addictiondetailpopupFlage=true;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// onPause runs after finish and flips this back, so the shared flag ends up false once
		// this screen closes.
		addictiondetailpopupFlage=true;
		overridePendingTransition(R.anim.left_side_in, R.anim.right_slide_out);
		finish();

	}
	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.AddictionDetail_Screen_detailfilter:

			// Set before starting the next screen so that the toggle in onPause leaves it false
			// and no prompt appears on return.
			addictiondetailpopupFlage=true;
			// Relies on Comman.product_purchase having been filled by setValue or elsewhere. The
			// matching product id opens the filter screen, and anything else opens the purchase
			// screen.
			if(Comman.product_purchase.trim().equalsIgnoreCase(getString(R.string.product_purchase_id).trim()))
			{
				i=new Intent(this,DetailFilter_Screen.class);
				i.putExtra("ID", in_ID);
				startActivity(i);
				overridePendingTransition(R.anim.right_slide_in, R.anim.left_side_out);
			}
			else
			{
				i=new Intent(this,In_App_Purchase_Screen.class);
				startActivity(i);
				overridePendingTransition(R.anim.right_slide_in, R.anim.left_side_out);
			}

			break;
		case R.id.AddictionDetail_Screen_addolddata:
			creatPopup();
			// The add link stays hidden while the popup is open. The popup's cancel button and a
			// successful save show it again.
			tv_addolddata.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 0:
			// Id 0 is the only dialog built here. The selectdate tap sets myear, mmonth and mday
			// before calling showDialog(0).
			return new DatePickerDialog(this, datePickerListener, myear, mmonth, mday)
			{

				@Override
				public void onDateChanged(DatePicker view, int year, int monthOfYear,
						int dayOfMonth) {
					// Any date after the captured today snaps back to today. Example with today as
					// 10 March: choosing 12 March passes the year and month checks, then day 12 >
					// 10 resets it. Choosing April of the same year is reset by the month check.
					if(year>cmyear)
					{
						view.updateDate(cmyear, cmmonth, cmday);
					}

					if(monthOfYear>cmmonth && year ==cmyear)
					{
						view.updateDate(cmyear, cmmonth, cmday);
					}

					if(dayOfMonth >cmday && year ==cmyear && monthOfYear == cmmonth)
					{
						view.updateDate(cmyear, cmmonth, cmday);
					}
				}     
			};
		}
		return null;
	}
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// st_selectedDate is the storage form used for matching and saving. The text view gets
			// the display form, built with mmonth+1 because Calendar months start at 0. The save
			// handler treats empty text as no date chosen.
			myear = selectedYear;
			mmonth = selectedMonth;
			mday = selectedDay;
			st_selectedDate=DateCoversion.getDataddmmyy(mday, mmonth, myear);
			tv_selectdate.setText(DateCoversion.getSelectedCalenderDate(mday+"/"+(mmonth+1)+"/"+myear));

		}
	};
	private void passcodePopup() {

		LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final View promptsView = li.inflate(R.layout.activity_login__screen, null);

		// Fullscreen and not cancelable, so it covers the screen and back cannot dismiss it. Only
		// a matching code closes it.
		final Dialog dialog = new Dialog(this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setCancelable(false);
		// Kept so onResume can tell whether this prompt is still up.
		passcodeDialog = dialog;
		cursor1=myHelper.getUserPassword(myHelper);
		et_pass1=(EditText)promptsView.findViewById(R.id.Login_editText1);
		et_pass2=(EditText)promptsView.findViewById(R.id.Login_editText2);
		et_pass3=(EditText)promptsView.findViewById(R.id.Login_editText3);
		et_pass4=(EditText)promptsView.findViewById(R.id.Login_editText4);
		// Typing into a box clears the next box and moves focus there. An empty change, such as
		// the reset after a wrong code, does nothing.
		et_pass1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if(!et_pass1.getText().toString().trim().equalsIgnoreCase(""))
				{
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

				if(!et_pass2.getText().toString().trim().equalsIgnoreCase(""))
				{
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

				if(!et_pass3.getText().toString().trim().equalsIgnoreCase(""))
				{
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

				// When the fourth box gets a value, the four trimmed boxes are joined (for example
				// "1","2","3","4" becomes "1234") and compared, ignoring case, with U_Pass from
				// the first stored row. If no row is stored, nothing happens.
				if(!et_pass4.getText().toString().trim().equalsIgnoreCase(""))
				{
					String	st_len=et_pass1.getText().toString().trim();
					st_len=st_len+et_pass2.getText().toString().trim();
					st_len=st_len+et_pass3.getText().toString().trim();
					st_len=st_len+et_pass4.getText().toString().trim();

					if(cursor1.getCount()!=0)
					{
						cursor1.moveToFirst();
						if(cursor1.getString(cursor1.getColumnIndex("U_Pass")).trim().equalsIgnoreCase(st_len.trim()))
						{
							cursor1.close();
							dialog.dismiss();
						}
						else
						{
							// On a wrong code the prompt stays up. The alert's OK button clears
							// all four boxes and puts focus back on the first.
							final Dialog dialog = new Dialog(AddictionDetail_Screen.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
							dialog.setContentView(R.layout.alert_dialog);
							Button btnOkay=(Button)dialog.findViewById(R.id.dialog_ok);
							TextView tv_message=(TextView)dialog.findViewById(R.id.dialog_description);
							TextView tv_title=(TextView)dialog.findViewById(R.id.dialog_title);

							tv_title.setText(getString(R.string.incorrect_password));
							tv_message.setText(getString(R.string.setpin_incorecr_pass_alert));
							btnOkay.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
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
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(promptsView);
		dialog.show();
	}
	private void creatPopup() {

		LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final View promptsView = li.inflate(R.layout.category_popup, null);

		// Not cancelable, so only cancel or a completed save closes it. A failed validation leaves
		// it open behind an alert.
		final Dialog dialog = new Dialog(this);
		dialog.setCancelable(false);
		tv_save=(TextView)promptsView.findViewById(R.id.AddictionDetailpopup_Screen_save);
		tv_selectdate=(TextView)promptsView.findViewById(R.id.AddictionDetailpopup_Screen_selectDate);
		tv_cancel=(TextView)promptsView.findViewById(R.id.AddictionDetailpopup_Screen_cancel);
		tv_titelpopup=(TextView)promptsView.findViewById(R.id.AddictionDetailpopup_Screen_titel);
		et_entercount=(EditText)promptsView.findViewById(R.id.AddictionDetailpopup_Screen_entercounter);

		tv_save.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		tv_cancel.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		tv_selectdate.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		tv_titelpopup.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		et_entercount.setTypeface(OpenSans.getInstance(mContext).getTypeFace());
		// The title is built from two string resources around the category name and its
		// C_Attribute text read in setValue.
		tv_titelpopup.setText(getString(R.string.addictiondetail_screen_popuptitel1)+" "+st_Titel+" "+getString(R.string.addictiondetail_screen_popuptitel2)+" "+st_attribut);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		dialog.setContentView(promptsView);
		wmlp.gravity = Gravity.CENTER;
		wmlp.x = 0;
		wmlp.y = 0;
		dialog.show();
		tv_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				tv_addolddata.setVisibility(View.VISIBLE);
			}
		});
		tv_selectdate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every tap restarts the picker from the current date rather than from the last
				// choice.
				c = Calendar.getInstance();
				myear = c.get(Calendar.YEAR);
				mmonth = c.get(Calendar.MONTH);
				mday = c.get(Calendar.DAY_OF_MONTH);
				showDialog(0);
			}
		});
		tv_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The check reads the displayed date text, which only onDateSet fills and which is
				// cleared after an insert.
				if(tv_selectdate.getText().toString().trim().equalsIgnoreCase(""))
				{
					final Dialog dialog = new Dialog(AddictionDetail_Screen.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialog.setContentView(R.layout.alert_dialog);
					Button btnOkay=(Button)dialog.findViewById(R.id.dialog_ok);
					TextView tv_message=(TextView)dialog.findViewById(R.id.dialog_description);
					TextView tv_title=(TextView)dialog.findViewById(R.id.dialog_title);

					tv_title.setText(getString(R.string.alert_titel));
					tv_message.setText("Please select date");
					btnOkay.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				else if(!et_entercount.getText().toString().trim().equalsIgnoreCase(""))
				{
					// countID stays 0 when no row in countList has the chosen date, so a row whose
					// id is 0 would also be treated as absent and lead to an insert.
					int countID=0;
					for(int i=0;i<countList.size();i++)
					{
						if(countList.get(i).getData().trim().equalsIgnoreCase(st_selectedDate.trim()))
						{
							countID=countList.get(i).getId();
							break;
						}
					}
					if(countID==0)
					{
						// The new counter row's id links the matching row written by
						// SavePerCounter. Both get the same count, date and current time.
						long countid=myHelper.SaveCounter(myHelper, in_ID, Integer.parseInt(et_entercount.getText().toString().trim()), st_selectedDate, DateCoversion.getCurrentTime());

						myHelper.SavePerCounter(myHelper, countid, in_ID, Integer.parseInt(et_entercount.getText().toString().trim()), st_selectedDate, DateCoversion.getCurrentTime());

						// The picker date returns to the captured today and both inputs are
						// cleared for the next entry.
						myear = cmyear;
						mmonth = cmmonth;
						mday = cmday;
						et_entercount.setText("");
						tv_selectdate.setText("");
						// Reloading rebuilds countList, so saving the same date again goes down
						// the update branch.
						setValue();
						dialog.dismiss();
						tv_addolddata.setVisibility(View.VISIBLE);
						Toast.makeText(AddictionDetail_Screen.this, st_Titel+" "+getString(R.string.home_screen_add_limit_alert), Toast.LENGTH_SHORT).show();
					}
					else
					{
						// Replaces the stored count for that date instead of adding to it.
						// Entering 4 over an existing 3 leaves 4.
						myHelper.updateCounter(myHelper, countID, in_ID, Integer.parseInt(et_entercount.getText().toString().trim()), st_selectedDate, DateCoversion.getCurrentTime());

						myHelper.updatePerCounterForCount(myHelper, countID, in_ID, Integer.parseInt(et_entercount.getText().toString().trim()), st_selectedDate, DateCoversion.getCurrentTime());
						setValue();
						dialog.dismiss();
						tv_addolddata.setVisibility(View.VISIBLE);
						Toast.makeText(AddictionDetail_Screen.this, st_Titel+" "+getString(R.string.home_screen_add_limit_alert1), Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					final Dialog dialog = new Dialog(AddictionDetail_Screen.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialog.setContentView(R.layout.alert_dialog);
					Button btnOkay=(Button)dialog.findViewById(R.id.dialog_ok);
					TextView tv_message=(TextView)dialog.findViewById(R.id.dialog_description);
					TextView tv_title=(TextView)dialog.findViewById(R.id.dialog_title);

					tv_title.setText(getString(R.string.alert_titel));
					tv_message.setText("Please enter addiction count.");
					btnOkay.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();


				}
				// Runs after every save tap, including the ones that only showed a validation
				// alert.
				BackupManager backup=new BackupManager(AddictionDetail_Screen.this);
				backup.dataChanged();
			}
		});

	}
}
