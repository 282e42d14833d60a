/*
 * Holds a background task's outcome: the constructor stores any object, getResult casts it to a
 * byte array, and getError returns an exception that is set separately. ImageDownloader checks
 * getError before it calls getResult.
 */
package com.lanvovex.marketresource.tv.parent.util.imagedownload;

public class AsyncTaskResult<T> {
	   private Object data;
	    private byte[] result;
	    private Exception error;

	    public AsyncTaskResult(Object data) {
	        this.data = data;
	    }

	    public byte[] getResult() {
	        if (data != null) {
	            this.result = (byte[]) data;
	            return this.result;
	        } else {
	            return null;
	        }
	    }

	    public void setResult(byte[] object) {
	        this.result = object;
	    }

	    public Exception getError() {
	        return this.error;
	    }

	    public void setError(Exception error) {
	        this.error = error;
	    }
}
