/*
 * Binds the six view fields of a RegistActivity and routes clicks on the register and
 * verification-code buttons to its registNumber and getYanZheng methods. bind looks up each
 * required view, casts it where the field is typed, and attaches debounced click listeners; unbind
 * nulls the fields.
 */
package com.example.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.zanker.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view's error message
    // points to both.
    view = finder.findRequiredView(source, R.id.regist_registBtn, "field 'registBtn' and method 'registNumber'");
    target.registBtn = finder.castView(view, R.id.regist_registBtn, "field 'registBtn'");
    // DebouncingOnClickListener drops rapid repeat clicks and then calls registNumber with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.registNumber(v);
      }
    });
    view = finder.findRequiredView(source, R.id.regist_yanzhen_btn, "field 'yanZhengBtn' and method 'getYanZheng'");
    target.yanZhengBtn = finder.castView(view, R.id.regist_yanzhen_btn, "field 'yanZhengBtn'");
    // The same debounced routing, here to getYanZheng.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.getYanZheng(v);
      }
    });
    view = finder.findRequiredView(source, R.id.regist_yanzheng_et, "field 'yanZhengEt'");
    target.yanZhengEt = finder.castView(view, R.id.regist_yanzheng_et, "field 'yanZhengEt'");
    view = finder.findRequiredView(source, R.id.regist_password_et, "field 'pwdEt'");
    target.pwdEt = finder.castView(view, R.id.regist_password_et, "field 'pwdEt'");
    view = finder.findRequiredView(source, R.id.regist_header_include, "field 'headerView'");
    // The header include is stored as a plain View because headerView is declared as View.
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.regist_phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.regist_phone_et, "field 'phoneEt'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  public void unbind(T target) {
    target.registBtn = null;
    target.yanZhengBtn = null;
    target.yanZhengEt = null;
    target.pwdEt = null;
    target.headerView = null;
    target.phoneEt = null;
  }
}
