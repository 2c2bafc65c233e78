/*
 * Shows a fixed list of font names in a ListView through FontsDataListAdapter, with a back button
 * and a popup-menu handler for sharing the app or opening its store page. onCreate reads the
 * "fontflg" extra, builds the name list, then hands that list to the adapter. onBackPressed uses
 * the same flag to decide whether to relaunch the home screen before this screen closes.
 */
package com.welveren.myphotokeyboard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.welveren.myphotokeyboard.adapter.FontsDataListAdapter;

import java.util.ArrayList;

public class SelectFontActivity extends Activity implements
		PopupMenu.OnMenuItemClickListener {
	ListView fontlist;
	ArrayList<String> fontItemArrayList;
	ImageButton btnBack;
	/**
	 * Set from the launching intent's "fontflg" extra; when true, leaving this screen also starts
	 * HomeStartActivity.
	 */
	boolean openedFromKeyboard = false;

	public SelectFontActivity() {
		this.fontItemArrayList = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		if (this.openedFromKeyboard) {
			final Intent homeIntent = new Intent(getApplicationContext(),
					HomeStartActivity.class);
			// The start goes through the application context rather than this activity, and
			// Android requires the new-task flag for that.
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(homeIntent);
		}
		// Runs on both paths, so this screen always finishes after home is started.
		super.onBackPressed();
	}

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fontstyle_activity);
		// getExtras() gives null when the intent carries no extras, so every launcher must attach
		// a bundle; a bundle without the key yields false.
		this.openedFromKeyboard = this.getIntent().getExtras().getBoolean("fontflg");
		this.fontlist = (ListView) findViewById(R.id.fontlist);
		// Must run before the adapter is built below, since the constructor left the list null.
		this.addFontItems();
		this.btnBack = (ImageButton) this.findViewById(R.id.BackButton);
		this.btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				SelectFontActivity.this.onBackPressed();
			}
		});

		final FontsDataListAdapter fontsDataListAdapter = new FontsDataListAdapter(
				getApplicationContext(), this.fontItemArrayList);

		this.fontlist.setAdapter(fontsDataListAdapter);
	}

	/**
	 * Entry order is the row order shown: 33 names, index 0 is "Default" and index 32 is
	 * "Redressed Font".
	 */
	private void addFontItems() {
		this.fontItemArrayList = new ArrayList<String>();
		this.fontItemArrayList.add("Default");
		this.fontItemArrayList.add("Serif-Regular");
		this.fontItemArrayList.add("Serif-Bold");
		this.fontItemArrayList.add("Serif-Italic");
		this.fontItemArrayList.add("Serif-Bolditalic");
		this.fontItemArrayList.add("Pinyon Font");
		this.fontItemArrayList.add("Riesling Font");
		this.fontItemArrayList.add("Charming Font");
		this.fontItemArrayList.add("Gentle Touch Font");
		this.fontItemArrayList.add("Typewritter Font");
		this.fontItemArrayList.add("AYearWithoutRain Font");
		this.fontItemArrayList.add("AA TypeWritter Font");
		this.fontItemArrayList.add("Abricos Font");
		this.fontItemArrayList.add("Caesar Font");
		this.fontItemArrayList.add("King Richard Font");
		this.fontItemArrayList.add("Alienoid Flux Font");
		this.fontItemArrayList.add("Concrete Shoes Font");
		this.fontItemArrayList.add("Maiden Orange Font");
		this.fontItemArrayList.add("Marketing Script Font");
		this.fontItemArrayList.add("Rechtman Script Font");
		this.fontItemArrayList.add("Podkova Font");
		this.fontItemArrayList.add("Play Font");
		this.fontItemArrayList.add("KG Only Font");
		this.fontItemArrayList.add("Monitorica-Rg Font");
		this.fontItemArrayList.add("Johanna Italic Font");
		this.fontItemArrayList.add("London Font");
		this.fontItemArrayList.add("Calligraphia Font");
		this.fontItemArrayList.add("SloppyJoes Font");
		this.fontItemArrayList.add("MyHandwriting Font");
		this.fontItemArrayList.add("rousseau Font");
		this.fontItemArrayList.add("Twilight Font");
		this.fontItemArrayList.add("Kenny Font");
		this.fontItemArrayList.add("Redressed Font");
	}

	/**
	 * Returns true only for the share and rate items, so any other menu id is left for default
	 * handling.
	 */
	public boolean onMenuItemClick(final MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		case R.id.action_tellfriend: {
			handled = true;
			try {
				final Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_SUBJECT, this.getResources()
						.getString(R.string.app_name));
				final String sAux = "\nLet me recommend you this application\n\n";
				// The shared text ends with a store link built from this app's package name.
				final String sAux2 = sAux + "https://play.google.com/store/apps/details?id="
						+ this.getPackageName() + " \n\n";
				i.putExtra(Intent.EXTRA_TEXT, sAux2);
				this.startActivity(Intent.createChooser(i, "Choose one"));
			} catch (Exception ex) {
			}
			break;
		}
		case R.id.action_rateus: {
			handled = true;
			try {
				// Tries the web store address first; if no activity can open it, the catch retries
				// with the market scheme.
				this.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
			} catch (ActivityNotFoundException anfe) {
				this.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + this.getPackageName())));
			}
			break;
		}
		}
		return handled;
	}
}
