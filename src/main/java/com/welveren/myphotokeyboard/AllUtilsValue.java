/*
 * Keeps the app's process-wide state in static fields that the keyboard and the screens read and
 * write directly. setStaticVariables copies the saved settings from the default SharedPreferences
 * into those fields. Until it runs, the fields hold their initialisers, which match the default it
 * passes to each getter. keyboardHeight and setSuggestionAdapter read those fields at call time,
 * so they follow the last load or the last direct assignment. setPhoto and SelectImageActivity
 * write the same two background files in the app's files directory.
 */
package com.welveren.myphotokeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welveren.myphotokeyboard.adapter.KeyboardDataAdapter;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONArray;

// The app's shared state: the saved settings, the keyboard's runtime flags and the helpers that the screens share.
public class AllUtilsValue {

	// settings, loaded by setStaticVariables
	public static int selectedThemeNo = 0;
	/**
	 * Loaded from "CurrLang"; the language screen sets it to a chosen language's list index, e.g.
	 * 31 for Russian.
	 */
	public static int CurrentLang = 0;
	public static int selectedLang = 0;
	/**
	 * Loaded from the "layout" key; AllEmojiData's comment ties values 0-4 to the five entries of
	 * its emaildefaultQueerty.
	 */
	public static int flg_lang_change = 0;
	public static int CurrentFontStyle = 0;
	public static boolean isCapsOn = true;
	public static boolean isPreviewEnabled = true;
	public static boolean isVibrateOn = false;
	public static boolean isSoundOn = false;
	public static boolean isSuggestionView = true;
	/**
	 * Stored apart from mFxVolume, which holds the volume as a fraction; the settings test expects
	 * a slider at 80 to give 0.8.
	 */
	public static int progress = 50;
	public static float mFxVolume = 0.5f;
	/**
	 * -1 means no height was saved, so keyboardHeight falls back to a third of the screen height;
	 * the landscape field works the same way with half the width.
	 */
	public static int DynamicKeyboardHeight = -1;
	public static int progressDefault = 1;
	public static int DynamicKeyboardHeightLandScape = -1;
	public static int progressDefaultLand = 2;
	/**
	 * Text size in sp of each suggestion row, applied by setSuggestionAdapter; its preference key
	 * is spelled "suggetiontextsize".
	 */
	public static int suggestiontextsize = 15;
	public static boolean isTextColorSet = false;
	public static boolean isPhotoSet = false;
	public static boolean isDictionaryLoad = false;
	public static boolean emojisupport = true;
	/**
	 * Entries are "Name.index" strings such as "English.0", loaded from a JSON array saved under
	 * "SelectedLanguages".
	 */
	public static ArrayList<String> langueges = new ArrayList<String>();
	/**
	 * Filled from a stored string set, so its order is the set's iteration order, not the order of
	 * saving.
	 */
	public static ArrayList<String> TemplatsArray = new ArrayList<String>();

	// default key text, preview text and shadow colour of the seven themes
	public static String[] themeTextColor = { "#ffffff", "#ffffff", "#000000", "#ffffff", "#ffff00", "#000000", "#ffffff" };
	public static String[] previewTextColor = { "#000000", "#000000", "#ffffff", "#000000", "#000000", "#ffffff", "#000000" };
	public static String[] ShadowColor = { "#000000", "#000000", "#ffffff", "#000000", "#000000", "#ffffff", "#000000" };
	/**
	 * Working copies that setStaticVariables replaces with the saved colours; cloned so that
	 * writing one entry leaves the defaults above untouched.
	 */
	public static String[] tmpthemeTextColor = themeTextColor.clone();
	public static String[] tmppreviewTextColor = previewTextColor.clone();

