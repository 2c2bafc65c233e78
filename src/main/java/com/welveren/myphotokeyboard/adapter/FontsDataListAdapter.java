/*
 * Lists font names with a check box on each row, drawing each name in its own typeface. Index 0
 * uses the default typeface, and any other index loads the asset path at the same index in
 * AllUtilsValue.fontCollectionFromAsset. Tapping either the row or its box stores the position as
 * the current font style, both in shared AllUtilsValue state and in default shared preferences
 * under "CurrFontStyle". It then redraws the list so only that row is checked.
 */
package com.welveren.myphotokeyboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welveren.myphotokeyboard.AllUtilsValue;
import com.welveren.myphotokeyboard.R;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class FontsDataListAdapter extends BaseAdapter {

	Context mContext = null;
	ArrayList<String> fontsNameArrayList;

	SharedPreferences.Editor edit;
	SharedPreferences prefs;

	private LayoutInflater infalter;
	Typeface typeface;

	public FontsDataListAdapter(Context con, ArrayList<String> cat) {

		mContext = con;
		fontsNameArrayList = cat;

		// One editor is created here and reused by every click for the adapter's lifetime.
		prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		edit = prefs.edit();
		infalter = (LayoutInflater) mContext
				.getSystemService(con.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return fontsNameArrayList.size();
	}

	@Override
	public String getItem(int position) {
		return fontsNameArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View v, ViewGroup vg) {
		View view = v;
		if (view == null) {
			view = infalter.inflate(R.layout.font_item_view, null);

			ViewHolder viewHolder = new ViewHolder();

			viewHolder.Mediumtext = (TextView) view.findViewById(R.id.textlang);

			viewHolder.checkbox = (CheckBox) view
					.findViewById(R.id.langselection);
			view.setTag(viewHolder);
		}

		ViewHolder holder = (ViewHolder) view.getTag();

		if (position == 0) {
			holder.Mediumtext.setTypeface(Typeface.DEFAULT);
		} else {

			// A new typeface is created from assets on each bind above position 0, so the asset
			// array needs an entry for every list position.
			typeface = Typeface.createFromAsset(mContext.getAssets(),
					AllUtilsValue.fontCollectionFromAsset[position]);
			holder.Mediumtext.setTypeface(typeface);
		}

		holder.Mediumtext.setText(fontsNameArrayList.get(position));

		// Checked state is set on every bind because a recycled row would otherwise keep the
		// previous row's check.
		if (AllUtilsValue.CurrentFontStyle == position) {
			holder.checkbox.setChecked(true);
		} else {
			holder.checkbox.setChecked(false);
		}

		// The box takes its own clicks, so it needs a listener of its own that repeats the row's
		// steps.
		holder.checkbox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				AllUtilsValue.flg_lang_change = 0;
				edit.putInt("CurrFontStyle", position);
				// The flag chooses between an asynchronous apply and a synchronous commit of the
				// same write.
				if (AllUtilsValue.isUpHoneycomb) {
					edit.apply();
				} else {
					edit.commit();
				}
				AllUtilsValue.CurrentFontStyle = position;
				notifyDataSetChanged();
			}
		});

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AllUtilsValue.flg_lang_change = 0;
				edit.putInt("CurrFontStyle", position);
				if (AllUtilsValue.isUpHoneycomb) {
					edit.apply();
				} else {
					edit.commit();
				}
				AllUtilsValue.CurrentFontStyle = position;
				notifyDataSetChanged();
			}
		});
		return view;
	}

	static class ViewHolder {
		protected TextView Mediumtext;
		protected CheckBox checkbox;

	}
}
