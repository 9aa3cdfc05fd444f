/*
 * Base for screens that show a web page under a contact_header. Subclasses such as
 * TravelDiaryActivity call setWebView after setContentView to wire both the web view's link
 * handling and the header's contact_back button to this activity.
 */
package com.example.ui;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.view.MyWebView;
import com.example.zanker.R;

/**
 * Base of the screens that show a web page under a contact_header.
 */
public class BaseActivity extends Activity {

	/**
	 * Opens the pages inside webView and lets the header's back button close the screen.
	 */
	public void setWebView(View header, MyWebView webView) {
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The url is loaded in the same view and true is returned, so every followed link
				// stays inside this screen and is not handed to another app.
				view.loadUrl(url);
				return true;
			}
		});
		header.findViewById(R.id.contact_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				// Plays the webview_enter and webview_exit pair as the screen closes; it has to
				// follow finish for the animation to apply.
				overridePendingTransition(R.anim.webview_enter, R.anim.webview_exit);
			}
		});
	}
}
