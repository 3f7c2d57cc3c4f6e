/*
 * Logging contract with one pair of methods per level, verbose through error, each taking a tag
 * and message, optionally a throwable, and returning an int.
 */
package com.belmevex.pictureviewer;

/**
 * 日志记录接口
 * 
 * 
 */
public interface Logger {

	int v(String tag, String msg);

	int v(String tag, String msg, Throwable tr);

	int d(String tag, String msg);

	int d(String tag, String msg, Throwable tr);

	int i(String tag, String msg);

	int i(String tag, String msg, Throwable tr);

	int w(String tag, String msg);

	int w(String tag, String msg, Throwable tr);

	int e(String tag, String msg);

	int e(String tag, String msg, Throwable tr);

}
