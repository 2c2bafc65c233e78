package com.welveren.myphotokeyboard;

import android.annotation.SuppressLint;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.ExtractedTextRequest;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class InputMethodIME extends InputMethodService implements
		KeyboardView.OnKeyboardActionListener, HandShakeListener {

	public static InputMethodService ims;
	static boolean isTemplateAdded = false;
	RelativeLayout Text_options_pad;
	LinearLayout headertext;
	LinearLayout hindLayout;
	HorizontalListView hlist;
	boolean isPopupOpen;
	boolean isSwiped;
	private MyKeypadDataView keyboard;
	LinearLayout keyboardly;
	private MyKeyboardControlView kv;
	LinearLayout mainMenu;
	private RelativeLayout optionMenus;
	private RelativeLayout r2;
	String suggestedWord;
	int[] capsonlayout5 = {R.xml.capson_eng_left_default_querty, R.xml.capson_eng_default_querty1,
			R.xml.capson_eng_default_querty2, R.xml.capson_arabic_default_querty7,
			R.xml.capson_bulgarian_default_querty4, R.xml.capson_catalan_default_querty12,
			R.xml.capson_croatian_default_querty17, R.xml.capson_czech_default_querty41,
			R.xml.capson_danish_default_querty13, R.xml.capson_dutch_default_querty23,
			R.xml.capson_dutch1_default_querty43, R.xml.capson_french_default_querty16,
			R.xml.capson_finnish_default_querty29, R.xml.capson_georgian_default_querty10,
			R.xml.capson_german_default_querty14, R.xml.capson_greek_default_querty3,
			R.xml.capson_hebrew_default_querty9, R.xml.capson_hindi_default_querty8, R.xml.capson_hun_default_querty21,
			R.xml.capson_indonesian_default_querty18, R.xml.capson_italian_default_querty19,
			R.xml.capson_japanese_default_querty39, R.xml.capson_korean_default_querty11,
			R.xml.capson_korean1_default_querty45, R.xml.capson_lithu_default_querty20,
			R.xml.capson_malay_default_querty22, R.xml.capson_norwe_default_querty24,
			R.xml.capson_persian_default_querty34, R.xml.capson_polish_default_querty25,
			R.xml.capson_portug_default_querty26, R.xml.capson_roman_default_querty27,
			R.xml.capson_russian_default_querty5, R.xml.capson_serbian_default_querty33,
			R.xml.capson_spanish_default_querty15, R.xml.capson_slovak_default_querty28,
			R.xml.capson_swedish_default_querty30, R.xml.capson_tagalog_default_querty31,
			R.xml.capson_thai_default_querty35, R.xml.capson_turkish_default_querty37,
			R.xml.capson_turkishfkey_default_querty42, R.xml.capson_ukrai_default_querty32,
			R.xml.capson_urdu_default_querty6, R.xml.capson_viet_default_querty40, R.xml.capson_chai1_default_querty36,
			R.xml.capson_chai2_default_querty38, R.xml.capson_chai3_default_querty44};
	int[] capsquerty = {R.xml.caps_eng_default_querty0, R.xml.caps_eng_default_querty1, R.xml.caps_eng_default_querty2,
			R.xml.caps_arabic_default_querty7, R.xml.caps_bulgarian_default_querty4,
			R.xml.caps_catalan_default_querty12, R.xml.caps_croatian_default_querty17,
			R.xml.caps_czech_default_querty41, R.xml.caps_danish_default_querty13, R.xml.caps_dutch_default_querty23,
			R.xml.caps_dutch1_default_querty43, R.xml.caps_french_default_querty16, R.xml.caps_finnish_default_querty29,
			R.xml.caps_georgian_default_querty10, R.xml.caps_german_default_querty14, R.xml.caps_greek_default_querty3,
			R.xml.caps_hebrew_default_querty9, R.xml.caps_hindi_default_querty8, R.xml.caps_hun_default_querty21,
			R.xml.caps_indonesian_default_querty18, R.xml.caps_italian_default_querty19,
			R.xml.caps_japanese_default_querty39, R.xml.caps_korean_default_querty11,
			R.xml.caps_korean1_default_querty45, R.xml.caps_lithu_default_querty20, R.xml.caps_malay_default_querty22,
			R.xml.caps_norwe_default_querty24, R.xml.caps_persian_default_querty34, R.xml.caps_polish_default_querty25,
			R.xml.caps_portug_default_querty26, R.xml.caps_roman_default_querty27, R.xml.caps_russian_default_querty5,
			R.xml.caps_serbian_default_querty33, R.xml.caps_spanish_default_querty15,
			R.xml.caps_slovak_default_querty28, R.xml.caps_swedish_default_querty30,
			R.xml.caps_tagalog_default_querty31, R.xml.caps_thai_default_querty35, R.xml.caps_turkish_default_querty37,
			R.xml.caps_turkishfkey_default_querty42, R.xml.caps_ukrai_default_querty32, R.xml.caps_urdu_default_querty6,
			R.xml.caps_viet_default_querty40, R.xml.caps_chai1_default_querty36, R.xml.caps_chai2_default_querty38,
			R.xml.caps_chai3_default_querty44};
	int[] default3keyquerty = {R.xml.eng_default_querty3key0, R.xml.eng_default_querty3key1,
			R.xml.eng_default_querty3key2, R.xml.arabic_default_querty3key7, R.xml.bulgarian_default_querty3key4,
			R.xml.catalan_default_querty3key12, R.xml.croatian_default_querty3key17, R.xml.czech_default_querty3key41,
			R.xml.danish_default_querty3key13, R.xml.dutch_default_querty3key23, R.xml.dutch1_default_querty3key43,
			R.xml.french_default_querty3key16, R.xml.finnish_default_querty3key29, R.xml.german_default_querty3key14,
			R.xml.german_default_querty3key14, R.xml.greek_default_querty3key3, R.xml.hebrew_default_querty3key9,
			R.xml.hindi_default_querty3key8, R.xml.hun_default_querty3key21, R.xml.indonesian_default_querty3key18,
			R.xml.italian_default_querty3key19, R.xml.japanese_default_querty3key39, R.xml.korean_default_querty3key11,
			R.xml.korean1_default_querty3key45, R.xml.lithu_default_querty3key20, R.xml.malay_default_querty3key22,
			R.xml.norwe_default_querty3key24, R.xml.persian_default_querty3key34, R.xml.polish_default_querty3key25,
			R.xml.portug_default_querty3key26, R.xml.roman_default_querty3key27, R.xml.russian_default_querty3key5,
			R.xml.serbian_default_querty3key33, R.xml.spanish_default_querty3key15, R.xml.slovak_default_querty3key28,
			R.xml.swedish_default_querty3key30, R.xml.tagalog_default_querty3key31, R.xml.thai_default_querty3key35,
			R.xml.turkish_default_querty3key37, R.xml.turkishfkey_default_querty3key42,
			R.xml.ukrai_default_querty3key32, R.xml.urdu_default_querty3key6, R.xml.viet_default_querty3key40,
			R.xml.chai1_default_querty3key36, R.xml.chai2_default_querty3key38, R.xml.chai3_default_querty3key44};
	int[] defaultquerty = {R.xml.eng_default_querty0, R.xml.eng_default_querty1, R.xml.eng_default_querty2,
			R.xml.arabic_default_querty7, R.xml.bulgarian_default_querty4, R.xml.catalan_default_querty12,
			R.xml.croatian_default_querty17, R.xml.czech_default_querty41, R.xml.danish_default_querty13,
			R.xml.dutch_default_querty23, R.xml.dutch1_default_querty43, R.xml.french_default_querty16,
			R.xml.finnish_default_querty29, R.xml.georgian_default_querty10, R.xml.german_default_querty14,
			R.xml.greek_default_querty3, R.xml.hebrew_default_querty9, R.xml.hindi_default_querty8,
			R.xml.hun_default_querty21, R.xml.indonesian_default_querty18, R.xml.italian_default_querty19,
			R.xml.japanese_default_querty39, R.xml.korean_default_querty11, R.xml.korean1_default_querty45,
			R.xml.lithu_default_querty20, R.xml.malay_default_querty22, R.xml.norwe_default_querty24,
			R.xml.persian_default_querty34, R.xml.polish_default_querty25, R.xml.portug_default_querty26,
			R.xml.roman_default_querty27, R.xml.russian_default_querty5, R.xml.serbian_default_querty33,
			R.xml.spanish_default_querty15, R.xml.slovak_default_querty28, R.xml.swedish_default_querty30,
			R.xml.tagalog_default_querty31, R.xml.thai_default_querty35, R.xml.turkish_default_querty37,
			R.xml.turkishfkey_default_querty42, R.xml.ukrai_default_querty32, R.xml.urdu_default_querty6,
			R.xml.viet_default_querty40, R.xml.chai1_default_querty36, R.xml.chai2_default_querty38,
			R.xml.chai3_default_querty44};
	private int[] deleteKeys = {R.drawable.btn_back, R.drawable.btn_back, R.drawable.btn_back, R.drawable.btn_back,
			R.drawable.btn_back, R.drawable.btn_back, R.drawable.btn_back};
	boolean editorisOpen = false;
	GridView emojiGrid = null;
	private int[] enterKeys = {R.drawable.btn_enter, R.drawable.btn_enter, R.drawable.btn_enter, R.drawable.btn_enter,
			R.drawable.btn_enter, R.drawable.btn_enter, R.drawable.btn_enter};
	public ArrayList<String> errmsg1 = null;
	ArrayList<ImageButton> ibtnArrayList = new ArrayList<>();
	ArrayList<String> iconArrayList = new ArrayList<>();
	boolean isCapital = false;
	private boolean isCaps = false;
	boolean isCapsOnOffFlg = false;
	boolean isCheckflg = false;
	boolean isEditorisOpen = false;
	private boolean isEmailAddress = false;
	boolean isEmailbox = false;
	boolean isEmojiClick = false;
	boolean isNewCapital = false;
	boolean isShiftOnOffbtn = false;
	boolean isVoiceBtnShow = false;
	boolean isWordsComesFromDelete = false;
	int keybpardHeight = 0;
	int[] layout3simple = {R.xml.eng_gap_default_querty, R.xml.eng_default_querty1, R.xml.eng_default_querty2,
			R.xml.arabic_default_querty7, R.xml.bulgarian_default_querty4, R.xml.catalan_default_querty12,
			R.xml.croatian_default_querty17, R.xml.czech_default_querty41, R.xml.danish_default_querty13,
			R.xml.dutch_default_querty23, R.xml.dutch1_default_querty43, R.xml.french_default_querty16,
			R.xml.finnish_default_querty29, R.xml.georgian_default_querty10, R.xml.german_default_querty14,
			R.xml.greek_default_querty3, R.xml.hebrew_default_querty9, R.xml.hindi_default_querty8,
			R.xml.hun_default_querty21, R.xml.indonesian_default_querty18, R.xml.italian_default_querty19,
			R.xml.japanese_default_querty39, R.xml.korean_default_querty11, R.xml.korean1_default_querty45,
			R.xml.lithu_default_querty20, R.xml.malay_default_querty22, R.xml.norwe_default_querty24,
			R.xml.persian_default_querty34, R.xml.polish_default_querty25, R.xml.portug_default_querty26,
			R.xml.roman_default_querty27, R.xml.russian_default_querty5, R.xml.serbian_default_querty33,
			R.xml.spanish_default_querty15, R.xml.slovak_default_querty28, R.xml.swedish_default_querty30,
			R.xml.tagalog_default_querty31, R.xml.thai_default_querty35, R.xml.turkish_default_querty37,
			R.xml.turkishfkey_default_querty42, R.xml.ukrai_default_querty32, R.xml.urdu_default_querty6,
			R.xml.viet_default_querty40, R.xml.chai1_default_querty36, R.xml.chai2_default_querty38,
			R.xml.chai3_default_querty44};
	int[] layout4simple = {R.xml.eng_right_default_querty, R.xml.eng_default_querty1, R.xml.eng_default_querty2,
			R.xml.arabic_default_querty7, R.xml.bulgarian_default_querty4, R.xml.catalan_default_querty12,
			R.xml.croatian_default_querty17, R.xml.czech_default_querty41, R.xml.danish_default_querty13,
			R.xml.dutch_default_querty23, R.xml.dutch1_default_querty43, R.xml.french_default_querty16,
			R.xml.finnish_default_querty29, R.xml.georgian_default_querty10, R.xml.german_default_querty14,
			R.xml.greek_default_querty3, R.xml.hebrew_default_querty9, R.xml.hindi_default_querty8,
			R.xml.hun_default_querty21, R.xml.indonesian_default_querty18, R.xml.italian_default_querty19,
			R.xml.japanese_default_querty39, R.xml.korean_default_querty11, R.xml.korean1_default_querty45,
			R.xml.lithu_default_querty20, R.xml.malay_default_querty22, R.xml.norwe_default_querty24,
			R.xml.persian_default_querty34, R.xml.polish_default_querty25, R.xml.portug_default_querty26,
			R.xml.roman_default_querty27, R.xml.russian_default_querty5, R.xml.serbian_default_querty33,
			R.xml.spanish_default_querty15, R.xml.slovak_default_querty28, R.xml.swedish_default_querty30,
			R.xml.tagalog_default_querty31, R.xml.thai_default_querty35, R.xml.turkish_default_querty37,
			R.xml.turkishfkey_default_querty42, R.xml.ukrai_default_querty32, R.xml.urdu_default_querty6,
			R.xml.viet_default_querty40, R.xml.chai1_default_querty36, R.xml.chai2_default_querty38,
			R.xml.chai3_default_querty44};
	int[] layout5simple = {R.xml.eng_left_default_querty, R.xml.eng_default_querty1, R.xml.eng_default_querty2,
			R.xml.arabic_default_querty7, R.xml.bulgarian_default_querty4, R.xml.catalan_default_querty12,
			R.xml.croatian_default_querty17, R.xml.czech_default_querty41, R.xml.danish_default_querty13,
			R.xml.dutch_default_querty23, R.xml.dutch1_default_querty43, R.xml.french_default_querty16,
			R.xml.finnish_default_querty29, R.xml.georgian_default_querty10, R.xml.german_default_querty14,
			R.xml.greek_default_querty3, R.xml.hebrew_default_querty9, R.xml.hindi_default_querty8,
			R.xml.hun_default_querty21, R.xml.indonesian_default_querty18, R.xml.italian_default_querty19,
			R.xml.japanese_default_querty39, R.xml.korean_default_querty11, R.xml.korean1_default_querty45,
			R.xml.lithu_default_querty20, R.xml.malay_default_querty22, R.xml.norwe_default_querty24,
			R.xml.persian_default_querty34, R.xml.polish_default_querty25, R.xml.portug_default_querty26,
			R.xml.roman_default_querty27, R.xml.russian_default_querty5, R.xml.serbian_default_querty33,
			R.xml.spanish_default_querty15, R.xml.slovak_default_querty28, R.xml.swedish_default_querty30,
			R.xml.tagalog_default_querty31, R.xml.thai_default_querty35, R.xml.turkish_default_querty37,
			R.xml.turkishfkey_default_querty42, R.xml.ukrai_default_querty32, R.xml.urdu_default_querty6,
			R.xml.viet_default_querty40, R.xml.chai1_default_querty36, R.xml.chai2_default_querty38,
			R.xml.chai3_default_querty44};
	ArrayList<Integer> listinputs = new ArrayList<>();
	private long mKeypressVibrationDuration = -1L;
	private int[] resid = {R.drawable.emoji_presedtheme0, R.drawable.flower_presed0, R.drawable.bell_presed0,
			R.drawable.car_presed0, R.drawable.sign_presed0};
	ArrayList<String> result = null;
	int selectedTheme = 0;
	private int[] selector = {R.drawable.emoji_unpresedtheme0, R.drawable.flower_unpresed0, R.drawable.bell_unpresed0,
			R.drawable.car_unpresed0, R.drawable.sign_unpresed0};
	boolean setClick = false;
	String shakeWord = "";
	boolean shakeventflg = false;
	private int[] shiftOffKeys = {R.drawable.btn_shift_off, R.drawable.btn_shift_off, R.drawable.btn_shift_off,
			R.drawable.btn_shift_off, R.drawable.btn_shift_off, R.drawable.btn_shift_off, R.drawable.btn_shift_off};
	private int[] shiftOnKeys = {R.drawable.btn_shift_on, R.drawable.btn_shift_on, R.drawable.btn_shift_on,
			R.drawable.btn_shift_on, R.drawable.btn_shift_on, R.drawable.btn_shift_on, R.drawable.btn_shift_on};
	int shiftonoff = 0;
	int small = 0;
	private int[] spaceKeys = {R.drawable.btn_space, R.drawable.btn_space, R.drawable.btn_space, R.drawable.btn_space,
			R.drawable.btn_space, R.drawable.btn_space, R.drawable.btn_space};
	public boolean tmpShowSuggestion = true;
	LinearLayout tmplayout = null;
	ArrayList<String> unicodeArrayList = new ArrayList<>();
	String word = "";
	ArrayList<String> wordArrayList = new ArrayList<>();

	View.OnClickListener OnClickTheme = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			isTemplateAdded = false;
			isEmojiClick = false;
			AllUtilsValue.wordExist = true;
			if (Text_options_pad.getVisibility() == View.VISIBLE) {
				Text_options_pad.setVisibility(View.INVISIBLE);
			}

			if (setClick) {

				if (isEditorisOpen == true) {
					SelectQuery();
					kv.setKeyboard(keyboard);
					kv.setAnimation(AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fadein));
				}

				setClick = false;
				optionMenus.setVisibility(View.INVISIBLE);
				optionMenus.removeAllViews();
				keyboardly.setVisibility(View.INVISIBLE);
				kv.setAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.fadein));
				kv.setVisibility(View.VISIBLE);
				isEditorisOpen = false;
				r2.removeView(emojiGrid);
				headertext.setVisibility(View.INVISIBLE);

			} else {
				addoptionLayout();

				setClick = true;
				isPopupOpen = true;
			}

		}
	};

	AdapterView.OnItemClickListener SuggectionItemClickEvent = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			isSwiped = false;
			isWordsComesFromDelete = false;
			String word1 = (String) arg0.getItemAtPosition(arg2);
			if (!word.equals("")) {
				shakeWord = word;
				if (word1.equals("Touch to add")) {
					if (!AllUtilsValue.SuggestionWords.contains(word
							.toLowerCase())) {

						AllUtilsValue.SuggestionWords.add(word.toLowerCase());

					}
					Toast.makeText(getApplicationContext(),
							"Word Added Successfully", Toast.LENGTH_SHORT)
							.show();
					getCurrentInputConnection().commitText(" ", 0);
					word = "";
				} else {

					if (result.contains("Touch to add")) {

						if (!AllUtilsValue.SuggestionWords.contains(word
								.toLowerCase())) {

							AllUtilsValue.SuggestionWords.add(word
									.toLowerCase());

						}
						Toast.makeText(getApplicationContext(),
								"Word Added Successfully", Toast.LENGTH_SHORT)
								.show();
						getCurrentInputConnection().commitText(" ", 0);
						word = "";
					} else {
						// replace the last typed word of the field with the chosen suggestion
						String finaldata = null;
						CharSequence txtdata = getCurrentInputConnection()
								.getExtractedText(new ExtractedTextRequest(), 0).text;

						CharSequence currentsuggestion = "";

						if (txtdata.toString().contains(" ")) {
							currentsuggestion = getCurrentInputConnection()
									.getTextBeforeCursor(Integer.MAX_VALUE, 0);
							suggestedWord = (String) currentsuggestion;
						}

						getCurrentInputConnection().deleteSurroundingText(
								txtdata.toString().length(), 0);

						if (currentsuggestion.toString().contains(" "))
							finaldata = currentsuggestion.toString().substring(
									0,
									currentsuggestion.toString().lastIndexOf(
											" "))
									+ " " + word1;
						else
							finaldata = word1;

						getCurrentInputConnection().commitText(finaldata, 0);
						word = "";
					}
				}

				hindLayout.setVisibility(View.INVISIBLE);
				result = null;
				result = new ArrayList<String>();

				hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(getApplicationContext(),
						result, selectedTheme, hlist.getWidth()));

				mainMenu.setVisibility(View.VISIBLE);
			}
		}
	};

	public InputMethodIME() {
		ims = this;
	}
}
