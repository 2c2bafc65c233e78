/*
 * Checks the keyboard layouts that InputMethodIME refers to, and types words in several scripts.
 * The first test reads the service's named int[] fields by reflection and builds each layout for
 * every language index. It records each missing key in faults, so one assertion at the end lists
 * them all, and it also checks the email, number and symbol pages and the editor pad. The second
 * test stores a language and a selected list in preferences, binds again and types one word per
 * script.
 */
package com.welveren.myphotokeyboard;

import static org.junit.Assert.assertEquals;

import android.inputmethodservice.Keyboard;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The keyboards that InputMethodIME names, and typing through them in several scripts. */
public class KeyboardLayoutsTest extends KeyboardTestBase {
	/**
	 * Field names on InputMethodIME, each an int[] of layout ids indexed by language. CAPS names
	 * the arrays whose shift key must be -978903 instead of -1.
	 */
	static final List<String> STANDARD = Arrays.asList("defaultquerty", "capsquerty", "capsOnquerty", "layout3simple",
			"layout4simple", "layout5simple", "capslayout3", "capslayout4", "capslayout5", "capsonlayout3",
			"capsonlayout4", "capsonlayout5");
	static final List<String> THREE = Arrays.asList("default3keyquerty", "caps3key", "capsOn3key");
	static final List<String> CAPS = Arrays.asList("capsquerty", "capslayout3", "capslayout4", "capslayout5");

	/**
	 * Collects messages instead of failing at once, so one run reports every broken layout.
	 */
	List<String> faults = new ArrayList<String>();

	@Test
	public void everyKeyboardHasTheKeysTheCodeRestsOn() throws Exception {
		InputMethodIME service = Robolectric.setupService(InputMethodIME.class);
		MyKeyboardControlView view = new MyKeyboardControlView(app);
		Method small = MyKeyboardControlView.class.getDeclaredMethod("hasSmallChar");
		small.setAccessible(true);
		List<String> arrays = new ArrayList<String>(STANDARD);
		arrays.addAll(THREE);
		for (String name : arrays) {
			Field field = InputMethodIME.class.getDeclaredField(name);
			field.setAccessible(true);
			int[] ids = (int[]) field.get(service);
			// Each array must hold 46 ids. A short array is recorded as a fault, and only the
			// entries it has are checked.
			check(ids.length == 46, name + " has " + ids.length + " languages, not 46");
			for (int lang = 0; lang < ids.length; lang++) {
				// CurrentLang is set to this index before the layout is built and before
				// isEnglishCharacter and hasSmallChar are consulted below.
				AllUtilsValue.CurrentLang = lang;
				String at = name + "[" + lang + "] " + entry(ids[lang]);
				Keyboard kb = new MyKeypadDataView(app, ids[lang], 0, 0);
				Set<Integer> codes = codes(kb);
				check(codes.contains(-1) || codes.contains(-978903), at + ": no shift key");
				check(codes.contains(-5), at + ": no delete key -5");
				// The three-key layouts use -6002 as their number key, and all others use -6003.
				int numbers = THREE.contains(name) ? -6002 : -6003;
				check(codes.contains(numbers), at + ": no number key " + numbers);
				// Only standard arrays with isEnglishCharacter true must hold exactly one of the
				// two shift codes. For example, capslayout4 needs -978903 and no -1, while
				// layout4simple needs -1 and no -978903.
				if (STANDARD.contains(name) && service.isEnglishCharacter()) {
					int shift = CAPS.contains(name) ? -978903 : -1;
					int other = CAPS.contains(name) ? -1 : -978903;
					check(codes.contains(shift) && !codes.contains(other), at + ": shift is not " + shift);
				}
				// On 33-key layouts where hasSmallChar is true, the first 26 labelled keys other
				// than space 32 and enter -4 must carry popupCharacters equal to view.numbers in
				// order. n is raised before the message is built, so keys are counted from 1 in
				// it.
				if (kb.getKeys().size() == 33 && (Boolean) small.invoke(view)) {
					int n = 0;
					for (Keyboard.Key key : kb.getKeys()) {
						if (key.label != null && key.codes[0] != 32 && key.codes[0] != -4 && n < 26) {
							String want = view.numbers[n++];
							String got = key.popupCharacters == null ? null : key.popupCharacters.toString();
							check(want.equals(got), at + ": key " + n + " '" + key.label + "' has popupCharacters "
									+ got + ", not " + want);
						}
					}
				}
			}
		}
		// Email layouts need an @ key and the -5242 .com key. The number and symbol pages below
		// need -2830 or -2831 to get back to letters.
		for (int id : AllEmojiData.emaildefaultQueerty) {
			Set<Integer> codes = codes(new MyKeypadDataView(app, id, 0, 0));
			check(codes.contains((int) '@') && codes.contains(-5242), entry(id) + ": no @ or .com (-5242) key");
		}
		int[] pages = { R.xml.numeric_querty, R.xml.numeric_shift_querty, R.xml.layout3_numeric_querty,
				R.xml.layout3_numeric_shift_querty, R.xml.right_numeric_querty, R.xml.right_numeric_shift_querty,
				R.xml.left_numeric_querty, R.xml.left_numeric_shift_querty, R.xml.sym_querty, R.xml.sym_querty1,
				R.xml.sym_querty2, R.xml.sym_querty3, R.xml.num_querty };
		for (int id : pages) {
			Set<Integer> codes = codes(new MyKeypadDataView(app, id, 0, 0));
			check(codes.contains(-2830) || codes.contains(-2831), entry(id) + ": no way back to letters");
		}
		// numpass_querty is only built, so the one requirement is that constructing it does not
		// throw.
		new MyKeypadDataView(app, R.xml.numpass_querty, 0, 0);
		Keyboard editor = new MyKeypadDataView(app, R.xml.editor, 0, 0);
		// The editor pad must have 16 keys carrying all 15 codes from -2250 down to -2264.
		check(editor.getKeys().size() == 16, "editor has " + editor.getKeys().size() + " keys, not 16");
		for (int code = -2250; code >= -2264; code--) {
			check(codes(editor).contains(code), "editor: no key " + code);
		}
		assertEquals(String.join("\n", faults), 0, faults.size());
	}

