package com.welveren.myphotokeyboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.welveren.myphotokeyboard.adapter.TemplatesDataAdapter;
import java.util.ArrayList;
import java.util.Map;

@SuppressLint("NewApi")
public class InputMethodIME extends InputMethodService implements
		KeyboardView.OnKeyboardActionListener, HandShakeListener {

	private MyKeypadDataView keyboard;
	boolean setClick;

	private MyKeyboardControlView kv;
	private RelativeLayout r2, optionMenus;

	boolean isCheckflg = false;

	boolean shakeventflg = false;

	@Override
	@SuppressLint("NewApi")
	public void onKey(int primaryCode, int[] keyCodes) {
		AllUtilsValue.fisrtCharCode = primaryCode;
		InputConnection ic = getCurrentInputConnection();
		setClick = false;
		r2.removeView(emojiGrid);
		kv.setVisibility(View.VISIBLE);

		if (headertext.getVisibility() == View.VISIBLE) {
			headertext.setVisibility(View.INVISIBLE);
		}

		if (AllUtilsValue.isDeleteFlag) {
			kv.invalidateAllKeys();
			AllUtilsValue.isDeleteFlag = false;
		} else {
			switch (primaryCode) {
			case -9789001:
				AllUtilsValue.wordExist = true;
				isCheckflg = true;
				keyboard = new MyKeypadDataView(this, R.xml.sym_querty2,
						keybpardHeight, 1);
				kv.setKeyboard(keyboard);
				commonkeyTask();
				kv.invalidateAllKeys();
				break;
			case -9789020:
				AllUtilsValue.wordExist = true;
				isCheckflg = true;
				keyboard = new MyKeypadDataView(InputMethodIME.this,
						R.xml.sym_querty2, keybpardHeight, 1);
				kv.setKeyboard(keyboard);
				commonkeyTask();
				kv.invalidateAllKeys();
				break;
			case -978903:
				AllUtilsValue.wordExist = true;
				CapsOn();
				if (isEnglishCharacter()) {
					AllUtilsValue.tmpdeletefalg = true;
					kv.setShifted(true);
				}
				kv.invalidate();

				isCaps = true;
				isCapsOnOffFlg = true;
				isNewCapital = true;
				break;
			case -978902:
				AllUtilsValue.wordExist = true;
				isCheckflg = true;
				keyboard = new MyKeypadDataView(this, R.xml.sym_querty1,
						keybpardHeight, 1);
				kv.setKeyboard(keyboard);
				commonkeyTask();
				kv.invalidateAllKeys();
				break;
			case -978901:
				AllUtilsValue.wordExist = true;
				isCheckflg = true;
				keyboard = new MyKeypadDataView(this, R.xml.sym_querty,
						keybpardHeight, 1);
				kv.setKeyboard(keyboard);
				commonkeyTask();

				kv.invalidateAllKeys();
				break;
			case -97890:
				AllUtilsValue.wordExist = true;
				isCheckflg = true;
				keyboard = new MyKeypadDataView(this, R.xml.sym_querty1,
						keybpardHeight, 1);
				kv.setKeyboard(keyboard);
				commonkeyTask();

				kv.invalidateAllKeys();
				break;
			case -97255:
				AllUtilsValue.wordExist = true;
				isCheckflg = true;
				keyboard = new MyKeypadDataView(this, R.xml.sym_querty3,
						keybpardHeight, 1);
				kv.setKeyboard(keyboard);
				commonkeyTask();
				kv.invalidateAllKeys();
				break;
			case -972550:
				AllUtilsValue.wordExist = true;
				isCheckflg = true;
				keyboard = new MyKeypadDataView(this, R.xml.sym_querty3,
						keybpardHeight, 1);
				kv.setKeyboard(keyboard);
				commonkeyTask();
				kv.invalidateAllKeys();
				break;
			case -99255:
				AllUtilsValue.wordExist = true;
				isCheckflg = true;
				keyboard = new MyKeypadDataView(this, R.xml.sym_querty,
						keybpardHeight, 1);
				kv.setKeyboard(keyboard);
				commonkeyTask();
				kv.invalidateAllKeys();
				break;
			case -6002:
				AllUtilsValue.wordExist = true;
				isCheckflg = true;

				keyboard = new MyKeypadDataView(this, R.xml.num_querty,
						keybpardHeight, 1);
				kv.setKeyboard(keyboard);
				commonkeyTask();
				kv.invalidateAllKeys();
				isCaps = false;
				break;

			case -6003:
				isCheckflg = true;
				AllUtilsValue.wordExist = true;
				if (AllUtilsValue.flg_lang_change == 0)
					keyboard = new MyKeypadDataView(this,
							R.xml.numeric_querty, keybpardHeight, 1);
				else if (AllUtilsValue.flg_lang_change == 2)
					keyboard = new MyKeypadDataView(this,
							R.xml.layout3_numeric_querty, keybpardHeight, 1);
				else if (AllUtilsValue.flg_lang_change == 3)
					keyboard = new MyKeypadDataView(this,
							R.xml.right_numeric_querty, keybpardHeight, 1);
				else if (AllUtilsValue.flg_lang_change == 4)
					keyboard = new MyKeypadDataView(this,
							R.xml.left_numeric_querty, keybpardHeight, 1);

				kv.setKeyboard(keyboard);
				commonkeyTask();
				kv.invalidateAllKeys();
				isCaps = false;
				break;

			case -1763:
				isCheckflg = true;
				AllUtilsValue.wordExist = true;
				if (AllUtilsValue.flg_lang_change == 0)
					keyboard = new MyKeypadDataView(this,
							R.xml.numeric_shift_querty, keybpardHeight, 1);
				else if (AllUtilsValue.flg_lang_change == 2)
					keyboard = new MyKeypadDataView(this,
							R.xml.layout3_numeric_shift_querty, keybpardHeight,
							1);
				else if (AllUtilsValue.flg_lang_change == 3)
					keyboard = new MyKeypadDataView(this,
							R.xml.right_numeric_shift_querty, keybpardHeight, 1);
				else if (AllUtilsValue.flg_lang_change == 4)
					keyboard = new MyKeypadDataView(this,
							R.xml.left_numeric_shift_querty, keybpardHeight, 1);

				kv.setKeyboard(keyboard);
				commonkeyTask();
				kv.invalidateAllKeys();
				isCaps = false;
				break;

			case -1762: // Symbol Keypad
				AllUtilsValue.wordExist = true;
				isCheckflg = true;
				keyboard = new MyKeypadDataView(this, R.xml.sym_querty,
						keybpardHeight, 1);
				kv.setKeyboard(keyboard);
				commonkeyTask();
				kv.invalidateAllKeys();
				isCaps = false;
				break;

			case -5242:
				if (isCaps) {
					if (!isCapsOnOffFlg) {
						isCapsOnOffFlg = true;
						if (AllUtilsValue.isCapsOn) {
							onKey(-1, new int[] { -1, -1, -1, -1, -1, -1, -1,
									-1, -1, -1, -1, -1 });
						}
					}
					ic.commitText(".COM", 1);
				} else {
					ic.commitText(".com", 1);
				}
				break;

			case -5000:
				isTempPreviceDontShow = true;
				flTemplate.setVisibility(View.INVISIBLE);
				isTemplateAdded = false;
				if (isEmojiClick) {
					if (Text_options_pad.getVisibility() == View.VISIBLE) {
						Text_options_pad.setVisibility(View.INVISIBLE);
					}
					if (optionMenus != null)
						optionMenus.setVisibility(View.INVISIBLE);
					isEmojiClick = false;
					setClick = false;
					kv.setAnimation(AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fadein));
					if (isEditorisOpen) {
						SelectQuery();
						kv.setKeyboard(keyboard);
					}
					return;
				} else {
					isEmojiClick = true;
					setClick = true;
				}

				AllUtilsValue.wordExist = true;
				if (mainMenu.getVisibility() == View.INVISIBLE) {
					hindLayout.setVisibility(View.INVISIBLE);
					result = null;
					result = new ArrayList<String>();

					hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(
							getApplicationContext(), result, selectedTheme,
							hlist.getWidth()));
					mainMenu.setVisibility(View.VISIBLE);
				}

				if (keyboardly.getVisibility() == View.VISIBLE) {
					keyboardly.setVisibility(View.INVISIBLE);
				}

				if (optionMenus.getVisibility() == View.VISIBLE) {
					optionMenus.setVisibility(View.INVISIBLE);
				}

				if (Text_options_pad.getVisibility() == View.VISIBLE) {
					Text_options_pad.setVisibility(View.INVISIBLE);
				}

				headertext.setVisibility(View.VISIBLE);
				AllUtilsValue.tmp_flg = 0;
				initEmojiAdapter();
				kv.setVisibility(View.INVISIBLE);
				r2.setAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), android.R.anim.fade_in));
				r2.addView(emojiGrid);
				break;
			case -2831: {
				AllUtilsValue.wordExist = true;
				isCheckflg = false;
				if (AllUtilsValue.flg_lang_change == 0) {
					keyboard = new MyKeypadDataView(this,
							defaultquerty[AllUtilsValue.CurrentLang],
							keybpardHeight, 0);
				} else if (AllUtilsValue.flg_lang_change == 1) {
					keyboard = new MyKeypadDataView(this,
							default3keyquerty[AllUtilsValue.CurrentLang],
							keybpardHeight, 0);
				} else if (AllUtilsValue.flg_lang_change == 2) {
					keyboard = new MyKeypadDataView(this,
							layout3simple[AllUtilsValue.CurrentLang],
							keybpardHeight, 0);
				} else if (AllUtilsValue.flg_lang_change == 3) {
					keyboard = new MyKeypadDataView(this,
							layout4simple[AllUtilsValue.CurrentLang],
							keybpardHeight, 0);
				} else if (AllUtilsValue.flg_lang_change == 4) {
					keyboard = new MyKeypadDataView(this,
							layout5simple[AllUtilsValue.CurrentLang],
							keybpardHeight, 0);
				}

				kv.setKeyboard(keyboard);
				commonkeyTask();
				kv.invalidateAllKeys();
				try {
					if (isNewCapital) {
						CapsOn();
						isCapsOnOffFlg = true;
						isCaps = true;
					}
					char chr = getCurrentInputConnection()
							.getTextBeforeCursor(1, 0).charAt(0);
					if (Character.isLetter(chr) && Character.isUpperCase(chr)
							&& !isNewCapital && AllUtilsValue.isCapsOn) {
						isCapsOnOffFlg = false;
						isCaps = false;
						onKey(-1, new int[] { -1, -1, -1, -1, -1, -1, -1, -1,
								-1, -1, -1, -1 });
					}

				} catch (Exception e) {
					if (!isNewCapital) {
						isCaps = true;
						isCapsOnOffFlg = false;
						SelectQuertyShiftOn();
					}
				}
				break;
			}

			case -2830: {
				AllUtilsValue.wordExist = true;
				isCheckflg = false;
				if (AllUtilsValue.flg_lang_change == 0) {
					keyboard = new MyKeypadDataView(this,
							defaultquerty[AllUtilsValue.CurrentLang],
							keybpardHeight, 0);
				} else if (AllUtilsValue.flg_lang_change == 1) {
					keyboard = new MyKeypadDataView(this,
							default3keyquerty[AllUtilsValue.CurrentLang],
							keybpardHeight, 0);
				} else if (AllUtilsValue.flg_lang_change == 2) {
					keyboard = new MyKeypadDataView(this,
							layout3simple[AllUtilsValue.CurrentLang],
							keybpardHeight, 0);
				} else if (AllUtilsValue.flg_lang_change == 3) {
					keyboard = new MyKeypadDataView(this,
							layout4simple[AllUtilsValue.CurrentLang],
							keybpardHeight, 0);
				} else if (AllUtilsValue.flg_lang_change == 4) {
					keyboard = new MyKeypadDataView(this,
							layout5simple[AllUtilsValue.CurrentLang],
							keybpardHeight, 0);
				}

				kv.setKeyboard(keyboard);
				commonkeyTask();
				kv.invalidateAllKeys();
				try {
					if (isNewCapital) {
						CapsOn();
						isCapsOnOffFlg = true;
						isCaps = true;
					}
					char chr = getCurrentInputConnection()
							.getTextBeforeCursor(1, 0).charAt(0);
					if (Character.isLetter(chr) && Character.isUpperCase(chr)
							&& !isNewCapital && AllUtilsValue.isCapsOn) {
						isCapsOnOffFlg = false;
						isCaps = false;
						onKey(-1, new int[] { -1, -1, -1, -1, -1, -1, -1, -1,
								-1, -1, -1, -1 });
					}

				} catch (Exception e) {
					if (!isNewCapital) {
						isCaps = true;
						isCapsOnOffFlg = false;
						SelectQuertyShiftOn();
					}
				}
				break;
			}

			case -2264:
				try {
					kv.setVisibility(View.INVISIBLE);
					if (mainMenu.getVisibility() == View.INVISIBLE) {
						hindLayout.setVisibility(View.INVISIBLE);
						mainMenu.setVisibility(View.VISIBLE);
					}
					Toggle_selection = false;
					getCurrentInputConnection().clearMetaKeyStates(
							KeyEvent.META_SHIFT_ON | KeyEvent.META_SYM_ON);
					sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
				} catch (Exception e) {

				}
				break;

			case -2263:
				try {
					kv.setVisibility(View.INVISIBLE);
					Toggle_selection = false;
					getCurrentInputConnection().clearMetaKeyStates(
							KeyEvent.META_SHIFT_ON | KeyEvent.META_SYM_ON);
					InputConnection ci = getCurrentInputConnection();
					ExtractedText tabet = ci.getExtractedText(
							new ExtractedTextRequest(), 0);

					int tabselectionStart = tabet.selectionStart;
					int selectionEnd = tabet.selectionEnd;
					ci.setSelection(tabselectionStart + 5, 0);
					mMiniKeyboardCache.clear();
				} catch (Exception e) {

				}

				break;

			case -2262:

				try {
					kv.setVisibility(View.INVISIBLE);
					Toggle_selection = false;
					getCurrentInputConnection().clearMetaKeyStates(
							KeyEvent.META_SHIFT_ON | KeyEvent.META_SYM_ON);
					getCurrentInputConnection().performContextMenuAction(
							android.R.id.paste);
				} catch (Exception e) {

				}
				break;

			case -2261:

				try {
					kv.setVisibility(View.INVISIBLE);
					Toggle_selection = false;
					getCurrentInputConnection().clearMetaKeyStates(
							KeyEvent.META_SHIFT_ON | KeyEvent.META_SYM_ON);
					getCurrentInputConnection().performContextMenuAction(
							android.R.id.cut);
				} catch (Exception e) {

				}
				break;

			case -2260:

				try {
					kv.setVisibility(View.INVISIBLE);
					Toggle_selection = false;
					getCurrentInputConnection().clearMetaKeyStates(
							KeyEvent.META_SHIFT_ON | KeyEvent.META_SYM_ON);
					getCurrentInputConnection().performContextMenuAction(
							android.R.id.copy);
				} catch (Exception e) {

				}
				break;

			case -2259:

				try {
					kv.setVisibility(View.INVISIBLE);
					mMiniKeyboardCache.clear();
					if (Toggle_selection) {
						Toggle_selection = true;
						InputConnection ic_end = getCurrentInputConnection();
						ExtractedText txt_end = ic_end.getExtractedText(
								new ExtractedTextRequest(), 1);
						ic_end.setSelection(txt_end.selectionStart,
								txt_end.text.length());
					} else {
						if (getCurrentInputConnection() != null) {
							final CharSequence textAfter = getCurrentInputConnection()
									.getTextAfterCursor(1024, 0);

							if (!TextUtils.isEmpty(textAfter)) {
								int newPosition = 1;
								if (newPosition < textAfter.length()) {
									final char chatAt = textAfter.charAt(newPosition);
									if (chatAt != '\n' && chatAt != '\r') {
										newPosition++;
									}
									if (newPosition > textAfter.length()) {
										newPosition = textAfter.length();
									}
									final CharSequence textBefore = getCurrentInputConnection()
											.getTextBeforeCursor(
													Integer.MAX_VALUE, 0);

									if (!TextUtils.isEmpty(textBefore)) {
										newPosition = newPosition + textBefore.length();
									}
									getCurrentInputConnection().setSelection(
											newPosition, newPosition);
								} else {
									if (newPosition > textAfter.length()) {
										newPosition = textAfter.length();
									}
									try {
										final CharSequence textBefore = getCurrentInputConnection()
												.getTextBeforeCursor(
														Integer.MAX_VALUE, 0);

										if (!TextUtils.isEmpty(textBefore)) {
											newPosition = newPosition + textBefore.length();
										}
										getCurrentInputConnection().setSelection(
												newPosition, newPosition);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

							}

						}
					}
				} catch (Exception e1) {

				}

				break;
			case -2258:
				try {
					kv.setVisibility(View.INVISIBLE);
					sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_DOWN);
				} catch (Exception e) {

				}

				break;
			case -2257:
				try {
					kv.setVisibility(View.INVISIBLE);
					if (Toggle_selection) {
						Toggle_selection = true;
						String strbeforeCursor = getCurrentInputConnection()
								.getTextBeforeCursor(Integer.MAX_VALUE, 0)
								.toString();
						if (strbeforeCursor.length() > 0) {
							getCurrentInputConnection().setSelection(
									strbeforeCursor.length(), 0);
						}
					} else {
						getCurrentInputConnection().setSelection(0, 0);
					}
					mMiniKeyboardCache.clear();
				} catch (Exception e) {

				}

				break;
			case -2256:
				try {
					kv.setVisibility(View.INVISIBLE);
					Toggle_selection = false;
					getCurrentInputConnection().clearMetaKeyStates(
							KeyEvent.META_SHIFT_ON | KeyEvent.META_SYM_ON);
					optionMenus.setVisibility(View.INVISIBLE);
					optionMenus.removeAllViews();
					Text_options_pad.setVisibility(View.INVISIBLE);
					keyboardly.setVisibility(View.INVISIBLE);
					kv.setVisibility(View.VISIBLE);
					isEditorisOpen = false;
					SelectQuery();
					kv.setKeyboard(keyboard);
					kv.setAnimation(AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fadein));
					editorisOpen = false;
					isPopupOpen = false;
					setClick = false;

				} catch (Exception e) {

				}
				break;

			case -2255:
				try {
					kv.setVisibility(View.INVISIBLE);
					if (ic.getTextBeforeCursor(Integer.MAX_VALUE, 1).toString()
							.length() != ic.getExtractedText(
									new ExtractedTextRequest(), 0).text
									.toString().length()) {
						sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_RIGHT);
					}
				} catch (Exception e) {

				}
				break;

			case -2254:
				try {
					kv.setVisibility(View.INVISIBLE);
					if (!Toggle_selection) {
						Toggle_selection = true;
						getCurrentInputConnection().sendKeyEvent(
								new KeyEvent(KeyEvent.ACTION_DOWN,
										KeyEvent.KEYCODE_SHIFT_LEFT));
						Toast.makeText(getApplicationContext(), "on",
								Toast.LENGTH_SHORT).show();
					} else if (Toggle_selection) {
						Toggle_selection = false;
						mMiniKeyboardCache.clear();
						getCurrentInputConnection().clearMetaKeyStates(
								KeyEvent.META_SHIFT_ON | KeyEvent.META_SYM_ON);
						Toast.makeText(getApplicationContext(), "off",
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {

				}
				break;

			case -2253:
				try {
					kv.setVisibility(View.INVISIBLE);
					if (ic.getTextBeforeCursor(Integer.MAX_VALUE, 1).toString()
							.length() > 0) {
						sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_LEFT);
					}
				} catch (Exception e1) {

				}

				break;

			case -2252:
				try {
					kv.setVisibility(View.INVISIBLE);
					Toggle_selection = false;
					getCurrentInputConnection().clearMetaKeyStates(
							KeyEvent.META_SHIFT_ON | KeyEvent.META_SYM_ON);
					ic.performContextMenuAction(android.R.id.selectAll);
					ic.commitText("", 1);
				} catch (Exception e) {

				}
				break;

			case -2251:
				try {
					kv.setVisibility(View.INVISIBLE);
					sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_UP);
				} catch (Exception e) {

				}
				break;

			case -2250:
				try {
					kv.setVisibility(View.INVISIBLE);
					ic.setSelection(
							0,
							ic.getExtractedText(new ExtractedTextRequest(),
									1).text.length());
				} catch (Exception e) {

				}
				break;

			case Keyboard.KEYCODE_DELETE:
				AllUtilsValue.wordExist = true;
				if (mainMenu.getVisibility() == View.INVISIBLE) {
					hindLayout.setVisibility(View.INVISIBLE);
					result = null;
					result = new ArrayList<String>();

					hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(
							getApplicationContext(), result, selectedTheme,
							hlist.getWidth()));
					mainMenu.setVisibility(View.VISIBLE);
				}
				if (isSwiped) {
					try {
						getCurrentInputConnection().deleteSurroundingText(
								suggestedWord.length() + 1, 0);
						Log.d("tmpString", "tmpstting + " + templateString);
						if (templateAdapter != null
								&& flTemplate.getVisibility() == View.VISIBLE
								&& templateString.length() > 0) {
							lvTemplate.setVisibility(View.VISIBLE);
							templateLayout.setVisibility(View.INVISIBLE);
							templateString = templateString.substring(0,
									templateString.length()
											- suggestedWord.length());
							templateAdapter.getFilter().filter(templateString);
						}
						if (ic.getTextBeforeCursor(Integer.MAX_VALUE, 1)
								.toString().length() == 0
								&& templateString.length() > 0
								&& templateAdapter != null) {
							onKey(-1, new int[] { -1, -1, -1, -1, -1, -1, -1,
									-1, -1, -1, -1, -1 });
							templateString = "";
							templateAdapter.getFilter().filter(templateString);
						}
						if (ic.getTextBeforeCursor(Integer.MAX_VALUE, 1)
								.toString().length() < 1
								&& isEnglishCharacter() && !isNewCapital) {
							isCaps = true;
							isCapsOnOffFlg = false;
							AllUtilsValue.tmpdeletefalg = true;
							kv.setShifted(true); // Set onScreen Shift
						}
						hlist.setAdapter(new ArrayAdapter<String>(
								getApplicationContext(),
								android.R.layout.simple_list_item_1));
					} catch (Exception e1) {

					}
					break;
				}

				try {
					CharSequence textdata11 = ic.getExtractedText(
							new ExtractedTextRequest(), 0).text;

					try {

						if (textdata11.toString().length() >= 1) {
							char c = ic.getTextBeforeCursor(1, 0).charAt(0);
							if (!shakeventflg) {
								isWordsComesFromDelete = true;
								shakeWord = getCurrentInputConnection()
										.getTextBeforeCursor(
												Integer.MAX_VALUE, 0)
										.toString();
								shakeventflg = true;
							}

							if (templateAdapter != null
									&& flTemplate.getVisibility() == View.VISIBLE
									&& templateString.length() > 0) {
								lvTemplate.setVisibility(View.VISIBLE);
								templateLayout.setVisibility(View.INVISIBLE);
								templateString = templateString.substring(0,
										templateString.length() - 1);
								templateAdapter.getFilter()
										.filter(templateString);
							}
							if (Character.isLetter(c)) {
								Log.d("main", "isLetter");
							} else if (Character.isISOControl(c)) {
								Log.d("main", "isIsoCHar");
							} else if (Character.isDigit(c)) {
								Log.d("main", "isDigit");
							} else if (Character.isHighSurrogate(c)) {
								Log.d("main", "isHigh Surrigate");
							} else if (Character.isDefined(c)) {
								Log.d("main", "isDefined");
								char c1 = ic.getTextBeforeCursor(2, 0)
										.charAt(0);
								// a surrogate pair before the cursor is removed as a whole
								if (Character.isHighSurrogate(c1)) {
									Log.d("main", "isEmoji");
									ic.deleteSurroundingText(2, 0);
									break;
								}
							}

							ic.deleteSurroundingText(1, 0);

							int options = getCurrentInputEditorInfo().imeOptions;
							switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
							case EditorInfo.IME_ACTION_DONE:
							case EditorInfo.IME_ACTION_GO:
							case EditorInfo.IME_ACTION_NEXT:
							case EditorInfo.IME_ACTION_SEARCH:
							case EditorInfo.IME_ACTION_SEND:
								break;
							default:
								if (!isNewCapital && !isCheckflg
										&& AllUtilsValue.isCapsOn) {
									deleteText(ic.getExtractedText(
											new ExtractedTextRequest(), 0).text
											.toString(), c);
								}
								break;
							}
						}
					} catch (Exception e) {
						AllUtilsValue.isDeleteFlag = false;
						Log.d("main",
								"Exception deleting no char " + e.toString());
					}

				} catch (Exception e) {
					try {
						sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
					} catch (Exception e1) {

					}
				}
				break;
			case Keyboard.KEYCODE_SHIFT:
				AllUtilsValue.wordExist = true;
				// Cap or un-cap
				if (AllUtilsValue.isCapsOn) {
					isNewCapital = false;
					isCaps = !isCaps;

					if (isCaps) {
						SelectQuertyShiftOn();
						isCapsOnOffFlg = false;
						kv.invalidateAllKeys();
					} else {
						SelectQuertyShiftOff();
						isCapsOnOffFlg = true;
						kv.invalidateAllKeys();
					}

					if (isEnglishCharacter()) {
						if (isCaps) {
							isCapsOnOffFlg = false;
							AllUtilsValue.tmpdeletefalg = true;
						} else {
							AllUtilsValue.tmpdeletefalg = false;
							isCapsOnOffFlg = true;
						}

						kv.setShifted(isCaps); // Set onScreen Shift
						kv.invalidate();
					}
				} else {
					if (isShiftOnOffbtn) {
						isShiftOnOffbtn = false;
						SelectQuertyShiftOff();
						if (isEnglishCharacter()) {
							AllUtilsValue.tmpdeletefalg = false;
							kv.setShifted(false); // Set onScreen Shift
						}
						isCaps = false;
						isCapsOnOffFlg = true;
						isNewCapital = false;
						kv.invalidate();
						kv.invalidateAllKeys();

					} else {
						isShiftOnOffbtn = true;
						CapsOn();
						if (isEnglishCharacter()) {
							AllUtilsValue.tmpdeletefalg = true;
							kv.setShifted(true);
						}
						isCaps = true;
						isCapsOnOffFlg = true;
						isNewCapital = true;
						kv.invalidate();
					}
				}
				break;

			case 66:
				break;

			case Keyboard.KEYCODE_DONE:

				AllUtilsValue.wordExist = true;
				if (mainMenu.getVisibility() == View.INVISIBLE) {
					hindLayout.setVisibility(View.INVISIBLE);
					result = null;
					result = new ArrayList<String>();

					hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(
							getApplicationContext(), result, selectedTheme,
							hlist.getWidth()));
					mainMenu.setVisibility(View.VISIBLE);
				}

				switch (getCurrentInputEditorInfo().imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
				case EditorInfo.IME_ACTION_DONE:
					ic.performEditorAction(EditorInfo.IME_ACTION_DONE);
					break;
				case EditorInfo.IME_ACTION_GO:
					if (AllUtilsValue.isSearchOpen) {
						if (GoogleFindActivity.SearchAct != null) {
							GoogleFindActivity.SearchAct.finish();
						}
						String textdata = getCurrentInputConnection()
								.getExtractedText(new ExtractedTextRequest(),
										0).text.toString();
						String Url = "http://www.google.co.in/search?hl=en&ie=ISO-8859-1&q="
								+ Uri.encode(textdata);
						Intent intentBadge = new Intent(
								"android.intent.action.VIEW");
						intentBadge.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intentBadge.setData(Uri.parse(Url));
						startActivity(intentBadge);
					} else {
						ic.performEditorAction(EditorInfo.IME_ACTION_GO);
					}
					break;
				case EditorInfo.IME_ACTION_NEXT:
					ic.performEditorAction(EditorInfo.IME_ACTION_NEXT);
					break;
				case EditorInfo.IME_ACTION_SEARCH:
					ic.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
					break;
				case EditorInfo.IME_ACTION_SEND:
					ic.performEditorAction(EditorInfo.IME_ACTION_SEND);
					break;
				default:
					ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
							KeyEvent.KEYCODE_ENTER));

					if (!isNewCapital && AllUtilsValue.isCapsOn) {
						isCapsOnOffFlg = false;
						isCaps = true;
						word = "";
						SelectQuertyShiftOn();
					}

					break;
				}

				break;

			default:
				if (isEditorisOpen) {
					kv.setVisibility(View.INVISIBLE);
				}

				if (isTemplateAdded) {
					templateString = "";
					isTemplateAdded = false;
				}

				char code = (char) primaryCode;
				shakeventflg = false;
				if (Character.isLetter(code) && isCaps) {
					code = Character.toUpperCase(code);
					if (!AllUtilsValue.isSwipe)
						ic.commitText(String.valueOf(code), 1);
					int x = 0;

					if (!isCapsOnOffFlg) {

						if (AllUtilsValue.flg_lang_change == 1 && !isNewCapital) {
							x = 800;
						}

						isCapsOnOffFlg = true;

						// drop shift again after one capital letter
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								if (AllUtilsValue.isCapsOn) {
									if (isEnglishCharacter()) {
										SelectQuertyShiftOff();
										isCaps = false;
										AllUtilsValue.tmpdeletefalg = false;
										kv.setShifted(false);
										kv.invalidate();
									} else {
										onKey(-1, new int[] { -1, -1, -1, -1,
												-1, -1, -1, -1, -1, -1, -1, -1 });
									}
								}
							}
						}, x);
					}
					if (AllUtilsValue.isSuggestionView && tmpShowSuggestion) {
						showhintnewkeyboard(primaryCode, ic);
					}
					if (templateAdapter != null
							&& flTemplate.getVisibility() == View.VISIBLE
							&& !AllUtilsValue.isSwipe) {
						templateString = templateString + code;
						templateAdapter.getFilter().filter(templateString);
					}
				} else {
					if (!AllUtilsValue.isSwipe) {
						ic.commitText(String.valueOf(code), 1);
						if (templateAdapter != null
								&& flTemplate.getVisibility() == View.VISIBLE) {
							templateString = templateString + code;
							templateAdapter.getFilter().filter(templateString);
						} else {
							templateString = "";
						}
					}

					int options = getCurrentInputEditorInfo().imeOptions;
					switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
					case EditorInfo.IME_ACTION_DONE:
					case EditorInfo.IME_ACTION_GO:
					case EditorInfo.IME_ACTION_NEXT:
					case EditorInfo.IME_ACTION_SEARCH:
					case EditorInfo.IME_ACTION_SEND:
						break;
					default:
						// start a new sentence with a capital after a full stop
						if (primaryCode == 46 && AllUtilsValue.isCapsOn
								&& tmpShowSuggestion) {
							isCaps = true;
							isCapsOnOffFlg = false;
							SelectQuertyShiftOn();
							AllUtilsValue.tmpdeletefalg = true;
							kv.setShifted(true);
							kv.invalidate();
						}
						break;
					}

					if (AllUtilsValue.isSuggestionView && tmpShowSuggestion) {
						showhintnewkeyboard(primaryCode, ic);
					}

					if (primaryCode >= 97 && primaryCode <= 122) {
						isCapsOnOffFlg = true;
					}

				}

				break;

			}
		}

	}

	boolean editorisOpen = false;

	private Map<Keyboard.Key, View> mMiniKeyboardCache;
	GridView emojiGrid = null;

	private boolean isCaps = false;

	int keybpardHeight = 0;

	boolean isCapsOnOffFlg = false;
	boolean isEmojiClick;

	boolean isEditorisOpen = false;

	int selectedTheme = 0;

	ArrayList<String> result = null;

	RelativeLayout Text_options_pad;

	boolean isShiftOnOffbtn = false;
	boolean isNewCapital = false;

	boolean Toggle_selection = false;
	boolean isPopupOpen;

	static boolean isTempPreviceDontShow = true;
	static boolean isTemplateAdded = false;
	static String templateString = "";

	String word = "";

	public boolean tmpShowSuggestion = true;
	LinearLayout mainMenu, keyboardly, headertext, hindLayout;

	HorizontalListView hlist;
	boolean isSwiped;
	String suggestedWord;
	boolean isWordsComesFromDelete = false;
	String shakeWord = "";

	static FrameLayout flTemplate = null; // Show Template Layout
	ListView lvTemplate = null;
	TemplatesDataAdapter templateAdapter = null;
	private RelativeLayout templateLayout = null;

}
