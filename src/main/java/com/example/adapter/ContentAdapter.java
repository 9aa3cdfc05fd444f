/*
 * Pages a ViewPager through the pictures of one history entry. Each page inflates conten_vp_item
 * and queues an image load into it through MyApplication.LoadImage. The pager creates and drops
 * pages as they come near the visible one, so instantiateItem adds its view to the container and
 * destroyItem later removes that same view.
 */
package com.example.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.application.MyApplication;
import com.example.entity.HistoryContent;
import com.example.zanker.R;

import java.util.List;

/**
 * Pages of the pictures of a history entry.
 */
public class ContentAdapter extends PagerAdapter {
    private List<HistoryContent.Result.PicUrl> list;
    private Context context;

    public ContentAdapter(List<HistoryContent.Result.PicUrl> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must not be null; an entry with no pictures gives zero pages.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so a view matches its key only
        // when they are the same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.conten_vp_item, null);
        // The load is only queued here, so the picture appears when the request answers, after the
        // page is already on screen.
        MyApplication.LoadImage(list.get(position).getUrl(), (ImageView) view.findViewById(R.id.content_picture_id));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
