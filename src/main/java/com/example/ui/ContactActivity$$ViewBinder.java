/*
 * Wires ContactActivity's bound fields. bind finds the web view and the header by id in source,
 * casts the first to MyWebView and stores both on the target. unbind sets both to null.
 */
package com.example.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.example.view.MyWebView;
import com.example.zanker.R;

public class ContactActivity$$ViewBinder<T extends ContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_web_id, "field 'wbv'");
    target.wbv = finder.castView(view, R.id.contact_web_id, "field 'wbv'");
    view = finder.findRequiredView(source, R.id.contact_header_include, "field 'headerView'");
    target.headerView = view;
  }

  @Override public void unbind(T target) {
    target.wbv = null;
    target.headerView = null;
  }
}
