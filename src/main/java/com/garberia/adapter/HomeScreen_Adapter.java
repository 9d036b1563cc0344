/*
 * Shows each tracked entry as a row with today's count, the per-tap unit and the daily limit, each
 * followed by its attribute label. Tapping a row opens the detail screen for that entry's id.
 * Tapping the plus icon adds one unit to today's count, writes it to the database through
 * MySQLiteHalper, replaces the entry in the shared list and warns when the limit is reached or
 * passed. Both handlers also record the tapped position in static Home_Screen fields. The context
 * must be an Activity, because the alert dialogs cast it to one.
 */
package com.garberia.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garberia.addiction_detail.AddictionDetail_Screen;
import com.garberia.addictiontracker.R;
import com.garberia.been.AddictionCounterBeen;
import com.garberia.comman.Comman;
import com.garberia.comman.DateCoversion;
import com.garberia.comman.OpenSans;
import com.garberia.home.Home_Screen;
import com.garberia.session.MySQLiteHalper;

import java.util.ArrayList;
import java.util.List;

public class HomeScreen_Adapter extends ArrayAdapter<AddictionCounterBeen> {

	private Context context;
	private List<AddictionCounterBeen> item = new ArrayList<AddictionCounterBeen>();
	TextView tv_Alert;
	/**
	 * Shared by every plus tap: each tap opens a new cursor here and closes it once the scan for
	 * today's row is done.
	 */
	private Cursor cursor = null;
	private MySQLiteHalper myHelper;

	public HomeScreen_Adapter(Context context, int resource,
			List<AddictionCounterBeen> objects, TextView tv_alert) {
		super(context, resource, objects);
		this.context = context;
		this.tv_Alert = tv_alert;
		// Same list object the caller passed in, so entries replaced on a plus tap are seen by
		// anything else holding that list.
		this.item = objects;
		myHelper = new MySQLiteHalper(context, 1);
	}

