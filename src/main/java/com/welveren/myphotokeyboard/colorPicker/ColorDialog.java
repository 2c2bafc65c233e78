/*
 * Builds the whole dialog in code: a 120-pixel preview swatch on top, then a label and a 0-255
 * slider for each channel, each seeded from the given colour. Every slider change repaints the
 * preview through getColor. OK hands the colour of that moment to the listener, while Cancel or
 * cancelling the dialog reports onCancel. The AlertDialog is created in the constructor and
 * appears only when show() is called.
 */
package com.welveren.myphotokeyboard.colorPicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

// A colour picker: a red, a green and a blue slider (and an alpha one when asked for) under a preview swatch.
public class ColorDialog implements SeekBar.OnSeekBarChangeListener {

	public interface OnAmbilWarnaListener {
		void onOk(ColorDialog dialog, int color);

		void onCancel(ColorDialog dialog);
	}

	final AlertDialog dialog;
	final SeekBar[] bars;
	final View preview;

	public ColorDialog(Context context, int color, boolean supportsAlpha, final OnAmbilWarnaListener listener) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		preview = new View(context);
		layout.addView(preview, ViewGroup.LayoutParams.MATCH_PARENT, 120);

		String[] names = { "Red", "Green", "Blue", "Alpha" };
		int[] values = { Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) };
		// Alpha comes fourth in names and values, so without it only the first three entries are
		// used.
		bars = new SeekBar[supportsAlpha ? 4 : 3];
		for (int i = 0; i < bars.length; i++) {
			TextView label = new TextView(context);
			label.setText(names[i]);
			layout.addView(label);
			bars[i] = new SeekBar(context);
			bars[i].setMax(255);
			bars[i].setProgress(values[i]);
			// The listener is attached only after setProgress, because getColor reads every bar
			// and the later bars are still null during the loop.
			bars[i].setOnSeekBarChangeListener(this);
			layout.addView(bars[i]);
		}
		// The first paint of the preview happens here, once all bars exist.
		preview.setBackgroundColor(getColor());

		dialog = new AlertDialog.Builder(context).setTitle("Choose a colour").setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						// The colour is read from the sliders when OK is pressed.
						listener.onOk(ColorDialog.this, getColor());
					}
				}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(ColorDialog.this);
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface d) {
						listener.onCancel(ColorDialog.this);
					}
				}).create();
	}

	int getColor() {
		// Without an alpha slider the result is always opaque. Example: a starting colour of
		// 0x80FF0000 comes back as 0xFFFF0000.
		int alpha = bars.length > 3 ? bars[3].getProgress() : 255;
		return Color.argb(alpha, bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
	}

	public void show() {
		dialog.show();
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		preview.setBackgroundColor(getColor());
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
