/*
 * Wires AutographActivity's bound fields. bind looks up each view by id in source, casts the
 * signature field to its declared type and stores both views on the target. unbind sets both
 * fields back to null so the target no longer holds the views.
 */
package com.example.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.example.zanker.R;

public class AutographActivity$$ViewBinder<T extends AutographActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auto_qiaming_et, "field 'qianMingEt'");
    target.qianMingEt = finder.castView(view, R.id.auto_qiaming_et, "field 'qianMingEt'");
    view = finder.findRequiredView(source, R.id.auto_include_headerView, "field 'headerView'");
    target.headerView = view;
  }

  @Override public void unbind(T target) {
    target.qianMingEt = null;
    target.headerView = null;
  }
}
