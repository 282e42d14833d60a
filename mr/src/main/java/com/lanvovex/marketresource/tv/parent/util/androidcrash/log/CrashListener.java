/*
 * Callbacks for closing the app after a crash and for sending a file along with the throwable.
 */
package com.lanvovex.marketresource.tv.parent.util.androidcrash.log;

import java.io.File;

public interface CrashListener {

	public void closeApp(Thread thread, Throwable ex);

	public void sendFile(File file,Throwable ex);
	
}
