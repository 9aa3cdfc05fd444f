/*
 * Fills the seven view fields of an EliteAdapter.ViewHolder from an inflated row, and clears them
 * again. bind finds each id in the source view through the Finder, then casts the view it finds to
 * the field's type. The quoted string names the field in any error the Finder reports for a
 * missing or mistyped view. unbind sets every field back to null, so the holder stops referencing
 * the row's views.
 */
package com.example.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zanker.R;

public class EliteAdapter$ViewHolder$$ViewBinder<T extends EliteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.elite_item_time, "field 'time'");
        target.time = finder.castView(view, R.id.elite_item_time, "field 'time'");
        view = finder.findRequiredView(source, R.id.elite_item_img, "field 'img'");
        target.img = finder.castView(view, R.id.elite_item_img, "field 'img'");
        view = finder.findRequiredView(source, R.id.elite_one_img, "field 'one_img'");
        target.one_img = finder.castView(view, R.id.elite_one_img, "field 'one_img'");
        view = finder.findRequiredView(source, R.id.elite_item_title, "field 'title'");
        target.title = finder.castView(view, R.id.elite_item_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.elite_one_title, "field 'one_title'");
        target.one_title = finder.castView(view, R.id.elite_one_title, "field 'one_title'");
        view = finder.findRequiredView(source, R.id.elite_rl_id, "field 'layout'");
        target.layout = finder.castView(view, R.id.elite_rl_id, "field 'layout'");
        view = finder.findRequiredView(source, R.id.elite_two_layout, "field 'twoLayout'");
        target.twoLayout = finder.castView(view, R.id.elite_two_layout, "field 'twoLayout'");
    }

    /**
     * Drops all seven view references, so the holder must be bound again before getItemView can
     * use its fields.
     */
    @Override
    public void unbind(T target) {
        target.time = null;
        target.img = null;
        target.one_img = null;
        target.title = null;
        target.one_title = null;
        target.layout = null;
        target.twoLayout = null;
    }
}
