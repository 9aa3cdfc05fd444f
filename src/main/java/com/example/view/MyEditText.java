/*
 * A plain EditText subclass with just the two standard constructors, so layouts can use it by
 * class name and it behaves as an EditText.
 */
package com.example.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The search field of the WeiXin page.
 */
public class MyEditText extends EditText {

	public MyEditText(Context context) {
		super(context);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
