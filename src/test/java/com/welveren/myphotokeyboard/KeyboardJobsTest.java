/*
 * Exercises the keyboard's features end to end through the helpers of KeyboardTestBase. Each test
 * binds InputMethodIME to a field of a given input type and presses keys by code or types text. It
 * then clicks views inside the keyboard's view and checks the field's text, view visibility,
 * stored preferences or the activities started. Tests that change preferences write them first and
 * call settings() before bind, and tests that need a later field or a fresh keyboard bind again.
 * The helpers at the end open the options menu, lay out and draw the key view, send shake events
 * with rising timestamps and compare keyboards by their key codes.
 */
package com.welveren.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.inputmethodservice.Keyboard;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The keyboard's jobs, each through InputMethodIME bound to a field as Android binds it. */
public class KeyboardJobsTest extends KeyboardTestBase {

	@Test
	public void typesWithAutoCapsDeleteAndEnter() throws Exception {
		// Auto-caps capitalises the start and the word after ". ", so "hello. world" lands as
		// "Hello. World". The delete code -5 then removes the d, and -4 adds a newline.
		bind(MESSAGE);
		type("hello. world");
		assertEquals("Hello. World", text());
		press(-5);
		press(-4);
		assertEquals("Hello. Worl\n", text());
	}

	@Test
	public void enterPerformsTheFieldsAction() throws Exception {
		// A one-element array lets the lambda record the action id, since a captured local must be
		// effectively final.
		int[] action = { 0 };
		field = new EditText(app);
		field.setInputType(InputType.TYPE_CLASS_TEXT);
		field.setImeOptions(EditorInfo.IME_ACTION_SEND);
		field.setOnEditorActionListener((v, actionId, event) -> {
			action[0] = actionId;
			return true;
		});
		// The field is built by hand so that its IME option and editor-action listener are set
		// before binding. Pressing -4 must then deliver IME_ACTION_SEND to that listener.
		bind(field, InputMethodIME.class);
		press(-4);
		assertEquals(EditorInfo.IME_ACTION_SEND, action[0]);
	}

	@Test
	public void shiftTypesOneCapitalAndCapsLockKeepsThem() throws Exception {
		bind(MESSAGE);
		type("a");
		// The first a is capitalised by auto-caps. After shift -1 the keyboard must show the
		// -978903 key, and "bc" then gets one capital, "Bc". Pressing -1 and then -978903 keeps
		// capitals on for both of "de", so the text is "A" + "Bc" + "DE".
		press(-1);
		assertTrue(hasKey(-978903));
		type("bc");
		press(-1);
		press(-978903);
		type("de");
		assertEquals("ABcDE", text());
	}

	@Test
	public void numberPhoneAndDateFieldsGetTheNumberPad() throws Exception {
		// The expected key count comes from building numpass_querty directly, so every number-like
		// field type must show a keyboard of that size with no q key.
		int pad = new MyKeypadDataView(app, R.xml.numpass_querty, 0, 0).getKeys().size();
		for (int type : new int[] { InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_PHONE,
				InputType.TYPE_CLASS_DATETIME }) {
			bind(type);
			assertEquals(pad, kv.getKeyboard().getKeys().size());
			assertFalse(hasKey('q'));
			// The field must hold only "12" after each pass, so every bind in the loop starts from
			// an empty field.
			type("12");
			assertEquals("12", text());
		}
	}

