/*
 * Travel notes found for a word, reached as getData().getBooks(). Books is Serializable because
 * TravelDiaryActivity receives one as the "books" extra and opens its bookUrl. title and headImage
 * give the note's name and picture.
 */
package com.example.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of travel notes found for a word.
 */
public class TravelEntity {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<Books> books;

		public List<Books> getBooks() {
			return books;
		}

		public static class Books implements Serializable {
			private String title;
			private String headImage;
			private String bookUrl;

			public String getTitle() {
				return title;
			}

			public String getHeadImage() {
				return headImage;
			}

			public String getBookUrl() {
				return bookUrl;
			}
		}
	}
}
