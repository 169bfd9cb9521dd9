/*
 * Reads log levels for each class from a log.properties resource on the classpath and creates
 * Logger objects whose level is resolved for the requesting class. init has to run before
 * getLogger for the file to take effect. Until then, every logger gets INFO and a null manager. A
 * level lookup walks from a class name to its outer class or its first package segment and caches
 * each result. printMsg adds the caller's class and line number, plus any stack trace, before
 * writing to logcat.
 */
package net.renvavio.app.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LogManager {
	static class Message {
		public final int level;
		public final String msg;
		public final String tagName;
		public final Thread thread;

		public Message(int level, String tagName, String msg, Thread thread) {
			super();
			this.level = level;
			this.tagName = tagName;
			this.thread = thread;
			this.msg = msg;
		}
	}

	private static LogManager instance;

	/**
	 * Anonymous classes have an empty simple name, so their full name is used as the tag instead.
	 */
	public static Logger getLogger(Class<?> clazz) {
		int l = Log.INFO;
		if (instance != null) {
			l = instance.getClassLevel(clazz.getName());
		}

		String name = clazz.getSimpleName();
		if (TextUtils.isEmpty(name)) {
			name = clazz.getName();
		}
		return new Logger(instance, name, l);
	}

	public static void init(Context context) {
		// Only the first call builds the manager; later calls do nothing, even with a different
		// context.
		if (instance == null)
			instance = new LogManager(context);
	}

	/**
	 * This is the default for names with no matching entry, and it stays ERROR unless a "level"
	 * line changes it.
	 */
	private int level = Log.ERROR;
	private Map<String, Integer> levels = new HashMap<String, Integer>();

	private LogManager(Context context) {
		BufferedReader input = null;
		try {
			input = new BufferedReader(new InputStreamReader(LogManager.class.getClassLoader().getResourceAsStream(
					"log.properties")));
			String line;

			// Text after '#' is dropped. Splitting with a limit of 2 keeps any '=' that appears
			// inside the value. A key of "level", in any case, sets the default.
			while ((line = input.readLine()) != null) {
				int index = line.indexOf('#');
				if (index >= 0) {
					line = line.substring(0, index);
				}
				String tmp[] = line.split("=", 2);

				if (tmp.length == 2) {
					String key = tmp[0].trim();
					String value = tmp[1].trim();

					if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
						if (key.equalsIgnoreCase("level")) {
							level = getLevel(value);
						} else {
							levels.put(key, getLevel(value));
						}

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeSilently(input);
		}
	}

	/**
	 * For net.a.B$C this checks net.a.B$C, then net.a.B, then net, and finally falls back to
	 * level. Intermediate packages such as net.a are never checked.
	 */
	private int getClassLevel(String name) {
		int l;

		if (levels.containsKey(name)) {
			l = levels.get(name);
		} else {
			int index = name.indexOf('$');

			l = level;
			if (index > 0) {
				l = getClassLevel(name.substring(0, index));
			} else {
				index = name.indexOf('.');
				if (index > 0) {
					l = getClassLevel(name.substring(0, index));
				}
			}

			// Each name is cached with its resolved level, so later lookups skip the walk.
			levels.put(name, l);
		}

		return l;
	}

	private int getLevel(String value) {
		String s = value.toLowerCase(Locale.ENGLISH);

		if (s.equals("debug")) {
			return Log.DEBUG;
		} else if (s.equals("info")) {
			return Log.INFO;
		} else if (s.equals("error")) {
			return Log.ERROR;
		} else if (s.equals("warn")) {
			return Log.WARN;
		}

		// An unknown word such as "verbose" takes the default as it stands when that line is read.
		return level;
	}

	public void printMsg(int level, String tagName, String msg, StackTraceElement st, Throwable e) {
		StringWriter stringWriter = new StringWriter();
		PrintWriter pw = new PrintWriter(stringWriter);

		// The output looks like "[com.x.Y:42] text", with any stack trace appended.
		pw.append("[").append(st.getClassName()).append(":").append(String.valueOf(st.getLineNumber())).append("] ");
		pw.append(msg);

		if (e != null) {
			e.printStackTrace(pw);
		}

		pw.flush();
		String m = stringWriter.getBuffer().toString();
		Log.println(level, tagName, m);

		IoUtils.closeSilently(pw);
	}
}
