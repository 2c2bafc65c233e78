/*
 * Serves as the home screen of a custom keyboard app. On creation it first checks whether its
 * input method is enabled and set as the default, and opens a setup screen if not. It then fills
 * static values in AllUtilsValue: screen size, API-level flags, the temp photo file and a default
 * language list. A background task builds the shared suggestion word list from contacts, the user
 * dictionary and a bundled word list. Tapping a tile opens a feature screen and then requests an
 * interstitial ad, while touch events swap each tile between pressed and released looks.
 */
package com.welveren.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.provider.UserDictionary;
import android.support.v7.widget.PopupMenu;
import android.util.DisplayMetrics;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

@SuppressLint("NewApi")
public class HomeStartActivity extends Activity implements PopupMenu.OnMenuItemClickListener, View.OnClickListener, View.OnTouchListener {

	/**
	 * Six tile containers, each registered for both click and touch in FindViewByIDS; their view
	 * ids pick the branch in onClick, onTouch and removeClickEvent.
	 */
	LinearLayout themeclick, imageclick, previewclick, settingclick, fontclick, languageclick;
	/**
	 * Per-tile icon and label, swapped between the pressed and unpressed drawable and colour by
	 * the touch code.
	 */
	ImageView themeimg, imageimg, previewimg, settingimg, fontimg, languageimg;
	TextView themetxt, imagetxt, previewtxt, settingtxt, fonttxt, languagetxt;
	ImageButton previewbtn;
	private InterstitialAd mInterstitialAd;
	/**
	 * Coordinates of the latest touch and the id of the tile last pressed; id outlives the DOWN
	 * event because MOVE, UP and the delayed reset all read it.
	 */
	int downx, downy, movex, movey, id;

	String[] arr = { "Tell Your Friend", "Rate Us" };
	/**
	 * Created in onCreate; the single editor is shared by onCreate, emojiSupported and
	 * DictionaryLoad.onPostExecute.
	 */
	SharedPreferences prefs = null;
	SharedPreferences.Editor edit;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpeg";
	/**
	 * Static so other classes can reach it; onCreate points it at external storage when that is
	 * mounted, otherwise at the app's internal files directory.
	 */
	public static File mFileTemp;

	/**
	 * Holds the most recently created instance, assigned in onCreate.
	 */
	public static HomeStartActivity act;
	/**
	 * Internal-storage image whose absence makes DictionaryLoad call AllUtilsValue.setPhoto with
	 * 0.
	 */
	File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// At most one setup screen is launched, enable first and set-default second; the home
		// layout is still built underneath, so finishing that screen returns here.
		if (!KeyboardIsEnabled()) {
			startActivity(new Intent(getApplicationContext(), EnableKeyboardIMEActivity.class));
		} else if (!KeyboardIsSet()) {
			startActivity(new Intent(getApplicationContext(), SetInputMethodActivity.class));
		}

		// Must come before FindViewByIDS, since findViewById can only return views from the
		// inflated layout.
		setContentView(R.layout.activity_start);

