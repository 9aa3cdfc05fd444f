/*
 * One page of a channel's hot news, reached as getData().getArticle(). Each Article gives the
 * fields HeatAdapter shows plus a url, and it is Serializable so it can go in an Intent extra.
 * Within this file the nested Date hides java.util.Date.
 */
package com.example.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of hot news of a channel.
 */
public class NewsEntity {
	private Date data;

	public Date getData() {
		return data;
	}

	public static class Date {
		private List<Article> article;

		public List<Article> getArticle() {
			return article;
		}

		public static class Article implements Serializable {
			private String title;
			private String url;
			private String img;
			private String author;
			private String time;

			public String getTitle() {
				return title;
			}

			public String getUrl() {
				return url;
			}

			public String getImg() {
				return img;
			}

			public String getAuthor() {
				return author;
			}

			public String getTime() {
				return time;
			}
		}
	}
}
