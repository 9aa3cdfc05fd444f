/*
 * Opens a news list item's page in a web view. onCreate binds the views and reads the item passed
 * in the intent under "item". initView then hands the header and web view to setWebView, loads the
 * item's URL and colors the header red.
 */
package com.example.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.entity.WeiXinEntity;
import com.example.view.MyWebView;
import com.example.zanker.R;

public class EliteActivity extends BaseActivity {
	@Bind(R.id.elite_webview_id)
	MyWebView webView;
	@Bind(R.id.elite_include_contact)
	View headerView;
	private WeiXinEntity.Newslist newslist;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_elite);
		ButterKnife.bind(this);
		newslist = (WeiXinEntity.Newslist) getIntent().getSerializableExtra("item");
		initView();
	}
	private void initView() {
		setWebView(headerView, webView);
		webView.loadUrl(newslist.getUrl());
		headerView.setBackgroundColor(Color.parseColor("#FA4F4F"));
	}
}
