/*
 * One page of jokes as JokeAdapter shows them. Each Result gives the text and its update time,
 * both kept as strings.
 */
package com.example.entity;

import java.util.List;

/**
 * One page of jokes.
 */
public class JokeEntity {
	private List<Result> result;

	public List<Result> getResult() {
		return result;
	}

	public static class Result {
		private String content;
		private String updatetime;

		public String getContent() {
			return content;
		}

		public String getUpdatetime() {
			return updatetime;
		}
	}
}
