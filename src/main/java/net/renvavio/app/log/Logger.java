/*
 * Logging front end for one class. Each call checks the level fixed when the logger was made,
 * formats the message, finds the calling stack frame and hands everything to LogManager. With no
 * manager, it falls back to Log.d.
 */
package net.renvavio.app.log;

import android.util.Log;

public class Logger {
	private final String tagName;
	private final int level;
	private final LogManager manager;

	public Logger(LogManager manager, String tagName, int level) {
		this.tagName = tagName;
		this.level = level;
		this.manager = manager;
	}

	public void d(String format, Object... args) {
		printMsg(Log.DEBUG, format, null, args);
	}

	/**
	 * The Throwable overloads pass an empty args array, so their text never goes through
	 * String.format.
	 */
	public void d(String format, Throwable e) {
		printMsg(Log.DEBUG, format, e);
	}

	public void e(String format, Object... args) {
		printMsg(Log.ERROR, format, null, args);
	}

	public void e(String format, Throwable e) {
		printMsg(Log.ERROR, format, e);
	}

	/**
	 * Returns the first frame whose class is not Logger, which is the code that called d, i, w or
	 * e.
	 */
	private StackTraceElement getFunctionName() {
		StackTraceElement[] sts = new Throwable().getStackTrace();

		if (sts != null) {
			for (StackTraceElement st : sts) {
				if (!st.getClassName().equals(this.getClass().getName())) {
					return st;
				}
			}
			return null;
		}
		return null;
	}

	public void i(String format, Object... args) {
		printMsg(Log.INFO, format, null, args);
	}

	public void i(String format, Throwable e) {
		printMsg(Log.INFO, format, e);
	}

	public boolean isDebugEnable() {
		return isEnable(Log.DEBUG);
	}

	/**
	 * Android priorities rise with severity (DEBUG 3, INFO 4, WARN 5, ERROR 6), so a logger at
	 * WARN accepts only WARN and ERROR.
	 */
	private boolean isEnable(int l) {
		return l >= level;
	}

	public boolean isErrorEnable() {
		return isEnable(Log.ERROR);
	}

	public boolean isInfoEnable() {
		return isEnable(Log.INFO);
	}

	public boolean isWarnEnable() {
		return isEnable(Log.WARN);
	}

	private void printMsg(int level, String format, Throwable e, Object... args) {
		if (isEnable(level)) {
			String m;
			StackTraceElement st = getFunctionName();

			m = format;
			// With no arguments the format is printed as it is, so a literal '%' stays as written.
			if (args != null && args.length > 0)
				m = String.format(format, args);
			if (manager != null) {
				manager.printMsg(level, tagName, m, st, e);
			} else {
				// Without a manager the message goes out at debug priority, whatever level was
				// asked for, and without the caller prefix.
				Log.d(tagName, m);
			}
		}
	}

	public void w(String format, Object... args) {
		printMsg(Log.WARN, format, null, args);
	}

	public void w(String format, Throwable e) {
		printMsg(Log.WARN, format, e);
	}
}
