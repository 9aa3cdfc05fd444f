/*
 * Connects LoginActivity's six view fields to its layout and routes login button clicks to
 * LoginNumber; unbind clears the fields so the activity no longer holds the views.
 */
package com.example.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.zanker.R;

public class LoginActivity$$ViewBinder<T extends com.example.ui.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_photo_img, "field 'photoImg'");
    target.photoImg = finder.castView(view, R.id.login_photo_img, "field 'photoImg'");
    view = finder.findRequiredView(source, R.id.login_header_include, "field 'headerView'");
    // The header include is kept as a plain View, so no cast is needed.
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.login_password_et, "field 'pwdEt'");
    target.pwdEt = finder.castView(view, R.id.login_password_et, "field 'pwdEt'");
    view = finder.findRequiredView(source, R.id.login_loginBtn, "field 'loginBtn' and method 'LoginNumber'");
    target.loginBtn = finder.castView(view, R.id.login_loginBtn, "field 'loginBtn'");
    // The debouncing listener drops clicks that follow the first one before its queued reset runs,
    // so a quick double tap calls LoginNumber once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.LoginNumber(v);
        }
      });
    view = finder.findRequiredView(source, R.id.login_phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.login_phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.login_forget_tv, "field 'forgetTv'");
    target.forgetTv = finder.castView(view, R.id.login_forget_tv, "field 'forgetTv'");
  }

  /**
   * Clears the same six fields that bind set; the click listener on the button is not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.photoImg = null;
    target.headerView = null;
    target.pwdEt = null;
    target.loginBtn = null;
    target.phoneEt = null;
    target.forgetTv = null;
  }
}
