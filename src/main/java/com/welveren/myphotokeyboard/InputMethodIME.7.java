package com.welveren.myphotokeyboard;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.KeyboardView;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.provider.UserDictionary;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

@SuppressLint("NewApi")
public class InputMethodIME extends InputMethodService implements
		KeyboardView.OnKeyboardActionListener, HandShakeListener {

	SharedPreferences.Editor edit;

	HorizontalListView hlist;
	ArrayList<String> result = null;
	int selectedTheme = 0;
	String word = "";

	// Load the names of the phone's contacts and the user dictionary words into the suggestion list.
	public void getMobileData() {
		try {
			Cursor cur = getContentResolver().query(
					ContactsContract.Contacts.CONTENT_URI, null, null, null,
					null);

			if (cur.getCount() > 0) {
				while (cur.moveToNext()) // get all name
				{
					String name = cur.getString(cur
							.getColumnIndex("display_name"));
					if (name.contains(" ")) {
						String[] splitdata = name.split(" ");
						for (int i = 0; i < splitdata.length; i++) {
							if (!AllUtilsValue.SuggestionWords
									.contains(splitdata[i])) {
								AllUtilsValue.SuggestionWords.add(splitdata[i]);
							}
						}
					} else {
						if (!AllUtilsValue.SuggestionWords.contains(name)) {
							AllUtilsValue.SuggestionWords.add(name);
						}
					}
				}
			}
		} catch (Exception e) {

		}

		// user dictionary
		try {
			Cursor cursor = getContentResolver().query(
					UserDictionary.Words.CONTENT_URI, null, null, null, null);
			while (cursor.moveToNext()) {
				String word = cursor.getString(cursor
						.getColumnIndex(UserDictionary.Words.WORD));

				if (word.contains(" ")) {
					String[] splitdata = word.split(" ");
					for (int i = 0; i < splitdata.length; i++) {
						if (!AllUtilsValue.SuggestionWords
								.contains(splitdata[i])) {
							AllUtilsValue.SuggestionWords.add(splitdata[i]);
						}
					}
				} else {
					if (!AllUtilsValue.SuggestionWords.contains(word)) {
						AllUtilsValue.SuggestionWords.add(word);
					}
				}

			}
		} catch (Exception e) {

		}
	}

	// Get data from wordlist.txt and add it into arraylist
	public void AddDictionaryWord() {
		try {
			BufferedReader ins = new BufferedReader(new InputStreamReader(
					getAssets().open("wordlist.txt")));
			String word;
			while ((word = ins.readLine()) != null) {
				AllUtilsValue.SuggestionWords.add(word);
			}
			ins.close();
		} catch (IOException ex) {

		}
	}

	// load dictionary
	private class DictionaryLoad extends AsyncTask<String, String, String> {

		private String resp = "load";

		@Override
		protected String doInBackground(String... params) {
			AddDictionaryWord();
			getMobileData();

			return resp;
		}

		@Override
		protected void onPostExecute(String result) {
			AllUtilsValue.isDictionaryLoad = true;
			edit.putBoolean("dictionaryisLoad", true);
			edit.commit();

			Set<String> hs = new HashSet<String>();
			hs.addAll(AllUtilsValue.SuggestionWords);
			AllUtilsValue.SuggestionWords.clear();
			AllUtilsValue.SuggestionWords.addAll(hs);
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(String... text) {

		}
	}

	class myAsyncTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			ArrayList<String> result = new ArrayList<String>();
			result.add("");
			hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(
					getApplicationContext(), result, selectedTheme,
					hlist.getWidth()));
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				if (!word.equals("")) {
					result = AllUtilsValue.getSuggestion(word);
				}
			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			try {
				if (word.equals("")) {
					ArrayList<String> result = new ArrayList<String>();
					result.add("");
					hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(
							getApplicationContext(), result, selectedTheme,
							hlist.getWidth()));
				} else {
					if (result.size() >= 1) {
						Set<String> hs = new HashSet<String>();
						hs.addAll(result);
						result.clear();
						result.addAll(hs);
						Collections.sort(result, new MyComparator());
						
						hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(
								getApplicationContext(), result, selectedTheme,
								hlist.getWidth()));
					} else {
						result = null;
						result = new ArrayList<String>();
						result.add(word);
						result.add("Touch to add");

						hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(
								getApplicationContext(), result, selectedTheme,
								hlist.getWidth()));
										
					}
				}
			} catch (Exception e) {

			}
			super.onPostExecute(unused);
		}
	}

	public class MyComparator implements Comparator<String> {

		@Override
		public int compare(String o1, String o2) {
			if (o1.length() > o2.length()) {
				return 1;
			}
			if (o1.length() < o2.length()) {
				return -1;
			}
			return o1.compareTo(o2); // length equals -> comparing lexicographically
		}
	}
}
