/*
 * Backs a grid of emoji cells, one per entry of the name list. Each cell shows either a text glyph
 * from the parallel unicode array or a drawable looked up by name, depending on the shared
 * AllUtilsValue.emojisupport flag. When a touch is released on a cell, its position goes to the
 * input method service held in InputMethodIME.ims, through one of five click methods chosen by the
 * tab number. The name list sets the count, so the unicode array must be at least as long whenever
 * glyphs are shown.
 */
package com.welveren.myphotokeyboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welveren.myphotokeyboard.AllUtilsValue;
import com.welveren.myphotokeyboard.InputMethodIME;
import com.welveren.myphotokeyboard.R;

import java.util.ArrayList;

public class EmojiListDataAdapter extends BaseAdapter {

	Context mContext = null;
	ArrayList<String> iconArrayList = null;
	/**
	 * Tab number 0 to 4 picks the InputMethodIME click method that receives releases; any other
	 * value leaves touches consumed but unhandled.
	 */
	int emojiTab = 0;
	RelativeLayout bg_Layout;

	private LayoutInflater infalter;
	/**
	 * These two fields are reassigned on every bind, so they only point at the most recently bound
	 * cell; the touch listener relies on the captured position instead.
	 */
	ImageView iv_Icon;
	EmojiTextView icon1;

	String[] unicodeArray;

	public EmojiListDataAdapter(Context con, ArrayList<String> cat, int tab,
			String[] unicodestr) {

		mContext = con;
		iconArrayList = cat;
		emojiTab = tab;
		unicodeArray = unicodestr;

		infalter = (LayoutInflater) mContext
				.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return iconArrayList.size();
	}

	@Override
	public String getItem(int position) {
		return iconArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup vg) {
		View view = v;
		ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();
			view = infalter.inflate(R.layout.emoji_item_view, null);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		iv_Icon = (ImageView) view.findViewById(R.id.imageView2);
		icon1 = (EmojiTextView) view.findViewById(R.id.imageView1);

		holder.bg = (RelativeLayout) view.findViewById(R.id.lybg);

		holder.bg.setBackgroundColor(Color.TRANSPARENT);

		Log.d("position", position + "");

		if (AllUtilsValue.emojisupport) {
			icon1.setVisibility(View.VISIBLE);
			iv_Icon.setVisibility(View.INVISIBLE);
		} else {
			icon1.setVisibility(View.INVISIBLE);
			iv_Icon.setVisibility(View.VISIBLE);
		}

		// Without glyph support the list entry is a drawable name resolved at runtime; a name that
		// is not found resolves to id 0, which clears the background.
		if (AllUtilsValue.emojisupport) {
			icon1.setText(unicodeArray[position]);
		} else {
			iv_Icon.setBackgroundResource(getResId(iconArrayList.get(position),
					Drawable.class));
		}

		// A fresh listener replaces the old one on each bind so recycled cells report their
		// current position; returning true consumes every event, including those other than down
		// and up.
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent m) {

				switch (m.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Pressed
					break;
				case MotionEvent.ACTION_UP:
					if (emojiTab == 0) {
						((InputMethodIME) InputMethodIME.ims).clickevent(
								position);
					} else if (emojiTab == 1) {
						((InputMethodIME) InputMethodIME.ims).clickeventfl(
								position);
					} else if (emojiTab == 2) {
						((InputMethodIME) InputMethodIME.ims).clickeventfg(
								position);
					} else if (emojiTab == 3) {
						((InputMethodIME) InputMethodIME.ims).clickeventcar(
								position);
					} else if (emojiTab == 4) {
						((InputMethodIME) InputMethodIME.ims).clickeventsymbol(
								position);
					}

					break;

				}

				return true;
			}
		});

		return view;
	}

	class ViewHolder {

		RelativeLayout bg;
		ImageView icon;

	}

	/**
	 * The class argument is ignored; the name is always resolved as a drawable in this app's own
	 * package.
	 */
	public int getResId(String name, Class<?> resource) {
		return mContext.getResources().getIdentifier(name, "drawable",
				mContext.getPackageName());

	}
}
