/*
 * Lists entries as tappable rows, each with a name and an on/off icon, and lets the user toggle
 * each entry's selection in place. The selection lives in the entry's data string, where "false"
 * means off. Tapping a row puts a new entry with the flag flipped into the list the caller passed
 * in, so the caller can later read which entries were chosen.
 */
package com.garberia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garberia.addictiontracker.R;
import com.garberia.been.AddictionCounterBeen;
import com.garberia.comman.OpenSans;

import java.util.ArrayList;
import java.util.List;

public class ClearHistory_Adapter extends ArrayAdapter<AddictionCounterBeen> {

	Context context;
	/**
	 * Holds the same list object given to the constructor, so getCount and the toggles both work
	 * on the caller's list.
	 */
	List<AddictionCounterBeen> item = new ArrayList<AddictionCounterBeen>();
	CheckBox icon;

	public ClearHistory_Adapter(Context context, int resource,
			List<AddictionCounterBeen> objects) {
		super(context, resource, objects);
		this.context = context;
		item = objects;
	}

	@Override
	public int getCount() {
		return item.size();
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is never reused, so each row's icon
		// is set again from its stored selection.
		convertView = mInflater.inflate(R.layout.clear_data_row, null);

		LinearLayout ll_layout = (LinearLayout) convertView
				.findViewById(R.id.Clear_Data_Row);
		TextView tv_name = (TextView) convertView
				.findViewById(R.id.Clear_Data_Row_Name);
		final ImageView icon = (ImageView) convertView
				.findViewById(R.id.Clear_Data_Row_icon);

		tv_name.setText(item.get(position).getName());
		tv_name.setTypeface(OpenSans.getInstance(context).getTypeFace());
		// Any data value other than "false", in any letter case, shows the active icon.
		icon.setBackgroundResource(item.get(position).getData().equalsIgnoreCase("false")
				? R.drawable.inactive32 : R.drawable.active32);
		ll_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon is changed directly rather than through notifyDataSetChanged. The new
				// entry keeps only the id and name, with the numbers set to zero and the other two
				// strings empty, so "false" becomes "true" and any other value becomes "false".
				if (item.get(position).getData()
						.equalsIgnoreCase("false")) {
					item.set(position,
							new AddictionCounterBeen(item.get(position).getId(), 0,
									0, 0, "true", item.get(position).getName(),
									"",""));
				
					icon.setBackgroundResource(R.drawable.active32);
				} else {
					item.set(position,
							new AddictionCounterBeen(item.get(position).getId(), 0,
									0, 0, "false", item.get(position).getName(),
									"",""));
					icon.setBackgroundResource(R.drawable.inactive32);
				}
			}
		});
		return convertView;
	}
}