	// asset path of each font of SelectFontActivity's list ([0] is the system's default font)
	public static String[] fontCollectionFromAsset = { "", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSerif-Bold.ttf",
			"fonts/DejaVuSerif-Italic.ttf", "fonts/DejaVuSerif-BoldItalic.ttf", "fonts/DejaVuSans-ExtraLight.ttf",
			"fonts/DejaVuSans-ExtraLight.ttf", "fonts/DejaVuSerif-Italic.ttf", "fonts/DejaVuSans-ExtraLight.ttf",
			"fonts/DejaVuSansMono.ttf", "fonts/DejaVuSans-ExtraLight.ttf", "fonts/DejaVuSansMono.ttf",
			"fonts/DejaVuSerif-Bold.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSerif-BoldItalic.ttf",
			"fonts/DejaVuSansMono.ttf", "fonts/DejaVuSerif-Bold.ttf", "fonts/DejaVuSans-ExtraLight.ttf",
			"fonts/DejaVuSerif-Italic.ttf", "fonts/DejaVuSerif-Italic.ttf", "fonts/DejaVuSerif.ttf",
			"fonts/DejaVuSans-ExtraLight.ttf", "fonts/DejaVuSerif-Bold.ttf", "fonts/DejaVuSansMono.ttf",
			"fonts/DejaVuSerif-Italic.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSerif-BoldItalic.ttf",
			"fonts/DejaVuSans-ExtraLight.ttf", "fonts/DejaVuSerif-Italic.ttf", "fonts/DejaVuSerif.ttf",
			"fonts/DejaVuSans-ExtraLight.ttf", "fonts/DejaVuSerif-Bold.ttf", "fonts/DejaVuSerif-BoldItalic.ttf" };

	public static ArrayList<String> SuggestionWords = new ArrayList<String>();
	public static KeyboardDataAdapter mainAdapter;
	public static PopupWindow popup;
	public static TextView keyPreviewText;
	public static View commonView;
	public static int w, h;
	public static boolean isUpHoneycomb = true;
	public static boolean isDeleteFlag, isSwipe, isMoving, isSearchOpen, isUpperCaseLabel;
	public static boolean wordExist = true;
	public static int fisrtCharCode, lastCharCode, tmp_flg;
	public static String selectLangName = "English";
	public static String tempTemplateItem = "";
	public static int Noti_ID = 1;
	/**
	 * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000; the long factor makes the product
	 * a long.
	 */
	public static long onDayMilisecond = 24 * 60 * 60 * 1000L;
	public static long iferaseNoficationThenCallMilliSecond;

	/**
	 * Each getter's default equals the field's initialiser, so a missing key resets the field to
	 * its startup value rather than keeping the current one. Colours and the language list are
	 * built as new objects, so references taken earlier keep the old contents.
	 */
	public static void setStaticVariables(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		selectedThemeNo = prefs.getInt("theme_no", 0);
		CurrentLang = prefs.getInt("CurrLang", 0);
		selectedLang = prefs.getInt("SelectLang", 0);
		flg_lang_change = prefs.getInt("layout", 0);
		CurrentFontStyle = prefs.getInt("CurrFontStyle", 0);
		isCapsOn = prefs.getBoolean("capsEnable", true);
		isPreviewEnabled = prefs.getBoolean("prevEnable", true);
		isVibrateOn = prefs.getBoolean("vibEnable", false);
		isSoundOn = prefs.getBoolean("soundEnable", false);
		isSuggestionView = prefs.getBoolean("suggestionEnable", true);
		progress = prefs.getInt("progress", 50);
		mFxVolume = prefs.getFloat("soundLevel", 0.5f);
		DynamicKeyboardHeight = prefs.getInt("keyboardHeight", -1);
		progressDefault = prefs.getInt("progressDefault", 1);
		DynamicKeyboardHeightLandScape = prefs.getInt("keyboardHeightLand", -1);
		progressDefaultLand = prefs.getInt("progressDefaultLand", 2);
		suggestiontextsize = prefs.getInt("suggetiontextsize", 15);
		// A saved colour string replaces all seven working colours at once, or none of them.
		tmpthemeTextColor = colors(prefs.getString("textcolor", null), themeTextColor);
		tmppreviewTextColor = colors(prefs.getString("previewtextcolor", null), previewTextColor);
		isTextColorSet = prefs.getBoolean("isTextColorSet", false);
		isPhotoSet = prefs.getBoolean("isPhotoSet", false);
		isDictionaryLoad = prefs.getBoolean("dictionaryisLoad", false);
		emojisupport = prefs.getBoolean("emojisupport", true);
		// The set from getStringSet is copied into a new list, so changes to TemplatsArray do not
		// touch the preferences' own set.
		TemplatsArray = new ArrayList<String>(prefs.getStringSet("templates", new HashSet<String>()));
		// Reset before parsing, so malformed JSON leaves only the entries read before the
		// exception, and none if the string is not an array.
		langueges = new ArrayList<String>();
		try {
			JSONArray array = new JSONArray(prefs.getString("SelectedLanguages", "[]"));
			for (int i = 0; i < array.length(); i++) {
				langueges.add(array.getString(i));
			}
		} catch (Exception e) {
		}
	}

