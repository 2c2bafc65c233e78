/*
 * Lists keyboard languages whose entries have the form of a name, a dot, then a numeric code. Each
 * row shows the part before the last dot, and the row equal to AllUtilsValue.selectedLang is
 * highlighted. A row click records the position and parsed code in AllUtilsValue, stores a trimmed
 * display name and asks the input method service in InputMethodIME.ims to switch keyboards. It
 * then saves both numbers to default shared preferences and redraws the list.
 */
package com.welveren.myphotokeyboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welveren.myphotokeyboard.AllUtilsValue;
import com.welveren.myphotokeyboard.InputMethodIME;
import com.welveren.myphotokeyboard.R;

import java.util.ArrayList;

public class KeyboardDataAdapter extends BaseAdapter {

    Context mContext = null;
    ArrayList<String> langNameArrayList;

    SharedPreferences.Editor edit;
    SharedPreferences prefs;

    private LayoutInflater infalter;

    public KeyboardDataAdapter(Context con, ArrayList<String> cat) {

        mContext = con;
        langNameArrayList = cat;

        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        edit = prefs.edit();
        infalter = (LayoutInflater) mContext
                .getSystemService(con.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return langNameArrayList.size();

    }

    @Override
    public String getItem(int position) {
        return langNameArrayList.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View v, ViewGroup vg) {
        View view = v;
        if (view == null) {
            view = infalter.inflate(R.layout.keypad_language_item_view, null);

            ViewHolder viewHolder = new ViewHolder();

            viewHolder.Mediumtext = (TextView) view.findViewById(R.id.textlang);
            view.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        // For example, "English.3" displays as "English"; an entry with no dot gives lastIndexOf
        // -1, and substring throws.
        holder.Mediumtext.setText(langNameArrayList.get(position).substring(0,
                langNameArrayList.get(position).lastIndexOf(".")));

        // Both branches set a background so recycled rows never keep a stale highlight.
        if (AllUtilsValue.selectedLang == position) {
            view.setBackgroundResource(R.drawable.patti_bg_selected);
        } else {
            view.setBackgroundResource(R.drawable.patti_bg_unselected);
        }

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AllUtilsValue.selectedLang = position;

                // The code is the text after the last dot, so "English.3" gives 3; non-numeric
                // text there throws after selectedLang has already changed but before anything is
                // saved.
                AllUtilsValue.CurrentLang = Integer.parseInt(langNameArrayList.get(position).substring(
                        langNameArrayList.get(position).lastIndexOf(".") + 1,
                        langNameArrayList.get(position).length()));

                // The name and code are updated before the service call below, and both numbers
                // are saved afterwards with a synchronous commit.
                setSelectLangName(langNameArrayList.get(position).toString());

                ((InputMethodIME) InputMethodIME.ims)
                        .SetSelectKeyBoard();
                edit.putInt("CurrLang", AllUtilsValue.CurrentLang);

                edit.putInt("SelectLang", AllUtilsValue.selectedLang);
                edit.commit();
                notifyDataSetChanged();
            }
        });

        return view;
    }

    static class ViewHolder {
        protected TextView Mediumtext;

    }

    /**
     * Cuts at the first "(" if present, else at the first dot: "Hindi (India).5" gives "Hindi "
     * with a trailing space, and "English.3" gives "English".
     */
    private void setSelectLangName(String name) {
        String cutname;

        if (name.contains("(")) {
            cutname = name.substring(0, name.indexOf("(", 0));
        } else {
            cutname = name.substring(0, name.indexOf(".", 0));
        }
        AllUtilsValue.selectLangName = cutname;
    }
}
