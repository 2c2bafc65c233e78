package com.welveren.myphotokeyboard;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.voiceime.VoiceRecognitionTrigger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class InputMethodIME extends
        InputMethodService implements KeyboardView.OnKeyboardActionListener, HandShakeListener {

    static ArrayList<String> tempTemplateList;
    static boolean isTempPreviceDontShow = true;
    static boolean isTemplateAdded = false;
    static String templateString = "";

    int keybpardHeight = 0;

    int selectedTheme = 0;
    int themeNo;
    Drawable shiftOnDrawable, spaceDrawable, enterDrawable, deleteDrawable,
            shiftOffDrawable, deletetmp, spacetmp, emojiDrawable,
            tempateDrawable, searchDrawable, menuDrawable, closeDrawable, arrowleft, arrowright, arrowup, arrowdown;
    SharedPreferences.Editor edit;
    LinearLayout headertext;
    private int[] shiftOnKeys = {R.drawable.btn_shift_on, R.drawable.btn_shift_on, R.drawable.btn_shift_on, R.drawable.btn_shift_on, R.drawable.btn_shift_on, R.drawable.btn_shift_on, R.drawable.btn_shift_on};
    private int[] shiftOffKeys = {R.drawable.btn_shift_off, R.drawable.btn_shift_off, R.drawable.btn_shift_off, R.drawable.btn_shift_off, R.drawable.btn_shift_off, R.drawable.btn_shift_off, R.drawable.btn_shift_off};
    private int[] spaceKeys = {R.drawable.btn_space, R.drawable.btn_space, R.drawable.btn_space, R.drawable.btn_space, R.drawable.btn_space, R.drawable.btn_space, R.drawable.btn_space};
    private int[] deleteKeys = {R.drawable.btn_back, R.drawable.btn_back, R.drawable.btn_back, R.drawable.btn_back, R.drawable.btn_back, R.drawable.btn_back, R.drawable.btn_back};
    private int[] enterKeys = {R.drawable.btn_enter, R.drawable.btn_enter, R.drawable.btn_enter, R.drawable.btn_enter, R.drawable.btn_enter, R.drawable.btn_enter, R.drawable.btn_enter};
    private boolean mCompletionOn;
    private Map<Keyboard.Key, View> mMiniKeyboardCache;


    View v;

    public boolean tmpShowSuggestion = true;
    private boolean isCaps = false;
    boolean isCapsOnOffFlg = false;
    boolean isCheckflg = false;
    private MyKeypadDataView keyboard;
    private EditorViewKeyboard kv1;
    private MyKeyboardControlView kv;
    private RelativeLayout rl;
    private RelativeLayout r2;
    boolean Toggle_selection = false;
    SharedPreferences prefs;
    boolean isPopup;
    boolean isPopupOpen;
    boolean editorisOpen = false;
    boolean isEditorisOpen = false;
    private boolean isEmailAddress = false;
    boolean isEmailbox = false;
    boolean isEmojiClick = false;
    boolean isWordsComesFromDelete = false;
    boolean setClick = false;
    String shakeWord = "";
    boolean shakeventflg = false;
    private VoiceRecognitionTrigger mVoiceRecognitionTrigger;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("InputMethodServiceSimpleIME", "#onCreate");
        mVoiceRecognitionTrigger = new VoiceRecognitionTrigger(this);
        mVoiceRecognitionTrigger.register(new VoiceRecognitionTrigger.Listener() {
            @Override
            public void onVoiceImeEnabledStatusChange() {
                updateVoiceImeStatus();
            }
        });
    }

    private void updateVoiceImeStatus() {
        if (mVoiceRecognitionTrigger.isInstalled()) {
            isVoiceBtnShow = true;
            mVoiceRecognitionTrigger.isEnabled();
        } else {
            isVoiceBtnShow = false;
        }
    }

    boolean isVoiceBtnShow = false;

    @Override
    public View onCreateInputView() {
        tempTemplateList = null;
        tempTemplateList = new ArrayList<String>();
        isTempPreviceDontShow = true;
        editorisOpen = false;
        isTemplateAdded = false;
        isEmailAddress = false;
        isEmailbox = false;
        initilizeHeight();

        isEditorisOpen = false;
        isPopupOpen = false;
        isEmojiClick = false;
        isWordsComesFromDelete = false;
        shakeventflg = false;
        shakeWord = "";
        AllUtilsValue.wordExist = true;
        setClick = false;

        templateString = "";
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            edit = prefs.edit();
        }

        if (AllUtilsValue.SuggestionWords.size() <= 0) {
            loadDictionary();
        }
        SelectQuery();
        themeNo = prefs.getInt("theme_no", 0);
        AllUtilsValue.setStaticVariables(getApplicationContext());
        selectedTheme = themeNo;
        AllUtilsValue.selectedThemeNo = themeNo;

        deletetmp = getResources().getDrawable(R.drawable.edit_btn_back);
        spacetmp = getResources().getDrawable(R.drawable.edit_btn_space);
        shiftOffDrawable = getResources().getDrawable(shiftOffKeys[themeNo]);
        arrowup = getResources().getDrawable(R.drawable.arrow_up);
        arrowdown = getResources().getDrawable(R.drawable.arrow_down);
        arrowleft = getResources().getDrawable(R.drawable.arrow_back);
        arrowright = getResources().getDrawable(R.drawable.arrow_next);
        shiftOnDrawable = getResources().getDrawable(shiftOnKeys[themeNo]);
        spaceDrawable = getResources().getDrawable(spaceKeys[themeNo]);
        enterDrawable = getResources().getDrawable(enterKeys[themeNo]);
        deleteDrawable = getResources().getDrawable(deleteKeys[themeNo]);
        emojiDrawable = getResources().getDrawable(R.drawable.emojipressxml);
        tempateDrawable = getResources().getDrawable(R.drawable.btntemplatepressxml);
        searchDrawable = getResources().getDrawable(R.drawable.searchpressxml);
        menuDrawable = getResources().getDrawable(R.drawable.themepressxml);
        closeDrawable = getResources().getDrawable(R.drawable.closepressxml);
        shiftOnDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(AllUtilsValue.tmpthemeTextColor[themeNo]),
                PorterDuff.Mode.SRC_IN));
        shiftOffDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(AllUtilsValue.tmpthemeTextColor[themeNo]),
                PorterDuff.Mode.SRC_IN));
        spaceDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(AllUtilsValue.tmpthemeTextColor[themeNo]),
                PorterDuff.Mode.SRC_IN));
        enterDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(AllUtilsValue.tmpthemeTextColor[themeNo]),
                PorterDuff.Mode.SRC_IN));
        deleteDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(AllUtilsValue.tmpthemeTextColor[themeNo]),
                PorterDuff.Mode.SRC_IN));

        mMiniKeyboardCache = new HashMap<Keyboard.Key, View>();
        Toggle_selection = false;
        AllUtilsValue.setLangAdapter(this);
        isCheckflg = false;
        switch (themeNo) {
            case 0: {
                isCaps = false;
                v = getLayoutInflater().inflate(R.layout.keyboard_view, null);
                headertext = (LinearLayout) v.findViewById(R.id.rl_headertext);
                rl = (RelativeLayout) v.findViewById(R.id.contents);
                r2 = (RelativeLayout) v.findViewById(R.id.contents1);
                kv = (MyKeyboardControlView) v.findViewById(R.id.keyboard);
                keyboardly = (LinearLayout) v.findViewById(R.id.keyboardly);
                initArrayList(v);
                allkeyboardclickEvent(themeNo);
            }
            break;

            case 1: {
                isCaps = false;
                v = getLayoutInflater().inflate(R.layout.keyboard1_view, null);
                headertext = (LinearLayout) v.findViewById(R.id.rl_headertext);
                rl = (RelativeLayout) v.findViewById(R.id.contents);
                r2 = (RelativeLayout) v.findViewById(R.id.contents1);
                kv = (MyKeyboardControlView) v.findViewById(R.id.keyboard);
                keyboardly = (LinearLayout) v.findViewById(R.id.keyboardly);
                initArrayList(v);
                allkeyboardclickEvent(themeNo);
            }
            break;

            case 2: {
                isCaps = false;
                v = getLayoutInflater().inflate(R.layout.keyboard2_view, null);
                headertext = (LinearLayout) v.findViewById(R.id.rl_headertext);
                rl = (RelativeLayout) v.findViewById(R.id.contents);
                r2 = (RelativeLayout) v.findViewById(R.id.contents1);
                keyboardly = (LinearLayout) v.findViewById(R.id.keyboardly);
                kv = (MyKeyboardControlView) v.findViewById(R.id.keyboard);
                initArrayList(v);
                allkeyboardclickEvent(themeNo);
            }
            break;

            case 3: {
                isCaps = false;
                v = getLayoutInflater().inflate(R.layout.keyboard3_view, null);
                headertext = (LinearLayout) v.findViewById(R.id.rl_headertext);
                rl = (RelativeLayout) v.findViewById(R.id.contents);
                r2 = (RelativeLayout) v.findViewById(R.id.contents1);
                keyboardly = (LinearLayout) v.findViewById(R.id.keyboardly);
                kv = (MyKeyboardControlView) v.findViewById(R.id.keyboard);
                initArrayList(v);
                allkeyboardclickEvent(themeNo);
            }
            break;

            case 4: {
                isCaps = false;
                v = getLayoutInflater().inflate(R.layout.keyboard4_view, null);
                headertext = (LinearLayout) v.findViewById(R.id.rl_headertext);
                rl = (RelativeLayout) v.findViewById(R.id.contents);
                r2 = (RelativeLayout) v.findViewById(R.id.contents1);
                keyboardly = (LinearLayout) v.findViewById(R.id.keyboardly);
                kv = (MyKeyboardControlView) v.findViewById(R.id.keyboard);
                initArrayList(v);
                allkeyboardclickEvent(themeNo);
            }
            break;
            case 5: {
                isCaps = false;
                v = getLayoutInflater().inflate(R.layout.keyboard5_view, null);
                headertext = (LinearLayout) v.findViewById(R.id.rl_headertext);
                rl = (RelativeLayout) v.findViewById(R.id.contents);
                r2 = (RelativeLayout) v.findViewById(R.id.contents1);
                keyboardly = (LinearLayout) v.findViewById(R.id.keyboardly);
                kv = (MyKeyboardControlView) v.findViewById(R.id.keyboard);
                initArrayList(v);
                allkeyboardclickEvent(themeNo);
            }
            break;
            case 6: {
                isCaps = false;
                v = getLayoutInflater().inflate(R.layout.keyboard6_view, null);
                headertext = (LinearLayout) v.findViewById(R.id.rl_headertext);
                rl = (RelativeLayout) v.findViewById(R.id.contents);
                r2 = (RelativeLayout) v.findViewById(R.id.contents1);
                keyboardly = (LinearLayout) v.findViewById(R.id.keyboardly);
                kv = (MyKeyboardControlView) v.findViewById(R.id.keyboard);
                initArrayList(v);
                allkeyboardclickEvent(themeNo);
            }
            break;
            default:
                break;
        }

        if (getResources().getConfiguration().orientation == 1) {
            Bitmap bmp = BitmapFactory.decodeFile(getFilesDir().getAbsolutePath() + "/keyboard_image.png");
            if (bmp != null) {
                rl.setBackgroundDrawable(new BitmapDrawable(bmp));
            }
        } else {
            Bitmap bmp = BitmapFactory.decodeFile(getFilesDir().getAbsolutePath() + "/keyboard_image_land.png");
            if (bmp != null) {
                rl.setBackgroundDrawable(new BitmapDrawable(bmp));
            }

        }
        kv1 = (EditorViewKeyboard) v.findViewById(R.id.keyboardEditor);
        for (Keyboard.Key k : keyboard.getKeys()) {
            switch (Integer.parseInt(String.valueOf(k.codes[0]))) {
                case 32:
                    k.icon = spaceDrawable;

                    break;
                case -2264:
                    k.icon = deleteDrawable;

                    break;
                case -5:
                    k.icon = deleteDrawable;

                    break;
                case -4:

                    k.icon = enterDrawable;

                    break;
                case -978903:
                    k.icon = shiftOffDrawable;

                    break;
                case -1:
                    k.icon = shiftOffDrawable;
                    break;
            }
        }

        kv.setBackgroundDrawable(new BitmapDrawable());
        kv.setKeyboard(keyboard);
        kv1.setPreviewEnabled(false);
        kv.setPreviewEnabled(false);

        kv.setOnKeyboardActionListener(this);
        kv1.setOnKeyboardActionListener(this);
        kv1.invalidate();
        kv.invalidate();
        AllUtilsValue.commonView = v;

        return v;
    }

    @Override
    @SuppressLint("NewApi")
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        isEditorisOpen = false;
        if (mVoiceRecognitionTrigger != null) {
            mVoiceRecognitionTrigger.onStartInputView();
        }
        if (HandShakeEventManager.isSupported(this)) {
            HandShakeEventManager.startListening(this);
        }
        Log.d("main", "start inpitview");
        if (!isPopup) {
            setInputView(onCreateInputView());
            isPopup = false;
        }

        isEmailbox = false;
        isEmailAddress = false;
        updateVoiceImeStatus();
        int variation = attribute.inputType & EditorInfo.TYPE_MASK_VARIATION;
        switch (attribute.inputType & EditorInfo.TYPE_MASK_CLASS) {

            case InputType.TYPE_CLASS_NUMBER:
                keyboard = new MyKeypadDataView(getApplicationContext(), R.xml.numpass_querty,
                        keybpardHeight, 0);
                kv.setKeyboard(keyboard);
                tmpShowSuggestion = false;
                isVoiceBtnShow = false;
                break;
            case InputType.TYPE_CLASS_DATETIME:

                keyboard = new MyKeypadDataView(getApplicationContext(), R.xml.numpass_querty,
                        keybpardHeight, 1);
                kv.setKeyboard(keyboard);

                tmpShowSuggestion = false;
                isEmailAddress = false;
                isVoiceBtnShow = false;
                break;

            case InputType.TYPE_CLASS_PHONE:

                keyboard = new MyKeypadDataView(getApplicationContext(), R.xml.numpass_querty,
                        keybpardHeight, 0);
                kv.setKeyboard(keyboard);

                tmpShowSuggestion = false;
                isEmailAddress = false;
                isVoiceBtnShow = false;
                break;

            case InputType.TYPE_CLASS_TEXT:

                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                        || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {

                    tmpShowSuggestion = false;
                    isVoiceBtnShow = false;
                    isEmailAddress = false;
                }

                if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                    tmpShowSuggestion = false;
                    isVoiceBtnShow = false;
                    if (AllUtilsValue.CurrentLang == 0) {

                        isEmailAddress = true;
                        isEmailbox = true;
                        keyboard = new MyKeypadDataView(getApplicationContext(),
                                AllEmojiData.emaildefaultQueerty[AllUtilsValue.flg_lang_change], keybpardHeight, 1);
                        kv.setKeyboard(keyboard);
                    }
                } else if (variation == InputType.TYPE_TEXT_VARIATION_URI) {

                    tmpShowSuggestion = false;
                    isEmailAddress = false;
                } else if (variation == InputType.TYPE_TEXT_VARIATION_FILTER) {

                    tmpShowSuggestion = false;
                    isEmailAddress = false;
                }

                if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) != 0) {

                    tmpShowSuggestion = false;
                    isEmailAddress = false;

                }

                if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {

                    tmpShowSuggestion = false;
                    isEmailAddress = false;
                    mCompletionOn = isFullscreenMode();

                }

                // Email fields skip the private "no microphone" options; their voice button is already hidden
                if (variation != InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        && ((AllUtilsValue.inPrivateImeOptions(getApplicationContext().getPackageName(), "noMicrophoneKey", attribute))
                        || (AllUtilsValue.inPrivateImeOptions(null, "nm", attribute)))) {

                    isVoiceBtnShow = false;
                }
                break;
            default:
                break;

        }

        if (isEnglishCharacter()) {

            AllUtilsValue.tmpdeletefalg = false;

        }
        switch (getCurrentInputEditorInfo().imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_SEND:
            case EditorInfo.IME_ACTION_NEXT:
            case EditorInfo.IME_ACTION_DONE:
                break;
            default:
                try {
                    getCurrentInputConnection().getTextBeforeCursor(1, 0).charAt(0);
                } catch (Exception e) {
                    // Nothing before the cursor: turn caps on for the start of the text
                    if ((AllUtilsValue.isCapsOn)) {
                        if (tmpShowSuggestion) {
                            isCapsOnOffFlg = false;
                            isCaps = false;
                            onKey(-1, new int[]{-1, -1, -1, -1, -1, -1, -1,
                                    -1, -1, -1, -1, -1});
                        }

                    }
                }
                break;
        }
        if (getResources().getConfiguration().orientation == 2) {

            EditorInfo outAttrs = attribute;
            outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        }

        commonkeyTask();
    }

    LinearLayout keyboardly;

    @Override
    public boolean onEvaluateInputViewShown() {

        if (v != null) {
            if (getResources().getConfiguration().orientation == 1) {
                Bitmap bmp = BitmapFactory.decodeFile(getFilesDir().getAbsolutePath() + "/keyboard_image.png");
                if (bmp != null) {
                    rl.setBackgroundDrawable(new BitmapDrawable(bmp));
                }
            } else {
                Bitmap bmp = BitmapFactory.decodeFile(getFilesDir().getAbsolutePath() + "/keyboard_image_land.png");
                if (bmp != null) {
                    rl.setBackgroundDrawable(new BitmapDrawable(bmp));
                }

            }

        }
        return super.onEvaluateInputViewShown();
    }

    private String getImeLanguage() {
        return "en-US";
    }

    public boolean isEnglishCharacter() {
        return ((AllUtilsValue.CurrentLang == 0) || (AllUtilsValue.CurrentLang == 1) || (AllUtilsValue.CurrentLang == 2)
                || (AllUtilsValue.CurrentLang == 4) || (AllUtilsValue.CurrentLang == 5) || (AllUtilsValue.CurrentLang == 6)
                || (AllUtilsValue.CurrentLang == 7) || (AllUtilsValue.CurrentLang == 8)
                || (AllUtilsValue.CurrentLang == 9) || (AllUtilsValue.CurrentLang == 10)
                || (AllUtilsValue.CurrentLang == 11) || (AllUtilsValue.CurrentLang == 12) || (AllUtilsValue.CurrentLang == 14) || (AllUtilsValue.CurrentLang == 15)
                || (AllUtilsValue.CurrentLang == 18) || (AllUtilsValue.CurrentLang == 19) || (AllUtilsValue.CurrentLang == 20)
                || (AllUtilsValue.CurrentLang == 24) || (AllUtilsValue.CurrentLang == 25) || (AllUtilsValue.CurrentLang == 26)
                || (AllUtilsValue.CurrentLang == 28) || (AllUtilsValue.CurrentLang == 29) || (AllUtilsValue.CurrentLang == 30)
                || (AllUtilsValue.CurrentLang == 31) || (AllUtilsValue.CurrentLang == 32) || (AllUtilsValue.CurrentLang == 33)
                || (AllUtilsValue.CurrentLang == 34) || (AllUtilsValue.CurrentLang == 35) || (AllUtilsValue.CurrentLang == 36)
                || (AllUtilsValue.CurrentLang == 38) || (AllUtilsValue.CurrentLang == 39) || (AllUtilsValue.CurrentLang == 40)
                || (AllUtilsValue.CurrentLang == 42));
    }
}