	// a comma-joined list of the seven themes' colours, or the defaults
	private static String[] colors(String saved, String[] defaults) {
		// A null string, or one that splits into a different count than the defaults (e.g.
		// "#ff0000,#00ff00" gives 2, not 7), falls through to the defaults.
		if (saved != null) {
			String[] split = saved.split(",");
			if (split.length == defaults.length) {
				return split;
			}
		}
		// A clone, so callers that edit the returned array do not change themeTextColor or
		// previewTextColor.
		return defaults.clone();
	}

	/**
	 * Multiplies by the screen density and rounds to the nearest pixel: 15 dp at density 1.5 is
	 * 22.5, which rounds to 23.
	 */
	public static int DpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static int pxFromDp(Context context, int dp) {
		return DpToPx(context, dp);
	}

	// the keyboard's height from the settings, or KeyboardIMESettingActivity's default: screen height / 3, width / 2
	public static int keyboardHeight(Context context, boolean landscape) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		if (landscape) {
			// The landscape fallback is half of widthPixels as measured now; on a 1080 x 1920
			// screen held in portrait that gives 540, against 640 for portrait below.
			return DynamicKeyboardHeightLandScape == -1 ? metrics.widthPixels / 2 : DynamicKeyboardHeightLandScape;
		}
		return DynamicKeyboardHeight == -1 ? metrics.heightPixels / 3 : DynamicKeyboardHeight;
	}

	/**
	 * The adapter receives the list object current at this call; setStaticVariables later assigns
	 * a new list, which an adapter built before then does not see.
	 */
	public static void setLangAdapter(Context context) {
		mainAdapter = new KeyboardDataAdapter(context, langueges);
	}

	/**
	 * Case-insensitive prefix match that keeps the word list's order: "He" returns "hello" and
	 * "Help" but not "the"; an empty word returns every word.
	 */
	public static ArrayList<String> getSuggestion(String word) {
		ArrayList<String> list = new ArrayList<String>();
		String typed = word.toLowerCase();
		for (String s : new ArrayList<String>(SuggestionWords)) {
			if (s.toLowerCase().startsWith(typed)) {
				list.add(s);
			}
		}
		return list;
	}

	public static ArrayAdapter<String> setSuggestionAdapter(Context context, ArrayList<String> words, int theme,
			final int width) {
		// theme indexes the seven working colours; Color.parseColor throws
		// IllegalArgumentException if the saved entry is not a colour string.
		final int color = Color.parseColor(tmpthemeTextColor[theme]);
		return new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, words) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView text = (TextView) super.getView(position, convertView, parent);
				text.setTextColor(color);
				// Read on each getView, so a changed size shows the next time a row is drawn.
				text.setTextSize(TypedValue.COMPLEX_UNIT_SP, suggestiontextsize);
				text.setSingleLine(true);
				// Minimum width is a third of the width passed in, e.g. 1080 gives 360 px.
				text.setMinWidth(width / 3);
				return text;
			}
		};
	}

	/**
	 * Looks for an exact comma-separated entry: package "com.x" with option "noMic" matches only
	 * "com.x.noMic", and a null package matches the bare option. Entries are not trimmed, so "a,
	 * b" holds " b", not "b".
	 */
	public static boolean inPrivateImeOptions(String packageName, String option, EditorInfo editorInfo) {
		if (editorInfo == null || editorInfo.privateImeOptions == null) {
			return false;
		}
		String name = packageName == null ? option : packageName + "." + option;
		return Arrays.asList(editorInfo.privateImeOptions.split(",")).contains(name);
	}

	// writes the theme's picture as the keyboard background, for portrait and landscape
	public static void setPhoto(Context context, int theme) {
		try {
			String[] names = context.getAssets().list("themes");
			// Picks the theme's picture by its position in the asset folder's listing; an index
			// past the end throws, the catch swallows it and no file changes.
			InputStream in = context.getAssets().open("themes/" + names[theme]);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			// The same full-size picture goes to both files unscaled, unlike the picked photos
			// that SelectImageActivity fits to the keyboard's size.
			for (String file : new String[] { "/keyboard_image.png", "/keyboard_image_land.png" }) {
				FileOutputStream out = new FileOutputStream(context.getFilesDir().getAbsolutePath() + file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			}
		} catch (Exception e) {
		}
	}
}