	@Test
	public void emailFieldsGetTheEmailLayoutAndNoSuggestions() throws Exception {
		bind(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		type("me@mail");
		// After "me@mail", the -5242 key appends ".com". The lower-case m shows no auto-caps here,
		// and the suggestion container must stay INVISIBLE.
		press(-5242);
		assertEquals("me@mail.com", text());
		assertEquals(View.INVISIBLE, view.findViewById(R.id.hindLayout).getVisibility());
	}

	@Test
	public void passwordFieldsShowNoSuggestions() throws Exception {
		bind(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		type("hel");
		assertEquals(View.INVISIBLE, view.findViewById(R.id.hindLayout).getVisibility());
	}

	@Test
	public void nextFieldGetsSuggestionsAndAutoCapsAgain() throws Exception {
		// Typing in a password field comes first, so the test checks that its state does not carry
		// over: the next, message field must again capitalise "hel" and show the suggestion
		// container.
		bind(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		type("pw");
		field = new EditText(app);
		field.setInputType(MESSAGE);
		moveTo(field);
		type("hel");
		assertEquals("Hel", text());
		assertEquals(View.VISIBLE, view.findViewById(R.id.hindLayout).getVisibility());
	}

	@Test
	public void numberAndSymbolPagesLeadBackToLetters() throws Exception {
		bind(MESSAGE);
		// Each code is looked up on the keyboard currently shown and pressed, so every page must
		// offer the next code in the list. Only '1' and 'a' insert text, which gives "1a".
		for (int page : new int[] { -6003, '1', -1763, -1762, -978902, -9789001, -97255, -2831, 'a' }) {
			press(key(page).codes[0]);
		}
		assertEquals("1a", text());
	}

	@Test
	public void languageListSwitchesToTheChosenLanguage() throws Exception {
		// Row 1 of the language list is the second stored entry, Russian.31. Picking it must store
		// CurrLang 31, and the Cyrillic "да" then types with auto-caps as "Да".
		prefs.edit().putString("SelectedLanguages", "[\"English.0\",\"Russian.31\"]").commit();
		settings();
		bind(MESSAGE);
		click(R.id.btnTheme);
		optionMenu(R.id.imageButton1);
		ListView languages = (ListView) view.findViewById(R.id.keyboardlang);
		languages.getAdapter().getView(1, null, languages).performClick();
		idle();
		assertEquals(31, prefs.getInt("CurrLang", 0));
		type("да");
		assertEquals("Да", text());
	}

	@Test
	public void layoutChooserSwitchesAndSavesTheLayout() throws Exception {
		// Auto-caps is off here, so the final "ok" must land lower-case.
		prefs.edit().putBoolean("capsEnable", false).commit();
		settings();
		bind(MESSAGE);
		click(R.id.btnTheme);
		optionMenu(R.id.imageButton1);
		GridView grid = (GridView) view.findViewById(R.id.layoutGrid);
		// Picking grid cell 2 must store layout 2 and show the eng_gap_default_querty keys. The
		// two buttons then switch to layout 1 and to the first layout, each compared as a key-code
		// string.
		grid.getAdapter().getView(2, null, grid).findViewById(R.id.GridItemButton).performClick();
		idle();
		assertEquals(2, prefs.getInt("layout", 0));
		assertEquals(keys(R.xml.eng_gap_default_querty), keys(kv.getKeyboard()));
		click(R.id.setKeyboardLay2Btn);
		assertEquals(1, prefs.getInt("layout", 0));
		assertEquals(keys(R.xml.eng_default_querty3key0), keys(kv.getKeyboard()));
		click(R.id.setKeyboardLay1Btn);
		assertEquals(keys(R.xml.eng_default_querty0), keys(kv.getKeyboard()));
		type("ok");
		assertEquals("ok", text());
	}

	@Test
	public void tappedSuggestionReplacesTheWord() throws Exception {
		bind(MESSAGE);
		// The field reads "Say hel" when the strip is checked. Tapping "hello" replaces the
		// partial word, and " ok" follows, which gives "Say hello ok".
		type("say hel");
		assertEquals(View.VISIBLE, view.findViewById(R.id.hindLayout).getVisibility());
		HorizontalListView strip = (HorizontalListView) view.findViewById(R.id.hlist);
		strip.performItemClick(null, position(strip.getAdapter(), "hello"), 0);
		type(" ok");
		assertEquals("Say hello ok", text());
	}

	@Test
	public void tappedSuggestionKeepsTheTextBeforeTheWord() throws Exception {
		bind(MESSAGE);
		type("ok");
		press(-4);
		// After "Ok" and a newline, "tomor" stays lower-case. Tapping "tomorrow" must replace only
		// "tomor" and keep "Ok\n" in front.
		type("tomor");
		HorizontalListView strip = (HorizontalListView) view.findViewById(R.id.hlist);
		strip.performItemClick(null, position(strip.getAdapter(), "tomorrow"), 0);
		assertEquals("Ok\ntomorrow", text());
	}

	@Test
	public void unknownWordIsOfferedAndAdded() throws Exception {
		bind(MESSAGE);
		// For this unknown word the strip offers "Touch to add". Tapping it puts "qzx" into
		// SuggestionWords, so typing "qz" afterwards must list "qzx" in the strip.
		type("qzx");
		HorizontalListView strip = (HorizontalListView) view.findViewById(R.id.hlist);
		strip.performItemClick(null, position(strip.getAdapter(), "Touch to add"), 0);
		assertTrue(AllUtilsValue.SuggestionWords.contains("qzx"));
		type("qz");
		assertTrue(position(strip.getAdapter(), "qzx") >= 0);
	}

	@Test
	public void emojiTabsInsertAndDeleteEmojiAndReturnToLetters() throws Exception {
		bind(MESSAGE);
		// -5000 opens the emoji panel. After the car tab is clicked, its grid is the last child of
		// contents1.
		press(-5000);
		ViewGroup contents = (ViewGroup) view.findViewById(R.id.contents1);
		view.findViewById(R.id.emojis_tab_1_car).performClick();
		GridView grid = (GridView) contents.getChildAt(contents.getChildCount() - 1);
		View cell = grid.getAdapter().getView(0, null, grid);
		// The cell is driven by a bare ACTION_UP touch at 0,0 rather than performClick. It must
		// insert the first car emoji, which deleteEmoji then removes.
		cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(AllEmojiData.carEmojiCollection[0], text());
		click(R.id.deleteEmoji);
		assertEquals("", text());
		click(R.id.emojiBackBtn);
		assertEquals(View.VISIBLE, kv.getVisibility());
		// The field is empty again, so "a" becomes "A".
		type("a");
		assertEquals("A", text());
	}

	@Test
	public void templatesAreSavedFilteredAndInserted() throws Exception {
		bind(MESSAGE);
		click(R.id.btn_template);
		type("see you");
		// The template bar may appear only after posted work, so waitFor polls its visibility
		// before the assertion.
		waitFor(() -> view.findViewById(R.id.templateLayout).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, view.findViewById(R.id.templateLayout).getVisibility());
		click(R.id.addTemplate);
		// Only the capitalised "See you" is saved. The second bind after settings() starts with an
		// empty field, and "se" must filter the saved list to that one template, which is inserted
		// with a trailing space.
		assertEquals(Arrays.asList("See you"), Arrays.asList(prefs.getStringSet("templates", null).toArray()));
		settings();
		bind(MESSAGE);
		click(R.id.btn_template);
		type("se");
		ListView list = (ListView) view.findViewById(R.id.list_view);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals(1, list.getAdapter().getCount());
		list.getAdapter().getView(0, null, list).findViewById(R.id.llItem).performClick();
		assertEquals("See you ", text());
	}

	@Test
	public void addTemplateButtonComesBackForTheNextPhrase() throws Exception {
		bind(MESSAGE);
		// Two phrases in a row check that the add button comes back after a save. Both must end up
		// in the templates set, so its size is 2.
		for (String phrase : new String[] { "running late", "call me back" }) {
			click(R.id.btn_template);
			type(phrase);
			waitFor(() -> view.findViewById(R.id.templateLayout).getVisibility() == View.VISIBLE);
			assertEquals(View.VISIBLE, view.findViewById(R.id.templateLayout).getVisibility());
			click(R.id.addTemplate);
		}
		assertEquals(2, prefs.getStringSet("templates", null).size());
	}

	@Test
	public void editorPadMovesSelectsCopiesAndPastes() throws Exception {
		bind(MESSAGE);
		type("abc def");
		click(R.id.btnTheme);
		optionMenu(R.id.imageButton4);
		EditorViewKeyboard pad = (EditorViewKeyboard) view.findViewById(R.id.keyboardEditor);
		assertEquals(View.VISIBLE, pad.getVisibility());
		// The pad's codes are checked by their effect on "Abc def", which is 7 characters. -2257
		// puts the cursor at 0 and -2259 at 7, and -2257 then -2250 selects all 7. -2260 then
		// -2252 empties the field, -2262 brings the text back with the clipboard holding it, and
		// -2256 returns to the letter keys.
		press(pad, -2257);
		assertEquals(0, field.getSelectionStart());
		press(pad, -2259);
		assertEquals(7, field.getSelectionStart());
		press(pad, -2257);
		press(pad, -2250);
		assertEquals(7, field.getSelectionEnd() - field.getSelectionStart());
		press(pad, -2260);
		press(pad, -2252);
		assertEquals("", text());
		press(pad, -2262);
		assertEquals("Abc def", text());
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("Abc def", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		press(pad, -2256);
		assertEquals(View.VISIBLE, kv.getVisibility());
	}

	@Test
	public void searchOpensTheSearchScreenAndGoSearchesTheWeb() throws Exception {
		bind(MESSAGE);
		click(R.id.btn_Search);
		Intent search = shadowOf(app).getNextStartedActivity();
		assertEquals(GoogleFindActivity.class.getName(), search.getComponent().getClassName());
		GoogleFindActivity screen = Robolectric.buildActivity(GoogleFindActivity.class, search).setup().get();
		// The device turns landscape before the search screen's field is bound. There, -4 must
		// start an ACTION_VIEW whose data ends in q=cats.
		RuntimeEnvironment.setQualifiers("+land"); // the field's Go holds in landscape too
		bind((EditText) screen.findViewById(R.id.editText1), InputMethodIME.class);
		type("cats");
		press(-4);
		Intent web = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertTrue(web.getDataString().endsWith("q=cats"));
	}

	@Test
	public void menuOpensTheScreensAndVoiceInputWhenTheSystemHasIt() throws Exception {
		// Registering an activity for RECOGNIZE_SPEECH makes the package manager report a speech
		// recognizer, so the voice button can appear.
		ResolveInfo recognizer = new ResolveInfo();
		recognizer.activityInfo = new android.content.pm.ActivityInfo();
		recognizer.activityInfo.packageName = "speech";
		recognizer.activityInfo.name = "Recognizer";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
		bind(MESSAGE);
		click(R.id.btnTheme);
		Class<?>[] screens = { SelectThemeActivity.class, SelectFontActivity.class, KeyboardIMESettingActivity.class };
		int[] buttons = { R.id.imageButton2, R.id.imageButton3, R.id.imageButton5 };
		// buttons[i] opens screens[i], and each click's activity is read back from the
		// started-activity queue in the same order.
		for (int i = 0; i < screens.length; i++) {
			optionMenu(buttons[i]);
			assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
		optionMenu(R.id.imageButton6);
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(app).getNextStartedActivity().getAction());
	}

	@Test
	public void voiceInputIsHiddenWithoutASpeechRecognizer() throws Exception {
		bind(MESSAGE);
		click(R.id.btnTheme);
		// With no recognizer registered, the voice button stays INVISIBLE.
		assertEquals(View.INVISIBLE, view.findViewById(R.id.imageButton6).getVisibility());
	}

	@Test
	public void keyShowsItsPreviewAndLongPressTypesItsSmallCharacter() throws Exception {
		bind(MESSAGE);
		// draw() gives kv a size and one drawing pass before any key is pressed. Pressing q must
		// set the preview text to "q" and type "Q", and after a long press on w, pressing w types
		// "2", which gives "Q2".
		draw();
		press('q');
		assertEquals("q", AllUtilsValue.keyPreviewText.getText().toString());
		kv.onLongPress(key('w'));
		press('w');
		assertEquals("Q2", text());
	}

	@Test
	public void shakeRestoresDeletedTextAndReplacedWord() throws Exception {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadowSensors = shadowOf(sensors);
		// The accelerometer is added before bind, so it already exists when the keyboard is bound.
		shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		bind(MESSAGE);
		// "say.hel" shows as "Say.Hel", and after "hello" is tapped a shake brings back "Say.Hel".
		// Two deletes then leave "Say.H", and another shake restores "Say.Hel". After one more
		// delete and the end of the input view, a shake leaves "Say.He" alone.
		type("say.hel");
		HorizontalListView strip = (HorizontalListView) view.findViewById(R.id.hlist);
		strip.performItemClick(null, position(strip.getAdapter(), "hello"), 0);
		shake(shadowSensors);
		assertEquals("Say.Hel", text());
		press(-5);
		press(-5);
		assertEquals("Say.H", text());
		shake(shadowSensors);
		assertEquals("Say.Hel", text());
		press(-5);
		ime.onFinishInputView(false); // the keyboard is hidden: a shake no longer reaches it
		shake(shadowSensors);
		assertEquals("Say.He", text());
	}

	@Test
	public void looksFollowTheThemePhotoHeightAndTextColour() throws Exception {
		// Theme 3, height 400 and a seven-entry colour list are saved before settings() and bind.
		// The background must be a BitmapDrawable, and the paint must be red, the fourth entry and
		// the only red one.
		AllUtilsValue.setPhoto(app, 3);
		prefs.edit().putInt("theme_no", 3).putInt("keyboardHeight", 400).putString("textcolor",
				"#ffffff,#ffffff,#000000,#ff0000,#ffff00,#000000,#ffffff,").commit();
		settings();
		bind(MESSAGE);
		assertTrue(view.findViewById(R.id.contents).getBackground() instanceof BitmapDrawable);
		assertEquals(400, kv.getKeyboard().getHeight());
		assertEquals(Color.RED, kv.newpaint.getColor());
	}

	/**
	 * Records a hide request in hidden instead of passing it on, so the test can see the request
	 * made by the close button.
	 */
	public static class ClosingIme extends InputMethodIME {
		boolean hidden;

		@Override
		public void requestHideSelf(int flags) {
			hidden = true;
		}
	}

	@Test
	public void closeButtonHidesTheKeyboard() throws Exception {
		// bind with the subclass returns the bound instance, whose flag the close button must set.
		ClosingIme closing = bind(MESSAGE, 0, ClosingIme.class);
		click(R.id.closeImeButton);
		assertTrue(closing.hidden);
	}

	/**
	 * Checking first that the button exists makes a missing button fail as an assertion rather
	 * than a NullPointerException. Idling afterwards runs the work the click posted.
	 */
	void optionMenu(int button) {
		View menu = view.findViewById(R.id.customMenulay);
		assertNotNull(menu.findViewById(button));
		menu.findViewById(button).performClick();
		idle();
	}

	/**
	 * Measures at exactly 720 px wide with free height, then draws onto a bitmap of the measured
	 * size, which gives the view real bounds and one drawing pass.
	 */
	void draw() {
		kv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		kv.layout(0, 0, kv.getMeasuredWidth(), kv.getMeasuredHeight());
		kv.draw(new Canvas(Bitmap.createBitmap(720, kv.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
	}

	/**
	 * Shared by the shakes within one test. It starts at 0, so the first event is stamped 2 s in.
	 */
	long shakeTime = 0;

	void shake(ShadowSensorManager sensors) {
		// Each call moves the timestamp 2 s (2,000,000,000 ns) past the last one, so two shakes
		// never share a timestamp or arrive out of order.
		shakeTime += Duration.ofSeconds(2).toNanos();
		Sensor accelerometer = ((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// One reading of 30 on the x axis and 0 on the others, sent to the listeners registered
		// with the shadow manager.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 30, 0, 0 })
				.setTimestamp(shakeTime).build());
	}

	/**
	 * Returns the first index whose item equals the string, or -1 if there is none. Calling equals
	 * on the string tolerates null items.
	 */
	static int position(Adapter adapter, String item) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (item.equals(adapter.getItem(i))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Builds the layout from its XML id without showing it, for comparison with the keyboard on
	 * screen.
	 */
	String keys(int xml) {
		return keys(new MyKeypadDataView(app, xml, 0, 0));
	}

	/**
	 * Joins the first code of each key in order, each followed by a space; keys coded 113 and 119
	 * give "113 119 ". Two keyboards therefore match only with the same keys in the same order.
	 */
	static String keys(Keyboard keyboard) {
		StringBuilder codes = new StringBuilder();
		for (Keyboard.Key k : keyboard.getKeys()) {
			codes.append(k.codes[0]).append(' ');
		}
		return codes.toString();
	}
}
