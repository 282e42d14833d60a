/*
 * Appends one error entry to a log file: a separator line, a timestamp, an "E/tag msg" line, and
 * the throwable's stack trace. The static method is synchronized, so calls within the process run
 * one at a time. This also keeps the shared date formatter on one thread at a time.
 */
package com.lanvovex.marketresource.tv.parent.util.androidcrash.log;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LogWriter {
	
	/**
	 * Pattern gives month-day and time down to milliseconds, with no year.
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS",Locale.getDefault());
	public static synchronized void writeLog(File file, String tag, String msg, Throwable e) {
		
		File mLogFile = file;
		// Creates any missing parent directories. The file must have a parent path, because
		// getParentFile returns null otherwise.
		mLogFile.getParentFile().mkdirs();
		
		if(!mLogFile.exists()){
			try {
				mLogFile.createNewFile();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}
		
		FileWriter fileWriter = null;
		BufferedWriter bufdWriter = null;
		PrintWriter printWriter = null;
		
		String time = timeFormat.format(Calendar.getInstance().getTime());
		synchronized (mLogFile) {
			try {
				// Opened in append mode, so earlier entries stay in the file.
				fileWriter = new FileWriter(mLogFile, true);
				bufdWriter = new BufferedWriter(fileWriter);
				// printWriter writes to fileWriter directly, not through bufdWriter. The buffered
				// header is therefore flushed first so that it lands before the stack trace.
				printWriter = new PrintWriter(fileWriter);

				bufdWriter.append("\n");
				bufdWriter.append("#######################################################");
				bufdWriter.append("\n");
				bufdWriter.append(time).append(" ");
				bufdWriter.append("E").append('/').append(tag).append(" ").append(msg).append('\n');

				bufdWriter.flush();

				// e must not be null.
				e.printStackTrace(printWriter);
				printWriter.flush();
				fileWriter.flush();
				
			} catch (IOException ioe) {

			} finally {
				closeQuietly(fileWriter);
				closeQuietly(bufdWriter);
				closeQuietly(printWriter);
			}
		}
	}
	
	/**
	 * A null argument is skipped, and an IOException from close is discarded.
	 */
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}
	
}
