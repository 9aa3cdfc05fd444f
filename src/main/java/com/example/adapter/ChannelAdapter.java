/*
 * Shows each string of the list as one grid cell in the channel_item_tv text of a
 * channel_itme_view layout. The list and the row count come from MyListAdapter, which calls
 * getItemView for each cell.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zanker.R;

import java.util.List;

/**
 * Grid of channel names; getItem gives the name.
 */
public class ChannelAdapter extends MyListAdapter<String> {
    private Context context;

    public ChannelAdapter(Context context, List<String> li) {
        super(context, li);
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is and only its text is replaced, so a single view needs
        // no holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.channel_itme_view, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.channel_item_tv);
        tv.setText(getItem(position));
        return convertView;
    }
}
