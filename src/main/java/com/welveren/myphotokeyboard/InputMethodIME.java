/*
 * Runs a themed, multi-language soft keyboard as an input method service. onCreateInputView
 * inflates one of seven theme layouts and wires its panels, onStartInputView fits the keyboard to
 * each field, and onKey handles every key press. Letter keyboards come from parallel resource
 * arrays, picked by AllUtilsValue.flg_lang_change (layout 0 to 4) and AllUtilsValue.CurrentLang
 * (language 0 to 45), in plain, single-shift or caps-lock form. Typed text goes through
 * showhintnewkeyboard, which rebuilds the current word and runs myAsyncTask to fill the suggestion
 * strip. Shared flags track the shift state and the open panel, and shakeWord holds text that
 * onShake restores.
 */
package com.welveren.myphotokeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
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
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.UserDictionary;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.voiceime.VoiceRecognitionTrigger;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.welveren.myphotokeyboard.adapter.EmojiListDataAdapter;
import com.welveren.myphotokeyboard.adapter.HorizontalListAdapter;
import com.welveren.myphotokeyboard.adapter.TemplatesDataAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Key presses from both kv and editorKeyboardView arrive through the KeyboardView listener
 * methods. HandShakeEventManager reports shakes through the HandShakeListener methods while
 * listening is on, which lasts from onStartInputView until a hardware key is released, the input
 * view finishes or the close button is pressed.
 */