	@Test
	public void typesAWordInSeveralScripts() throws Exception {
		String[][] words = { { "Russian.31", "привет", "Привет" }, { "Greek.15", "γεια", "Γεια" },
				{ "Arabic.3", "سلام", "سلام" }, { "Hindi.17", "नमस्ते", "नमस्ते" }, { "Thai.37", "สวัสดี", "สวัสดี" },
				{ "Polish.28", "żółw", "Żółw" } };
		for (String[] word : words) {
			// The language index follows the dot, so "Russian.31" gives 31. cased is false when
			// input and expected text match, as for Arabic, Hindi and Thai.
			int lang = Integer.parseInt(word[0].substring(word[0].indexOf('.') + 1));
			// auto-caps shows the caps layout, which is the shifted layer in scripts without capitals: off there
			boolean cased = !word[1].equals(word[2]);
			prefs.edit().putInt("CurrLang", lang).putBoolean("capsEnable", cased)
					.putString("SelectedLanguages", "[\"English.0\",\"" + word[0] + "\"]").commit();
			settings();
			bind(MESSAGE);
			type(word[1]);
			// The language entry serves as the failure message.
			assertEquals(word[0], word[2], text());
		}
	}

	void check(boolean ok, String fault) {
		if (!ok) {
			faults.add(fault);
		}
	}

	String entry(int id) {
		return app.getResources().getResourceEntryName(id);
	}

	/**
	 * Takes every code of every key, not only the first, so a code anywhere on a key counts, and
	 * duplicates collapse.
	 */
	static Set<Integer> codes(Keyboard kb) {
		Set<Integer> codes = new HashSet<Integer>();
		for (Keyboard.Key key : kb.getKeys()) {
			for (int code : key.codes) {
				codes.add(code);
			}
		}
		return codes;
	}
}
