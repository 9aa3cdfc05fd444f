/*
 * Builds the funny picture rows from Picture.Result items. A new row inflates picture_item and
 * keeps its title, image and time views in a ViewHolder tag. Every call refills the two texts and
 * queues the picture load for that position.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.application.MyApplication;
import com.example.entity.Picture;
import com.example.zanker.R;

import java.util.List;

/**
 * Adapter for Picture.Result rows: title, picture and time.
 */
public class PictureAdapter extends MyListAdapter<Picture.Result> {
    private Context context;

    public PictureAdapter(Context context, List<Picture.Result> li) {
        super(context, li);
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Null means nothing to recycle. Otherwise the row came from this method and carries a
        // ViewHolder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.picture_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Picture.Result result = getItem(position);
        // The title view shows the content field, since Picture.Result has no separate title.
        holder.title.setText(result.getContent());
        holder.time.setText(result.getUpdatetime());
        // Every row sets its picture, so a recycled row never keeps the previous one.
        MyApplication.LoadImage(result.getUrl(), holder.img);
        return convertView;
    }

    /**
     * Holds the three views of a row, looked up once when it is inflated.
     */
    public class ViewHolder {
        TextView title;
        ImageView img;
        TextView time;

        public ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.picture_title_tv);
            img = (ImageView) view.findViewById(R.id.picture_item_img);
            time = (TextView) view.findViewById(R.id.picture_time_tv);
        }
    }
}
