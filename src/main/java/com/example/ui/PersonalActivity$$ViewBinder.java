/*
 * Binds the four view fields of a PersonalActivity to views found by id, and clears them again.
 * bind finds each required view in the given source, casts it to the field's type where the field
 * needs it, and stores it on the target; unbind nulls the same four fields.
 */
package com.example.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.view.MyScrollView;
import com.example.zanker.R;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The include root is stored as a plain View with no castView, because the layout field is
    // declared as View.
    view = finder.findRequiredView(source, R.id.personal_include_view, "field 'layout'");
    target.layout = view;
    view = finder.findRequiredView(source, R.id.personal_back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.personal_back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.personal_scroll_id, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.personal_scroll_id, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.personal_name_two, "field 'header_name'");
    target.header_name = finder.castView(view, R.id.personal_name_two, "field 'header_name'");
  }

  public void unbind(T target) {
    target.layout = null;
    target.backImg = null;
    target.scrollView = null;
    target.header_name = null;
  }
}
