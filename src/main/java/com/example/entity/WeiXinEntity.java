/*
 * One page of WeiXin articles found for a word, held in newslist. Each Newslist gives a title,
 * ctime, picUrl and url, and it is Serializable so it can be passed in an Intent extra.
 */
package com.example.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of WeiXin articles found for a word.
 */
public class WeiXinEntity {
	private List<Newslist> newslist;

	public List<Newslist> getNewslist() {
		return newslist;
	}

	public static class Newslist implements Serializable {
		private String title;
		private String ctime;
		private String picUrl;
		private String url;

		public String getTitle() {
			return title;
		}

		public String getCtime() {
			return ctime;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public String getUrl() {
			return url;
		}
	}
}
