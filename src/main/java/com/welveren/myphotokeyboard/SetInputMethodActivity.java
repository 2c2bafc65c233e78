/*
 * Lets the user choose this app's keyboard with the system input method picker, and closes once
 * the default input method is InputMethodIME.
 */
package com.welveren.myphotokeyboard;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SetInputMethodActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_inputmethod_activity);

		findViewById(R.id.setKeyboardButton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
			}
		});
	}

	// the picker is a window over this screen: the focus comes back once the user has chosen
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The check runs on every focus gain, including the first one when the screen opens, so
		// the screen closes at once if the keyboard is already the default.
		if (hasFocus && KeyboardIsSet()) {
			finish();
		}
	}

	private boolean KeyboardIsSet() {
		ComponentName cn = new ComponentName(getApplicationContext(), InputMethodIME.class);
		String defaultId = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
		// Both the package and the class name must match the saved default for this to be true.
		return cn.equals(ComponentName.unflattenFromString(defaultId));
	}
}
