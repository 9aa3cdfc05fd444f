/*
 * Detail screen for one travel note. onCreate reads the Books object sent as the "books"
 * Serializable extra, colours the header, and wires the web view and back button through
 * BaseActivity.setWebView. It then loads the note's bookUrl. The extra must be present, or books
 * is null when its url is read.
 */
package com.example.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.example.entity.TravelEntity;
import com.example.view.MyWebView;
import com.example.zanker.R;

/**
 * 游记详情: shows the page of the travel note passed as the "books" extra.
 */
public class TravelDiaryActivity extends BaseActivity {
	private View headerView;
	private MyWebView webView;
	private TravelEntity.Data.Books books;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_travel_diary);
		books = (TravelEntity.Data.Books) getIntent().getSerializableExtra("books");
		headerView = findViewById(R.id.travel_header_include);
		webView = (MyWebView) findViewById(R.id.travel_web_id);
		headerView.setBackgroundColor(Color.parseColor("#1AC2C5"));
		// setWebView runs before loadUrl, so the first page and its links already go through this
		// screen's WebViewClient.
		setWebView(headerView, webView);
		webView.loadUrl(books.getBookUrl());
	}
}
