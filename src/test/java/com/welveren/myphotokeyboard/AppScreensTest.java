/*
 * Robolectric tests that walk through the app's screens by following the Intents each screen
 * starts. They then check the saved preferences, the static fields of AllUtilsValue and the
 * background pictures written to the files directory. Before each test the static state is reset
 * to defaults and the keyboard is marked enabled and default; first-run tests override that with
 * keyboard(). The helpers chain: home() opens the home screen and waits for the dictionary, next()
 * takes the next started Intent, expect() checks its target and open() builds that screen from it.
 * Native graphics mode lets the tests decode the written PNGs and read their pixels.
 */
package com.welveren.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

// The app's screens, each through its own activity as the app opens it.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppScreensTest {
	Application app;
	SharedPreferences prefs;

	/**
	 * Each test starts as a ready install, so home() opens no setup screen unless a test changes
	 * the keyboard's state.
	 */
	@Before
	public void freshInstall() {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		newProcess();
		keyboard(true, true);
	}

	// the static state of a process that has read nothing yet
	static void newProcess() {
		// The default preferences file is named after the package, so a context reporting another
		// package reads an empty file and every field falls back to its default; the real
		// preferences stay as they were.
		AllUtilsValue.setStaticVariables(new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public String getPackageName() {
				return "nothing.saved";
			}
		});
	}

	/**
	 * enabled puts InputMethodIME in the input method manager's enabled list; isDefault names it,
	 * or another keyboard, as the system's default input method.
	 */
	void keyboard(boolean enabled, boolean isDefault) {
		List<InputMethodInfo> list = new ArrayList<InputMethodInfo>();
		if (enabled) {
			list.add(new InputMethodInfo(app.getPackageName(), InputMethodIME.class.getName(), "keyboard", null));
		}
		shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(list);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
				isDefault ? new ComponentName(app, InputMethodIME.class).flattenToShortString() : "com.android.inputmethod.latin/.LatinIME");
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls up to 1000 times, 10 ms apart (about ten seconds), running the main looper's queued
	 * tasks each time, and fails if the condition is still false.
	 */
	static void until(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	// the launcher's start, without waiting for the splash
	static MainActivity startApp() {
		// setup runs onCreate through onResume, so whatever the splash starts at once (a9 expects
		// the reminder service) has been requested on return.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.background.interrupt();
		return main;
	}

	static HomeStartActivity home() throws InterruptedException {
		HomeStartActivity home = Robolectric.buildActivity(HomeStartActivity.class).setup().get();
		// Waits for isDictionaryLoad, so the home screen's start-up work is done before the test
		// goes on.
		until(() -> AllUtilsValue.isDictionaryLoad);
		return home;
	}

	static Intent expect(Class<?> screen, Intent intent) {
		// The Intent must name a component; an implicit one gives a null component and the call
		// fails.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, expect(screen, intent)).setup().get();
	}

	static Intent next(Activity activity) {
		// Each call removes one Intent from the activity's queue, so a second call gives the next
		// one or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	File file(String name) {
		return new File(app.getFilesDir(), name);
	}

	static int pixel(File file) {
		// Colour of the top-left pixel of the decoded file.
		return BitmapFactory.decodeFile(file.getPath()).getPixel(0, 0);
	}

	/**
	 * Depth-first, adding matches in layout order and not looking inside a matching view.
	 */
	static <T extends View> void find(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				find(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}

	@Test
	public void a1SplashOpensHomeAfterSixSecondsUnlessBackIsPressed() throws Exception {
		// Two splash screens: this one is left to wait, the second gets Back before its delay
		// ends.
		MainActivity stays = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainActivity left = Robolectric.buildActivity(MainActivity.class).setup().get();
		left.onBackPressed();
		long start = System.currentTimeMillis();
		assertNull(next(stays));

		stays.background.join();
		left.background.join();
		// Both background threads must take more than five seconds; only after the looper runs
		// does the waiting splash start the home screen and finish, while the one given Back
		// starts nothing.
		assertTrue(System.currentTimeMillis() - start > 5000);
		idle();
		expect(HomeStartActivity.class, next(stays));
		assertTrue(stays.isFinishing());
		assertNull(next(left));
	}

	@Test
	public void a2FirstRunLeadsThroughEnablingAndChoosingTheKeyboard() throws Exception {
		// Neither enabled nor default, so the home screen starts the enable screen first.
		keyboard(false, false);
		HomeStartActivity home = home();
		ActivityController<EnableKeyboardIMEActivity> enable = Robolectric.buildActivity(EnableKeyboardIMEActivity.class,
				expect(EnableKeyboardIMEActivity.class, next(home))).setup();
		enable.get().findViewById(R.id.enableKeyboardButton).performClick();
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next(enable.get()).getAction());

		// back from the system's settings with the keyboard enabled
		keyboard(true, false);
		// Pausing and resuming stands for the return from the system settings; now enabled, the
		// screen finishes and starts the next step.
		enable.pause().resume();
		assertTrue(enable.get().isFinishing());
		ActivityController<SetInputMethodActivity> set = Robolectric.buildActivity(SetInputMethodActivity.class,
				expect(SetInputMethodActivity.class, next(enable.get()))).setup();
		set.get().findViewById(R.id.setKeyboardButton).performClick();
		// Losing and regaining focus stands for the input method picker closing; while another
		// keyboard is default the screen stays.
		set.windowFocusChanged(false).windowFocusChanged(true);
		assertFalse(set.get().isFinishing());
		keyboard(true, true);
		// Once this keyboard is default, the same focus change finishes the screen.
		set.windowFocusChanged(false).windowFocusChanged(true);
		assertTrue(set.get().isFinishing());

		// Enabled but not default: the home screen skips the enable step and goes straight to
		// choosing.
		keyboard(true, false);
		open(SetInputMethodActivity.class, next(home()));

		// ready: home opens nothing, seeds the three English keyboards and writes theme 0's picture
		keyboard(true, true);
		assertNull(next(home()));
		List<String> english = Arrays.asList("English.0", "English(AZERTY).1", "English(QWERTZ).2");
		assertEquals(english, AllUtilsValue.langueges);
		// The saved JSON array with its quotes removed must equal the list's text without spaces:
		// [English.0,English(AZERTY).1,English(QWERTZ).2].
		assertEquals(english.toString().replace(" ", ""), prefs.getString("SelectedLanguages", "").replace("\"", ""));
		assertEquals(Color.rgb(0x20, 0x20, 0x20), pixel(file("keyboard_image.png")));
		assertTrue(file("keyboard_image_land.png").exists());
	}

	// opens the home screen's popup menu and taps one of its items
	Intent menu(HomeStartActivity home, int item) {
		// The preview button opens the popup whose list holds the menu; the position is passed as
		// both position and row id.
		home.findViewById(R.id.btnpreview).performClick();
		List<ListView> menu = new ArrayList<ListView>();
		find(shadowOf(app).getLatestPopupWindow().getContentView(), ListView.class, menu);
		menu.get(0).performItemClick(null, item, item);
		idle();
		return next(home);
	}

	@Test
	public void a3HomeMenuSharesAndRates() throws Exception {
		HomeStartActivity home = home();
		String page = "play.google.com/store/apps/details?id=com.welveren.myphotokeyboard";
		// Item 0 shares the store page through a chooser around ACTION_SEND; item 1 views the page
		// over http.
		Intent chooser = menu(home, 0);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(page));
		Intent rate = menu(home, 1);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("http://" + page, rate.getDataString());
	}

	SelectThemeActivity themes(HomeStartActivity home) {
		home.findViewById(R.id.themeClick).performClick();
		ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		// The home screen starts the theme list for a result, with request code 6.
		assertEquals(6, started.requestCode);
		return open(SelectThemeActivity.class, started.intent);
	}

	void tapTheme(SelectThemeActivity themes, int theme) {
		ListView list = (ListView) themes.findViewById(R.id.listView1);
		// Seven themes, matching the seven entries of each colour array in AllUtilsValue.
		assertEquals(7, list.getAdapter().getCount());
		list.performItemClick(null, theme, theme);
	}

	@Test
	public void a4ThemeIsSavedWithItsColoursAndPicture() throws Exception {
		// A custom red key colour is saved first; picking a theme replaces it with that theme's
		// defaults, which begin #ffffff,#ffffff,#000000.
		prefs.edit().putString("textcolor", "#ff0000,#ff0000,#ff0000,#ff0000,#ff0000,#ff0000,#ff0000").apply();
		SelectThemeActivity themes = themes(home());
		tapTheme(themes, 3);
		assertEquals(3, prefs.getInt("theme_no", 0));
		assertEquals(3, AllUtilsValue.selectedThemeNo);
		assertTrue(prefs.getString("textcolor", "").startsWith("#ffffff,#ffffff,#000000,"));
		// Both the portrait and the landscape file carry theme 3's picture.
		assertEquals(Color.rgb(0x20, 0x80, 0x40), pixel(file("keyboard_image.png")));
		assertEquals(Color.rgb(0x20, 0x80, 0x40), pixel(file("keyboard_image_land.png")));
		assertEquals(Activity.RESULT_OK, shadowOf(themes).getResultCode());
		assertTrue(themes.isFinishing());
	}

	@Test
	public void settingsShowThePickedThemesKeyColour() throws Exception {
		// A custom red key colour is set first; after themes 4 and then 0 are chosen, the settings
		// swatch must show theme 0's default white, not the red.
		chooseColour(settings(), R.id.textColorBtn, Color.rgb(200, 30, 30), DialogInterface.BUTTON_POSITIVE);
		HomeStartActivity home = home();
		tapTheme(themes(home), 4);
		tapTheme(themes(home), 0);
		View swatch = settings().findViewById(R.id.textColorview);
		Bitmap shown = Bitmap.createBitmap(swatch.getWidth(), swatch.getHeight(), Bitmap.Config.ARGB_8888);
		swatch.draw(new Canvas(shown));
		assertEquals(Color.WHITE, shown.getPixel(swatch.getWidth() / 2, swatch.getHeight() / 2));
		// its own colour, not the preview colour's swatch beside it
		assertEquals(Color.WHITE, ((GradientDrawable) swatch.getBackground()).getColor().getDefaultColor());
	}

	@Test
	public void themePictureThatFailsToLoadShowsItsPlaceholder() throws Exception {
		SelectThemeActivity themes = themes(home());
		// Points the first row at an asset that does not exist before its view is built.
		themes.themeArray.set(0, "assets://themes/missing.png");
		ListView list = (ListView) themes.findViewById(R.id.listView1);
		ViewGroup item = (ViewGroup) list.getAdapter().getView(0, null, list);
		ImageView picture = (ImageView) ((ViewGroup) item.getChildAt(0)).getChildAt(0);
		// The picture loads asynchronously, so the test polls until a drawable is set; a failed
		// load gives a black ColorDrawable.
		until(() -> picture.getDrawable() != null);
		assertEquals(Color.BLACK, ((ColorDrawable) picture.getDrawable()).getColor());
	}

	@Test
	public void themeAfterAPhotoAsksWhetherToReplaceIt() throws Exception {
		HomeStartActivity home = home();
		// Set only in memory, as after picking a photo; each theme tap must then ask before
		// replacing it.
		AllUtilsValue.isPhotoSet = true;
		int[] answers = { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE };
		for (int i = 0; i < 2; i++) {
			SelectThemeActivity themes = themes(home);
			// Theme 5 is answered No and theme 6 Yes; the theme number is saved and the screen
			// closes either way.
			tapTheme(themes, 5 + i);
			assertFalse(themes.isFinishing());
			ShadowAlertDialog.getLatestAlertDialog().getButton(answers[i]).performClick();
			idle();
			assertEquals(5 + i, prefs.getInt("theme_no", 0));
			assertTrue(themes.isFinishing());
			// "No" keeps the photo (here theme 0's picture), "Yes" shows the theme's
			assertEquals(i == 0 ? Color.rgb(0x20, 0x20, 0x20) : Color.rgb(0xa0, 0x20, 0x20), pixel(file("keyboard_image.png")));
			assertEquals(i == 0, AllUtilsValue.isPhotoSet);
		}
		// After the Yes answer the saved flag is false too.
		assertFalse(prefs.getBoolean("isPhotoSet", true));
	}

	// the picture that the picker hands back
	Intent photo(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.MAGENTA);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		// The width in the URI keeps pictures of different sizes apart within one test.
		Uri uri = Uri.parse("content://media/picked/" + width);
		shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		return new Intent().setData(uri);
	}

	void pick(SelectImageActivity screen, Intent photo) {
		screen.findViewById(R.id.pickImageButton).performClick();
		ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
		assertEquals("image/*", picker.intent.getType());
		// Hands the picture back as the picker's result.
		shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, photo);
	}

	static void assertSize(int width, int height, File file) {
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
		// Compared as "WxH" text so a failure shows both sizes; a magenta centre shows the scaled
		// picture kept its content.
		assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
		assertEquals(Color.MAGENTA, bitmap.getPixel(width / 2, height / 2));
	}

	@Test
	public void a5PickedPhotoBecomesTheKeyboardBackground() throws Exception {
		HomeStartActivity home = home();
		home.findViewById(R.id.ImageClick).performClick();
		SelectImageActivity screen = open(SelectImageActivity.class, next(home));
		pick(screen, photo(40, 30));

		DisplayMetrics dm = app.getResources().getDisplayMetrics();
		// Nothing saved, so the defaults apply: the screen width by a third of the height, and for
		// landscape the screen height by half the width.
		assertSize(dm.widthPixels, dm.heightPixels / 3, file("keyboard_image.png"));
		assertSize(dm.heightPixels, dm.widthPixels / 2, file("keyboard_image_land.png"));
		assertTrue(prefs.getBoolean("isPhotoSet", false));
		assertTrue(AllUtilsValue.isPhotoSet);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void photoFromTheNotificationUsesTheSavedHeightsAndBackGoesHome() throws Exception {
		// Saved heights are set before the screen opens; the screen reads them only because
		// NotificationFlg makes it reload the settings, since freshInstall left the statics at
		// their defaults.
		prefs.edit().putInt("keyboardHeight", 500).putInt("keyboardHeightLand", 300).apply();
		Intent fromNotification = new Intent(app, SelectImageActivity.class).putExtra("NotificationFlg", true);
		SelectImageActivity screen = open(SelectImageActivity.class, fromNotification);
		screen.findViewById(R.id.pickImageButton).performClick();
		// A cancelled pick changes nothing and leaves the screen open.
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertFalse(screen.isFinishing());
		assertFalse(file("keyboard_image.png").exists());

		pick(screen, photo(10, 10));
		DisplayMetrics dm = app.getResources().getDisplayMetrics();
		assertSize(dm.widthPixels, 500, file("keyboard_image.png"));
		assertSize(dm.heightPixels, 300, file("keyboard_image_land.png"));

		screen = open(SelectImageActivity.class, fromNotification);
		// Back from a screen opened by the notification starts the home screen.
		screen.onBackPressed();
		expect(HomeStartActivity.class, next(screen));
	}

	static void slide(Activity screen, int id, int progress) {
		SeekBar bar = (SeekBar) screen.findViewById(id);
		bar.setProgress(progress);
		// setProgress alone does not call onStopTrackingTouch, so the test calls it as lifting a
		// finger would.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	// sets the open ColorDialog's red, green and blue sliders and answers it
	static void chooseColour(Activity screen, int button, int colour, int answer) {
		screen.findViewById(button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		List<SeekBar> bars = new ArrayList<SeekBar>();
		find(dialog.getWindow().getDecorView(), SeekBar.class, bars);
		assertEquals(3, bars.size());
		bars.get(0).setProgress(Color.red(colour));
		bars.get(1).setProgress(Color.green(colour));
		bars.get(2).setProgress(Color.blue(colour));
		dialog.getButton(answer).performClick();
		idle();
	}

	static KeyboardIMESettingActivity settings() {
		return Robolectric.buildActivity(KeyboardIMESettingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), KeyboardIMESettingActivity.class).putExtra("backflg", false)).setup().get();
	}

	@Test
	public void a6SettingsAreSavedAndSurviveARestart() {
		KeyboardIMESettingActivity screen = settings();
		int[] boxes = { R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4, R.id.checkBox5 };
		// Each box is clicked once, flipping caps, preview, vibrate, sound and suggestions away
		// from their defaults.
		for (int box : boxes) {
			screen.findViewById(box).performClick();
		}
		// The test expects volume slider 80 to give 0.8, height slider 3 a third of the height
		// plus 110 dp, landscape slider 0 half the width minus 20 dp, and text size slider 4 a
		// size of 14.
		slide(screen, R.id.seekBar1, 80);
		slide(screen, R.id.seekBarHeight, 3);
		slide(screen, R.id.seekBarLandHeight, 0);
		slide(screen, R.id.seekBarTextSize, 4);
		chooseColour(screen, R.id.textColorBtn, Color.RED, DialogInterface.BUTTON_POSITIVE);
		chooseColour(screen, R.id.ChngePreviewColorBtn, Color.BLUE, DialogInterface.BUTTON_POSITIVE);
		// Cancelled, so the key colour stays red.
		chooseColour(screen, R.id.textColorBtn, Color.GREEN, DialogInterface.BUTTON_NEGATIVE);

		// Resets the statics and starts the app again, so every value below comes back from the
		// preferences.
		newProcess();
		startApp();
		DisplayMetrics dm = app.getResources().getDisplayMetrics();
		float dp = dm.density;
		assertFalse(AllUtilsValue.isCapsOn);
		assertFalse(AllUtilsValue.isPreviewEnabled);
		assertTrue(AllUtilsValue.isVibrateOn);
		assertTrue(AllUtilsValue.isSoundOn);
		assertFalse(AllUtilsValue.isSuggestionView);
		assertEquals(0.8f, AllUtilsValue.mFxVolume, 0.001f);
		assertEquals(dm.heightPixels / 3 + Math.round(110 * dp), AllUtilsValue.DynamicKeyboardHeight);
		assertEquals(dm.widthPixels / 2 - Math.round(20 * dp), AllUtilsValue.DynamicKeyboardHeightLandScape);
		assertEquals(14, AllUtilsValue.suggestiontextsize);
		assertEquals("#ff0000", AllUtilsValue.tmpthemeTextColor[0]);
		assertEquals("#0000ff", AllUtilsValue.tmppreviewTextColor[0]);
		assertTrue(AllUtilsValue.isTextColorSet);

		screen = settings();
		for (int i = 0; i < boxes.length; i++) {
			// Only vibrate and sound, the third and fourth boxes, end up ticked.
			assertEquals(i == 2 || i == 3, ((CheckBox) screen.findViewById(boxes[i])).isChecked());
		}
		assertEquals(3, ((SeekBar) screen.findViewById(R.id.seekBarHeight)).getProgress());
		assertEquals(0, ((SeekBar) screen.findViewById(R.id.seekBarLandHeight)).getProgress());
	}

	@Test
	public void a7FontChoiceIsSavedAndEveryFontLoads() {
		SelectFontActivity screen = open(SelectFontActivity.class,
				new Intent(app, SelectFontActivity.class).putExtra("fontflg", false));
		ListView list = (ListView) screen.findViewById(R.id.fontlist);
		ListAdapter fonts = list.getAdapter();
		// One row per font path, the system default included.
		assertEquals(AllUtilsValue.fontCollectionFromAsset.length, fonts.getCount());
		for (int i = 0; i < fonts.getCount(); i++) {
			// Builds every row, so every font path is loaded once.
			fonts.getView(i, null, list);
		}
		// Clicking row 7 saves its index both in the preferences and in the static field.
		fonts.getView(7, null, list).performClick();
		assertEquals(7, prefs.getInt("CurrFontStyle", 0));
		assertEquals(7, AllUtilsValue.CurrentFontStyle);
	}

	static CheckBox row(ListView list, int position) {
		return (CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.langselection);
	}

	@Test
	public void a8LanguagesAreTickedAndTheLastOneIsKept() throws Exception {
		HomeStartActivity home = home();
		home.findViewById(R.id.languageClick).performClick();
		LanguageSelectActivity screen = open(LanguageSelectActivity.class, next(home));
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		// 46 languages; on a fresh install only the first three, the seeded English keyboards, are
		// ticked.
		assertEquals(46, list.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(i < 3, row(list, i).isChecked());
		}

		((View) row(list, 31).getParent()).performClick();
		// Clicking row 31's parent ticks Russian, appends it as the fourth entry and makes it the
		// current language.
		assertEquals("Russian.31", AllUtilsValue.langueges.get(3));
		assertEquals(31, AllUtilsValue.CurrentLang);
		for (int i = 0; i < 3; i++) {
			// Unticking the three English rows leaves Russian alone.
			row(list, i).performClick();
		}
		assertEquals(Arrays.asList("Russian.31"), AllUtilsValue.langueges);
		CheckBox last = row(list, 31);
		// Unticking the only language left is refused: the box stays ticked and the list is
		// unchanged.
		last.performClick();
		assertTrue(last.isChecked());
		assertEquals(Arrays.asList("Russian.31"), AllUtilsValue.langueges);

		// the app's next start keeps the choice
		newProcess();
		startApp();
		home();
		assertEquals(Arrays.asList("Russian.31"), AllUtilsValue.langueges);
		// Saved as a JSON array of quoted strings.
		assertEquals("[\"Russian.31\"]", prefs.getString("SelectedLanguages", ""));
	}

	@Test
	public void a9ReminderWaitsUntilTheKeyboardIsEnabledAndDefault() throws Exception {
		// Enabled but not default, so the app's start starts the reminder service.
		keyboard(true, false);
		startApp();
		Intent start = shadowOf(app).getNextStartedService();
		Robolectric.buildService(ShowSendNotification.class, expect(ShowSendNotification.class, start)).create();

		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Waits 2.5 s while the keyboard is still not default; no notification may appear.
		Thread.sleep(2500);
		idle();
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

		keyboard(true, true);
		// Once the keyboard is default, waits for the service to set "fiveMinNoti"; by then the
		// reminder is posted.
		until(() -> prefs.getBoolean("fiveMinNoti", false));
		Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
		// The reminder opens the photo screen with NotificationFlg set.
		Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
		expect(SelectImageActivity.class, opens);
		assertTrue(opens.getBooleanExtra("NotificationFlg", false));
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// A repeating alarm is scheduled once a day.
		assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());

		startApp();
		// With the keyboard ready, a second start starts no service.
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void a10AdsAreAskedForAndNeverShown() throws Exception {
		// With the keyboard not enabled, home opens the enable screen, which holds an AdView.
		keyboard(false, false);
		EnableKeyboardIMEActivity screen = open(EnableKeyboardIMEActivity.class, next(home()));
		assertTrue(screen.findViewById(R.id.adView) instanceof AdView);
		screen.findViewById(R.id.enableKeyboardButton).performClick();
		idle();
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next(screen).getAction());
		// Only the system settings are started; no other activity or dialog follows.
		assertNull(next(screen));
		assertNull(ShadowDialog.getLatestDialog());
	}
}
