/*
 * Builds the joke list rows from JokeEntity.Result items, showing the text and the update time.
 * New rows inflate joke_list_item and keep their views in a ViewHolder tag. Recycled rows reuse
 * that holder and have both texts replaced.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.entity.JokeEntity;
import com.example.zanker.R;

import java.util.List;

/**
 * Adapter for JokeEntity.Result rows: the joke's text and its time.
 */
public class JokeAdapter extends MyListAdapter<JokeEntity.Result> {
    private Context context;

    public JokeAdapter(Context context, List<JokeEntity.Result> li) {
        super(context, li);
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Null means no row can be reused. Otherwise the row was built here and carries a
        // ViewHolder tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.joke_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JokeEntity.Result result = getItem(position);
        // holder.contact is the joke_contact view and takes the joke's text.
        holder.contact.setText(result.getContent());
        holder.time.setText(result.getUpdatetime());
        return convertView;
    }

    /**
     * Holds the two text views of a row, found once at inflation.
     */
    public class ViewHolder {
        TextView contact;
        TextView time;

        public ViewHolder(View view) {
            contact = (TextView) view.findViewById(R.id.joke_contact);
            time = (TextView) view.findViewById(R.id.joke_time);
        }
    }
}
