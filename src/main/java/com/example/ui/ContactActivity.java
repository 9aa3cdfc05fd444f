/*
 * Opens a news article's page in a web view under a red header. onCreate reads the article passed
 * in the intent under "article" and binds the views. initView then colors the header, hands the
 * header and web view to setWebView, and loads the article's URL.
 */
package com.example.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.entity.NewsEntity;
import com.example.view.MyWebView;
import com.example.zanker.R;

public class ContactActivity extends BaseActivity {
	@Bind(R.id.contact_header_include)	View headerView;
	@Bind(R.id.contact_web_id)	MyWebView wbv;
	private NewsEntity.Date.Article article;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		article = (NewsEntity.Date.Article) getIntent().getSerializableExtra("article");
		ButterKnife.bind(this);
		initView();
	}
	private void initView() {
		headerView.setBackgroundColor(Color.parseColor("#FA4F4F"));
		setWebView(headerView, wbv);
		wbv.loadUrl(article.getUrl());
	}
}
