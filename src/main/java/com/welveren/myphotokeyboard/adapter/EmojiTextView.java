package com.welveren.myphotokeyboard.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// The TextView of emoji_item_view that shows one emoji.
public class EmojiTextView extends TextView {

	public EmojiTextView(Context context) {
		super(context);
	}

	public EmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
