/*
 * Backs the keyboard's template list: rows show template strings, and tapping a row passes its
 * text to the running InputMethodIME through onTemplateItemClick. Filtering narrows the rows to
 * templates that start with the typed text, ignoring case and one leading space, and records that
 * text in AllUtilsValue.tempTemplateItem. When a filter pass leaves no rows, the IME's
 * templateAddFunction is called and the empty result becomes the shown list.
 */
package com.welveren.myphotokeyboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welveren.myphotokeyboard.AllUtilsValue;
import com.welveren.myphotokeyboard.InputMethodIME;
import com.welveren.myphotokeyboard.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter class for template screen
 * */
public class TemplatesDataAdapter extends BaseAdapter implements Filterable {

    Context mContext = null;
    ArrayList<String> labels = new ArrayList<String>();
    private ArrayList<String> filteredDataArrayList = new ArrayList<String>();
    public ItemFilter mItemFilter;
    private LayoutInflater infalter;

    public TemplatesDataAdapter(Context context, ArrayList<String> labels) {
        this.mContext = context;
        this.labels = labels;
        // Both fields start as the same list object, so every template shows until a filter runs.
        // Filtering replaces only filteredDataArrayList.
        this.filteredDataArrayList = labels;
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mItemFilter = new ItemFilter();
    }

    @Override
    public int getCount() {
        return filteredDataArrayList.size();
    }

    @Override
    public String getItem(int position) {
        return filteredDataArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        ViewHolder holder;
        if (v == null) {
            holder = new ViewHolder();
            v = infalter.inflate(R.layout.template_item_view, null);
            holder.tv = (TextView) v.findViewById(R.id.textView1);
            holder.llItem = (LinearLayout) v.findViewById(R.id.llItem);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.tv.setText(filteredDataArrayList.get(position));
        // Even rows get the striped drawable and odd rows plain white. Both branches set a
        // background, so a recycled row never keeps its old one.
        if (position % 2 == 0) {
            holder.llItem.setBackgroundResource(R.drawable.template_patti);
        } else {
            holder.llItem.setBackgroundColor(Color.WHITE);
        }

        // getItem(position) reads the filtered list, so the text sent matches the row as it is
        // currently shown.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodIME) InputMethodIME.ims).onTemplateItemClick(getItem(position));
            }
        });
        return v;

    }

    class ViewHolder {
        TextView tv;
        LinearLayout llItem;
    }

    /**
     * For filtering the search item from the search field.
     * Items starting with the typed text are shown to the user;
     * if nothing matches, the add-template function is triggered.
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Filter calls this on a worker thread. Lower-casing with the US locale keeps matching
            // independent of the device language.
            String filterString = constraint.toString().toLowerCase(Locale.US);

            // Only one leading space is removed: " Hi" becomes "hi", while two leading spaces
            // leave one behind.
            if (filterString.startsWith(" ")) {
                filterString = filterString.substring(1, filterString.length());
            }
            AllUtilsValue.tempTemplateItem = filterString;
            FilterResults results = new FilterResults();
            // Each pass filters the full labels list, not the previous result, so deleting typed
            // characters widens the list again.
            final ArrayList<String> list = labels;
            final ArrayList<String> nlist = new ArrayList<String>(list.size());
            int count = list.size();
            for (int i = 0; i < count; i++) {
                final String filterableString = list.get(i);
                final String filterableStringlower = filterableString.toLowerCase(Locale.US);
                // Matching is by prefix only. With filter hi, "Hi there" matches but "Say hi" does
                // not, and an empty filter matches every template.
                if (filterableStringlower.startsWith(filterString)) {
                    nlist.add(filterableString);
                }
            }
            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredDataArrayList = (ArrayList<String>) results.values;
            // An empty result calls templateAddFunction on the running IME before the list is
            // redrawn.
            if (filteredDataArrayList.size() == 0) {
                ((InputMethodIME) InputMethodIME.ims).templateAddFunction();
            }
            notifyDataSetChanged();
        }

    }

    @Override
    public Filter getFilter() {
        // Always returns the single filter built in the constructor.
        return mItemFilter;
    }
}
