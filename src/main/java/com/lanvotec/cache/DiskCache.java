/*
 * Stores and finds response bodies as files named after their URL; init must run before save or
 * getCachedPath, because both build paths from its folder.
 */
package com.lanvotec.cache;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Keeps one file per URL in the folder that the app gives it at start.
 */
public class DiskCache {

	private static File sDir;

	public static void init(File dir) {
		dir.mkdirs();
		sDir = dir;
	}

	public static void save(String url, byte[] data) throws IOException {
		// Overwrites any earlier file for the same URL.
		Files.write(file(url).toPath(), data);
	}

	/**
	 * @return the saved file's path, or null when the URL is not saved
	 */
	public static String getCachedPath(String url) {
		File file = file(url);
		return file.exists() ? file.getPath() : null;
	}

	private static File file(String url) {
		// URL-encoding turns the URL into a single flat file name, so "a/b c" is stored as
		// a%2Fb+c.
		return new File(sDir, URLEncoder.encode(url, StandardCharsets.UTF_8));
	}
}
