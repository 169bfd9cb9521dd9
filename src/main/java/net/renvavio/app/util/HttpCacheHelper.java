/*
 * Maps registered URLs to files in the app's private files directory, named by the MD5 generator
 * from each URL. init must be called before getCacheItem, because getCacheItem uses the stored
 * context. A file older than Constants.Config.DataCacheTime is deleted, but its File is still
 * returned so that it can be rewritten.
 */
package net.renvavio.app.util;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import net.renvavio.app.Constants;

public class HttpCacheHelper {
	private final static Md5FileNameGenerator nameCenerator = new Md5FileNameGenerator();
	private static Context context;
	private static List<String> cachedUrl = new ArrayList<String>();

	public static void add(String url) {
		cachedUrl.add(url);
	}

	public static void init(Context ctx) {
		context = ctx;
	}

	public static File getCacheItem(URI uri) {
		// A URL that was never passed to add gets no cache file. The match is on the exact string.
		if (!cachedUrl.contains(uri.toString()))
			return null;

		String name = nameCenerator.generate(uri.toString());

		File file = context.getFileStreamPath(name);
		File parent = file.getParentFile();
		if (!parent.exists()) {
			parent.mkdirs();
		}

		if (file.exists()) { // 每小时进行更新
			if (System.currentTimeMillis() - file.lastModified() > Constants.Config.DataCacheTime) {
				file.delete();
			}
		}

		return file;
	}
}
