/*
 * Builds the rows of the hot news list from NewsEntity articles. A new row inflates heat_list_item
 * and keeps its four views in a ViewHolder stored as the row's tag, so a recycled row skips the
 * lookups. Each call then refills all four views from the article at that position.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.application.MyApplication;
import com.example.entity.NewsEntity;
import com.example.zanker.R;

import java.util.List;

/**
 * Hot news rows: picture, title, author and time.
 */
public class HeatAdapter extends MyListAdapter<NewsEntity.Date.Article> {
    private Context context;

    public HeatAdapter(Context context, List<NewsEntity.Date.Article> li) {
        super(context, li);
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null when the list has no row to recycle. Otherwise it is a row this
        // method built earlier, so its tag is always a ViewHolder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.heat_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsEntity.Date.Article article = getItem(position);
        // The picture load is queued for every row, recycled or new, and sets the image when it
        // answers.
        MyApplication.LoadImage(article.getImg(), holder.img);
        holder.title.setText(article.getTitle());
        holder.author.setText(article.getAuthor());
        holder.time.setText(article.getTime());
        return convertView;
    }

    /**
     * Holds the views of one row, looked up once when the row is inflated.
     */
    public class ViewHolder {
        ImageView img;
        TextView title;
        TextView author;
        TextView time;

        public ViewHolder(View view) {
            img = (ImageView) view.findViewById(R.id.heat_list_img);
            title = (TextView) view.findViewById(R.id.heat_list_title);
            author = (TextView) view.findViewById(R.id.heat_list_author);
            time = (TextView) view.findViewById(R.id.heat_list_time);
        }
    }
}
