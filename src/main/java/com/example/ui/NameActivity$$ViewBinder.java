/*
 * Binds NameActivity's name field and header include to their layout ids, failing when either id
 * is missing, and clears both fields in unbind.
 */
package com.example.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.example.zanker.R;

public class NameActivity$$ViewBinder<T extends com.example.ui.NameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_et, "field 'editText'");
    target.editText = finder.castView(view, R.id.name_et, "field 'editText'");
    view = finder.findRequiredView(source, R.id.name_include_headerView, "field 'headerView'");
    // The header stays a plain View without a cast.
    target.headerView = view;
  }

  @Override public void unbind(T target) {
    target.editText = null;
    target.headerView = null;
  }
}
