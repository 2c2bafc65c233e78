/*
 * Runs the whole app once under Robolectric as a user would. It registers the keyboard as the
 * enabled and default input method, launches the splash screen, follows it to the screen it opens
 * and waits there until the dictionary has loaded. It then binds InputMethodIME to a plain text
 * field the way the framework does and presses the key for each character of the keys property
 * through the keyboard view's action listener. It prints the field's text and any suggestions
 * shown, then draws the keyboard's root view into target/keyboard.png. The main looper is idled
 * after each step so that posted work has run before anything is read.
 */
package com.welveren.myphotokeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.EditText;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's start, with Robolectric as the phone: run by the README as
 * mvn -B -q test -Dtest=AppStart -Dkeys="hello world"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// AsyncTask work now runs at once on the calling thread, so background tasks finish before
		// the next line instead of waiting on an executor the test never drains.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		// the phone's part: the keyboard is enabled and default, as after the first-run steps
		ComponentName ime = new ComponentName(app, InputMethodIME.class);
		// The enabled list and the default-method setting below make this keyboard look installed
		// and selected to any code that asks the system for them.
		shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
				Collections.singletonList(new InputMethodInfo(app.getPackageName(), ime.getClassName(), "My Photo Keyboard", null)));
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime.flattenToShortString());

		// the launcher opens MainActivity; the splash runs out
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
		MainActivity splash = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		// The splash works on its own thread. Joining it before idling means whatever it posted to
		// the main looper is there to run, so the next started activity can be read.
		splash.background.join();
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity gives null if nothing was started, and the next line would then
		// throw.
		Intent opened = shadowOf(app).getNextStartedActivity();
		System.out.println("Screen opened: " + opened.getComponent().getShortClassName());
		Robolectric.buildActivity(HomeStartActivity.class, opened).setup();
		// Polls every 10 ms and idles the main looper each time so work posted back can run. There
		// is no time limit, so a load that never sets the flag hangs the test.
		while (!AllUtilsValue.isDictionaryLoad) { // the home screen loads the dictionary in the background
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}

		// Android binds the keyboard to a text field and shows it
		InputMethodIME service = Robolectric.setupService(InputMethodIME.class);
		// A bare EditText that is never attached to an activity serves as the target.
		// onCreateInputConnection also overwrites editorInfo's fields from the EditText's own
		// settings.
		EditText field = new EditText(app);
		EditorInfo editorInfo = new EditorInfo();
		editorInfo.inputType = InputType.TYPE_CLASS_TEXT;
		InputConnection connection = field.onCreateInputConnection(editorInfo);
		// doStartInput is not accessible from outside the framework, so it is reached by
		// reflection. It attaches the connection and editor info as a real bind would, and false
		// marks a fresh start rather than a restart.
		Method doStartInput = android.inputmethodservice.InputMethodService.class.getDeclaredMethod("doStartInput",
				InputConnection.class, EditorInfo.class, boolean.class);
		doStartInput.setAccessible(true);
		doStartInput.invoke(service, connection, editorInfo, false);
		// The input view is created and set before onStartInputView, in the order the framework
		// shows a keyboard.
		service.setInputView(service.onCreateInputView());
		service.onStartInputView(editorInfo, false);
		shadowOf(Looper.getMainLooper()).idle();

		View view = AllUtilsValue.commonView;
		MyKeyboardControlView keyboardView = (MyKeyboardControlView) view.findViewById(R.id.keyboard);
		// Each character is matched to a key whose first code equals the lower-case character, so
		// "Hi" presses the keys coded 'h' and 'i', and capitals come from the keyboard's own shift
		// state. If several keys match, the last one in the list is pressed.
		for (char c : System.getProperty("keys", "hello world").toCharArray()) {
			Keyboard.Key key = null;
			for (Keyboard.Key k : keyboardView.getKeyboard().getKeys()) {
				if (k.codes[0] == Character.toLowerCase(c)) {
					key = k;
				}
			}
			if (key == null) {
				System.out.println("No key types '" + c + "' on the shown keyboard");
				continue;
			}
			// The three calls copy a tap's order: press, key, then release.
			KeyboardView.OnKeyboardActionListener listener = KeyboardTestBase.listener(keyboardView);
			listener.onPress(key.codes[0]);
			listener.onKey(key.codes[0], key.codes);
			listener.onRelease(key.codes[0]);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Field: " + field.getText());
		StringBuilder shown = new StringBuilder();
		Adapter suggestions = ((HorizontalListView) view.findViewById(R.id.hlist)).getAdapter();
		// Suggestions are listed only when their container is visible and the strip has an
		// adapter; otherwise nothing follows the label.
		if (view.findViewById(R.id.hindLayout).getVisibility() == View.VISIBLE && suggestions != null) {
			for (int i = 0; i < suggestions.getCount(); i++) {
				shown.append(i == 0 ? "" : ", ").append(suggestions.getItem(i));
			}
		}
		System.out.println("Suggestions: " + shown);

		// a picture of the keyboard
		view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// Width is exactly 720 px, the screen width for 360dp at xhdpi (2x). The height is left to
		// the view, so the bitmap fits whatever height the keyboard takes.
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so target must already exist there, as it
		// does under the README's Maven command.
		try (FileOutputStream out = new FileOutputStream("target/keyboard.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Keyboard picture: target/keyboard.png");
	}
}
