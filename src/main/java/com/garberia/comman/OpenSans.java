package com.garberia.comman;

import android.content.Context;
import android.graphics.Typeface;

/**
 * This class holds the one Open Sans typeface the app uses, loaded once from the assets.
 */
public class OpenSans {

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static OpenSans instance;
	private Typeface typeface;

	/**************************** Constructer ********************************************************************/
	private OpenSans(Context context) {
		// The application context is kept for the assets, so no activity is held by the
		// shared instance.
		typeface = Typeface.createFromAsset(context.getApplicationContext()
				.getAssets(), "fonts/OpenSans-Regular.ttf");
	}

	/**************************** Instance Method ****************************************************************/
	public static synchronized OpenSans getInstance(Context context) {
		// Only the first caller's context is used. Later calls return the same instance whatever
		// context they pass.
		if (instance == null) {
			instance = new OpenSans(context);
		}
		return instance;
	}

	/**************************** TypeFace Method ****************************************************************/
	public Typeface getTypeFace() {
		// The same Typeface object is shared by every view that asks.
		return typeface;
	}
}
