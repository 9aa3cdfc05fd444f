/*
 * Binds the title text view and the image view of a PlayAdapter.ViewHolder by looking each id up
 * and casting it through the Finder. unbind sets both back to null, so the holder no longer
 * references the row's views.
 */
package com.example.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zanker.R;

public class PlayAdapter$ViewHolder$$ViewBinder<T extends PlayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.paly_item_title, "field 'title'");
        target.title = finder.castView(view, R.id.paly_item_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.play_item_img, "field 'img'");
        target.img = finder.castView(view, R.id.play_item_img, "field 'img'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.img = null;
    }
}
