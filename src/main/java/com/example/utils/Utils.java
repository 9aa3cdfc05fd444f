/*
 * Builds the server requests for each list. Every public method names a path and its parameter
 * pairs, and get turns them into one GET address and queues it on MyApplication's shared queue.
 * The answer text reaches the caller's listener on the main thread, and the caller turns it into
 * the entity classes. MyApplication must already be created, because the queue comes from it.
 */
package com.example.utils;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.example.application.MyApplication;
import com.example.constant.Constant;

import java.util.Calendar;

/**
 * Reads the lists of the news server. The server's address is the system property
 * "zanker.server"; every request carries Constant.KEY as "key" and hands the answer text to the
 * listener.
 */
public class Utils {

	/**
	 * 历史上的今天: the events of today's month and day.
	 */
	public static void getHistory(Response.Listener<String> listener) {
		// Calendar.MONTH counts from 0, hence the +1 below; on 5 March the request sends month=3
		// and day=5.
		Calendar c = Calendar.getInstance();
		get("history", listener, "month", c.get(Calendar.MONTH) + 1, "day", c.get(Calendar.DATE));
	}

	/**
	 * One history entry with its text and pictures.
	 */
	public static void getHistoryContent(String e_id, Response.Listener<String> listener) {
		get("entry", listener, "e_id", e_id);
	}

	/**
	 * One page of the hot news of a channel.
	 */
	public static void getHeatNews(Context context, int page, String channel, Response.Listener<String> listener) {
		get("news", listener, "channel", channel, "page", page);
	}

	/**
	 * One page of the WeiXin articles whose title holds word.
	 */
	public static void getWeiXin(Context context, String word, int page, Response.Listener<String> listener) {
		get("weixin", listener, "word", word, "page", page);
	}

	/**
	 * One page of jokes.
	 */
	public static void getXiaoHua(int page, Response.Listener<String> listener) {
		get("joke", listener, "page", page);
	}

	/**
	 * One page of funny pictures.
	 */
	public static void getQuTu(int page, Response.Listener<String> listener) {
		get("picture", listener, "page", page);
	}

	/**
	 * One page of the travel notes whose title holds word.
	 */
	public static void getTravel(Context context, String word, int page, Response.Listener<String> listener) {
		get("travel", listener, "word", word, "page", page);
	}

	/**
	 * Queues a GET of path with the key and the given name/value pairs as parameters.
	 */
	private static void get(String path, Response.Listener<String> listener, Object... params) {
		// Without the zanker.server property a fixed default address is used. Either way the base
		// must end in a slash, because path is appended straight after it.
		StringBuilder url = new StringBuilder(System.getProperty("zanker.server", "http://127.0.0.1:8866/"))
				.append(path).append("?key=").append(Uri.encode(Constant.KEY));
		// params alternate name and value and must come in pairs. For example, ("channel", "tech",
		// "page", 2) adds &channel=tech&page=2.
		for (int i = 0; i < params.length; i += 2) {
			// Only values are encoded, after String.valueOf, so the word "a b" is sent as a%20b;
			// names go in as given.
			url.append('&').append(params[i]).append('=').append(Uri.encode(String.valueOf(params[i + 1])));
		}
		// listener is called only when the request succeeds.
		MyApplication.getQueue().add(new StringRequest(url.toString(), listener, null));
	}
}
