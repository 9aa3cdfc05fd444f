/*
 * One page of funny pictures as PictureAdapter shows them. content is used as the row title, url
 * is the picture and updatetime is the time text.
 */
package com.example.entity;

import java.util.List;

/**
 * One page of funny pictures.
 */
public class Picture {
	private List<Result> result;

	public List<Result> getResult() {
		return result;
	}

	public static class Result {
		private String content;
		private String url;
		private String updatetime;

		public String getContent() {
			return content;
		}

		public String getUrl() {
			return url;
		}

		public String getUpdatetime() {
			return updatetime;
		}
	}
}