@SuppressLint("NewApi")
public class InputMethodIME extends InputMethodService implements
        KeyboardView.OnKeyboardActionListener, HandShakeListener {
    private static final String TAG = "InputMethodServiceSimpleIME";
    int themeNo;
    ImageView add1, add2, add3;
    LinearLayout headertext;
    LinearLayout hindLayout;
    LinearLayout mainMenu;
    LinearLayout langClick;
    ListView listview, lvTemplate;
    TemplatesDataAdapter templateAdapter;
    static FrameLayout flTemplate;
    /**
     * Set to this instance in the constructor; onTemplateItemClick reaches the field's input
     * connection through it.
     */
    public static InputMethodService ims; // context
    private RelativeLayout optionMenus;
    RelativeLayout Text_options_pad;
    View view_addText;
    EditText searchData;
    ImageButton ibtnDelete;
    static ArrayList<String> tempTemplateList;
    private SetVibrateCompact mVibrator;
    EmojiListDataAdapter adapter = null;
    ListView SelectedLanglist;
    ImageLoader imageLoader;
    HorizontalListView hlist;
    /**
     * Gates the key press effect in playKeyClick. The template button turns it off, and the
     * search, emoji and template paths turn it back on.
     */
    static boolean isKeyPreviewAllowed = true;
    /**
     * Set after a template is saved. The next typed character then empties templateString before
     * appending itself, so the next template filter starts from that character.
     */
    static boolean isTemplateAdded = false;
    private RelativeLayout templateLayout;
    private RelativeLayout keyboardPanel;
    private RelativeLayout backgroundLayout;
    boolean isTemplateOpen;
    /**
     * onStartInputView rebuilds the whole input view while this is false.
     */
    boolean isPopup;
    boolean isPopupOpen;
    /**
     * When true, the delete key removes suggestedWord plus one more character in one step, and
     * showhintnewkeyboard starts no suggestion lookup; a suggestion tap sets it false.
     */
    boolean isSwiped;
    /**
     * The key layout currently built. Every path that changes layouts replaces it, gives it icons
     * and passes it to kv or editorKeyboardView. While the text editor pad is open it holds the
     * editor layout, so the closing paths rebuild the letters with SelectQuery before showing kv.
     */
    private MyKeypadDataView keyboard;
    private EditorViewKeyboard editorKeyboardView;
    private MyKeyboardControlView kv;
    LinearLayout keyboardly;
    /**
     * Set by a suggestion tap to all the text before the cursor when the field contains a space;
     * the swiped delete removes that many characters plus one.
     */
    String suggestedWord;
    /**
     * Characters typed while the template panel shows. It is the template list's filter string and
     * the text the add-template button saves, and the delete paths trim it in step with the field.
     */
    static String templateString = "";
    /**
     * Pixel height of the emoji tab header, 40 dp from initilizeHeight, taken off kv's height to
     * size each emoji grid.
     */
    int emojiHeaderHeight;
    /**
     * Set to the fullscreen state for fields that ask for auto-complete.
     */
    private boolean mCompletionOn;
    private CompletionInfo[] mCompletions;

    /**
     * Created empty by each onCreateInputView; the editor's cursor and selection keys clear it.
     */
    private Map<Keyboard.Key, View> mMiniKeyboardCache;
    private AudioManager mAudioManager;
    /**
     * Root of the inflated keyboard. initArrayList, setHintString, allkeyboardclickEvent and
     * search_templates look up their views in it, so it must hold the current inflation before
     * they run.
     */
    View v;
    /**
     * Default shared preferences, holding theme_no, layout, templates and dictionaryisLoad;
     * created once and kept across view rebuilds.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    /**
     * Loaded on each build in onCreateInputView. The five theme-dependent ones are tinted there
     * and reused on every keyboard that commonkeyTask, SelectQuery or showShiftKeyboard decorates.
     */
    Drawable spaceDrawable, shiftOnDrawable, shiftOffDrawable, enterDrawable,
            deleteDrawable, searchDrawable, arrowup, arrowdown, arrowleft,
            arrowright, editorSpaceDrawable, editorDeleteDrawable, closeDrawable, menuDrawable,
            tempateDrawable, emojiDrawable;

    /**
     * Hands dictation to a voice input method; its installed and enabled state decides
     * isVoiceBtnShow.
     */
    private VoiceRecognitionTrigger mVoiceRecognitionTrigger;

    // Keyboard layout resources, one entry per language
    int[] caps3key = {R.xml.caps_eng_default_querty3key0,
            R.xml.caps_eng_default_querty3key1, R.xml.caps_eng_default_querty3key2,
            R.xml.caps_arabic_default_querty3key7,
            R.xml.caps_bulgarian_default_querty3key4,
            R.xml.caps_catalan_default_querty3key12,
            R.xml.caps_croatian_default_querty3key17,
            R.xml.caps_czech_default_querty3key41,
            R.xml.caps_danish_default_querty3key13,
            R.xml.caps_dutch_default_querty3key23,
            R.xml.caps_dutch1_default_querty3key43,
            R.xml.caps_french_default_querty3key16,
            R.xml.caps_finnish_default_querty3key29,
            R.xml.caps_german_default_querty3key14,
            R.xml.caps_german_default_querty3key14,
            R.xml.caps_greek_default_querty3key3,
            R.xml.caps_hebrew_default_querty3key9,
            R.xml.caps_hindi_default_querty3key8,
            R.xml.caps_hun_default_querty3key21,
            R.xml.caps_indonesian_default_querty3key18,
            R.xml.caps_italian_default_querty3key19,
            R.xml.caps_japanese_default_querty3key39,
            R.xml.caps_korean_default_querty3key11,
            R.xml.caps_korean1_default_querty3key45,
            R.xml.caps_lithu_default_querty3key20,
            R.xml.caps_malay_default_querty3key22,
            R.xml.caps_norwe_default_querty3key24,
            R.xml.caps_persian_default_querty3key34,
            R.xml.caps_polish_default_querty3key25,
            R.xml.caps_portug_default_querty3key26,
            R.xml.caps_roman_default_querty3key27,
            R.xml.caps_russian_default_querty3key5,
            R.xml.caps_serbian_default_querty3key33,
            R.xml.caps_spanish_default_querty3key15,
            R.xml.caps_slovak_default_querty3key28,
            R.xml.caps_swedish_default_querty3key30,
            R.xml.caps_tagalog_default_querty3key31,
            R.xml.caps_thai_default_querty3key35,
            R.xml.caps_turkish_default_querty3key37,
            R.xml.caps_turkishfkey_default_querty3key42,
            R.xml.caps_ukrai_default_querty3key32,
            R.xml.caps_urdu_default_querty3key6,
            R.xml.caps_viet_default_querty3key40,
            R.xml.caps_chai1_default_querty3key36,
            R.xml.caps_chai2_default_querty3key38,
            R.xml.caps_chai3_default_querty3key44};


    /**
     * Caps-lock row for layout 1, read by CapsOn. Like the other layout arrays it has 46 entries
     * indexed by AllUtilsValue.CurrentLang, so language indices run from 0 to 45 and the arrays
     * must keep the same language order.
     */
    int[] capsOn3key = {R.xml.capson_eng_default_querty3key0, R.xml.capson_eng_default_querty3key1,
            R.xml.capson_eng_default_querty3key2, R.xml.capson_arabic_default_querty3key7, R.xml.capson_bulgarian_default_querty3key4,
            R.xml.capson_catalan_default_querty3key12, R.xml.capson_croatian_default_querty3key17,
            R.xml.capson_czech_default_querty3key41, R.xml.capson_danish_default_querty3key13,
            R.xml.capson_dutch_default_querty3key23, R.xml.capson_dutch1_default_querty3key43,
            R.xml.capson_french_default_querty3key16, R.xml.capson_finnish_default_querty3key29,
            R.xml.capson_german_default_querty3key14, R.xml.capson_german_default_querty3key14, R.xml.capson_greek_default_querty3key3,
            R.xml.capson_hebrew_default_querty3key9, R.xml.capson_hindi_default_querty3key8, R.xml.capson_hun_default_querty3key21,
            R.xml.capson_indonesian_default_querty3key18, R.xml.capson_italian_default_querty3key19,
            R.xml.capson_japanese_default_querty3key39, R.xml.capson_korean_default_querty3key11,
            R.xml.capson_korean1_default_querty3key45, R.xml.capson_lithu_default_querty3key20,
            R.xml.capson_malay_default_querty3key22, R.xml.capson_norwe_default_querty3key24,
            R.xml.capson_persian_default_querty3key34, R.xml.capson_polish_default_querty3key25,
            R.xml.capson_portug_default_querty3key26, R.xml.capson_roman_default_querty3key27,
            R.xml.capson_russian_default_querty3key5, R.xml.capson_serbian_default_querty3key33,
            R.xml.capson_spanish_default_querty3key15, R.xml.capson_slovak_default_querty3key28,
            R.xml.capson_swedish_default_querty3key30, R.xml.capson_tagalog_default_querty3key31,
            R.xml.capson_thai_default_querty3key35, R.xml.capson_turkish_default_querty3key37,
            R.xml.capson_turkishfkey_default_querty3key42, R.xml.capson_ukrai_default_querty3key32,
            R.xml.capson_urdu_default_querty3key6, R.xml.capson_viet_default_querty3key40,
            R.xml.capson_chai1_default_querty3key36, R.xml.capson_chai2_default_querty3key38,
            R.xml.capson_chai3_default_querty3key44};


    /**
     * Caps-lock row for layout 0. CapsOn reads the capsOn and capson arrays for locked capitals,
     * while SelectQuertyShiftOn reads the caps arrays, which serve a single shifted letter.
     */
    int[] capsOnquerty = {R.xml.capson_eng_default_querty0, R.xml.capson_eng_default_querty1,
            R.xml.capson_eng_default_querty2, R.xml.capson_arabic_default_querty7, R.xml.capson_bulgarian_default_querty4,
            R.xml.capson_catalan_default_querty12, R.xml.capson_croatian_default_querty17,
            R.xml.capson_czech_default_querty41, R.xml.capson_danish_default_querty13,
            R.xml.capson_dutch_default_querty23, R.xml.capson_dutch1_default_querty43,
            R.xml.capson_french_default_querty16, R.xml.capson_finnish_default_querty29,
            R.xml.capson_georgian_default_querty10, R.xml.capson_german_default_querty14, R.xml.capson_greek_default_querty3,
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
            R.xml.capson_urdu_default_querty6, R.xml.capson_viet_default_querty40,
            R.xml.capson_chai1_default_querty36, R.xml.capson_chai2_default_querty38,
            R.xml.capson_chai3_default_querty44};


    /**
     * Single-shift row for layout 2, chosen by SetKeyBoardLayout3. Its first entry, for English,
     * is a layout of its own, as in the layout 3 and layout 4 rows that follow.
     */
    int[] capslayout3 = {R.xml.caps_eng_gap_default_querty, R.xml.caps_eng_default_querty1,
            R.xml.caps_eng_default_querty2, R.xml.caps_arabic_default_querty7, R.xml.caps_bulgarian_default_querty4,
            R.xml.caps_catalan_default_querty12, R.xml.caps_croatian_default_querty17,
            R.xml.caps_czech_default_querty41, R.xml.caps_danish_default_querty13,
            R.xml.caps_dutch_default_querty23, R.xml.caps_dutch1_default_querty43,
            R.xml.caps_french_default_querty16, R.xml.caps_finnish_default_querty29,
            R.xml.caps_georgian_default_querty10, R.xml.caps_german_default_querty14, R.xml.caps_greek_default_querty3,
            R.xml.caps_hebrew_default_querty9, R.xml.caps_hindi_default_querty8, R.xml.caps_hun_default_querty21,
            R.xml.caps_indonesian_default_querty18, R.xml.caps_italian_default_querty19,
            R.xml.caps_japanese_default_querty39, R.xml.caps_korean_default_querty11,
            R.xml.caps_korean1_default_querty45, R.xml.caps_lithu_default_querty20,
            R.xml.caps_malay_default_querty22, R.xml.caps_norwe_default_querty24,
            R.xml.caps_persian_default_querty34, R.xml.caps_polish_default_querty25,
            R.xml.caps_portug_default_querty26, R.xml.caps_roman_default_querty27,
            R.xml.caps_russian_default_querty5, R.xml.caps_serbian_default_querty33,
            R.xml.caps_spanish_default_querty15, R.xml.caps_slovak_default_querty28,
            R.xml.caps_swedish_default_querty30, R.xml.caps_tagalog_default_querty31,
            R.xml.caps_thai_default_querty35, R.xml.caps_turkish_default_querty37,
            R.xml.caps_turkishfkey_default_querty42, R.xml.caps_ukrai_default_querty32,
            R.xml.caps_urdu_default_querty6, R.xml.caps_viet_default_querty40,
            R.xml.caps_chai1_default_querty36, R.xml.caps_chai2_default_querty38,
            R.xml.caps_chai3_default_querty44};

    /**
     * Single-shift row for layout 3, chosen by SetKeyBoardLayout4.
     */
    int[] capslayout4 = {R.xml.caps_eng_right_default_querty, R.xml.caps_eng_default_querty1,
            R.xml.caps_eng_default_querty2, R.xml.caps_arabic_default_querty7, R.xml.caps_bulgarian_default_querty4,
            R.xml.caps_catalan_default_querty12, R.xml.caps_croatian_default_querty17,
            R.xml.caps_czech_default_querty41, R.xml.caps_danish_default_querty13,
            R.xml.caps_dutch_default_querty23, R.xml.caps_dutch1_default_querty43,
            R.xml.caps_french_default_querty16, R.xml.caps_finnish_default_querty29,
            R.xml.caps_georgian_default_querty10, R.xml.caps_german_default_querty14, R.xml.caps_greek_default_querty3,
            R.xml.caps_hebrew_default_querty9, R.xml.caps_hindi_default_querty8, R.xml.caps_hun_default_querty21,
            R.xml.caps_indonesian_default_querty18, R.xml.caps_italian_default_querty19,
            R.xml.caps_japanese_default_querty39, R.xml.caps_korean_default_querty11,
            R.xml.caps_korean1_default_querty45, R.xml.caps_lithu_default_querty20,
            R.xml.caps_malay_default_querty22, R.xml.caps_norwe_default_querty24,
            R.xml.caps_persian_default_querty34, R.xml.caps_polish_default_querty25,
            R.xml.caps_portug_default_querty26, R.xml.caps_roman_default_querty27,
            R.xml.caps_russian_default_querty5, R.xml.caps_serbian_default_querty33,
            R.xml.caps_spanish_default_querty15, R.xml.caps_slovak_default_querty28,
            R.xml.caps_swedish_default_querty30, R.xml.caps_tagalog_default_querty31,
            R.xml.caps_thai_default_querty35, R.xml.caps_turkish_default_querty37,
            R.xml.caps_turkishfkey_default_querty42, R.xml.caps_ukrai_default_querty32,
            R.xml.caps_urdu_default_querty6, R.xml.caps_viet_default_querty40,
            R.xml.caps_chai1_default_querty36, R.xml.caps_chai2_default_querty38,
            R.xml.caps_chai3_default_querty44};

    /**
     * Single-shift row for layout 4, chosen by SetKeyBoardLayout5.
     */
    int[] capslayout5 = {R.xml.caps_eng_left_default_querty, R.xml.caps_eng_default_querty1,
            R.xml.caps_eng_default_querty2, R.xml.caps_arabic_default_querty7, R.xml.caps_bulgarian_default_querty4,
            R.xml.caps_catalan_default_querty12, R.xml.caps_croatian_default_querty17,
            R.xml.caps_czech_default_querty41, R.xml.caps_danish_default_querty13,
            R.xml.caps_dutch_default_querty23, R.xml.caps_dutch1_default_querty43,
            R.xml.caps_french_default_querty16, R.xml.caps_finnish_default_querty29,
            R.xml.caps_georgian_default_querty10, R.xml.caps_german_default_querty14, R.xml.caps_greek_default_querty3,
            R.xml.caps_hebrew_default_querty9, R.xml.caps_hindi_default_querty8, R.xml.caps_hun_default_querty21,
            R.xml.caps_indonesian_default_querty18, R.xml.caps_italian_default_querty19,
            R.xml.caps_japanese_default_querty39, R.xml.caps_korean_default_querty11,
            R.xml.caps_korean1_default_querty45, R.xml.caps_lithu_default_querty20,
            R.xml.caps_malay_default_querty22, R.xml.caps_norwe_default_querty24,
            R.xml.caps_persian_default_querty34, R.xml.caps_polish_default_querty25,
            R.xml.caps_portug_default_querty26, R.xml.caps_roman_default_querty27,
            R.xml.caps_russian_default_querty5, R.xml.caps_serbian_default_querty33,
            R.xml.caps_spanish_default_querty15, R.xml.caps_slovak_default_querty28,
            R.xml.caps_swedish_default_querty30, R.xml.caps_tagalog_default_querty31,
            R.xml.caps_thai_default_querty35, R.xml.caps_turkish_default_querty37,
            R.xml.caps_turkishfkey_default_querty42, R.xml.caps_ukrai_default_querty32,
            R.xml.caps_urdu_default_querty6, R.xml.caps_viet_default_querty40,
            R.xml.caps_chai1_default_querty36, R.xml.caps_chai2_default_querty38,
            R.xml.caps_chai3_default_querty44};


    /**
     * Caps-lock row for layout 2; capsonlayout4 and capsonlayout5 below serve layouts 3 and 4 in
     * the same way.
     */
    int[] capsonlayout3 = {R.xml.capson_eng_gap_default_querty, R.xml.capson_eng_default_querty1,
            R.xml.capson_eng_default_querty2, R.xml.capson_arabic_default_querty7, R.xml.capson_bulgarian_default_querty4,
            R.xml.capson_catalan_default_querty12, R.xml.capson_croatian_default_querty17,
            R.xml.capson_czech_default_querty41, R.xml.capson_danish_default_querty13,
            R.xml.capson_dutch_default_querty23, R.xml.capson_dutch1_default_querty43,
            R.xml.capson_french_default_querty16, R.xml.capson_finnish_default_querty29,
            R.xml.capson_georgian_default_querty10, R.xml.capson_german_default_querty14, R.xml.capson_greek_default_querty3,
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
            R.xml.capson_urdu_default_querty6, R.xml.capson_viet_default_querty40,
            R.xml.capson_chai1_default_querty36, R.xml.capson_chai2_default_querty38,
            R.xml.capson_chai3_default_querty44};

    int[] capsonlayout4 = {R.xml.capson_eng_right_default_querty, R.xml.capson_eng_default_querty1,
            R.xml.capson_eng_default_querty2, R.xml.capson_arabic_default_querty7, R.xml.capson_bulgarian_default_querty4,
            R.xml.capson_catalan_default_querty12, R.xml.capson_croatian_default_querty17,
            R.xml.capson_czech_default_querty41, R.xml.capson_danish_default_querty13,
            R.xml.capson_dutch_default_querty23, R.xml.capson_dutch1_default_querty43,
            R.xml.capson_french_default_querty16, R.xml.capson_finnish_default_querty29,
            R.xml.capson_georgian_default_querty10, R.xml.capson_german_default_querty14, R.xml.capson_greek_default_querty3,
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
            R.xml.capson_urdu_default_querty6, R.xml.capson_viet_default_querty40,
            R.xml.capson_chai1_default_querty36, R.xml.capson_chai2_default_querty38,
            R.xml.capson_chai3_default_querty44};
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
	/**
	 * Single-shift row for layout 0, read by SelectQuertyShiftOn when no other layout is chosen.
	 */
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
	/**
	 * Plain row for layout 1, which SetKeyBoardLayout2 selects. SelectQuery, the back-to-letters
	 * keys and SelectQuertyShiftOff read the plain rows.
	 */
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
	/**
	 * Plain row for layout 0, the layout SetKeyBoardLayout1 and SetSelectKeyBoard select.
	 */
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
	/**
	 * Indexed by themeNo. Its seven entries match the themes 0 to 6 that onCreateInputView
	 * inflates, and the enter, shift and space arrays below follow the same rule.
	 */
	private int[] deleteKeys = {R.drawable.btn_back, R.drawable.btn_back, R.drawable.btn_back, R.drawable.btn_back,
			R.drawable.btn_back, R.drawable.btn_back, R.drawable.btn_back};
	boolean editorisOpen = false;
	GridView emojiGrid = null;
	private int[] enterKeys = {R.drawable.btn_enter, R.drawable.btn_enter, R.drawable.btn_enter, R.drawable.btn_enter,
			R.drawable.btn_enter, R.drawable.btn_enter, R.drawable.btn_enter};
	public ArrayList<String> errmsg1 = null;
	/**
	 * The five emoji tab buttons in tag order 0 to 4, filled by initArrayList and wired by
	 * allkeyboardclickEvent.
	 */
	ArrayList<ImageButton> ibtnArrayList = new ArrayList<>();
	/**
	 * Item names for the current emoji grid, a one-letter prefix plus a number, such as p1 for the
	 * first people emoji.
	 */
	ArrayList<String> iconArrayList = new ArrayList<>();
	boolean isCapital = false;
	/**
	 * Whether letter keys type upper case; the character branch of onKey upper-cases letters while
	 * it is set.
	 */
	private boolean isCaps = false;
	/**
	 * False while a single shift is pending: the next capital letter sets it true and schedules
	 * the drop back to lower case. True means the shift state stays as it is.
	 */
	boolean isCapsOnOffFlg = false;
	/**
	 * True while a symbol or number page shows; the delete key skips its automatic capitals then.
	 */
	boolean isCheckflg = false;
	boolean isEditorisOpen = false;
	/**
	 * Makes showShiftKeyboard load the email keyboard for the current layout instead of a shift
	 * row.
	 */
	private boolean isEmailAddress = false;
	/**
	 * Remembers that the field is an email field, so SetSelectKeyBoard can restore isEmailAddress
	 * when language 0 is chosen again.
	 */
	boolean isEmailbox = false;
	/**
	 * True while the emoji panel is open; the -5000 key toggles it.
	 */
	boolean isEmojiClick = false;
	/**
	 * Caps lock. While set, the enter, delete, layout and letter paths leave the shift state
	 * alone, and the -2830 and -2831 keys load the caps-lock layout again.
	 */
	boolean isNewCapital = false;
	/**
	 * Shift toggle used only when auto caps is off: true after the shift key has locked capitals.
	 */
	boolean isShiftOnOffbtn = false;
	/**
	 * Whether the option menu shows the voice button; onStartInputView clears it for number,
	 * password, email and no-microphone fields.
	 */
	boolean isVoiceBtnShow = false;
	/**
	 * True when shakeWord came from deletes, which makes onShake replace all text before the
	 * cursor rather than only the last word.
	 */
	boolean isWordsComesFromDelete = false;
	/**
	 * Height passed to every MyKeypadDataView; initilizeHeight sets it on each view build.
	 */
	int keybpardHeight = 0;
	/**
	 * Plain row for layout 2; layout4simple and layout5simple below are the plain rows for layouts
	 * 3 and 4.
	 */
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
	/**
	 * Negative means vibrate uses kv's haptic feedback; zero or more is a duration in milliseconds
	 * for mVibrator.
	 */
	private long mKeypressVibrationDuration = -1L;
	/**
	 * Pressed backgrounds for emoji tabs 0 to 4; selector holds the unpressed ones in the same
	 * order.
	 */
	private int[] resid = {R.drawable.emoji_presedtheme0, R.drawable.flower_presed0, R.drawable.bell_presed0,
			R.drawable.car_presed0, R.drawable.sign_presed0};
	/**
	 * The suggestions shown last, as myAsyncTask left them; the suggestion tap looks in it for the
	 * 'Touch to add' entry.
	 */
	ArrayList<String> result = null;
	int selectedTheme = 0;
	private int[] selector = {R.drawable.emoji_unpresedtheme0, R.drawable.flower_unpresed0, R.drawable.bell_unpresed0,
			R.drawable.car_unpresed0, R.drawable.sign_unpresed0};
	/**
	 * True while a panel opened from the theme button or the emoji key is up; the theme button
	 * closes the panel when it is set and opens the menu when it is not.
	 */
	boolean setClick = false;
	/**
	 * Text that onShake commits: the text before the cursor at the first delete of a run, or the
	 * typed word a suggestion replaced. Empty means there is nothing to restore.
	 */
	String shakeWord = "";
	/**
	 * Set once the first delete of a run has taken its snapshot; typing a character clears it.
	 */
	boolean shakeventflg = false;
	private int[] shiftOffKeys = {R.drawable.btn_shift_off, R.drawable.btn_shift_off, R.drawable.btn_shift_off,
			R.drawable.btn_shift_off, R.drawable.btn_shift_off, R.drawable.btn_shift_off, R.drawable.btn_shift_off};
	private int[] shiftOnKeys = {R.drawable.btn_shift_on, R.drawable.btn_shift_on, R.drawable.btn_shift_on,
			R.drawable.btn_shift_on, R.drawable.btn_shift_on, R.drawable.btn_shift_on, R.drawable.btn_shift_on};
	int shiftonoff = 0;
	int small = 0;
	private int[] spaceKeys = {R.drawable.btn_space, R.drawable.btn_space, R.drawable.btn_space, R.drawable.btn_space,
			R.drawable.btn_space, R.drawable.btn_space, R.drawable.btn_space};
	/**
	 * False for number, date-time, phone, password, email, URI, filter, no-suggestion and
	 * auto-complete fields; it gates showhintnewkeyboard and the automatic capitals at the start
	 * of the text and after a full stop.
	 */
	public boolean showSuggestions = true;
	LinearLayout tmplayout = null;
	ArrayList<String> unicodeArrayList = new ArrayList<>();
	/**
	 * Word before the cursor as rebuilt by showhintnewkeyboard; a suggestion tap deletes this many
	 * characters before committing its choice.
	 */
	String word = "";
	ArrayList<String> wordArrayList = new ArrayList<>();

	/**
	 * Theme button handler: with setClick false it opens the option menu through addoptionLayout,
	 * and with setClick true it closes whatever panel is up and shows the letter keys again.
	 */
	View.OnClickListener OnClickTheme = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			isTemplateAdded = false;
			isEmojiClick = false;
			AllUtilsValue.wordExist = true;
			if (Text_options_pad.getVisibility() == View.VISIBLE) {
				Text_options_pad.setVisibility(View.INVISIBLE);
			}

			if (setClick) {

				// While the editor pad is open keyboard holds the editor layout, so the letters
				// are rebuilt before kv shows them.
				if (isEditorisOpen == true) {
					SelectQuery();
					kv.setKeyboard(keyboard);
					kv.setAnimation(AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fadein));
				}

				setClick = false;
				optionMenus.setVisibility(View.INVISIBLE);
				// Emptying optionMenus drops the inflated menu; addoptionLayout inflates a new one
				// on the next open.
				optionMenus.removeAllViews();
				keyboardly.setVisibility(View.INVISIBLE);
				kv.setAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.fadein));
				kv.setVisibility(View.VISIBLE);
				isEditorisOpen = false;
				keyboardPanel.removeView(emojiGrid);
				headertext.setVisibility(View.INVISIBLE);

			} else {
				addoptionLayout();

				setClick = true;
				isPopupOpen = true;
			}

		}
	};

	/**
	 * Handles a tap in the suggestion strip. The chosen entry either adds the typed word to
	 * AllUtilsValue.SuggestionWords, in lower case and only once, or replaces the typed word with
	 * the chosen one; in every case the strip then closes and the main menu returns.
	 */
	AdapterView.OnItemClickListener SuggectionItemClickEvent = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			isSwiped = false;
			isWordsComesFromDelete = false;
			String chosenWord = (String) parent.getItemAtPosition(position);
			// Taps while word is empty do nothing, which also covers the blank entry myAsyncTask
			// shows while it looks up.
			if (!word.equals("")) {
				// The typed word is kept for onShake, which can put it back after the replacement.
				shakeWord = word;
				if (chosenWord.equals("Touch to add")) {
					if (!AllUtilsValue.SuggestionWords.contains(word
							.toLowerCase())) {

						AllUtilsValue.SuggestionWords.add(word.toLowerCase());

					}
					Toast.makeText(getApplicationContext(),
							"Word Added Successfully", Toast.LENGTH_SHORT)
							.show();
					getCurrentInputConnection().commitText(" ", 1);
					word = "";
				} else {

					// A result holding 'Touch to add' means nothing matched and the list is only
					// the typed word and that entry, so tapping the word adds it as well.
					if (result.contains("Touch to add")) {

						if (!AllUtilsValue.SuggestionWords.contains(word
								.toLowerCase())) {

							AllUtilsValue.SuggestionWords.add(word
									.toLowerCase());

						}
						Toast.makeText(getApplicationContext(),
								"Word Added Successfully", Toast.LENGTH_SHORT)
								.show();
						getCurrentInputConnection().commitText(" ", 1);
						word = "";
					} else {
						// replace the typed word (as showhintnewkeyboard read it) with the chosen suggestion
						CharSequence txtdata = getCurrentInputConnection()
								.getExtractedText(new ExtractedTextRequest(), 0).text;

						CharSequence currentsuggestion = "";

						// When the field contains a space, suggestedWord becomes all the text
						// before the cursor, not only the word.
						if (txtdata.toString().contains(" ")) {
							currentsuggestion = getCurrentInputConnection()
									.getTextBeforeCursor(Integer.MAX_VALUE, 0);
							suggestedWord = (String) currentsuggestion;
						}

						// The word.length() characters before the cursor are the typed word: with
						// 'hel' typed and 'hello' chosen, three characters are deleted and 'hello'
						// is committed with no space after it.
						getCurrentInputConnection().deleteSurroundingText(
								word.length(), 0);

						getCurrentInputConnection().commitText(chosenWord, 1);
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

	/**
	 * ims keeps this instance in a static field so it can be reached without a reference to the
	 * service.
	 */
	public InputMethodIME() {
		ims = this;
	}
    /**
     * Selection mode set by the -2254 key; while it is on, the home and end keys select instead of
     * moving the cursor, and most other editor keys turn it off.
     */
    boolean Toggle_selection = false;

    /**
     * The voice trigger's listener refreshes isVoiceBtnShow whenever the voice input method is
     * enabled or disabled.
     */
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

    /**
     * The voice button shows only when a voice input method is both installed and enabled.
     */
    private void updateVoiceImeStatus() {
        if (mVoiceRecognitionTrigger.isInstalled()) {
            isVoiceBtnShow = mVoiceRecognitionTrigger.isEnabled();
        } else {
            isVoiceBtnShow = false;
        }
    }

    /**
     * Builds a fresh input view each time it runs, resetting the panel and shift flags first,
     * because onStartInputView calls it on every start while isPopup is false. Order matters:
     * initilizeHeight sets keybpardHeight before any layout is built, prefs must exist before
     * themeNo is read, and v must be inflated before initArrayList and allkeyboardclickEvent look
     * up its children.
     */
    @Override
    public View onCreateInputView() {
        tempTemplateList = null;
        tempTemplateList = new ArrayList<String>();
        isKeyPreviewAllowed = true;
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
        // prefs and edit are created once per service instance and reused on later rebuilds.
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            edit = prefs.edit();
        }

        // The word list loads on a background task, and only while it is empty, so lookups for the
        // first words typed may find nothing.
        if (AllUtilsValue.SuggestionWords.size() <= 0) {
            loadDictionary();
        }
        // SelectQuery runs before the drawables below are loaded, so on the first build its key
        // icons are null; the icon loop after the theme switch sets them again.
        SelectQuery();
        // themeNo indexes the seven-entry key drawable arrays, so the stored value must stay
        // within 0 to 6.
        themeNo = prefs.getInt("theme_no", 0);
        AllUtilsValue.setStaticVariables(getApplicationContext());
        selectedTheme = themeNo;
        AllUtilsValue.selectedThemeNo = themeNo;

        editorDeleteDrawable = getResources().getDrawable(R.drawable.edit_btn_back);
        editorSpaceDrawable = getResources().getDrawable(R.drawable.edit_btn_space);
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
        // SRC_IN keeps each icon's shape and alpha but paints it in the colour parsed from this
        // theme's entry in AllUtilsValue.tmpthemeTextColor.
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
        // Each theme inflates its own layout file but looks up the same view ids; a themeNo
        // outside 0 to 6 inflates nothing and keeps the views of an earlier build.
        switch (themeNo) {
            case 0: {
                isCaps = false;
                v = getLayoutInflater().inflate(R.layout.keyboard_view, null);
                headertext = (LinearLayout) v.findViewById(R.id.rl_headertext);
                backgroundLayout = (RelativeLayout) v.findViewById(R.id.contents);
                keyboardPanel = (RelativeLayout) v.findViewById(R.id.contents1);
                kv = (MyKeyboardControlView) v.findViewById(R.id.keyboard);
                keyboardly = (LinearLayout) v.findViewById(R.id.keyboardly);
                // initArrayList fills ibtnArrayList, which allkeyboardclickEvent then wires, so
                // these two calls keep this order.
                initArrayList(v);
                allkeyboardclickEvent(themeNo);
            }
            break;

            case 1: {
                isCaps = false;
                v = getLayoutInflater().inflate(R.layout.keyboard1_view, null);
                headertext = (LinearLayout) v.findViewById(R.id.rl_headertext);
                backgroundLayout = (RelativeLayout) v.findViewById(R.id.contents);
                keyboardPanel = (RelativeLayout) v.findViewById(R.id.contents1);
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
                backgroundLayout = (RelativeLayout) v.findViewById(R.id.contents);
                keyboardPanel = (RelativeLayout) v.findViewById(R.id.contents1);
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
                backgroundLayout = (RelativeLayout) v.findViewById(R.id.contents);
                keyboardPanel = (RelativeLayout) v.findViewById(R.id.contents1);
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
                backgroundLayout = (RelativeLayout) v.findViewById(R.id.contents);
                keyboardPanel = (RelativeLayout) v.findViewById(R.id.contents1);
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
                backgroundLayout = (RelativeLayout) v.findViewById(R.id.contents);
                keyboardPanel = (RelativeLayout) v.findViewById(R.id.contents1);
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
                backgroundLayout = (RelativeLayout) v.findViewById(R.id.contents);
                keyboardPanel = (RelativeLayout) v.findViewById(R.id.contents1);
                keyboardly = (LinearLayout) v.findViewById(R.id.keyboardly);
                kv = (MyKeyboardControlView) v.findViewById(R.id.keyboard);
                initArrayList(v);
                allkeyboardclickEvent(themeNo);
            }
            break;
            default:
                break;
        }

        // A picture saved in the app's files directory replaces the layout's background, with a
        // separate file for landscape; when the file is missing or cannot be decoded, decodeFile
        // returns null and the layout's own background stays.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Bitmap bmp = BitmapFactory.decodeFile(getFilesDir().getAbsolutePath() + "/keyboard_image.png");
            if (bmp != null) {
                backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bmp));
            }
        } else {
            Bitmap bmp = BitmapFactory.decodeFile(getFilesDir().getAbsolutePath() + "/keyboard_image_land.png");
            if (bmp != null) {
                backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bmp));
            }

        }
        editorKeyboardView = (EditorViewKeyboard) v.findViewById(R.id.keyboardEditor);
        // The letter keyboard from SelectQuery gets the tinted icons for space, delete, enter and
        // both shift codes; -2264 is the editor pad's delete and -978903 the key that locks
        // capitals in onKey.
        for (Keyboard.Key k : keyboard.getKeys()) {
            switch (k.codes[0]) {
                case 32:
                    k.icon = spaceDrawable;

                    break;
                case -2264:
                    k.icon = deleteDrawable;

                    break;
                case Keyboard.KEYCODE_DELETE:
                    k.icon = deleteDrawable;

                    break;
                case Keyboard.KEYCODE_DONE:

                    k.icon = enterDrawable;

                    break;
                case -978903:
                    k.icon = shiftOffDrawable;

                    break;
                case Keyboard.KEYCODE_SHIFT:
                    k.icon = shiftOffDrawable;
                    break;
            }
        }

        // An empty BitmapDrawable draws nothing, so the picture on backgroundLayout shows behind
        // the keys.
        kv.setBackgroundDrawable(new BitmapDrawable());
        kv.setKeyboard(keyboard);
        // The built-in key previews stay off on both views; playKeyClick shows presses through
        // kv.pressEvent instead.
        editorKeyboardView.setPreviewEnabled(false);
        kv.setPreviewEnabled(false);

        // Both key views report to this service, so editor pad keys run through the same onKey as
        // the letter keys.
        kv.setOnKeyboardActionListener(this);
        editorKeyboardView.setOnKeyboardActionListener(this);
        editorKeyboardView.invalidate();
        kv.invalidate();
        AllUtilsValue.commonView = v;

        return v;
    }

    /**
     * Called for each field the keyboard starts on. It rebuilds the view, then chooses a keyboard
     * and the suggestion, voice and email settings from the field's input type, and turns on shift
     * when no text precedes the cursor. A keyboard chosen here replaces the letters
     * onCreateInputView built.
     */
    @Override
    @SuppressLint("NewApi")
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        isEditorisOpen = false;
        if (mVoiceRecognitionTrigger != null) {
            mVoiceRecognitionTrigger.onStartInputView();
        }
        // Shake detection starts with each input view when the device supports it; onKeyUp,
        // onFinishInputView and the close button stop it.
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
        showSuggestions = true;
        updateVoiceImeStatus();
        // variation is the TYPE_MASK_VARIATION part of inputType, compared below against the text
        // variations, while the class part picks the case.
        int variation = attribute.inputType & EditorInfo.TYPE_MASK_VARIATION;
        switch (attribute.inputType & EditorInfo.TYPE_MASK_CLASS) {

            // Number, date-time and phone fields all get the numpass_querty layout, with
            // suggestions and the voice button off.
            case InputType.TYPE_CLASS_NUMBER:
                keyboard = new MyKeypadDataView(getApplicationContext(), R.xml.numpass_querty,
                        keybpardHeight, 0);
                kv.setKeyboard(keyboard);
                showSuggestions = false;
                isVoiceBtnShow = false;
                break;
            case InputType.TYPE_CLASS_DATETIME:

                keyboard = new MyKeypadDataView(getApplicationContext(), R.xml.numpass_querty,
                        keybpardHeight, 1);
                kv.setKeyboard(keyboard);

                showSuggestions = false;
                isEmailAddress = false;
                isVoiceBtnShow = false;
                break;

            case InputType.TYPE_CLASS_PHONE:

                keyboard = new MyKeypadDataView(getApplicationContext(), R.xml.numpass_querty,
                        keybpardHeight, 0);
                kv.setKeyboard(keyboard);

                showSuggestions = false;
                isEmailAddress = false;
                isVoiceBtnShow = false;
                break;

            case InputType.TYPE_CLASS_TEXT:

                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                        || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {

                    showSuggestions = false;
                    isVoiceBtnShow = false;
                    isEmailAddress = false;
                }

                // Email fields get an email keyboard only when the language index is 0; its
                // resource comes from AllEmojiData.emaildefaultQueerty at the current layout
                // index, and isEmailAddress makes later shift changes keep using it.
                if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                    showSuggestions = false;
                    isVoiceBtnShow = false;
                    if (AllUtilsValue.CurrentLang == 0) {

                        isEmailAddress = true;
                        isEmailbox = true;
                        keyboard = new MyKeypadDataView(getApplicationContext(),
                                AllEmojiData.emaildefaultQueerty[AllUtilsValue.flg_lang_change], keybpardHeight, 1);
                        kv.setKeyboard(keyboard);
                    }
                } else if (variation == InputType.TYPE_TEXT_VARIATION_URI) {

                    showSuggestions = false;
                    isEmailAddress = false;
                } else if (variation == InputType.TYPE_TEXT_VARIATION_FILTER) {

                    showSuggestions = false;
                    isEmailAddress = false;
                }

                // Fields that refuse suggestions, or that fill in completions themselves, get no
                // suggestion strip.
                if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) != 0) {

                    showSuggestions = false;
                    isEmailAddress = false;

                }

                if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {

                    showSuggestions = false;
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

        // For the languages isEnglishCharacter lists, the key labels start in lower case; the
        // capital check below can raise them again.
        if (isEnglishCharacter()) {

            AllUtilsValue.isUpperCaseLabel = false;

        }
        // Only fields without a go, search, send, next or done action get automatic capitals.
        // Masking with IME_FLAG_NO_ENTER_ACTION as well means a field that sets that flag falls to
        // the default branch.
        switch (getCurrentInputEditorInfo().imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_SEND:
            case EditorInfo.IME_ACTION_NEXT:
            case EditorInfo.IME_ACTION_DONE:
                break;
            default:
                // charAt(0) throws when nothing precedes the cursor, whether the result is empty
                // or null, and the catch treats that as the start of the text.
                try {
                    getCurrentInputConnection().getTextBeforeCursor(1, 0).charAt(0);
                } catch (Exception e) {
                    // Nothing before the cursor: turn caps on for the start of the text
                    if ((AllUtilsValue.isCapsOn)) {
                        // isCaps is cleared first so that the KEYCODE_SHIFT branch of onKey flips
                        // it to true and loads the single-shift layout, leaving isCapsOnOffFlg
                        // false so the first capital letter drops shift again.
                        if (showSuggestions) {
                            isCapsOnOffFlg = false;
                            isCaps = false;
                            onKey(Keyboard.KEYCODE_SHIFT, new int[]{-1, -1, -1, -1, -1, -1, -1,
                                    -1, -1, -1, -1, -1});
                        }

                    }
                }
                break;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            attribute.imeOptions |= EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        }

        // commonkeyTask gives whichever keyboard the field type chose its themed icons.
        commonkeyTask();
    }

    /**
     * The background picture is read again each time the framework asks whether to show the view,
     * so a newly saved picture appears without rebuilding the view.
     */
    @Override
    public boolean onEvaluateInputViewShown() {

        if (v != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Bitmap bmp = BitmapFactory.decodeFile(getFilesDir().getAbsolutePath() + "/keyboard_image.png");
                if (bmp != null) {
                    backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bmp));
                }
            } else {
                Bitmap bmp = BitmapFactory.decodeFile(getFilesDir().getAbsolutePath() + "/keyboard_image_land.png");
                if (bmp != null) {
                    backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bmp));
                }

            }

        }
        return super.onEvaluateInputViewShown();
    }

    /**
     * Voice recognition is asked for US English whatever language the keys show.
     */
    private String getImeLanguage() {
        return "en-US";
    }

    /**
     * True for the listed CurrentLang indices. For these, onStartInputView, onKey and deleteText
     * also show the shift state through kv.setShifted and AllUtilsValue.isUpperCaseLabel; for the
     * others the shifted resource alone changes the keys, and the delayed shift drop goes through
     * onKey.
     */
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

	/**
	 * Central key handler for kv, editorKeyboardView and calls made inside this class. Negative
	 * codes switch layouts or panels or run editor commands, KEYCODE_SHIFT, KEYCODE_DELETE and
	 * KEYCODE_DONE have their own branches, and any other code is typed as a character. Several
	 * paths call onKey again with KEYCODE_SHIFT, so the shift branch's flag logic is shared by all
	 * of them.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onKey(int primaryCode, int[] keyCodes) {
		AllUtilsValue.fisrtCharCode = primaryCode;
		InputConnection ic = getCurrentInputConnection();
		setClick = false;
		// Every key first removes the emoji grid and shows kv; this is also how the -5000 branch
		// closes the emoji panel before it returns, and the editor branches hide kv again.
		keyboardPanel.removeView(emojiGrid);
		kv.setVisibility(View.VISIBLE);

		if (headertext.getVisibility() == View.VISIBLE) {
			headertext.setVisibility(View.INVISIBLE);
		}

		// When AllUtilsValue.isDeleteFlag is set, this press only redraws the keys and clears the
		// flag; the key itself has no effect.
		if (AllUtilsValue.isDeleteFlag) {
			kv.invalidateAllKeys();
			AllUtilsValue.isDeleteFlag = false;
		} else {
			switch (primaryCode) {
			// Symbol and number pages: each builds its XML, sets isCheckflg so the delete key
			// skips its automatic capitals while the page shows, and redraws with the themed
			// icons.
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
			// Locks capitals: CapsOn loads the caps-lock layout, and isNewCapital keeps the
			// delete, enter and letter paths from changing shift on their own.
			case -978903:
				AllUtilsValue.wordExist = true;
				CapsOn();
				if (isEnglishCharacter()) {
					AllUtilsValue.isUpperCaseLabel = true;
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

			// The numeric page follows the current layout: layouts 0, 2, 3 and 4 each map to their
			// own numeric XML, and -1763 below does the same for the shifted numeric pages.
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

			// The .com key types .COM while isCaps is set. If that capital was a pending single
			// shift with auto caps on, onKey with KEYCODE_SHIFT first flips isCaps back to false
			// and loads the plain layout, so only this one insertion is in capitals.
			case -5242:
				if (isCaps) {
					if (!isCapsOnOffFlg) {
						isCapsOnOffFlg = true;
						if (AllUtilsValue.isCapsOn) {
							onKey(Keyboard.KEYCODE_SHIFT, new int[] { -1, -1, -1, -1, -1, -1, -1,
									-1, -1, -1, -1, -1 });
						}
					}
					ic.commitText(".COM", 1);
				} else {
					ic.commitText(".com", 1);
				}
				break;

			// Emoji key, also sent by the emoji back button. A press while isEmojiClick is true
			// closes the panel and returns early, relying on the grid removal and kv.setVisibility
			// at the top of onKey; otherwise the panel opens.
			case -5000:
				isKeyPreviewAllowed = true;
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
				// The suggestion strip gives way to the main menu, with an empty suggestion list,
				// before the emoji header shows.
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
				// initEmojiAdapter builds the people grid but does not add it to the panel; the
				// addView below does.
				initEmojiAdapter();
				kv.setVisibility(View.INVISIBLE);
				keyboardPanel.setAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), android.R.anim.fade_in));
				keyboardPanel.addView(emojiGrid);
				break;
			// Back to letters from a symbol or number page, for the current layout and language; a
			// layout index outside 0 to 4 keeps the page that was showing. With caps lock on, the
			// caps-lock layout is loaded again after the letters.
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
						onKey(Keyboard.KEYCODE_SHIFT, new int[] { -1, -1, -1, -1, -1, -1, -1, -1,
								-1, -1, -1, -1 });
					}

				} catch (Exception e) {
					// Reached when nothing precedes the cursor: with auto caps on and no caps
					// lock, single shift is loaded for the first letter.
					if (!isNewCapital && AllUtilsValue.isCapsOn) {
						isCaps = true;
						isCapsOnOffFlg = false;
						SelectQuertyShiftOn();
					}
				}
				break;
			}

			// Same steps as -2831; the SetKeyBoardLayout methods send this code to rebuild the
			// letters before changing layouts.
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
						onKey(Keyboard.KEYCODE_SHIFT, new int[] { -1, -1, -1, -1, -1, -1, -1, -1,
								-1, -1, -1, -1 });
					}

				} catch (Exception e) {
					if (!isNewCapital && AllUtilsValue.isCapsOn) {
						isCaps = true;
						isCapsOnOffFlg = false;
						SelectQuertyShiftOn();
					}
				}
				break;
			}

			// Editor pad delete: kv stays hidden because the pad has its own key view, and the
			// meta states are cleared so a held selection shift ends before the delete key event.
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
					ExtractedText extracted = ci.getExtractedText(
							new ExtractedTextRequest(), 0);

					int selectionStart = extracted.selectionStart;
					int selectionEnd = extracted.selectionEnd;
					ci.setSelection(selectionStart + 5, 0);
					mMiniKeyboardCache.clear();
				} catch (Exception e) {

				}

				break;

			// Paste through the field's context menu action; the cut and copy cases below work the
			// same way with their own platform ids.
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

			// Editor end key. With selection mode on it selects from the selection start to the
			// end of the text; otherwise it moves the cursor to the end, at the length of the text
			// after plus the text before the cursor: with 'ab' before and 'cde' after that is 5.
			// getTextAfterCursor asks for at most 1024 characters, so the move stops there when
			// more follow.
			case -2259:

				try {
					kv.setVisibility(View.INVISIBLE);
					mMiniKeyboardCache.clear();
					if (Toggle_selection) {
						Toggle_selection = true;
						InputConnection ic_end = getCurrentInputConnection();
						ExtractedText txt_end = ic_end.getExtractedText(
								new ExtractedTextRequest(), InputConnection.GET_EXTRACTED_TEXT_MONITOR);
						ic_end.setSelection(txt_end.selectionStart,
								txt_end.text.length());
					} else {
						if (getCurrentInputConnection() != null) {
							final CharSequence textAfter = getCurrentInputConnection()
									.getTextAfterCursor(1024, 0);

							if (!TextUtils.isEmpty(textAfter)) {
								int newPosition = textAfter.length();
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
			// Editor home key: with selection mode on it selects from the cursor back to offset 0,
			// otherwise it puts the cursor at 0.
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
			// Closes the editor pad: hides it and the menus, rebuilds the letter keyboard with
			// SelectQuery because keyboard still holds the editor layout, and clears the panel
			// flags so the theme button opens the menu on its next press.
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

			// Moves right only when the cursor is not at the end, by comparing the length of the
			// text before the cursor with the whole extracted text: with 'abc' and the cursor
			// after 'b', 2 differs from 3 and a right arrow is sent.
			case -2255:
				try {
					kv.setVisibility(View.INVISIBLE);
					if (ic.getTextBeforeCursor(Integer.MAX_VALUE, InputConnection.GET_TEXT_WITH_STYLES).toString()
							.length() != ic.getExtractedText(
									new ExtractedTextRequest(), 0).text
									.toString().length()) {
						sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_RIGHT);
					}
				} catch (Exception e) {

				}
				break;

			// Toggles selection mode: turning it on sends a shift-left down event with no matching
			// up, leaving shift held in the field, and turning it off clears the shift meta state.
			// A toast shows the new state.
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

			// Moves left only when some text precedes the cursor.
			case -2253:
				try {
					kv.setVisibility(View.INVISIBLE);
					if (ic.getTextBeforeCursor(Integer.MAX_VALUE, InputConnection.GET_TEXT_WITH_STYLES).toString()
							.length() > 0) {
						sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_LEFT);
					}
				} catch (Exception e1) {

				}

				break;

			// Clears the whole field: select all, then commit an empty string in place of the
			// selection.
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

			// Selects the whole extracted text, from 0 to its length.
			case -2250:
				try {
					kv.setVisibility(View.INVISIBLE);
					ic.setSelection(
							0,
							ic.getExtractedText(new ExtractedTextRequest(),
									InputConnection.GET_EXTRACTED_TEXT_MONITOR).text.length());
				} catch (Exception e) {

				}
				break;

			// Delete key. The suggestion strip closes first. When a suggestion was swiped in, its
			// whole text plus one character goes at once; otherwise one character, or two for a
			// surrogate pair, is deleted, and the shift state may change with what is left.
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
						// Removes suggestedWord and one more character in one step; a null
						// suggestedWord throws and the catch ends the branch.
						getCurrentInputConnection().deleteSurroundingText(
								suggestedWord.length() + 1, 0);
						Log.d("tmpString", "tmpstting + " + templateString);
						if (templateAdapter != null
								&& flTemplate.getVisibility() == View.VISIBLE
								&& templateString.length() > 0) {
							lvTemplate.setVisibility(View.VISIBLE);
							templateLayout.setVisibility(View.INVISIBLE);
							// The template filter loses the same number of characters; if
							// templateString is shorter than suggestedWord, substring throws and
							// the catch skips the rest of this branch.
							templateString = templateString.substring(0,
									templateString.length()
											- suggestedWord.length());
							templateAdapter.getFilter().filter(templateString);
						}
						// An empty field with a template in progress toggles shift through onKey
						// and clears the template filter.
						if (ic.getTextBeforeCursor(Integer.MAX_VALUE, InputConnection.GET_TEXT_WITH_STYLES)
								.toString().length() == 0
								&& templateString.length() > 0
								&& templateAdapter != null) {
							onKey(Keyboard.KEYCODE_SHIFT, new int[] { -1, -1, -1, -1, -1, -1, -1,
									-1, -1, -1, -1, -1 });
							templateString = "";
							templateAdapter.getFilter().filter(templateString);
						}
						// With the field now empty, the listed languages start the next letter as
						// a single capital unless caps lock is on.
						if (ic.getTextBeforeCursor(Integer.MAX_VALUE, InputConnection.GET_TEXT_WITH_STYLES)
								.toString().length() < 1
								&& isEnglishCharacter() && !isNewCapital) {
							isCaps = true;
							isCapsOnOffFlg = false;
							AllUtilsValue.isUpperCaseLabel = true;
							kv.setShifted(true); // Set onScreen Shift
						}
						// An empty ArrayAdapter clears the suggestion strip.
						hlist.setAdapter(new ArrayAdapter<String>(
								getApplicationContext(),
								android.R.layout.simple_list_item_1));
					} catch (Exception e1) {

					}
					// This break keeps the swiped case out of the single-character delete below.
					break;
				}

				// getExtractedText can return null, in which case reading .text throws and the
				// outer catch falls back to a plain delete key event.
				try {
					CharSequence fieldText = ic.getExtractedText(
							new ExtractedTextRequest(), 0).text;

					try {

						// Only a field with text is edited; if the cursor sits at the very start,
						// charAt throws and the inner catch only logs it, deleting nothing.
						if (fieldText.toString().length() >= 1) {
							char c = ic.getTextBeforeCursor(1, 0).charAt(0);
							// The first delete after typing stores all text before the cursor as
							// shakeWord for onShake, and shakeventflg stops later deletes in the
							// same run from replacing it until a typed character clears the flag.
							// Deleting three characters from 'hello' leaves 'he', and a shake then
							// replaces 'he' with 'hello'.
							if (!shakeventflg) {
								isWordsComesFromDelete = true;
								shakeWord = getCurrentInputConnection()
										.getTextBeforeCursor(
												Integer.MAX_VALUE, 0)
										.toString();
								shakeventflg = true;
							}

							// The template filter drops its last character in step with the field.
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
							// Only a character that is not a letter, control character, digit or
							// high surrogate is checked for a pair; a low surrogate lands there
							// because Character.isDefined is true for surrogates.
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
								// c1 is the earlier of the two characters before the cursor; with
								// an emoji there it is the high half of the pair.
								char c1 = ic.getTextBeforeCursor(2, 0)
										.charAt(0);
								// a surrogate pair before the cursor is removed as a whole
								if (Character.isHighSurrogate(c1)) {
									Log.d("main", "isEmoji");
									ic.deleteSurroundingText(2, 0);
									// This break leaves onKey's switch, so after an emoji delete
									// the shift check below does not run.
									break;
								}
							}

							ic.deleteSurroundingText(1, 0);

							// After a delete in a field without an action key, deleteText sets
							// shift from the whole remaining text, unless caps lock is on, a
							// symbol page shows or auto caps is off.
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
					// Fallback when the extracted text cannot be read: a plain delete key event
					// lets the field delete by itself.
					try {
						sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
					} catch (Exception e1) {

					}
				}
				break;
			// Shift key. With auto caps on it toggles isCaps between the single-shift and plain
			// layouts, and isCapsOnOffFlg false marks the shift as lasting one letter. With auto
			// caps off, isShiftOnOffbtn toggles between the plain and the caps-lock layouts, and
			// isNewCapital marks the lock.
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
							AllUtilsValue.isUpperCaseLabel = true;
						} else {
							AllUtilsValue.isUpperCaseLabel = false;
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
							AllUtilsValue.isUpperCaseLabel = false;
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
							AllUtilsValue.isUpperCaseLabel = true;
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

			// Enter key: after closing the suggestion strip it runs the field's editor action, or
			// sends an enter key when the field has no action.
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
					// In the search screen's field the go action opens a web search for the
					// field's text in a browser instead, closing GoogleFindActivity first.
					if (AllUtilsValue.isSearchOpen) {
						if (GoogleFindActivity.SearchAct != null) {
							GoogleFindActivity.SearchAct.finish();
						}
						String textdata = getCurrentInputConnection()
								.getExtractedText(new ExtractedTextRequest(),
										0).text.toString();
						// Uri.encode escapes the text for the query string, so 'a b' becomes
						// 'a%20b'.
						String Url = "http://www.google.co.in/search?hl=en&ie=ISO-8859-1&q="
								+ Uri.encode(textdata);
						Intent searchIntent = new Intent(
								Intent.ACTION_VIEW);
						// A service has no task of its own, so starting an activity from it needs
						// FLAG_ACTIVITY_NEW_TASK.
						searchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						searchIntent.setData(Uri.parse(Url));
						startActivity(searchIntent);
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
					// Only the ACTION_DOWN event is sent for enter. With auto caps on and no caps
					// lock, the new line then starts with a single capital and word is cleared.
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

			// Character keys. Letters become upper case while isCaps is set; the character is
			// committed unless AllUtilsValue.isSwipe is set, the template filter grows with it,
			// and showhintnewkeyboard refreshes the suggestions.
			default:
				// In the editor pad kv stays hidden under editorKeyboardView.
				if (isEditorisOpen) {
					kv.setVisibility(View.INVISIBLE);
				}

				if (isTemplateAdded) {
					templateString = "";
					isTemplateAdded = false;
				}

				// The cast keeps one UTF-16 unit, so a code above 0xFFFF would lose its high bits.
				char code = (char) primaryCode;
				// Typing ends a delete run, so the next delete takes a new shakeWord snapshot.
				shakeventflg = false;
				if (Character.isLetter(code) && isCaps) {
					code = Character.toUpperCase(code);
					if (!AllUtilsValue.isSwipe)
						ic.commitText(String.valueOf(code), 1);
					int delay = 0;

					// A single-shift capital schedules the return to lower case and sets
					// isCapsOnOffFlg so only one drop is queued. The drop waits 800 ms on layout 1
					// without caps lock and 0 ms otherwise; even at 0 the Handler runs it after
					// this key press has been handled.
					if (!isCapsOnOffFlg) {

						if (AllUtilsValue.flg_lang_change == 1 && !isNewCapital) {
							delay = 800;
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
										AllUtilsValue.isUpperCaseLabel = false;
										kv.setShifted(false);
										kv.invalidate();
									} else {
										// Other languages drop shift through onKey: with auto caps
										// on, the shift branch flips isCaps from true to false and
										// loads the plain layout.
										onKey(Keyboard.KEYCODE_SHIFT, new int[] { -1, -1, -1, -1,
												-1, -1, -1, -1, -1, -1, -1, -1 });
									}
								}
							}
						}, delay);
					}
					if (AllUtilsValue.isSuggestionView && showSuggestions) {
						showhintnewkeyboard(primaryCode, ic);
					}
					// The template filter receives the upper-case character, matching what was
					// typed.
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
							// With the template panel hidden, templateString stays empty.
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
								&& showSuggestions) {
							// 46 is the code of '.'; the rule holds only with auto caps on in
							// fields that show suggestions, and isCapsOnOffFlg false makes the
							// capital last one letter.
							isCaps = true;
							isCapsOnOffFlg = false;
							SelectQuertyShiftOn();
							AllUtilsValue.isUpperCaseLabel = true;
							kv.setShifted(true);
							kv.invalidate();
						}
						break;
					}

					if (AllUtilsValue.isSuggestionView && showSuggestions) {
						showhintnewkeyboard(primaryCode, ic);
					}

					// 97 to 122 are 'a' to 'z'; after a lower-case ASCII letter no single shift is
					// pending.
					if (primaryCode >= 97 && primaryCode <= 122) {
						isCapsOnOffFlg = true;
					}

				}

				break;

			}
		}

	}

	/**
	 * Puts the theme icons on the special keys of keyboard, matching each key by its first code;
	 * keys not listed keep what their XML gave them. Each path that builds a new keyboard calls it
	 * before the keys are drawn, and showShiftKeyboard then replaces the shift icon.
	 */
	private void commonkeyTask(){
		List<Keyboard.Key> keys = keyboard.getKeys();
		
		for(Keyboard.Key ki:keys){
			int keycode = ki.codes[0];
			switch (keycode) {
			case -2264:
				ki.icon = deleteDrawable;
				break;
			case 32:
				ki.icon = spaceDrawable;
				break;
			case Keyboard.KEYCODE_DELETE:
				ki.icon = deleteDrawable;
				break;
			case -978903:
				ki.icon = shiftOffDrawable;
				break;
			case Keyboard.KEYCODE_SHIFT:
				ki.icon = shiftOffDrawable;
				break;
			case Keyboard.KEYCODE_DONE:
				ki.icon = enterDrawable;
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Rebuilds word from the text before the cursor, collecting characters backwards until a
	 * separator or the start and reversing them at the end: with 'I am hel' it collects 'l', 'e',
	 * 'h', stops at the space and gives 'hel'. It then starts myAsyncTask unless isSwiped, and
	 * shows the suggestion strip in place of the main menu once a word character is found.
	 */
	private void showhintnewkeyboard(int primaryCode,InputConnection ic){
		word = "";
		boolean viewflg = false;
		CharSequence textdatas = (ic.getTextBeforeCursor(Integer.MAX_VALUE, 0));
		int len = textdatas.toString().length();
		// Empty text before the cursor leaves word empty and starts no lookup.
		if (len >= 1) {
			// Walk back from the cursor to the start of the current word
			while (true) {
				int ch = textdatas.toString().charAt(len - 1);
				// 10, 44 and 46 are newline, comma and full stop, and space is handled the same
				// way just below. If the separator is the last character, word stays empty and the
				// main menu returns.
				if (ch == 10 || ch == 44 || ch == 46) {
					AllUtilsValue.wordExist = true;
					if (AllUtilsValue.isSuggestionView && !viewflg) {
						hindLayout.setVisibility(View.INVISIBLE);
						result = null;
						result = new ArrayList<String>();
						hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(getApplicationContext(), result, selectedTheme,hlist.getWidth()));
						mainMenu.setVisibility(View.VISIBLE);
					}
					word = new StringBuilder(word).reverse().toString();
					if (!isSwiped) {
						new myAsyncTask().execute();
					}
					break;
				}
				if (ch == 32) {
					AllUtilsValue.wordExist = true;
					if (AllUtilsValue.isSuggestionView && !viewflg) {
						hindLayout.setVisibility(View.INVISIBLE);
						result = null;
						result = new ArrayList<String>();
						hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(getApplicationContext(), result, selectedTheme,hlist.getWidth()));
						mainMenu.setVisibility(View.VISIBLE);
					}
					word = new StringBuilder(word).reverse().toString();
					if (!isSwiped) {
						new myAsyncTask().execute();
					}
					break;
				} else {
					word = word + textdatas.toString().charAt(len - 1);
					if (AllUtilsValue.isSuggestionView) {
						hindLayout.setVisibility(View.VISIBLE);
						mainMenu.setVisibility(View.INVISIBLE);
						viewflg = true;
					}
				}
				len--;
				// The start of the text was reached without a separator, so everything before the
				// cursor is the word.
				if (len == 0) {
					word = new StringBuilder(word).reverse().toString();
					if (!isSwiped) {
						new myAsyncTask().execute();
					}
					break;
				}
			}
		}
		}
	/**
	 * Gives feedback for a press: the press effect through kv.pressEvent when
	 * AllUtilsValue.isPreviewEnabled and isKeyPreviewAllowed both hold, with the built-in preview
	 * off either way, then, when sound is on, the platform key sound for space, delete, enter or
	 * any other key at AllUtilsValue.mFxVolume.
	 */
	private void playKeyClick(int primaryCode) {
		if (AllUtilsValue.isPreviewEnabled && isKeyPreviewAllowed) {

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
	/**
	 * A back key release while the search screen is open is passed to that activity. Any hardware
	 * key release also stops shake detection and clears shakeWord, ending the chance to restore
	 * text by shaking.
	 */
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
	
	/**
	 * A negative mKeypressVibrationDuration gives a haptic tap on kv that ignores the global
	 * haptic setting; zero or more is passed to mVibrator as a duration.
	 */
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
	public void onFinishInputView(boolean finishingInput) {
		super.onFinishInputView(finishingInput);
		// hidden: onStartInputView listens again when the keyboard shows
		if(HandShakeEventManager.isListening()){
			HandShakeEventManager.stopListening();
		}
	}
	/**
	 * Runs before onKey for each touch: records the code, plays the press effect and sound, and
	 * vibrates when that is enabled.
	 */
	@Override
	public void onPress(int primaryCode) {
		AllUtilsValue.lastCharCode = primaryCode;
		playKeyClick(primaryCode);
		if (AllUtilsValue.isVibrateOn){
			vibrate();
		}
		editorKeyboardView.setPreviewEnabled(false);
		
	}
	/**
	 * Dismisses kv's press popup and redraws it 22 ms after each release.
	 */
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
	/**
	 * Swipes and text sent by the key views are ignored.
	 */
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
	
	/**
	 * Each of these commits the emoji string at position from one collection, here bell, then
	 * people, flower, car and symbol; position must lie inside that array.
	 */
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
	
	/**
	 * Builds the people emoji grid: 189 names p1 to p189, eight columns, as tall as kv minus the
	 * header. Unlike the other tab builders it does not add the grid to keyboardPanel; the emoji
	 * key and tab 0 add it. Each call removes and replaces the previous grid.
	 */
	private void initEmojiAdapter() {
		iconArrayList = null;
		iconArrayList = new ArrayList<String>();
		for (int i = 1; i <= 189; i++) {
			iconArrayList.add("p" + i);
		}
		
		
		keyboardPanel.removeView(emojiGrid);
		emojiGrid = null;
		emojiGrid = new GridView(this);
		emojiGrid.setNumColumns(8);
		emojiGrid.setGravity(Gravity.CENTER);
		emojiGrid.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, kv.getHeight()
						- emojiHeaderHeight));
		adapter = new EmojiListDataAdapter(getApplicationContext(),
				iconArrayList, 0,AllEmojiData.peopleEmojiCollection);
		emojiGrid.setAdapter(adapter);	
	}
	/**
	 * Flower tab: 116 names f1 to f116 with adapter type 1, and it adds the new grid itself. The
	 * bell, car and symbol builders below differ only in prefix, count and adapter type.
	 */
	private void getFlower() {
		iconArrayList = null;
		iconArrayList = new ArrayList<String>();
		for (int i = 1; i <= 116; i++) {
			iconArrayList.add("f" + i);
		} 
		
		keyboardPanel.removeView(emojiGrid);
		emojiGrid = null;
		emojiGrid = new GridView(this);
		emojiGrid.setNumColumns(8);
		emojiGrid.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, kv.getHeight()
						- emojiHeaderHeight));
		
		adapter = new EmojiListDataAdapter(getApplicationContext(),
				iconArrayList, 1,AllEmojiData.flowerEmojiCollection);
		emojiGrid.setAdapter(adapter);
		keyboardPanel.addView(emojiGrid);
	}
	private void getBell() {
		iconArrayList = null;
		iconArrayList = new ArrayList<String>();
		for (int i = 1; i <= 229; i++) {
			iconArrayList.add("b" + i);
		}
		
		keyboardPanel.removeView(emojiGrid);
		emojiGrid = null;
		emojiGrid = new GridView(this);
		emojiGrid.setNumColumns(8);
		emojiGrid.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, kv.getHeight()
						- emojiHeaderHeight));
		adapter = new EmojiListDataAdapter(getApplicationContext(),
				iconArrayList, 2,AllEmojiData.bellEmojiCollection);
		emojiGrid.setAdapter(adapter);
		keyboardPanel.addView(emojiGrid);
	}
	private void getcar() {
		iconArrayList = null;
		iconArrayList = new ArrayList<String>();
		for (int i = 1; i <= 98; i++) {
			iconArrayList.add("c" + i);
		}
		
		keyboardPanel.removeView(emojiGrid);
		emojiGrid = null;
		emojiGrid = new GridView(this);
		emojiGrid.setNumColumns(8); 
		emojiGrid.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, kv.getHeight()
						- emojiHeaderHeight));
		adapter = new EmojiListDataAdapter(getApplicationContext(),
				iconArrayList, 3,AllEmojiData.carEmojiCollection);
		emojiGrid.setAdapter(adapter);
		keyboardPanel.addView(emojiGrid);
	}
	private void getSymbols() {
		iconArrayList = null;
		iconArrayList = new ArrayList<String>();
		for (int i = 1; i <= 206; i++) {
			iconArrayList.add("s" + i);
		}
		
		keyboardPanel.removeView(emojiGrid);
		emojiGrid = null;
		emojiGrid = new GridView(this);
		emojiGrid.setNumColumns(8);
		emojiGrid.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, kv.getHeight()
						- emojiHeaderHeight));

		adapter = new EmojiListDataAdapter(getApplicationContext(),
				iconArrayList, 4,AllEmojiData.symbolEmojiCollection);
		emojiGrid.setAdapter(adapter);
		keyboardPanel.addView(emojiGrid);
	}

	
	/**
	 * Delete button on the emoji panel. It deletes one character, or both halves of a surrogate
	 * pair when the last character is defined but not a letter, control, digit or high surrogate
	 * and the one before it is a high surrogate, so an emoji typed last goes in one press. With
	 * nothing before the cursor, charAt throws and the catch only logs.
	 */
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
					char charBefore = (getCurrentInputConnection().getTextBeforeCursor(2,0)).charAt(0);
					if(Character.isHighSurrogate(charBefore)){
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

	/**
	 * Highlights the tab whose tag equals tag and shows the others plain; each button's tag must
	 * be a string from 0 to 4, since it indexes resid and selector.
	 */
	private void setTabBg(int tag, int theme) {
		for (ImageButton b : ibtnArrayList) {
			int tg = Integer.parseInt((String) b.getTag());
			if (tg == tag) {
				b.setBackgroundResource(resid[tag]);
			} else {
				b.setBackgroundResource(selector[tg]);
			}
		}
	}
	
	/**
	 * Looks up and wires the panels of a freshly inflated view: the suggestion strip, template
	 * panel, menus, the close, layout, theme, search and template buttons, and the emoji tabs.
	 * Most lookups use the field v, so v must already hold the new view.
	 */
	private void initArrayList(View vv) {
		setHintString();
		flTemplate = (FrameLayout) v.findViewById(R.id.fl_template);
		templateLayout = (RelativeLayout) v.findViewById(R.id.templateLayout);
		optionMenus = (RelativeLayout) v.findViewById(R.id.customMenulay);
		Text_options_pad = (RelativeLayout) v.findViewById(R.id.customText_option_pad);
		
		
		
		// The close button hides the keyboard, closes the search screen if it is open and stops
		// shake detection.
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
		// mAudioManager must exist before playKeyClick plays a sound, so every rebuilt view sets
		// it again here.
		mVibrator = SetVibrateCompact.getInstance(this);
		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		mainMenu = (LinearLayout) v.findViewById(R.id.mainMenuLay);
		Button searchbtn = (Button) v.findViewById(R.id.btn_Search);
		searchbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isKeyPreviewAllowed = true;
				flTemplate.setVisibility(View.INVISIBLE);
				isPopupOpen = false;
				// Opens the search screen unless AllUtilsValue.isSearchOpen says it is already
				// showing; CLEAR_TASK together with NEW_TASK starts it in a fresh task.
				if (AllUtilsValue.isSearchOpen == false) {
					Intent searchIntent = new Intent(getApplicationContext(),
							GoogleFindActivity.class);
					searchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
					searchIntent.putExtra("fontflg", true);
					startActivity(searchIntent);
				}
			}
		});

		Button addTemplete = (Button) v.findViewById(R.id.addTemplate);
		addTemplete.setOnClickListener(new View.OnClickListener() {

			// Saves the template typed so far: one leading space is removed, the text joins
			// AllUtilsValue.TemplatsArray, and the whole list is written to the 'templates'
			// preference as a string set, which keeps no duplicates or order in storage. The list
			// adapter is then rebuilt and a space committed.
			@Override
			public void onClick(View v) {
				if (mainMenu.getVisibility() == View.INVISIBLE) {
					hindLayout.setVisibility(View.INVISIBLE);
					result = null;
					result = new ArrayList<String>();
					hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(getApplicationContext(), result, selectedTheme,hlist.getWidth()));
					
					mainMenu.setVisibility(View.VISIBLE);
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
				isKeyPreviewAllowed = true;
				templateLayout.setVisibility(View.INVISIBLE);
				flTemplate.setVisibility(View.INVISIBLE);
				lvTemplate.setVisibility(View.VISIBLE);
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

					// Opens the template panel: hides the editor pad, emoji grid and menus, turns
					// off the key press effect, then search_templates shows the letters and the
					// filterable list.
					@Override
					public void onClick(View v) {
						tempTemplateList = null;
						tempTemplateList = new ArrayList<String>();
						isKeyPreviewAllowed = false;
						setClick = false;
						isPopupOpen = false;
						isTemplateAdded = false;
						if (editorKeyboardView.getVisibility() == View.VISIBLE) {
							editorKeyboardView.setVisibility(View.INVISIBLE);
						}
						if (keyboardly.getVisibility() == View.VISIBLE) {
							keyboardly.setVisibility(View.INVISIBLE);
						}
						keyboardPanel.removeView(emojiGrid);
						keyboardPanel.removeView(view_addText);
						keyboardPanel.removeView(listview);
						headertext.setVisibility(View.INVISIBLE);
						optionMenus.setVisibility(View.INVISIBLE);
						search_templates();
					}

				});

	}
	/**
	 * Replaces the keys with the option menu: inflates keyboard_menu, sizes it to kv's current
	 * height and wires six buttons for the layout and language chooser, theme, font, text editor,
	 * settings and voice input. The voice button stays hidden while isVoiceBtnShow is false.
	 */
	private void addoptionLayout() {
		kv.setVisibility(View.INVISIBLE);
		if (Text_options_pad.getVisibility() == View.VISIBLE)
			Text_options_pad.setVisibility(View.INVISIBLE);
		if (keyboardly.getVisibility() == View.VISIBLE)
			keyboardly.setVisibility(View.INVISIBLE);

		keyboardPanel.removeView(emojiGrid);
		headertext.setVisibility(View.INVISIBLE);
		optionMenus.setVisibility(View.VISIBLE);
		optionMenus.removeAllViews();

		// kv.getHeight() is read while kv still has its laid-out size, so the menu and the layout
		// chooser take the key area's height.
		RelativeLayout.LayoutParams paramass = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, kv.getHeight());
		optionMenus.setLayoutParams(paramass);
		keyboardly.setLayoutParams(paramass);
		optionMenus.setBackgroundColor(Color.TRANSPARENT);
		optionMenus.setGravity(Gravity.TOP | Gravity.LEFT);
		View menuView = getLayoutInflater().inflate(R.layout.keyboard_menu,
				null);

		((LinearLayout) menuView.findViewById(R.id.menus))
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, kv.getHeight()
								- AllUtilsValue.DpToPx(
										getApplicationContext(), 30)));

		menuView.findViewById(R.id.imageButton1).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// Layout button: shows the layout grid and language list in place of the
						// menu.
						isPopupOpen = false;
						setkeyboardLayoutData();
						optionMenus.removeAllViews();
					}
				});
		menuView.findViewById(R.id.imageButton2).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// The theme, font and settings screens start from the service, so each
						// needs FLAG_ACTIVITY_NEW_TASK, and each gets its own boolean extra set to
						// true.
						Intent SelectThemeIntent = new Intent(
								getApplicationContext(),
								SelectThemeActivity.class);
						SelectThemeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						SelectThemeIntent.putExtra("flgbool", true);
						startActivity(SelectThemeIntent);
					}
				});
		menuView.findViewById(R.id.imageButton3).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						Intent selectFont = new Intent(
								getApplicationContext(),
								SelectFontActivity.class);
						selectFont.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						selectFont.putExtra("fontflg", true);
						startActivity(selectFont);
					}
				});
		menuView.findViewById(R.id.imageButton4).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// Text editor button: hides the strip and other panels, shows
						// Text_options_pad with editorKeyboardView, and builds the editor layout
						// with arrow icons for -2251, -2253, -2255 and -2258. keyboard keeps this
						// layout until a closing path calls SelectQuery.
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

						keyboardPanel.removeView(emojiGrid);
						keyboardPanel.removeView(view_addText);
						keyboardPanel.removeView(listview);
						headertext.setVisibility(View.INVISIBLE);
						optionMenus.setVisibility(View.INVISIBLE);
						Text_options_pad
								.setLayoutParams(new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.MATCH_PARENT, kv
												.getHeight()));
						Text_options_pad.setVisibility(View.VISIBLE);
						kv.setVisibility(View.INVISIBLE);
						editorKeyboardView.setPreviewEnabled(false);
						editorKeyboardView.setVisibility(View.VISIBLE);
						keyboard = new MyKeypadDataView(getApplicationContext(),
								R.xml.editor, keybpardHeight, 1);
						for (Keyboard.Key k : keyboard.getKeys()) {
							switch (k.codes[0]) {
							case Keyboard.KEYCODE_DELETE:
								k.icon = editorDeleteDrawable;
								break;
							case Keyboard.KEYCODE_DONE:
								k.icon = enterDrawable;
								break;
							case Keyboard.KEYCODE_SHIFT:
								k.icon = shiftOffDrawable;
								break;
							case -978903:
								k.icon = shiftOffDrawable;
								break;
							case 32:
								k.icon = editorSpaceDrawable;
								break;
							case -2264:
								k.icon = editorDeleteDrawable;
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

						editorKeyboardView.setKeyboard(keyboard);
						// isEditorisOpen and setClick tell the theme button, the emoji key and
						// -2256 that the letters must be rebuilt when the pad closes.
						isEditorisOpen = true;
						setClick = true;
						editorKeyboardView.setVisibility(View.VISIBLE);
						Text_options_pad.setVisibility(View.VISIBLE);

					}
				});
		menuView.findViewById(R.id.imageButton5).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						Intent keyboardIMESettings = new Intent(
								getApplicationContext(),
								KeyboardIMESettingActivity.class);
						keyboardIMESettings
								.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						keyboardIMESettings.putExtra("backflg", true);
						startActivity(keyboardIMESettings);
					}
				});
		menuView.findViewById(R.id.imageButton6).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// A failure to start voice recognition is shown in a toast with its
						// message.
						try {
							mVoiceRecognitionTrigger.startVoiceRecognition(getImeLanguage());
						} catch (Exception e) {
							Toast.makeText(getApplicationContext(), "Error"+e.getMessage(), Toast.LENGTH_LONG).show();
						}
					}
				});
		if (!isVoiceBtnShow)
			menuView.findViewById(R.id.imageButton6).setVisibility(View.INVISIBLE);

		optionMenus.addView(menuView);
		isPopupOpen = true;
	}

	/**
	 * Shows the template panel with the letter keys under it and binds a filterable
	 * TemplatesDataAdapter over AllUtilsValue.TemplatsArray; typed characters then filter it
	 * through templateString.
	 */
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

	/**
	 * Swaps the template list for the add-template layout while the panel shows and that layout is
	 * hidden; a second call changes nothing.
	 */
	public void templateAddFunction() {
		if (templateAdapter != null && flTemplate.getVisibility() == View.VISIBLE
				&& templateLayout.getVisibility() != View.VISIBLE) {
			templateLayout.setVisibility(View.VISIBLE);
			lvTemplate.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Replaces the typed prefix with a chosen template: it deletes as many characters as
	 * AllUtilsValue.tempTemplateItem holds, then commits the template and a space. With a
	 * 3-character prefix and 'Good morning', 3 characters go and 'Good morning ' is inserted; the
	 * panel then closes and the prefix and filter are cleared.
	 */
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
		isKeyPreviewAllowed = true;
		ims.getCurrentInputConnection().deleteSurroundingText(
				AllUtilsValue.tempTemplateItem.length(), 0);
		ims.getCurrentInputConnection().commitText(
				sendText + " ", 1);
		AllUtilsValue.tempTemplateItem = "";
		templateString = "";
		flTemplate.setVisibility(View.INVISIBLE);
		isTemplateAdded = false;
	}

	/**
	 * Switches to layout 0 and saves it under 'layout'. No keyboard is built here directly: the
	 * shift step at the end loads the new layout, through onKey with KEYCODE_SHIFT (isCaps false
	 * flips to true, giving the single-shift layout) when auto caps is on, otherwise through
	 * SelectQuertyShiftOff.
	 */
	public void SetKeyBoardLayout1() {
		setClick = false;
		isNewCapital = false;
		keyboardly.setVisibility(View.INVISIBLE);
		kv.setVisibility(View.VISIBLE);
		isEditorisOpen = false;

		keyboardPanel.removeView(emojiGrid);
		headertext.setVisibility(View.INVISIBLE);
		edit = prefs.edit();
		AllUtilsValue.flg_lang_change = 0;
		edit.putInt("layout", AllUtilsValue.flg_lang_change);
		edit.commit();

		if (!isNewCapital && AllUtilsValue.isCapsOn) {
			isCapsOnOffFlg = false;
			isCaps = false;
			onKey(Keyboard.KEYCODE_SHIFT, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
					-1 });
		} else {
			isCaps = false;
			SelectQuertyShiftOff();
		}
		kv.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fadein));
	}

	/**
	 * Looks up a drawable by name in this package; getIdentifier returns 0 when no drawable has
	 * that name.
	 */
	public int getResId(String pVariableName, Class<?> pClass) {
		return getResources().getIdentifier(pVariableName, "drawable",
				getPackageName());
	}

	/**
	 * Sets up the shared ImageLoader: worker threads two steps below normal priority, one cached
	 * size per image in memory, MD5-based disc file names and newest-first task order.
	 */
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

	/**
	 * Resets the keyboard after a language choice: the main menu returns, the layout is set to 0
	 * and saved, the email keyboard is kept only for language 0 in an email field, and the same
	 * shift step as SetKeyBoardLayout1 loads the new language.
	 */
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
		keyboardPanel.removeView(emojiGrid);
		headertext.setVisibility(View.INVISIBLE);
		edit = prefs.edit();
		AllUtilsValue.flg_lang_change = 0;
		edit.putInt("layout", AllUtilsValue.flg_lang_change);
		edit.commit();

		if (!isNewCapital && AllUtilsValue.isCapsOn) {
			isCapsOnOffFlg = false;
			isCaps = false;
			onKey(Keyboard.KEYCODE_SHIFT, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
					-1 });
		} else {
			isCaps = false;
			SelectQuertyShiftOff();
		}
		kv.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fadein));
	}

	/**
	 * Switches to layout 1. The -2830 call rebuilds the letters while flg_lang_change still holds
	 * the old layout; the shift step after saving 1 then loads the layout 1 keyboard.
	 * SetKeyBoardLayout3 to SetKeyBoardLayout5 follow the same steps for layouts 2, 3 and 4.
	 */
	public void SetKeyBoardLayout2() {
		setClick = false;
		isNewCapital = false;
		onKey(-2830, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
		keyboardly.setVisibility(View.INVISIBLE);
		kv.setVisibility(View.VISIBLE);
		isEditorisOpen = false;
		keyboardPanel.removeView(emojiGrid);
		headertext.setVisibility(View.INVISIBLE);
		edit = prefs.edit();
		AllUtilsValue.flg_lang_change = 1;
		edit.putInt("layout", AllUtilsValue.flg_lang_change);
		edit.commit();

		if (!isNewCapital && AllUtilsValue.isCapsOn) {
			isCapsOnOffFlg = false;
			isCaps = false;
			onKey(Keyboard.KEYCODE_SHIFT, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
					-1 });
		} else {
			isCaps = false;
			SelectQuertyShiftOff();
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

		keyboardPanel.removeView(emojiGrid);
		headertext.setVisibility(View.INVISIBLE);
		edit = prefs.edit();
		AllUtilsValue.flg_lang_change = 2;
		edit.putInt("layout", AllUtilsValue.flg_lang_change);
		edit.commit();

		if (!isNewCapital && AllUtilsValue.isCapsOn) {
			isCapsOnOffFlg = false;
			isCaps = false;
			onKey(Keyboard.KEYCODE_SHIFT, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
					-1 });
		} else {
			isCaps = false;
			SelectQuertyShiftOff();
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

		keyboardPanel.removeView(emojiGrid);
		headertext.setVisibility(View.INVISIBLE);
		edit = prefs.edit();
		AllUtilsValue.flg_lang_change = 3;
		edit.putInt("layout", AllUtilsValue.flg_lang_change);
		edit.commit();

		if (!isNewCapital && AllUtilsValue.isCapsOn) {
			isCapsOnOffFlg = false;
			isCaps = false;
			onKey(Keyboard.KEYCODE_SHIFT, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
					-1 });
		} else {
			isCaps = false;
			SelectQuertyShiftOff();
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

		keyboardPanel.removeView(emojiGrid);
		headertext.setVisibility(View.INVISIBLE);
		edit = prefs.edit();
		AllUtilsValue.flg_lang_change = 4;
		edit.putInt("layout", AllUtilsValue.flg_lang_change);
		edit.commit();

		if (!isNewCapital && AllUtilsValue.isCapsOn) {
			isCapsOnOffFlg = false;
			isCaps = false;
			onKey(Keyboard.KEYCODE_SHIFT, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
					-1 });
		} else {
			isCaps = false;
			SelectQuertyShiftOff();
		}
		kv.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fadein));
	}

	/**
	 * True unless CurrentLang is one of the fourteen listed indices.
	 */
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

	/**
	 * Binds the language list to AllUtilsValue.mainAdapter when one exists and resyncs shift: with
	 * caps lock on it only sets the flags, and with no text before the cursor charAt throws and
	 * the catch loads single shift when auto caps is on.
	 */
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
					onKey(Keyboard.KEYCODE_SHIFT, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1,
							-1, -1, -1 });
				}
			}
		} catch (Exception e) {
			if (!isNewCapital && AllUtilsValue.isCapsOn) {
				isCaps = true;
				isCapsOnOffFlg = false;
				SelectQuertyShiftOn();
			}
		}
	}

	/**
	 * Builds the plain letter keyboard for the current layout and language without showing it, and
	 * sets its special-key icons; callers pass keyboard to a view. A layout index outside 0 to 4
	 * leaves keyboard as it was, and a language index above 45 throws.
	 */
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
			switch (ki.codes[0]) {
			case 32:
				ki.icon = spaceDrawable;
				break;
			case Keyboard.KEYCODE_DONE:
				ki.icon = enterDrawable;

				break;
			case Keyboard.KEYCODE_DELETE:
				ki.icon = deleteDrawable;
				break;
			case Keyboard.KEYCODE_SHIFT:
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

	// Load the names of the phone's contacts and the user dictionary words into the suggestion list.
	public void getMobileData() {
		// Reading contacts needs the contacts permission; without it the query throws and the
		// catch skips every contact.
		try {
			Cursor cur = getContentResolver().query(
					ContactsContract.Contacts.CONTENT_URI, null, null, null,
					null);

			if (cur.getCount() > 0) {
				while (cur.moveToNext()) // get all name
				{
					// Each name is split at spaces and every part is added once, so 'Ann Lee' adds
					// 'Ann' and 'Lee'.
					String name = cur.getString(cur
							.getColumnIndex("display_name"));
					if (name == null) { // a contact without a name
						continue;
					}
					if (name.contains(" ")) {
						String[] splitdata = name.split(" ");
						for (int i = 0; i < splitdata.length; i++) {
							if (!AllUtilsValue.SuggestionWords
									.contains(splitdata[i])) {
								AllUtilsValue.SuggestionWords.add(splitdata[i]);
							}
						}
					} else {
						if (!AllUtilsValue.SuggestionWords.contains(name)) {
							AllUtilsValue.SuggestionWords.add(name);
						}
					}
				}
			}
			cur.close();
		} catch (Exception e) {

		}

		// user dictionary
		try {
			// The user dictionary is read the same way, and a failed query skips it.
			Cursor cursor = getContentResolver().query(
					UserDictionary.Words.CONTENT_URI, null, null, null, null);
			while (cursor.moveToNext()) {
				String word = cursor.getString(cursor
						.getColumnIndex(UserDictionary.Words.WORD));

				if (word.contains(" ")) {
					String[] splitdata = word.split(" ");
					for (int i = 0; i < splitdata.length; i++) {
						if (!AllUtilsValue.SuggestionWords
								.contains(splitdata[i])) {
							AllUtilsValue.SuggestionWords.add(splitdata[i]);
						}
					}
				} else {
					if (!AllUtilsValue.SuggestionWords.contains(word)) {
						AllUtilsValue.SuggestionWords.add(word);
					}
				}

			}
			cursor.close();
		} catch (Exception e) {

		}
	}

	// Get data from wordlist.txt and add it into arraylist
	public void AddDictionaryWord() {
		try {
			BufferedReader ins = new BufferedReader(new InputStreamReader(
					getAssets().open("wordlist.txt")));
			String word;
			while ((word = ins.readLine()) != null) {
				AllUtilsValue.SuggestionWords.add(word);
			}
			ins.close();
		} catch (IOException ex) {

		}
	}

	// load dictionary
	private class DictionaryLoad extends AsyncTask<String, String, String> {

		private String resp = "load";

		@Override
		protected String doInBackground(String... params) {
			AddDictionaryWord();
			getMobileData();

			return resp;
		}

		@Override
		protected void onPostExecute(String result) {
			AllUtilsValue.isDictionaryLoad = true;
			edit.putBoolean("dictionaryisLoad", true);
			edit.commit();

			Set<String> hs = new HashSet<String>();
			hs.addAll(AllUtilsValue.SuggestionWords);
			AllUtilsValue.SuggestionWords.clear();
			AllUtilsValue.SuggestionWords.addAll(hs);
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(String... text) {

		}
	}

	/**
	 * One suggestion lookup, started by showhintnewkeyboard for a typed key: onPreExecute blanks
	 * the strip to a single empty entry, doInBackground calls AllUtilsValue.getSuggestion for
	 * typedWord on a worker thread, and onPostExecute shows what it found.
	 */
	class myAsyncTask extends AsyncTask<Void, Void, Void> {
		// the word as typed when the task was made, and its suggestions: the typing goes on meanwhile
		private final String typedWord = word;
		/**
		 * Stays empty when typedWord is empty or the lookup throws, which leads onPostExecute to
		 * offer the word for adding.
		 */
		private ArrayList<String> found = new ArrayList<String>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// This local list shadows the result field, which keeps the previous suggestions until
			// onPostExecute.
			ArrayList<String> result = new ArrayList<String>();
			result.add("");
			hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(
					getApplicationContext(), result, selectedTheme,
					hlist.getWidth()));
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				if (!typedWord.equals("")) {
					found = AllUtilsValue.getSuggestion(typedWord);
				}
			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			try {
				// result now refers to the list about to be shown, which the suggestion tap checks
				// for 'Touch to add'.
				result = found;
				// word is read as it is now, not typedWord: if a separator was typed meanwhile,
				// word is empty and the strip is blanked.
				if (word.equals("")) {
					ArrayList<String> result = new ArrayList<String>();
					result.add("");
					hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(
							getApplicationContext(), result, selectedTheme,
							hlist.getWidth()));
				} else {
					// Duplicates are removed through a HashSet, and the rest is sorted by
					// MyComparator, shorter words first.
					if (result.size() >= 1) {
						Set<String> hs = new HashSet<String>();
						hs.addAll(result);
						result.clear();
						result.addAll(hs);
						Collections.sort(result, new MyComparator());
						
						hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(
								getApplicationContext(), result, selectedTheme,
								hlist.getWidth()));
					} else {
						// No match: the strip offers the typed word and 'Touch to add', and
						// tapping either adds the word to the list.
						result = null;
						result = new ArrayList<String>();
						result.add(word);
						result.add("Touch to add");

						hlist.setAdapter(AllUtilsValue.setSuggestionAdapter(
								getApplicationContext(), result, selectedTheme,
								hlist.getWidth()));
										
					}
				}
			} catch (Exception e) {

			}
			super.onPostExecute(unused);
		}
	}

	/**
	 * Orders by length, then by String.compareTo: 'hello', 'he', 'help', 'hex' sort as 'he',
	 * 'hex', 'help', 'hello'. compareTo is case-sensitive, so among words of equal length an
	 * upper-case ASCII letter sorts before a lower-case one.
	 */
	public class MyComparator implements Comparator<String> {

		@Override
		public int compare(String o1, String o2) {
			if (o1.length() > o2.length()) {
				return 1;
			}
			if (o1.length() < o2.length()) {
				return -1;
			}
			return o1.compareTo(o2); // length equals -> comparing lexicographically
		}
	}

	// load the suggestion words
	private void loadDictionary() {
		new DictionaryLoad().execute();
	}

	// the keyboard's height from the settings, and the emoji header's height
	private void initilizeHeight() {
		keybpardHeight = AllUtilsValue.keyboardHeight(this,
				getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
		emojiHeaderHeight = AllUtilsValue.DpToPx(this, 40);
	}

	// the suggestion strip
	private void setHintString() {
		hindLayout = (LinearLayout) v.findViewById(R.id.hindLayout);
		hlist = (HorizontalListView) v.findViewById(R.id.hlist);
		hlist.setOnItemClickListener(SuggectionItemClickEvent);
	}

	// the emoji tabs, the emoji delete and the way back to letters
	private void allkeyboardclickEvent(final int theme) {
		View.OnClickListener tabClick = new View.OnClickListener() {

			@Override
			public void onClick(View tab) {
				int tag = Integer.parseInt((String) tab.getTag());
				setTabBg(tag, theme);
				switch (tag) {
				case 0:
					initEmojiAdapter();
					keyboardPanel.addView(emojiGrid);
					break;
				case 1:
					getFlower();
					break;
				case 2:
					getBell();
					break;
				case 3:
					getcar();
					break;
				default:
					getSymbols();
					break;
				}
			}
		};
		for (ImageButton tab : ibtnArrayList) {
			tab.setOnClickListener(tabClick);
		}
		v.findViewById(R.id.deleteEmoji).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				deleteemoji();
			}
		});
		v.findViewById(R.id.emojiBackBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onKey(-5000, null);
			}
		});
	}

	// the layout chooser and the chosen languages
	private void setkeyboardLayoutData() {
		kv.setVisibility(View.INVISIBLE);
		keyboardly.setVisibility(View.VISIBLE);
		ArrayList<String> layouts = new ArrayList<String>();
		for (int i = 1; i <= 5; i++) {
			layouts.add("Layout " + i);
		}
		((GridView) keyboardly.findViewById(R.id.layoutGrid)).setAdapter(new HorizontalListAdapter(
				getApplicationContext(), layouts));
		langlist(keyboardly);
	}

	/**
	 * Positions 0 to 3 choose the first four layouts; any other position chooses the fifth.
	 */
	public void gridLayoutClick(int position) {
		switch (position) {
		case 0:
			SetKeyBoardLayout1();
			break;
		case 1:
			SetKeyBoardLayout2();
			break;
		case 2:
			SetKeyBoardLayout3();
			break;
		case 3:
			SetKeyBoardLayout4();
			break;
		default:
			SetKeyBoardLayout5();
			break;
		}
	}

	/**
	 * Single shift: the caps rows, with the shift-on icon on the shift keys.
	 */
	private void SelectQuertyShiftOn() {
		showShiftKeyboard(new int[][] { capsquerty, caps3key, capslayout3, capslayout4, capslayout5 },
				shiftOnDrawable);
	}

	/**
	 * Caps lock: the capsOn and capson rows, with the same shift-on icon.
	 */
	private void CapsOn() {
		showShiftKeyboard(new int[][] { capsOnquerty, capsOn3key, capsonlayout3, capsonlayout4, capsonlayout5 },
				shiftOnDrawable);
	}

	/**
	 * No shift: the plain rows, with the shift-off icon.
	 */
	private void SelectQuertyShiftOff() {
		showShiftKeyboard(new int[][] { defaultquerty, default3keyquerty, layout3simple, layout4simple,
				layout5simple }, shiftOffDrawable);
	}

	// the keyboard of the layout and language in that shift state (the e-mail one in e-mail fields)
	private void showShiftKeyboard(int[][] arrays, Drawable shiftDrawable) {
		int xml = isEmailAddress ? AllEmojiData.emaildefaultQueerty[AllUtilsValue.flg_lang_change]
				: arrays[AllUtilsValue.flg_lang_change][AllUtilsValue.CurrentLang];
		keyboard = new MyKeypadDataView(this, xml, keybpardHeight, 0);
		commonkeyTask();
		for (Keyboard.Key k : keyboard.getKeys()) {
			if (k.codes[0] == Keyboard.KEYCODE_SHIFT || k.codes[0] == -978903) {
				k.icon = shiftDrawable;
			}
		}
		kv.setKeyboard(keyboard);
		kv.invalidateAllKeys();
	}

	// after a delete: shift on at the start of the text or of a sentence, off elsewhere
	private void deleteText(String textLeft, char deleted) {
		String left = textLeft.trim();
		boolean capital = left.length() == 0 || left.endsWith(".");
		if (capital != isCaps) {
			isCaps = capital;
			isCapsOnOffFlg = !capital;
			if (capital) {
				SelectQuertyShiftOn();
			} else {
				SelectQuertyShiftOff();
			}
			if (isEnglishCharacter()) {
				AllUtilsValue.isUpperCaseLabel = capital;
				kv.setShifted(capital);
			}
		}
	}

	@Override
	public void onAccelerationChanged(float x, float y, float z) {
	}

	// shaking restores the text that the last deletes removed, or the word that a suggestion replaced
	@Override
	public void onShake(float force) {
		InputConnection ic = getCurrentInputConnection();
		// Nothing happens when no field is connected or no snapshot or replaced word is waiting.
		if (ic == null || shakeWord.equals("")) {
			return;
		}
		String before = ic.getTextBeforeCursor(Integer.MAX_VALUE, 0).toString();
		// a replaced word starts after the last space, newline, comma or full stop, as showhintnewkeyboard reads it
		int start = isWordsComesFromDelete ? 0 : before.replaceAll("[^ \n,.]*$", "").length();
		// After a suggestion, 'hel' replaced by 'hello' leaves 'I am hello', start is 5, so
		// 'hello' is deleted and shakeWord 'hel' committed. After deletes, start is 0 and all text
		// before the cursor is replaced by the snapshot.
		ic.deleteSurroundingText(before.length() - start, 0);
		ic.commitText(shakeWord, 1);
		// Clearing the snapshot makes a second shake do nothing until new text is stored.
		shakeWord = "";
		shakeventflg = false;
		isWordsComesFromDelete = false;
	}
}
