/*
 * Lists language names with a checkbox each and keeps the user's choice in the shared list
 * AllUtilsValue.langueges, where each pick is stored as the name, a dot and its row position.
 * Tapping the checkbox or the row toggles that entry but refuses to drop the last one. It then
 * makes the last entry in the list the current language. The list, that entry's row position and
 * its index in the list are written to the default SharedPreferences. Both click paths run the
 * same steps after the toggle, so the most recently added language becomes current.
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
import android.widget.CheckBox;
import android.widget.TextView;

import com.welveren.myphotokeyboard.AllUtilsValue;
import com.welveren.myphotokeyboard.R;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * custom adapter for the filter list of languages
 * so user can select an option from this
 */
public class LanguageDataAdapter extends BaseAdapter {
    Context mContext = null;
    /**
     * Display names in row order. A row's position is appended to its name to form its key in
     * AllUtilsValue.langueges, so reordering this list changes which stored keys match.
     */
    ArrayList<String> langNameArrayList;
    SharedPreferences prefs;
    private LayoutInflater infalter;
    /**
     * One editor is created up front and reused by every click, and each click puts all four keys
     * again before saving.
     */
    SharedPreferences.Editor edit;

    public LanguageDataAdapter(Context context, ArrayList<String> Lang) {
        this.mContext = context;
        this.langNameArrayList = Lang;
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        edit = prefs.edit();
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // Rows are inflated once and then recycled, and the holder cached in the tag avoids
        // repeated findViewById calls. A recycled view still carries the previous row's checkbox
        // state and listeners, so both are set again below for every row.
        if (view == null) {
            view = infalter.inflate(R.layout.language_item_view, null);
            holder = new ViewHolder();
            holder.Mediumtext = (TextView) view.findViewById(R.id.textlang);
            holder.checkbox = (CheckBox) view.findViewById(R.id.langselection);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The checked state comes from the shared key list, not from the recycled view. A row
        // named Hindi at position 5 shows checked only if the list holds Hindi.5.
        holder.Mediumtext.setText(langNameArrayList.get(position));
        // It will check whether the language already selected or not
        if (AllUtilsValue.langueges.contains(langNameArrayList.get(position) + "." + position)) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }
        // It will check whether to deselect or not
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(View v) {
                AllUtilsValue.flg_lang_change = 0;
                // The CheckBox has already flipped itself when this listener runs, so isChecked()
                // reports the state the user just asked for.
                if (holder.checkbox.isChecked()) {
                    AllUtilsValue.langueges.add(langNameArrayList.get(position) + "." + position);
                } else if (!holder.checkbox.isChecked()) {
                    // At least one language must stay selected, so removing the only entry is
                    // refused and the box is ticked back.
                    if (AllUtilsValue.langueges.size() > 1) {
                        AllUtilsValue.langueges.remove(langNameArrayList.get(position) + "." + position);
                    } else {
                        holder.checkbox.setChecked(true);
                    }
                }
                // The list is changed before the context is passed to
                // AllUtilsValue.setLangAdapter, and every step after this reads the updated list.
                AllUtilsValue.setLangAdapter(mContext);
                if (AllUtilsValue.langueges.size() == 1) {
                    AllUtilsValue.flg_lang_change = 0;
                }
                // The text after the last dot of the last entry is its row position. For Hindi.5
                // this gives 5, which is parsed into CurrentLang.
                String cutlang = AllUtilsValue.langueges.get(AllUtilsValue.langueges.size() - 1).substring(AllUtilsValue.langueges.get(AllUtilsValue.langueges.size() - 1).lastIndexOf(".") + 1,
                        AllUtilsValue.langueges.get(AllUtilsValue.langueges.size() - 1).length());
                AllUtilsValue.CurrentLang = Integer.parseInt(cutlang);
                // selectedLang is the index of that last entry within the selected list, not its
                // row position.
                AllUtilsValue.selectedLang = AllUtilsValue.langueges.size() - 1;
                setSelectLangName(AllUtilsValue.langueges.get(AllUtilsValue.langueges.size() - 1));
                AllUtilsValue.flg_lang_change = 0;
                // All four values are written together so the stored list, row position and list
                // index match the fields just set. The list is saved as a JSON array string.
                edit.putInt("layout", AllUtilsValue.flg_lang_change);
                edit.putString("SelectedLanguages", new JSONArray(AllUtilsValue.langueges).toString());
                edit.putInt("CurrLang", Integer.parseInt(cutlang));
                edit.putInt("SelectLang", AllUtilsValue.selectedLang);
                // apply() saves in the background while commit() saves before returning, and apply
                // is used only when AllUtilsValue.isUpHoneycomb is set.
                if (AllUtilsValue.isUpHoneycomb) {
                    edit.apply();
                } else {
                    edit.commit();
                }
            }
        });

        // A tap on the row itself does the same as a checkbox tap. The box has not toggled here,
        // so it is flipped by hand before the shared save steps.
        view.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(View v) {
                AllUtilsValue.flg_lang_change = 0;
                if (!holder.checkbox.isChecked()) {
                    AllUtilsValue.langueges.add(langNameArrayList.get(position) + "." + position);
                    holder.checkbox.setChecked(true);
                } else if (holder.checkbox.isChecked()) {
                    // The box is cleared first and ticked again if it held the only selected
                    // language, keeping the one-language minimum.
                    holder.checkbox.setChecked(false);
                    if (AllUtilsValue.langueges.size() > 1) {
                        AllUtilsValue.langueges.remove(langNameArrayList.get(position) + "." + position);
                    } else {
                        holder.checkbox.setChecked(true);
                    }
                }
                AllUtilsValue.setLangAdapter(mContext);
                if (AllUtilsValue.langueges.size() == 1) {
                    AllUtilsValue.flg_lang_change = 0;
                }
                String cutlang = AllUtilsValue.langueges.get(AllUtilsValue.langueges.size() - 1).substring(AllUtilsValue.langueges.get(AllUtilsValue.langueges.size() - 1).lastIndexOf(".") + 1,
                        AllUtilsValue.langueges.get(AllUtilsValue.langueges.size() - 1).length());
                AllUtilsValue.CurrentLang = Integer.parseInt(cutlang);
                AllUtilsValue.selectedLang = AllUtilsValue.langueges.size() - 1;
                setSelectLangName(AllUtilsValue.langueges.get(AllUtilsValue.langueges.size() - 1));
                AllUtilsValue.flg_lang_change = 0;
                edit.putInt("layout", AllUtilsValue.flg_lang_change);
                edit.putString("SelectedLanguages", new JSONArray(AllUtilsValue.langueges).toString());
                edit.putInt("CurrLang", Integer.parseInt(cutlang));
                edit.putInt("SelectLang", AllUtilsValue.selectedLang);
                if (AllUtilsValue.isUpHoneycomb) {
                    edit.apply();
                } else {
                    edit.commit();
                }
            }
        });
        return view;
    }

    /**
     * Caches the two child views of an inflated row so getView can reuse them.
     */
    static class ViewHolder {
        protected TextView Mediumtext;
        protected CheckBox checkbox;
    }

    /**
     * set selected language. if any language option have text with ()then cut this from here
     *
     * @param lang current lanaguage
     */
    private void setSelectLangName(String lang) {
        // Cuts at the first opening parenthesis if there is one, else at the first dot. Hindi.5
        // gives Hindi, and English (US).3 gives English with its trailing space kept.
        String cutname;
        if (lang.contains("(")) {
            cutname = lang.substring(0, lang.indexOf("(", 0));
        } else {
            cutname = lang.substring(0, lang.indexOf(".", 0));
        }
        AllUtilsValue.selectLangName = cutname;
    }
}
