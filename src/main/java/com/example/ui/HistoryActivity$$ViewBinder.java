/*
 * Connects HistoryActivity's four view fields to its layout: bind looks each view up by resource
 * id in the source and casts it to the field's type, and unbind sets the same four fields back to
 * null.
 */
package com.example.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zanker.R;

public class HistoryActivity$$ViewBinder<T extends com.example.ui.HistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so all four
    // of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.content_vp_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.content_vp_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.conten_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.conten_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.history_content_scroll, "field 'sView'");
    target.sView = finder.castView(view, R.id.history_content_scroll, "field 'sView'");
    view = finder.findRequiredView(source, R.id.history_content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.history_content_tv, "field 'contentTv'");
  }

  @Override public void unbind(T target) {
    target.layout = null;
    target.titleTv = null;
    target.sView = null;
    target.contentTv = null;
  }
}
