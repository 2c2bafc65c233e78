package com.welveren.myphotokeyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;

// A keyboard from its XML, its rows fitted to the keyboard height chosen in the settings.
public class MyKeypadDataView extends Keyboard {
	private int height;

	public MyKeypadDataView(Context context, int xmlLayoutResId, int height, int mode) {
		super(context, xmlLayoutResId, mode);
		this.height = super.getHeight();
		if (height > 0 && this.height > 0) {
			for (Key key : getKeys()) {
				int top = key.y * height / this.height;
				key.height = (key.y + key.height) * height / this.height - top;
				key.y = top;
			}
			this.height = height;
		}
	}

	@Override
	public int getHeight() {
		return height;
	}
}
