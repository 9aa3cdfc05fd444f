/*
 * Turns travel book entries into rows that show a head image and a title. A row view is inflated
 * once, bound through a ButterKnife ViewHolder and reused from its tag. Every call refills both
 * views from the entry at that position, so a recycled row does not keep the previous entry's
 * title.
 */
package com.example.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.application.MyApplication;
import com.example.entity.TravelEntity;
import com.example.zanker.R;

import java.util.List;

public class PlayAdapter extends MyListAdapter<TravelEntity.Data.Books> {

    private Context context;
    private List<TravelEntity.Data.Books> list;

    public PlayAdapter(Context context, List<TravelEntity.Data.Books> li) {
        super(context, li);
        this.context = context;
        this.list = li;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // Logs the size of the list passed to the constructor, under the tag "TAG", on every row
        // request.
        Log.i("TAG",""+list.size());
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.play_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //getItem获取的是list中 position位置上的值
        TravelEntity.Data.Books books = getItem(position);
        // The head image URL and the target image view are passed to MyApplication.LoadImage for
        // each row.
        MyApplication.LoadImage(books.getHeadImage(),holder.img);
        holder.title.setText(books.getTitle());
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.play_item_img)
        ImageView img;
        @Bind(R.id.paly_item_title)
        TextView title;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
