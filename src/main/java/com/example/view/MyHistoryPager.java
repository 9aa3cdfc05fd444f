/*
 * A ViewPager subclass with only the two standard constructors, so it behaves as a ViewPager and
 * can be named in layouts.
 */
package com.example.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The picture pager of a history entry.
 */
public class MyHistoryPager extends ViewPager {

	public MyHistoryPager(Context context) {
		super(context);
	}

	public MyHistoryPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
