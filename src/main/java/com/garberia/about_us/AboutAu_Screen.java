/*
 * Shows the About text and a user-guide entry, with all three labels in the shared Open Sans
 * typeface. Tapping the entry starts UserGuide_Screen with a slide-in from the right, and Back
 * leaves with the reverse slide.
 */
package com.garberia.about_us;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garberia.addictiontracker.R;
import com.garberia.comman.OpenSans;
import com.garberia.user_guide.UserGuide_Screen;

/**
 * A short text about the app and the way to the user guide.
 */
public class AboutAu_Screen extends Activity implements View.OnClickListener {

	private TextView tv_titel, tv_text, tv_userguide;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android throws once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_au__screen);
		// This runs after setContentView, because before the layout is inflated findViewById finds
		// none of the views.
		Maping();
	}

	private void Maping() {
		tv_titel = (TextView) findViewById(R.id.AboutUs_titel);
		tv_text = (TextView) findViewById(R.id.AboutUs_text);
		tv_userguide = (TextView) findViewById(R.id.AboutUs_userguide);

		tv_titel.setTypeface(OpenSans.getInstance(this).getTypeFace());
		tv_text.setTypeface(OpenSans.getInstance(this).getTypeFace());
		tv_userguide.setTypeface(OpenSans.getInstance(this).getTypeFace());

		// Only the user-guide label is clickable; onClick also checks its id.
		tv_userguide.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.AboutUs_userguide) {
			startActivity(new Intent(this, UserGuide_Screen.class));
			// This is called right after startActivity, so the slide replaces the default
			// animation for this transition.
			overridePendingTransition(R.anim.right_slide_in, R.anim.left_side_out);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back plays the reverse slide: in from the left, out to the right.
		overridePendingTransition(R.anim.left_side_in, R.anim.right_slide_out);
		finish();
	}
}
