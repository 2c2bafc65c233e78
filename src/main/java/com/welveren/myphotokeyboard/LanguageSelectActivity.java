/*
 * Shows the language names in a list through LanguageDataAdapter, with a button that behaves like
 * the system back key.
 */
package com.welveren.myphotokeyboard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.welveren.myphotokeyboard.adapter.LanguageDataAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class LanguageSelectActivity extends Activity {

	// in CurrentLang order: LanguageDataAdapter saves a choice as name + "." + position
	String[] languages = { "English", "English(AZERTY)", "English(QWERTZ)", "Arabic", "Bulgarian", "Catalan",
			"Croatian", "Czech", "Danish", "Dutch", "Dutch(Belgium)", "French", "Finnish", "Georgian", "German", "Greek",
			"Hebrew", "Hindi", "Hungarian", "Indonesian", "Italian", "Japanese", "Korean", "Korean(2)", "Lithuanian",
			"Malay", "Norwegian", "Persian", "Polish", "Portuguese", "Romanian", "Russian", "Serbian", "Spanish",
			"Slovak", "Swedish", "Tagalog", "Thai", "Turkish", "Turkish(F)", "Ukrainian", "Urdu", "Vietnamese",
			"Chinese(Cangjie)", "Chinese(Zhuyin)", "Chinese(Pinyin)" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.language_activity);

		findViewById(R.id.BackButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Goes through onBackPressed, so the button acts exactly like the back key.
				onBackPressed();
			}
		});

		ListView listView = (ListView) findViewById(R.id.listView1);
		// Arrays.asList gives a fixed-size view of the array, and the new ArrayList copies it, so
		// the adapter gets a list of its own. It is given the application context, not the
		// activity.
		listView.setAdapter(new LanguageDataAdapter(getApplicationContext(), new ArrayList<String>(Arrays.asList(languages))));
	}
}
