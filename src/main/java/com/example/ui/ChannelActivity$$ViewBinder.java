/*
 * Wires ChannelActivity's bound fields. bind finds the grid and the header by id in source, casts
 * the grid to GridView and stores both on the target. unbind sets both to null so the target no
 * longer holds the views.
 */
package com.example.ui;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.example.zanker.R;

public class ChannelActivity$$ViewBinder<T extends ChannelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.channel_gv_id, "field 'gv'");
    target.gv = finder.castView(view, R.id.channel_gv_id, "field 'gv'");
    view = finder.findRequiredView(source, R.id.channel_include_headerView, "field 'headerView'");
    target.headerView = view;
  }

  @Override public void unbind(T target) {
    target.gv = null;
    target.headerView = null;
  }
}
