/*
 * Checks keyboard rules through the base class's bound input method and the app's static helpers:
 * how shift and delete decide capitals, prefix suggestions, private IME option matching, fitting
 * keyboard rows to a chosen height, and telling taps from drags on the suggestion strip. Key tests
 * type by pressing keys through the view's listener, then read back the field's text.
 */
package com.welveren.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The rules that the keyboard's jobs rest on. */
public class KeyboardRulesTest extends KeyboardTestBase {

	@Test
	public void withoutAutoCapsShiftLocksUntilPressedAgain() throws Exception {
		prefs.edit().putBoolean("capsEnable", false).commit();
		settings();
		bind(MESSAGE);
		press(-6003);
		press(-2830);
		// With auto caps off, nothing after ". " turns shift on, so "b" stays lowercase.
		type("a. b");
		// -1 is Keyboard.KEYCODE_SHIFT: it stays on for both "c" and "d" and turns off only at the
		// next press.
		press(-1);
		type("cd");
		press(-1);
		type("e");
		assertEquals("a. bCDe", text());
	}

	@Test
	public void deleteTurnsShiftOnAtTheStartOfASentenceOnly() throws Exception {
		bind(MESSAGE);
		type("hi. ab");
		// -5 is Keyboard.KEYCODE_DELETE: two presses from "Hi. Ab" leave "Hi. ", where a sentence
		// starts, so "c" comes out capital.
		press(-5);
		press(-5);
		type("c");
		// Three deletes leave "Hi", inside a word, so shift is off and "x" stays lowercase.
		press(-5);
		press(-5);
		press(-5);
		type("x");
		assertEquals("Hix", text());
		press(-5);
		press(-5);
		press(-5);
		type("y");
		assertEquals("Y", text());
	}

	@Test
	public void suggestionsAreTheWordsStartingWithTheTypedOneInAnyCase() {
		AllUtilsValue.SuggestionWords = new ArrayList<String>(Arrays.asList("Hello", "help", "shell", "world"));
		// "shell" holds "hel" without starting with it, so only prefix matches count; with no
		// match the result is an empty list.
		assertEquals(Arrays.asList("Hello", "help"), AllUtilsValue.getSuggestion("HEL"));
		assertEquals(new ArrayList<String>(), AllUtilsValue.getSuggestion("xyz"));
	}

	@Test
	public void privateImeOptionsAreMatchedWholeAndWithTheirPackage() {
		EditorInfo info = new EditorInfo();
		assertFalse(AllUtilsValue.inPrivateImeOptions(null, "nm", info));
		info.privateImeOptions = "com.welveren.myphotokeyboard.noMicrophoneKey,nm";
		// Each option is matched whole, and a package-qualified one only when its package is
		// passed; null options match nothing.
		assertTrue(AllUtilsValue.inPrivateImeOptions("com.welveren.myphotokeyboard", "noMicrophoneKey", info));
		assertTrue(AllUtilsValue.inPrivateImeOptions(null, "nm", info));
		assertFalse(AllUtilsValue.inPrivateImeOptions("com.welveren.myphotokeyboard", "nm", info));
		assertFalse(AllUtilsValue.inPrivateImeOptions(null, "noMicrophoneKey", info));
	}

	@Test
	public void keyboardRowsFillTheChosenHeight() {
		Keyboard asWritten = new MyKeypadDataView(app, R.xml.eng_default_querty0, 0, 0);
		// A height of 0 keeps the XML's own height, while 333 stretches the rows to fill it.
		Keyboard fitted = new MyKeypadDataView(app, R.xml.eng_default_querty0, 333, 0);
		assertTrue(asWritten.getHeight() > 0);
		assertEquals(333, fitted.getHeight());
		int bottom = 0;
		for (Keyboard.Key key : fitted.getKeys()) {
			bottom = Math.max(bottom, key.y + key.height);
		}
		// Rounding of per-row heights may leave the lowest key edge one pixel off.
		assertEquals(333, bottom, 1);
	}

	@Test
	public void suggestionStripReportsTapsButNotDrags() {
		HorizontalListView strip = new HorizontalListView(app, null);
		List<String> words = Arrays.asList("one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten");
		strip.setAdapter(new ArrayAdapter<String>(app, android.R.layout.simple_list_item_1, words));
		int[] tapped = { -1 };
		strip.setOnItemClickListener((parent, v, position, id) -> tapped[0] = position);
		strip.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
		strip.layout(0, 0, 300, 50);
		View second = strip.getChildAt(1);
		int x = (second.getLeft() + second.getRight()) / 2;
		touch(strip, MotionEvent.ACTION_DOWN, x);
		touch(strip, MotionEvent.ACTION_UP, x);
		assertEquals(1, tapped[0]);
		tapped[0] = -1;
		int firstLeft = strip.getChildAt(0).getLeft();
		// A drag from x=250 to x=50 must scroll the strip left and report no tap.
		touch(strip, MotionEvent.ACTION_DOWN, 250);
		touch(strip, MotionEvent.ACTION_MOVE, 150);
		touch(strip, MotionEvent.ACTION_UP, 50);
		assertEquals(-1, tapped[0]);
		assertTrue(strip.getChildAt(0).getLeft() < firstLeft);
	}

	static void touch(View view, int action, int x) {
		long now = SystemClock.uptimeMillis();
		// Down and event times are the same; y=25 is the middle of the 50-pixel strip.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 25, 0));
	}
}
