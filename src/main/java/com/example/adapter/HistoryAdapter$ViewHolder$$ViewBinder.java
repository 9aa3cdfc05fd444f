/*
 * Fills the six view fields of a HistoryAdapter.ViewHolder, three for each side of a row. Each id
 * is looked up in the source through the Finder and cast to the field's type, and the quoted
 * string names the field in the Finder's error for a missing view. unbind nulls the same six
 * fields.
 */
package com.example.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zanker.R;

public class HistoryAdapter$ViewHolder$$ViewBinder<T extends HistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Left-side fields are bound first, then right-side ones. The order has no effect because each
     * lookup stands alone, but every id must exist in the inflated row.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.history_left_time, "field 'leftTime'");
        target.leftTime = finder.castView(view, R.id.history_left_time, "field 'leftTime'");
        view = finder.findRequiredView(source, R.id.histroy_new_left, "field 'leftContent'");
        target.leftContent = finder.castView(view, R.id.histroy_new_left, "field 'leftContent'");
        view = finder.findRequiredView(source, R.id.history_left_layout, "field 'leftLayout'");
        target.leftLayout = finder.castView(view, R.id.history_left_layout, "field 'leftLayout'");
        view = finder.findRequiredView(source, R.id.history_right_layout, "field 'rightLayout'");
        target.rightLayout = finder.castView(view, R.id.history_right_layout, "field 'rightLayout'");
        view = finder.findRequiredView(source, R.id.history_right_time, "field 'rightTime'");
        target.rightTime = finder.castView(view, R.id.history_right_time, "field 'rightTime'");
        view = finder.findRequiredView(source, R.id.histroy_new_right, "field 'rightContent'");
        target.rightContent = finder.castView(view, R.id.histroy_new_right, "field 'rightContent'");
    }

    @Override
    public void unbind(T target) {
        target.leftTime = null;
        target.leftContent = null;
        target.leftLayout = null;
        target.rightLayout = null;
        target.rightTime = null;
        target.rightContent = null;
    }
}
