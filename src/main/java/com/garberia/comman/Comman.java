package com.garberia.comman;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garberia.addictiontracker.R;

/**
 * This class holds the app-wide flags every screen reads and the shared alert dialog.
 */
public class Comman {

	/**
	 * True when the passcode lock is on. Home_Screen sets it when the password row's U_Skip is
	 * "No", and every passcode popup checks it before showing.
	 */
	public static boolean lock = false;

	/**
	 * The product name of the last purchase row read, or "" when none has been read yet.
	 */
	public static String product_purchase = "";

	/**************************** Error Dialog Method ****************************************************************/
	public static void errorDialogWithTitle(String title, String message,
			Activity activity) {
		// Same layout and setup as the screens' own alerts: no title bar and a transparent
		// window, so only the layout's own shape is visible.
		final Dialog dialog = new Dialog(activity);
		// The feature must be requested before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.alert_dialog);
		Button btnOkay = (Button) dialog.findViewById(R.id.dialog_ok);
		TextView tv_message = (TextView) dialog
				.findViewById(R.id.dialog_description);
		TextView tv_title = (TextView) dialog.findViewById(R.id.dialog_title);
		tv_title.setText(title);
		tv_message.setText(message);
		// OK only dismisses the dialog. No callback reaches the caller.
		btnOkay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// show returns at once, so code after the caller's call runs while the alert is still up.
		dialog.show();
	}
}
