package com.welveren.myphotokeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.voiceime.VoiceRecognitionTrigger;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.welveren.myphotokeyboard.adapter.TemplatesDataAdapter;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class InputMethodIME extends InputMethodService implements
		KeyboardView.OnKeyboardActionListener, HandShakeListener {

	public static InputMethodService ims;

	private MyKeyboardControlView kv;
	private EditorViewKeyboard kv1;

	GridView emojiGrid = null;
	LinearLayout mainMenu;
	private RelativeLayout optionMenus;
	RelativeLayout Text_options_pad;

	LinearLayout headertext;
	LinearLayout keyboardly;

	private MyKeypadDataView keyboard;
	HorizontalListView hlist;
	ListView listview;
	LinearLayout hindLayout;
	private boolean isCaps = false;
	boolean isCapsOnOffFlg = false;
	boolean isCheckflg = false;
	boolean isEditorisOpen = false;
	boolean isPopupOpen;
	private boolean isEmailAddress = false;
	boolean isEmailbox = false, isTemplateOpen;
	boolean isNewCapital = false;
	private RelativeLayout r2;
	boolean isVoiceBtnShow = false;
	ListView SelectedLanglist;
	int keybpardHeight = 0;
	ArrayList<String> result = null;
	int selectedTheme = 0;
	boolean setClick = false;

	SharedPreferences prefs;
	SharedPreferences.Editor edit;

	Drawable arrowdown;
	Drawable arrowleft;
	Drawable arrowright;
	Drawable arrowup;
	Drawable deleteDrawable;
	Drawable deletetmp;
	Drawable enterDrawable;
	Drawable shiftOffDrawable;
	Drawable spaceDrawable;
	Drawable spacetmp;

	ImageLoader imageLoader;

	View v;

	private VoiceRecognitionTrigger mVoiceRecognitionTrigger;
	/*
	 * Template
	 */
	View view_addText;
	ListView lvTemplate;
	TemplatesDataAdapter templateAdapter;
	static FrameLayout flTemplate;
	static String templateString = "";
	static boolean isTemplateAdded = false, isTempPreviceDontShow = true;
	private RelativeLayout templateLayout;
	private void addoptionLayout() {
		kv.setVisibility(View.INVISIBLE);
		if (Text_options_pad.getVisibility() == View.VISIBLE)
			Text_options_pad.setVisibility(View.INVISIBLE);
		if (keyboardly.getVisibility() == View.VISIBLE)
			keyboardly.setVisibility(View.INVISIBLE);

		r2.removeView(emojiGrid);
		headertext.setVisibility(View.INVISIBLE);
		optionMenus.setVisibility(View.VISIBLE);
		optionMenus.removeAllViews();

		RelativeLayout.LayoutParams paramass = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, kv.getHeight());
		optionMenus.setLayoutParams(paramass);
		keyboardly.setLayoutParams(paramass);
		optionMenus.setBackgroundColor(0);
		optionMenus.setGravity(51);
		View v = getLayoutInflater().inflate(R.layout.keyboard_menu,
				null);

		((LinearLayout) v.findViewById(R.id.menus))
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, kv.getHeight()
								- AllUtilsValue.DpToPx(
										getApplicationContext(), 30)));

		v.findViewById(R.id.imageButton1).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						isPopupOpen = false;
						setkeyboardLayoutData();
						optionMenus.removeAllViews();
					}
				});
		v.findViewById(R.id.imageButton2).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent SelectThemeIntent = new Intent(
								getApplicationContext(),
								SelectThemeActivity.class);
						SelectThemeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						SelectThemeIntent.putExtra("flgbool", true);
						startActivity(SelectThemeIntent);
					}
				});
		v.findViewById(R.id.imageButton3).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent selectFont = new Intent(
								getApplicationContext(),
								SelectFontActivity.class);
						selectFont.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						selectFont.putExtra("fontflg", true);
						startActivity(selectFont);
					}
				});
		v.findViewById(R.id.imageButton4).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						isPopupOpen = false;
						// Text editor option
						if (mainMenu.getVisibility() == View.INVISIBLE) {
							hindLayout.setVisibility(View.INVISIBLE);
							result = null;
							result = new ArrayList<String>();
							hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(
									getApplicationContext(), result,
									selectedTheme, hlist.getWidth()));
							mainMenu.setVisibility(View.VISIBLE);
						}

						if (keyboardly.getVisibility() == View.VISIBLE)
							keyboardly.setVisibility(View.INVISIBLE);

						((RelativeLayout) r2).removeView(emojiGrid);
						((RelativeLayout) r2).removeView(view_addText);
						((RelativeLayout) r2).removeView(listview);
						headertext.setVisibility(View.INVISIBLE);
						optionMenus.setVisibility(View.INVISIBLE);
						Text_options_pad
								.setLayoutParams(new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.MATCH_PARENT, kv
												.getHeight()));
						Text_options_pad.setVisibility(View.VISIBLE);
						kv.setVisibility(View.INVISIBLE);
						kv1.setPreviewEnabled(false);
						kv1.setVisibility(View.VISIBLE);
						keyboard = new MyKeypadDataView(getApplicationContext(),
								R.xml.editor, keybpardHeight, 1);
						for (Keyboard.Key k : keyboard.getKeys()) {
							switch (Integer.parseInt(String.valueOf(k.codes[0]))) {
							case -5:
								k.icon = deletetmp;
								break;
							case -4:
								k.icon = enterDrawable;
								break;
							case -1:
								k.icon = shiftOffDrawable;
								break;
							case -978903:
								k.icon = shiftOffDrawable;
								break;
							case 32:
								k.icon = spacetmp;
								break;
							case -2264:
								k.icon = deletetmp;
								break;

							case -2251:
								k.icon = arrowup;
								break;
							case -2253:
								k.icon = arrowleft;
								break;
							case -2255:
								k.icon = arrowright;
								break;
							case -2258:
								k.icon = arrowdown;
								break;
							}
						}

						kv1.setKeyboard(keyboard);
						isEditorisOpen = true;
						setClick = true;
						kv1.setVisibility(View.VISIBLE);
						Text_options_pad.setVisibility(View.VISIBLE);

					}
				});
		v.findViewById(R.id.imageButton5).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent keyboardIMESettings = new Intent(
								getApplicationContext(),
								KeyboardIMESettingActivity.class);
						keyboardIMESettings
								.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						keyboardIMESettings.putExtra("backflg", true);
						startActivity(keyboardIMESettings);
					}
				});
		v.findViewById(R.id.imageButton6).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
							mVoiceRecognitionTrigger.startVoiceRecognition(getImeLanguage());
						} catch (Exception e) {
							Toast.makeText(getApplicationContext(), "Error"+e.getMessage(), Toast.LENGTH_LONG).show();
						}
					}
				});
		if (!isVoiceBtnShow)
			v.findViewById(R.id.imageButton6).setVisibility(View.INVISIBLE);

		optionMenus.addView(v);
		isPopupOpen = true;
	}

	private void search_templates() {
		flTemplate.setVisibility(View.VISIBLE);
		isTemplateOpen = true;
		SelectQuery();
		kv.setKeyboard(keyboard);
		kv.setVisibility(View.VISIBLE);
		isEditorisOpen = false;
		lvTemplate = (ListView) v.findViewById(R.id.list_view);
		templateAdapter = new TemplatesDataAdapter(getApplicationContext(),
				AllUtilsValue.TemplatsArray);
		lvTemplate.setAdapter(templateAdapter);
		lvTemplate.setTextFilterEnabled(true);
	}

	public void templateAddFunction() {
		if (templateAdapter != null && flTemplate.getVisibility() == View.VISIBLE
				&& templateLayout.getVisibility() == View.GONE) {
			templateLayout.setVisibility(View.VISIBLE);
			lvTemplate.setVisibility(View.INVISIBLE);
		}
	}

	public void onTemplateItemClick(String sendText) {
		if (mainMenu.getVisibility() == View.INVISIBLE) {
			hindLayout.setVisibility(View.INVISIBLE);
			result = null;
			result = new ArrayList<String>();
			hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(
					getApplicationContext(), result, selectedTheme,
					hlist.getWidth()));
			mainMenu.setVisibility(View.VISIBLE);
		}
		isTempPreviceDontShow = true;
		ims.getCurrentInputConnection().deleteSurroundingText(
				AllUtilsValue.tempTemplateItem.length(), 0);
		ims.getCurrentInputConnection().commitText(
				new StringBuilder(String.valueOf(sendText)).append(" ")
						.toString(), 0);
		AllUtilsValue.tempTemplateItem = "";
		templateString = "";
		flTemplate.setVisibility(View.INVISIBLE);
		isTemplateAdded = false;
	}

	public void SetKeyBoardLayout1() {
		setClick = false;
		isNewCapital = false;
		keyboardly.setVisibility(View.INVISIBLE);
		kv.setVisibility(View.VISIBLE);
		isEditorisOpen = false;

		((RelativeLayout) r2).removeView(emojiGrid);
		headertext.setVisibility(View.INVISIBLE);
		edit = prefs.edit();
		AllUtilsValue.flg_lang_change = 0;
		edit.putInt("layout", AllUtilsValue.flg_lang_change);
		edit.commit();

		if (!isNewCapital && AllUtilsValue.isCapsOn) {
			isCapsOnOffFlg = false;
			isCaps = false;
			onKey(-1, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
					-1 });
		}
		kv.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fadein));
	}

	public int getResId(String pVariableName, Class<?> pClass) {
		return getResources().getIdentifier(pVariableName, "drawable",
				getPackageName());
	}

	public void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	public void SetSelectKeyBoard() {

		mainMenu.setVisibility(View.VISIBLE);
		hindLayout.setVisibility(View.INVISIBLE);
		setClick = false;

		kv.init();

		if (AllUtilsValue.CurrentLang != 0)
			isEmailAddress = false;
		else if (AllUtilsValue.CurrentLang == 0 && isEmailbox)
			isEmailAddress = true;
		isNewCapital = false;
		keyboardly.setVisibility(View.INVISIBLE);
		kv.setVisibility(View.VISIBLE);
		isEditorisOpen = false;
		((RelativeLayout) r2).removeView(emojiGrid);
		headertext.setVisibility(View.INVISIBLE);
		edit = prefs.edit();
		AllUtilsValue.flg_lang_change = 0;
		edit.putInt("layout", AllUtilsValue.flg_lang_change);
		edit.commit();

		if (!isNewCapital && AllUtilsValue.isCapsOn) {
			isCapsOnOffFlg = false;
			isCaps = false;
			onKey(-1, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
					-1 });
		}
		kv.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fadein));
	}

	public void SetKeyBoardLayout2() {
		setClick = false;
		isNewCapital = false;
		onKey(-2830, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
		keyboardly.setVisibility(View.INVISIBLE);
		kv.setVisibility(View.VISIBLE);
		isEditorisOpen = false;
		((RelativeLayout) r2).removeView(emojiGrid);
		headertext.setVisibility(View.INVISIBLE);
		edit = prefs.edit();
		AllUtilsValue.flg_lang_change = 1;
		edit.putInt("layout", AllUtilsValue.flg_lang_change);
		edit.commit();

		if (!isNewCapital && AllUtilsValue.isCapsOn) {
			isCapsOnOffFlg = false;
			isCaps = false;
			onKey(-1, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
					-1 });
		}
		kv.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fadein));
	}

	public void SetKeyBoardLayout3() {
		isNewCapital = false;

		onKey(-2830, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
		keyboardly.setVisibility(View.INVISIBLE);
		kv.setVisibility(View.VISIBLE);
		isEditorisOpen = false;

		((RelativeLayout) r2).removeView(emojiGrid);
		headertext.setVisibility(View.INVISIBLE);
		edit = prefs.edit();
		AllUtilsValue.flg_lang_change = 2;
		edit.putInt("layout", AllUtilsValue.flg_lang_change);
		edit.commit();

		if (!isNewCapital && AllUtilsValue.isCapsOn) {
			isCapsOnOffFlg = false;
			isCaps = false;
			onKey(-1, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
					-1 });
		}
		kv.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fadein));
	}

	public void SetKeyBoardLayout4() {
		isNewCapital = false;
		onKey(-2830, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
		keyboardly.setVisibility(View.INVISIBLE);
		kv.setVisibility(View.VISIBLE);
		isEditorisOpen = false;

		((RelativeLayout) r2).removeView(emojiGrid);
		headertext.setVisibility(View.INVISIBLE);
		edit = prefs.edit();
		AllUtilsValue.flg_lang_change = 3;
		edit.putInt("layout", AllUtilsValue.flg_lang_change);
		edit.commit();

		if (!isNewCapital && AllUtilsValue.isCapsOn) {
			isCapsOnOffFlg = false;
			isCaps = false;
			onKey(-1, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
					-1 });
		}
		kv.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fadein));
	}

	public void SetKeyBoardLayout5() {
		isNewCapital = false;
		onKey(-2830, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});

		keyboardly.setVisibility(View.INVISIBLE);
		kv.setVisibility(View.VISIBLE);
		isEditorisOpen = false;

		((RelativeLayout) r2).removeView(emojiGrid);
		headertext.setVisibility(View.INVISIBLE);
		edit = prefs.edit();
		AllUtilsValue.flg_lang_change = 4;
		edit.putInt("layout", AllUtilsValue.flg_lang_change);
		edit.commit();

		if (!isNewCapital && AllUtilsValue.isCapsOn) {
			isCapsOnOffFlg = false;
			isCaps = false;
			onKey(-1, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
					-1 });
		}
		kv.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fadein));
	}

	public boolean hasSwitchLayout() {
		if (AllUtilsValue.CurrentLang != 3 && AllUtilsValue.CurrentLang != 13
				&& AllUtilsValue.CurrentLang != 17
				&& AllUtilsValue.CurrentLang != 21
				&& AllUtilsValue.CurrentLang != 22
				&& AllUtilsValue.CurrentLang != 23
				&& AllUtilsValue.CurrentLang != 27
				&& AllUtilsValue.CurrentLang != 32
				&& AllUtilsValue.CurrentLang != 37
				&& AllUtilsValue.CurrentLang != 41
				&& AllUtilsValue.CurrentLang != 42
				&& AllUtilsValue.CurrentLang != 43
				&& AllUtilsValue.CurrentLang != 44
				&& AllUtilsValue.CurrentLang != 45)
			return true;
		else
			return false;
	}

	private void langlist(View vi) {
		isCheckflg = false;
		SelectedLanglist = (ListView) vi.findViewById(R.id.keyboardlang);
		if (AllUtilsValue.mainAdapter != null)
			SelectedLanglist.setAdapter(AllUtilsValue.mainAdapter);
		try {
			if (isNewCapital) {
				isCaps = true;
				isCapsOnOffFlg = true;
			} else {
				char c = getCurrentInputConnection()
						.getTextBeforeCursor(1, 0).charAt(0);
				if (Character.isLetter(c) && Character.isUpperCase(c)
						&& AllUtilsValue.isCapsOn) {
					isCapsOnOffFlg = false;
					isCaps = false;
					onKey(-1, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1,
							-1, -1, -1 });
				}
			}
		} catch (Exception e) {
			if (!isNewCapital) {
				isCaps = true;
				isCapsOnOffFlg = false;
				SelectQuertyShiftOn();
			}
		}
	}

	private void SelectQuery() {

		if (AllUtilsValue.flg_lang_change == 0)
			keyboard = new MyKeypadDataView(this,
					defaultquerty[AllUtilsValue.CurrentLang],
					keybpardHeight, 0);
		else if (AllUtilsValue.flg_lang_change == 1)
			keyboard = new MyKeypadDataView(this,
					default3keyquerty[AllUtilsValue.CurrentLang],
					keybpardHeight, 0);
		else if (AllUtilsValue.flg_lang_change == 2)
			keyboard = new MyKeypadDataView(this,
					layout3simple[AllUtilsValue.CurrentLang],
					keybpardHeight, 0);
		else if (AllUtilsValue.flg_lang_change == 3)
			keyboard = new MyKeypadDataView(this,
					layout4simple[AllUtilsValue.CurrentLang],
					keybpardHeight, 0);
		else if (AllUtilsValue.flg_lang_change == 4)
			keyboard = new MyKeypadDataView(this,
					layout5simple[AllUtilsValue.CurrentLang],
					keybpardHeight, 0);

		for (Keyboard.Key ki : keyboard.getKeys()) {
			switch (Integer.parseInt(String.valueOf(ki.codes[0]))) {
			case 32:
				ki.icon = spaceDrawable;
				break;
			case -4:
				ki.icon = enterDrawable;

				break;
			case -5:
				ki.icon = deleteDrawable;
				break;
			case -1:
				ki.icon = shiftOffDrawable;
				break;
			case -978903:
				ki.icon = shiftOffDrawable;
				break;
			case -2264:
				ki.icon = deleteDrawable;

				break;
			}
		}

	}

}
