/*
 * Measures or empties the app's cache folders with one recursive walk. walkCaches runs walk over
 * the internal cache folder and, when the device has one, the external cache folder, summing sizes
 * in bytes. When asked, the walk also deletes as it goes. getTotalCacheSize turns the byte total
 * into a short label, and clearAllCache runs the same walk with deletion on.
 */
package com.example.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders: the internal one and, when present, the external
 * one.
 */
public class DataCacheClearUtil {

	/**
	 * Total size of the cache folders as text, e.g. "0.0B", "12.5KB", "3.2MB".
	 */
	public static String getTotalCacheSize(Context context) {
		double size = walkCaches(context, false);
		String[] units = {"B", "KB", "MB", "GB"};
		int i = 0;
		// The size is divided by 1024 until it drops below 1024 or reaches GB. For example,
		// 1,572,864 bytes becomes 1536.0 and then 1.5, giving "1.5MB". Sizes beyond that stay in
		// GB, so 2048 GB prints as "2048.0GB".
		while (size >= 1024 && i < units.length - 1) {
			size /= 1024;
			i++;
		}
		// Locale.US keeps the decimal separator a dot on every device.
		return String.format(Locale.US, "%.1f%s", size, units[i]);
	}

	/**
	 * Deletes everything inside the cache folders.
	 */
	public static void clearAllCache(Context context) {
		walkCaches(context, true);
	}

	private static long walkCaches(Context context, boolean delete) {
		long size = walk(context.getCacheDir(), delete);
		File external = context.getExternalCacheDir();
		if (external != null) {
			size += walk(external, delete);
		}
		return size;
	}

	/**
	 * Size of a file, or of all files under a folder; with delete, also deletes what is under it.
	 */
	private static long walk(File file, boolean delete) {
		File[] children = file.listFiles();
		// listFiles returns null for a plain file or a path that cannot be listed. Recursion stops
		// there and the file's length is counted, which is 0 for a path that does not exist.
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			// A child is measured, and its contents removed, before it is itself deleted. A folder
			// can only be deleted once it is empty, so this order lets whole subtrees go.
			size += walk(child, delete);
			// Only what a walked folder holds is deleted; the cache folders themselves are kept.
			if (delete) {
				child.delete();
			}
		}
		return size;
	}
}
