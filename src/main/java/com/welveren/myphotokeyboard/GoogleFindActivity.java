/*
 * A search screen pinned to the top of the window, with the soft keyboard kept visible. While it
 * is open it stores itself in the static SearchAct and sets AllUtilsValue.isSearchOpen to true.
 * The Done button, back, pause and destroy all clear the flag, and losing window focus finishes
 * the activity.
 */
package com.welveren.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

public class GoogleFindActivity extends Activity {

	EditText edtText;
	public static Activity SearchAct = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.google_search_activity);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
	
		// The window's attribute object is edited in place to request top gravity and full width.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.TOP;

		lp.width = WindowManager.LayoutParams.MATCH_PARENT;

		AllUtilsValue.isSearchOpen = true;
		SearchAct = this;
		edtText = (EditText) findViewById(R.id.editText1);

		ImageButton done = (ImageButton) findViewById(R.id.DoneBtn);
		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Done clears the flag, finishes, then hides the soft keyboard using the edit
				// field's window token.
				AllUtilsValue.isSearchOpen = false;
				finish();
				// hide key if its open.
				InputMethodManager inputMgr = (InputMethodManager)
						getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMgr.hideSoftInputFromWindow(edtText.getWindowToken(), 0);

			}
		});

	}
	@Override
	protected void onDestroy() {
		AllUtilsValue.isSearchOpen = false;
		// The static field is cleared only if it still points to this instance, so a newer
		// instance stays registered.
		if (SearchAct == this) {
			SearchAct = null;
		}
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {

		AllUtilsValue.isSearchOpen = false;
		SearchAct = null;
		// hide key if its open.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edtText.getWindowToken(), 0);

		finish();

		// After finishing, the whole task is sent to the background.
		this.moveTaskToBack(true);

	}
	@Override
	public void onWindowFocusChanged (boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		Log.d("FINISH","FOCUS = "+hasFocus);
		// Any loss of focus, such as another window coming to the front, closes this screen.
		if(!hasFocus)
		{
			finish();
		}
	}
	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		AllUtilsValue.isSearchOpen = false;
		super.onPause();
	}

}
