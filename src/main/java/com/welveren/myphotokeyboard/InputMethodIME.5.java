package com.welveren.myphotokeyboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.welveren.myphotokeyboard.adapter.EmojiListDataAdapter;
import com.welveren.myphotokeyboard.adapter.TemplatesDataAdapter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@SuppressLint("NewApi")
public class InputMethodIME extends InputMethodService implements
		KeyboardView.OnKeyboardActionListener,HandShakeListener {
	private MyKeypadDataView keyboard;
	private RelativeLayout r2;
	private MyKeyboardControlView kv;
	private SetVibrateCompact mVibrator;
	private AudioManager mAudioManager;
	private RelativeLayout optionMenus;
	RelativeLayout Text_options_pad;
	LinearLayout hindLayout;
	LinearLayout mainMenu;
	private EditorViewKeyboard kv1;
	EmojiListDataAdapter adapter = null;
	GridView emojiGrid = null;
	private RelativeLayout templateLayout;
	static FrameLayout flTemplate;
	ListView lvTemplate;
	LinearLayout keyboardly;
	LinearLayout headertext;
	View view_addText;
	ListView listview;
	TemplatesDataAdapter templateAdapter;
	Drawable deleteDrawable;
	Drawable shiftOffDrawable;
	Drawable spaceDrawable;
	Drawable enterDrawable;
	HorizontalListView hlist;
	ArrayList<ImageButton> ibtnArrayList = new ArrayList<ImageButton>();
	int tmpHieght;
	ArrayList<String> iconArrayList = new ArrayList<String>();
	View v;
	private long mKeypressVibrationDuration = -1;
	boolean isPopupOpen;
	boolean isSwiped;
	SharedPreferences prefs;
	SharedPreferences.Editor edit;
	
	private int[] resid = { R.drawable.emoji_presedtheme0,
			R.drawable.flower_presed0, R.drawable.bell_presed0,
			R.drawable.car_presed0, R.drawable.sign_presed0 };
	ArrayList<String> result = null;
	int selectedTheme = 0;
	private int[] selector = { R.drawable.emoji_unpresedtheme0,
			R.drawable.flower_unpresed0, R.drawable.bell_unpresed0,
			R.drawable.car_unpresed0, R.drawable.sign_unpresed0 };
	static boolean isTempPreviceDontShow = true;
	boolean setClick = false;
	static ArrayList<String> tempTemplateList;
	static boolean isTemplateAdded = false;
	static String templateString = "";
	String shakeWord = "";
	String word = "";

	private void commonkeyTask(){
		Keyboard.Key[] keys = keyboard.getKeys();
		
		for(Keyboard.Key ki:keys){
			int keycode = Integer.parseInt(String.valueOf(ki.codes[0]));
			switch (keycode) {
			case -2264:
				ki.icon = deleteDrawable;
				break;
			case 32:
				ki.icon = spaceDrawable;
				break;
			case -5:
				ki.icon = deleteDrawable;
				break;
			case -978903:
				ki.icon = shiftOffDrawable;
				break;
			case -1:
				ki.icon = shiftOffDrawable;
				break;
			case -4:
				ki.icon = enterDrawable;
				break;
			default:
				break;
			}
		}
	}
	private void showhintnewkeyboard(int primaryCode,InputConnection ic){
		word = "";
		boolean viewflg = false;
		CharSequence textdatas = (ic.getTextBeforeCursor(Integer.MAX_VALUE, 0));
		int len = textdatas.toString().length();
		if (len >= 1) {
			// Walk back from the cursor to the start of the current word
			while (true) {
				int t = textdatas.toString().charAt(len - 1);
				if (t == 10 || t == 44 || t == 46) {
					AllUtilsValue.wordExist = true;
					if (AllUtilsValue.isSuggestionView && !viewflg) {
						hindLayout.setVisibility(4);
						result = null;
						result = new ArrayList<String>();
						hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(getApplicationContext(), result, selectedTheme,hlist.getWidth()));
						mainMenu.setVisibility(0);
					}
					word = new StringBuilder(word).reverse().toString();
					if (isSwiped) {
						new myAsyncTask().execute();
					}
					break;
				}
				if (t == 32) {
					AllUtilsValue.wordExist = true;
					if (AllUtilsValue.isSuggestionView && !viewflg) {
						hindLayout.setVisibility(4);
						result = null;
						result = new ArrayList<String>();
						hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(getApplicationContext(), result, selectedTheme,hlist.getWidth()));
						mainMenu.setVisibility(0);
					}
					word = new StringBuilder(word).reverse().toString();
					if (isSwiped) {
						new myAsyncTask().execute();
					}
					break;
				} else {
					word = word + textdatas.toString().charAt(len - 1);
					if (AllUtilsValue.isSuggestionView) {
						hindLayout.setVisibility(0);
						mainMenu.setVisibility(4);
						viewflg = true;
					}
				}
				len--;
				if (len == 0) {
					word = new StringBuilder(word).reverse().toString();
					if (isSwiped) {
						new myAsyncTask().execute();
					}
					break;
				}
			}
		}
		}
	private void playKeyClick(int primaryCode) {
		if (AllUtilsValue.isPreviewEnabled && isTempPreviceDontShow) {

			kv.setPreviewEnabled(false);
			kv.pressEvent(primaryCode);
		} else {
			kv.setPreviewEnabled(false);
		}
		if (AllUtilsValue.isSoundOn) {
			switch (primaryCode) {
			case 32:
				mAudioManager.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR,
						AllUtilsValue.mFxVolume);
				break;
			case Keyboard.KEYCODE_DELETE:
				mAudioManager.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE,
						AllUtilsValue.mFxVolume);
				break;
			case Keyboard.KEYCODE_DONE:
				mAudioManager.playSoundEffect(AudioManager.FX_KEYPRESS_RETURN,
						AllUtilsValue.mFxVolume);
				break;
			default:
				mAudioManager.playSoundEffect(
						AudioManager.FX_KEYPRESS_STANDARD,
						AllUtilsValue.mFxVolume);
				break;
			}
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (GoogleFindActivity.SearchAct != null) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if (!(event.getAction() == KeyEvent.ACTION_DOWN && event
						.getRepeatCount() == 0)) {
					if (event.getAction() == KeyEvent.ACTION_UP
							&& AllUtilsValue.isSearchOpen == true) {
						GoogleFindActivity.SearchAct.onBackPressed();
					}
				}
			}

		}
		if(HandShakeEventManager.isListening()){
		HandShakeEventManager.stopListening();
		}
		shakeWord = "";
		return super.onKeyUp(keyCode, event);
	}
	
	public void vibrate() {
		if (mKeypressVibrationDuration < 0) {
			if (kv != null)
				kv.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
						HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
		} else {
			if (mVibrator != null)
				mVibrator.vibrate(mKeypressVibrationDuration);
		}
	}
	
	@Override
	public void onFinishInput() {
		Log.d("main", "finish input");
		super.onFinishInput();
	}
	@Override
	public void onPress(int primaryCode) {
		AllUtilsValue.lastCharCode = primaryCode;
		playKeyClick(primaryCode);
		if (AllUtilsValue.isVibrateOn){
			vibrate();
		}
		kv1.setPreviewEnabled(false);
		
	}
	@Override
	public void onRelease(int primaryCode) {
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				kv.dismissPreviewPopUp();
				kv.invalidate();
			}
		}, 22);
		
	}	
	@Override
	public void swipeLeft() {
	}
	@Override
	public void swipeRight() {
	}
	@Override
	public void swipeDown() {
	}
	@Override
	public void swipeUp() {
		
	}
	@Override
	public void onText(CharSequence text) {
		
	}
	
	public void clickeventfg(int position){
		getCurrentInputConnection().commitText(AllEmojiData.bellEmojiCollection[position], 1);
	} 
	public void clickevent(int position){
		getCurrentInputConnection().commitText(AllEmojiData.peopleEmojiCollection[position], 1);
	} 
	public void clickeventfl(int position){
		getCurrentInputConnection().commitText(AllEmojiData.flowerEmojiCollection[position], 1);
	} 
	public void clickeventcar(int position){
		getCurrentInputConnection().commitText(AllEmojiData.carEmojiCollection[position], 1);
	} 
    public void clickeventsymbol(int position){
		getCurrentInputConnection().commitText(AllEmojiData.symbolEmojiCollection[position], 1);
	}
	
	private void initEmojiAdapter() {
		iconArrayList = null;
		iconArrayList = new ArrayList<String>();
		for (int i = 1; i <= 189; i++) {
			iconArrayList.add("p" + i);
		}
		
		
		r2.removeView(emojiGrid);
		emojiGrid = null;
		emojiGrid = new GridView(this);
		emojiGrid.setNumColumns(8);
		emojiGrid.setGravity(0x11);
		emojiGrid.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, kv.getHeight()
						- tmpHieght));
		adapter = new EmojiListDataAdapter(getApplicationContext(),
				iconArrayList, 0,AllEmojiData.peopleEmojiCollection);
		emojiGrid.setAdapter(adapter);	
	}
	private void getFlower() {
		iconArrayList = null;
		iconArrayList = new ArrayList<String>();
		for (int i = 1; i <= 116; i++) {
			iconArrayList.add("f" + i);
		} 
		
		r2.removeView(emojiGrid);
		emojiGrid = null;
		emojiGrid = new GridView(this);
		emojiGrid.setNumColumns(8);
		emojiGrid.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, kv.getHeight()
						- tmpHieght));
		
		adapter = new EmojiListDataAdapter(getApplicationContext(),
				iconArrayList, 1,AllEmojiData.flowerEmojiCollection);
		emojiGrid.setAdapter(adapter);
		r2.addView(emojiGrid);
	}
	private void getBell() {
		iconArrayList = null;
		iconArrayList = new ArrayList<String>();
		for (int i = 1; i <= 229; i++) {
			iconArrayList.add("b" + i);
		}
		
		r2.removeView(emojiGrid);
		emojiGrid = null;
		emojiGrid = new GridView(this);
		emojiGrid.setNumColumns(8);
		emojiGrid.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, kv.getHeight()
						- tmpHieght));
		adapter = new EmojiListDataAdapter(getApplicationContext(),
				iconArrayList, 2,AllEmojiData.bellEmojiCollection);
		emojiGrid.setAdapter(adapter);
		r2.addView(emojiGrid);
	}
	private void getcar() {
		iconArrayList = null;
		iconArrayList = new ArrayList<String>();
		for (int i = 1; i <= 98; i++) {
			iconArrayList.add("c" + i);
		}
		
		r2.removeView(emojiGrid);
		emojiGrid = null;
		emojiGrid = new GridView(this);
		emojiGrid.setNumColumns(8); 
		emojiGrid.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, kv.getHeight()
						- tmpHieght));
		adapter = new EmojiListDataAdapter(getApplicationContext(),
				iconArrayList, 3,AllEmojiData.carEmojiCollection);
		emojiGrid.setAdapter(adapter);
		r2.addView(emojiGrid);
	}
	private void getSymbols() {
		iconArrayList = null;
		iconArrayList = new ArrayList<String>();
		for (int i = 1; i <= 206; i++) {
			iconArrayList.add("s" + i);
		}
		
		r2.removeView(emojiGrid);
		emojiGrid = null;
		emojiGrid = new GridView(this);
		emojiGrid.setNumColumns(8);
		emojiGrid.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, kv.getHeight()
						- tmpHieght));

		adapter = new EmojiListDataAdapter(getApplicationContext(),
				iconArrayList, 4,AllEmojiData.symbolEmojiCollection);
		emojiGrid.setAdapter(adapter);
		r2.addView(emojiGrid);
	}

	
	private void deleteemoji(){
		try{
				char c = (getCurrentInputConnection().getTextBeforeCursor(1,0)).charAt(0);
				if (Character.isLetter(c)) {
					Log.d("main","isLetter");
				}else if (Character.isISOControl(c)) {
					Log.d("main","isIsoCHar");
				}else if (Character.isDigit(c)) {
					Log.d("main","isDigit");
				}else if (Character.isHighSurrogate(c)) {
					Log.d("main","isHigh Surrigate");
				}else if (Character.isDefined(c)) {
					Log.d("main","isDefined");
					char evt = (getCurrentInputConnection().getTextBeforeCursor(2,0)).charAt(0);
					if(Character.isHighSurrogate(evt)){
						Log.d("main","isEmojiHigh");
						// Emoji stored as a surrogate pair: remove both chars
						getCurrentInputConnection().deleteSurroundingText(2, 0);
						return;
					}
					
				}
				getCurrentInputConnection().deleteSurroundingText(1, 0);
				}catch(Exception ex){
					Log.d("main","Exception deleting no char "+ex);
			
		}
	}

	private void setTabBg(int tag, int i) {
		for (ImageButton b : ibtnArrayList) {
			int tg = Integer.parseInt((String) b.getTag());
			if (tg == tag) {
				b.setBackgroundResource(resid[tag]);
			} else {
				b.setBackgroundResource(selector[tg]);
			}
		}
	}
	
	private void initArrayList(View vv) {
		setHintString();
		flTemplate = (FrameLayout) v.findViewById(R.id.fl_template);
		templateLayout = (RelativeLayout) v.findViewById(R.id.templateLayout);
		optionMenus = (RelativeLayout) v.findViewById(R.id.customMenulay);
		Text_options_pad = (RelativeLayout) v.findViewById(R.id.customText_option_pad);
		
		
		
		Button closeIme = (Button) v.findViewById(R.id.closeImeButton);
		closeIme.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				requestHideSelf(0);
				
				isTemplateAdded = false;
				kv.closing();
				if(GoogleFindActivity.SearchAct != null){
				GoogleFindActivity.SearchAct.finish();
				}
				if(HandShakeEventManager.isListening()){
					HandShakeEventManager.stopListening();
				}
				shakeWord = "";
			}
		});
		Button setKey1 = (Button) v.findViewById(R.id.setKeyboardLay1Btn);
		setKey1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetKeyBoardLayout1();
			}
		});
		Button setKey2 = (Button) v.findViewById(R.id.setKeyboardLay2Btn);
		setKey2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetKeyBoardLayout2();
			}
		});
		Button sThem = (Button) v.findViewById(R.id.btnTheme);
		sThem.setOnClickListener(OnClickTheme);
		
		
		ibtnArrayList = null;
		ibtnArrayList = new ArrayList<ImageButton>();
		ibtnArrayList.add((ImageButton) vv
				.findViewById(R.id.emojis_tab_1_people));
		ibtnArrayList
				.add((ImageButton) vv.findViewById(R.id.emojis_tab_1_flower));
		ibtnArrayList.add((ImageButton) vv.findViewById(R.id.emojis_tab_1_bell));
		ibtnArrayList.add((ImageButton) vv.findViewById(R.id.emojis_tab_1_car));
		ibtnArrayList
				.add((ImageButton) vv.findViewById(R.id.emojis_tab_1_symbol));
		mVibrator = SetVibrateCompact.getInstance(this);
		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		mainMenu = (LinearLayout) v.findViewById(R.id.mainMenuLay);
		Button searchbtn = (Button) v.findViewById(R.id.btn_Search);
		searchbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isTempPreviceDontShow = true;
				flTemplate.setVisibility(4);
				isPopupOpen = false;
				if (AllUtilsValue.isSearchOpen == false) {
					Intent fontIntent = new Intent(getApplicationContext(),
							GoogleFindActivity.class);
					fontIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
					fontIntent.putExtra("fontflg", true);
					startActivity(fontIntent);
				}
			}
		});

		Button addTemplete = (Button) v.findViewById(R.id.addTemplate);
		addTemplete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mainMenu.getVisibility() == 4) {
					hindLayout.setVisibility(4);
					result = null;
					result = new ArrayList<String>();
					hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(getApplicationContext(), result, selectedTheme,hlist.getWidth()));
					
					mainMenu.setVisibility(0);
				}
				
				if (templateString.startsWith(" ")) {
					templateString = templateString.substring(1,
							templateString.length());
				}
				edit = prefs.edit();
				Set<String> set = new HashSet<String>();
				AllUtilsValue.TemplatsArray.add(templateString);
				templateString = "";
				isTemplateAdded = true;
				isTempPreviceDontShow = true;
				templateLayout.setVisibility(4);
				flTemplate.setVisibility(4);
				lvTemplate.setVisibility(0);
				set.addAll(AllUtilsValue.TemplatsArray);
				edit.putStringSet("templates", set);
				edit.commit();
				templateAdapter = new TemplatesDataAdapter(
						getApplicationContext(), AllUtilsValue.TemplatsArray);
				lvTemplate.setAdapter(templateAdapter);
				lvTemplate.setTextFilterEnabled(true);
				getCurrentInputConnection().commitText(" ", 1);
				Toast.makeText(getApplicationContext(),
						"Successfully Template Added", Toast.LENGTH_LONG).show();
			}
		});
		((Button) v.findViewById(R.id.btn_template))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						tempTemplateList = null;
						tempTemplateList = new ArrayList<String>();
						isTempPreviceDontShow = false;
						setClick = false;
						isPopupOpen = false;
						isTemplateAdded = false;
						if (kv1.getVisibility() == 0) {
							kv1.setVisibility(4);
						}
						if (keyboardly.getVisibility() == 0) {
							keyboardly.setVisibility(4);
						}
						r2.removeView(emojiGrid);
						r2.removeView(view_addText);
						r2.removeView(listview);
						headertext.setVisibility(4);
						optionMenus.setVisibility(4);
						search_templates();
					}

				});

	}
	
}
