/*
 * Lists the events of one date for 历史上的今天, each with an id, a title and a date. Result is
 * Serializable, so a single event can be carried in an Intent extra. Its getE_id value is what
 * Utils.getHistoryContent takes to fetch the full entry.
 */
package com.example.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 历史上的今天: the events of one date.
 */
public class HistoryEntity {
	private List<Result> result;

	public List<Result> getResult() {
		return result;
	}

	public static class Result implements Serializable {
		private String e_id;
		private String title;
		private String date;

		public String getE_id() {
			return e_id;
		}

		public String getTitle() {
			return title;
		}

		public String getDate() {
			return date;
		}
	}
}