		act = this;
		FindViewByIDS();

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// This flag later decides between executeOnExecutor and execute and between apply and
		// commit.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			AllUtilsValue.isUpHoneycomb = true;
		}
		initImageLoader(getApplicationContext());

		prefs = PreferenceManager.getDefaultSharedPreferences(HomeStartActivity.this);
		edit = prefs.edit();

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		AllUtilsValue.h = metrics.heightPixels;
		AllUtilsValue.w = metrics.widthPixels;

		file = new File(getFilesDir().getAbsolutePath() + "/keyboard_image.png");

		// The load runs only while isDictionaryLoad is false; onPostExecute sets it. On Honeycomb
		// and later plain execute runs tasks one at a time, so the thread pool executor lets this
		// run beside other AsyncTasks.
		if (!AllUtilsValue.isDictionaryLoad) {
			DictionaryLoad load = new DictionaryLoad();
			if (AllUtilsValue.isUpHoneycomb) {
				load.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "load");
			} else {
				load.execute("load");
			}
		}
		// Seeds three languages when the list is empty; each entry is a name, a dot and an index,
		// e.g. "English(AZERTY).1". The list is stored as a JSON array string, and index 0 becomes
		// both current and selected.
		if (AllUtilsValue.langueges.size() <= 0) {

			AllUtilsValue.langueges.add("English" + "." + "0");
			AllUtilsValue.langueges.add("English(AZERTY)" + "." + "1");
			AllUtilsValue.langueges.add("English(QWERTZ)" + "." + "2");

			edit.putString("SelectedLanguages", new JSONArray(AllUtilsValue.langueges).toString());
			edit.putInt("CurrLang", 0);
			edit.putInt("SelectLang", 0);
			// apply writes asynchronously, while commit blocks until the write finishes.
			if (AllUtilsValue.isUpHoneycomb) {
				edit.apply();
			} else {
				edit.commit();
			}
		}
		emojiSupported();
	}

	@SuppressLint("NewApi")
	private void emojiSupported() {
		new TextView(getApplicationContext());
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				AllUtilsValue.emojisupport = true;
			} else {
				AllUtilsValue.emojisupport = false;
			}
		} catch (Exception e) {
			AllUtilsValue.emojisupport = false;
		}
		edit.putBoolean("emojisupport", AllUtilsValue.emojisupport);
		if (AllUtilsValue.isUpHoneycomb) {
			edit.apply();
		} else {
			edit.commit();
		}
	}

	/**
	 * Binds the tile views and makes this activity both click and touch listener for all six
	 * tiles; because onTouch returns false, the click still fires on release.
	 */
	private void FindViewByIDS() {

		themeclick = (LinearLayout) findViewById(R.id.themeClick);
		imageclick = (LinearLayout) findViewById(R.id.ImageClick);
		previewclick = (LinearLayout) findViewById(R.id.previewClick);
		settingclick = (LinearLayout) findViewById(R.id.settingClick);
		fontclick = (LinearLayout) findViewById(R.id.fontCLick);

		languageclick = (LinearLayout) findViewById(R.id.languageClick);

		themeclick.setOnClickListener(this);
		imageclick.setOnClickListener(this);
		previewclick.setOnClickListener(this);
		settingclick.setOnClickListener(this);
		fontclick.setOnClickListener(this);
		languageclick.setOnClickListener(this);

		themeclick.setOnTouchListener(this);
		imageclick.setOnTouchListener(this);
		previewclick.setOnTouchListener(this);
		settingclick.setOnTouchListener(this);
		fontclick.setOnTouchListener(this);
		languageclick.setOnTouchListener(this);

		themeimg = (ImageView) findViewById(R.id.imageView1);
		imageimg = (ImageView) findViewById(R.id.imageView2);
		previewimg = (ImageView) findViewById(R.id.imageView3);
		settingimg = (ImageView) findViewById(R.id.imageView4);
		fontimg = (ImageView) findViewById(R.id.imageView5);
		languageimg = (ImageView) findViewById(R.id.imageView6);

		themetxt = (TextView) findViewById(R.id.textView2);
		imagetxt = (TextView) findViewById(R.id.textView3);
		previewtxt = (TextView) findViewById(R.id.textView4);
		settingtxt = (TextView) findViewById(R.id.textView5);
		fonttxt = (TextView) findViewById(R.id.textView6);
		languagetxt = (TextView) findViewById(R.id.textView7);

		previewbtn = (ImageButton) findViewById(R.id.btnpreview);
		previewbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopup(v);
			}
		});
		// The exit button goes through onBackPressed, so leaving this way also requests an ad.
		ImageButton exitbtn = (ImageButton) findViewById(R.id.btnback);
		exitbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * Appends each line of the wordlist.txt asset as one word with no duplicate check;
	 * DictionaryLoad removes duplicates afterwards. An IOException stops reading silently and
	 * keeps the words read so far.
	 */
	public void AddDictionaryWord() {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(getAssets().open("wordlist.txt")));
			String line = null;
			while ((line = in.readLine()) != null) {
				AllUtilsValue.SuggestionWords.add(line);
			}
			in.close();
		} catch (IOException e) {
		}
	}

	// Adds contact names and user dictionary words, split on spaces, to the suggestions
	@SuppressWarnings("deprecation")
	public void getMobileData() {
		// Multi-word names are split on single spaces, so "Ann Lee" adds "Ann" and "Lee"; two
		// spaces in a row produce an empty string, which is added as well. Any exception ends the
		// contacts pass silently, and the user dictionary pass still runs.
		try {
			ContentResolver cr = getContentResolver();
			Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
			if (cur.getCount() > 0) {
				while (cur.moveToNext()) {
					String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					if (name == null) { // a contact without a name
						continue;
					}
					if (name.contains(" ")) {
						String[] splitdata = name.split(" ");
						for (int i = 0; i < splitdata.length; i++) {
							if (!AllUtilsValue.SuggestionWords.contains(splitdata[i])) {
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
			cur.close();
		} catch (Exception e) {
		}
		try {
			// Same splitting and duplicate check as for contacts, applied to every word in the
			// user dictionary.
			Cursor cursor = getContentResolver().query(UserDictionary.Words.CONTENT_URI, null, null, null, null);
			while (cursor.moveToNext()) {
				String word = cursor.getString(cursor.getColumnIndex(UserDictionary.Words.WORD));
				if (word.contains(" ")) {
					String[] splitdata = word.split(" ");
					for (int i = 0; i < splitdata.length; i++) {
						if (!AllUtilsValue.SuggestionWords.contains(splitdata[i])) {
							AllUtilsValue.SuggestionWords.add(splitdata[i]);
						}
					}
				} else {
					if (!AllUtilsValue.SuggestionWords.contains(word)) {
						AllUtilsValue.SuggestionWords.add(word);
					}
				}
			}
			cursor.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Configures the image loader singleton: thread priority NORM_PRIORITY - 2 (3), one cached
	 * size per image in memory, disk cache file names from an MD5 hash, and LIFO order so the
	 * newest request loads first.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * doInBackground fills the word list off the UI thread, and onPostExecute deduplicates it on
	 * the UI thread and marks the load done.
	 */
	private class DictionaryLoad extends AsyncTask<String, String, String> {
		String resp = "load";

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {

			if (!file.exists()) {
				AllUtilsValue.setPhoto(getApplicationContext(), 0);
			}

			getMobileData();
			AddDictionaryWord();

			return resp;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(String result) {
			// drop duplicate words
			HashSet<String> set = new HashSet<String>();
			set.addAll(AllUtilsValue.SuggestionWords);
			AllUtilsValue.SuggestionWords.clear();
			AllUtilsValue.SuggestionWords.addAll(set);

			// The flag is set only after the list is rebuilt, and it is also saved under
			// "dictionaryisLoad".
			AllUtilsValue.isDictionaryLoad = true;
			edit.putBoolean("dictionaryisLoad", true);
			if (AllUtilsValue.isUpHoneycomb) {
				edit.apply();
			} else {
				edit.commit();
			}
		}

		@Override
		protected void onProgressUpdate(String... text) {
		}

	}

	/**
	 * Looks for the package name inside the string form of the enabled input method list; it is a
	 * substring test, so any entry whose text contains the name counts.
	 */
	private boolean KeyboardIsEnabled() {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		List<InputMethodInfo> mInputMethodProperties = imm.getEnabledInputMethodList();
		String packageName = getApplicationContext().getPackageName();
		if (mInputMethodProperties.toString().contains(packageName)) {
			return true;
		}
		return false;
	}

	/**
	 * Parses the system default input method setting into a ComponentName and compares it with
	 * this package's InputMethodIME service.
	 */
	private boolean KeyboardIsSet() {
		ComponentName cn = new ComponentName(getApplicationContext(), InputMethodIME.class);
		String defaultId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
		if (cn.equals(ComponentName.unflattenFromString(defaultId))) {
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		Intent itTheme;
		// The previewClick tile has no case, so tapping it only changes its look. The theme screen
		// is started for a result with request code 6; the other screens are started without one.
		switch (view.getId()) {
		case R.id.btnpreview:
			showPopup(view);
			break;
		case R.id.themeClick:

			itTheme = new Intent(getApplicationContext(), SelectThemeActivity.class);
			itTheme.putExtra("flgbool", false);
			startActivityForResult(itTheme, 6);
			ShowFullAds();
			break;
		case R.id.ImageClick:
			Intent chooseImageIntent = new Intent(getApplicationContext(), SelectImageActivity.class);
			chooseImageIntent.putExtra("NotificationFlg", false);
			startActivity(chooseImageIntent);
			ShowFullAds();
			break;
		case R.id.settingClick:
			Intent settingIntent = new Intent(getApplicationContext(), KeyboardIMESettingActivity.class);
			settingIntent.putExtra("backflg", false);
			startActivity(settingIntent);
			ShowFullAds();
			break;
		case R.id.fontCLick:
			Intent fontIntent = new Intent(getApplicationContext(), SelectFontActivity.class);
			fontIntent.putExtra("fontflg", false);
			startActivity(fontIntent);
			ShowFullAds();
			break;
		case R.id.languageClick:
			startActivity(new Intent(HomeStartActivity.this, LanguageSelectActivity.class));
			ShowFullAds();
			break;
		default:
			break;
		}
	}

	/**
	 * Each call replaces mInterstitialAd with a new ad object and loads it; the ad is shown from
	 * onAdLoaded, so it appears only once loading completes, possibly after the target screen has
	 * opened.
	 */
	public void ShowFullAds() {

		mInterstitialAd = new InterstitialAd(HomeStartActivity.this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial));

		AdRequest adRequest2 = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest2);
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				showInterstitial();
			}

		});
	}

	private void showInterstitial() {
		// Guard so show is called only on an ad that reports itself loaded.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	// Restores the released look of the touched item one second later
	private void removeClickEvent() {
		try {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					switch (id) {
					case R.id.themeClick:
						themetxt.setTextColor(getResources().getColor(R.color.secondary_progress_color1));
						themeimg.setImageResource(R.drawable.themeview_unpresed);
						break;
					case R.id.ImageClick:
						imagetxt.setTextColor(getResources().getColor(R.color.secondary_progress_color1));
						imageimg.setImageResource(R.drawable.imagesview_unpresed);
						break;
					case R.id.fontCLick:
						fonttxt.setTextColor(getResources().getColor(R.color.secondary_progress_color1));
						fontimg.setImageResource(R.drawable.font_unpresed);
						break;
					case R.id.languageClick:
						languagetxt.setTextColor(getResources().getColor(R.color.secondary_progress_color1));
						languageimg.setImageResource(R.drawable.language_unpresed);
						break;
					case R.id.previewClick:
						previewtxt.setTextColor(getResources().getColor(R.color.secondary_progress_color1));
						previewimg.setImageResource(R.drawable.previewview_unpresed);
						break;
					case R.id.settingClick:
						settingtxt.setTextColor(getResources().getColor(R.color.secondary_progress_color1));
						settingimg.setImageResource(R.drawable.settingview_unpresed);
						break;

					default:
						break;
					}
				}
			}, 1000);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		movex = (int) event.getX();
		movey = (int) event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downx = (int) event.getX();
			downy = (int) event.getY();
			id = v.getId();

			switch (v.getId()) {
			case R.id.themeClick:
				themetxt.setTextColor(getResources().getColor(R.color.primary_progress_color));
				themeimg.setImageResource(R.drawable.themeview_presed);
				break;
			case R.id.ImageClick:
				imagetxt.setTextColor(getResources().getColor(R.color.primary_progress_color));
				imageimg.setImageResource(R.drawable.imagesview_presed);
				break;
			case R.id.fontCLick:
				fonttxt.setTextColor(getResources().getColor(R.color.primary_progress_color));
				fontimg.setImageResource(R.drawable.font_presed);
				break;
			case R.id.languageClick:
				languagetxt.setTextColor(getResources().getColor(R.color.primary_progress_color));
				languageimg.setImageResource(R.drawable.language_presed);
				break;
			case R.id.previewClick:
				previewtxt.setTextColor(getResources().getColor(R.color.primary_progress_color));
				previewimg.setImageResource(R.drawable.previewview_presed);
				break;
			case R.id.settingClick:
				settingtxt.setTextColor(getResources().getColor(R.color.primary_progress_color));
				settingimg.setImageResource(R.drawable.settingview_presed);
				break;

			default:
				break;
			}

			removeClickEvent();
			break;

		case MotionEvent.ACTION_MOVE:
			movex = (int) event.getX();
			movey = (int) event.getY();

			switch (id) {
			case R.id.themeClick:
				themetxt.setTextColor(getResources().getColor(R.color.primary_progress_color));
				themeimg.setImageResource(R.drawable.themeview_presed);
				break;
			case R.id.ImageClick:
				imagetxt.setTextColor(getResources().getColor(R.color.primary_progress_color));
				imageimg.setImageResource(R.drawable.imagesview_presed);
				break;
			case R.id.fontCLick:
				fonttxt.setTextColor(getResources().getColor(R.color.primary_progress_color));
				fontimg.setImageResource(R.drawable.font_presed);
				break;
			case R.id.languageClick:
				languagetxt.setTextColor(getResources().getColor(R.color.primary_progress_color));
				languageimg.setImageResource(R.drawable.language_presed);
				break;
			case R.id.previewClick:
				previewtxt.setTextColor(getResources().getColor(R.color.primary_progress_color));
				previewimg.setImageResource(R.drawable.previewview_presed);
				break;
			case R.id.settingClick:
				settingtxt.setTextColor(getResources().getColor(R.color.primary_progress_color));
				settingimg.setImageResource(R.drawable.settingview_presed);
				break;

			default:
				break;
			}
			break;

		case MotionEvent.ACTION_UP:
			switch (id) {
			case R.id.themeClick:
				themetxt.setTextColor(getResources().getColor(R.color.secondary_progress_color1));
				themeimg.setImageResource(R.drawable.themeview_unpresed);
				break;
			case R.id.ImageClick:
				imagetxt.setTextColor(getResources().getColor(R.color.secondary_progress_color1));
				imageimg.setImageResource(R.drawable.imagesview_unpresed);
				break;
			case R.id.fontCLick:
				fonttxt.setTextColor(getResources().getColor(R.color.secondary_progress_color1));
				fontimg.setImageResource(R.drawable.font_unpresed);
				break;
			case R.id.languageClick:
				languagetxt.setTextColor(getResources().getColor(R.color.secondary_progress_color1));
				languageimg.setImageResource(R.drawable.language_unpresed);
				break;
			case R.id.previewClick:
				previewtxt.setTextColor(getResources().getColor(R.color.secondary_progress_color1));
				previewimg.setImageResource(R.drawable.previewview_unpresed);
				break;
			case R.id.settingClick:
				settingtxt.setTextColor(getResources().getColor(R.color.secondary_progress_color1));
				settingimg.setImageResource(R.drawable.settingview_unpresed);
				break;

			default:
				break;
			}
			break;

		// Other actions, such as cancel, change nothing here; the reset scheduled on DOWN still
		// restores the tile.
		default:
			return false;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Builds the popup from R.menu.setting, and this activity handles its item clicks through
	 * onMenuItemClick.
	 */
	public void showPopup(View v) {
		PopupMenu popup = new PopupMenu(HomeStartActivity.this, v);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.setting, popup.getMenu());
		popup.setOnMenuItemClickListener(this);
		popup.show();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		// Shares a plain-text store link built from the package name, with the app name as
		// subject, through a chooser; any exception is ignored.
		case R.id.action_tellfriend:
			try {
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
				i.putExtra(android.content.Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n");
				startActivity(Intent.createChooser(i, "Choose one"));
			} catch (Exception e) {
			}
			return true;
		// Opens the store page over http; if no activity can handle it, the code retries with the
		// market: scheme, outside the try block.
		case R.id.action_rateus:
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
			}
			return true;

		default:
			return false;
		}
	}

	@Override
	public void onBackPressed() {
		ShowFullAds();
		finish();
	}
}
