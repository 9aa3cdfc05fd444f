/*
 * Turns history results into rows that switch sides by position: even positions go on the right
 * and odd positions on the left. Rows are inflated once, bound through a ButterKnife ViewHolder
 * and reused through the view tag. Each call writes the title and date into the side chosen for
 * that position.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.entity.HistoryEntity;
import com.example.zanker.R;

import java.util.List;

public class HistoryAdapter extends MyListAdapter<HistoryEntity.Result> {

    private Context context;
    private List<HistoryEntity.Result> list;

    public HistoryAdapter(Context context, List<HistoryEntity.Result> li) {
        super(context, li);
        this.context = context;
        this.list = li;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.history_new_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HistoryEntity.Result result = getItem(position);
        // Positions 0 and 2 go right, and positions 1 and 3 go left. The other side is set
        // INVISIBLE rather than GONE, so it still takes up its space and the shown side stays in
        // the same place. Both visibilities are set each time because a recycled row may have
        // shown the other side, and the hidden side keeps whatever text it last held.
        if (position % 2 == 0) {
            holder.rightContent.setText(result.getTitle());
            holder.rightTime.setText(result.getDate());
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.leftLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.leftContent.setText(result.getTitle());
            holder.rightLayout.setVisibility(View.INVISIBLE);
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.leftTime.setText(result.getDate());
        }
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.histroy_new_left)
        TextView leftContent;
        @Bind(R.id.history_left_layout)
        LinearLayout leftLayout;
        @Bind(R.id.history_left_time)
        TextView leftTime;
        @Bind(R.id.histroy_new_right)
        TextView rightContent;
        @Bind(R.id.history_right_layout)
        LinearLayout rightLayout;
        @Bind(R.id.history_right_time)
        TextView rightTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
