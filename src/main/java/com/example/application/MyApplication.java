/*
 * Application object whose onCreate builds the single Volley request queue and the
 * BmobUserManager, which the rest of the app reaches through static members. It also keeps the
 * news channel the user picked. The statics are set only in onCreate, so getQueue, LoadImage and
 * loginExit need the application to have been created first.
 */
package com.example.application;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.bmob.im.BmobUserManager;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app-wide Volley queue, the chosen news channel and the account manager.
 */
public class MyApplication extends Application {

	public static BmobUserManager bmobUserManager;

	/**
	 * Shared by Utils.get and LoadImage, so every network request goes through this one queue.
	 */
	private static RequestQueue queue;

	/**
	 * Key of the news channel picked in ChannelActivity; null until one is picked.
	 */
	private static String itemName;

	@Override
	public void onCreate() {
		super.onCreate();
		queue = Volley.newRequestQueue(this);
		bmobUserManager = BmobUserManager.getInstance(this);
	}

	public static RequestQueue getQueue() {
		return queue;
	}

	public static String getItemName() {
		return itemName;
	}

	public static void setItemName(String name) {
		itemName = name;
	}

	/**
	 * Loads the picture at url into the view.
	 */
	public static void LoadImage(String url, final ImageView img) {
		// A maxWidth and maxHeight of 0 keep the picture at its full decoded size. RGB_565 uses
		// two bytes per pixel, so a 200x200 picture takes 80,000 bytes.
		queue.add(new ImageRequest(url, new Response.Listener<Bitmap>() {

			@Override
			public void onResponse(Bitmap bitmap) {
				// Volley delivers the answer on the main thread, so the view can be set directly.
				img.setImageBitmap(bitmap);
			}
		}, 0, 0, Bitmap.Config.RGB_565, null));
	}

	/**
	 * 退出登录
	 */
	public static void loginExit() {
		// This uses the manager created in onCreate, so it must not run before the application is
		// created.
		bmobUserManager.logout();
	}
}
