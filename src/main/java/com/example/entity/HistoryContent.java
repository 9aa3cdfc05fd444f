/*
 * Holds the fields of one history entry: its id, title, text, picture count as text, and the
 * picture addresses that ContentAdapter pages through. Only getters are declared, so the values
 * are filled in from outside these classes.
 */
package com.example.entity;

import java.util.List;

/**
 * One history entry with its text and pictures.
 */
public class HistoryContent {
	private List<Result> result;

	public List<Result> getResult() {
		return result;
	}

	public static class Result {
		private String e_id;
		private String title;
		private String content;
		/**
		 * Number of pictures as text, "0" when there are none.
		 */
		private String picNo;
		private List<PicUrl> picUrl;

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public String getPicNo() {
			return picNo;
		}

		public List<PicUrl> getPicUrl() {
			return picUrl;
		}

		/**
		 * getUrl is the address ContentAdapter loads into each page; pic_title has no getter.
		 */
		public static class PicUrl {
			private String pic_title;
			private String url;

			public String getUrl() {
				return url;
			}
		}
	}
}
