/*
 * Lists each entry's name as a row. Tapping the row opens the detail editing screen with the
 * entry's id, and the delete button asks for confirmation in a custom two-button dialog. On
 * confirm, the entry's category, counter and per-counter rows are deleted through MySQLiteHalper.
 * The entry is then removed from the shared list, and the empty-list message view is shown or
 * hidden to match.
 */
package com.garberia.adapter;

import android.app.Dialog;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garberia.addictiontracker.R;
import com.garberia.been.AddictionCounterBeen;
import com.garberia.comman.OpenSans;
import com.garberia.detail_manage_addiction.DetailManageAddiction_Screen;
import com.garberia.manage_addictions.ManageAddictions_Screen;
import com.garberia.session.MySQLiteHalper;

import java.util.ArrayList;
import java.util.List;

public class ManageAddiction_Adapter extends ArrayAdapter<AddictionCounterBeen> {

	private Context context;
	private List<AddictionCounterBeen> item = new ArrayList<AddictionCounterBeen>();
	/**
	 * Message view owned by the screen; it is made visible when the last entry is deleted and
	 * hidden otherwise.
	 */
	private TextView tv_Alert;
	private MySQLiteHalper myHalper;

	public ManageAddiction_Adapter(Context context, int resource,
			List<AddictionCounterBeen> objects, TextView tv_alert) {
		super(context, resource, objects);
		this.context = context;
		this.tv_Alert = tv_alert;
		this.item = objects;
		myHalper = new MySQLiteHalper(context, 1);
	}

	@Override
	public int getCount() {
		return item.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = mInflater.inflate(R.layout.row_manage_addictions, null);
		Button btn_delete = (Button) convertView
				.findViewById(R.id.row_manage_addiction_btn_delete_category);
		final TextView tv_category_title = (TextView) convertView
				.findViewById(R.id.row_manage_addiction_txt_category_title);
		tv_category_title.setText(item.get(position).getName());
		tv_category_title
				.setTypeface(OpenSans.getInstance(context).getTypeFace());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets the static flag on ManageAddictions_Screen before leaving, then starts the
				// detail screen with the entry's id as the ID extra.
				ManageAddictions_Screen.manageaddictionpopupFlage = true;
				Intent i = new Intent(context,
						DetailManageAddiction_Screen.class);
				i.putExtra("ID", item.get(position).getId());
				context.startActivity(i);

			}
		});
		btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(context);
				// No title bar, so the layout's own title view is used.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// The transparent window background lets the layout's own shape show instead of
				// the default dialog frame.
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.alert_dialog_two_buttons);

				Button btnOkay = (Button) dialog
						.findViewById(R.id.double_dialog_ok);
				Button btnCancel = (Button) dialog
						.findViewById(R.id.double_dialog_cancel);
				TextView tv_message = (TextView) dialog
						.findViewById(R.id.double_dialog_description);
				final TextView tv_title = (TextView) dialog
						.findViewById(R.id.double_dialog_title);

				tv_title.setText(context.getString(R.string.alert_titel));
				tv_message
						.setText(context
								.getString(R.string.editmanageaddictions_screen_delete_alert));

				btnOkay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The three deletions read the id through position, so they must run
						// before the entry is removed from the list. Removing it first would
						// delete the next entry's data.
						dialog.dismiss();
					
						myHalper.deleteCategory(myHalper, item.get(position).getId());
						myHalper.deleteCounterForCategory(myHalper, item.get(position).getId());
						myHalper.deletePerCounterForCategory(myHalper, item.get(position).getId());

						Toast.makeText(
								context,
								context.getString(R.string.editmanageaddictions_screen_delete_toast),
								Toast.LENGTH_SHORT).show();
						item.remove(position);
						// Rebuilding the rows is needed because each listener holds the position
						// it was created with. Without it, rows after the removed one would act on
						// the wrong entry or past the end of the list.
						ManageAddiction_Adapter.this.notifyDataSetChanged();

						if (item.size() == 0) {
							tv_Alert.setVisibility(View.VISIBLE);
						} else {
							tv_Alert.setVisibility(View.GONE);
						}
					}
				});

				btnCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
				
				// Tells the platform backup service that data changed. This runs as soon as the
				// dialog is shown, before the user chooses OK or Cancel.
				BackupManager bm = new BackupManager(context);
				bm.dataChanged();
			}
		});
		return convertView;
	}
}
