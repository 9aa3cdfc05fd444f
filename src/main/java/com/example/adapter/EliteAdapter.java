/*
 * Turns a list of news items into list rows: the first row shows as a large headline, and each
 * later row shows as a compact entry with title, time and picture. Each row view is inflated once,
 * given a ViewHolder that ButterKnife binds, and reused through the view's tag. getItemView then
 * picks which of the row's two layouts is visible from the position.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.application.MyApplication;
import com.example.entity.WeiXinEntity;
import com.example.zanker.R;

import java.util.List;

public class EliteAdapter extends MyListAdapter<WeiXinEntity.Newslist> {
    private List<WeiXinEntity.Newslist> list;
    private Context context;

    public EliteAdapter(Context context, List<WeiXinEntity.Newslist> li) {
        super(context, li);
        this.context = context;
        this.list = li;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered, and the holder is stored as
        // its tag so later calls skip the id lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.elite_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //getItem()返回的是List<WeiXinEntity.Newslist>中的position位置的Newslist
        WeiXinEntity.Newslist newslist = getItem(position);

        // Every row holds both layouts, and a recycled view may come from either branch, so each
        // branch sets both visibilities. For example, a view last used at position 3 and reused at
        // position 0 would otherwise keep its compact layout showing alongside the headline.
        if (position == 0){
            holder.twoLayout.setVisibility(View.GONE);
            holder.layout.setVisibility(View.VISIBLE);
            holder.one_title.setText(newslist.getTitle());
            MyApplication.LoadImage(newslist.getPicUrl(),holder.one_img);
        }else {
            holder.layout.setVisibility(View.GONE);
            holder.twoLayout.setVisibility(View.VISIBLE);
            holder.title.setText(newslist.getTitle());
            holder.time.setText(newslist.getCtime());
            MyApplication.LoadImage(newslist.getPicUrl(),holder.img);
        }
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.elite_item_time)
        TextView time;
        @Bind(R.id.elite_item_img)
        ImageView img;
        @Bind(R.id.elite_one_img)
        ImageView one_img;
        @Bind(R.id.elite_item_title)
        TextView title;
        @Bind(R.id.elite_one_title)
        TextView one_title;
        @Bind(R.id.elite_rl_id)
        RelativeLayout layout;
        @Bind(R.id.elite_two_layout)
        LinearLayout twoLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
