/*
 * Loads every category into a checkable list and lets the user clear the chosen ones. On Clear,
 * onClick collects the rows marked with data "true", shows an alert if none is marked, and
 * otherwise asks for confirmation. Only the confirm button calls the two per-category delete
 * methods for each chosen C_ID, then shows a toast, tells BackupManager the data changed and
 * closes the screen. categoryList is shared by setValue, the adapter and onClick, so onClick reads
 * the marks the adapter left in it.
 */
package com.garberia.clear_data;

import android.app.Activity;
import android.app.Dialog;
import android.app.backup.BackupManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garberia.adapter.ClearHistory_Adapter;
import com.garberia.addictiontracker.R;
import com.garberia.been.AddictionCounterBeen;
import com.garberia.comman.Comman;
import com.garberia.comman.OpenSans;
import com.garberia.session.MySQLiteHalper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the addictions to choose from; Clear removes every count of the chosen ones after a
 * confirm.
 */
public class ClearHistory_Screen extends Activity implements View.OnClickListener {

	private TextView tv_titel;
	private Button btn_clear;
	private ListView lv_listView;
	private MySQLiteHalper myHalper = new MySQLiteHalper(this, 1);
	/** The adapter marks a chosen row by replacing its entry with data "true" in this list. */
	private List<AddictionCounterBeen> categoryList = new ArrayList<AddictionCounterBeen>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_clear_history__screen);
		Maping();
		setValue();
	}

	private void Maping() {
		tv_titel = (TextView) findViewById(R.id.ClearHistory_titel);
		btn_clear = (Button) findViewById(R.id.ClearHistory_clear);
		lv_listView = (ListView) findViewById(R.id.ClearHistory_listview);

		tv_titel.setTypeface(OpenSans.getInstance(this).getTypeFace());
		btn_clear.setTypeface(OpenSans.getInstance(this).getTypeFace());

		btn_clear.setOnClickListener(this);
	}

	private void setValue() {
		Cursor cursor = myHalper.getAllCategory(myHalper);
		// With no categories the cursor has no row to read, so the loop is skipped and the list
		// stays empty.
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				// Each row starts unmarked ("false"), and only C_ID and C_Name are read; the other
				// fields are left at 0 or "".
				categoryList.add(new AddictionCounterBeen(
						cursor.getInt(cursor.getColumnIndex("C_ID")), 0, 0, 0, "false",
						cursor.getString(cursor.getColumnIndex("C_Name")), "", ""));
			} while (cursor.moveToNext());
		}
		// The cursor can be closed before the adapter is built, because the list already holds the
		// values read from it.
		cursor.close();
		lv_listView.setAdapter(new ClearHistory_Adapter(this, R.layout.clear_data_row,
				categoryList));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.ClearHistory_clear) {
			return;
		}
		// chosenList is final so the confirm button's listener can read it after onClick returns.
		final List<AddictionCounterBeen> chosenList = new ArrayList<AddictionCounterBeen>();
		for (AddictionCounterBeen category : categoryList) {
			// equalsIgnoreCase means a mark of "TRUE" counts as chosen too.
			if (category.getData().equalsIgnoreCase("true")) {
				chosenList.add(category);
			}
		}

		// With nothing chosen, only the shared error alert shows, and no confirmation dialog is
		// built.
		if (chosenList.size() == 0) {
			Comman.errorDialogWithTitle(getString(R.string.alert_titel),
					getString(R.string.clearhistory_screen_select_alert), this);
			return;
		}

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.alert_dialog_two_buttons);
		Button btnOkay = (Button) dialog.findViewById(R.id.double_dialog_ok);
		Button btnCancel = (Button) dialog.findViewById(R.id.double_dialog_cancel);
		TextView tv_message = (TextView) dialog.findViewById(R.id.double_dialog_description);
		TextView tv_title = (TextView) dialog.findViewById(R.id.double_dialog_title);
		tv_title.setText(getString(R.string.alert_titel));
		tv_message.setText(getString(R.string.clearhistory_screen_confirm_alert));
		btnOkay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before finish so its window does not outlive the
				// activity.
				dialog.dismiss();
				for (AddictionCounterBeen category : chosenList) {
					// Both delete calls get the same C_ID, once per chosen category; a category
					// with no counts still goes through both calls.
					myHalper.deleteCounterForCategory(myHalper, category.getId());
					myHalper.deletePerCounterForCategory(myHalper, category.getId());
				}
				Toast.makeText(ClearHistory_Screen.this,
						getString(R.string.clearhistory_screen_cleared_toast),
						Toast.LENGTH_SHORT).show();
				// dataChanged asks Android's backup service to schedule a backup of the app's data
				// after the deletes.
				new BackupManager(ClearHistory_Screen.this).dataChanged();
				finish();
				// Calling overridePendingTransition right after finish sets the animation for
				// leaving the screen.
				overridePendingTransition(R.anim.left_side_in, R.anim.right_slide_out);
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only closes the dialog; the marks stay, so Clear can be tapped again with
				// the same choice.
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_side_in, R.anim.right_slide_out);
		finish();
	}
}