	@Override
	public int getCount() {
		return item.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = mInflater.inflate(R.layout.homescreen_row, null);

		LinearLayout ll_layout = (LinearLayout) convertView
				.findViewById(R.id.HomeScreen_Row);
		TextView tv_name = (TextView) convertView
				.findViewById(R.id.HomeScreen_Row_Name);
		final TextView tv_today = (TextView) convertView
				.findViewById(R.id.HomeScreen_Row_todaysCount);
		TextView tv_daily_title = (TextView) convertView
				.findViewById(R.id.tv_todays_count_title);
		TextView tv_daily = (TextView) convertView
				.findViewById(R.id.HomeScreen_Row_dailyLimit);
		TextView tv_units_title = (TextView) convertView
				.findViewById(R.id.tv_daily_limit_title);
		TextView tv_units = (TextView) convertView
				.findViewById(R.id.HomeScreen_Row_unit);
		ImageView plus = (ImageView) convertView
				.findViewById(R.id.HomeScreen_Row_Add);

		tv_name.setTypeface(OpenSans.getInstance(context).getTypeFace());
		tv_today.setTypeface(OpenSans.getInstance(context).getTypeFace());
		tv_units.setTypeface(OpenSans.getInstance(context).getTypeFace());
		tv_daily.setTypeface(OpenSans.getInstance(context).getTypeFace());
		tv_daily_title.setTypeface(OpenSans.getInstance(context).getTypeFace());
		tv_units_title.setTypeface(OpenSans.getInstance(context).getTypeFace());

		tv_name.setText(item.get(position).getName());
		tv_today.setText(item.get(position).getCount() + " "
				+ item.get(position).getAttribut());
		tv_units.setText(item.get(position).getUnit() + " "
				+ item.get(position).getAttribut());
		tv_daily.setText(item.get(position).getLimit() + " "
				+ item.get(position).getAttribut());

		ll_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Home_Screen.popupFlage = true;
				Intent i = new Intent(context, AddictionDetail_Screen.class);
				i.putExtra("ID", item.get(position).getId());

				// Passes the custom enter and exit animations to startActivity through an options
				// bundle.
				Bundle bndlanimation = ActivityOptions.makeCustomAnimation(
						context, R.anim.right_slide_in, R.anim.left_side_out)
						.toBundle();
				context.startActivity(i, bndlanimation);
				Home_Screen.itemPosition = position;
				Home_Screen.mainpost++;
			}
		});

		plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The new total is the stored count plus one unit, so a count of 3 and a unit of 2
				// give 5. The row text is updated at once, before the database write.
				int count = item.get(position).getUnit()
						+ item.get(position).getCount();
				tv_today.setText(count + " "
						+ item.get(position).getAttribut());
				cursor = myHelper.getCounterForCategory(myHelper, item.get(
						position).getId());
				String date = "";
				int id = 0;
				if (cursor.getCount() != 0) {
					cursor.moveToFirst();

					// Scans every counter row for this entry and keeps the id and stored date of
					// the row whose trimmed date equals today's date, ignoring case. If several
					// rows match, the last one wins.
					do {
						if (cursor
								.getString(
										cursor.getColumnIndex("Count_Date"))
								.trim()
								.equalsIgnoreCase(
										DateCoversion.getCurrentData())) {
							id = cursor.getInt(cursor
									.getColumnIndex("Count_ID"));
							date = cursor
									.getString(cursor
											.getColumnIndex("Count_Date"));
						}
					} while (cursor.moveToNext());
					// An id of 0 means no row for today was found, so a new row is inserted and
					// its returned row id is used. Otherwise today's row gets the new count and
					// the current time, and its stored date is kept.
					if (id != 0) {
						myHelper.updateCounter(myHelper, id, item.get(position)
								.getId(), count, date,
								DateCoversion.getCurrentTime());
					} else {
						long row = myHelper.SaveCounter(myHelper, item.get(
								position).getId(), count,
								DateCoversion.getCurrentData(),
								DateCoversion.getCurrentTime());
						id = (int) row;
					}
				} else {
					long row = myHelper
							.SaveCounter(myHelper,
									item.get(position).getId(),
									count,
									DateCoversion.getCurrentData(),
									DateCoversion.getCurrentTime());
					id = (int) row;
				}
				cursor.close();
				// Each tap also writes a per-tap record linked to today's counter row id, so this
				// step must come after id is settled.
				myHelper.SavePerCounter(myHelper, id,
						item.get(position).getId(), count,
						DateCoversion.getCurrentData(),
						DateCoversion.getCurrentTime());
				// The entry is replaced rather than edited, keeping every field except the count,
				// so the next tap adds to the new total.
				item.set(
						position,
						new AddictionCounterBeen(item.get(position).getId(),
								count, item.get(position).getLimit(), item
										.get(position).getUnit(), item.get(
										position).getData(), item.get(position)
										.getName(), item.get(position)
										.getCurrent_date(), item
										.get(position).getAttribut()));

				// With a limit of 5, a total of 5 shows this dialog and also the toast, because
				// the check below only tests greater-than. A total of 7 shows only the over-limit
				// dialog, and a total of 4 shows only the toast.
				if (count == item.get(position).getLimit()) {
					String message = context
							.getString(R.string.home_screen_more_limit_alert)
							+ " "
							+

							item.get(position).getName()
							+ context
									.getString(R.string.home_screen_more_limit_alert1)
							+ " "
							+ count
							+ " "
							+ item.get(position).getAttribut()
							+ ". "
							+ context
									.getString(R.string.home_screen_more_limit_alert2)
							+ " "
							+ item.get(position).getLimit()
							+ " "
							+ item.get(position).getAttribut() + ".";
					Comman.errorDialogWithTitle("Alert!", message,
							(Activity) getContext());
				}

				if (count > item.get(position).getLimit()) {
					String message = context
							.getString(R.string.home_screen_more_limit_alert)
							+ " "
							+

							item.get(position).getName()
							+ context
									.getString(R.string.home_screen_more_limit_alert1)
							+ " "
							+ count
							+ " "
							+ item.get(position).getAttribut()
							+ ". "
							+ context
									.getString(R.string.home_screen_more_limit_alert3)
							+ " "
							+ item.get(position).getLimit()
							+ " "
							+ item.get(position).getAttribut() + ".";
					Comman.errorDialogWithTitle("Alert!", message,
							(Activity) context);
				} else {
					Toast.makeText(
							context,
							item.get(position).getName()
									+ " "
									+ context
											.getString(R.string.home_screen_add_limit_alert),
							Toast.LENGTH_SHORT).show();
				}
				
				// Tells the platform backup service that app data changed, so that a backup can be
				// scheduled.
				BackupManager bm = new BackupManager(context);
				bm.dataChanged();
				Home_Screen.itemPosition = position;
				Home_Screen.mainpost++;
			}
		});
		return convertView;
	}
}
