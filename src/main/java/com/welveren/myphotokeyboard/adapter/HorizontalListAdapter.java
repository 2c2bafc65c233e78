/*
 * Supplies one button per list entry for picking a keyboard layout. Positions 0 to 4 each get a
 * fixed picture and label: full, three-key, split, right and left. Clicking a button passes its
 * position to gridLayoutClick on the input method service held in InputMethodIME.ims. Only the
 * list's size is used, since its strings never appear on the buttons.
 */
package com.welveren.myphotokeyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.welveren.myphotokeyboard.InputMethodIME;
import com.welveren.myphotokeyboard.R;

import java.util.ArrayList;

public class HorizontalListAdapter extends BaseAdapter {

    Context mContext = null;
    ArrayList<String> buttonNameArrayList;

    private LayoutInflater infalter;

    public HorizontalListAdapter(Context con, ArrayList<String> cat) {

        mContext = con;
        buttonNameArrayList = cat;

        infalter = (LayoutInflater) mContext
                .getSystemService(con.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return buttonNameArrayList.size();

    }

    @Override
    public String getItem(int position) {
        return buttonNameArrayList.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(final int position, View v, ViewGroup vg) {
        View view = v;
        if (view == null) {
            view = infalter.inflate(R.layout.cutom_grid_item, null);

            ViewHolder viewHolder = new ViewHolder();

            viewHolder.btn = (Button) view.findViewById(R.id.GridItemButton);

            view.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        // Positions above 4 match no case, so a recycled button keeps whatever picture and label
        // it had before.
        switch (position) {
            case 0:
                holder.btn.setBackgroundResource(R.drawable.lay1);
                holder.btn.setText("Full");
                break;
            case 1:
                holder.btn.setBackgroundResource(R.drawable.lay2);
                holder.btn.setText("3-key");
                break;
            case 2:
                holder.btn.setBackgroundResource(R.drawable.lay3);
                holder.btn.setText("Split");
                break;
            case 3:
                holder.btn.setBackgroundResource(R.drawable.lay4);
                holder.btn.setText("Right");
                break;
            case 4:
                holder.btn.setBackgroundResource(R.drawable.lay5);
                holder.btn.setText("Left");
                break;

        }

        // The listener sits on the button rather than the row and is replaced on each bind, so it
        // always carries the current position.
        holder.btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((InputMethodIME) InputMethodIME.ims)
                        .gridLayoutClick(position);
            }
        });

        return view;
    }

    static class ViewHolder {
        protected Button btn;

    }
}
