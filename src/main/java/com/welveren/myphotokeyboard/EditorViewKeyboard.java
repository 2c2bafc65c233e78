/*
 * Redraws key labels in bold over the standard keyboard rendering, using a font picked by the
 * global index AllUtilsValue.CurrentFontStyle. Construction calls init once to build the single
 * Paint that every label shares. Each onDraw lets the base view paint the keys first, then draws
 * the labels again with that Paint. Labels are only redrawn when the keyboard has exactly 16 keys.
 * Two predicates test the global language index against fixed sets of values.
 */
package com.welveren.myphotokeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import java.util.List;

public class EditorViewKeyboard extends KeyboardView {
	Context context;
	String[] numbers = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "0",
			"@", "#", "$", "&", "*", "-", "+", "(", ")", "!", "\"", "'", ":",
			";", "/", "?" };
	int x, y;
	int[] previewRes = { R.layout.preview, R.layout.preview1,
			R.layout.preview2, R.layout.preview3, R.layout.preview4,
			R.layout.preview5, R.layout.preview6, };
	List<Keyboard.Key> totalkey = null;
	List<Keyboard.Key> keys = null;
	/**
	 * onDraw overwrites this field and KeyHeight with the size of each key that reaches the
	 * default branch, so after a draw they hold the last such key's values.
	 */
	int keywidth = 0;
	int KeyHeight = 0;
	Typeface fontstyle = null;
	Paint newpaint = new Paint();

	public EditorViewKeyboard(Context context) {
		super(context, null);
		this.context = context;
		init();
	}

	public EditorViewKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/**
	 * Font index 0 uses the bold default typeface; any other index loads the asset path stored at
	 * that position in fontCollectionFromAsset, so the index must be within that array.
	 */
	public void init() {
		if (AllUtilsValue.CurrentFontStyle == 0) {
			newpaint.setTypeface(Typeface.create(Typeface.DEFAULT,
					Typeface.BOLD));

		} else {
			fontstyle = Typeface.createFromAsset(getContext().getAssets(),
					AllUtilsValue.fontCollectionFromAsset[AllUtilsValue.CurrentFontStyle]);
			newpaint.setTypeface(Typeface.create(fontstyle, Typeface.BOLD));

		}

		// Centre alignment makes the x passed to drawText the middle of the label, not its left
		// edge.
		newpaint.setTextAlign(Paint.Align.CENTER);
		newpaint.setColor(Color.WHITE);
		newpaint.setStrokeWidth(1.0f);
		newpaint.setStyle(Paint.Style.FILL);
		newpaint.setAntiAlias(true);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The base keys are painted first so the labels drawn below land on top of them.
		super.onDraw(canvas);
		keys = getKeyboard().getKeys();
		totalkey = getKeyboard().getKeys();
		for (Keyboard.Key key : keys) {
			// Keys with a null label are skipped entirely, because label.toString() is needed to
			// draw them.
			if (key.label != null)
				switch (key.codes[0]) {
				// Delete, shift, code -978903 and code 32 (space) get no label redraw; continue
				// moves to the next key.
				case Keyboard.KEYCODE_DELETE:
				case Keyboard.KEYCODE_SHIFT:
				case -978903:
				case 32:
					continue;

				// The done key only records its top edge in y and draws nothing; break leaves the
				// switch.
				case Keyboard.KEYCODE_DONE:
					y = key.y;
					break;
				default:

					keywidth = key.width;
					KeyHeight = key.height;
					// The text size is read from resources for every qualifying key; a keyboard
					// with 15 or 17 keys gets no labels drawn here.
					if (keys.size() == 16) {
						newpaint.setTextSize((int) getResources().getDimension(
								R.dimen.key_text_size_editor));
						// The baseline is the key top plus half its height plus text_top_margin1,
						// with integer division. For example, y 100, height 61 and margin 10 give
						// 100 + 30 + 10 = 140.
						canvas.drawText(
								key.label.toString(),
								key.x + key.width / 2,
								key.y
										+ key.height
										/ 2
										+ (int) getResources()
												.getDimension(
														R.dimen.text_top_margin1),
								newpaint);
					}

				}

		}

	}

	/**
	 * Returns true only when CurrentLang is one of the 25 listed indices.
	 */
	private boolean isdrawText() {
		if (AllUtilsValue.CurrentLang == 0
				|| AllUtilsValue.CurrentLang == 1
				|| AllUtilsValue.CurrentLang == 2
				|| AllUtilsValue.CurrentLang == 5
				|| AllUtilsValue.CurrentLang == 6
				|| AllUtilsValue.CurrentLang == 7
				|| AllUtilsValue.CurrentLang == 8
				|| AllUtilsValue.CurrentLang == 9
				|| AllUtilsValue.CurrentLang == 10
				|| AllUtilsValue.CurrentLang == 11
				|| AllUtilsValue.CurrentLang == 12
				|| AllUtilsValue.CurrentLang == 18
				|| AllUtilsValue.CurrentLang == 19
				|| AllUtilsValue.CurrentLang == 20
				|| AllUtilsValue.CurrentLang == 24
				|| AllUtilsValue.CurrentLang == 25
				|| AllUtilsValue.CurrentLang == 26
				|| AllUtilsValue.CurrentLang == 28
				|| AllUtilsValue.CurrentLang == 29
				|| AllUtilsValue.CurrentLang == 30
				|| AllUtilsValue.CurrentLang == 33
				|| AllUtilsValue.CurrentLang == 34
				|| AllUtilsValue.CurrentLang == 35
				|| AllUtilsValue.CurrentLang == 36
				|| AllUtilsValue.CurrentLang == 42) {

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same pattern with a different set: for example, 13 is true here but false in isdrawText, and
	 * 8 is the reverse.
	 */
	private boolean hasSmallChar() {
		if (AllUtilsValue.CurrentLang == 0
				|| AllUtilsValue.CurrentLang == 1
				|| AllUtilsValue.CurrentLang == 2
				|| AllUtilsValue.CurrentLang == 5
				|| AllUtilsValue.CurrentLang == 6
				|| AllUtilsValue.CurrentLang == 7
				|| AllUtilsValue.CurrentLang == 9
				|| AllUtilsValue.CurrentLang == 13
				|| AllUtilsValue.CurrentLang == 15
				|| AllUtilsValue.CurrentLang == 18
				|| AllUtilsValue.CurrentLang == 19
				|| AllUtilsValue.CurrentLang == 20
				|| AllUtilsValue.CurrentLang == 22
				|| AllUtilsValue.CurrentLang == 24
				|| AllUtilsValue.CurrentLang == 25
				|| AllUtilsValue.CurrentLang == 28
				|| AllUtilsValue.CurrentLang == 29
				|| AllUtilsValue.CurrentLang == 30
				|| AllUtilsValue.CurrentLang == 34
				|| AllUtilsValue.CurrentLang == 36
				|| AllUtilsValue.CurrentLang == 41
				|| AllUtilsValue.CurrentLang == 42
				|| AllUtilsValue.CurrentLang == 43
				|| AllUtilsValue.CurrentLang == 45) {

			return true;
		} else {
			return false;
		}
	}

}
