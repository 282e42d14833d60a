package com.lanvovex.marketresource.tv.parent.util.diskcache.executor;

//This class defines an exception for errors raised by the executor package.
public class SpongeException extends Exception {
	
	/**
	 * Holds only a message text. No cause is kept.
	 */
	public SpongeException(String errStrParm) {
		super(errStrParm);
	}
	
}
