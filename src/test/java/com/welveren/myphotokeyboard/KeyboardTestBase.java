package com.welveren.myphotokeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Binds InputMethodIME to an EditText as Android does and presses keys through the keyboard view's listener. */
@RunWith(RobolectricTestRunner.class)
public abstract class KeyboardTestBase {
	/**
	 * In such a field, -4 types a newline (see typesWithAutoCapsDeleteAndEnter).
	 */
	static final int MESSAGE = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;

	Application app;
	SharedPreferences prefs;
	InputMethodIME ime;
	EditText field;
	View view;
	MyKeyboardControlView kv;

	@Before
	public void setUpApp() {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// AsyncTask work runs on the caller's thread, so background loads finish within the call.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// the app's static state outlives a test: start each from the saved (empty) settings
		AllUtilsValue.popup = null;
		AllUtilsValue.isSearchOpen = false;
		AllUtilsValue.isDeleteFlag = false;
		// A fresh list, so words one test adds are not offered in the next.
		AllUtilsValue.SuggestionWords = new ArrayList<String>();
		// Runs after the resets, so the loaded settings are the ones in effect.
		settings();
	}

	/** Loads the saved settings, as the keyboard does when it starts. */
	void settings() {
		AllUtilsValue.setStaticVariables(app);
	}

	void bind(int inputType) throws Exception {
		bind(inputType, 0, InputMethodIME.class);
	}

	<T extends InputMethodIME> T bind(int inputType, int imeOptions, Class<T> service) throws Exception {
		field = new EditText(app);
		field.setInputType(inputType);
		field.setImeOptions(imeOptions);
		return bind(field, service);
	}

	<T extends InputMethodIME> T bind(EditText editText, Class<T> service) throws Exception {
		// Each bind starts a new service and replaces ime.
		T started = Robolectric.setupService(service);
		ime = started;
		moveTo(editText);
		return started;
	}

	/** Binds the running keyboard to another field, as Android does when the focus moves. */
	void moveTo(EditText editText) throws Exception {
		field = editText;
		if (field.getParent() == null) { // the field sits in a screen, with the focus
			// A plain Activity as host. The field takes focus and the window gains focus, as on a
			// device.
			ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
			screen.get().setContentView(field);
			field.requestFocus();
			screen.windowFocusChanged(true);
		}
		EditorInfo info = new EditorInfo();
		// The field fills info from its inputType and imeOptions. A new EditorInfo is made on each
		// move.
		InputConnection connection = field.onCreateInputConnection(info);
		Method doStartInput = InputMethodService.class.getDeclaredMethod("doStartInput", InputConnection.class,
				EditorInfo.class, boolean.class);
		doStartInput.setAccessible(true);
		// The same non-public start Android makes; false means this is not a restart.
		doStartInput.invoke(ime, connection, info, false);
		ime.setInputView(ime.onCreateInputView());
		ime.onStartInputView(info, false);
		idle();
		// Read after idle, so it is the view this service has just created.
		view = AllUtilsValue.commonView;
		kv = (MyKeyboardControlView) view.findViewById(R.id.keyboard);
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses the key of the shown keyboard that types each character (a letter's key is its lowercase one). */
	void type(String text) {
		for (char c : text.toCharArray()) {
			// key() throws AssertionError when no shown key types the character.
			press(key(Character.toLowerCase(c)).codes[0]);
		}
	}

	Keyboard.Key key(int code) {
		for (Keyboard.Key k : kv.getKeyboard().getKeys()) {
			// Only the first code of each key is compared, and the first match is returned.
			if (k.codes[0] == code) {
				return k;
			}
		}
		throw new AssertionError("no key " + code + " on the shown keyboard");
	}

	boolean hasKey(int code) {
		for (Keyboard.Key k : kv.getKeyboard().getKeys()) {
			if (k.codes[0] == code) {
				return true;
			}
		}
		return false;
	}

	void press(int code) {
		press(kv, code);
	}

	/**
	 * The codes array holds just the pressed code. The key does not have to be on the keyboard
	 * shown.
	 */
	void press(KeyboardView keyboardView, int code) {
		KeyboardView.OnKeyboardActionListener listener = listener(keyboardView);
		listener.onPress(code);
		listener.onKey(code, new int[] { code });
		listener.onRelease(code);
		idle();
	}

	/** Waits for work that the keyboard hands to a background thread (the template filter). */
	void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		// At most 200 rounds of 10 ms, about 2 s. It returns without failing, so the caller's
		// assertion reports a timeout.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
	}

	/** The listener that the keyboard view calls for its keys. */
	static KeyboardView.OnKeyboardActionListener listener(KeyboardView keyboardView) {
		try {
			// getOnKeyboardActionListener is not public, so it is reached by reflection.
			Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
			listener.setAccessible(true);
			return (KeyboardView.OnKeyboardActionListener) listener.invoke(keyboardView);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	String text() {
		return field.getText().toString();
	}

	void click(int id) {
		// Idles after the click, so work the click posts has run before the caller checks.
		view.findViewById(id).performClick();
		idle();
	}
}
