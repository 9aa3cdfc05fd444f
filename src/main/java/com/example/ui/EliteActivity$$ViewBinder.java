/*
 * Wires EliteActivity's bound fields. bind finds the web view and the header by id in source,
 * casts the first to MyWebView and stores both on the target. unbind sets both to null.
 */
package com.example.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.example.view.MyWebView;
import com.example.zanker.R;

public class EliteActivity$$ViewBinder<T extends EliteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.elite_webview_id, "field 'webView'");
    target.webView = finder.castView(view, R.id.elite_webview_id, "field 'webView'");
    view = finder.findRequiredView(source, R.id.elite_include_contact, "field 'headerView'");
    target.headerView = view;
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.headerView = null;
  }
}
